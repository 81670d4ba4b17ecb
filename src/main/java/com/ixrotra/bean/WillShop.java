/*
 * Holder for one unpaid order, filled from the pending-payment list and read by WillPayFragment
 * when the user taps pay; id has only a getter, and the other fields are settable strings.
 */
package com.ixrotra.bean;

/**
 * 待支付的订单
 */
public class WillShop {

    /**
     * Passed to PayActivity as orderId.
     */
    private String id;
    private String name;
    private String price;
    /**
     * WillPayFragment sends this field, not price, to PayActivity as the amount.
     */
    private String orderSum;
    private String degree;
    private String course_degree;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrderSum() {
        return orderSum;
    }

    public void setOrderSum(String orderSum) {
        this.orderSum = orderSum;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getCourse_degree() {
        return course_degree;
    }

    public void setCourse_degree(String course_degree) {
        this.course_degree = course_degree;
    }
}

/*
 * Records one package entry as seven string fields with unchecked getters and setters, so prices,
 * levels and the expiry all arrive as text.
 */
package com.ixrotra.bean;

/**
 * 已购买（或已过期）的课程包
 */
public class HaveShoped {

    private String id;
    private String pacId;
    private String name;
    /**
     * The price is a string, so convert it (for example with new BigDecimal) before comparing or
     * summing. String order differs from numeric order: "9" sorts after "10".
     */
    private String orderPrice;
    private String degree;
    private String course_degree;
    /**
     * Stored as text, with no date format enforced here.
     */
    private String expiration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPacId() {
        return pacId;
    }

    public void setPacId(String pacId) {
        this.pacId = pacId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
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

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }
}

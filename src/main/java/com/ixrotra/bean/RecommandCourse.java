/*
 * Holds one recommended course for the home page and is Serializable, so it can be written out as
 * a whole object. Every field is a String, including counts, prices and flags such as days "60",
 * price "7140.00" and buyStatus "1". Any arithmetic or comparison therefore needs parsing first,
 * for example new BigDecimal(price). The class only stores and returns values and checks or
 * derives nothing. With no declared serialVersionUID, any field change alters the class's
 * serialized identity.
 */
package com.ixrotra.bean;

import java.io.Serializable;

/**
 * 首页的推荐课程
 */

public class RecommandCourse implements Serializable{

    /**
     * pacId : 427
     * claId : 208
     * name :
     * overiew : 1234231412
     * summary : 这里有版本课程特色介绍
     * teachTarget : 教学目标
     * days : 60
     * price : 7140.00
     * discount : 0.84
     * disPrice : 6000
     * freeVideo : 888
     * degreeName2 : 高级
     * slogan :
     * degree : 高级
     * picture :
     * videoUrl :
     * subClassify : 123
     * buyStatus : 1
     * claName : NJ7钢琴小班
     * subClassifyName :
     * degreeName : 高级
     * score : 10
     * originalPrice : 7140.00
     * keywords : 关键字1收到 关键字二关键字二关键字二
     这里是标签七
     这里是标签八
     这里是标签九
     这里是标签十
     这里是标签十一
     这里是标签十二
     course_id : 610
     course_type : 89371
     course_degree : 22938
     course_name : 功能测试01
     course_validity : 60
     showName :
     packageType : 1
     */

    private String pacId;
    /**
     * Class id, separate from pacId; in the sample pacId 427 and claId 208 differ, so the two are
     * not interchangeable.
     */
    private String claId;
    private String name;
    /**
     * Spelled overiew, the same as the sample key; a JSON mapper matching by name needs this exact
     * spelling.
     */
    private String overiew;
    private String summany;
    private String teachtarget;
    private String days;
    /**
     * Kept as text; parse before arithmetic, and note that the string keeps trailing zeros such as
     * 7140.00, which a double would print as 7140.0.
     */
    private String price;
    /**
     * A multiplier as text, 0.84 in the sample.
     */
    private String discount;
    /**
     * Stored, not computed: in the sample 7140.00 × 0.84 gives 5997.60, yet disPrice is 6000, so
     * read it as sent rather than recalculating it from price and discount.
     */
    private String disPrice;
    private String freevideo;
    private String degreeName2;
    private String slogan;
    private String degree;
    private String picture;
    private String videoUrl;
    private String subClassify;
    /**
     * A status code as text. Test it with "1".equals(buyStatus), because == on Strings compares
     * references, and calling equals on the literal also copes with a null value.
     */
    private String buyStatus;
    private String claName;
    private String subClassifyName;
    private String degreeName;
    /**
     * Text as well; as a String "10" sorts before "9", so parse before ordering by score.
     */
    private String score;
    private String originalPrice;
    /**
     * In the sample the value runs over several lines, so it may hold line breaks that a
     * single-line display would cut.
     */
    private String keywords;
    /**
     * Not in the sample; null unless set.
     */
    private String photo;
    /**
     * These course_ fields keep the sample's underscore keys; the sample's course_id 610 differs
     * from pacId 427 and claId 208.
     */
    private String course_id;
    private String course_type;
    private String course_degree;
    private String course_name;
    private String course_validity;
    /**
     * A separate field from videoUrl that differs only in letter case. Each has its own setter and
     * getter, so a value set through one is not seen by the other.
     */
    private String videoURL;
    private String showName;
    /**
     * Package kind as text, "1" in the sample.
     */
    private String packageType;

    public void setPacId(String pacId) {
        this.pacId = pacId;
    }

    public void setClaId(String claId) {
        this.claId = claId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOveriew(String overiew) {
        this.overiew = overiew;
    }

    public void setSummany(String summany) {
        this.summany = summany;
    }

    public void setTeachtarget(String teachtarget) {
        this.teachtarget = teachtarget;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDisPrice(String disPrice) {
        this.disPrice = disPrice;
    }

    public void setFreevideo(String freevideo) {
        this.freevideo = freevideo;
    }

    public void setDegreeName2(String degreeName2) {
        this.degreeName2 = degreeName2;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setSubClassify(String subClassify) {
        this.subClassify = subClassify;
    }

    public void setBuyStatus(String buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void setClaName(String claName) {
        this.claName = claName;
    }

    public void setSubClassifyName(String subClassifyName) {
        this.subClassifyName = subClassifyName;
    }

    public void setDegreeName(String degreeName) {
        this.degreeName = degreeName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public void setCourse_degree(String course_degree) {
        this.course_degree = course_degree;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public void setCourse_validity(String course_validity) {
        this.course_validity = course_validity;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getPacId() {
        return pacId;
    }

    public String getClaId() {
        return claId;
    }

    public String getName() {
        return name;
    }

    public String getOveriew() {
        return overiew;
    }

    public String getSummany() {
        return summany;
    }

    public String getTeachtarget() {
        return teachtarget;
    }

    public String getDays() {
        return days;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDisPrice() {
        return disPrice;
    }

    public String getFreevideo() {
        return freevideo;
    }

    public String getDegreeName2() {
        return degreeName2;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getDegree() {
        return degree;
    }

    public String getPicture() {
        return picture;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getSubClassify() {
        return subClassify;
    }

    public String getBuyStatus() {
        return buyStatus;
    }

    public String getClaName() {
        return claName;
    }

    public String getSubClassifyName() {
        return subClassifyName;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public String getScore() {
        return score;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getCourse_type() {
        return course_type;
    }

    public String getCourse_degree() {
        return course_degree;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getCourse_validity() {
        return course_validity;
    }

    /**
     * Returns only the value set through setVideoURL, never the one held in videoUrl.
     */
    public String getVideoURL() {
        return videoURL;
    }

    public String getShowName() {
        return showName;
    }

    public String getPackageType() {
        return packageType;
    }
}

/*
 * Holds the detail of one course package in 24 String fields covering identifiers, text
 * descriptions, pricing, media links, classification names, purchase state and score. Each setter
 * stores its argument as given and each getter returns it, with no checks or derived values, so
 * unset fields stay null. The class implements Serializable and every field is a String, so an
 * instance can go through Java serialization as a whole. toString lists every field for display or
 * logging.
 */
package com.ixrotra.bean;

import java.io.Serializable;

public class NewCourseCenter  implements Serializable{
    private String pacId;
    private String claId;
    private String name;
    private String overiew;
    private String summany;
    private String teachtarget;
    /**
     * days is also a String, so counting or comparing days needs a parse by the reader.
     */
    private String days;
    /**
     * price, discount and disPrice are all text, and nothing here computes disPrice from price and
     * discount, so the three can disagree; any arithmetic needs the caller to parse them first.
     */
    private String price;
    private String discount;
    private String disPrice;
    /**
     * freevideo has a lowercase v, so its accessors are getFreevideo and setFreevideo, unlike
     * getFreeVideo in NewCourse.
     */
    private String freevideo;
    private String degreeName2;
    private String slogan;
    private String degree;
    private String picture;
    private String videoUrl;
    /**
     * subClassify and subClassifyName are independent fields, as are claId and claName, and
     * degree, degreeName and degreeName2; setting an id does not fill its name.
     */
    private String subClassify;
    /**
     * buyStatus is plain text with no fixed set of values enforced here; whatever the caller
     * stores comes back unchanged.
     */
    private String buyStatus;
    private String claName;
    private String subClassifyName;
    private String degreeName;
    private String score;
    private String keywords;
    private String photo;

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

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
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

    public String getKeywords() {
        return keywords;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Builds the text by plain concatenation in field declaration order; a null field prints as
     * the word null in quotes, e.g. price='null', so even an empty record yields all 24 name=value
     * pairs.
     */
    @Override
    public String toString() {
        return "NewCourseCenter{" +
                "pacId='" + pacId + '\'' +
                ", claId='" + claId + '\'' +
                ", name='" + name + '\'' +
                ", overiew='" + overiew + '\'' +
                ", summany='" + summany + '\'' +
                ", teachtarget='" + teachtarget + '\'' +
                ", days='" + days + '\'' +
                ", price='" + price + '\'' +
                ", discount='" + discount + '\'' +
                ", disPrice='" + disPrice + '\'' +
                ", freevideo='" + freevideo + '\'' +
                ", degreeName2='" + degreeName2 + '\'' +
                ", slogan='" + slogan + '\'' +
                ", degree='" + degree + '\'' +
                ", picture='" + picture + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", subClassify='" + subClassify + '\'' +
                ", buyStatus='" + buyStatus + '\'' +
                ", claName='" + claName + '\'' +
                ", subClassifyName='" + subClassifyName + '\'' +
                ", degreeName='" + degreeName + '\'' +
                ", score='" + score + '\'' +
                ", keywords='" + keywords + '\'' +
                ", photo='" + photo + '\'' +
                '}';
    }
}

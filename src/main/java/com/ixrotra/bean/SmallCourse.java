/*
 * Holds one stand-alone course listing as Strings copied from the reply. Its toString returns the
 * course name, so the object can be shown directly wherever text is taken from toString.
 */
package com.ixrotra.bean;

/**
 * 单独课程的bean
 */
public class SmallCourse{
    /**
     * id : 294
     * claId2 : 93
     * pName : NJ31蛋蛋学直笛
     * status : 正式班
     * imgUrl : /ixrotra/upload/14df901e7ffe.jpg
     * wordoverview : 首页右侧是测试
     * videooverview : /ixrotra/file/videos/32/1.mp4
     * isshow : zhenshi
     */
    private String id;
    private String claId2;
    private String pName;
    private String status;
    /**
     * The sample holds a server-relative path starting with a slash, not a full address.
     */
    private String imgUrl;
    private String wordoverview;
    private String videooverview;
    /**
     * A marker kept as text; the sample value is a word, not a boolean.
     */
    private String isshow;

    /**
     * Returns pName alone, so two courses with the same name print alike. If pName is unset this
     * returns null, and string concatenation would then show "null".
     */
    @Override
    public String toString() {
        return pName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setClaId2(String claId2) {
        this.claId2 = claId2;
    }

    public void setPName(String pName) {
        this.pName = pName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setWordoverview(String wordoverview) {
        this.wordoverview = wordoverview;
    }

    public void setVideooverview(String videooverview) {
        this.videooverview = videooverview;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public String getId() {
        return id;
    }

    public String getClaId2() {
        return claId2;
    }

    public String getPName() {
        return pName;
    }

    public String getStatus() {
        return status;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getWordoverview() {
        return wordoverview;
    }

    public String getVideooverview() {
        return videooverview;
    }

    public String getIsshow() {
        return isshow;
    }
}

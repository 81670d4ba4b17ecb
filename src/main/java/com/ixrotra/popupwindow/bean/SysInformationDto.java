/*
 * Plain serializable holder for popup text. It has a numeric type plus a title, a description and
 * several count and prize fields kept as strings. Each field is read and written through a
 * matching getter and setter, with no checks or conversion.
 */
package com.ixrotra.popupwindow.bean;

import java.io.Serializable;

/**
 * sysInformation/getSysInformation：弹窗文案，type 见 SysInformationTypeEnum
 */
public class SysInformationDto implements Serializable {

    /**
     * Boxed Integer, so an absent type stays null rather than 0; compare it with equals, not ==,
     * and guard against null before unboxing.
     */
    private Integer type;
    private String title;
    private String describe;
    /**
     * This and the next two counts are held as String, so any arithmetic needs parsing first, and
     * null means the value was never set.
     */
    private String loginNumber;
    private String integralCount;
    private String shareNumber;
    private String goodsName;
    private String adress;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getLoginNumber() {
        return loginNumber;
    }

    public void setLoginNumber(String loginNumber) {
        this.loginNumber = loginNumber;
    }

    public String getIntegralCount() {
        return integralCount;
    }

    public void setIntegralCount(String integralCount) {
        this.integralCount = integralCount;
    }

    public String getShareNumber() {
        return shareNumber;
    }

    public void setShareNumber(String shareNumber) {
        this.shareNumber = shareNumber;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }
}

/*
 * Groups the VIP offers from the VIP details response into three lists. VipExclusiveFragment reads
 * vip and examVip. Any of the lists may be null when the response lacks it.
 */
package com.synerel.fargao.project.mine.vip.bean;

import java.util.List;

public class VipResultBean {
    private List<ArtVipBean> artVip;
    private List<VipBean> vip;

    private List<ExamVipBean> examVip; //乐理vip

    public List<ArtVipBean> getArtVip() {
        return artVip;
    }

    public void setArtVip(List<ArtVipBean> artVip) {
        this.artVip = artVip;
    }

    public List<VipBean> getVip() {
        return vip;
    }

    public void setVip(List<VipBean> vip) {
        this.vip = vip;
    }

    public List<ExamVipBean> getExamVip() {
        return examVip;
    }

    public void setExamVip(List<ExamVipBean> examVip) {
        this.examVip = examVip;
    }
}

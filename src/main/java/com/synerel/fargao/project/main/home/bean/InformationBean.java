/*
 * Models the information-list response as TCResponse plus a list of articles. Each ResultBean is a
 * MultiItemEntity whose item type is its style value, so a multi-type adapter picks each row's
 * layout from style. The other fields carry the title, a small picture, a list of picture strings,
 * a category id and name, and a comment count. The primitive fields read as 0 when unset, while
 * the object fields read as null.
 */
package com.synerel.fargao.project.main.home.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * information/queryInformationList：首页资讯，style 即列表项的布局类型（见 MultiAdapter）
 */
public class InformationBean extends TCResponse {

    /**
     * Null until set, so an empty screen must handle both a null list and an empty list.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements MultiItemEntity {

        /**
         * Primitive, so an id the source omits reads as 0 rather than null.
         */
        private long id;
        private String listTitle;
        private int style;
        private String smallPicture;
        private List<String> picture;
        /**
         * Boxed Long, so a missing category stays null; unboxing it without a null check would
         * throw a NullPointerException.
         */
        private Long informationType;
        private String informationTypeName;
        private int commentCount;

        /**
         * Returns style directly, so setStyle also changes the row layout the adapter picks. An
         * unset style reads as 0 and selects whichever layout is registered for type 0.
         */
        @Override
        public int getItemType() {
            return style;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getListTitle() {
            return listTitle;
        }

        public void setListTitle(String listTitle) {
            this.listTitle = listTitle;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getSmallPicture() {
            return smallPicture;
        }

        public void setSmallPicture(String smallPicture) {
            this.smallPicture = smallPicture;
        }

        public List<String> getPicture() {
            return picture;
        }

        public void setPicture(List<String> picture) {
            this.picture = picture;
        }

        public Long getInformationType() {
            return informationType;
        }

        public void setInformationType(Long informationType) {
            this.informationType = informationType;
        }

        public String getInformationTypeName() {
            return informationTypeName;
        }

        public void setInformationTypeName(String informationTypeName) {
            this.informationTypeName = informationTypeName;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }
    }
}

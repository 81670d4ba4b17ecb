/*
 * Carries the filter options for the unified list and search entry. The outer object holds a
 * single result, and the nested result class holds three lists of MusicAppreciationTitleType
 * entries: types, release periods and sort types. Each list is set and read on its own and stays
 * null until its setter runs.
 */
package com.synerel.fargao.project.appreciate.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 统一列表及搜索入口的的响应对象[乐音悦]
 */
public class AppreciationSearchListResponse implements Serializable{

    /**
     * 响应的实体对象
     */
    private AppreciationSearchListResult result;


    public AppreciationSearchListResult getResult() {
        return result;
    }

    public void setResult(AppreciationSearchListResult result) {
        this.result = result;
    }

    /**
     * Declared as a non-static inner class, so a result can only be created through an existing
     * outer response, as in response.new AppreciationSearchListResult().
     */
    public class AppreciationSearchListResult implements Serializable {

        /**
         * 类型列表
         */
        private List<MusicAppreciationTitleType> typeList;


        /**
         * 发布时间列表
         */
        private List<MusicAppreciationTitleType> periodList;


        /**
         * 排序类型
         */
        private List<MusicAppreciationTitleType> sortTypeList;

        public List<MusicAppreciationTitleType> getTypeList() {
            return typeList;
        }

        public void setTypeList(List<MusicAppreciationTitleType> typeList) {
            this.typeList = typeList;
        }

        public List<MusicAppreciationTitleType> getPeriodList() {
            return periodList;
        }

        public void setPeriodList(List<MusicAppreciationTitleType> periodList) {
            this.periodList = periodList;
        }

        public List<MusicAppreciationTitleType> getSortTypeList() {
            return sortTypeList;
        }

        public void setSortTypeList(List<MusicAppreciationTitleType> sortTypeList) {
            this.sortTypeList = sortTypeList;
        }
    }
}

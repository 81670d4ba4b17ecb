/*
 * Models the home response as TCResponse plus one result object that holds three lists of
 * image-and-link entries. Module2ListBean and Module3ListBean declare no members of their own.
 * Each entry in any of the three lists therefore carries the same androidImg and androidLink pair,
 * and code that reads one list can read the others the same way.
 */
package com.synerel.fargao.project.main.home.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import java.util.List;

/**
 * homeItem/getHome：首页各模块
 */
public class HomeInfoBean extends TCResponse {

    /**
     * Stays null until set, so callers must check it before reaching any module list.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Each of the three lists can independently be null or empty, and nothing here fills in a
         * default.
         */
        private List<Module1ListBean> module1List;
        private List<Module2ListBean> module2List;
        private List<Module3ListBean> module3List;

        public List<Module1ListBean> getModule1List() {
            return module1List;
        }

        public void setModule1List(List<Module1ListBean> module1List) {
            this.module1List = module1List;
        }

        public List<Module2ListBean> getModule2List() {
            return module2List;
        }

        public void setModule2List(List<Module2ListBean> module2List) {
            this.module2List = module2List;
        }

        public List<Module3ListBean> getModule3List() {
            return module3List;
        }

        public void setModule3List(List<Module3ListBean> module3List) {
            this.module3List = module3List;
        }

        /**
         * The entry type shared by all three module lists: an image string and a link string,
         * either of which may be null.
         */
        public static class Module1ListBean {

            private String androidImg;
            private String androidLink;

            public String getAndroidImg() {
                return androidImg;
            }

            public void setAndroidImg(String androidImg) {
                this.androidImg = androidImg;
            }

            public String getAndroidLink() {
                return androidLink;
            }

            public void setAndroidLink(String androidLink) {
                this.androidLink = androidLink;
            }
        }

        /**
         * Adds nothing to Module1ListBean, so a Module2ListBean can be passed wherever a
         * Module1ListBean is expected.
         */
        public static class Module2ListBean extends Module1ListBean {
        }

        public static class Module3ListBean extends Module1ListBean {
        }

        public static class InformationDtoListBean {
        }
    }
}

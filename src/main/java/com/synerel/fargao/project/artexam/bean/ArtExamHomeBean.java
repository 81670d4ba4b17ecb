/*
 * Reply for an art-exam home screen. TCResponse supplies the common response fields, and result
 * carries two lists: purchasable subject classifies and question-bank categories. There is no
 * logic here. Values are set through the setters and read back through the getters, and every
 * reference field stays null until something sets it.
 */
package com.synerel.fargao.project.artexam.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;

import com.synerel.fargao.project.questionbank.bean.QuestionBankListBean;

import java.util.List;

/**
 * 美术联考首页：课程与题库分类
 */
public class ArtExamHomeBean extends TCResponse {

    /**
     * Stays null until set, so a reader must check it before reaching the lists.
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
         * Both lists are null, not empty, until set.
         */
        private List<SubjectClassifyListDtosBean> subjectClassifyListDtos;
        private List<ClassifyListBean> classifyList;

        public List<SubjectClassifyListDtosBean> getSubjectClassifyListDtos() {
            return subjectClassifyListDtos;
        }

        public void setSubjectClassifyListDtos(List<SubjectClassifyListDtosBean> subjectClassifyListDtos) {
            this.subjectClassifyListDtos = subjectClassifyListDtos;
        }

        public List<ClassifyListBean> getClassifyList() {
            return classifyList;
        }

        public void setClassifyList(List<ClassifyListBean> classifyList) {
            this.classifyList = classifyList;
        }

        public static class SubjectClassifyListDtosBean {

            private long id;
            private String name;
            private String bigPhoto;
            /**
             * Held as a double, so a value such as 0.1 is not exact; format it before showing it
             * as money.
             */
            private double price;
            /**
             * An int flag; the meaning of each value is not defined in this class.
             */
            private int isBuy;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBigPhoto() {
                return bigPhoto;
            }

            public void setBigPhoto(String bigPhoto) {
                this.bigPhoto = bigPhoto;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getIsBuy() {
                return isBuy;
            }

            public void setIsBuy(int isBuy) {
                this.isBuy = isBuy;
            }
        }

        /**
         * Adds no members; each category has exactly the fields of QuestionBankListBean.ResultBean
         * and is read the same way.
         */
        public static class ClassifyListBean extends QuestionBankListBean.ResultBean {
        }
    }
}

package com.synerel.fargao.project.artexam.bean;

import java.util.List;

/**
 * 美术联考首页：课程与题库分类
 */
public class ArtExamHomeBean {

    private boolean success;
    private String errorCode;
    private String message;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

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
            private double price;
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

        public static class ClassifyListBean {

            private long id;
            private String pName;
            private String imgUrl;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getPName() {
                return pName;
            }

            public void setPName(String pName) {
                this.pName = pName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}

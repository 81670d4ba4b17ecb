/*
 * Holds the course detail response as plain data: a success flag, errorCode and message at the
 * top, and a ResultBean with the classify-level details and a list of PackageDtoListBean entries.
 * The classes hold only fields with plain getters and setters, so values come back exactly as set,
 * and until set primitives read 0 or false and references read null.
 * ArtExamCourseDetailInfoAdapter renders the PackageDtoListBean entries and reads their isVip,
 * name and videoTime.
 */
package com.synerel.fargao.project.artexam.bean;

import java.util.List;

public class ArtExamCourseDetailInfoBean {

    /**
     * success defaults to false, so an instance whose flag was never set reads as unsuccessful.
     */
    private boolean success;
    /**
     * errorCode and message are kept as plain strings, with no check here that they agree with
     * success.
     */
    private String errorCode;
    private String message;
    /**
     * result stays null until setResult is called, so callers reaching into it need a null check
     * first.
     */
    private ResultBean result;

    /**
     * The boolean getter uses the is prefix, unlike the get prefix of the other accessors.
     */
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

    /**
     * Returns the stored reference, not a copy, so changes made through it show in this bean.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Groups the classify-level fields that sit beside the package list in packageDtoList.
     */
    public static class ResultBean {

        private String packageSubjectClassifyTeacherName;
        private String packageSubjectClassifyName;
        /**
         * The int flags and counts here read 0 when never set, which cannot be told apart from a
         * stored 0.
         */
        private int packageSubjectClassifyIsVip;
        private int packageSubjectClassifyViewCount;
        private int packageSubjectClassifyTeacherId;
        private String packageSubjectClassifySummany;
        private String packageSubjectClassifyBigPhoto;
        private int packageType;
        private String packageSubjectClassifyTeachtarget;
        /**
         * packageDtoList is null until set.
         */
        private List<PackageDtoListBean> packageDtoList;

        public String getPackageSubjectClassifyName() {
            return packageSubjectClassifyName;
        }

        public void setPackageSubjectClassifyName(String packageSubjectClassifyName) {
            this.packageSubjectClassifyName = packageSubjectClassifyName;
        }

        public int getPackageType() {
            return packageType;
        }

        public void setPackageType(int packageType) {
            this.packageType = packageType;
        }

        public String getPackageSubjectClassifySummany() {
            return packageSubjectClassifySummany;
        }

        public void setPackageSubjectClassifySummany(String packageSubjectClassifySummany) {
            this.packageSubjectClassifySummany = packageSubjectClassifySummany;
        }

        public String getPackageSubjectClassifyTeachtarget() {
            return packageSubjectClassifyTeachtarget;
        }

        public void setPackageSubjectClassifyTeachtarget(String packageSubjectClassifyTeachtarget) {
            this.packageSubjectClassifyTeachtarget = packageSubjectClassifyTeachtarget;
        }

        public String getPackageSubjectClassifyBigPhoto() {
            return packageSubjectClassifyBigPhoto;
        }

        public void setPackageSubjectClassifyBigPhoto(String packageSubjectClassifyBigPhoto) {
            this.packageSubjectClassifyBigPhoto = packageSubjectClassifyBigPhoto;
        }

        public int getPackageSubjectClassifyTeacherId() {
            return packageSubjectClassifyTeacherId;
        }

        public void setPackageSubjectClassifyTeacherId(int packageSubjectClassifyTeacherId) {
            this.packageSubjectClassifyTeacherId = packageSubjectClassifyTeacherId;
        }

        public String getPackageSubjectClassifyTeacherName() {
            return packageSubjectClassifyTeacherName;
        }

        public void setPackageSubjectClassifyTeacherName(String packageSubjectClassifyTeacherName) {
            this.packageSubjectClassifyTeacherName = packageSubjectClassifyTeacherName;
        }

        public int getPackageSubjectClassifyIsVip() {
            return packageSubjectClassifyIsVip;
        }

        public void setPackageSubjectClassifyIsVip(int packageSubjectClassifyIsVip) {
            this.packageSubjectClassifyIsVip = packageSubjectClassifyIsVip;
        }

        public int getPackageSubjectClassifyViewCount() {
            return packageSubjectClassifyViewCount;
        }

        public void setPackageSubjectClassifyViewCount(int packageSubjectClassifyViewCount) {
            this.packageSubjectClassifyViewCount = packageSubjectClassifyViewCount;
        }

        /**
         * Returns the held list itself, so edits to it change this bean's data.
         */
        public List<PackageDtoListBean> getPackageDtoList() {
            return packageDtoList;
        }

        /**
         * Stores the caller's list without copying it, so later changes to that list are visible
         * here.
         */
        public void setPackageDtoList(List<PackageDtoListBean> packageDtoList) {
            this.packageDtoList = packageDtoList;
        }

        /**
         * One course package row; of its fields the adapter reads only isVip, name and videoTime,
         * and the rest are stored and returned unchanged.
         */
        public static class PackageDtoListBean {

            /**
             * pacId and claId read 0 when never set.
             */
            private int pacId;
            private int claId;
            /**
             * name must not be null when the adapter binds the row, since it calls length() on it;
             * names longer than 15 characters are cut there.
             */
            private String name;
            /**
             * Fields typed Object accept any value, so readers must check the runtime type before
             * casting.
             */
            private Object overiew;
            private String summany;
            private String teachtarget;
            /**
             * days reads 0 when never set.
             */
            private int days;
            /**
             * price, discount and disPrice are independent doubles; nothing here derives disPrice
             * from price and discount.
             */
            private double price;
            private Object vipPrice;
            private double discount;
            private double disPrice;
            private Object freevideo;
            private Object degreeName2;
            private Object slogan;
            private Object degree;
            private Object picture;
            private String videoUrl;
            /**
             * The adapter hides the video length when videoTime is null or empty and shows the
             * string as given otherwise.
             */
            private String videoTime;
            private int subClassify;
            /**
             * buyStatus reads 0 when never set.
             */
            private int buyStatus;
            private Object claName;
            private Object subClassifyName;
            private Object degreeName;
            private int score;
            private Object keywords;
            private Object photo;
            /**
             * The course_ fields keep their underscores in the accessor names, as in getCourse_id.
             */
            private Object course_id;
            private Object course_type;
            private Object course_degree;
            private Object course_name;
            private Object course_validity;
            private Object showName;
            private Object subClassifyType;
            /**
             * The adapter maps isVip 0 to the red play icon and 1 to the gray one; other values
             * change nothing.
             */
            private int isVip;

            public int getPacId() {
                return pacId;
            }

            public void setPacId(int pacId) {
                this.pacId = pacId;
            }

            public int getClaId() {
                return claId;
            }

            public void setClaId(int claId) {
                this.claId = claId;
            }

            /**
             * Returns null until setName is called, which would make the adapter's length call
             * throw.
             */
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getOveriew() {
                return overiew;
            }

            public void setOveriew(Object overiew) {
                this.overiew = overiew;
            }

            public String getSummany() {
                return summany;
            }

            public void setSummany(String summany) {
                this.summany = summany;
            }

            public String getTeachtarget() {
                return teachtarget;
            }

            public void setTeachtarget(String teachtarget) {
                this.teachtarget = teachtarget;
            }

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            /**
             * Doubles hold binary floating-point values, so a price such as 0.1 is stored only
             * approximately.
             */
            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            /**
             * vipPrice is an Object, unlike price, so it can hold a number, a string or null.
             */
            public Object getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(Object vipPrice) {
                this.vipPrice = vipPrice;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public double getDisPrice() {
                return disPrice;
            }

            public void setDisPrice(double disPrice) {
                this.disPrice = disPrice;
            }

            public Object getFreevideo() {
                return freevideo;
            }

            public void setFreevideo(Object freevideo) {
                this.freevideo = freevideo;
            }

            public Object getDegreeName2() {
                return degreeName2;
            }

            public void setDegreeName2(Object degreeName2) {
                this.degreeName2 = degreeName2;
            }

            public Object getSlogan() {
                return slogan;
            }

            public void setSlogan(Object slogan) {
                this.slogan = slogan;
            }

            public Object getDegree() {
                return degree;
            }

            public void setDegree(Object degree) {
                this.degree = degree;
            }

            /**
             * picture and photo are both Object, so each may hold any value or null.
             */
            public Object getPicture() {
                return picture;
            }

            public void setPicture(Object picture) {
                this.picture = picture;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            /**
             * Returned unchanged; the adapter treats an empty string and null alike.
             */
            public String getVideoTime() {
                return videoTime;
            }

            public void setVideoTime(String videoTime) {
                this.videoTime = videoTime;
            }

            public int getSubClassify() {
                return subClassify;
            }

            public void setSubClassify(int subClassify) {
                this.subClassify = subClassify;
            }

            public int getBuyStatus() {
                return buyStatus;
            }

            public void setBuyStatus(int buyStatus) {
                this.buyStatus = buyStatus;
            }

            public Object getClaName() {
                return claName;
            }

            public void setClaName(Object claName) {
                this.claName = claName;
            }

            public Object getSubClassifyName() {
                return subClassifyName;
            }

            public void setSubClassifyName(Object subClassifyName) {
                this.subClassifyName = subClassifyName;
            }

            public Object getDegreeName() {
                return degreeName;
            }

            public void setDegreeName(Object degreeName) {
                this.degreeName = degreeName;
            }

            public int getScore() {
                return score;
            }

            /**
             * score reads 0 when never set.
             */
            public void setScore(int score) {
                this.score = score;
            }

            public Object getKeywords() {
                return keywords;
            }

            public void setKeywords(Object keywords) {
                this.keywords = keywords;
            }

            public Object getPhoto() {
                return photo;
            }

            public void setPhoto(Object photo) {
                this.photo = photo;
            }

            /**
             * course_id is an Object rather than an int like pacId and claId, so its type depends
             * on what was set.
             */
            public Object getCourse_id() {
                return course_id;
            }

            public void setCourse_id(Object course_id) {
                this.course_id = course_id;
            }

            public Object getCourse_type() {
                return course_type;
            }

            public void setCourse_type(Object course_type) {
                this.course_type = course_type;
            }

            public Object getCourse_degree() {
                return course_degree;
            }

            public void setCourse_degree(Object course_degree) {
                this.course_degree = course_degree;
            }

            public Object getCourse_name() {
                return course_name;
            }

            public void setCourse_name(Object course_name) {
                this.course_name = course_name;
            }

            public Object getCourse_validity() {
                return course_validity;
            }

            public void setCourse_validity(Object course_validity) {
                this.course_validity = course_validity;
            }

            public Object getShowName() {
                return showName;
            }

            public void setShowName(Object showName) {
                this.showName = showName;
            }

            public Object getSubClassifyType() {
                return subClassifyType;
            }

            public void setSubClassifyType(Object subClassifyType) {
                this.subClassifyType = subClassifyType;
            }

            /**
             * Returns 0 when never set, which the adapter treats the same as a stored 0 and shows
             * the red icon.
             */
            public int getIsVip() {
                return isVip;
            }

            /**
             * Stores any int; only 0 and 1 change the adapter's icon.
             */
            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }
        }
    }
}

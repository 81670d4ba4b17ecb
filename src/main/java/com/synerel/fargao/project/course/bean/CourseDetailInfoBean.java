/*
 * Models a course-detail reply as three nested plain beans. The outer bean holds a success flag,
 * an errorCode, a message and one ResultBean, and ResultBean holds package-level fields plus a
 * list of NewPackageDtoListBean entries. No method computes or checks anything: each getter
 * returns its field exactly as the matching setter last stored it. A reader must therefore set the
 * outer result and the list before walking down to the entries. Unset int and double fields read
 * 0, an unset boolean reads false and unset references read null.
 */
package com.synerel.fargao.project.course.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so an instance starts empty and is filled one
 * setter at a time.
 */
public class CourseDetailInfoBean {

    /**
     * Defaults to false, so a bean whose setter was never called reads as unsuccessful. The class
     * does not tie this flag to errorCode or message, so the three can disagree.
     */
    private boolean success;
    private String errorCode;
    private String message;
    /**
     * Null until setResult is called. Code that chains getResult().getNewPackageDtoList() needs a
     * null check at each step, because a null result throws NullPointerException on the second
     * call.
     */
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

    /**
     * Static nested, so it can be created as new CourseDetailInfoBean.ResultBean() without an
     * outer instance, and it keeps no link back to the CourseDetailInfoBean that holds it.
     */
    public static class ResultBean {

        private String packageSubjectClassifyName;
        /**
         * Plain int with no range checked here. An unset value reads 0, which cannot be told apart
         * from an explicit 0.
         */
        private int packageType;
        private String packageSubjectClassifySummany;
        private String packageSubjectClassifyTeachtarget;
        private String packageSubjectClassifyBigPhoto;
        private int packageSubjectClassifyTeacherId;
        private String packageSubjectClassifyTeacherName;
        /**
         * Stored as int rather than boolean, so any integer is accepted. Nothing here limits it to
         * 0 and 1, so callers decide how values such as 2 or -1 are treated.
         */
        private int packageSubjectClassifyIsVip;
        /**
         * An int tops out at 2147483647, and nothing here widens or clamps, so a larger count
         * cannot be stored.
         */
        private int packageSubjectClassifyViewCount;
        /**
         * The setter stores the caller's list object and the getter hands back that same object.
         * Adding to or removing from it through either side changes what this bean reports. An
         * unset list is null, not empty.
         */
        private List<NewPackageDtoListBean> newPackageDtoList;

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

        public List<NewPackageDtoListBean> getNewPackageDtoList() {
            return newPackageDtoList;
        }

        public void setNewPackageDtoList(List<NewPackageDtoListBean> newPackageDtoList) {
            this.newPackageDtoList = newPackageDtoList;
        }

        /**
         * Static nested class holding one entry of newPackageDtoList. Many of its fields are typed
         * Object, so they take values of any type and their getters return Object. Callers must
         * cast, and a cast to the wrong type throws ClassCastException at run time.
         */
        public static class NewPackageDtoListBean {

            private int pacId;
            private int claId;
            private String name;
            private Object overiew;
            private String summany;
            private String teachtarget;
            private int days;
            /**
             * Kept as a double, so decimal amounts are binary approximations: for example, 0.1 +
             * 0.2 evaluates to 0.30000000000000004. Round or compare with a tolerance rather than
             * testing prices for exact equality.
             */
            private double price;
            private Object vipPrice;
            private double discount;
            /**
             * Stored independently of price and discount. With price set to 100 and discount to
             * 0.8, disPrice still reads whatever its setter last received (0 if never called),
             * because nothing here derives one value from the others.
             */
            private double disPrice;
            private Object freevideo;
            private Object degreeName2;
            private Object slogan;
            private Object degree;
            private String picture;
            /**
             * videoUrl is a String in this class but an Object in FranceSightSingBean's matching
             * entry, so code that moves values between the two must convert explicitly.
             */
            private String videoUrl;
            private Object viedoTime;
            private int subClassify;
            private Object buyStatus;
            private Object claName;
            private Object subClassifyName;
            private Object degreeName;
            /**
             * An unset score reads 0, the same as a real score of zero.
             */
            private int score;
            private Object keywords;
            /**
             * Typed Object here, while the FranceSightSingBean entry types photo as String. The
             * two entry classes are separate types and neither extends the other, so one cannot
             * stand in for the other.
             */
            private Object photo;
            /**
             * The course_ fields keep their underscores in the accessor names, such as
             * getCourse_id. Bean-property tools therefore see them as course_id, course_type and
             * so on, with those exact spellings.
             */
            private Object course_id;
            private Object course_type;
            private Object course_degree;
            private Object course_name;
            private Object course_validity;
            private Object showName;
            /**
             * subClassifyType is Object here, so an unset value is null. The FranceSightSingBean
             * entry declares it int, where an unset value reads 0.
             */
            private Object subClassifyType;
            /**
             * Uses the same int-as-flag form as packageSubjectClassifyIsVip, but the two are not
             * linked, so an entry can differ from its ResultBean.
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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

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

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public Object getViedoTime() {
                return viedoTime;
            }

            public void setViedoTime(Object viedoTime) {
                this.viedoTime = viedoTime;
            }

            public int getSubClassify() {
                return subClassify;
            }

            public void setSubClassify(int subClassify) {
                this.subClassify = subClassify;
            }

            public Object getBuyStatus() {
                return buyStatus;
            }

            public void setBuyStatus(Object buyStatus) {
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

            public int getIsVip() {
                return isVip;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }
        }

    }
}

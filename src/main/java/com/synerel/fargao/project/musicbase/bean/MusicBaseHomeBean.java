/*
 * Holds one home-page response as a tree of mutable beans. The outer object carries a success
 * flag, an error code, a message and one ResultBean. ResultBean carries an image URL, a video URL
 * and a list of PackageSubjectClassifyDtoListBean entries, and each of those carries its own list
 * of PackageDtoListBean entries. Every class is a set of private fields with a plain getter and
 * setter each, and no method validates, converts or copies a value. Nothing is shared between
 * instances and no call order is required; unset references read back as null and unset numbers as
 * 0.
 */
package com.synerel.fargao.project.musicbase.bean;

import java.util.List;

public class MusicBaseHomeBean {

    /**
     * Primitive, so an instance that was never set reads false, and a caller cannot tell an
     * explicit false from an absent value.
     */
    private boolean success;
    private String errorCode;
    private String message;
    /**
     * Null until setResult is called, so a chain such as getResult().getImageUrl() needs a null
     * check first or it throws NullPointerException.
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
     * Static nested class, so it can be created without an outer MusicBaseHomeBean instance and
     * holds no reference to one.
     */
    public static class ResultBean {

        private String imageUrl;
        private String videoUrl;
        /**
         * The getter returns this very list object and the setter keeps the caller's reference, so
         * changes made on either side show up in this bean; null is stored as given, so iterate
         * only after a null check.
         */
        private List<PackageSubjectClassifyDtoListBean> packageSubjectClassifyDtoList;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public List<PackageSubjectClassifyDtoListBean> getPackageSubjectClassifyDtoList() {
            return packageSubjectClassifyDtoList;
        }

        public void setPackageSubjectClassifyDtoList(List<PackageSubjectClassifyDtoListBean> packageSubjectClassifyDtoList) {
            this.packageSubjectClassifyDtoList = packageSubjectClassifyDtoList;
        }

        /**
         * One classify entry in the result list; being static, it is created on its own and is
         * reached by its full nested name,
         * MusicBaseHomeBean.ResultBean.PackageSubjectClassifyDtoListBean.
         */
        public static class PackageSubjectClassifyDtoListBean {

            private int id;
            private String name;
            private String summany;
            /**
             * Declared Object, while PackageDtoListBean.photo is String, so the value here must be
             * type-checked or cast before it is used as text.
             */
            private Object photo;
            private String bigPhoto;
            private int viewCount;
            /**
             * Object rather than a number or boolean, so whatever value was set comes back
             * unchanged and must be inspected with instanceof; isBuy beside it is an int that
             * defaults to 0.
             */
            private Object isHot;
            private int isBuy;
            private String teacherName;
            private String videoTime;
            /**
             * Prices are double, which is binary floating point: most decimal fractions are stored
             * only approximately, for example 0.1 + 0.2 evaluates to 0.30000000000000004, so sums
             * of prices can carry such tails.
             */
            private double price;
            /**
             * A double at this level, while PackageDtoListBean.vipPrice is Object, so moving a
             * value between the two levels needs a cast or conversion.
             */
            private double vipPrice;
            private String iOSPayId;
            private List<PackageDtoListBean> packageDtoList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSummany() {
                return summany;
            }

            public void setSummany(String summany) {
                this.summany = summany;
            }

            public Object getPhoto() {
                return photo;
            }

            public void setPhoto(Object photo) {
                this.photo = photo;
            }

            public String getBigPhoto() {
                return bigPhoto;
            }

            public void setBigPhoto(String bigPhoto) {
                this.bigPhoto = bigPhoto;
            }

            public int getViewCount() {
                return viewCount;
            }

            public void setViewCount(int viewCount) {
                this.viewCount = viewCount;
            }

            public Object getIsHot() {
                return isHot;
            }

            public void setIsHot(Object isHot) {
                this.isHot = isHot;
            }

            public int getIsBuy() {
                return isBuy;
            }

            public void setIsBuy(int isBuy) {
                this.isBuy = isBuy;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getVideoTime() {
                return videoTime;
            }

            public void setVideoTime(String videoTime) {
                this.videoTime = videoTime;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(double vipPrice) {
                this.vipPrice = vipPrice;
            }

            /**
             * Under the JavaBeans naming rule, a name whose first two letters are capitals keeps
             * its case. This accessor pair therefore defines the property IOSPayId, which does not
             * match the field spelling iOSPayId.
             */
            public String getIOSPayId() {
                return iOSPayId;
            }

            public void setIOSPayId(String iOSPayId) {
                this.iOSPayId = iOSPayId;
            }

            /**
             * Returns the stored list reference itself, so adding or removing through the result
             * changes this bean; it returns null if the list was never set.
             */
            public List<PackageDtoListBean> getPackageDtoList() {
                return packageDtoList;
            }

            public void setPackageDtoList(List<PackageDtoListBean> packageDtoList) {
                this.packageDtoList = packageDtoList;
            }

            /**
             * Innermost level of the tree. Many of its fields are Object, so any value set through
             * a setter is kept as given and callers must test the runtime type before reading it.
             */
            public static class PackageDtoListBean {

                /**
                 * Id fields are int and default to 0 when unset, so 0 cannot be told apart from a
                 * missing id.
                 */
                private int pacId;
                private int claId;
                private String name;
                /**
                 * Spelled overiew, and its accessors getOveriew and setOveriew follow that
                 * spelling; renaming the field alone leaves the accessor names unchanged.
                 */
                private Object overiew;
                private String summany;
                private String teachtarget;
                private int days;
                private double price;
                /**
                 * Unlike price just above, which is double, this is Object, so reading it as a
                 * number needs an instanceof check and a conversion.
                 */
                private Object vipPrice;
                /**
                 * discount and disPrice are separate stored doubles. No method derives either from
                 * price, so they agree with it only if the code that sets them keeps them in step.
                 */
                private double discount;
                private double disPrice;
                private Object freevideo;
                private Object degreeName2;
                private Object slogan;
                private Object degree;
                private String picture;
                private String videoUrl;
                private Object videoTime;
                /**
                 * subClassify is an int id, while subClassifyName and subClassifyType are Object;
                 * likewise claId sits beside an Object claName, and no method links an id to its
                 * name.
                 */
                private int subClassify;
                private int buyStatus;
                private Object claName;
                private Object subClassifyName;
                private Object degreeName;
                private Object score;
                private Object keywords;
                /**
                 * String, unlike photo on the enclosing classify entry, which is Object; picture
                 * above is a separate String field with its own accessors.
                 */
                private String photo;
                /**
                 * Underscored names give accessors such as getCourse_id, whose JavaBeans property
                 * is course_id, so these differ in style from the camelCase properties around
                 * them.
                 */
                private Object course_id;
                private Object course_type;
                private Object course_degree;
                private Object course_name;
                private Object course_validity;
                private Object showName;
                private Object subClassifyType;
                /**
                 * An int flag that defaults to 0, while ResultBean.isVip in MusicBaseUserDataBean
                 * is Object, so the two are not interchangeable without a conversion.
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

                public Object getVideoTime() {
                    return videoTime;
                }

                public void setVideoTime(Object videoTime) {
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

                public Object getScore() {
                    return score;
                }

                public void setScore(Object score) {
                    this.score = score;
                }

                public Object getKeywords() {
                    return keywords;
                }

                public void setKeywords(Object keywords) {
                    this.keywords = keywords;
                }

                public String getPhoto() {
                    return photo;
                }

                public void setPhoto(String photo) {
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

                /**
                 * Returns the int as stored; no range is enforced, so any value that was set,
                 * including a negative one, comes back unchanged.
                 */
                public int getIsVip() {
                    return isVip;
                }

                public void setIsVip(int isVip) {
                    this.isVip = isVip;
                }
            }
        }
    }
}

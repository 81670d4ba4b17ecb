/*
 * Has the same outer shape as MessageNoticeBean: success, errorCode, message and a ResultBean. Its
 * ResultBean adds seven int flags beside lotteryRule, dailyTaskCount and a UserInfoBean. That
 * UserInfoBean drops the daily answer fields of the notice version and adds smallChange and two
 * musicCircle fields. The two classes share no type, so moving data between them means copying
 * field by field. Like the other bean, it only stores and returns values, needs no call order, and
 * reads false, 0 or null until set.
 */
package com.synerel.fargao.project.mine.personcollect.bean;

public class UserInformationBean {

    /**
     * Defaults to false, so a response that was never filled in reads as a failure.
     */
    private boolean success;
    private String errorCode;
    private String message;
    /**
     * Qualified as UserInformationBean.ResultBean, which names this file's nested class. It is a
     * different type from MessageNoticeBean.ResultBean even though both live in the same package
     * under the same simple name.
     */
    private UserInformationBean.ResultBean result;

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
     * Returns the stored reference itself, so a caller changing it alters this response too. It is
     * null until setResult runs.
     */
    public UserInformationBean.ResultBean getResult() {
        return result;
    }

    public void setResult(UserInformationBean.ResultBean result) {
        this.result = result;
    }

    /**
     * Static and unrelated to MessageNoticeBean.ResultBean. Code that imports both must refer to
     * them by their outer class name to avoid a clash.
     */
    public static class ResultBean {

        private UserInformationBean.ResultBean.UserInfoBean userInfo;
        private String lotteryRule;
        /**
         * The is* flags are ints, not booleans, so any int can be stored. No method here maps them
         * to true or false, so callers decide which values count as set. JavaBeans naming gives
         * getIsVip the property name isVip.
         */
        private int isVip;
        private int isSpVip;
        private int isArtVip;
        private int isArtSpVip;
        private int isExamVip;
        private int isExamTestVip;
        private int isExamSpVip;
        /**
         * Also appears in MessageNoticeBean.ResultBean. The two fields are separate, and setting
         * one never updates the other.
         */
        private int dailyTaskCount;

        /**
         * Null until setUserInfo is called. Check it before reading any counter through it.
         */
        public UserInformationBean.ResultBean.UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInformationBean.ResultBean.UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public String getLotteryRule() {
            return lotteryRule;
        }

        public void setLotteryRule(String lotteryRule) {
            this.lotteryRule = lotteryRule;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public int getIsSpVip() {
            return isSpVip;
        }

        public void setIsSpVip(int isSpVip) {
            this.isSpVip = isSpVip;
        }

        public int getIsArtVip() {
            return isArtVip;
        }

        public void setIsArtVip(int isArtVip) {
            this.isArtVip = isArtVip;
        }

        public int getIsArtSpVip() {
            return isArtSpVip;
        }

        public void setIsArtSpVip(int isArtSpVip) {
            this.isArtSpVip = isArtSpVip;
        }

        public int getIsExamVip() {
            return isExamVip;
        }

        public void setIsExamVip(int isExamVip) {
            this.isExamVip = isExamVip;
        }

        public int getIsExamTestVip() {
            return isExamTestVip;
        }

        public void setIsExamTestVip(int isExamTestVip) {
            this.isExamTestVip = isExamTestVip;
        }

        public int getIsExamSpVip() {
            return isExamSpVip;
        }

        public void setIsExamSpVip(int isExamSpVip) {
            this.isExamSpVip = isExamSpVip;
        }

        public int getDailyTaskCount() {
            return dailyTaskCount;
        }

        public void setDailyTaskCount(int dailyTaskCount) {
            this.dailyTaskCount = dailyTaskCount;
        }

        /**
         * Carries fewer fields than MessageNoticeBean's UserInfoBean; it has no daily answer
         * counters and no examinationSet or isExamAlert.
         */
        public static class UserInfoBean {

            private int id;
            private int userId;
            private int integralCount;
            /**
             * Typed Object, so it may hold any value or null. Numeric use needs a type check and a
             * cast first.
             */
            private Object smallChange;
            private int userMessageVersion;
            /**
             * A long, unlike the int counters around it, so values beyond the int range fit here.
             */
            private long sysMessageGettime;
            private int voucherCount;
            private int messageCount;
            private Object phoneModel;
            private Object channelNumber;
            private String appVersion;
            private int replyCount;
            private int musicAppreReplyCount;
            private int integralTotalCount;
            private int completeProgress;
            /**
             * Typed Object, while replyCount and musicAppreReplyCount are int. This one can be
             * null, and those read 0 when unset, so the three cannot be compared without a type
             * check.
             */
            private Object musicCircleReplyCount;
            private Object musicCircleBackgroundImg;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getIntegralCount() {
                return integralCount;
            }

            public void setIntegralCount(int integralCount) {
                this.integralCount = integralCount;
            }

            /**
             * Returns whatever object was stored, unchanged and uncast.
             */
            public Object getSmallChange() {
                return smallChange;
            }

            public void setSmallChange(Object smallChange) {
                this.smallChange = smallChange;
            }

            public int getUserMessageVersion() {
                return userMessageVersion;
            }

            public void setUserMessageVersion(int userMessageVersion) {
                this.userMessageVersion = userMessageVersion;
            }

            public long getSysMessageGettime() {
                return sysMessageGettime;
            }

            public void setSysMessageGettime(long sysMessageGettime) {
                this.sysMessageGettime = sysMessageGettime;
            }

            public int getVoucherCount() {
                return voucherCount;
            }

            public void setVoucherCount(int voucherCount) {
                this.voucherCount = voucherCount;
            }

            public int getMessageCount() {
                return messageCount;
            }

            public void setMessageCount(int messageCount) {
                this.messageCount = messageCount;
            }

            public Object getPhoneModel() {
                return phoneModel;
            }

            public void setPhoneModel(Object phoneModel) {
                this.phoneModel = phoneModel;
            }

            public Object getChannelNumber() {
                return channelNumber;
            }

            public void setChannelNumber(Object channelNumber) {
                this.channelNumber = channelNumber;
            }

            public String getAppVersion() {
                return appVersion;
            }

            public void setAppVersion(String appVersion) {
                this.appVersion = appVersion;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            public int getMusicAppreReplyCount() {
                return musicAppreReplyCount;
            }

            public void setMusicAppreReplyCount(int musicAppreReplyCount) {
                this.musicAppreReplyCount = musicAppreReplyCount;
            }

            public int getIntegralTotalCount() {
                return integralTotalCount;
            }

            public void setIntegralTotalCount(int integralTotalCount) {
                this.integralTotalCount = integralTotalCount;
            }

            public int getCompleteProgress() {
                return completeProgress;
            }

            public void setCompleteProgress(int completeProgress) {
                this.completeProgress = completeProgress;
            }

            public Object getMusicCircleReplyCount() {
                return musicCircleReplyCount;
            }

            public void setMusicCircleReplyCount(Object musicCircleReplyCount) {
                this.musicCircleReplyCount = musicCircleReplyCount;
            }

            public Object getMusicCircleBackgroundImg() {
                return musicCircleBackgroundImg;
            }

            /**
             * Stores the reference as given, with no copy or check, so null or any type is
             * accepted.
             */
            public void setMusicCircleBackgroundImg(Object musicCircleBackgroundImg) {
                this.musicCircleBackgroundImg = musicCircleBackgroundImg;
            }
        }
    }
}

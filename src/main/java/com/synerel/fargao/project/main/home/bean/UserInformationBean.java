/*
 * Models a user information reply in three nested levels. The outer bean carries a success flag,
 * an error code, a message and one ResultBean. The ResultBean carries lottery rule text, a daily
 * task count and one UserInfoBean, which holds counters, versions, a long value and device
 * details. Unlike the response classes beside it, it extends nothing and declares its own status
 * fields. Every member is a plain getter and setter pair, so values are only what a setter or a
 * parser put in.
 */
package com.synerel.fargao.project.main.home.bean;

public class UserInformationBean {

    /**
     * A primitive, so it reads false until set and is never null; a reply that never set it cannot
     * be told apart from one that reported failure.
     */
    private boolean success;
    private String errorCode;
    private String message;
    /**
     * Null until set; a caller reaching through getResult().getUserInfo() must check both levels
     * for null.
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
     * Static, so it can be created on its own without an enclosing UserInformationBean instance.
     */
    public static class ResultBean {

        private UserInfoBean userInfo;
        private String lotteryRule;
        /**
         * A primitive int, so a value that was never set reads as 0.
         */
        private int dailyTaskCount;

        public String getLotteryRule() {
            return lotteryRule;
        }

        public void setLotteryRule(String lotteryRule) {
            this.lotteryRule = lotteryRule;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public int getDailyTaskCount() {
            return dailyTaskCount;
        }

        public void setDailyTaskCount(int dailyTaskCount) {
            this.dailyTaskCount = dailyTaskCount;
        }

        /**
         * Static like ResultBean, so it too is built without an enclosing instance.
         */
        public static class UserInfoBean {

            /**
             * Two separate ints; nothing in this class links id to userId, and setting one leaves
             * the other unchanged.
             */
            private int id;
            private int userId;
            private int integralCount;
            /**
             * Typed Object rather than a number or string, so callers must check the runtime type
             * before using it; the same holds for channelNumber, musicCircleReplyCount and
             * musicCircleBackgroundImg.
             */
            private Object smallChange;
            private int userMessageVersion;
            /**
             * A long, unlike the int counters, so it can hold values beyond the int limit of about
             * 2.1 billion.
             */
            private long sysMessageGettime;
            private int voucherCount;
            private int messageCount;
            private String phoneModel;
            private Object channelNumber;
            private String appVersion;
            private int replyCount;
            private int musicAppreReplyCount;
            /**
             * Independent of integralCount above; nothing here keeps the two in step, so any
             * relation between them is up to whoever sets them.
             */
            private int integralTotalCount;
            /**
             * A primitive int like the other counters; no range is enforced, so any int value,
             * including a negative one, is accepted.
             */
            private int completeProgress;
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

            public String getPhoneModel() {
                return phoneModel;
            }

            public void setPhoneModel(String phoneModel) {
                this.phoneModel = phoneModel;
            }

            /**
             * Returns whatever object was stored, possibly null, with no conversion.
             */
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

            public void setMusicCircleBackgroundImg(Object musicCircleBackgroundImg) {
                this.musicCircleBackgroundImg = musicCircleBackgroundImg;
            }
        }
    }
}

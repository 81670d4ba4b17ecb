/*
 * Holds a three-level response record. The outer object has a success flag, an error code, a
 * message and a ResultBean. ResultBean holds a rule string, a task count and a UserInfoBean, which
 * carries per-user counters, two long values, a version string and three Object fields. Data goes
 * in only through setters and comes out only through getters. No method reads another field,
 * validates or computes anything, so calls can come in any order. A fresh instance reports false,
 * 0 and null until its setters run.
 */
package com.synerel.fargao.project.mine.personcollect.bean;

public class MessageNoticeBean {

    /**
     * Defaults to false, so an instance whose setter was never called reads as unsuccessful. The
     * getter is named isSuccess rather than getSuccess, which follows the JavaBeans rule for
     * boolean properties.
     */
    private boolean success;
    private String errorCode;
    private String message;
    /**
     * Stays null until setResult is called. A chain such as getResult().getUserInfo().getId() must
     * check both levels for null first.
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

    /**
     * Returns the stored nested object itself, not a copy, so setters called on what it returns
     * change this response too.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Being static, it can be built with new MessageNoticeBean.ResultBean() without an outer
     * instance, and it keeps no link back to any MessageNoticeBean that refers to it.
     */
    public static class ResultBean {

        private String lotteryRule;
        private UserInfoBean userInfo;
        /**
         * A primitive int, so an unset count and a real zero both read as 0 and cannot be told
         * apart.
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
         * Mixes primitive counters, which read 0 when unset, with String and Object fields, which
         * read null when unset.
         */
        public static class UserInfoBean {

            private int id;
            private int userId;
            private int integralCount;
            private int userMessageVersion;
            /**
             * Held as a long like dailyLastAnswerTime; copying either into an int would lose any
             * value above 2147483647.
             */
            private long sysMessageGettime;
            private int voucherCount;
            private int messageCount;
            private long dailyLastAnswerTime;
            private int dailyContinuDays;
            private int dailyHighestDays;
            private int dailyTotleAnswerCount;
            private int dailyTotleCorrectAnswerCount;
            private int dailyHighestRanking;
            /**
             * Typed Object, like phoneModel and channelNumber, so any value can be stored here,
             * including a map or a list; callers must check the type and cast before use.
             */
            private Object examinationSet;
            private Object phoneModel;
            private Object channelNumber;
            private String appVersion;
            private int replyCount;
            private int musicAppreReplyCount;
            private int integralTotalCount;
            /**
             * An int with getIsExamAlert and setIsExamAlert, so under JavaBeans naming its
             * property name is isExamAlert, not examAlert. No method here turns it into a boolean.
             */
            private int isExamAlert;
            private int completeProgress;

            public int getId() {
                return id;
            }

            /**
             * Every setter in this class stores its argument as given with no range or sign check,
             * so negative or zero ids and counts are kept.
             */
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

            public long getDailyLastAnswerTime() {
                return dailyLastAnswerTime;
            }

            public void setDailyLastAnswerTime(long dailyLastAnswerTime) {
                this.dailyLastAnswerTime = dailyLastAnswerTime;
            }

            public int getDailyContinuDays() {
                return dailyContinuDays;
            }

            public void setDailyContinuDays(int dailyContinuDays) {
                this.dailyContinuDays = dailyContinuDays;
            }

            public int getDailyHighestDays() {
                return dailyHighestDays;
            }

            public void setDailyHighestDays(int dailyHighestDays) {
                this.dailyHighestDays = dailyHighestDays;
            }

            public int getDailyTotleAnswerCount() {
                return dailyTotleAnswerCount;
            }

            public void setDailyTotleAnswerCount(int dailyTotleAnswerCount) {
                this.dailyTotleAnswerCount = dailyTotleAnswerCount;
            }

            public int getDailyTotleCorrectAnswerCount() {
                return dailyTotleCorrectAnswerCount;
            }

            public void setDailyTotleCorrectAnswerCount(int dailyTotleCorrectAnswerCount) {
                this.dailyTotleCorrectAnswerCount = dailyTotleCorrectAnswerCount;
            }

            public int getDailyHighestRanking() {
                return dailyHighestRanking;
            }

            public void setDailyHighestRanking(int dailyHighestRanking) {
                this.dailyHighestRanking = dailyHighestRanking;
            }

            public Object getExaminationSet() {
                return examinationSet;
            }

            public void setExaminationSet(Object examinationSet) {
                this.examinationSet = examinationSet;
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

            public int getIsExamAlert() {
                return isExamAlert;
            }

            public void setIsExamAlert(int isExamAlert) {
                this.isExamAlert = isExamAlert;
            }

            public int getCompleteProgress() {
                return completeProgress;
            }

            /**
             * Any int is kept here; nothing in this class bounds completeProgress to a range.
             */
            public void setCompleteProgress(int completeProgress) {
                this.completeProgress = completeProgress;
            }
        }
    }
}

/*
 * Plain serializable holder for the daily task count, today's lottery flags, yesterday's number
 * and a nested UserInfo. Unlike ContributeUserInfo, it is not an ORM table, and it keeps
 * dailyTaskCount as an Integer.
 */
package com.synerel.fargao.project.mine.user;

import java.io.Serializable;

public class UserInfoGroup  implements Serializable{

    private Integer dailyTaskCount;//每日题目数

    private UserInfo	userInfo;//用的信息

    private Integer isHaveNum	;//今天是否已经抽过奖，1表示抽过，0表示未抽
    private Integer isWinner;//今天是否中奖1表示中奖了，0表示没有中奖

    private String yesterdayNum;//昨日微课中奖号码

    public Integer getDailyTaskCount() {
        return dailyTaskCount;
    }

    public void setDailyTaskCount(Integer dailyTaskCount) {
        this.dailyTaskCount = dailyTaskCount;
    }

    public int getIsHaveNum() {
        // Null is read as 0, so an absent flag counts as not drawn; the isWinner getter does the
        // same.
        return isHaveNum == null ? 0 : isHaveNum;
    }

    public void setIsHaveNum(int isHaveNum) {
        this.isHaveNum = isHaveNum;
    }

    public int getIsWinner() {
        return isWinner == null ? 0 : isWinner;
    }

    public void setIsWinner(int isWinner) {
        this.isWinner = isWinner;
    }

    public String getYesterdayNum() {
        return yesterdayNum;
    }

    public void setYesterdayNum(String yesterdayNum) {
        this.yesterdayNum = yesterdayNum;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}

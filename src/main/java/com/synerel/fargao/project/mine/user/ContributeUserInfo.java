/*
 * Persistable record mapped by LiteOrm to the ContributeUserInfo table. It holds the daily task
 * count, the lottery rule, today's lottery flags, yesterday's winning number and a nested
 * UserInfo, and it is the payload carried by ContributeUserInfoResponse.
 */
package com.synerel.fargao.project.mine.user;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table(value = "ContributeUserInfo")
public class ContributeUserInfo implements Serializable {

    private String dailyTaskCount;//每日题目数

    private String lotteryRule;//每日抽奖规则

    private UserInfo userInfo;//用的信息

    /**
     * Kept as a boxed Integer, so an absent value stays null; unlike UserInfoGroup's getters,
     * nothing here turns null into 0.
     */
    private Integer isHaveNum;//今天是否已经抽过奖，1表示抽过，0表示未抽
    private Integer isWinner;//今天是否中奖1表示中奖了，0表示没有中奖

    private String yesterdayNum;//昨日微课中奖号码

    /**
     * With AUTO_INCREMENT the ORM assigns this key when the row is saved, so the 0 held by a new
     * object is not a stored id.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long key;//此属性必须加，不然会报错，是对象的主键

    public String getDailyTaskCount() {
        return dailyTaskCount;
    }

    public void setDailyTaskCount(String dailyTaskCount) {
        this.dailyTaskCount = dailyTaskCount;
    }

    public String getLotteryRule() {
        return lotteryRule;
    }

    public void setLotteryRule(String lotteryRule) {
        this.lotteryRule = lotteryRule;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Integer getIsHaveNum() {
        return isHaveNum;
    }

    public void setIsHaveNum(Integer isHaveNum) {
        this.isHaveNum = isHaveNum;
    }

    public Integer getIsWinner() {
        return isWinner;
    }

    public void setIsWinner(Integer isWinner) {
        this.isWinner = isWinner;
    }

    public String getYesterdayNum() {
        return yesterdayNum;
    }

    public void setYesterdayNum(String yesterdayNum) {
        this.yesterdayNum = yesterdayNum;
    }
}

/*
 * One study exchange contact: a numeric type, the number to copy and an isFull flag. Both int
 * fields stay 0 when they are never set.
 */
package com.synerel.fargao.project.mine.user.userinfo.bean;

import java.io.Serializable;

/**
 * learningExchange/getAll：学习交流（群号、微信号）；isFull 为 0 表示未满
 */
public class StudyCommunication implements Serializable {

    private int type;
    private String number;
    private int isFull;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getIsFull() {
        return isFull;
    }

    public void setIsFull(int isFull) {
        this.isFull = isFull;
    }
}

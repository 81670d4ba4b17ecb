/*
 * Delegates the login check and the default avatar lookup to UserHelper.
 */
package com.synerel.fargao.project.wegit.util;

import android.content.Context;

import com.synerel.fargao.project.mine.user.UserHelper;

public class LoginUtil {

    /**
     * 需要登录的操作前调用：没有会话(未登录)时提示并打开登录页。
     *
     * @return true 表示未登录、已转去登录页, 调用方应停止当前操作; false 表示已登录
     */
    public static boolean isNotLogin(Context context) {
        return !UserHelper.isLogin(context);
    }

    /**
     * 按性别取默认头像
     */
    public static int getUserHearResId(String sex) {
        // The sex string is passed through unchanged; which values it accepts is up to UserHelper.
        return UserHelper.getUserHearResId(sex);
    }
}

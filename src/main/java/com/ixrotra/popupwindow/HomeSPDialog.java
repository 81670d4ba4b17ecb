/*
 * A VIP message dialog with a fixed title, a welcome built from the VIP_USER description, and
 * fixed body text.
 */
package com.ixrotra.popupwindow;

import android.content.Context;

import com.ixrotra.popupwindow.enums.UserVIPStateEnum;

/**
 * 电信SP VIP用户登录提示(首页查询VIP状态为VIP_USER时弹出)
 */
public class HomeSPDialog extends VIPMessageDialog {

    public HomeSPDialog(Context context) {
        super(context, "欢迎您, " + UserVIPStateEnum.VIP_USER.getDescribe(), "您已是VIP会员, 可以畅享VIP专属课程、题库和曲谱。");
    }
}

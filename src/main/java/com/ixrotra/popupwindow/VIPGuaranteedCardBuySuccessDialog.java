/*
 * Hands a fixed title and message to the base message dialog, which closes when its confirm view
 * is tapped.
 */
package com.ixrotra.popupwindow;

import android.content.Context;

/**
 * 保过卡购买成功提示(支付成功后回到首页时弹出)
 */
public class VIPGuaranteedCardBuySuccessDialog extends VIPMessageDialog {

    public VIPGuaranteedCardBuySuccessDialog(Context context) {
        super(context, "购买成功", "恭喜您成功购买保过卡!");
    }
}

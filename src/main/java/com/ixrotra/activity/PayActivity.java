/*
 * Fills BasePayActivity's order number, amount and name from the orderId, price and name extras;
 * all other payment behavior is inherited.
 */
package com.ixrotra.activity;

import android.content.Intent;

/**
 * 课程支付页(旧入口)：订单放在 orderId、price、name 里, 其余同 BasePayActivity。
 */
public class PayActivity extends BasePayActivity {

    @Override
    protected void readOrder(Intent intent) {
        // A missing extra leaves the field null.
        mOrderNum = intent.getStringExtra("orderId");
        mOrderSum = intent.getStringExtra("price");
        mOrderName = intent.getStringExtra("name");
    }
}

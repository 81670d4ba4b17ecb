package com.synerel.fargao.project.wegit.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import rx.Subscription;

/**
 * 描述：RxBus 事件 Activity 基类
 * 子类重写 subscribeEvents 订阅 RxBus 事件。订阅在 onCreate 建立, 页面在后台时仍能收到事件
 * (如支付结果), 在 onDestroy 取消。
 */
public abstract class RxBusActivity extends AppCompatActivity {

    private Subscription mSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSubscription = subscribeEvents();
    }

    @Override
    protected void onDestroy() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = null;
        super.onDestroy();
    }

    /**
     * 订阅事件
     *
     * @return 订阅, 不需要订阅时返回 null
     */
    protected Subscription subscribeEvents() {
        return null;
    }
}

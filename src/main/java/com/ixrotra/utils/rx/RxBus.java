/*
 * Process-wide event bus: getInstance hands out one RxBus, post pushes each event into a publish
 * subject, and toObservable exposes that same subject for subscribing; defaultSubscriber serves
 * subscribers that only need errors logged.
 */
package com.ixrotra.utils.rx;

import android.util.Log;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：post 发出的事件交给当时已订阅的每个订阅者, 订阅之前发出的事件不会补发。
 */
public class RxBus {

    private static final String TAG = "RxBus";

    private static volatile RxBus mInstance;

    private final Subject<Object, Object> mBus;

    private RxBus() {
        // Serialized, so posts from several threads reach subscribers one at a time.
        mBus = new SerializedSubject<>(PublishSubject.create());
    }

    public static RxBus getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads that both saw
        // null from making two buses.
        if (mInstance == null) {
            synchronized (RxBus.class) {
                if (mInstance == null) {
                    mInstance = new RxBus();
                }
            }
        }
        return mInstance;
    }

    /**
     * 发送事件
     */
    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * 事件流, 订阅者自行按类型筛选
     */
    public Observable<Object> toObservable() {
        return mBus;
    }

    /**
     * 默认订阅者：事件已在 doOnNext 中处理, 这里只记录错误。
     */
    public static Subscriber<Object> defaultSubscriber() {
        return new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "event handling failed", e);
            }

            @Override
            public void onNext(Object o) {
            }
        };
    }
}

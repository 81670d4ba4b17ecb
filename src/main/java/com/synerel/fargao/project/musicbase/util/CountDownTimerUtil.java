package com.synerel.fargao.project.musicbase.util;

import android.os.CountDownTimer;

/**
 * 乐器音乐 计时工具类
 */
public class CountDownTimerUtil extends CountDownTimer {
    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Both callbacks do nothing here. A subclass overrides them to react to ticks and to the end.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Turns milliseconds into HH:mm:ss and drops leftover milliseconds, so 3723500 gives 01:02:03.
     * Hours have no cap, so 100 hours prints as 100:00:00.
     */
    public String toClock(long time) {


        long mHour, mMin, mSecond;
        String mHourStr, mMinStr, mSecondStr;

        //设置当前的小时数 总毫秒数除以一个小时的毫秒数，向下取整
        mHour = time / (1000 * 3600);
        mMin = (time - mHour * 60 * 60 * 1000) / (1000 * 60);
        mSecond = (time - mHour * 60 * 60 * 1000 - mMin * 60 * 1000) / (1000);
        // After the subtractions above, seconds and minutes are already below 60 for non-negative
        // input. These two branches do not change the result.
        if (mSecond >= 60) {
            mSecond = mSecond % 60;
            mMin = mMin + (mSecond / 60);
        }
        if (mMin >= 60) {
            mMin = mMin % 60;
            mHour = mHour + (mMin / 60);
        }
        if (mHour < 10) {
            mHourStr = "0" + String.valueOf(mHour);
        } else {
            mHourStr = String.valueOf(mHour);
        }
        if (mMin < 10) {
            mMinStr = "0" + String.valueOf(mMin);
        } else {
            mMinStr = String.valueOf(mMin);
        }
        if (mSecond < 10) {
            mSecondStr = "0" + String.valueOf(mSecond);
        } else {
            mSecondStr = String.valueOf(mSecond);
        }
        return mHourStr + ":" + mMinStr + ":" + mSecondStr;
    }
}

/*
 * Runs fullscreen with an RGBA_8888 window and inspects every touch before any view sees it, to
 * finish the page on a quick rightward swipe. A move far enough to the right turns the event into
 * ACTION_CANCEL for the views below. The release then calls onGestureBack if the horizontal
 * velocity passes 700 px/s. Subclasses can switch the check off per event with isOnGestureBack, or
 * change what the swipe does by overriding onGestureBack.
 */
package com.synerel.fargao.project.music.widget.piano;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.synerel.fargao.project.wegit.ui.TCActivity;

public class PianoKeyBoardBaseActivity extends TCActivity {

    private int mTouchSlop;
    private int mMaximumVelocity;
    private MotionEvent mCurrentDownEvent;

    boolean isDrag = false;

    protected boolean mIsOnStopPlay = true;
    protected boolean mIsResumeRefresh = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        final ViewConfiguration configuration = ViewConfiguration.get(getApplicationContext());
        //判断滑动 临界值
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        //获取系统控制的最大的滑动速度
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Created lazily on the first checked event; it is recycled when a swipe ends or a gesture is
     * cancelled.
     */
    private VelocityTracker mVelocityTracker;
    //初速度的阀值
    private static final int FLING_MIN_VELOCITY = 700;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isOnGestureBack(ev)) {
            final int action = ev.getAction() & MotionEvent.ACTION_MASK;
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(ev);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (mCurrentDownEvent != null) {
                        mCurrentDownEvent.recycle();
                    }
                    //记录按下的事件
                    mCurrentDownEvent = MotionEvent.obtain(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mCurrentDownEvent == null) {
                        mCurrentDownEvent = MotionEvent.obtain(ev);
                    }
                    // Only rightward movement counts: gapx is signed, while the vertical gap is
                    // absolute and doubled. With a slop of 16 px, moving 60 right and 20 down
                    // passes (60 > 48 and 60 > 40); moving 60 right and 35 down does not.
                    float gapx = MotionEventCompat.getX(ev, 0) - mCurrentDownEvent.getX();
                    float gapy = Math.abs((MotionEventCompat.getY(ev, 0) - mCurrentDownEvent.getY())) * 2;
                    if (gapx > mTouchSlop * 3 && gapx > gapy) {
                        isDrag = true;
                        // The action is rewritten before super.dispatchTouchEvent, so children
                        // such as the piano keys see a cancel instead of a move.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (isDrag) {
                        //根据手势滑动的速度来决定是否关闭当前页面
                        VelocityTracker velocityTracker = mVelocityTracker;
                        //计算手指滑动的速度
                        velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                        // Units of 1000 give pixels per second, capped at the system maximum; a
                        // positive value means the finger moved right.
                        int initialVelocity = (int) velocityTracker.getXVelocity();

                        isDrag = false;
                        if (mVelocityTracker != null) {
                            mVelocityTracker.recycle();
                            mVelocityTracker = null;
                        }
                        // A slow drag that passes the slop only cancels the touch; it does not
                        // close the page.
                        if (initialVelocity > FLING_MIN_VELOCITY) {
                            onGestureBack();
                            // The release is delivered as a cancel too, so no view treats the end
                            // of the swipe as a tap.
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;

                    isDrag = false;
                    break;
            }

        }

        return super.dispatchTouchEvent(ev);
    }

    protected void onGestureBack() {
        finish();
    }

    /**
     * Returns true here, so the check runs on every event unless a subclass narrows it.
     */
    protected boolean isOnGestureBack(MotionEvent ev) {
        return true;
    }
}

/*
 * Takes over touches on this layout for a guided step and reports them through SlideListener.
 * onInterceptTouchEvent claims the gesture when a touch lands in mRectf or a mode flag is set, and
 * notes the region hit in mTiaoGuo. onTouchEvent then picks one of three paths: a region tap
 * (skillClick on release), a rightward slide (slide with the distance) or the normal click path
 * (click on release).
 */
package com.synerel.fargao.project.musicbase.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.synerel.fargao.project.wegit.util.LogUtil;

public class NoviceLinearLayout extends LinearLayout {

    /**
     * Held in this view's coordinates; touches inside it win over both mode flags, and null turns
     * the check off.
     */
    private RectF mRectf;

    private boolean mSlideTag;
    private boolean mClickTag;
    private boolean mTiaoGuo;
    private float x0;

    /*最小滑动距离*/
    private final int MinSlideLenhth = 10;
    private SlideListener slideListener;

    public NoviceLinearLayout(Context context) {
        super(context);
    }

    public NoviceLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoviceLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
        LogUtil.e("setOnSlideListener, mSlideTag=" + mSlideTag);
    }

    public void setSlideTag(boolean tag) {
        mSlideTag = tag;
    }

    public void setClickTag(boolean tag) {
        mClickTag = tag;
    }

    public void setRectF(RectF f) {
        mRectf = f;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtil.e("onInterceptTouchEvent=" + ev.getX() + ", " + ev.getY() + ",|  " + mRectf);
        // Reset on each down so a region hit from the last gesture does not send this one to
        // skillClick.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTiaoGuo = false;
        }
        // Once this returns true, later events of the gesture go straight to onTouchEvent, so the
        // region choice holds until release.
        if (mRectf != null && mRectf.contains(ev.getX(), ev.getY())) {
            mTiaoGuo = true;
            return true;
        }
        if ( mSlideTag || mClickTag) {
            LogUtil.e("onInterceptTouchEvent");
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(mTiaoGuo){
            int Action = event.getAction();
            switch (Action) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    if (slideListener != null) {
                        slideListener.skillClick();
                    }
                    break;
            }
            return true;
        }
        LogUtil.e("onTouchEvent=" + mSlideTag);
        if (mSlideTag) {
            int Action = event.getAction();
            float dis = 0;
            switch (Action) {
                case MotionEvent.ACTION_DOWN:
                    x0 = event.getX();
                    LogUtil.e("ACTION_DOWN=" + event.getX());
                    break;
                case MotionEvent.ACTION_MOVE:
                    LogUtil.e("滑动距离_move" + (event.getX() - x0));
                    break;
                case MotionEvent.ACTION_UP: {
                    dis = event.getX() - x0;
                    LogUtil.e("滑动距离" + dis);
                    //仅有效滑动才会返回
                    if (dis > 0 && dis >= MinSlideLenhth && slideListener != null) {
                        // One accepted slide ends slide mode, so the next gesture takes the click
                        // path.
                        mSlideTag = false;
                        slideListener.slide(dis);
                    }
                }
                break;
            }
            return true;
        } else {
            boolean handler = super.onTouchEvent(event);
            LogUtil.e("super onTouchEvent=" + handler + ", " + mClickTag);
            // In click mode every event is claimed even when super declines, which keeps the
            // gesture here so click fires on the up.
            if (handler || mClickTag) {
                if (event.getAction() == MotionEvent.ACTION_UP && slideListener != null) {
                    slideListener.click();
                }
                return true;
            }
            return handler;
        }
    }

    public interface SlideListener {
        void click();

        void skillClick();

        void slide(float distance);
    }

}

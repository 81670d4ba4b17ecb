/*
 * onTouchEvent turns the finger's position into an angle about the view's centre and adds each
 * change to two totals. mRotation is what onDraw turns the picture by, and mTurned is converted
 * into whole speed steps that update mSpeed and notify the listener. isAdd resets both totals from
 * a given speed. From the first touch until the finger lifts or the gesture is cancelled, the
 * parent is asked not to intercept.
 */
package com.synerel.fargao.project.music.widget.metronome;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 速度转盘: the picture turns with a finger dragged round its centre. Every DEGREES_PER_BPM of
 * turning clockwise adds one beat per minute, anticlockwise takes one away, and the listener hears
 * each new speed. isAdd sets the speed (and the turn) from outside and hands it on to the listener
 * as a turn does.
 */
public class TouchImageView extends ImageView {

    public interface SpeedChangeListener {
        void onSpeedChange(int speed);
    }

    private static final float DEGREES_PER_BPM = 3f;

    private SpeedChangeListener mSpeedChangeListener;
    /**
     * Starts at 60 bpm, so the dial is first drawn turned by 180 degrees.
     */
    private int mSpeed = 60;
    private float mRotation = mSpeed * DEGREES_PER_BPM;
    private float mLastAngle;
    /**
     * Turn not yet counted as a whole speed step; cleared on each new touch and by isAdd.
     */
    private float mTurned;

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpeedChangeListener(SpeedChangeListener listener) {
        mSpeedChangeListener = listener;
    }

    public void isAdd(int speed) {
        mSpeed = speed;
        mRotation = speed * DEGREES_PER_BPM;
        mTurned = 0;
        invalidate();
        if (mSpeedChangeListener != null) {
            mSpeedChangeListener.onSpeedChange(speed);
        }
    }

    private float angleOf(MotionEvent event) {
        // atan2 works in screen coordinates, where y grows downward, so the angle rises as the
        // finger moves clockwise, matching the clockwise positive rotation of canvas.rotate.
        return (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastAngle = angleOf(event);
                mTurned = 0;
                // Keeps a scrolling parent from taking over the drag once it has started.
                disallowParentIntercept(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float angle = angleOf(event);
                float delta = angle - mLastAngle;
                // 跨过±180度时取较短的方向
                if (delta > 180) {
                    delta -= 360;
                } else if (delta < -180) {
                    delta += 360;
                }
                mLastAngle = angle;
                mRotation += delta;
                mTurned += delta;
                // The cast truncates toward zero, so the remainder keeps its sign: an mTurned of
                // 7.5 gives 2 steps and keeps 1.5, while -4 gives -1 step and keeps -1.
                int steps = (int) (mTurned / DEGREES_PER_BPM);
                if (steps != 0) {
                    mTurned -= steps * DEGREES_PER_BPM;
                    mSpeed += steps;
                    if (mSpeedChangeListener != null) {
                        mSpeedChangeListener.onSpeedChange(mSpeed);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                disallowParentIntercept(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Rotating the canvas about the centre before super.onDraw turns the drawn picture without
        // changing the view's bounds; restore then undoes the rotation for later drawing.
        canvas.rotate(mRotation, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }

    private void disallowParentIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }
}

/*
 * Draws an on/off switch as a pill-shaped track with a white round knob, green with the knob at
 * the right end when opened and grey with it at the left otherwise. A finger lift goes through
 * performClick, which flips the state itself only when no listener is set; with one, the state
 * changes only when toggleSwitch or setOpened is called.
 */
package com.ixrotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关: a rounded track with a round knob, green with the knob on the right when open. A tap asks
 * the listener to turn it on or off; the listener decides by calling toggleSwitch. Without a
 * listener the tap turns it over directly.
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void toggleSwitch(boolean open) {
        setOpened(open);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // Runs any OnClickListener set on the view; with a state listener, the state is left
        // untouched here.
        super.performClick();
        if (listener == null) {
            setOpened(!opened);
        } else if (opened) {
            listener.toggleToOff(this);
        } else {
            listener.toggleToOn(this);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled switch declines the whole gesture.
            return false;
        }
        // Any lift counts as a tap, wherever the finger has moved; true is returned for every
        // action so that the up event arrives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The wanted size is 52 by 30 dp, which resolveSize keeps unless the parent sets an exact
        // or smaller limit: at density 2 that is 104 by 60.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // A corner radius of half the height makes the track ends semicircles.
        float radius = h / 2f;
        track.set(left, top, left + w, top + h);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(opened ? 0xFF4EBB5B : 0xFFD6D6D6);
        canvas.drawRoundRect(track, radius, radius, paint);

        // The knob is inset by 8% of the height: h = 60 gives radius 30, inset 4.8 and knob radius
        // 25.2, its centre one radius from the chosen end.
        float inset = h * 0.08f;
        float knobRadius = radius - inset;
        float cx = opened ? left + w - radius : left + radius;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }
}

/*
 * Draws a circular progress ring. setMax and setProgress keep progress within 0 to max and ask for
 * a redraw, and onDraw paints a full grey ring and then an orange arc sweeping progress/max of a
 * full turn.
 */
package com.ixrotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条: a grey ring with the done part drawn over it clockwise from the top.
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float roundWidth;
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        roundWidth = 4 * getResources().getDisplayMetrics().density;
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
        if (progress > max) {
            progress = max;
        }
        // postInvalidate rather than invalidate, so these setters may be called from a worker
        // thread.
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Kept between 0 and max.
     */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float half = roundWidth / 2f;
        // The ring fits the largest centred square, inset by half the stroke so the stroke is not
        // clipped: a 200 by 100 view with an 8 px stroke gives the oval (54, 4, 146, 96).
        float left = (getWidth() - size) / 2f + half;
        float top = (getHeight() - size) / 2f + half;
        oval.set(left, top, left + size - roundWidth, top + size - roundWidth);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(0xFFE5E5E5);
        canvas.drawArc(oval, 0, 360, false, paint);
        if (max > 0 && progress > 0) {
            paint.setColor(0xFFFF8A00);
            // It starts at -90 degrees, the top, and progress 25 of 100 sweeps 90 degrees to the
            // right; the max > 0 check avoids dividing by zero.
            canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        }
    }
}

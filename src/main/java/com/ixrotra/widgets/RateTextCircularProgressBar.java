/*
 * The frame builds its own two children and stacks them: a CircularProgressBar that fills it and a
 * TextView centred over it. Progress changes are meant to go through the outer setProgress. That
 * method clamps the value in the inner bar and then rewrites the label from the clamped value, so
 * ring and text stay in step. Calling setProgress on the bar returned by getCircularProgressBar
 * redraws the ring but leaves the label as it was.
 */
package com.ixrotra.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A ring that fills clockwise with the progress, and the progress as a percentage in its middle.
 */
public class RateTextCircularProgressBar extends FrameLayout {

    private final CircularProgressBar mCircularProgressBar;
    private final TextView mRateText;

    public RateTextCircularProgressBar(Context context) {
        this(context, null);
    }

    public RateTextCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCircularProgressBar = new CircularProgressBar(context);
        addView(mCircularProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRateText = new TextView(context);
        mRateText.setGravity(Gravity.CENTER);
        mRateText.setTextSize(12);
        mRateText.setTextColor(0xFF333333);
        addView(mRateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Writes the first "0%" label; without this call the TextView stays empty until the first
        // progress update.
        setProgress(0);
    }

    public void setMax(int max) {
        mCircularProgressBar.setMax(max);
        // Re-applies the current progress so it is clamped to the new max and the percentage is
        // recomputed; e.g. progress 80 with max lowered to 50 becomes 50 and shows 100%.
        setProgress(mCircularProgressBar.getProgress());
    }

    public void setProgress(int progress) {
        mCircularProgressBar.setProgress(progress);
        int max = mCircularProgressBar.getMax();
        // The long arithmetic avoids overflow before the division, and integer division floors, so
        // 1 of 3 shows 33%. A max of zero or below shows 0%.
        int rate = max > 0 ? (int) (100L * mCircularProgressBar.getProgress() / max) : 0;
        mRateText.setText(rate + "%");
    }

    public CircularProgressBar getCircularProgressBar() {
        return mCircularProgressBar;
    }

    public static class CircularProgressBar extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mOval = new RectF();
        private int mMax = 100;
        private int mProgress;
        /**
         * Stroke width in pixels; the default is 3 dp scaled by the screen density.
         */
        private float mCircleWidth;

        public CircularProgressBar(Context context) {
            super(context);
            mPaint.setStyle(Paint.Style.STROKE);
            mCircleWidth = 3 * getResources().getDisplayMetrics().density;
        }

        /**
         * Ring width in dp.
         */
        public void setCircleWidth(float width) {
            mCircleWidth = width * getResources().getDisplayMetrics().density;
            invalidate();
        }

        public void setMax(int max) {
            mMax = max;
            invalidate();
        }

        public int getMax() {
            return mMax;
        }

        public void setProgress(int progress) {
            // Clamps into 0..mMax using the max already set, so when both change, setMax should
            // come first.
            mProgress = Math.max(0, Math.min(progress, mMax));
            invalidate();
        }

        public int getProgress() {
            return mProgress;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The oval sits in the largest centred square, inset by half the stroke so the stroke
            // stays inside it; e.g. a 200x100 view with a 6 px ring gives an oval from (53,3) to
            // (147,97).
            float half = mCircleWidth / 2f;
            float size = Math.min(getWidth(), getHeight());
            float left = (getWidth() - size) / 2f + half;
            float top = (getHeight() - size) / 2f + half;
            mOval.set(left, top, left + size - mCircleWidth, top + size - mCircleWidth);
            mPaint.setStrokeWidth(mCircleWidth);
            mPaint.setColor(0xFFE0E0E0);
            // The full grey track is drawn first so the orange arc paints over it.
            canvas.drawArc(mOval, 0, 360, false, mPaint);
            // Skips the progress arc when there is nothing to sweep; the max check also guards the
            // division below.
            if (mMax > 0 && mProgress > 0) {
                mPaint.setColor(0xFFFF8A00);
                // Starts at -90 degrees (12 o'clock) and sweeps clockwise; e.g. 25 of 100 sweeps
                // 90 degrees, to 3 o'clock.
                canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mPaint);
            }
        }
    }
}

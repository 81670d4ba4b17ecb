// A small replacement for NumberPickerView (cn.carbswang), written for this project from its
// callers; no registry serves the library.
package cn.carbswang.android.numberpickerview.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel that shows a list of texts, the chosen one in the middle between its neighbours. The
 * value is the index of the chosen text. It turns by dragging or by smoothScrollToValue; the
 * listeners hear of each value passed while turning, of the value it settles on, and of the
 * scroll state (0 once it stands still).
 */
public class NumberPickerView extends View {

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    private static final int SCROLL_STATE_FLING = 2;
    /**
     * Fixed values here: three rows shown and 100 ms of animation per row. The library instead
     * takes its shown count and its looks from XML attributes.
     */
    private static final int SHOWN_ROWS = 3;
    private static final int MILLIS_PER_ROW = 100;

    private String[] mDisplayedValues = new String[0];
    /** The wheel's place in rows: the value is this rounded. */
    private float mPosition;
    private int mValue;
    private int mValueBeforeScroll;
    private int mScrollState = SCROLL_STATE_IDLE;
    private float mDownY;
    private float mDownPosition;
    private ValueAnimator mAnimator;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnScrollListener mOnScrollListener;
    private OnValueChangeListener mOnValueChangeListener;
    private OnValueChangeListenerInScrolling mOnValueChangeListenerInScrolling;

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        // The attributes reach only View; none of the library's own picker attributes are read
        // here.
        super(context, attrs);
    }

    public void refreshByNewDisplayedValues(String[] displayedValues) {
        stopAnimation();
        mDisplayedValues = displayedValues;
        mValue = Math.max(0, Math.min(mValue, displayedValues.length - 1));
        mPosition = mValue;
        invalidate();
    }

    public int getValue() {
        return mValue;
    }

    public void setValue(int value) {
        stopAnimation();
        mValue = value;
        mPosition = value;
        invalidate();
    }

    public void smoothScrollToValue(int value) {
        stopAnimation();
        setScrollState(SCROLL_STATE_FLING);
        final int target = Math.max(0, Math.min(value, mDisplayedValues.length - 1));
        mAnimator = ValueAnimator.ofFloat(mPosition, target);
        mAnimator.setDuration((long) (Math.max(1f, Math.abs(target - mPosition)) * MILLIS_PER_ROW));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled) {
                    moveTo(target);
                    settle();
                }
            }
        });
        mAnimator.start();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    public void setOnValueChangeListenerInScrolling(OnValueChangeListenerInScrolling listener) {
        mOnValueChangeListenerInScrolling = listener;
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /** Turns the wheel to position, telling of each value it passes. */
    private void moveTo(float position) {
        mPosition = Math.max(0, Math.min(position, mDisplayedValues.length - 1));
        int value = Math.round(mPosition);
        if (value != mValue) {
            int oldValue = mValue;
            mValue = value;
            if (mOnValueChangeListenerInScrolling != null) {
                mOnValueChangeListenerInScrolling.onValueChangeInScrolling(this, oldValue, value);
            }
        }
        invalidate();
    }

    private void settle() {
        mAnimator = null;
        setScrollState(SCROLL_STATE_IDLE);
        if (mValue != mValueBeforeScroll && mOnValueChangeListener != null) {
            mOnValueChangeListener.onValueChange(this, mValueBeforeScroll, mValue);
        }
    }

    private void setScrollState(int scrollState) {
        if (mScrollState != scrollState) {
            if (mScrollState == SCROLL_STATE_IDLE) { // a scroll starts: its change is told from this value
                mValueBeforeScroll = mValue;
            }
            mScrollState = scrollState;
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChange(this, scrollState);
            }
        }
    }

    private float rowHeight() {
        return Math.max(1, getHeight()) / (float) SHOWN_ROWS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDisplayedValues.length == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                mDownY = event.getY();
                mDownPosition = mPosition;
                return true;
            case MotionEvent.ACTION_MOVE:
                setScrollState(SCROLL_STATE_TOUCH_SCROLL);
                moveTo(mDownPosition - (event.getY() - mDownY) / rowHeight());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                smoothScrollToValue(Math.round(mPosition));
                return true;
            default:
                return true;
        }
    }

    /** Where the layout leaves its height to the wheel, it is SHOWN_ROWS rows of 48dp high. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wish = Math.round(SHOWN_ROWS * 48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wish, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = rowHeight();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(rowHeight * 0.5f);
        float middle = getHeight() / 2f;
        for (int i = Math.round(mPosition) - SHOWN_ROWS / 2 - 1; i <= Math.round(mPosition) + SHOWN_ROWS / 2 + 1; i++) {
            if (i < 0 || i >= mDisplayedValues.length) {
                continue;
            }
            float y = middle + (i - mPosition) * rowHeight;
            // Colours and text size are fixed here (black for the value, grey for the rest, half a
            // row high), where the library takes them from its attributes.
            mPaint.setColor(i == mValue ? Color.BLACK : Color.GRAY);
            canvas.drawText(mDisplayedValues[i], getWidth() / 2f, y - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    public interface OnScrollListener {
        void onScrollStateChange(NumberPickerView view, int scrollState);
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public interface OnValueChangeListenerInScrolling {
        void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal);
    }
}

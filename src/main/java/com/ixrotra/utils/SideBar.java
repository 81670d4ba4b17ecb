/*
 * Draws the 27 index letters evenly down the view and turns touches into letter choices.
 * dispatchTouchEvent maps the finger's height to a letter index, and when that index changes it
 * stores it in mChoose, calls the listener and shows the letter in the optional dialog TextView. A
 * lift or cancel clears the choice and hides the dialog. onDraw reads mChoose to paint the held
 * letter blue, which is why every touch ends with invalidate.
 */
package com.ixrotra.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 列表右侧的字母索引条：A 到 Z 和 #。手指按下或滑过某个字母时回调该字母,
 * 并在 setTextView 给的控件中放大显示, 抬起后隐藏。
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener mListener;

    /** 当前按住的字母下标, -1 为没有 */
    private int mChoose = -1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextView mTextDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float singleHeight = (float) getHeight() / LETTERS.length;
        // Each letter gets an equal slot, and the text size is 80% of the smaller of slot height
        // and width: a height of 540 and a width of 30 give slot 20 and size min(16, 24) = 16.
        mPaint.setTextSize(Math.min(singleHeight * 0.8f, width * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#3399ff") : Color.GRAY);
            float x = (width - mPaint.measureText(LETTERS[i])) / 2;
            // The baseline is the slot bottom raised by half the spare room: slot 0 with slot 20
            // and text 16 gets y = 20 - 2 = 18.
            float y = singleHeight * (i + 1) - (singleHeight - mPaint.getTextSize()) / 2;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The same mapping in reverse: y = 105 on a 540-high bar gives 105 / 540 * 27 = 5.25,
        // truncated to 5, the letter F; truncation toward zero also gives 0 just above the top.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != mChoose && index >= 0 && index < LETTERS.length) {
            mChoose = index;
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        return true;
    }
}

/*
 * Draws a horizontal slider: a fixed background bitmap with a button bitmap shifted by a Matrix,
 * where mXDown tracks the button's center in view pixels. Taps, drags and the four step methods
 * move the matrix by a translation and keep half a button width between the center and each edge.
 * They then redraw and report (background width, button width, translation) to the OnMoveListener,
 * so another view can scroll in step.
 */
package com.synerel.fargao.project.music.widget.piano;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.synerel.fargao.project.wegit.util.LogUtil;
import com.synerel.fargao.project.widget.CustomViewHelper;
import com.ixrotra.R;

public class PianoKeyboardSlideView extends View {

    private static final String TAG = "PianoKeyboardSlideView";

    private Context mContext;

    private Bitmap mPianoSlideBackground;
    private Bitmap mPianoSlide;

    private Matrix mMatrix;

    /**
     * Current button center in view x, starting at the middle of the background; each move is
     * measured from it.
     */
    private float mXDown = 0;

    private float mBackgroundWidth;

    private OnMoveListener mOnMoveListener;

    private float btnCenter = 0;
    private float btnLeftWidth = 0;
    private float btnWidth = 0;


    interface OnMoveListener {
        void onMove(float x, float y, float translation);
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        mOnMoveListener = onMoveListener;
    }


    public PianoKeyboardSlideView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PianoKeyboardSlideView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        init();
    }

    public PianoKeyboardSlideView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        mContext = context;
        init();
    }

    private void init() {
        mPianoSlideBackground = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_piano_slide_background);
        mPianoSlide = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_piano_slide);
        mMatrix = new Matrix();
        btnCenter = mPianoSlide.getWidth() / 2f;
        // The button spans 10 of 52 equal parts of the background. A 520-pixel background gives
        // btnWidth 100 and btnLeftWidth 50, which is the smallest gap kept between the center and
        // either edge.
        btnWidth = mPianoSlideBackground.getWidth() / 52f * 10f;
        btnLeftWidth = btnWidth / 2f;
        mBackgroundWidth = mPianoSlideBackground.getWidth();
        // The button bitmap starts shifted left by (btnCenter - btnLeftWidth / 2) / 2; later moves
        // only add to this matrix and never reset it.
        mMatrix.postTranslate(-((btnCenter - btnLeftWidth / 2f) / 2f), 0);
        mXDown = mPianoSlideBackground.getWidth() / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The wanted size is the background bitmap plus padding; the helper's two results become
        // the measured width and height.
        int[] piano = CustomViewHelper.onMeasure(widthMeasureSpec, heightMeasureSpec,
                mPianoSlideBackground.getWidth() + getPaddingLeft() + getPaddingRight(),
                mPianoSlideBackground.getHeight() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(piano[0], piano[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.drawBitmap(mPianoSlideBackground, 0, 0, null);
        canvas.drawBitmap(mPianoSlide, mMatrix, null);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float translation = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A tap jumps the button so its center lands under the finger, clamped at the
                // edges. With btnLeftWidth 50 and mXDown 260, a tap at x 20 gives translation
                // -240, corrected by 30 to -210, and mXDown becomes 50.
                translation = event.getX() - mXDown;
                if (event.getX() - btnLeftWidth <= 0) {
                    translation -= (event.getX() - btnLeftWidth);
                    mXDown = event.getX() - (event.getX() - btnLeftWidth);
                } else if (event.getX() + btnLeftWidth >= getWidth()) {
                    translation -= (event.getX() + btnLeftWidth - getWidth());
                    mXDown = event.getX() - (event.getX() + btnLeftWidth - getWidth());
                } else {
                    mXDown = event.getX();
                }
                mMatrix.postTranslate(translation, 0);
                invalidate();
                if (mOnMoveListener != null) {
                    mOnMoveListener.onMove(mBackgroundWidth, btnWidth, translation);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Near either edge the button stays put and mXDown is unchanged; the listener gets
                // minus or plus the full view width instead.
                if (event.getX() - btnLeftWidth <= 0) {
                    if (mOnMoveListener != null) {
                        mOnMoveListener.onMove(mBackgroundWidth, btnWidth, -getWidth());
                    }
                } else if (event.getX() + btnLeftWidth >= getWidth()) {
                    if (mOnMoveListener != null) {
                        mOnMoveListener.onMove(mBackgroundWidth, btnWidth, getWidth());
                    }
                } else {
                    LogUtil.i(TAG, "\n in view x: " + event.getX());
                    // Inside the allowed band, the button follows the finger by the distance moved
                    // since the last event, and then mXDown catches up.
                    mMatrix.postTranslate(event.getX() - mXDown, 0);
                    invalidate();
                    if (mOnMoveListener != null) {
                        mOnMoveListener.onMove(mBackgroundWidth, btnWidth, event.getX() - mXDown);
                    }
                    mXDown = event.getX();
                }
                break;
            default:
                break;

        }
        // Returning true for DOWN is what makes the view receive the MOVE events that follow.
        return true;
    }

    public void translationShortDistanceLeft() {
        // A short step is one 52nd of the view width; a long step is one full button width.
        arrivedBorder(-(getWidth() / 52f));
    }

    public void translationShortDistanceRight() {
        arrivedBorder(getWidth() / 52f);
    }

    public void translationLongDistanceLeft() {
        arrivedBorder(-(btnLeftWidth * 2));
    }

    public void translationLongDistanceRight() {
        arrivedBorder(btnLeftWidth * 2);
    }

    /**
     * Shifts the center by translation, then pulls it back inside [btnLeftWidth, width -
     * btnLeftWidth] and cuts translation by the same overshoot. With width 520, mXDown 60 and a
     * long left step of -100, mXDown would be -40, so translation becomes -10 and mXDown 50.
     */
    private void arrivedBorder(float translation) {
        mXDown += translation;
        if (mXDown - btnLeftWidth < 0) {
            translation -= (mXDown - btnLeftWidth);
            mXDown -= (mXDown - btnLeftWidth);
        } else if (mXDown + btnLeftWidth > getWidth()) {
            translation -= (mXDown + btnLeftWidth - getWidth());
            mXDown -= (mXDown + btnLeftWidth - getWidth());
        }
        mMatrix.postTranslate(translation, 0);
        invalidate();

        if (mOnMoveListener != null) {
            mOnMoveListener.onMove(mBackgroundWidth, btnWidth, translation);
        }
    }

    private boolean arrivedBorder(MotionEvent event) {
        return (event.getX() - btnLeftWidth <= 0) || (event.getX() + btnLeftWidth >= getWidth());

    }

}

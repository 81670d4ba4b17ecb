/*
 * Draws a gear bitmap through a Matrix and turns it as one finger drags around the view centre. A
 * down event records the touch point. Each move event adds to the matrix the angle swept about the
 * centre since the last point, then asks for a redraw. onDraw paints the gear with that
 * accumulated matrix. The measured size is the gear bitmap plus padding. The background bitmap is
 * decoded but only recycled in release(), which frees both bitmaps.
 */
package com.synerel.fargao.project.music.widget.metronome;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.google.common.base.Preconditions;
import com.synerel.fargao.project.wegit.util.LogUtil;
import com.synerel.fargao.project.widget.CustomViewHelper;
import com.ixrotra.R;

public class MetronomeRotateView extends ImageView {
    private static final String TAG = "MetronomeRotateView";


    /**
     * These initializers run after the ImageView super constructor returns, so getResources() is
     * already usable here.
     */
    private Bitmap mRotateGear = BitmapFactory.decodeResource(getResources(), R.drawable.ic_metronome_rotate_gear, new BitmapFactory.Options());
    private Bitmap mBackGround = BitmapFactory.decodeResource(getResources(), R.drawable.ic_metronome_rotate_background, new BitmapFactory.Options());
    /**
     * This matrix is never reset, so the gear keeps every rotation the view has been given. pointF
     * holds the last touch point used to measure the next increment.
     */
    private Matrix mMatrix = new Matrix();
    private PointF pointF = new PointF();

    public MetronomeRotateView(Context context) {
        super(context);
        initView();
    }

    public MetronomeRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MetronomeRotateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MetronomeRotateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The desired size is the gear's pixel size plus padding on each side. CustomViewHelper
        // returns it as [width, height] for setMeasuredDimension.
        int[] measuredParams = CustomViewHelper.onMeasure(widthMeasureSpec, heightMeasureSpec,
                mRotateGear.getWidth() + getPaddingLeft() + getPaddingRight(), mRotateGear.getHeight() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(measuredParams[0], measuredParams[1]);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        canvas.drawBitmap(mRotateGear, mMatrix, null);
        canvas.restore();
    }

    /**
     * Both bitmaps are recycled, so onDraw must not run again afterwards. Call this only once the
     * view is no longer shown.
     */
    public void release() {
        Preconditions.checkNotNull(mRotateGear);
        Preconditions.checkNotNull(mBackGround);
        mRotateGear.recycle();
        mBackGround.recycle();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            LogUtil.d(TAG, "MotionEvent.ACTION_MOVE");
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // The delta is the difference of the two touch angles about the centre. Example: with
            // the centre at (100,100), moving from (200,100) at 0° to (100,200) at 90° gives delta
            // 90, clockwise on screen because y points down. Crossing the ±180° seam gives about
            // ±358°, which leaves the same orientation as a 2° step.
            float delta = (float) Math.toDegrees(Math.atan2(event.getY() - cy, event.getX() - cx)
                    - Math.atan2(pointF.y - cy, pointF.x - cx));
            mMatrix.postRotate(delta, getWidth()/2, getHeight()/2);
            // Storing the new point makes the next move add only its own increment.
            pointF.set(event.getX(), event.getY());
            invalidate();
        }else if (event.getAction() == MotionEvent.ACTION_UP){
            LogUtil.d(TAG, "MotionEvent.ACTION_UP");
        }else if (event.getAction() == MotionEvent.ACTION_DOWN){
            LogUtil.d(TAG, "MotionEvent.ACTION_DOWN");
            pointF.set(event.getX(), event.getY());
        }

        // Returning true for every action keeps the view receiving the rest of the gesture's move
        // events.
        return true;
    }



    /**
     * Gives the distance between pointers 0 and 1. The event must carry at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** 计算两个手指间的中间点 */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Gives the angle of the line from pointer 1 to pointer 0, in degrees between -180 and 180.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    private void initView(){

    }


}

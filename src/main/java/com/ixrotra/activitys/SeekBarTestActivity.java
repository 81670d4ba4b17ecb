/*
 * Turns an image button into a rotary knob. While a finger drags inside the button's circular
 * area, onTouch measures the angle of the touch around the centre and adds each step's change to a
 * running total. It then redraws the button image rotated by that total through an image matrix.
 * Two extra handlers animate a second image to fixed rotations.
 */
package com.ixrotra.activitys;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ixrotra.R;
import com.ixrotra.utils.MyLog;

public class SeekBarTestActivity extends AppCompatActivity implements Animator.AnimatorListener,View.OnTouchListener{

    private ImageButton btn;
    private ImageView img2;
    private ObjectAnimator animator;
    //累计旋转弧度
    private double total;
    //半径
    private double radio;
    //上一次触摸位置的弧度
    private double second;
    private double first;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_bar_test);
        btn = (ImageButton) findViewById(R.id.btn);
        btn.setOnTouchListener(this);
        img2 = (ImageView) findViewById(R.id.img2);
        btn.getX();
        btn.getY();
        btn.getLeft();


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // Clearing second marks that no previous angle exists, so the next drag starts
                // measuring again instead of jumping from the old position.
                second=0;
                break;
            case MotionEvent.ACTION_MOVE:
                double right = v.getRight();
                double left = v.getLeft();
                double bottom = v.getBottom();
                double top = v.getTop();
                //半径
                 radio = (right - left) / 2;
                //圆心的X轴
                double y0 = left + radio;
                //圆心Y轴
                double x0 = top+ radio;
                // Touch coordinates are relative to the view, so adding left and top moves them
                // into the parent's frame, where the centre was computed.
                double x1 = left + event.getX();
                double y1 =top + event.getY();
                //触摸点到圆心距离的平方
                double d = Math.pow(y0 - x1, 2) + Math.pow(x0 - y1, 2);
                // Only touches strictly inside the circle of radius radio turn the knob; moves
                // outside it are ignored.
                boolean b = d < radio * radio;
                if(b){
                    double v2 = Math.sqrt((x1 - y0) * (x1 - y0) + (y1 - x0) * (y1 - x0));
                    double v1 = (y1 - x0)/v2;
                    // The arcsine of the vertical offset over the distance gives an angle between
                    // -π/2 and π/2 radians. That angle cannot tell the left side from the right,
                    // which is why the sign is flipped below.
                    double asin = Math.asin(v1);
                    // A zero angle also serves as the marker for no previous sample, so the first
                    // move after a release only records the angle.
                    if (second==0){
                        second=asin;
                    }else {
                        //圆心左侧时旋转方向取反
                        if ((x1-y0)>=0){
                            // For example, on the right side, moving from asin 0.1 to 0.3 adds 0.2
                            // radians, about 11.5 degrees.
                            total+=(asin-second);
                        }else if ((x1-y0)<0){
                            total-=(asin-second);
                        }
                        //触摸位置的弧度
                        MyLog.d("TTT","弧度==="+asin+"==="+"second=="+second+"返回小于中心的"+"total=="+total);
                        double v3 = Math.toDegrees(total);
                        // A fresh matrix rotated by the whole accumulated angle around the
                        // button's centre replaces the old one, so each move redraws the full turn
                        // rather than adding only the step.
                        Matrix matrix = new Matrix();
                        btn.setScaleType(ImageView.ScaleType.MATRIX);
                        matrix.postRotate((float)v3, btn.getWidth() / 2f, btn.getHeight() / 2f);
                        btn.setImageMatrix(matrix);
                        second=asin;
                    }

                }
                break;
        }


        // Returning false lets the button's own touch handling still receive each event.
        return false;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.animator.start();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    public void btnss(View view) {
        // Animates img2's rotation property from its current value to the given absolute angle in
        // degrees.
        ObjectAnimator animator = ObjectAnimator.ofFloat(img2, "rotation", 114.59156f);
        animator.start();
    }
    public void btnss2(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(img2, "rotation", 229.18312f);
        animator.start();
    }

}

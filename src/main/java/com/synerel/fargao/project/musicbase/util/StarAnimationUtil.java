/*
 * Builds one property animation that pulses a view's scale and rocks its rotation together in
 * one-second cycles; tada is shake with factor 1.
 */
package com.synerel.fargao.project.musicbase.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * 星星、礼盒等图标的抖动动画。返回的动画默认无限重复, 调用方可改重复次数后 start。
 */
public class StarAnimationUtil {

    /**
     * 放大并左右摇摆
     *
     * @param shakeFactor 摇摆幅度, 越大角度越大
     */
    public static ObjectAnimator shake(View view, float shakeFactor) {
        // Scale shrinks to 0.9 in the first fifth of the cycle, grows to 1.1 by 30%, holds there
        // until 90%, then settles back to 1, so each repeat starts and ends at normal size.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f));
        // Uses the same keyframes as scaleX, so the view grows and shrinks evenly without
        // stretching.
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f));
        // Rotation swings between -3 and +3 degrees times shakeFactor at each tenth of the cycle
        // and ends at 0. For example, factor 2 swings between -6 and 6 degrees.
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -3f * shakeFactor),
                Keyframe.ofFloat(.2f, -3f * shakeFactor),
                Keyframe.ofFloat(.3f, 3f * shakeFactor),
                Keyframe.ofFloat(.4f, -3f * shakeFactor),
                Keyframe.ofFloat(.5f, 3f * shakeFactor),
                Keyframe.ofFloat(.6f, -3f * shakeFactor),
                Keyframe.ofFloat(.7f, 3f * shakeFactor),
                Keyframe.ofFloat(.8f, -3f * shakeFactor),
                Keyframe.ofFloat(.9f, 3f * shakeFactor),
                Keyframe.ofFloat(1f, 0f));
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate);
        // Duration is per cycle in milliseconds. With infinite repeats, the shake runs until the
        // caller cancels it or lowers the repeat count.
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    /**
     * 中等幅度的摇摆
     */
    public static ObjectAnimator tada(View view) {
        return shake(view, 1f);
    }
}

/*
 * Draws a small audio-level indicator of four thin vertical bars inside a caller-supplied
 * LinearLayout. Each bar is either held at a fixed fraction of a 30dp height or scaled up and down
 * on a loop. initAudioAnimation builds the still bars. initAudioAnimationStart builds the bars and
 * then calls startObjectAnimator, which uses initView to reset each bar to full height and attach
 * a looping scaleY animator. Bar views and animators are shared through mViews and mAnimators, so
 * the build methods must run before start, stop or clear.
 */
package com.synerel.fargao.project.accompaniment.wegit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.gaoyuan.gylibrary.widget.nim.common.util.sys.ScreenUtil;
import com.ixrotra.R;
import com.ixrotra.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class AudioAnimationView {

    private static final String TAG = "AudioAnimationView";
    private LinearLayout mLlAudioAnimation;
    /**
     * Collects every animator made by createObjectAnimator; the start, stop and isRunning methods
     * all iterate this list in insertion order.
     */
    private List<ObjectAnimator> mAnimators = new ArrayList<>();
    /**
     * Replaced by a fresh list of exactly four bars on each call to initAudioAnimation or
     * initAudioAnimationStart.
     */
    private List<View> mViews;
    private Context mContext;

    public AudioAnimationView(Context context) {
        mContext = context;
    }

    /**
     * Reads indices 0 to 3, so a non-empty list needs at least four views. Each animator starts
     * and ends at the same ratio that initViewDefault uses for that bar, so switching from the
     * still frame to the animation does not jump.
     */
    public void initView(List<View> views) {

        if (views == null || views.isEmpty()) {
            return;
        }
        createObjectAnimator(views.get(0), new float[]{0.4f, 0.8f, 0.4f});
        createObjectAnimator(views.get(1), new float[]{0.8f, 0.4f, 0.8f});
        createObjectAnimator(views.get(2), new float[]{0.5f, 1, 0.5f});
        createObjectAnimator(views.get(3), new float[]{0.7f, 0.35f, 0.7f});

    }

    /**
     * Gives each bar a fixed share of 30dp: if dip2px returns 90px for 30dp, the heights are 36,
     * 72, 45 and 63px.
     */
    private void initViewDefault() {
        for (int i = 0; i < mViews.size(); i++) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViews.get(i).getLayoutParams();
            if (i == 0) {
                layoutParams.height = (int) (DisplayUtil.dip2px(mContext, 30) * 0.4);
            } else if (i == 1) {
                layoutParams.height = (int) (DisplayUtil.dip2px(mContext, 30) * 0.8);
            } else if (i == 2) {
                layoutParams.height = (int) (DisplayUtil.dip2px(mContext, 30) * 0.5);
            } else if (i == 3) {
                layoutParams.height = (int) (DisplayUtil.dip2px(mContext, 30) * 0.7);
            }
            mViews.get(i).setLayoutParams(layoutParams);
            // A pivot at the bottom-left keeps the bars anchored to the bottom edge, matching the
            // container's bottom gravity.
            mViews.get(i).setPivotX(0);
            mViews.get(i).setPivotY(layoutParams.height);
        }
    }

    private void initHeight(View view) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // The animated bars use the full 30dp height, and scaleY then shrinks them toward the
        // bottom pivot.
        layoutParams.height = DisplayUtil.dip2px(mContext, 30);
        view.setLayoutParams(layoutParams);
        view.setPivotX(0);
        view.setPivotY(layoutParams.height);
    }

    /**
     * Each cycle lasts 700 ms and walks through the given scale array. For example, the first bar
     * goes from 0.4 to 0.8 and back to 0.4 of its full height.
     */
    private void createObjectAnimator(View view, float[] value) {
        initHeight(view);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleY", value)
                .setDuration(700);
        animator.addListener(new AnimatorListener());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.INFINITE);
        mAnimators.add(animator);
    }

    public void initAudioAnimation(LinearLayout linearLayout) {
        linearLayout.removeAllViews();
        mViews = new ArrayList<>();
        // getChildAt(i) returns the bar just added because removeAllViews emptied the container
        // first.
        for (int i = 0; i < 4; i++) {
            createAudioImage(linearLayout);
            mViews.add(linearLayout.getChildAt(i));
        }
        initViewDefault();
    }

    public void initAudioAnimationStart(LinearLayout linearLayout) {
        linearLayout.removeAllViews();
        mViews = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            createAudioImage(linearLayout);
            mViews.add(linearLayout.getChildAt(i));
        }
        startObjectAnimator();
    }


    private View createAudioImage(LinearLayout linearLayout) {
        mLlAudioAnimation = linearLayout;
        mLlAudioAnimation.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        // This cast requires the container to sit inside a RelativeLayout; the container is then
        // fixed at 30dp tall.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        params.height = ScreenUtil.dip2px(30);
        View view = new View(mContext);
        mLlAudioAnimation.addView(view);
        // After addView, the LinearLayout has given the child LinearLayout.LayoutParams, which is
        // why this cast holds.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = DisplayUtil.dip2px(mContext, 2);
        layoutParams.height = DisplayUtil.dip2px(mContext, 30);
        // The 15 right margin is raw pixels, while the width and height are converted from dp.
        layoutParams.setMargins(0, 0, 15, 0);
        view.setLayoutParams(layoutParams);
        view.setBackgroundResource(R.drawable.background_audio_animation_view);
        return view;
    }

    public void stopObjectAnimator() {
        if (mAnimators == null || mAnimators.isEmpty()) {
            return;
        }
        // Cancels animators in list order and leaves the loop at the first one that is not
        // running.
        for (ObjectAnimator animator : mAnimators) {
            if (!animator.isRunning()) {
                break;
            }
            animator.cancel();
        }
    }

    /**
     * Calls initView first, which appends four new animators for the current bars. Starting then
     * proceeds in list order and halts at the first animator that is already running.
     */
    public void startObjectAnimator() {
        initView(mViews);
        if (mAnimators == null || mAnimators.isEmpty()) {
            return;
        }
        for (ObjectAnimator animator : mAnimators) {
            if (animator.isRunning()) {
                break;
            }
            animator.start();
        }
    }

    public boolean isRunning() {
        if (mAnimators == null || mAnimators.isEmpty()) {
            return false;
        }
        for (ObjectAnimator animator : mAnimators) {
            if (animator.isRunning()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cancels animators before clearing view animations, then removes the bars from the container
     * last recorded by createAudioImage.
     */
    public void clearAnimation() {
        stopObjectAnimator();
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (View view : mViews) {
            view.clearAnimation();
        }
        mLlAudioAnimation.removeAllViews();
    }


    private class AnimatorListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationRepeat(Animator animation) {
            super.onAnimationRepeat(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
        }
    }
}

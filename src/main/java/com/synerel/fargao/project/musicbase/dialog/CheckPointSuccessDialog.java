/*
 * Shows a centered success dialog with name, elapsed time, energy and up to three stars, then
 * animates the earned stars with a sound for each. The constructor checks the star RadioButtons
 * for the score and posts one of three runnables to handler 100 ms later. Each runnable shakes the
 * first star and, through end-of-animation listeners, chains to the next, so the stars shake one
 * after another rather than together. Only the close view is wired; it calls the listener, which
 * must already be set.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.synerel.fargao.project.musicbase.util.StarAnimationUtil;
import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

import java.util.HashMap;
import java.util.Map;

public class CheckPointSuccessDialog extends Dialog implements View.OnClickListener {

    private OnButtonClickListener onButtonClickListener;
    @BindView(R.id.rb_star_first)
    RadioButton rbStarFirst;
    @BindView(R.id.rb_star_second)
    RadioButton rbStarSecond;
    @BindView(R.id.rb_star_third)
    RadioButton rbStarThird;
    @BindView(R.id.tv_name)
    ArtTextView tvName;
    @BindView(R.id.tv_time)
    ArtTextView tvTime;
    @BindView(R.id.tv_add_energy)
    ArtTextView tvAddEnergy;

    public CheckPointSuccessDialog(Context context, String name, String time, int star, String energy) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.layout_dialog_checkpoint_sucess);
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        mContext = context;

        // Filled in the constructor, before any posted runnable can read the star sounds from it.
        soundPoolMap = new HashMap<>();
        // keys: 1 = key press, 8 = dialog, 5/6/7 = first/second/third star
        soundPoolMap.put(1, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_PRESS_KEY));
        soundPoolMap.put(8, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_DIALOG));
        soundPoolMap.put(5, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_STAR_FIRST));
        soundPoolMap.put(6, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_STAR_SECOND));
        soundPoolMap.put(7, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_STAR_THIRD));

        tvName.setText(name);
        tvTime.setText("用时"+time);

        // Score ranges: 1 to 60 gives one star, 61 to 99 two, exactly 100 three, 0 none. For
        // example 75 fails the first test and passes the second, so two stars are checked and
        // update_thread_2 is posted. Values below 0 or above 100 match no branch, leaving the
        // stars as the layout sets them and posting nothing.
        if (star <= 60 && star > 0){
            rbStarFirst.setChecked(true);
            // handler and the runnables are field initializers, which run after super() and before
            // this constructor body, so they are non-null here.
            handler.postDelayed(update_thread_1,100);
        }else if (star < 100 && star > 60){
            rbStarFirst.setChecked(true);
            rbStarSecond.setChecked(true);
            handler.postDelayed(update_thread_2,100);
        }else if (star == 100){
            rbStarFirst.setChecked(true);
            rbStarSecond.setChecked(true);
            rbStarThird.setChecked(true);
            handler.postDelayed(update_thread_3,100);
        }else if (star == 0){
            rbStarFirst.setChecked(false);
            rbStarSecond.setChecked(false);
            rbStarThird.setChecked(false);
        }
        tvAddEnergy.setText("体力+".concat(energy));
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);

    }

    /**
     * One-star animation: plays key 5 when sound is on and shakes the first star once.
     */
    private Runnable update_thread_1 = new Runnable () {
        @Override
        public void run () {
            if (SoundUtil.SOUND_SWITCH == 1){
                SoundPoolModule.playSound(soundPoolMap.get(5));
            }

            //修改动画效果.
            ObjectAnimator animator = StarAnimationUtil.shake(rbStarFirst,3.0f);
            // A repeat count of 0 makes the animator play once, overriding whatever
            // StarAnimationUtil.shake set.
            animator.setRepeatCount(0);
            //开启动画.
            animator.start();
        }
    };
    /**
     * Two-star animation: the second sound and shake start only from the first animator's end
     * callback.
     */
    private Runnable update_thread_2 = new Runnable () {
        @Override
        public void run () {
            if (SoundUtil.SOUND_SWITCH == 1){
                SoundPoolModule.playSound(soundPoolMap.get(5));
            }

            ObjectAnimator animator = StarAnimationUtil.shake(rbStarFirst,3.0f);
            animator.setRepeatCount(0);
            animator.start();
            // The listener is added just after start(), which still catches the end because the
            // animation finishes on a later frame.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (SoundUtil.SOUND_SWITCH == 1){
                        SoundPoolModule.playSound(soundPoolMap.get(6));
                    }

                    ObjectAnimator animatorSecond = StarAnimationUtil.shake(rbStarSecond,3.0f);
                    animatorSecond.setRepeatCount(0);
                    //开启动画.
                    animatorSecond.start();
                }
            });

        }
    };
    /**
     * Three-star animation: a second nested end listener makes the third star (key 7) follow the
     * second, so the order is first, second, third.
     */
    private Runnable update_thread_3 = new Runnable () {
        @Override
        public void run () {
            if (SoundUtil.SOUND_SWITCH == 1){
                SoundPoolModule.playSound(soundPoolMap.get(5));
            }

            ObjectAnimator animator = StarAnimationUtil.shake(rbStarFirst,3.0f);
            animator.setRepeatCount(0);
            //开启动画.
            animator.start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (SoundUtil.SOUND_SWITCH == 1){
                        SoundPoolModule.playSound(soundPoolMap.get(6));
                    }

                    ObjectAnimator animatorSecond = StarAnimationUtil.shake(rbStarSecond,3.0f);
                    animatorSecond.setRepeatCount(0);
                    //开启动画.
                    animatorSecond.start();
                    animatorSecond.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (SoundUtil.SOUND_SWITCH == 1){
                                SoundPoolModule.playSound(soundPoolMap.get(7));
                            }
                            ObjectAnimator animatorThird = StarAnimationUtil.shake(rbStarThird,3.0f);
                            animatorThird.setRepeatCount(0);
                            animatorThird.start();
                        }
                    });
                }
            });
        }
    };

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    private Map<Integer, Integer> soundPoolMap;
    private Context mContext;
    /**
     * Plays key 1 when sound is on, then calls close; onClick never dismisses the dialog itself.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_dialog_close:
                if (SoundUtil.SOUND_SWITCH == 1){
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                onButtonClickListener.close();
                break;
        }
    }

    /**
     * Created with no Looper argument, so it posts to the constructing thread, which must have a
     * Looper.
     */
    private Handler handler = new Handler();
    public interface OnButtonClickListener{
        void close();
    }
}

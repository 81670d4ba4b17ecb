/*
 * Shows a challenge-failure dialog with a name and a time, binds its views through ButterKnife,
 * and routes its two controls to a listener. The close icon and the try-again icon each play the
 * same key-press sound when the global sound switch is on. They then call close or challengeAgain
 * respectively. Neither tap dismisses the dialog itself; the listener decides.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

/**
 * 挑战失败的提示
 */

public class ChallengeFailureDialog extends Dialog implements View.OnClickListener {

    /**
     * Loaded once in the constructor, so every tap reuses the same sound id instead of looking it
     * up again.
     */
    private final int soundPressKeyId;
    @BindView(R.id.iv_star_light_first)
    ImageView ivStarLightFirst;
    @BindView(R.id.iv_star_light_second)
    ImageView ivStarLightSecond;
    @BindView(R.id.iv_star_light_third)
    ImageView ivStarLightThird;
    @BindView(R.id.tv_name)
    ArtTextView tvName;
    @BindView(R.id.tv_time)
    ArtTextView tvTime;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    private OnButtonClickListener onButtonClickListener;

    /**
     * setOnButtonClickListener must be called before either icon can be tapped, since onClick
     * invokes the listener directly.
     */
    public interface OnButtonClickListener {
        void close();

        void challengeAgain();
    }

    public ChallengeFailureDialog(@NonNull Context context, String name, String time) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.layout_dialog_challenge_failure);
        //ButterKnife 绑定
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        /** 音效 */
        soundPressKeyId = SoundUtil.getSoundId(context, SoundUtil.SOUND_PRESS_KEY);

        // name and time are shown exactly as passed in, with no formatting here.
        tvName.setText(name);
        tvTime.setText(time);

        //重新挑战
        findViewById(R.id.iv_try_again).setOnClickListener(this);
        //关闭当前弹出框
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap from any other view matches no case and does nothing.
        switch (v.getId()) {
            case R.id.iv_dialog_close://关闭弹出框
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundUtil.playSound(soundPressKeyId);
                }
                onButtonClickListener.close();
                break;
            case R.id.iv_try_again://重新挑战
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundUtil.playSound(soundPressKeyId);
                }
                onButtonClickListener.challengeAgain();
                break;
        }
    }

}

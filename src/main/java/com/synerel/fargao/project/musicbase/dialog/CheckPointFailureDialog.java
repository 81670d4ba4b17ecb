/*
 * Shows a centered failure dialog with the given name and elapsed time and two actions, retry and
 * close. Each action plays the key-press sound when sound is on and then calls the matching
 * listener method. The constructor inflates the layout before binding views, so the ButterKnife
 * lookups can find them. The listener must be set before either view is tapped, because onClick
 * calls it without a null check.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

import java.util.HashMap;
import java.util.Map;

public class CheckPointFailureDialog extends Dialog implements View.OnClickListener {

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

    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    private Map<Integer, Integer> soundPoolMap;
    private Context mContext;
    public CheckPointFailureDialog(Context context, String name, String time) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.layout_dialog_checkpoint_failure);
        // Fills the five view fields from the inflated layout; tvName and tvTime are used just
        // below, so this must run first.
        ButterKnife.bind(this);
        mContext = context;

        Window dialogWindow = getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        soundPoolMap = new HashMap();
        // key 1 = key press sound
        soundPoolMap.put(1,SoundUtil.getSoundId(mContext,SoundUtil.SOUND_PRESS_KEY));

        tvName.setText(name);
        // The time text is the fixed prefix joined to time by string concatenation, so a null time
        // shows as "null" rather than throwing.
        tvTime.setText("用时"+time);
        findViewById(R.id.iv_try_again).setOnClickListener(this);
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both cases play the same key-1 sound and differ only in the listener method; only these
        // two views are given this click listener.
        switch (v.getId()){
            case R.id.iv_try_again:
                if (SoundUtil.SOUND_SWITCH == 1){
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                onButtonClickListener.checkpointAgain();
                break;
            case R.id.iv_dialog_close:
                if (SoundUtil.SOUND_SWITCH == 1){
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                onButtonClickListener.close();
                break;
        }
    }

    public interface OnButtonClickListener{
        void close();
        void checkpointAgain();
    }
}

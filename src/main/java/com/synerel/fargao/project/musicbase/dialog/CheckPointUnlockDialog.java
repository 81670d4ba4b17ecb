/*
 * Shows a centered dialog with three views: open all, proceed slowly and close. Each tap plays the
 * key-press sound when sound is on and then calls the matching listener method. Clicks are wired
 * through findViewById directly rather than ButterKnife. The listener must be set before any tap,
 * as onClick does not check it for null.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.ixrotra.R;

import java.util.HashMap;
import java.util.Map;

public class CheckPointUnlockDialog extends Dialog implements View.OnClickListener {

    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    private Map<Integer, Integer> soundPoolMap;
    private Context mContext;
    public CheckPointUnlockDialog(Context context) {
        super(context, R.style.sexDialog);
        mContext = context;
        // Must come before the findViewById calls below, which would otherwise return null and
        // fail on setOnClickListener.
        setContentView(R.layout.layout_dialog_checkpoint_unlock);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        soundPoolMap = new HashMap();
        // key 1 = key press sound
        soundPoolMap.put(1,SoundUtil.getSoundId(mContext,SoundUtil.SOUND_PRESS_KEY));

        findViewById(R.id.iv_open_all_checkpoint).setOnClickListener(this);
        findViewById(R.id.iv_slowly_checkpoint).setOnClickListener(this);
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The three cases differ only in the listener method; each one looks up key 1, the only
        // key put in soundPoolMap.
        switch (v.getId()){
            case R.id.iv_open_all_checkpoint:
                if (SoundUtil.SOUND_SWITCH == 1){
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                onButtonClickListener.openAllCheckpoint();
                break;
            case R.id.iv_slowly_checkpoint:
                if (SoundUtil.SOUND_SWITCH == 1){
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                onButtonClickListener.slowlyCheckpoint();
                break;
            case R.id.iv_dialog_close:
                if (SoundUtil.SOUND_SWITCH == 1){
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                onButtonClickListener.close();
                break;
        }
    }

    /**
     * Each method matches one view; onClick never dismisses the dialog, so implementations decide
     * whether to close it.
     */
    public interface OnButtonClickListener{
        void close();
        void openAllCheckpoint();
        void slowlyCheckpoint();
    }


}

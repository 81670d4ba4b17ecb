/*
 * Shows a centred reminder dialog offering to open a VIP membership, with a press sound on each of
 * its two buttons. The constructor loads the sound id into a small map once. onClick plays the
 * sound when the global sound switch is 1, then hands the tap to the listener as openVip() or
 * close(). Touching outside cancels the dialog without calling the listener, because only onClick
 * reaches it.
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

/**
 * overdue_remind弹框
 */

public class OverdueRemindDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be set before the dialog is shown, because both buttons call it without a null check.
     */
    private OnButtonClickListener onButtonClickListener;
    private Map<Integer, Integer> soundPoolMap;
    private Context mContext;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public OverdueRemindDialog(Context context) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.layout_dialog_overdue_remind);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        mContext = context;
        //音效
        soundPoolMap = new HashMap<>();
        // Key 1 holds the sound id returned by load, which playSound needs later; SoundUtil loads
        // the sound into the shared pool only once.
        soundPoolMap.put(1, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_PRESS_KEY));
        findViewById(R.id.iv_open_vip).setOnClickListener(this);
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
    }

    /**
     * The sound is started before the listener runs. With SOUND_SWITCH at any value other than 1,
     * the taps are silent but still reach the listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_open_vip:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                onButtonClickListener.openVip();
                break;
            case R.id.iv_dialog_close:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                onButtonClickListener.close();
                break;
        }
    }

    public interface OnButtonClickListener {
        void close();

        void openVip();
    }
}

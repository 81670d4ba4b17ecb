/*
 * Shows a centered, outside-dismissable dialog with close, try-VIP and open-VIP buttons, wired up
 * through findViewById without view binding. Each of the three buttons plays the key-press sound
 * when the global switch is 1, then calls the matching method of an OnButtonClickListener. The
 * caller supplies that listener through the setter after construction.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.ixrotra.R;

import java.util.HashMap;
import java.util.Map;

public class FirstLoginGrandPresentDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    public FirstLoginGrandPresentDialog(Context context) {
        super(context, R.style.sexDialog);
        // The three ids used below must exist in this layout; findViewById returns null for a
        // missing id, and setOnClickListener would then throw.
        setContentView(R.layout.layout_dialog_first_login_grand_present);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        this.setCanceledOnTouchOutside(true);
        mContext = context;

        //初始化音效
        soundPoolMap = new HashMap<Integer, Integer>();
        // Key 1 is the only entry, and all three click paths read it back.
        soundPoolMap.put(1, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_PRESS_KEY));

        findViewById(R.id.iv_try_vip).setOnClickListener(this);
        findViewById(R.id.iv_open_vip).setOnClickListener(this);
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);

    }

    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void close();
        void tryVip();
        void openVip();
    }

    private Map<Integer, Integer> soundPoolMap;

    @Override
    public void onClick(View v) {
        // For every button the sound plays first and then the listener runs, with no null check,
        // so setOnButtonClickListener must be called before the dialog is shown.
        switch (v.getId()) {
            case R.id.iv_dialog_close:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else if (SoundUtil.SOUND_SWITCH == 0) {
                }
                onButtonClickListener.close();
                break;
            case R.id.iv_try_vip:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else if (SoundUtil.SOUND_SWITCH == 0) {
                }
                onButtonClickListener.tryVip();
                break;
            case R.id.iv_open_vip:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else if (SoundUtil.SOUND_SWITCH == 0) {
                }
                onButtonClickListener.openVip();
                break;
        }
    }
}

/*
 * Shows a centered dialog, dismissable by tapping outside, with a close button and two share
 * buttons. Each click is forwarded to an OnButtonClickListener set after construction. Only the
 * close button plays the key-press sound, and only when the global sound switch is 1; the share
 * buttons call the listener silently.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.ixrotra.R;

import java.util.HashMap;
import java.util.Map;

public class EnergyRemindDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.iv_dialog_close)
    ImageView ivDialogClose;
    public EnergyRemindDialog(Context context) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.layout_dialog_energy_remind);
        // Binds ivDialogClose; the two share buttons are not bound fields and get their listeners
        // through findViewById below.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        this.setCanceledOnTouchOutside(true);
        mContext = context;

        //初始化音效
        soundPoolMap = new HashMap<Integer, Integer>();
        // Key 1 is the only entry, read back when the close button is tapped.
        soundPoolMap.put(1, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_PRESS_KEY));

        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
        findViewById(R.id.iv_share_to_wx).setOnClickListener(this);
        findViewById(R.id.iv_share_to_qq).setOnClickListener(this);
    }

    private Context mContext;
    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void close();
        void shareToWX();
        void shareToQQ();
    }
    private Map<Integer, Integer> soundPoolMap;

    @Override
    public void onClick(View v) {
        // onButtonClickListener is called without a null check, so it must be set before the
        // dialog can be clicked.
        switch (v.getId()) {
            case R.id.iv_dialog_close:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else if (SoundUtil.SOUND_SWITCH == 0) {
                }
                onButtonClickListener.close();
                break;
            case R.id.iv_share_to_wx:
                onButtonClickListener.shareToWX();
                break;
            case R.id.iv_share_to_qq:
                onButtonClickListener.shareToQQ();
                break;
        }
    }

}

/*
 * Shows a centered prompt with a single start button. The key-press sound id is loaded once in the
 * constructor. Tapping start plays that sound when SoundUtil.SOUND_SWITCH is 1 and forwards to the
 * listener's startSightSing, if a listener is set.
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

/*对话框*/
public class StartSightSingDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private OnButtonClickListener onButtonClickListener;
    private Map<Integer, Integer> soundPoolMap;/*声音池*/
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }


    public StartSightSingDialog(Context context) {
        super(context,R.style.sexDialog);
        setContentView(R.layout.layout_dialog_start_sight_sing);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Unlike the other dialogs beside it, touches outside do not cancel this one.
        setCanceledOnTouchOutside(false);
        this.mContext = context;
        soundPoolMap = new HashMap<Integer, Integer>();//存放按键声音
        soundPoolMap.put(1, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_PRESS_KEY));
        // The window's findViewById searches the content view set above, so it finds the same
        // button Dialog.findViewById would.
        window.findViewById(R.id.iv_start_sight_sing).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_start_sight_sing) {
            if(SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(1));//播放按键声音
            }
            // With no listener set, a tap still plays the sound but does nothing else.
            if(onButtonClickListener!=null) {
                onButtonClickListener.startSightSing();
            }
        }
    }

    /**
     * Implemented by the host; startSightSing is the only event this dialog reports, and the
     * dialog never dismisses itself.
     */
    public interface OnButtonClickListener {
        void startSightSing();
    }
}

/*
 * A centered, full-width dialog whose only wired control is the close icon. The constructor loads
 * a key-press sound id. Tapping the icon plays that sound when the global sound switch is on, then
 * hands the close to the listener set through setOnButtonClickListener.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.ixrotra.R;

import java.util.HashMap;
import java.util.Map;

public class AdventureIntroduceDialog extends Dialog implements View.OnClickListener {

    /**
     * Only key 1 is stored, and it maps to the key-press sound id loaded in the constructor.
     */
    private Map<Integer, Integer> soundPoolMap;
    private Context mContext;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    private OnButtonClickListener onButtonClickListener;

    /**
     * The dialog calls close but never dismisses itself, so the implementer decides whether and
     * how the dialog goes away.
     */
    public interface OnButtonClickListener {
        void close();
    }

    public AdventureIntroduceDialog(@NonNull Context context) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.layout_dialog_adventure_introduce);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        mContext = context;
        soundPoolMap = new HashMap<>();

        soundPoolMap.put(1, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_PRESS_KEY));
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_dialog_close) {//关闭
            // The sound plays only when SOUND_SWITCH equals 1; any other value skips the sound but
            // still goes on to close.
            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(1));
            }
            // setOnButtonClickListener must have been called before the icon is tapped, because
            // the listener is invoked directly here.
            onButtonClickListener.close();
        }
    }

}

/*
 * Shows a centered reminder dialog whose only handled control is the close icon. The layout is set
 * before ButterKnife binding and view lookups, and the key-press sound id is loaded once in the
 * constructor. A close tap plays that sound when SoundUtil.SOUND_SWITCH is 1 and then calls the
 * listener's close.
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

public class SelectRemindDialog extends Dialog implements View.OnClickListener {
    /**
     * Bound by ButterKnife, but the click handler is attached through findViewById on the same id.
     */
    @BindView(R.id.iv_dialog_close)
    ImageView ivDialogClose;
    private Context mContext;
    private OnButtonClickListener onButtonClickListener;
    private Map<Integer, Integer> soundPoolMap;/*声音池*/

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public SelectRemindDialog(Context context) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.layout_dialog_select_remind);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // A touch outside cancels the dialog directly, without calling the listener.
        setCanceledOnTouchOutside(true);
        this.mContext = context;
        soundPoolMap = new HashMap<Integer, Integer>();//存放按键声音
        soundPoolMap.put(1, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_PRESS_KEY));
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.iv_dialog_close) {
            if(SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(1));//播放按键声音
            }
            // The dialog does not dismiss itself; the listener decides what close does.
            onButtonClickListener.close();
        }
    }

    public interface OnButtonClickListener {
        void close();
    }

}

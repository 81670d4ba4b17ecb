/*
 * Shows a centered dialog with three buttons: give up, start and close. Each button maps to one
 * listener method: welcome, mockTest or close. Every tap first plays the key-press sound, loaded
 * once in the constructor, when SoundUtil.SOUND_SWITCH is 1. The dialog itself dismisses nothing,
 * so the listener must be set before any tap.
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

/*音准音阶音准模拟测试*/
public class ToneModuleTestDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private OnButtonClickListener onButtonClickListener;
    private Map<Integer, Integer> soundPoolMap;/*声音池*/

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public ToneModuleTestDialog(Context context) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.layout_dialog_tone_module_test);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        this.mContext = context;
        soundPoolMap = new HashMap<Integer, Integer>();//存放按键声音
        soundPoolMap.put(1, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_PRESS_KEY));
        // The three ids registered here are the only ones the switch in onClick handles.
        findViewById(R.id.iv_give_up).setOnClickListener(this);
        findViewById(R.id.iv_start).setOnClickListener(this);
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The same sound check runs before each of the three listener calls, so the sound always
        // plays ahead of the host's reaction.
        switch (view.getId()) {
            case R.id.iv_give_up:
                if(SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));//播放按键声音
                }
                onButtonClickListener.welcome();
                break;
            case R.id.iv_start:
                if(SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));//播放按键声音
                }
                onButtonClickListener.mockTest();
                break;
            case R.id.iv_dialog_close:
                if(SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));//播放按键声音
                }
                onButtonClickListener.close();
                break;
            // Unreachable through the registered buttons; it would only be reached by another view
            // sharing this listener.
            default:
                break;
        }

    }

    /**
     * welcome answers give up, mockTest answers start, and close answers the close icon.
     */
    public interface OnButtonClickListener {
        void welcome();

        void mockTest();

        void close();
    }
}

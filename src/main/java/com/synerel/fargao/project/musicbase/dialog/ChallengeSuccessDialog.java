/*
 * Shows a centered, full-width dialog whose only dynamic text is the energy line, and reports a
 * tap on the close view to a caller-supplied listener, with a key-press sound first when sound is
 * on. The constructor inflates the layout, binds views through ButterKnife and fills the sound
 * lookup. setOnButtonClickListener must be called before the close view is tapped, since onClick
 * calls the listener without a null check.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

import java.util.HashMap;
import java.util.Map;

public class ChallengeSuccessDialog extends Dialog implements View.OnClickListener {

    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @BindView(R.id.tv_add_energy)
    ArtTextView tvAddEnergy;
    private Map<Integer, Integer> soundPoolMap;
    private Context mContext;

    public ChallengeSuccessDialog(Context context, String name, String time, String energy) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.layout_dialog_challenge_sucess);
        // Must follow setContentView, because ButterKnife looks up tvAddEnergy in the inflated
        // layout and fails if the view is absent.
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        mContext = context;

        soundPoolMap = new HashMap();
        // key 1 = key press sound
        soundPoolMap.put(1,SoundUtil.getSoundId(mContext,SoundUtil.SOUND_PRESS_KEY));

        // concat returns the fixed prefix followed by energy; a null energy would throw here.
        tvAddEnergy.setText("体力+".concat(energy));
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_dialog_close:
                // The sound plays only when the global switch is exactly 1; close is called either
                // way.
                if (SoundUtil.SOUND_SWITCH == 1){
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                onButtonClickListener.close();
                break;
        }
    }

    public interface OnButtonClickListener{
        void close();
    }
}

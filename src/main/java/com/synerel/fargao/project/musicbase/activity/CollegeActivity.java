/*
 * Shows a college dialog as soon as the screen is created, with a loading dialog shown and then
 * dismissed around it. From that dialog the user can move to an adventure introduction dialog and
 * back. One sound from the shared SoundPool is loaded in onCreate and stored under key 8 of
 * soundPoolMap. It plays each time a dialog is shown while SoundUtil.SOUND_SWITCH is 1, and is
 * unloaded in onDestroy. Pressing back on the college dialog closes the whole activity.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.content.DialogInterface;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;

import com.synerel.fargao.project.musicbase.dialog.AdventureIntroduceDialog;
import com.synerel.fargao.project.musicbase.dialog.CollegeDialog;
import com.synerel.fargao.project.musicbase.dialog.LoadingDialog;
import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.ixrotra.R;

import java.util.HashMap;
import java.util.Map;

public class CollegeActivity extends BaseScreenOrientationActivity {

    private LoadingDialog loadingDialog = null;
    private CollegeDialog collegeDialog = null;
    private AdventureIntroduceDialog adventureIntroduceDialog = null;

    /**
     * Taken from SoundPoolModule rather than created here, so this activity only unloads its own
     * sound and leaves the pool itself alone.
     */
    private SoundPool soundPool;
    /**
     * Maps a local key to the sound id returned by SoundPool.load; only key 8 is filled.
     */
    private Map<Integer, Integer> soundPoolMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_college);
        // The map and the load must come before the dialog setup below, because showing the
        // college dialog already reads key 8.
        soundPoolMap = new HashMap<Integer, Integer>();
        if (soundPool == null) {
            soundPool = SoundPoolModule.getInstance();
        }
        soundPoolMap.put(8, soundPool.load(this, R.raw.sound_dialog, 1));
        //音效初始化结束
        initLoadingDialog();
        initCollegeDialog();

    }

    /**
     * Creates the dialog at most once per activity instance and shows it. initCollegeDialog
     * dismisses it right after showing its own dialog, so this must be called first.
     */
    private void initLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(CollegeActivity.this);
        }
        loadingDialog.show();
    }

    /**
     * Builds the college dialog once, shows it, and attaches its button and key listeners.
     */
    private void initCollegeDialog() {

        if (collegeDialog == null) {
            collegeDialog = new CollegeDialog(this, new CollegeDialog.OnDismissCollegeDialogListener() {
                @Override
                public void dismissCollegeDialog() {

                }
            });
        }
        collegeDialog.show();
        loadingDialog.dismiss();
        if (SoundUtil.SOUND_SWITCH == 1) {
            SoundPoolModule.playSound(soundPoolMap.get(8));
        } else if (SoundUtil.SOUND_SWITCH == 0) {
        }
        collegeDialog.setCanceledOnTouchOutside(false);
        // The adventure button swaps dialogs: the college dialog is dismissed here and shown again
        // when the adventure dialog is closed.
        collegeDialog.setOnButtonClickListener(new CollegeDialog.OnButtonClickListener() {
            @Override
            public void close() {
                collegeDialog.dismiss();
            }

            @Override
            public void adventureDialog() {
                collegeDialog.dismiss();
                initAdventureDialog();
            }
        });

        collegeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first event of a held back key acts, since repeats have a nonzero
                // count. Returning false leaves the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getRepeatCount() == 0) {
                        collegeDialog.dismiss();
                        finish();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Runs on every adventure button press and reuses the same dialog object. Making it
     * non-cancelable means the back key and outside touches do not dismiss it, so its close button
     * is the way back.
     */
    private void initAdventureDialog() {
        if (adventureIntroduceDialog == null) {
            adventureIntroduceDialog = new AdventureIntroduceDialog(CollegeActivity.this);
        }
        adventureIntroduceDialog.show();
        if (SoundUtil.SOUND_SWITCH == 1) {
            SoundPoolModule.playSound(soundPoolMap.get(8));
        } else if (SoundUtil.SOUND_SWITCH == 0) {
        }
        adventureIntroduceDialog.setCancelable(false);
        adventureIntroduceDialog.setOnButtonClickListener(new AdventureIntroduceDialog.OnButtonClickListener() {
            @Override
            public void close() {
                adventureIntroduceDialog.dismiss();
                collegeDialog.show();
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(8));
                } else if (SoundUtil.SOUND_SWITCH == 0) {
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Unloads the sound id loaded in onCreate before the activity is torn down.
        soundPool.unload(soundPoolMap.get(8));
        super.onDestroy();
    }

}

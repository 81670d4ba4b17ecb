/*
 * Landscape, fullscreen, title-less host that shows one PianoKeyboardFragment in the
 * activity_piano_keyboard container and returns false from TCActivity's toolbar and popup
 * switches.
 */
package com.synerel.fargao.project.music.widget.piano;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;

public class PianoKeyboardActivity extends TCActivity {

    /**
     * Starts the activity with a bare intent; the activity reads no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PianoKeyboardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_piano_keyboard);
        setImmersiveStickyNavigationBar();

        PianoKeyboardFragment pianoKeyboardFragment = PianoKeyboardFragment.newInstance();
        // The fragment gets its container id before it is handed to switchFragmentContent.
        pianoKeyboardFragment.setContainerId(R.id.activity_piano_keyboard);
        switchFragmentContent(pianoKeyboardFragment);
    }

    @Override
    protected String onPageName() {
        return getString(R.string.activity_name_music_pianoKeyboard);
    }

    @Override
    protected int getOrientation() {
        // KeyBoardLayout sizes its keys for this landscape orientation.
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    public boolean getShowToolBar() {
        return false;
    }

    @Override
    public boolean isShowRandomPagePopupWindow() {
        return false;
    }
}

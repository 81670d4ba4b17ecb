/*
 * Hosts the metronome screen. start() launches it with a plain Intent. onCreate inflates the
 * layout and hands a new MusicMetronomeFragment, targeted at the activity_music_metronome
 * container, to TCActivity's switchFragmentContent. The page name comes from a string resource,
 * and the toolbar is turned off.
 */
package com.synerel.fargao.project.music.widget.metronome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.R;

public class MusicMetronomeActivity extends TCActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, MusicMetronomeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_metronome);
        TCFragment mainFragment = MusicMetronomeFragment.newInstance();
        mainFragment.setContainerId(R.id.activity_music_metronome);
        switchFragmentContent(mainFragment);
    }

    @Override
    protected String onPageName() {
        return getString(R.string.activity_name_music_metronome);
    }

    @Override
    public boolean getShowToolBar() {
        return false;
    }
}

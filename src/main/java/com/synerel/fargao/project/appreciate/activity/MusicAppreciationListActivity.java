/*
 * Opens the music appreciation list. onCreate sets the title, prepares the toolbar and adds a
 * right-hand image button. It then puts a MusicAppreciationListFragment into the activity's
 * container. Tapping that button opens NewTeacherRecommandActivity.
 */
package com.synerel.fargao.project.appreciate.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.synerel.fargao.project.appreciate.fragment.MusicAppreciationListFragment;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;
import com.ixrotra.activity.NewTeacherRecommandActivity;

/**
 * 音乐欣赏列表页 - 列表
 */
public class MusicAppreciationListActivity extends TCActivity {

    /**
     * The id given to the right image button; onMenuSelected compares ids against it, so any other
     * button added here needs a different value.
     */
    private static final int MENU_ONCLICK_TAG = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, MusicAppreciationListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_appreciation_list);
        setTitle(getString(R.string.music_appreciation_list_text));
        // The toolbar views are found before addRightImageView places the button in them.
        findViewForToolbar();
        addRightImageView(R.drawable.ic_mentor_recommended, MENU_ONCLICK_TAG);
        addFragment();
    }

    @Override
    protected void onMenuSelected(int id) {
        // The base class sees every id first, and only then does the teacher recommendation page
        // open for this button.
        super.onMenuSelected(id);
        if (id == MENU_ONCLICK_TAG) {
            startActivity(new Intent(this, NewTeacherRecommandActivity.class));
        }
    }

    private void addFragment() {
        MusicAppreciationListFragment musicAppreciationListFragment = new MusicAppreciationListFragment();
        musicAppreciationListFragment.setContainerId(R.id.activity_music_appreciation_list);
        switchFragmentContent(musicAppreciationListFragment);
    }
}

/*
 * Hosts an art training list: start() opens the screen, and onCreate sets the layout and title,
 * then places an ArtTrainingListFragment into rl_examination_of_art through the TCActivity
 * switchFragmentContent call.
 */
package com.fenredex.gy.gy.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixrotra.R;
import com.synerel.fargao.project.wegit.ui.TCActivity;

import com.ixrotra.fragment.ArtTrainingListFragment;

public class ExaminationOfArtActivity extends TCActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, ExaminationOfArtActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination_of_art);

        setTitle(R.string.examination_of_art);

        initFragment();
    }

    private void initFragment() {
        ArtTrainingListFragment fragment = new ArtTrainingListFragment();
        // The container id is set before switchFragmentContent so the fragment is placed in this
        // layout's rl_examination_of_art view.
        fragment.setContainerId(R.id.rl_examination_of_art);

        switchFragmentContent(fragment);
    }

}

/*
 * Opens one subject classify's course detail from its id. start puts the id in the intent as
 * "subjectClassifyId", and onCreate reads it back to build FeaturesCourseDetailFragment in its
 * frame. The back key and onDestroy both go through the static JCVideoPlayer calls, so the player
 * handles a back press first and any video it left running is released with the activity.
 */
package com.synerel.fargao.project.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.synerel.fargao.project.course.fragment.FeaturesCourseDetailFragment;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 精品课程详情: hosts FeaturesCourseDetailFragment for one subject classify; the fragment has its
 * own back button and title.
 */
public class FeaturesCourseDetailActivity extends TCActivity {

    public static void start(Context context, String subjectClassifyId) {
        Intent intent = new Intent(context, FeaturesCourseDetailActivity.class);
        intent.putExtra("subjectClassifyId", subjectClassifyId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_features_course_detail);
        FeaturesCourseDetailFragment fragment = FeaturesCourseDetailFragment.newInstance(getIntent().getStringExtra("subjectClassifyId"));
        fragment.setContainerId(R.id.frame_features_course_detail);
        switchFragmentContent(fragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases any player still running after the activity is gone.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // True when the video player used the back press itself, for example to leave full screen;
        // the activity then stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}

/*
 * Shows every comment on one music appreciation item. start() puts foreignId and title into the
 * Intent. onCreate inflates the layout with no toolbar, then initFragment copies both extras into
 * the arguments of a MusicAppreciationCommentsFragment and shows it in the activity's container.
 * When the page is destroyed it posts GoodCommentsFragmentsEvent on RxBus, so other screens
 * listening for it can refresh.
 */
package com.synerel.fargao.project.appreciate.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.synerel.fargao.project.appreciate.event.GoodCommentsFragmentsEvent;
import com.synerel.fargao.project.appreciate.fragment.MusicAppreciationCommentsFragment;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;
import com.ixrotra.utils.rx.RxBus;

/**
 * 音乐欣赏全部评论页 MusicAppreciationCommentsActivity
 */
public class MusicAppreciationCommentsActivity extends TCActivity {

    /**
     * The extra keys "foreignId" and "title" must match the ones initFragment reads back.
     */
    public static void start(Context context, String foreignId, String title) {
        Intent intent = new Intent(context, MusicAppreciationCommentsActivity.class);
        intent.putExtra("foreignId", foreignId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected String onPageName() {
        return "全部评论";
    }

    @Override
    public boolean getShowToolBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_appreciation_comments);
        initFragment();
    }

    private void initFragment() {
        String mTitle = getIntent().getStringExtra("title");
        MusicAppreciationCommentsFragment musicAppreciationCommentsFragment = new MusicAppreciationCommentsFragment();
        musicAppreciationCommentsFragment.setContainerId(R.id.activity_music_appreciation_comments);
        Bundle bundle = new Bundle();
        // Both extras are passed on under the same keys the fragment receives; a missing extra
        // becomes a null argument.
        bundle.putString("foreignId", getIntent().getStringExtra("foreignId"));
        bundle.putString("title", mTitle);
        musicAppreciationCommentsFragment.setArguments(bundle);
        switchFragmentContent(musicAppreciationCommentsFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted every time this page is destroyed, whether or not any comment changed.
        RxBus.getInstance().post(new GoodCommentsFragmentsEvent());
    }
}

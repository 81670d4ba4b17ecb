/*
 * start puts the id into the Intent, and onCreate copies it unchanged into a new fragment's
 * arguments under the same key; if the activity is launched without the extra, the fragment gets
 * null.
 */
package com.synerel.fargao.project.appreciate.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.synerel.fargao.project.appreciate.fragment.MusicAppreciationDetailFragment;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 音乐欣赏 - 详情页：放入 MusicAppreciationDetailFragment, 由它按 "id" 请求详情并填充各个部分
 */
public class MusicAppreciationDetailActivity extends TCActivity {

    /**
     * The id travels under "id", the key the link router also uses.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, MusicAppreciationDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_appreciation_detail);
        MusicAppreciationDetailFragment fragment = new MusicAppreciationDetailFragment();
        Bundle bundle = new Bundle();
        // The key must match the one start writes and the one the fragment reads.
        bundle.putString("id", getIntent().getStringExtra("id"));
        fragment.setArguments(bundle);
        // The container id is set on the fragment before it is handed to switchFragmentContent.
        fragment.setContainerId(R.id.frame_music_appreciation_detail);
        switchFragmentContent(fragment);
    }

    @Override
    public void onBackPressed() {
        // 全屏播放时返回键先退出全屏
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected String onPageName() {
        // Name of this page, returned to the TCActivity base.
        return "音乐欣赏详情";
    }
}

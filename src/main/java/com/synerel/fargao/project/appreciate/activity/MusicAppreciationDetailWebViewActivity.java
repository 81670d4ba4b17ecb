/*
 * Plays a web video full screen. start() passes the URL in the Intent. onCreate hides the toolbar,
 * makes the window translucent and full screen, inflates the layout, and then hands the URL to
 * MusicAppreciationDetailWebViewFragment, which fills the layout's container. getOrientation
 * returns a fixed value to the base activity.
 */
package com.synerel.fargao.project.appreciate.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.WindowManager;

import com.synerel.fargao.project.appreciate.fragment.MusicAppreciationDetailWebViewFragment;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;

/**
 * 音乐欣赏 - 详情页 Web 视频播放
 */
public class MusicAppreciationDetailWebViewActivity extends TCActivity {

    public static void start(Context context, String musicAppreciationWebViewVideo) {
        Intent intent = new Intent(context, MusicAppreciationDetailWebViewActivity.class);
        intent.putExtra("url", musicAppreciationWebViewVideo);
        context.startActivity(intent);
    }

    @Override
    protected String onPageName() {
        return "web视频播放页";
    }

    @Override
    public boolean getShowToolBar() {
        return false;
    }

    @Override
    protected int getOrientation() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Format and fullscreen flags are set before setContentView, so the layout is inflated
        // into a window that is already full screen.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_music_appreciation_detail_web_view);
        String mUrl = getIntent().getStringExtra("url");
        // A missing "url" extra reaches the fragment as null.
        MusicAppreciationDetailWebViewFragment.initFragment(this, R.id.activity_music_appreciation_detail_web_view, mUrl);
    }

}

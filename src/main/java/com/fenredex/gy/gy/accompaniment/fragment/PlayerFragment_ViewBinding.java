/*
 * Binds PlayerFragment's layout views into its fields and wires the play, play-mode, share and
 * back image views to its click handlers. unbind reverses both, clearing every field and detaching
 * the four listeners.
 */
package com.fenredex.gy.gy.accompaniment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;
import com.fenredex.gy.gy.accompaniment.view.impl.LrcView;

public class PlayerFragment_ViewBinding<T extends PlayerFragment> implements Unbinder {
    /**
     * The fragment being bound; it stays held until unbind clears it.
     */
    protected T target;

    /**
     * The four clickable views are kept so unbind can remove their listeners.
     */
    private View playView;
    private View playModeView;
    private View shareView;
    private View backView;

    @UiThread
    public PlayerFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.textViewProgress = Utils.findRequiredViewAsType(source, R.id.text_view_progress, "field 'textViewProgress'", TextView.class);
        target.seekBarProgress = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBarProgress'", AppCompatSeekBar.class);
        target.textViewDuration = Utils.findRequiredViewAsType(source, R.id.text_view_duration, "field 'textViewDuration'", TextView.class);
        target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
        View viewIvPlay = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onMusicPlay'");
        target.ivPlay = Utils.castView(viewIvPlay, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        playView = viewIvPlay;
        // The debouncing listener drops a repeat click that arrives before the previous click has
        // been released, so a double tap reaches onMusicPlay once.
        viewIvPlay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMusicPlay(view);
            }
        });
        target.llBottomMusicView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_music_view, "field 'llBottomMusicView'", LinearLayout.class);
        target.progressTop = Utils.findRequiredViewAsType(source, R.id.progress_top, "field 'progressTop'", ProgressBar.class);
        View viewIvPlayMode = Utils.findRequiredView(source, R.id.iv_play_mode, "field 'ivPlayMode' and method 'onMusicPlayMode'");
        target.ivPlayMode = Utils.castView(viewIvPlayMode, R.id.iv_play_mode, "field 'ivPlayMode'", ImageView.class);
        playModeView = viewIvPlayMode;
        viewIvPlayMode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMusicPlayMode(view);
            }
        });
        View viewIvShare = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onMusicShare'");
        target.ivShare = Utils.castView(viewIvShare, R.id.iv_share, "field 'ivShare'", ImageView.class);
        shareView = viewIvShare;
        viewIvShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMusicShare(view);
            }
        });
        View viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
        target.ivBack = Utils.castView(viewIvBack, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = viewIvBack;
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvLyricLoading = Utils.findRequiredViewAsType(source, R.id.tv_lyric_loading, "field 'tvLyricLoading'", TextView.class);
        target.lrcNewView = Utils.findRequiredViewAsType(source, R.id.lrc_new_view, "field 'lrcNewView'", LrcView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.textViewProgress = null;
        target.seekBarProgress = null;
        target.textViewDuration = null;
        target.layoutProgress = null;
        target.ivPlay = null;
        target.llBottomMusicView = null;
        target.progressTop = null;
        target.ivPlayMode = null;
        target.ivShare = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvLyricLoading = null;
        target.lrcNewView = null;

        playView.setOnClickListener(null);
        playView = null;
        playModeView.setOnClickListener(null);
        playModeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}

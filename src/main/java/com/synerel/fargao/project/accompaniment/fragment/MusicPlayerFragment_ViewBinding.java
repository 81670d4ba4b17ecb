/*
 * Connects a MusicPlayerFragment to its inflated layout by finding each required view by id and
 * storing it in the fragment's fields. Four image views also get click listeners that forward to
 * the fragment's handlers. The constructor does all the binding, and unbind reverses it once: it
 * clears the fields, detaches the listeners and drops the target.
 */
package com.synerel.fargao.project.accompaniment.fragment;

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
import com.synerel.fargao.project.accompaniment.wegit.LyricView;

public class MusicPlayerFragment_ViewBinding<T extends MusicPlayerFragment> implements Unbinder {
    protected T target;

    /**
     * These keep the same View objects that were given click listeners, so unbind can remove those
     * listeners without going through the target's fields.
     */
    private View playClickTarget;
    private View playModeClickTarget;
    private View shareClickTarget;
    private View backClickTarget;

    @UiThread
    public MusicPlayerFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id makes the Utils lookup throw an IllegalStateException whose message
        // includes the quoted description; a view of another type fails the cast the same way.
        // Binding therefore stops at the first bad view.
        target.textViewProgress = Utils.findRequiredViewAsType(source, R.id.text_view_progress, "field 'textViewProgress'", TextView.class);
        target.seekBarProgress = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBarProgress'", AppCompatSeekBar.class);
        target.textViewDuration = Utils.findRequiredViewAsType(source, R.id.text_view_duration, "field 'textViewDuration'", TextView.class);
        target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
        View view;
        // The view is looked up once and used twice: cast into the field and given the click
        // listener. That is why its description names both the field and the handler.
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onMusicPlay'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        playClickTarget = view;
        // DebouncingOnClickListener turns clicks away until its re-enable post runs on the main
        // thread, so a fast double tap reaches onMusicPlay only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMusicPlay(clickedView);
            }
        });
        target.llBottomMusicView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_music_view, "field 'llBottomMusicView'", LinearLayout.class);
        target.progressTop = Utils.findRequiredViewAsType(source, R.id.progress_top, "field 'progressTop'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_play_mode, "field 'ivPlayMode' and method 'onMusicPlayMode'");
        target.ivPlayMode = Utils.castView(view, R.id.iv_play_mode, "field 'ivPlayMode'", ImageView.class);
        playModeClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMusicPlayMode(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onMusicShare'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        shareClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMusicShare(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // onBack takes no argument, so the clicked view is dropped here, unlike the other
                // three handlers.
                target.onBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvLyricLoading = Utils.findRequiredViewAsType(source, R.id.tv_lyric_loading, "field 'tvLyricLoading'", TextView.class);
        target.lyricView = Utils.findRequiredViewAsType(source, R.id.lrc_new_view, "field 'lyricView'", LyricView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call, or any call after this.target is cleared, fails here. This keeps the
        // listener fields below from being dereferenced after they were nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field leaves the fragment with no references to the views after
        // unbind.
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
        target.lyricView = null;

        // Each anonymous listener captures target, so removing it stops the view from keeping the
        // fragment reachable.
        playClickTarget.setOnClickListener(null);
        playClickTarget = null;

        playModeClickTarget.setOnClickListener(null);
        playModeClickTarget = null;

        shareClickTarget.setOnClickListener(null);
        shareClickTarget = null;

        backClickTarget.setOnClickListener(null);
        backClickTarget = null;


        // This is cleared last and marks the binding as spent for the check at the top of unbind.
        this.target = null;
    }
}

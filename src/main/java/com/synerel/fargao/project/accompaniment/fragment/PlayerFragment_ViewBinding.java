/*
 * Binds the player screen's views to the fields of a PlayerFragment, and unbinds them when the
 * screen is done. The constructor looks up each view by resource id inside the source view, checks
 * its type and stores it on the target. Four image views also get click listeners that forward to
 * the target's handler methods. Those four views are kept in this object so that unbind can detach
 * their listeners after the target's fields are cleared. Construct it once the layout exists, and
 * call unbind exactly once, because a second call throws.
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

import com.synerel.fargao.project.accompaniment.view.impl.LrcView;
import com.ixrotra.R;

public class PlayerFragment_ViewBinding<T extends PlayerFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Kept separately from the target's fields so that unbind can still reach each clickable view
     * after those fields have been set to null.
     */
    private View ivPlayClickView;
    private View ivPlayModeClickView;
    private View ivShareClickView;
    private View ivBackClickView;

    @UiThread
    public PlayerFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // If the id is missing from the source layout, the lookup fails, and the quoted
        // description goes into the error so it names the field involved.
        target.viewClickEnableBackground = Utils.findRequiredView(source, R.id.view_click_enable_background, "field 'viewClickEnableBackground'");
        target.textViewProgress = Utils.findRequiredViewAsType(source, R.id.text_view_progress, "field 'textViewProgress'", TextView.class);
        target.seekBarProgress = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBarProgress'", AppCompatSeekBar.class);
        target.textViewDuration = Utils.findRequiredViewAsType(source, R.id.text_view_duration, "field 'textViewDuration'", TextView.class);
        target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
        // One lookup serves both the field and the click handler; castView then checks that the
        // view really is an ImageView before assigning it.
        View view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onMusicPlay'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        ivPlayClickView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onMusicPlay only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMusicPlay(v);
            }
        });
        target.llBottomMusicView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_music_view, "field 'llBottomMusicView'", LinearLayout.class);
        target.progressTop = Utils.findRequiredViewAsType(source, R.id.progress_top, "field 'progressTop'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_play_mode, "field 'ivPlayMode' and method 'onMusicPlayMode'");
        target.ivPlayMode = Utils.castView(view, R.id.iv_play_mode, "field 'ivPlayMode'", ImageView.class);
        ivPlayModeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMusicPlayMode(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onMusicShare'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        ivShareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMusicShare(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other three handlers, onBack takes no view argument, so the clicked
                // view is not passed on.
                target.onBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvLyricLoading = Utils.findRequiredViewAsType(source, R.id.tv_lyric_loading, "field 'tvLyricLoading'", TextView.class);
        // LrcView is a custom view type, so the cast check protects against a layout that uses a
        // plain view under this id.
        target.lrcNewView = Utils.findRequiredViewAsType(source, R.id.lrc_new_view, "field 'lrcNewView'", LrcView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Reading the field into a local first lets this guard reject a second unbind before any
        // field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewClickEnableBackground = null;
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

        // Each anonymous listener captures the target, so removing it keeps the views from holding
        // the fragment alive after unbinding.
        ivPlayClickView.setOnClickListener(null);
        ivPlayClickView = null;
        ivPlayModeClickView.setOnClickListener(null);
        ivPlayModeClickView = null;
        ivShareClickView.setOnClickListener(null);
        ivShareClickView = null;
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;

        // Cleared last, so the guard above trips on any later call.
        this.target = null;
    }
}

/*
 * Butter Knife binding for MusicPlayerFragment. The constructor finds each annotated view in the
 * inflated layout, casts it to its field type and assigns it. It wires the play, play-mode, share
 * and back buttons to the fragment's handler methods through debouncing click listeners. `unbind`
 * reverses all of this and may run only once per binding.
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
import com.fenredex.gy.gy.accompaniment.wegit.LyricView;

public class MusicPlayerFragment_ViewBinding<T extends MusicPlayerFragment> implements Unbinder {
  /**
   * Held so `unbind` can clear the fragment's fields; set to null once unbinding is done.
   */
  protected T target;

  /**
   * Each clickable view is kept here so `unbind` can remove its listener after the fragment's own
   * field is nulled.
   */
  private View viewIvPlay;

  private View viewIvPlayMode;

  private View viewIvShare;

  private View viewIvBack;

  @UiThread
  public MusicPlayerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or has the wrong type, with a message naming the
    // field.
    target.textViewProgress = Utils.findRequiredViewAsType(source, R.id.text_view_progress, "field 'textViewProgress'", TextView.class);
    target.seekBarProgress = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBarProgress'", AppCompatSeekBar.class);
    target.textViewDuration = Utils.findRequiredViewAsType(source, R.id.text_view_duration, "field 'textViewDuration'", TextView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onMusicPlay'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewIvPlay = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a quick double tap
    // on play does not toggle twice.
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
    viewIvPlayMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMusicPlayMode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onMusicShare'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMusicShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // A second call throws, so each binding can be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Removing the listeners stops the views from calling back into a fragment whose views are
    // gone.
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewIvPlayMode.setOnClickListener(null);
    viewIvPlayMode = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}

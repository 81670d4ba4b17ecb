/*
 * Fills MusicAppreciationDetailTitleFragment's view fields from the layout under source, wires
 * clicks on the play icon and the praise text, and undoes both in unbind. Each lookup throws when
 * the id is absent or the view has another type, so the layout must contain every id used here.
 * unbind clears the same fields, detaches both listeners and then drops target, after which a
 * second unbind throws. The two clicked views are kept in this class's own fields so unbind can
 * still reach them once the target's fields are nulled.
 */
package com.synerel.fargao.project.appreciate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatTextView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.synerel.fargao.project.widget.CustomWebView;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class MusicAppreciationDetailTitleFragment_ViewBinding<T extends MusicAppreciationDetailTitleFragment> implements Unbinder {
  protected T target;

  /**
   * Views that received a click listener, held so unbind can remove those listeners.
   */
  private View ivPlayView;
  private View tvPraiseView;

  @UiThread
  public MusicAppreciationDetailTitleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each view that gets a click listener.
    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", AppCompatSeekBar.class);
    target.tvFullScreen = Utils.findRequiredViewAsType(source, R.id.tv_full_screen, "field 'tvFullScreen'", TextView.class);
    target.rlSeekBarGroup = Utils.findRequiredViewAsType(source, R.id.rl_seek_bar_group, "field 'rlSeekBarGroup'", RelativeLayout.class);
    target.rlSurfaceView = Utils.findRequiredViewAsType(source, R.id.rl_surface_view, "field 'rlSurfaceView'", RelativeLayout.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ImageButton.class);
    target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandTextView'", ExpandableTextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", AppCompatTextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", CustomWebView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JCVideoPlayerStandard.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvMusicAppDetailUp = Utils.findRequiredViewAsType(source, R.id.tv_music_app_detail_up, "field 'tvMusicAppDetailUp'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // iv_play is looked up a second time as a plain View to attach the listener; it is the same
    // view already stored in target.ivPlay.
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onClick'");
    ivPlayView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Unlike the play handler, this one receives the clicked view p0.
    view = Utils.findRequiredView(source, R.id.tv_praise, "method 'OnCheckedChanged'");
    tvPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCheckedChanged(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran; the local copy keeps the check and all the clears on
    // one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.surfaceView = null;
    target.tvPlay = null;
    target.seekBar = null;
    target.tvFullScreen = null;
    target.rlSeekBarGroup = null;
    target.rlSurfaceView = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.expandTextView = null;
    target.tvPraise = null;
    target.tvIntroduction = null;
    target.mWebView = null;
    target.videoPlayer = null;
    target.ivThumbnail = null;
    target.tvMusicAppDetailUp = null;
    target.ivPlay = null;

    // The listeners capture target, so they are detached before the view references are dropped;
    // otherwise the views would keep the fragment reachable.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    tvPraiseView.setOnClickListener(null);
    tvPraiseView = null;

    // Cleared last, so any later call fails the check above instead of nulling fields twice.
    this.target = null;
  }
}

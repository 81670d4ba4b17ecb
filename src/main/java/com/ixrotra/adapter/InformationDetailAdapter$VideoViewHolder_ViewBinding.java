/*
 * Binds the ten view fields of an InformationDetailAdapter.VideoViewHolder from a source view by
 * id, and clears them again in unbind. The constructor looks up each id with
 * findRequiredViewAsType, which fails if the view is missing or has a different class and names
 * the field in its message. unbind nulls every field and then the stored target, so a second
 * unbind call throws IllegalStateException.
 */
package com.ixrotra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.fargao.project.wegit.ui.TSurfaceView;
import com.ixrotra.R;

public class InformationDetailAdapter$VideoViewHolder_ViewBinding<T extends InformationDetailAdapter.VideoViewHolder> implements Unbinder {
  /**
   * Holds the holder whose fields were filled; null marks that the bindings have already been
   * cleared.
   */
  protected T target;

  @UiThread
  public InformationDetailAdapter$VideoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each string names the field, and it appears in the error raised when the id is absent or the
    // view has another type.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'videoView'", TSurfaceView.class);
    target.imageBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageBackground'", ImageView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", Button.class);
    target.tvCurrentPosition = Utils.findRequiredViewAsType(source, R.id.tv_current_position, "field 'tvCurrentPosition'", TextView.class);
    target.sbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'sbVideo'", AppCompatSeekBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.btnFullscreen = Utils.findRequiredViewAsType(source, R.id.btn_fullscreen, "field 'btnFullscreen'", Button.class);
    target.llBottomCtrl = Utils.findRequiredViewAsType(source, R.id.ll_bottom_ctrl, "field 'llBottomCtrl'", RelativeLayout.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", FrameLayout.class);
    target.frVideoview = Utils.findRequiredViewAsType(source, R.id.fr_videoview, "field 'frVideoview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the holder's references to the views so they are not retained
    // through the holder.
    target.videoView = null;
    target.imageBackground = null;
    target.btnPlay = null;
    target.tvCurrentPosition = null;
    target.sbVideo = null;
    target.tvDuration = null;
    target.btnFullscreen = null;
    target.llBottomCtrl = null;
    target.llLoadingView = null;
    target.frVideoview = null;

    // Clearing the target last is what makes any later unbind call hit the guard above.
    this.target = null;
  }
}

/*
 * Binds the video player view of an InformationDetailVideoViewHolder when the binding is
 * constructed, and releases it on unbind. Unbind can run only once per binding.
 */
package com.synerel.fargao.project.information.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class InformationDetailVideoViewHolder_ViewBinding<T extends InformationDetailVideoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InformationDetailVideoViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // The view must be a JCVideoPlayerStandard; a missing or mistyped view fails at bind time.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JCVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoPlayer = null;

    this.target = null;
  }
}

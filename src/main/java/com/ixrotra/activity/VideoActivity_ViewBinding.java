/*
 * Assigns VideoActivity's bound fields from a source view and routes the iv_back click to
 * onViewClicked; unbind clears those fields and the click listener again.
 */
package com.ixrotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;
import com.ixrotra.utils.MyVideoView;

public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the iv_back view so that unbind can remove the click listener it attached.
   */
  private View view2131297123;

  @UiThread
  public VideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that names the field if the id is absent or has
    // the wrong view type.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297123 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.vitamioVideoCache = Utils.findRequiredViewAsType(source, R.id.vitamio_video_cache, "field 'vitamioVideoCache'", MyVideoView.class);
    target.relativeLayoutVideoActivity = Utils.findRequiredViewAsType(source, R.id.relativeLayout_VideoActivity, "field 'relativeLayoutVideoActivity'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress = null;
    target.ivBack = null;
    target.vitamioVideoCache = null;
    target.relativeLayoutVideoActivity = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    view2131297123.setOnClickListener(null);
    view2131297123 = null;

    this.target = null;
  }
}

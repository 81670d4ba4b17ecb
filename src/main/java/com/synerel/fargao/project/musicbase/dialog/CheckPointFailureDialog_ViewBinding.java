/*
 * ButterKnife uses this binding for CheckPointFailureDialog: the constructor fills three star
 * images and two text fields from the view tree, and unbind sets the same five fields back to null
 * and then drops the target.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

public class CheckPointFailureDialog_ViewBinding<T extends CheckPointFailureDialog> implements Unbinder {
  protected T target;

  @UiThread
  public CheckPointFailureDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type, so the
    // layout must keep all five ids with these types.
    target.ivStarLightFirst = Utils.findRequiredViewAsType(source, R.id.iv_star_light_first, "field 'ivStarLightFirst'", ImageView.class);
    target.ivStarLightSecond = Utils.findRequiredViewAsType(source, R.id.iv_star_light_second, "field 'ivStarLightSecond'", ImageView.class);
    target.ivStarLightThird = Utils.findRequiredViewAsType(source, R.id.iv_star_light_third, "field 'ivStarLightThird'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", ArtTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", ArtTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards a repeat call: the first unbind ends by clearing target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStarLightFirst = null;
    target.ivStarLightSecond = null;
    target.ivStarLightThird = null;
    target.tvName = null;
    target.tvTime = null;

    this.target = null;
  }
}

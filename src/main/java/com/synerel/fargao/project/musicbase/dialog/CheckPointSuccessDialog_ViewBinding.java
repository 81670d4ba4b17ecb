/*
 * ButterKnife uses this binding for CheckPointSuccessDialog: the constructor fills three star
 * RadioButtons and three text fields from the view tree, and unbind nulls the same six fields and
 * then the target.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

public class CheckPointSuccessDialog_ViewBinding<T extends CheckPointSuccessDialog> implements Unbinder {
  protected T target;

  @UiThread
  public CheckPointSuccessDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is missing or the view is not of the named
    // class, so the layout must keep all six ids with these types.
    target.rbStarFirst = Utils.findRequiredViewAsType(source, R.id.rb_star_first, "field 'rbStarFirst'", RadioButton.class);
    target.rbStarSecond = Utils.findRequiredViewAsType(source, R.id.rb_star_second, "field 'rbStarSecond'", RadioButton.class);
    target.rbStarThird = Utils.findRequiredViewAsType(source, R.id.rb_star_third, "field 'rbStarThird'", RadioButton.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", ArtTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", ArtTextView.class);
    target.tvAddEnergy = Utils.findRequiredViewAsType(source, R.id.tv_add_energy, "field 'tvAddEnergy'", ArtTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbStarFirst = null;
    target.rbStarSecond = null;
    target.rbStarThird = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvAddEnergy = null;

    this.target = null;
  }
}

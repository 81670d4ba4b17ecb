/*
 * Links UnlockAllCheckpointDialog's price field to its view. The constructor finds
 * tv_exam_vip_price in source and assigns it as an ArtTextView. unbind clears that field and drops
 * the target.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

public class UnlockAllCheckpointDialog_ViewBinding<T extends UnlockAllCheckpointDialog> implements Unbinder {
  protected T target;

  @UiThread
  public UnlockAllCheckpointDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or of
    // another type.
    target.tvExamVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_exam_vip_price, "field 'tvExamVipPrice'", ArtTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvExamVipPrice = null;

    this.target = null;
  }
}

/*
 * Fills ArtExamVipFragment's recyclerView field from the R.id.recyclerView view when constructed,
 * throws IllegalStateException if that view is missing, and clears the field on unbind.
 */
package com.synerel.fargao.project.mine.vip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class ArtExamVipFragment_ViewBinding<T extends ArtExamVipFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ArtExamVipFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Once target is cleared, a repeated unbind throws instead of running a second time.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}

/*
 * Binds JiFenDetailActivity's views. The constructor finds the required TextView and stores it in
 * tvPhone; unbind nulls it and the target.
 */
package com.ixrotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class JiFenDetailActivity_ViewBinding<T extends JiFenDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JiFenDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if R.id.tv_phone is missing or is not a TextView.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhone = null;

    this.target = null;
  }
}

/*
 * Binds KeepUserAddressActivity's views. The constructor finds the required RelativeLayout and
 * stores it in rlAddress; unbind nulls that field and the target.
 */
package com.ixrotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class KeepUserAddressActivity_ViewBinding<T extends KeepUserAddressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KeepUserAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if R.id.rl_address is absent or is not a RelativeLayout.
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlAddress = null;

    this.target = null;
  }
}

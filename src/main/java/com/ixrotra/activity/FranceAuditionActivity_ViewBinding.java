/*
 * Binds FranceAuditionActivity's views. The constructor finds the required ImageView in the source
 * view and stores it in the target's ivPlayChoice field; unbind clears that field and the target.
 */
package com.ixrotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.ImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class FranceAuditionActivity_ViewBinding<T extends FranceAuditionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FranceAuditionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not an ImageView; the quoted field name goes into
    // that error.
    target.ivPlayChoice = Utils.findRequiredViewAsType(source, R.id.iv_play_choice, "field 'ivPlayChoice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPlayChoice = null;

    this.target = null;
  }
}

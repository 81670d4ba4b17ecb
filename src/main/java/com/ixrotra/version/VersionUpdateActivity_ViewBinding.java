/*
 * Wires VersionUpdateActivity's four annotated fields to views found under the given root view and
 * routes clicks on the OK and cancel buttons to target.onClick. The constructor does every lookup.
 * unbind reverses it: it nulls the fields, detaches both click listeners and drops the target, so
 * a second unbind throws IllegalStateException.
 */
package com.ixrotra.version;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class VersionUpdateActivity_ViewBinding<T extends VersionUpdateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the OK button's listener.
   */
  private View view2131299041;

  /**
   * Kept so unbind can detach the cancel button's listener.
   */
  private View view2131299037;

  @UiThread
  public VersionUpdateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not under source, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.umeng_update_id_ok, "field 'umengUpdateIdOk' and method 'onClick'");
    target.umengUpdateIdOk = Utils.castView(view, R.id.umeng_update_id_ok, "field 'umengUpdateIdOk'", Button.class);
    view2131299041 = view;
    // The debouncing listener keeps rapid repeated taps from all reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.umeng_update_id_cancel, "field 'umengUpdateIdCancel' and method 'onClick'");
    target.umengUpdateIdCancel = Utils.castView(view, R.id.umeng_update_id_cancel, "field 'umengUpdateIdCancel'", Button.class);
    view2131299037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two views have no click handler, so only their fields are assigned.
    target.umengUpdateContent = Utils.findRequiredViewAsType(source, R.id.umeng_update_content, "field 'umengUpdateContent'", TextView.class);
    target.umengUpdateFrame = Utils.findRequiredViewAsType(source, R.id.umeng_update_frame, "field 'umengUpdateFrame'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.umengUpdateIdOk = null;
    target.umengUpdateIdCancel = null;
    target.umengUpdateContent = null;
    target.umengUpdateFrame = null;

    view2131299041.setOnClickListener(null);
    view2131299041 = null;
    view2131299037.setOnClickListener(null);
    view2131299037 = null;

    this.target = null;
  }
}

/*
 * Binds VersionUpdateActivity's views by id for ButterKnife.bind. The constructor stores the two
 * buttons and the content text in the activity's fields and sends clicks on both buttons to its
 * onClick. unbind undoes all of it.
 */
package com.fenredex.gy.gy.version;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class VersionUpdateActivity_ViewBinding<T extends VersionUpdateActivity> implements Unbinder {
  protected T target;

  private View viewUpdateOk;

  private View viewUpdateCancel;

  @UiThread
  public VersionUpdateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.umeng_update_id_ok, "field 'umengUpdateIdOk' and method 'onClick'");
    target.umengUpdateIdOk = Utils.castView(view, R.id.umeng_update_id_ok, "field 'umengUpdateIdOk'", Button.class);
    // The button is kept here so unbind can detach its listener after the activity's field is
    // cleared.
    viewUpdateOk = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.umeng_update_id_cancel, "field 'umengUpdateIdCancel' and method 'onClick'");
    target.umengUpdateIdCancel = Utils.castView(view, R.id.umeng_update_id_cancel, "field 'umengUpdateIdCancel'", Button.class);
    viewUpdateCancel = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.umengUpdateContent = Utils.findRequiredViewAsType(source, R.id.umeng_update_content, "field 'umengUpdateContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.umengUpdateIdOk = null;
    target.umengUpdateIdCancel = null;
    target.umengUpdateContent = null;

    viewUpdateOk.setOnClickListener(null);
    viewUpdateOk = null;
    viewUpdateCancel.setOnClickListener(null);
    viewUpdateCancel = null;

    this.target = null;
  }
}

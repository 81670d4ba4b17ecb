/*
 * Finds the four radio views by id in the given source view and stores them in the activity's
 * fields. It fails if any view is missing or has the wrong type. unbind clears the fields again.
 */
package com.ixrotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class SelectIdentityActivity_ViewBinding<T extends SelectIdentityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectIdentityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rbStudent = Utils.findRequiredViewAsType(source, R.id.rb_student, "field 'rbStudent'", RadioButton.class);
    target.rbTeacher = Utils.findRequiredViewAsType(source, R.id.rb_teacher, "field 'rbTeacher'", RadioButton.class);
    target.rbParent = Utils.findRequiredViewAsType(source, R.id.rb_parent, "field 'rbParent'", RadioButton.class);
    target.rgIdentity = Utils.findRequiredViewAsType(source, R.id.rg_identity, "field 'rgIdentity'", RadioGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbStudent = null;
    target.rbTeacher = null;
    target.rbParent = null;
    target.rgIdentity = null;

    this.target = null;
  }
}

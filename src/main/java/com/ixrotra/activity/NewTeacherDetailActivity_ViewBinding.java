/*
 * Binds three views of NewTeacherDetailActivity by id and clears them again. The constructor looks
 * up progress, rlGroupView and tvSchool in source, and fails if any is missing or of the wrong
 * type. unbind nulls those fields and the stored target.
 */
package com.ixrotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class NewTeacherDetailActivity_ViewBinding<T extends NewTeacherDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewTeacherDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.rlGroupView = Utils.findRequiredViewAsType(source, R.id.rl_group_view, "field 'rlGroupView'", RelativeLayout.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress = null;
    target.rlGroupView = null;
    target.tvSchool = null;

    this.target = null;
  }
}

/*
 * Assigns the TextView tv_course_introduce_info to CourseFeaturesIntroduceFragment's
 * tvCourseIntroduceInfo; the lookup throws if the view is missing or not a TextView. unbind nulls
 * the field and then target, after which another unbind throws IllegalStateException.
 */
package com.synerel.fargao.project.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class CourseFeaturesIntroduceFragment_ViewBinding<T extends CourseFeaturesIntroduceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseFeaturesIntroduceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCourseIntroduceInfo = Utils.findRequiredViewAsType(source, R.id.tv_course_introduce_info, "field 'tvCourseIntroduceInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCourseIntroduceInfo = null;

    this.target = null;
  }
}

/*
 * Binds the RelativeLayout with id rl_course_title into CourseDetailFragment's rlCourseTitle,
 * throwing if the view is absent or of another type. unbind nulls the field and then target, so a
 * second call throws IllegalStateException.
 */
package com.synerel.fargao.project.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.RelativeLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class CourseDetailFragment_ViewBinding<T extends CourseDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rlCourseTitle = Utils.findRequiredViewAsType(source, R.id.rl_course_title, "field 'rlCourseTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlCourseTitle = null;

    this.target = null;
  }
}

/*
 * Links the ImageView iv_course_free_icon to ivCourseFreeIcon on
 * CourseFeaturesDirectoryViewHolder, throwing when that view is missing or of another type. unbind
 * drops the field and then target, so a repeated call throws IllegalStateException.
 */
package com.synerel.fargao.project.course.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.ImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class CourseFeaturesDirectoryViewHolder_ViewBinding<T extends CourseFeaturesDirectoryViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CourseFeaturesDirectoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCourseFreeIcon = Utils.findRequiredViewAsType(source, R.id.iv_course_free_icon, "field 'ivCourseFreeIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCourseFreeIcon = null;

    this.target = null;
  }
}

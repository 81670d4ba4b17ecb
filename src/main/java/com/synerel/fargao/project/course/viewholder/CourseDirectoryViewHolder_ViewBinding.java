/*
 * Binds and clears the two divider views of a CourseDirectoryViewHolder; ButterKnife.bind in the
 * holder's inflate() creates it with the holder and its item view.
 */
package com.synerel.fargao.project.course.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class CourseDirectoryViewHolder_ViewBinding<T extends CourseDirectoryViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDirectoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the item view.
    target.viewHeadLine = Utils.findRequiredView(source, R.id.view_headLine, "field 'viewHeadLine'");
    target.viewFootLine = Utils.findRequiredView(source, R.id.view_footLine, "field 'viewFootLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewHeadLine = null;
    target.viewFootLine = null;

    this.target = null;
  }
}

/*
 * Fills CourseInfoListFragment's recyclerView and swipeRefreshLayout from the views with those ids
 * under source, and nulls both in unbind. Each lookup throws when its view is missing or of
 * another type, so the layout must hold both. After unbind target is null, and a second call
 * throws IllegalStateException.
 */
package com.synerel.fargao.project.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class CourseInfoListFragment_ViewBinding<T extends CourseInfoListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseInfoListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}

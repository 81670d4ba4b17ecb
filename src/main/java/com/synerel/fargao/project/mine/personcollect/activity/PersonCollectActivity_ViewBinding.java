/*
 * Wires PersonCollectActivity's MyRecyclerView and SwipeRefreshLayout fields to views under the
 * source through ButterKnife, and nulls them again on unbind. The constructor is marked for the UI
 * thread, and unbind may be called only once.
 */
package com.synerel.fargao.project.mine.personcollect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.fargao.project.widget.MyRecyclerView;
import com.ixrotra.R;

/**
 * Binds PersonCollectActivity's list and its swipe-refresh frame.
 */
public class PersonCollectActivity_ViewBinding<T extends PersonCollectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonCollectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the recyclerView id is missing or its view is not a
    // MyRecyclerView, and the error message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshWidget = null;

    this.target = null;
  }
}

/*
 * Binds the fragment's SwipeRefreshLayout and RecyclerView fields to views under the given source
 * through ButterKnife, and clears both on unbind. Both lookups are required, so a layout that
 * lacks either id makes the constructor fail.
 */
package com.synerel.fargao.project.main.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class HomeInfoListFragment_ViewBinding<T extends HomeInfoListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeInfoListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws instead of doing nothing, so the owner must call unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    // Clearing target is what lets a repeated unbind be detected by the check above.
    this.target = null;
  }
}

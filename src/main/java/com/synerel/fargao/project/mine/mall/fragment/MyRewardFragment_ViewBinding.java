/*
 * Binds the three views of the reward list layout, the ListView, its load-more container and the
 * pull-to-refresh frame, onto MyRewardFragment's fields. Each lookup fails if the view is missing
 * or of the wrong type. No listeners are attached, so unbind only clears the fields and the stored
 * target, and a second call throws.
 */
package com.synerel.fargao.project.mine.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyRewardFragment_ViewBinding<T extends MyRewardFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyRewardFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListViewPullRefresh = Utils.findRequiredViewAsType(source, R.id.listView_pull_refresh, "field 'mListViewPullRefresh'", ListView.class);
    target.mLoadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'mLoadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.mRotateHeaderListViewFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_list_view_frame, "field 'mRotateHeaderListViewFrame'", PtrClassicFrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The cleared target marks the binding as already undone, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListViewPullRefresh = null;
    target.mLoadMoreListViewContainer = null;
    target.mRotateHeaderListViewFrame = null;

    this.target = null;
  }
}

/*
 * Binds the comments-tab fragment's three view fields to views in its inflated layout, and clears
 * them again on unbind.
 */
package com.synerel.fargao.project.appreciate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MusicAppreciationCommentsTabNewFragment_ViewBinding<T extends MusicAppreciationCommentsTabNewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MusicAppreciationCommentsTabNewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listViewPullRefresh = Utils.findRequiredViewAsType(source, R.id.listView_pull_refresh, "field 'listViewPullRefresh'", ListView.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.rotateHeaderListViewFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_list_view_frame, "field 'rotateHeaderListViewFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listViewPullRefresh = null;
    target.loadMoreListViewContainer = null;
    target.rotateHeaderListViewFrame = null;

    this.target = null;
  }
}

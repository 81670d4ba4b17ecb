/*
 * Binds HistoricalContributionsFragment's expandable list, load-more container and pull-to-refresh
 * frame from the inflated view when constructed, and sets those fields back to null on unbind.
 */
package com.synerel.fargao.project.mine.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HistoricalContributionsFragment_ViewBinding<T extends HistoricalContributionsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HistoricalContributionsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.listViewExpandable = Utils.findRequiredViewAsType(source, R.id.listView_expandable, "field 'listViewExpandable'", ExpandableListView.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.rotateHeaderListViewFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_list_view_frame, "field 'rotateHeaderListViewFrame'", PtrClassicFrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listViewExpandable = null;
    target.loadMoreListViewContainer = null;
    target.rotateHeaderListViewFrame = null;

    // Dropping the reference marks these bindings as cleared for the check above.
    this.target = null;
  }
}

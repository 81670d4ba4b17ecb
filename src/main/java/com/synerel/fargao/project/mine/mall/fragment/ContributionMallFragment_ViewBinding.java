/*
 * Binds ContributionMallFragment's grid, its load-more container and its pull-to-refresh frame
 * from the inflated view when constructed, and sets those fields back to null on unbind.
 */
package com.synerel.fargao.project.mine.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ContributionMallFragment_ViewBinding<T extends ContributionMallFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContributionMallFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.mRotateHeaderGridView = Utils.findRequiredViewAsType(source, R.id.rotate_header_grid_view, "field 'mRotateHeaderGridView'", GridViewWithHeaderAndFooter.class);
    target.mLoadMoreGridViewContainer = Utils.findRequiredViewAsType(source, R.id.load_more_grid_view_container, "field 'mLoadMoreGridViewContainer'", LoadMoreGridViewContainer.class);
    target.mRotateHeaderGridViewFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_grid_view_frame, "field 'mRotateHeaderGridViewFrame'", PtrClassicFrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRotateHeaderGridView = null;
    target.mLoadMoreGridViewContainer = null;
    target.mRotateHeaderGridViewFrame = null;

    // Dropping the reference marks these bindings as cleared for the check above.
    this.target = null;
  }
}

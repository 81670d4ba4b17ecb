/*
 * Fills a GridViewViewHolder with the grid, its load-more container and the pull-to-refresh frame
 * found by id in the source view, and empties them again on unbind. The binding keeps its target
 * only until unbind, which may run just once.
 */
package com.synerel.fargao.project.wegit.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TFragmentPullToRefresh$GridViewViewHolder_ViewBinding<T extends TFragmentPullToRefresh.GridViewViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TFragmentPullToRefresh$GridViewViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the layout lacks that id or
        // holds a view of another type.
        target.rotateHeaderGridView = Utils.findRequiredViewAsType(source, R.id.rotate_header_grid_view, "field 'rotateHeaderGridView'", GridViewWithHeaderAndFooter.class);
        target.loadMoreGridViewContainer = Utils.findRequiredViewAsType(source, R.id.load_more_grid_view_container, "field 'loadMoreGridViewContainer'", LoadMoreGridViewContainer.class);
        target.rotateHeaderGridViewFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_grid_view_frame, "field 'rotateHeaderGridViewFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind meets a null target and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rotateHeaderGridView = null;
        target.loadMoreGridViewContainer = null;
        target.rotateHeaderGridViewFrame = null;

        this.target = null;
    }
}

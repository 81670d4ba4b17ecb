/*
 * Binds the three views of the expandable-list layout into an ExpandableListViewViewHolder and
 * later clears them. The constructor looks each view up by id in the source view. unbind nulls the
 * same fields and the stored target, so a binding can be released only once.
 */
package com.synerel.fargao.project.wegit.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TFragmentPullToRefresh$ExpandableListViewViewHolder_ViewBinding<T extends TFragmentPullToRefresh.ExpandableListViewViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TFragmentPullToRefresh$ExpandableListViewViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another class; the
        // quoted field name is used in that error.
        target.listViewExpandable = Utils.findRequiredViewAsType(source, R.id.listView_expandable, "field 'listViewExpandable'", ExpandableListView.class);
        target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
        target.rotateHeaderListViewFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_list_view_frame, "field 'rotateHeaderListViewFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is nulled at the end of unbind, a second call throws here. @CallSuper
        // makes subclasses that override unbind call this version.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listViewExpandable = null;
        target.loadMoreListViewContainer = null;
        target.rotateHeaderListViewFrame = null;

        this.target = null;
    }
}

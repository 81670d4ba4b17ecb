/*
 * ButterKnife view binding for CourseDetailInfoFragment. The constructor finds each bound id in
 * the inflated view and assigns it to the matching field, failing when a view is missing or of the
 * wrong type. unbind sets those fields back to null, and a second call throws.
 */
package com.synerel.fargao.project.artexam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class CourseDetailInfoFragment_ViewBinding<T extends CourseDetailInfoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CourseDetailInfoFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // This is the fragment layout's iv_banner, not the header's view of the same id.
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.rlBuyState = Utils.findRequiredViewAsType(source, R.id.rl_buy_state, "field 'rlBuyState'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so the second call throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.ivBanner = null;
        target.tvPrice = null;
        target.rlBuyState = null;

        this.target = null;
    }
}

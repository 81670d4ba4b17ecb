/*
 * Binds MyRewardFragmentViewHolder's annotated fields to views inside a source view and forwards
 * clicks on the row group layout to its onClick(View). Each lookup throws if the id is missing or
 * the view has another type, so a layout mismatch shows up when binding. unbind clears all fields
 * and the stored listener view, and it can be called only once.
 */
package com.synerel.fargao.project.mine.mall.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class MyRewardFragmentViewHolder_ViewBinding<T extends MyRewardFragmentViewHolder> implements Unbinder {
    protected T target;

    /**
     * Holds the row group view so unbind can detach its click listener after the target's field
     * has been nulled.
     */
    private View view2131297517;

    @UiThread
    public MyRewardFragmentViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        target.ivRewardPic = Utils.findRequiredViewAsType(source, R.id.iv_reward_pic, "field 'ivRewardPic'", ImageView.class);
        target.tvRewardName = Utils.findRequiredViewAsType(source, R.id.tv_reward_name, "field 'tvRewardName'", TextView.class);
        target.tvRewardCost = Utils.findRequiredViewAsType(source, R.id.tv_reward_cost, "field 'tvRewardCost'", TextView.class);
        target.tvRewardDate = Utils.findRequiredViewAsType(source, R.id.tv_reward_date, "field 'tvRewardDate'", TextView.class);
        target.tvRewardToReceive = Utils.findRequiredViewAsType(source, R.id.tv_reward_to_receive, "field 'tvRewardToReceive'", TextView.class);
        target.tvRewardGoToReceive = Utils.findRequiredViewAsType(source, R.id.tv_reward_go_to_receive, "field 'tvRewardGoToReceive'", TextView.class);
        // A single lookup serves both the field binding and the click binding for this id.
        View view = Utils.findRequiredView(source, R.id.ll_group_view, "field 'llGroupView' and method 'onClick'");
        target.llGroupView = Utils.castView(view, R.id.ll_group_view, "field 'llGroupView'", LinearLayout.class);
        view2131297517 = view;
        // Clicks in quick succession collapse to one call. The clicked view is passed on so that
        // onClick's id check matches ll_group_view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivRewardPic = null;
        target.tvRewardName = null;
        target.tvRewardCost = null;
        target.tvRewardDate = null;
        target.tvRewardToReceive = null;
        target.tvRewardGoToReceive = null;
        target.llGroupView = null;

        // The listener is removed through the stored view, since target.llGroupView is already
        // null by this point.
        view2131297517.setOnClickListener(null);
        view2131297517 = null;

        this.target = null;
    }
}

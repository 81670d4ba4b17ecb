/*
 * Binds ContributionMallFragmentViewHolder's annotated fields to views inside a source view and
 * sends clicks on the row layout to its onClick. The constructor looks up each view by id and
 * fails if a required view is missing or has the wrong type. It keeps the clickable view so unbind
 * can detach its listener. unbind clears every field and that listener, and it may run only once
 * per binding.
 */
package com.synerel.fargao.project.mine.mall.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class ContributionMallFragmentViewHolder_ViewBinding<T extends ContributionMallFragmentViewHolder>
        implements Unbinder {
    protected T target;

    /**
     * Holds the row layout view so unbind can remove its click listener after the target's field
     * has been nulled.
     */
    private View view2131297109;

    @UiThread
    public ContributionMallFragmentViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        // findRequiredView throws if the id is absent, and the description names both the field
        // and the method so the error points at them.
        View view = Utils.findRequiredView(source, R.id.item_group_layout, "field 'itemGroupLayout' and method 'onClick'");
        target.itemGroupLayout = Utils.castView(view, R.id.item_group_layout, "field 'itemGroupLayout'", LinearLayout.class);
        view2131297109 = view;
        // DebouncingOnClickListener drops clicks that arrive in a quick burst, so a double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.ivImage = null;
        target.tvIntegral = null;
        target.itemGroupLayout = null;
        target.tvEmpty = null;
        target.rlEmpty = null;

        // The listener is removed through the stored view rather than through
        // target.itemGroupLayout, which was nulled just above.
        view2131297109.setOnClickListener(null);
        view2131297109 = null;

        this.target = null;
    }
}

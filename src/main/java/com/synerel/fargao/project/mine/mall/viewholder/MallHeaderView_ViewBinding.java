/*
 * Connects MallHeaderView's annotated fields to views found in a source view. Clicks from five of
 * those views go to its single onClick(View), which switches on the view id. The constructor fails
 * at once if any required id is missing or has the wrong type. It keeps each clickable view in its
 * own field so unbind can remove the listeners. unbind nulls every field and listener, and it
 * throws if called a second time.
 */
package com.synerel.fargao.project.mine.mall.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MallHeaderView_ViewBinding<T extends MallHeaderView> implements Unbinder {
    protected T target;

    /**
     * Holds the tv_see_number view so unbind can clear its listener.
     */
    private View view2131298859;

    /**
     * Holds the btn_need_accept view so unbind can clear its listener.
     */
    private View view2131296478;

    /**
     * Holds the tv_my_reward view so unbind can clear its listener.
     */
    private View view2131298760;

    /**
     * Holds the btn_to_accept view so unbind can clear its listener.
     */
    private View view2131296485;

    /**
     * Holds the tv_get_contribution_value view so unbind can clear its listener.
     */
    private View view2131298710;

    @UiThread
    public MallHeaderView_ViewBinding(final T target, View source) {
        this.target = target;
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circle_image_view, "field 'circleImageView'", CircleImageView.class);
        target.tvContributeCurrent = Utils.findRequiredViewAsType(source, R.id.tv_contribute_current, "field 'tvContributeCurrent'", TextView.class);
        target.tvContributeCumulative = Utils.findRequiredViewAsType(source, R.id.tv_contribute_cumulative, "field 'tvContributeCumulative'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The local view variable is reused for each clickable view. Each view is cast, stored in
        // its field and given a listener before the variable moves on to the next id.
        View view = Utils.findRequiredView(source, R.id.tv_get_contribution_value, "field 'tvGetContributionValue' and method 'onClick'");
        target.tvGetContributionValue = Utils.castView(view, R.id.tv_get_contribution_value, "field 'tvGetContributionValue'", TextView.class);
        view2131298710 = view;
        // Passing p0 lets onClick tell the five views apart by id. Taps in a quick burst are
        // collapsed by the debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.openAccNumber = Utils.findRequiredViewAsType(source, R.id.open_acc_number, "field 'openAccNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_to_accept, "field 'btnToAccept' and method 'onClick'");
        target.btnToAccept = Utils.castView(view, R.id.btn_to_accept, "field 'btnToAccept'", Button.class);
        view2131296485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view always gets a listener, but refreshHeaderView disables it when the user holds
        // no number, and a disabled view does not deliver clicks.
        view = Utils.findRequiredView(source, R.id.tv_see_number, "field 'tvSeeNumber' and method 'onClick'");
        target.tvSeeNumber = Utils.castView(view, R.id.tv_see_number, "field 'tvSeeNumber'", TextView.class);
        view2131298859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vipPrompt = Utils.findRequiredViewAsType(source, R.id.vip_prompt, "field 'vipPrompt'", TextView.class);
        // Clicks on this raffle button reach onClick, which returns early while the header's id is
        // empty.
        view = Utils.findRequiredView(source, R.id.btn_need_accept, "field 'btnNeedAccept' and method 'onClick'");
        target.btnNeedAccept = Utils.castView(view, R.id.btn_need_accept, "field 'btnNeedAccept'", Button.class);
        view2131296478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // onClick's tv_my_reward case opens the reward screen without the login check that
        // btn_to_accept applies.
        view = Utils.findRequiredView(source, R.id.tv_my_reward, "field 'tvMyReward' and method 'onClick'");
        target.tvMyReward = Utils.castView(view, R.id.tv_my_reward, "field 'tvMyReward'", TextView.class);
        view2131298760 = view;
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
        // target is null after the first unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.circleImageView = null;
        target.tvContributeCurrent = null;
        target.tvContributeCumulative = null;
        target.tvName = null;
        target.tvGetContributionValue = null;
        target.openAccNumber = null;
        target.btnToAccept = null;
        target.tvSeeNumber = null;
        target.vipPrompt = null;
        target.btnNeedAccept = null;
        target.tvMyReward = null;

        // Listeners are removed through the stored views, because the target's fields were nulled
        // just above.
        view2131298710.setOnClickListener(null);
        view2131298710 = null;
        view2131296485.setOnClickListener(null);
        view2131296485 = null;
        view2131298859.setOnClickListener(null);
        view2131298859 = null;
        view2131296478.setOnClickListener(null);
        view2131296478 = null;
        view2131298760.setOnClickListener(null);
        view2131298760 = null;

        this.target = null;
    }
}

/*
 * Binds the three @BindView fields of VipExclusiveActivity by id from the source view and clears
 * them in unbind. The constructor needs each view to exist with the declared type, and unbind
 * nulls the fields and then target, so a second unbind throws IllegalStateException.
 */
package com.synerel.fargao.project.mine.vip.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class VipExclusiveActivity_ViewBinding<T extends VipExclusiveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VipExclusiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field-name string is only used in the error raised when the view is missing or has
    // another type.
    target.tlViewPager = Utils.findRequiredViewAsType(source, R.id.tl_view_pager, "field 'tlViewPager'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvBuyState = Utils.findRequiredViewAsType(source, R.id.tv_buy_state, "field 'tvBuyState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tlViewPager = null;
    target.viewPager = null;
    target.tvBuyState = null;

    this.target = null;
  }
}

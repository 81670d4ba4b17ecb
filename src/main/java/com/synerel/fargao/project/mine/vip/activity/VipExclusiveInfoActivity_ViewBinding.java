/*
 * Looks up the activity's tab layout, pager and buy-state text by id in the source view and
 * assigns them to its fields; findRequiredViewAsType fails if a view is missing or has the wrong
 * type. unbind clears those fields and drops the target.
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

public class VipExclusiveInfoActivity_ViewBinding<T extends VipExclusiveInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VipExclusiveInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tlViewPager = Utils.findRequiredViewAsType(source, R.id.tl_view_pager, "field 'tlViewPager'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvBuyState = Utils.findRequiredViewAsType(source, R.id.tv_buy_state, "field 'tvBuyState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tlViewPager = null;
    target.viewPager = null;
    target.tvBuyState = null;

    this.target = null;
  }
}

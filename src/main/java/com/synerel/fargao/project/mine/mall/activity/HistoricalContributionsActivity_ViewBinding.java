/*
 * Binds the activity's ViewPager and TabLayout fields to views under the source through
 * ButterKnife, and clears them on unbind. Both views are required, so a layout missing viewPager
 * or view_pager_tab_layout makes the constructor fail with an error that names the field.
 */
package com.synerel.fargao.project.mine.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class HistoricalContributionsActivity_ViewBinding<T extends HistoricalContributionsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HistoricalContributionsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.viewPagerTabLayout = Utils.findRequiredViewAsType(source, R.id.view_pager_tab_layout, "field 'viewPagerTabLayout'", TabLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so the activity must call it only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.viewPagerTabLayout = null;

    // Clearing target is what makes a repeated unbind detectable above.
    this.target = null;
  }
}

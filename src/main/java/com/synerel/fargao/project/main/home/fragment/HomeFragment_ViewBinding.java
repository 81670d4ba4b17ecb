/*
 * Binds the iv_notification view in the inflated layout to HomeFragment.onClick through a
 * debouncing click listener. It keeps the target and the view so unbind can detach the listener
 * and clear both references.
 */
package com.synerel.fargao.project.main.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

/**
 * warn: 这个类是自动生成的文件，需要修改请使用注解模板生成
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View view2131297247;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks iv_notification, so a missing view fails at
    // binding.
    view = Utils.findRequiredView(source, R.id.iv_notification, "method 'onClick'");
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131297247.setOnClickListener(null);
    view2131297247 = null;

    this.target = null;
  }
}

/*
 * Connects WelcomeActivity's annotated fields and its click handler to views found in a given
 * source view, and undoes all of that in unbind.
 */
package com.ixrotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

// Generated code from Butter Knife. Do not modify!
public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  private View btnGuideEntryView;

  @UiThread
  public WelcomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    // One lookup serves both the btnGuideEntry field and the click listener. The view is kept so
    // unbind can remove the listener, and DebouncingOnClickListener drops rapid repeat taps before
    // calling onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_guide_entry, "field 'btnGuideEntry' and method 'onViewClicked'");
    target.btnGuideEntry = Utils.castView(view, R.id.btn_guide_entry, "field 'btnGuideEntry'", ImageView.class);
    btnGuideEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.btnGuideEntry = null;

    btnGuideEntryView.setOnClickListener(null);
    btnGuideEntryView = null;

    this.target = null;
  }
}

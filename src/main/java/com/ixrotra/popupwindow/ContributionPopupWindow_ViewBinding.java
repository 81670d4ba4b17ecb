/*
 * Wires a ContributionPopupWindow's views from a source view. Three clickable views are stored in
 * the target's fields, and each gets a debouncing listener that forwards to target.onClick; two
 * text views are only stored. unbind reverses this by clearing the target fields and the click
 * listeners. A second unbind throws IllegalStateException because target is then null.
 */
package com.ixrotra.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class ContributionPopupWindow_ViewBinding<T extends ContributionPopupWindow> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views so unbind can still remove their listeners after
   * the target fields are nulled.
   */
  private View view2131296485;

  private View view2131298852;

  private View view2131297123;

  @UiThread
  public ContributionPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string goes
    // into that error.
    view = Utils.findRequiredView(source, R.id.btn_to_accept, "field 'btnToAccept' and method 'onClick'");
    target.btnToAccept = Utils.castView(view, R.id.btn_to_accept, "field 'btnToAccept'", Button.class);
    view2131296485 = view;
    // The debouncing wrapper drops a repeat tap that comes before the previous click has finished,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rules, "field 'tvRules' and method 'onClick'");
    target.tvRules = Utils.castView(view, R.id.tv_rules, "field 'tvRules'", TextView.class);
    view2131298852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnToAccept = null;
    target.tvRules = null;
    target.ivBack = null;
    target.tvContent = null;
    target.tvPrompt = null;

    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131298852.setOnClickListener(null);
    view2131298852 = null;
    view2131297123.setOnClickListener(null);
    view2131297123 = null;

    this.target = null;
  }
}

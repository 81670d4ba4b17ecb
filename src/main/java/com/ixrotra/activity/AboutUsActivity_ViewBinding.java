/*
 * Connects AboutUsActivity's layout to its fields. The constructor looks up six rows by id in the
 * source view and assigns them to the target's fields, and five of them get a
 * DebouncingOnClickListener that forwards to onClickNew. It keeps the target and those five views
 * so unbind can null the target's fields, detach the listeners and drop its own references, in
 * that order. A second unbind throws IllegalStateException.
 */
package com.ixrotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  private View view2131298166;

  private View view2131298154;

  private View view2131298174;

  private View view2131298125;

  private View view2131298186;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail, and the quoted description names the field and
    // method concerned in that error.
    view = Utils.findRequiredView(source, R.id.rl_share_app, "field 'rlShareApp' and method 'onClickNew'");
    target.rlShareApp = Utils.castView(view, R.id.rl_share_app, "field 'rlShareApp'", RelativeLayout.class);
    // The view is kept so unbind can clear this view's listener even after the target field has
    // been nulled.
    view2131298166 = view;
    // DebouncingOnClickListener filters out clicks that follow too closely on a previous one, so a
    // quick double tap reaches onClickNew once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNew(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_praise, "field 'rlPraise' and method 'onClickNew'");
    target.rlPraise = Utils.castView(view, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
    view2131298154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNew(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_understand, "field 'rlToUnderstand' and method 'onClickNew'");
    target.rlToUnderstand = Utils.castView(view, R.id.rl_to_understand, "field 'rlToUnderstand'", RelativeLayout.class);
    view2131298174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNew(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_service_telephone, "field 'rlCustomerServiceTelephone' and method 'onClickNew'");
    target.rlCustomerServiceTelephone = Utils.castView(view, R.id.rl_customer_service_telephone, "field 'rlCustomerServiceTelephone'", RelativeLayout.class);
    view2131298125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNew(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_we_chat, "field 'rlWeChat' and method 'onClickNew'");
    target.rlWeChat = Utils.castView(view, R.id.rl_we_chat, "field 'rlWeChat'", RelativeLayout.class);
    view2131298186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNew(p0);
      }
    });
    // This row gets only its field. Its clicks are handled by the plain listener set in
    // AboutUsActivity.initView, and unbind holds no view reference for it.
    target.rlAdviceReturn = Utils.findRequiredViewAsType(source, R.id.rl_advice_return, "field 'rlAdviceReturn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is nulled last, so a repeated unbind fails here rather
    // than on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlShareApp = null;
    target.rlPraise = null;
    target.rlToUnderstand = null;
    target.rlCustomerServiceTelephone = null;
    target.rlWeChat = null;
    target.rlAdviceReturn = null;

    view2131298166.setOnClickListener(null);
    view2131298166 = null;
    view2131298154.setOnClickListener(null);
    view2131298154 = null;
    view2131298174.setOnClickListener(null);
    view2131298174 = null;
    view2131298125.setOnClickListener(null);
    view2131298125 = null;
    view2131298186.setOnClickListener(null);
    view2131298186 = null;

    this.target = null;
  }
}

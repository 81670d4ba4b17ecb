/*
 * Connects LoginActivity's views and click handlers from a root view and clears them again. The
 * constructor looks up each required id, casts it into the target's field, and sends clicks on the
 * WeChat and QQ icons to onLoginClick and clicks on the verification-code and login buttons to
 * onViewClicked. unbind reverses this. Each clickable view is also kept in its own field so unbind
 * can detach its listener after the target's fields are nulled.
 */
package com.ixrotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.gaoyuan.gylibrary.widget.nim.common.ui.widget.ClearAbleEditTextWithIcon;
import com.ixrotra.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View weChatClick;
  private View qqClick;
  private View verificationCodeClick;
  private View loginClick;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source and puts the description string in
    // the message, so a layout missing any of these views fails at bind time.
    View weChatView = Utils.findRequiredView(source, R.id.iv_login_we_chat, "field 'ivLoginWeChat' and method 'onLoginClick'");
    target.ivLoginWeChat = Utils.castView(weChatView, R.id.iv_login_we_chat, "field 'ivLoginWeChat'", ImageView.class);
    weChatClick = weChatView;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run its
    // re-enable step after an earlier click, so a fast double tap calls the handler once.
    weChatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    View qqView = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQq' and method 'onLoginClick'");
    target.ivLoginQq = Utils.castView(qqView, R.id.iv_login_qq, "field 'ivLoginQq'", ImageView.class);
    qqClick = qqView;
    qqView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    // These views get no listeners; findRequiredViewAsType finds and casts them in one call.
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'etTelephone'", ClearAbleEditTextWithIcon.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    View verificationCodeBtnView = Utils.findRequiredView(source, R.id.btn_get_verification_code, "field 'btnGetVerificationCode' and method 'onViewClicked'");
    target.btnGetVerificationCode = Utils.castView(verificationCodeBtnView, R.id.btn_get_verification_code, "field 'btnGetVerificationCode'", TextView.class);
    verificationCodeClick = verificationCodeBtnView;
    verificationCodeBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View loginBtnView = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(loginBtnView, R.id.btn_login, "field 'btnLogin'", TextView.class);
    loginClick = loginBtnView;
    loginBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBgLogin = Utils.findRequiredViewAsType(source, R.id.iv_bg_login, "field 'ivBgLogin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivLoginWeChat = null;
    target.ivLoginQq = null;
    target.llLogin = null;
    target.etTelephone = null;
    target.etVerificationCode = null;
    target.btnGetVerificationCode = null;
    target.btnLogin = null;
    target.ivBgLogin = null;

    // The listeners hold the target through the final constructor parameter, so removing them lets
    // the activity be released even if a view outlives it.
    weChatClick.setOnClickListener(null);
    weChatClick = null;
    qqClick.setOnClickListener(null);
    qqClick = null;
    verificationCodeClick.setOnClickListener(null);
    verificationCodeClick = null;
    loginClick.setOnClickListener(null);
    loginClick = null;

    this.target = null;
  }
}

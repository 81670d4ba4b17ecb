/*
 * Binds a PersonaInformationPhoneBindActivity to its layout. The constructor fills the two edit
 * fields, the code label and the finish button. Clicks on the label and the button go to
 * target.onClick through debouncing listeners. unbind nulls those fields, detaches both listeners
 * and clears target, so a second unbind throws IllegalStateException.
 */
package com.synerel.fargao.project.mine.user.userinfo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.gaoyuan.gylibrary.widget.nim.common.ui.widget.ClearAbleEditTextWithIcon;
import com.ixrotra.R;

public class PersonaInformationPhoneBindActivity_ViewBinding<T extends PersonaInformationPhoneBindActivity> implements Unbinder {
  protected T target;

  private View tvGetVerificationCodeView;

  private View btnFinishView;

  @UiThread
  public PersonaInformationPhoneBindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail if the id is absent or the view is not the declared class, here
    // ClearAbleEditTextWithIcon.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", ClearAbleEditTextWithIcon.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", ClearAbleEditTextWithIcon.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onClick'");
    target.tvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", AppCompatTextView.class);
    // Stored separately because unbind nulls the target's field before removing the listener.
    tvGetVerificationCodeView = view;
    // Debounced listener; both clickable views share the activity's onClick, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", AppCompatButton.class);
    btnFinishView = view;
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
    // target is null after a completed unbind, which makes repeated calls detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhoneNumber = null;
    target.etVerificationCode = null;
    target.tvGetVerificationCode = null;
    target.btnFinish = null;

    tvGetVerificationCodeView.setOnClickListener(null);
    tvGetVerificationCodeView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;

    this.target = null;
  }
}

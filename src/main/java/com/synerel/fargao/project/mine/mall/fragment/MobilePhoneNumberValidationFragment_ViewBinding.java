/*
 * Binds the phone-number validation fragment's views onto its fields and routes clicks on the
 * get-code text and the finish button to the fragment's single onClick method. The constructor
 * looks up every view by id in the inflated source and fails if any is missing or of the wrong
 * type. It keeps the two clickable views so that unbind can detach their listeners before it
 * clears the fields.
 */
package com.synerel.fargao.project.mine.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class MobilePhoneNumberValidationFragment_ViewBinding<T extends MobilePhoneNumberValidationFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the get-verification-code view only so unbind can remove its click listener.
   */
  private View view2131298711;

  /**
   * Holds the finish button only so unbind can remove its click listener.
   */
  private View view2131296464;

  @UiThread
  public MobilePhoneNumberValidationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", AppCompatEditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", AppCompatEditText.class);
    // One lookup serves both the field and the click listener, so the field and the listener
    // always refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetVerificationCode' and method 'onClick'");
    target.tvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", AppCompatTextView.class);
    view2131298711 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps reaches onClick once;
    // onClick receives the tapped view and can tell the two sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", AppCompatButton.class);
    view2131296464 = view;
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
    // A second unbind call throws here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhoneNumber = null;
    target.etVerificationCode = null;
    target.tvGetVerificationCode = null;
    target.btnFinish = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment, so the views no
    // longer keep it alive.
    view2131298711.setOnClickListener(null);
    view2131298711 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;

    this.target = null;
  }
}

/*
 * Assigns the activity's annotated view fields from a given root view and later clears them. The
 * constructor looks up each id with Utils.findRequiredViewAsType, which throws if the view is
 * missing or has the wrong type, and the quoted field name is used in that message. unbind nulls
 * every field and then the target, so a second unbind call throws.
 */
package com.ixrotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class PerfectLoginActivity_ViewBinding<T extends PerfectLoginActivity> implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public PerfectLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
    target.ivRandomNickname = Utils.findRequiredViewAsType(source, R.id.iv_random_nickname, "field 'ivRandomNickname'", ImageView.class);
    target.ivMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'ivMale'", RadioButton.class);
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", Spinner.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.etName = null;
    target.ivRandomNickname = null;
    target.ivMale = null;
    target.ivFemale = null;
    target.radioGroup = null;
    target.tvIdentity = null;
    target.tvSubmit = null;

    this.target = null;
  }
}

/*
 * ButterKnife uses this binding for ChallengeSuccessDialog: the constructor copies tvAddEnergy
 * from the inflated view tree into the dialog, and unbind clears it.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

public class ChallengeSuccessDialog_ViewBinding<T extends ChallengeSuccessDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ChallengeSuccessDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvAddEnergy = Utils.findRequiredViewAsType(source, R.id.tv_add_energy, "field 'tvAddEnergy'", ArtTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddEnergy = null;

    this.target = null;
  }
}

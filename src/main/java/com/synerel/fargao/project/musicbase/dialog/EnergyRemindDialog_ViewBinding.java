/*
 * Binds the dialog's close ImageView into its field on construction and clears it on unbind, which
 * may run only once.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class EnergyRemindDialog_ViewBinding<T extends EnergyRemindDialog> implements Unbinder {
  protected T target;

  @UiThread
  public EnergyRemindDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks that id or the view is not an ImageView, naming the field in the
    // message.
    target.ivDialogClose = Utils.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'ivDialogClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDialogClose = null;

    this.target = null;
  }
}

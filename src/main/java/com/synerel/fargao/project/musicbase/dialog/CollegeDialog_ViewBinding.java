/*
 * Connects the introduce image, introduce text and close button fields of a CollegeDialog to views
 * found by id under the source view, and clears them again on unbind. Construction fails if any id
 * is missing or its view has the wrong type; the quoted field name appears in the error.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

public class CollegeDialog_ViewBinding<T extends CollegeDialog> implements Unbinder {
  protected T target;

  @UiThread
  public CollegeDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.ivAdventureIntroduce = Utils.findRequiredViewAsType(source, R.id.iv_adventure_introduce, "field 'ivAdventureIntroduce'", ImageView.class);
    target.tvAdventureIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_adventure_introduce, "field 'tvAdventureIntroduce'", ArtTextView.class);
    target.ivDialogClose = Utils.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'ivDialogClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAdventureIntroduce = null;
    target.tvAdventureIntroduce = null;
    target.ivDialogClose = null;

    this.target = null;
  }
}

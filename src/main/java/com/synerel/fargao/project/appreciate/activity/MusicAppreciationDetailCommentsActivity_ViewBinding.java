/*
 * ButterKnife binding: the constructor finds edit_text_comment in the source view and stores it in
 * the target's field, and fails if it is missing or is not an EditText. unbind clears that field
 * and the target reference.
 */
package com.synerel.fargao.project.appreciate.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class MusicAppreciationDetailCommentsActivity_ViewBinding<T extends MusicAppreciationDetailCommentsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MusicAppreciationDetailCommentsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.editTextComment = Utils.findRequiredViewAsType(source, R.id.edit_text_comment, "field 'editTextComment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTextComment = null;

    this.target = null;
  }
}

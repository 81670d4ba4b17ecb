/*
 * Binds the text view of an InformationDetailTextViewHolder when the binding is constructed, and
 * clears it on unbind. A second unbind throws, because the target reference has already been
 * nulled.
 */
package com.synerel.fargao.project.information.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class InformationDetailTextViewHolder_ViewBinding<T extends InformationDetailTextViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InformationDetailTextViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks this view or the view is not a TextView.
    target.textViewInformationDetailItem = Utils.findRequiredViewAsType(source, R.id.textview_InformationDetailItem, "field 'textViewInformationDetailItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewInformationDetailItem = null;

    this.target = null;
  }
}

/*
 * Connects DictationTestDialog to its views. The constructor looks up the required confirm view in
 * the inflated layout, stores it in the dialog's tvConfirm field and routes its clicks to the
 * dialog's onClick. unbind reverses each of these steps and may be called only once.
 */
package com.synerel.fargao.project.course.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class DictationTestDialog_ViewBinding<T extends DictationTestDialog> implements Unbinder {
  protected T target;

  private View view2131298646;

  @UiThread
  public DictationTestDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, if the layout has no tv_confirm, so a
    // missing view fails at bind time rather than as a null later on.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // The view is kept here so unbind can clear its listener even after the target's field has
    // been nulled.
    view2131298646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvConfirm = null;

    view2131298646.setOnClickListener(null);
    view2131298646 = null;

    // Clearing target last is what marks this binding as used up for the check above.
    this.target = null;
  }
}

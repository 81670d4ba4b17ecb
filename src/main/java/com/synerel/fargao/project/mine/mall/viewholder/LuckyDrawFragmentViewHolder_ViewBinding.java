/*
 * Binds the view holder's tvNumber TextView to tv_number under the row's source view through
 * ButterKnife, and clears it on unbind. The view is required, so a row layout without it fails
 * when the binding is built.
 */
package com.synerel.fargao.project.mine.mall.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class LuckyDrawFragmentViewHolder_ViewBinding<T extends LuckyDrawFragmentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LuckyDrawFragmentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNumber = null;

    this.target = null;
  }
}

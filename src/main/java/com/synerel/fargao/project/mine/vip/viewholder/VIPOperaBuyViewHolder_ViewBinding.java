/*
 * Connects the holder's four TextView fields to views in its layout, and sends taps on the buy
 * view to the holder's onClick through a debouncing listener. unbind clears the fields and the
 * listener and may be called only once.
 */
package com.synerel.fargao.project.mine.vip.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class VIPOperaBuyViewHolder_ViewBinding<T extends VIPOperaBuyViewHolder> implements Unbinder {
  protected T target;

  private View tvBuyView;

  @UiThread
  public VIPOperaBuyViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails when the layout lacks the id, and the message names the field and method that need it.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    // Kept so that unbind can detach the click listener.
    tvBuyView = view;
    // Rapid repeated taps are collapsed, so one burst of taps triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBuy = null;
    target.tvText = null;
    target.tvPrice = null;
    target.tvDiscountPrice = null;

    tvBuyView.setOnClickListener(null);
    tvBuyView = null;

    this.target = null;
  }
}

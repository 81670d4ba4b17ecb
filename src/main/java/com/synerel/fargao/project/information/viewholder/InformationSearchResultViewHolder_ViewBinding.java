/*
 * Binds a search result row's title, content and main layout to the holder's fields and sends taps
 * on the main layout to the holder's no-argument onClick. unbind clears those fields and the
 * listener, and throws if it is called a second time.
 */
package com.synerel.fargao.project.information.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class InformationSearchResultViewHolder_ViewBinding<T extends InformationSearchResultViewHolder> implements Unbinder {
  protected T target;

  private View llMainLayoutClickable;

  @UiThread
  public InformationSearchResultViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    // findRequiredView throws if the layout lacks this id, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.ll_main_layout, "field 'llMainLayout' and method 'onClick'");
    target.llMainLayout = Utils.castView(view, R.id.ll_main_layout, "field 'llMainLayout'", LinearLayout.class);
    llMainLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not forwarded because onClick takes no argument; the holder works out
        // the item from its own position.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;
    target.llMainLayout = null;

    llMainLayoutClickable.setOnClickListener(null);
    llMainLayoutClickable = null;

    this.target = null;
  }
}

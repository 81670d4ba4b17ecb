/*
 * Connects a search-history row's views to its holder: it finds the result text, delete icon and
 * clear-all text in the row, stores them in the holder's fields, and sends taps on those two
 * controls and on the whole item layout to the holder's single onClick(View), which receives the
 * tapped view to tell them apart. The tappable views are also kept here so unbind can detach their
 * listeners. unbind works once; a second call throws.
 */
package com.synerel.fargao.project.information.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class InformationNewSearchHistoryViewHolder_ViewBinding<T extends InformationNewSearchHistoryViewHolder> implements Unbinder {
  protected T target;

  /**
   * Tappable views are held separately from the holder fields because the item layout has no
   * holder field, yet unbind must still clear its listener.
   */
  private View ivDeleteClickable;

  private View tvCancelAllClickable;

  private View itemGroupLayoutClickable;

  @UiThread
  public InformationNewSearchHistoryViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_search_result, "field 'tvSearchResult'", TextView.class);
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the description
    // string names the field and method that needed it in that error.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteClickable = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_all, "field 'tvCancelAll' and method 'onClick'");
    target.tvCancelAll = Utils.castView(view, R.id.tv_cancel_all, "field 'tvCancelAll'", TextView.class);
    tvCancelAllClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The item layout only gets a listener and is never stored on the holder, so this binding is
    // the only place that keeps it.
    view = Utils.findRequiredView(source, R.id.item_group_layout, "method 'onClick'");
    itemGroupLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; failing here stops listeners from being cleared on
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSearchResult = null;
    target.ivDelete = null;
    target.tvCancelAll = null;

    ivDeleteClickable.setOnClickListener(null);
    ivDeleteClickable = null;
    tvCancelAllClickable.setOnClickListener(null);
    tvCancelAllClickable = null;
    itemGroupLayoutClickable.setOnClickListener(null);
    itemGroupLayoutClickable = null;

    // Clearing the target last is what arms the guard above for any later call.
    this.target = null;
  }
}

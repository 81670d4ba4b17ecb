/*
 * Connects GoodCommentsFragment's listView and tvQueryAllComments fields to views found under the
 * source view, and routes clicks on the query-all text to the fragment's onClick through a
 * debouncing listener. unbind reverses each of these steps.
 */
package com.synerel.fargao.project.appreciate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.gaoyuan.gylibrary.widget.FitListView;
import com.ixrotra.R;

public class GoodCommentsFragment_ViewBinding<T extends GoodCommentsFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable view so that unbind can detach its listener after the fragment's field has
   * been cleared.
   */
  private View view2131298811;

  @UiThread
  public GoodCommentsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", FitListView.class);
    // Throws if the view is missing from the layout, so the layout must contain
    // tv_query_all_comments.
    view = Utils.findRequiredView(source, R.id.tv_query_all_comments, "field 'tvQueryAllComments' and method 'onClick'");
    target.tvQueryAllComments = Utils.castView(view, R.id.tv_query_all_comments, "field 'tvQueryAllComments'", TextView.class);
    view2131298811 = view;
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
    // A second call fails here, because the first call sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.tvQueryAllComments = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous click
    // handler.
    view2131298811.setOnClickListener(null);
    view2131298811 = null;

    this.target = null;
  }
}

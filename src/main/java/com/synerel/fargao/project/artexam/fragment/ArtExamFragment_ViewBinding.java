/*
 * Connects the fragment's annotated fields to views found by id in the inflated layout, and routes
 * share-icon taps through a debouncing listener to onViewClicked. The constructor does every
 * lookup at once and fails if a required view is missing. unbind clears the three fields and the
 * share listener; a second unbind throws because target is already null.
 */
package com.synerel.fargao.project.artexam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class ArtExamFragment_ViewBinding<T extends ArtExamFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view after the field is cleared.
   */
  private View ivShareView;

  @UiThread
  public ArtExamFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ivShare = null;

    ivShareView.setOnClickListener(null);
    ivShareView = null;

    this.target = null;
  }
}

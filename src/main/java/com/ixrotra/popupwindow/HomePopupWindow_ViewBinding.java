/*
 * Binds HomePopupWindow's views from a source view and wires four of them to the target's onClick.
 * The constructor looks up each required id, casts it to the field's type and stores it on the
 * target, and keeps the four clickable views here so unbind can detach their listeners. unbind
 * clears every bound field, each listener and then the target, so a second call throws.
 */
package com.ixrotra.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class HomePopupWindow_ViewBinding<T extends HomePopupWindow> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the three fields
   * below.
   */
  private View viewTvClose;

  private View viewTvLiftBtn;

  private View viewTvRightBtn;

  private View viewTvActivityDetail;

  @UiThread
  public HomePopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    viewTvClose = view;
    // The debouncing listener ignores rapid repeat clicks; all four clickable views pass
    // themselves to the same target onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lift_btn, "field 'tvLiftBtn' and method 'onClick'");
    target.tvLiftBtn = Utils.castView(view, R.id.tv_lift_btn, "field 'tvLiftBtn'", TextView.class);
    viewTvLiftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onClick'");
    target.tvRightBtn = Utils.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
    viewTvRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_detail, "field 'tvActivityDetail' and method 'onClick'");
    target.tvActivityDetail = Utils.castView(view, R.id.tv_activity_detail, "field 'tvActivityDetail'", TextView.class);
    viewTvActivityDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClose = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvDescribe = null;
    target.tvLiftBtn = null;
    target.tvRightBtn = null;
    target.llBottomBtn = null;
    target.tvActivityDetail = null;
    target.ivBg = null;

    // Each listener is removed before its reference is dropped, so the view can no longer call
    // into the target.
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewTvLiftBtn.setOnClickListener(null);
    viewTvLiftBtn = null;
    viewTvRightBtn.setOnClickListener(null);
    viewTvRightBtn = null;
    viewTvActivityDetail.setOnClickListener(null);
    viewTvActivityDetail = null;

    this.target = null;
  }
}

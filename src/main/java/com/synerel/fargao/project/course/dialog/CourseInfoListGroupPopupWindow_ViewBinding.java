/*
 * ButterKnife binding that finds the popup's seven annotated views in the inflated layout and
 * assigns them to its fields. It also routes clicks on cancel, confirm and the background image to
 * the popup's onClick. unbind releases the fields and listeners again and may be called only once
 * per binding.
 */
package com.synerel.fargao.project.course.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.gaoyuan.gylibrary.widget.FitGridView;
import com.ixrotra.R;

public class CourseInfoListGroupPopupWindow_ViewBinding<T extends CourseInfoListGroupPopupWindow> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach this view's click listener; the other two view fields serve the same
   * purpose for their views.
   */
  private View view2131297124;

  private View view2131298646;

  private View view2131298621;

  @UiThread
  public CourseInfoListGroupPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.gridViewSelect = Utils.findRequiredViewAsType(source, R.id.grid_view_select, "field 'gridViewSelect'", FitGridView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.gridViewSelect2 = Utils.findRequiredViewAsType(source, R.id.grid_view_select2, "field 'gridViewSelect2'", FitGridView.class);
    target.llSelect2 = Utils.findRequiredViewAsType(source, R.id.ll_select2, "field 'llSelect2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131298621 = view;
    // The debouncing listener drops clicks that follow too closely on one already being handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131298646 = view;
    // Confirm, cancel and the background share one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_background, "field 'ivBackground' and method 'onClick'");
    target.ivBackground = Utils.castView(view, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws; target is cleared first so any further call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridViewSelect = null;
    target.llSelect = null;
    target.gridViewSelect2 = null;
    target.llSelect2 = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.ivBackground = null;

    // Listeners are removed from the views too, since each anonymous listener holds the popup
    // through the final target.
    view2131298621.setOnClickListener(null);
    view2131298621 = null;
    view2131298646.setOnClickListener(null);
    view2131298646 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
  }
}

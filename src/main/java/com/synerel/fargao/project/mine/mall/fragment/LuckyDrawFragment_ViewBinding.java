/*
 * Connects LuckyDrawFragment to its layout. The constructor finds each annotated view by id,
 * assigns it to the fragment field and casts it where needed. It also attaches debouncing click
 * listeners to the random button and the confirm button, and both listeners forward to
 * target.onClick. unbind reverses all of this and can be called only once.
 */
package com.synerel.fargao.project.mine.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.ixrotra.R;

public class LuckyDrawFragment_ViewBinding<T extends LuckyDrawFragment> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields have been cleared.
   */
  private View view2131298647;

  private View view2131298832;

  @UiThread
  public LuckyDrawFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the field if the layout lacks the id.
    target.pickerHundreds = Utils.findRequiredViewAsType(source, R.id.picker_Hundreds, "field 'pickerHundreds'", NumberPickerView.class);
    target.pickerTen = Utils.findRequiredViewAsType(source, R.id.picker_ten, "field 'pickerTen'", NumberPickerView.class);
    target.pickerSingle = Utils.findRequiredViewAsType(source, R.id.picker_single, "field 'pickerSingle'", NumberPickerView.class);
    target.llNumberPickerView = Utils.findRequiredViewAsType(source, R.id.ll_number_picker_view, "field 'llNumberPickerView'", LinearLayout.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_random_number, "field 'tvRandomNumber' and method 'onClick'");
    target.tvRandomNumber = Utils.castView(view, R.id.tv_random_number, "field 'tvRandomNumber'", TextView.class);
    view2131298832 = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, so a quick double
    // tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_lucky_draw, "field 'tvConfirmLuckyDraw' and method 'onClick'");
    target.tvConfirmLuckyDraw = Utils.castView(view, R.id.tv_confirm_lucky_draw, "field 'tvConfirmLuckyDraw'", TextView.class);
    view2131298647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", LinearLayout.class);
    target.tvLotteryTime = Utils.findRequiredViewAsType(source, R.id.tv_lottery_time, "field 'tvLotteryTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pickerHundreds = null;
    target.pickerTen = null;
    target.pickerSingle = null;
    target.llNumberPickerView = null;
    target.ivLine = null;
    target.gridView = null;
    target.tvRandomNumber = null;
    target.tvConfirmLuckyDraw = null;
    target.llBottomView = null;
    target.tvLotteryTime = null;

    // Listeners are detached so the views no longer hold a reference to the fragment.
    view2131298832.setOnClickListener(null);
    view2131298832 = null;
    view2131298647.setOnClickListener(null);
    view2131298647 = null;

    this.target = null;
  }
}

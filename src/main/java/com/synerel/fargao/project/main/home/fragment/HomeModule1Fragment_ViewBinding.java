/*
 * Connects HomeModule1Fragment to its inflated layout. The constructor looks up the three image
 * views and the right-hand column by id, assigns them to the fragment's fields, and routes taps on
 * the images to the fragment's onClick. unbind reverses this by clearing the fields and listeners,
 * and it may run only once per binding.
 */
package com.synerel.fargao.project.main.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class HomeModule1Fragment_ViewBinding<T extends HomeModule1Fragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept apart from the target's fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View part1View;

  private View part2View;

  private View part3View;

  @UiThread
  public HomeModule1Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string if the id is missing from the layout, so
    // every id here must exist in it.
    view = Utils.findRequiredView(source, R.id.iv_part_1, "field 'ivPart1' and method 'onClick'");
    target.ivPart1 = Utils.castView(view, R.id.iv_part_1, "field 'ivPart1'", ImageView.class);
    part1View = view;
    // The debouncing wrapper filters out rapid repeated taps before calling the fragment's onClick
    // with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_part_2, "field 'ivPart2' and method 'onClick'");
    target.ivPart2 = Utils.castView(view, R.id.iv_part_2, "field 'ivPart2'", ImageView.class);
    part2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_part_3, "field 'ivPart3' and method 'onClick'");
    target.ivPart3 = Utils.castView(view, R.id.iv_part_3, "field 'ivPart3'", ImageView.class);
    part3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The column is only sized by the fragment, not clicked, so it gets no listener.
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPart1 = null;
    target.ivPart2 = null;
    target.ivPart3 = null;
    target.llRight = null;

    part1View.setOnClickListener(null);
    part1View = null;
    part2View.setOnClickListener(null);
    part2View = null;
    part3View.setOnClickListener(null);
    part3View = null;

    this.target = null;
  }
}

/*
 * Binds HomeModule3 to its layout. The constructor finds iv_part_1, assigns it to ivPart1 and
 * wires a debounced tap that calls onClick. unbind, allowed once, clears the field and the
 * listener.
 */
package com.synerel.fargao.project.main.home.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class HomeModule3_ViewBinding<T extends HomeModule3> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so the listener can still be removed in unbind.
   */
  private View part1View;

  @UiThread
  public HomeModule3_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A layout without iv_part_1 makes this lookup fail with the given field description.
    view = Utils.findRequiredView(source, R.id.iv_part_1, "field 'ivPart1' and method 'onClick'");
    target.ivPart1 = Utils.castView(view, R.id.iv_part_1, "field 'ivPart1'", ImageView.class);
    part1View = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPart1 = null;

    part1View.setOnClickListener(null);
    part1View = null;

    this.target = null;
  }
}

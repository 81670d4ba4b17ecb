/*
 * Connects the three views of BusinessCooperationDialog to the dialog. The constructor looks up
 * each required view in source, casts it into the target's field and attaches a debouncing
 * listener that forwards clicks to target.onClick. Each view is also kept in its own field so that
 * unbind can later detach the listeners and clear every reference.
 */
package com.ixrotra.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class BusinessCooperationDialog_ViewBinding<T extends BusinessCooperationDialog> implements Unbinder {
  protected T target;

  private View view2131297137;

  private View view2131298736;

  private View view2131298848;

  @UiThread
  public BusinessCooperationDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent from source, so the
    // layout must contain all three ids.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view2131297137 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lift_btn, "field 'tvLiftBtn' and method 'onClick'");
    target.tvLiftBtn = Utils.castView(view, R.id.tv_lift_btn, "field 'tvLiftBtn'", TextView.class);
    view2131298736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onClick'");
    target.tvRightBtn = Utils.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
    view2131298848 = view;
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
    // A second unbind finds target already null and throws IllegalStateException, so unbind may
    // run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCancel = null;
    target.tvLiftBtn = null;
    target.tvRightBtn = null;

    // The listeners are removed through the stored view fields before those fields are nulled, so
    // this order is needed.
    view2131297137.setOnClickListener(null);
    view2131297137 = null;
    view2131298736.setOnClickListener(null);
    view2131298736 = null;
    view2131298848.setOnClickListener(null);
    view2131298848 = null;

    this.target = null;
  }
}

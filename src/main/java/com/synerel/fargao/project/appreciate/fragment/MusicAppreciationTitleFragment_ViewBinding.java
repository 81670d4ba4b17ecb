/*
 * Butter Knife view binding for MusicAppreciationTitleFragment: the constructor finds each
 * required view by id and stores it in the fragment's fields, and it wires a click on the
 * background frame to the fragment's onClick; unbind reverses this and may run only once.
 */
package com.synerel.fargao.project.appreciate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class MusicAppreciationTitleFragment_ViewBinding<T extends MusicAppreciationTitleFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the fragment's own field is cleared.
   */
  private View frameBackgroundView;

  @UiThread
  public MusicAppreciationTitleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCheckboxWorks = Utils.findRequiredViewAsType(source, R.id.checkbox_works, "field 'mCheckboxWorks'", CheckBox.class);
    target.mCheckboxTime = Utils.findRequiredViewAsType(source, R.id.checkbox_time, "field 'mCheckboxTime'", CheckBox.class);
    target.mCheckboxSort = Utils.findRequiredViewAsType(source, R.id.checkbox_sort, "field 'mCheckboxSort'", CheckBox.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    // Looked up as a plain View first because the same view gets both the typed field and the
    // click listener; the description string names both in the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.frame_background_view, "field 'mFrameBackgroundView' and method 'onClick'");
    target.mFrameBackgroundView = Utils.castView(view, R.id.frame_background_view, "field 'mFrameBackgroundView'", FrameLayout.class);
    frameBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already released, so a second unbind throws instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckboxWorks = null;
    target.mCheckboxTime = null;
    target.mCheckboxSort = null;
    target.mLlTitle = null;
    target.mFrameBackgroundView = null;

    frameBackgroundView.setOnClickListener(null);
    frameBackgroundView = null;

    this.target = null;
  }
}

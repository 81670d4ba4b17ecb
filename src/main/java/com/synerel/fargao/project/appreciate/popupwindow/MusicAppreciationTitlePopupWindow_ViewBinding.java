/*
 * Generated ButterKnife binding for the title popup: the constructor looks up the list and
 * background frame in the inflated view, stores them on the target and routes background clicks to
 * target.onClick(). unbind reverses every step and may run only once.
 */
package com.synerel.fargao.project.appreciate.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class MusicAppreciationTitlePopupWindow_ViewBinding<T extends MusicAppreciationTitlePopupWindow> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View frameBackgroundClickView;

  @UiThread
  public MusicAppreciationTitlePopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    // ButterKnife throws if the layout lacks this id, so a missing view fails at bind time rather
    // than later.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'",
        ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.frame_background_view,
        "field 'frameBackgroundView' and method 'onClick'");
    target.frameBackgroundView = Utils.castView(view, R.id.frame_background_view,
        "field 'frameBackgroundView'", FrameLayout.class);
    frameBackgroundClickView = view;
    // The debouncing listener drops clicks that follow too quickly after the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.frameBackgroundView = null;

    frameBackgroundClickView.setOnClickListener(null);
    frameBackgroundClickView = null;

    this.target = null;
  }
}

/*
 * Binds a popup list row's text view and routes its clicks to the holder's onClick; unbind clears
 * the field and the listener.
 */
package com.synerel.fargao.project.music.widget.metronome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class BeatPopupWindow$BeatPopupWindowViewHolder_ViewBinding<T extends BeatPopupWindow.BeatPopupWindowViewHolder> implements Unbinder {
  protected T target;

  private View view2131298648;

  @UiThread
  public BeatPopupWindow$BeatPopupWindowViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the row layout lacks this id; the message names the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onClick'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Held only so unbind can remove the click listener again.
    view2131298648 = view;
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
    // Clearing target last makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvContent = null;

    view2131298648.setOnClickListener(null);
    view2131298648 = null;

    this.target = null;
  }
}

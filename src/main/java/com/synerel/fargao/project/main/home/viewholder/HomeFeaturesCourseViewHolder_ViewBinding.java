/*
 * Connects HomeFeaturesCourseViewHolder to its layout. The constructor finds R.id.imageView in the
 * source view, stores it as the holder's imageView and attaches a debouncing click listener that
 * calls the holder's onClick. unbind undoes both steps.
 */
package com.synerel.fargao.project.main.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class HomeFeaturesCourseViewHolder_ViewBinding<T extends HomeFeaturesCourseViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view2131297019;

  @UiThread
  public HomeFeaturesCourseViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    view2131297019 = view;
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
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    view2131297019.setOnClickListener(null);
    view2131297019 = null;

    this.target = null;
  }
}

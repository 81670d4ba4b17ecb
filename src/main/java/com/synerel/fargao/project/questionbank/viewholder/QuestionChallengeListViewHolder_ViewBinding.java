/*
 * Connects the category title holder to its title view. The constructor finds the view, stores it
 * on the holder and sends its clicks through a debouncing listener to onClick, and unbind reverses
 * both steps.
 */
package com.synerel.fargao.project.questionbank.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class QuestionChallengeListViewHolder_ViewBinding<T extends QuestionChallengeListViewHolder> implements Unbinder {
  protected T target;

  private View tvTitleView;

  @UiThread
  public QuestionChallengeListViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the row has no view with this id; the message names the field and the method that
    // needed it.
    tvTitleView = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(tvTitleView, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    // Debouncing keeps a fast double tap from notifying the item listener and redrawing the list
    // twice.
    tvTitleView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    tvTitleView.setOnClickListener(null);
    // Cleared along with the target so this binding holds no reference to the row after unbind.
    tvTitleView = null;

    this.target = null;
  }
}

/*
 * Connects the question bank row holder to its views. The constructor finds the image, the gray
 * button and the red button in the given row and sends the red button's clicks to the holder's
 * onClick. unbind undoes all of it.
 */
package com.synerel.fargao.project.questionbank.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixrotra.R;

public class QuestionBankViewHolder_ViewBinding<T extends QuestionBankViewHolder> implements Unbinder {
  protected T target;

  private View view2131298839;

  @UiThread
  public QuestionBankViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the row or the view has another type, so a
    // layout change fails when the row is bound rather than on first use.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundedImageView.class);
    target.tvGrayBtn = Utils.findRequiredViewAsType(source, R.id.tv_gray_btn, "field 'tvGrayBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_red_btn, "field 'tvRedBtn' and method 'onClick'");
    target.tvRedBtn = Utils.castView(view, R.id.tv_red_btn, "field 'tvRedBtn'", TextView.class);
    // Kept so that unbind can remove the listener after the target's fields are cleared.
    view2131298839 = view;
    // The debouncing listener ignores further clicks until it re-enables itself after the current
    // one, so a quick double tap calls onClick once.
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
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;
    target.tvGrayBtn = null;
    target.tvRedBtn = null;

    view2131298839.setOnClickListener(null);
    view2131298839 = null;

    this.target = null;
  }
}

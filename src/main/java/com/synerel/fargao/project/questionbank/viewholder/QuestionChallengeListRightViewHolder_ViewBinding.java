/*
 * Connects the challenge package row holder to its views. The background layout is found, stored
 * on the holder and given a click listener that calls onViewClicked, and then the level, content
 * and free text views are found. unbind clears the fields and removes the listener.
 */
package com.synerel.fargao.project.questionbank.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class QuestionChallengeListRightViewHolder_ViewBinding<T extends QuestionChallengeListRightViewHolder> implements Unbinder {
  protected T target;

  private View rlBackgroundView;

  @UiThread
  public QuestionChallengeListRightViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // One lookup serves both the field and the click binding, and its message names both so that a
    // missing id reports what needed it. Required lookups throw when the id is absent or the view
    // has the wrong type.
    rlBackgroundView = Utils.findRequiredView(source, R.id.rl_background, "field 'rlBackground' and method 'onViewClicked'");
    target.rlBackground = Utils.castView(rlBackgroundView, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
    // Debounced so that a quick second tap on the row does not call onViewClicked again before the
    // listener re-enables, which would send a second user-info request.
    rlBackgroundView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBackground = null;
    target.tvLevel = null;
    target.tvContent = null;
    target.tvFree = null;

    // Removing the listener means the row view no longer holds this binding or, through it, the
    // holder.
    rlBackgroundView.setOnClickListener(null);
    rlBackgroundView = null;

    this.target = null;
  }
}

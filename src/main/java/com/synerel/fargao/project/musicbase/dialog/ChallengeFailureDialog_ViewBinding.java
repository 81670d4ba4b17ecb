/*
 * Fills the five view fields of a ChallengeFailureDialog from a root view, looking each up by id
 * with a type check. unbind clears those fields and the target, and any further unbind call
 * throws.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

public class ChallengeFailureDialog_ViewBinding<T extends ChallengeFailureDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ChallengeFailureDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from source or the view found has
    // another type.
    target.ivStarLightFirst = Utils.findRequiredViewAsType(source, R.id.iv_star_light_first, "field 'ivStarLightFirst'", ImageView.class);
    target.ivStarLightSecond = Utils.findRequiredViewAsType(source, R.id.iv_star_light_second, "field 'ivStarLightSecond'", ImageView.class);
    target.ivStarLightThird = Utils.findRequiredViewAsType(source, R.id.iv_star_light_third, "field 'ivStarLightThird'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", ArtTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", ArtTextView.class);
  }

  /**
   * Overrides must call this so that these five fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStarLightFirst = null;
    target.ivStarLightSecond = null;
    target.ivStarLightThird = null;
    target.tvName = null;
    target.tvTime = null;

    // Clearing target is what makes a repeated unbind fail the null check above.
    this.target = null;
  }
}

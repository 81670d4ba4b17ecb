/*
 * Copies views from a root view into the dialog's bound fields by id and clears them again on
 * unbind. Each lookup must find a view of the expected class, so the layout's ids and types have
 * to match the fields.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The generic bound lets a subclass of the dialog reuse these bindings.
 */
public class WelcomeLoginDialog_ViewBinding<T extends WelcomeLoginDialog> implements Unbinder {
  protected T target;

  @UiThread
  public WelcomeLoginDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has the wrong class.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", ArtTextView.class);
    target.tvDayLogin = Utils.findRequiredViewAsType(source, R.id.tv_day_login, "field 'tvDayLogin'", ArtTextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", ArtTextView.class);
    target.tvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_grade_name, "field 'tvGradeName'", ArtTextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvCountPassThrough = Utils.findRequiredViewAsType(source, R.id.tv_count_pass_through, "field 'tvCountPassThrough'", ArtTextView.class);
    target.tvCountChallenge = Utils.findRequiredViewAsType(source, R.id.tv_count_challenge, "field 'tvCountChallenge'", ArtTextView.class);
    target.tvCompleteChallenge = Utils.findRequiredViewAsType(source, R.id.tv_complete_challenge, "field 'tvCompleteChallenge'", ArtTextView.class);
    target.ivComplete = Utils.findRequiredViewAsType(source, R.id.iv_complete, "field 'ivComplete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNickname = null;
    target.tvDayLogin = null;
    target.tvRank = null;
    target.tvGradeName = null;
    target.ivPhoto = null;
    target.tvCountPassThrough = null;
    target.tvCountChallenge = null;
    target.tvCompleteChallenge = null;
    target.ivComplete = null;

    // Dropping the reference lets the dialog be collected and marks the bindings as cleared.
    this.target = null;
  }
}

/*
 * Binds the views of a ChallengeDialog layout into the dialog's fields and clears them again. The
 * constructor looks up each view by id under the given root view and assigns it with a type check.
 * unbind nulls every field and drops the target, so a binding can be undone only once.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChallengeDialog_ViewBinding<T extends ChallengeDialog> implements Unbinder {
  /**
   * Set by the constructor and cleared to null by unbind; a null value means the bindings are
   * already gone.
   */
  protected T target;

  @UiThread
  public ChallengeDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from source
    // or the view is not the stated class. The layout must therefore contain all nine ids with
    // matching view types.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", ArtTextView.class);
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", ArtTextView.class);
    target.tvChallengeSuccessCount = Utils.findRequiredViewAsType(source, R.id.tv_challenge_success_count, "field 'tvChallengeSuccessCount'", ArtTextView.class);
    target.ivChallengeRecord = Utils.findRequiredViewAsType(source, R.id.iv_challenge_record, "field 'ivChallengeRecord'", ImageView.class);
    target.rvChallenge = Utils.findRequiredViewAsType(source, R.id.rv_challenge, "field 'rvChallenge'", RecyclerView.class);
    target.ivChangeAnotherGroup = Utils.findRequiredViewAsType(source, R.id.iv_change_another_group, "field 'ivChangeAnotherGroup'", ImageView.class);
    target.rlChallenge = Utils.findRequiredViewAsType(source, R.id.rl_challenge, "field 'rlChallenge'", RelativeLayout.class);
    target.ivDialogClose = Utils.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'ivDialogClose'", ImageView.class);
  }

  /**
   * Subclasses that override this must call it so that the fields assigned here are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same instance finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;
    target.tvNickname = null;
    target.tvQuestionType = null;
    target.tvChallengeSuccessCount = null;
    target.ivChallengeRecord = null;
    target.rvChallenge = null;
    target.ivChangeAnotherGroup = null;
    target.rlChallenge = null;
    target.ivDialogClose = null;

    this.target = null;
  }
}

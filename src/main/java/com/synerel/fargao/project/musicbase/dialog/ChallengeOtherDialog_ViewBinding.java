/*
 * Connects the dialog's annotated view fields to the views of a layout and later releases them.
 * The constructor looks up each view by id in the source view and assigns it to the matching field
 * of target. A missing view or one of another type makes the lookup throw. unbind sets the same
 * fields, and the stored target, back to null.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChallengeOtherDialog_ViewBinding<T extends ChallengeOtherDialog> implements Unbinder {
  /**
   * The dialog whose fields are filled; it is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public ChallengeOtherDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.llChallengeVsOther = Utils.findRequiredViewAsType(source, R.id.ll_challenge_vs_other, "field 'llChallengeVsOther'", LinearLayout.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.ivVs = Utils.findRequiredViewAsType(source, R.id.iv_vs, "field 'ivVs'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", ArtTextView.class);
    target.tvExamLevel = Utils.findRequiredViewAsType(source, R.id.tv_exam_level, "field 'tvExamLevel'", ArtTextView.class);
    target.tvCompleteChallengeCount = Utils.findRequiredViewAsType(source, R.id.tv_complete_challenge_count, "field 'tvCompleteChallengeCount'", ArtTextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", ArtTextView.class);
    target.ivPhotoOther = Utils.findRequiredViewAsType(source, R.id.iv_photo_other, "field 'ivPhotoOther'", CircleImageView.class);
    target.tvNicknameOther = Utils.findRequiredViewAsType(source, R.id.tv_nickname_other, "field 'tvNicknameOther'", ArtTextView.class);
    target.tvExamLevelOther = Utils.findRequiredViewAsType(source, R.id.tv_exam_level_other, "field 'tvExamLevelOther'", ArtTextView.class);
    target.tvCompleteChallengeOther = Utils.findRequiredViewAsType(source, R.id.tv_complete_challenge_other, "field 'tvCompleteChallengeOther'", ArtTextView.class);
    target.tvRankOther = Utils.findRequiredViewAsType(source, R.id.tv_rank_other, "field 'tvRankOther'", ArtTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llChallengeVsOther = null;
    target.rlLeft = null;
    target.rlRight = null;
    target.ivVs = null;
    target.rl = null;
    target.ivPhoto = null;
    target.tvNickname = null;
    target.tvExamLevel = null;
    target.tvCompleteChallengeCount = null;
    target.tvRank = null;
    target.ivPhotoOther = null;
    target.tvNicknameOther = null;
    target.tvExamLevelOther = null;
    target.tvCompleteChallengeOther = null;
    target.tvRankOther = null;

    this.target = null;
  }
}

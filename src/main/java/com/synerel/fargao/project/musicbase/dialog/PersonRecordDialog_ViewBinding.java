/*
 * Connects the fifteen annotated views of the record dialog to the views with those ids in the
 * given root, checks each one's class, and clears every field on unbind.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonRecordDialog_ViewBinding<T extends PersonRecordDialog> implements Unbinder {
  protected T target;

  /**
   * ButterKnife.bind(this) in the dialog reaches this constructor with the dialog window's decor
   * view as source. Every view must be found here before the dialog's constructor goes on to write
   * tvNickname.
   */
  @UiThread
  public PersonRecordDialog_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, naming the field from the quoted text,
    // so a layout change breaks the dialog when it is constructed rather than when a view is first
    // used.
    target.tvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_grade_name, "field 'tvGradeName'", ArtTextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", ArtTextView.class);
    target.tvExperienceValue = Utils.findRequiredViewAsType(source, R.id.tv_experience_value, "field 'tvExperienceValue'", ArtTextView.class);
    target.tvChallengeCount = Utils.findRequiredViewAsType(source, R.id.tv_challenge_count, "field 'tvChallengeCount'", ArtTextView.class);
    target.tvEnergyValue = Utils.findRequiredViewAsType(source, R.id.tv_energy_value, "field 'tvEnergyValue'", ArtTextView.class);
    target.tvRankValue = Utils.findRequiredViewAsType(source, R.id.tv_rank_value, "field 'tvRankValue'", ArtTextView.class);
    target.tvAdventureDayCount = Utils.findRequiredViewAsType(source, R.id.tv_adventure_day_count, "field 'tvAdventureDayCount'", ArtTextView.class);
    target.tvGradeNameBelow = Utils.findRequiredViewAsType(source, R.id.tv_grade_name_below, "field 'tvGradeNameBelow'", ArtTextView.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivPhotoBraveBush = Utils.findRequiredViewAsType(source, R.id.iv_photo_brave_bush, "field 'ivPhotoBraveBush'", CircleImageView.class);
    target.ivPhotoFearlessDarksteel = Utils.findRequiredViewAsType(source, R.id.iv_photo_fearless_darksteel, "field 'ivPhotoFearlessDarksteel'", CircleImageView.class);
    target.ivPhotoWishSilver = Utils.findRequiredViewAsType(source, R.id.iv_photo_wish_silver, "field 'ivPhotoWishSilver'", CircleImageView.class);
    target.ivPhotoSuperGolden = Utils.findRequiredViewAsType(source, R.id.iv_photo_super_golden, "field 'ivPhotoSuperGolden'", CircleImageView.class);
  }

  /**
   * Setting every field to null lets the dialog drop its views. Subclasses that override this must
   * call it, and a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the same order they were bound, so adding a bound view means adding a
    // line both in the constructor and here.
    target.tvGradeName = null;
    target.ivPhoto = null;
    target.tvNickname = null;
    target.tvExperienceValue = null;
    target.tvChallengeCount = null;
    target.tvEnergyValue = null;
    target.tvRankValue = null;
    target.tvAdventureDayCount = null;
    target.tvGradeNameBelow = null;
    target.ivRank = null;
    target.progressBar = null;
    target.ivPhotoBraveBush = null;
    target.ivPhotoFearlessDarksteel = null;
    target.ivPhotoWishSilver = null;
    target.ivPhotoSuperGolden = null;

    this.target = null;
  }
}

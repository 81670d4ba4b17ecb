/*
 * Binds a MockExamTypeActivity to its view tree. Each id under source is found, cast to its
 * field's type and stored on the activity. Six views (the photo, both voice buttons, back and the
 * two vip views) also get a debouncing listener that forwards to onViewClicked, so that one method
 * must branch on the clicked view. Create the binding after the layout is set and call unbind
 * once; it nulls every field it filled and removes those six listeners.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;
import com.synerel.fargao.project.musicbase.view.ArtTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MockExamTypeActivity_ViewBinding<T extends MockExamTypeActivity> implements Unbinder {
  /**
   * Null only after unbind, which is how a second call is detected.
   */
  protected T target;

  /**
   * The six ...View fields hold the clickable views apart from the activity's fields, so their
   * listeners can still be removed after those fields are nulled.
   */
  private View ivPhotoView;

  private View ivVoiceView;

  private View ivVoiceQuietView;

  private View ivBackView;

  private View ivOpenVipView;

  private View ivIsVipView;

  @UiThread
  public MockExamTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if iv_photo is absent, so a layout change
    // surfaces at binding rather than as a later null.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    // The layout must hold a CircleImageView at iv_photo; castView throws on any other type.
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    ivPhotoView = view;
    // Capturing the final target lets each listener reach the activity. The debouncing base
    // ignores clicks that come before the reset it posts to the main thread, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", ArtTextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", ArtTextView.class);
    target.tvEnergyValue = Utils.findRequiredViewAsType(source, R.id.tv_energy_value, "field 'tvEnergyValue'", ArtTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_quiet, "field 'ivVoiceQuiet' and method 'onViewClicked'");
    target.ivVoiceQuiet = Utils.castView(view, R.id.iv_voice_quiet, "field 'ivVoiceQuiet'", ImageView.class);
    ivVoiceQuietView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myProgress = Utils.findRequiredViewAsType(source, R.id.my_progress, "field 'myProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_is_vip, "field 'ivIsVip' and method 'onViewClicked'");
    // ivIsVip is cast to ArtTextView, not ImageView, so that is the type the layout must use at
    // iv_is_vip; the same holds for ivOpenVip below.
    target.ivIsVip = Utils.castView(view, R.id.iv_is_vip, "field 'ivIsVip'", ArtTextView.class);
    ivIsVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExperienceValueStart = Utils.findRequiredViewAsType(source, R.id.tv_experience_value_start, "field 'tvExperienceValueStart'", ArtTextView.class);
    target.tvExperienceValue = Utils.findRequiredViewAsType(source, R.id.tv_experience_value, "field 'tvExperienceValue'", ArtTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_open_vip, "field 'ivOpenVip' and method 'onViewClicked'");
    target.ivOpenVip = Utils.castView(view, R.id.iv_open_vip, "field 'ivOpenVip'", ArtTextView.class);
    ivOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three star RadioButtons and the remaining views get no listeners; only their fields are
    // set.
    target.rbStarFirst = Utils.findRequiredViewAsType(source, R.id.rb_star_first, "field 'rbStarFirst'", RadioButton.class);
    target.rbStarSecond = Utils.findRequiredViewAsType(source, R.id.rb_star_second, "field 'rbStarSecond'", RadioButton.class);
    target.rbStarThird = Utils.findRequiredViewAsType(source, R.id.rb_star_third, "field 'rbStarThird'", RadioButton.class);
    target.ivRandomTestPaper = Utils.findRequiredViewAsType(source, R.id.iv_random_test_paper, "field 'ivRandomTestPaper'", ImageView.class);
    target.flMockType = Utils.findRequiredViewAsType(source, R.id.fl_mock_type, "field 'flMockType'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checking first makes a second call throw before it reaches the click fields, which are null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;
    target.tvNickname = null;
    target.tvRank = null;
    target.tvEnergyValue = null;
    target.ivVoiceQuiet = null;
    target.ivVoice = null;
    target.ivBack = null;
    target.myProgress = null;
    target.ivIsVip = null;
    target.tvExperienceValueStart = null;
    target.tvExperienceValue = null;
    target.ivOpenVip = null;
    target.rbStarFirst = null;
    target.rbStarSecond = null;
    target.rbStarThird = null;
    target.ivRandomTestPaper = null;
    target.flMockType = null;

    // Removing each listener breaks the link from view to activity that the captured target made;
    // otherwise a surviving view could still call onViewClicked after unbind.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivVoiceQuietView.setOnClickListener(null);
    ivVoiceQuietView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivOpenVipView.setOnClickListener(null);
    ivOpenVipView = null;
    ivIsVipView.setOnClickListener(null);
    ivIsVipView = null;
    this.target = null;
  }
}

/*
 * Fills a QuestionTypeActivity's view fields from source by id and type, including a RecyclerView
 * and the rlQuestionType container. Taps on six of the views (both voice buttons, the photo, back
 * and the two vip views) go through debouncing listeners to onViewClicked. The lookups run in
 * sequence, so their order only decides which missing id is reported first. unbind must run once;
 * afterwards the activity's fields are null and the taps no longer reach it.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;
import com.synerel.fargao.project.musicbase.view.ArtTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuestionTypeActivity_ViewBinding<T extends QuestionTypeActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null here on entry means unbind has already run.
   */
  protected T target;

  /**
   * Click views are kept here rather than read back from the activity, because unbind nulls the
   * activity's fields before it detaches the listeners.
   */
  private View ivBackView;

  private View ivPhotoView;

  private View ivVoiceView;

  private View ivVoiceQuietView;

  private View ivIsVipView;

  private View ivOpenVipView;

  @UiThread
  public QuestionTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once with IllegalStateException quoting this text when the layout
    // lacks iv_voice.
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    // Each button gets its own listener, and all of them call the same onViewClicked with the
    // tapped view; the debouncing base skips repeat clicks until the reset it posts has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_quiet, "field 'ivVoiceQuiet' and method 'onViewClicked'");
    target.ivVoiceQuiet = Utils.castView(view, R.id.iv_voice_quiet, "field 'ivVoiceQuiet'", ImageView.class);
    ivVoiceQuietView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", ArtTextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", ArtTextView.class);
    target.tvExperienceValueStart = Utils.findRequiredViewAsType(source, R.id.tv_experience_value_start, "field 'tvExperienceValueStart'", ArtTextView.class);
    target.tvExperienceValue = Utils.findRequiredViewAsType(source, R.id.tv_experience_value, "field 'tvExperienceValue'", ArtTextView.class);
    target.myProgress = Utils.findRequiredViewAsType(source, R.id.my_progress, "field 'myProgress'", ProgressBar.class);
    target.tvEnergyValue = Utils.findRequiredViewAsType(source, R.id.tv_energy_value, "field 'tvEnergyValue'", ArtTextView.class);
    // Unlike the other ids, this one is camel case, R.id.recyclerView, and the view there must be
    // a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_is_vip, "field 'ivIsVip' and method 'onViewClicked'");
    // iv_is_vip and iv_open_vip must both be ArtTextView in the layout; castView rejects an
    // ImageView there.
    target.ivIsVip = Utils.castView(view, R.id.iv_is_vip, "field 'ivIsVip'", ArtTextView.class);
    ivIsVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_vip, "field 'ivOpenVip' and method 'onViewClicked'");
    target.ivOpenVip = Utils.castView(view, R.id.iv_open_vip, "field 'ivOpenVip'", ArtTextView.class);
    ivOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlQuestionType = Utils.findRequiredViewAsType(source, R.id.rl_questionType, "field 'rlQuestionType'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on click
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVoice = null;
    target.ivVoiceQuiet = null;
    target.ivPhoto = null;
    target.tvNickname = null;
    target.tvRank = null;
    target.tvExperienceValueStart = null;
    target.tvExperienceValue = null;
    target.myProgress = null;
    target.tvEnergyValue = null;
    target.recyclerView = null;
    target.ivBack = null;
    target.ivIsVip = null;
    target.ivOpenVip = null;
    target.rlQuestionType = null;

    // Detaching the listeners ends the hold that each captured target gives the view tree on the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivVoiceQuietView.setOnClickListener(null);
    ivVoiceQuietView = null;
    ivIsVipView.setOnClickListener(null);
    ivIsVipView = null;
    ivOpenVipView.setOnClickListener(null);
    ivOpenVipView = null;
    this.target = null;
  }
}

/*
 * Binds the views of one screen layout to fields of the target activity and sends clicks on six of
 * them to the target's single onViewClicked method. The constructor looks each view up in source
 * by id and casts it to the field's type. For each clickable view it also keeps the view in a
 * private field, so unbind can later detach the click listener it attached. The constructor runs
 * once per binding and unbind may run only once after it: unbind nulls target, so a second call
 * throws.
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

import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SightSingQuestionTypeActivity_ViewBinding<T extends SightSingQuestionTypeActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null in unbind, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these six view fields holds one clickable view from the constructor, so unbind can
   * clear its listener without another lookup.
   */
  private View view2131297249;

  private View view2131297198;

  private View view2131297258;

  private View view2131297334;

  private View view2131297335;

  private View view2131297123;

  @UiThread
  public SightSingQuestionTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlSightType = Utils.findRequiredViewAsType(source, R.id.rl_sight_type, "field 'rlSightType'", RelativeLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", ArtTextView.class);
    target.myProgress = Utils.findRequiredViewAsType(source, R.id.my_progress, "field 'myProgress'", ProgressBar.class);
    target.tvExperienceValue = Utils.findRequiredViewAsType(source, R.id.tv_experience_value, "field 'tvExperienceValue'", ArtTextView.class);
    // Lookup and cast are separate steps here, so the same View reference can be cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_open_vip, "field 'ivOpenVip' and method 'onViewClicked'");
    target.ivOpenVip = Utils.castView(view, R.id.iv_open_vip, "field 'ivOpenVip'", ArtTextView.class);
    view2131297249 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap calls onViewClicked once. All six views share that method, so it
    // must tell them apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_is_vip, "field 'ivIsVip' and method 'onViewClicked'");
    target.ivIsVip = Utils.castView(view, R.id.iv_is_vip, "field 'ivIsVip'", ArtTextView.class);
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEnergyValue = Utils.findRequiredViewAsType(source, R.id.tv_energy_value, "field 'tvEnergyValue'", ArtTextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", ArtTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    view2131297334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_quiet, "field 'ivVoiceQuiet' and method 'onViewClicked'");
    target.ivVoiceQuiet = Utils.castView(view, R.id.iv_voice_quiet, "field 'ivVoiceQuiet'", ImageView.class);
    view2131297335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExperienceValueStart = Utils.findRequiredViewAsType(source, R.id.tv_experience_value_start, "field 'tvExperienceValueStart'", ArtTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the null check and the field clearing work on one reference. Unbinding
    // twice throws instead of failing later on a null view field.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields means the activity no longer holds any views from the bound layout after
    // unbind.
    target.recyclerView = null;
    target.rlSightType = null;
    target.tvNickname = null;
    target.myProgress = null;
    target.tvExperienceValue = null;
    target.ivOpenVip = null;
    target.ivIsVip = null;
    target.tvEnergyValue = null;
    target.tvRank = null;
    target.ivPhoto = null;
    target.ivVoice = null;
    target.ivVoiceQuiet = null;
    target.tvExperienceValueStart = null;
    target.ivBack = null;

    // Each listener is removed before its reference is dropped, because the listener holds the
    // target and would keep it reachable through the view.
    view2131297249.setOnClickListener(null);
    view2131297249 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297334.setOnClickListener(null);
    view2131297334 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131297123.setOnClickListener(null);
    view2131297123 = null;

    // Clearing target last marks the binding as used up for the check at the top.
    this.target = null;
  }
}

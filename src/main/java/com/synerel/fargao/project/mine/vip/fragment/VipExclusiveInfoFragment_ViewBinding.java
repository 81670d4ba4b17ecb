/*
 * Wires a VipExclusiveInfoFragment to its inflated layout. The constructor looks up each required
 * view in the source tree and stores it in the fragment's fields. It also attaches debounced click
 * listeners to five of those views, and all five forward to the fragment's single onClick. The
 * five clickable views are kept here as well, so unbind can detach their listeners later.
 * Construction needs the layout to exist already, and unbind may run only once; a second call
 * throws because target has been cleared.
 */
package com.synerel.fargao.project.mine.vip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.gaoyuan.gylibrary.widget.FitListView;
import com.ixrotra.R;

public class VipExclusiveInfoFragment_ViewBinding<T extends VipExclusiveInfoFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind sets it to null, which is how unbind detects a repeated
   * call.
   */
  protected T target;

  /**
   * Each of these five fields keeps a view that got a click listener, so unbind can still clear
   * that listener after the fragment's own field has been nulled.
   */
  private View view2131297123;

  private View view2131298947;

  private View view2131298942;

  private View view2131298938;

  private View view2131298920;

  /**
   * Each lookup throws if its id is missing from source, so a layout without any of these ids
   * fails here rather than later. The description string becomes part of that error message.
   */
  @UiThread
  public VipExclusiveInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped view is also needed to register the listener and to remember it for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297123 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // triggers onClick once. Passing v lets the fragment's single onClick tell the five sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain typed lookups: these views get no listener, so unbind only nulls them.
    target.tvVipText111 = Utils.findRequiredViewAsType(source, R.id.tv_vip_text111, "field 'tvVipText111'", TextView.class);
    target.tvVipCheckpointAllOpen = Utils.findRequiredViewAsType(source, R.id.tv_vip_checkpoint_all_open, "field 'tvVipCheckpointAllOpen'", TextView.class);
    target.tvVipMusicBaseAdd = Utils.findRequiredViewAsType(source, R.id.tv_vip_music_base_add, "field 'tvVipMusicBaseAdd'", TextView.class);
    target.tvVipEnergyInfinity = Utils.findRequiredViewAsType(source, R.id.tv_vip_energy_infinity, "field 'tvVipEnergyInfinity'", TextView.class);
    target.tvVipMusicBaseAdd1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_music_base_add1, "field 'tvVipMusicBaseAdd1'", TextView.class);
    target.tvVipCommon = Utils.findRequiredViewAsType(source, R.id.tv_vip_common, "field 'tvVipCommon'", TextView.class);
    target.tvVipExamInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_exam_info1, "field 'tvVipExamInfo1'", TextView.class);
    target.tvVipInfo1123 = Utils.findRequiredViewAsType(source, R.id.tv_vip_info1123, "field 'tvVipInfo1123'", TextView.class);
    target.rlVipActivityInfoBottom = Utils.findRequiredViewAsType(source, R.id.rl_vip_activity_info_bottom, "field 'rlVipActivityInfoBottom'", RelativeLayout.class);
    target.tvVipExamInfoBottom = Utils.findRequiredViewAsType(source, R.id.tv_vip_exam_info_bottom, "field 'tvVipExamInfoBottom'", TextView.class);
    target.tvVipExamInfoBottom1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_exam_info_bottom1, "field 'tvVipExamInfoBottom1'", TextView.class);
    target.rlVipExamActivityInfoBottom = Utils.findRequiredViewAsType(source, R.id.rl_vip_exam_activity_info_bottom, "field 'rlVipExamActivityInfoBottom'", RelativeLayout.class);
    target.listViewMusicBase = Utils.findRequiredViewAsType(source, R.id.listView_music_base, "field 'listViewMusicBase'", FitListView.class);
    target.tvVipText1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_text1, "field 'tvVipText1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_video_play, "field 'tvVipVideoPlay' and method 'onClick'");
    target.tvVipVideoPlay = Utils.castView(view, R.id.tv_vip_video_play, "field 'tvVipVideoPlay'", TextView.class);
    view2131298947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_piano_library, "field 'tvVipPianoLibrary' and method 'onClick'");
    target.tvVipPianoLibrary = Utils.castView(view, R.id.tv_vip_piano_library, "field 'tvVipPianoLibrary'", TextView.class);
    view2131298942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_mall, "field 'tvVipMall' and method 'onClick'");
    target.tvVipMall = Utils.castView(view, R.id.tv_vip_mall, "field 'tvVipMall'", TextView.class);
    view2131298938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_daily_task, "field 'tvVipDailyTask' and method 'onClick'");
    target.tvVipDailyTask = Utils.castView(view, R.id.tv_vip_daily_task, "field 'tvVipDailyTask'", TextView.class);
    view2131298920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVipInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tvVipInfo'", TextView.class);
    target.tvVipInfo11 = Utils.findRequiredViewAsType(source, R.id.tv_vip_info11, "field 'tvVipInfo11'", TextView.class);
    target.rlVipInfo = Utils.findRequiredViewAsType(source, R.id.rl_vip_info, "field 'rlVipInfo'", RelativeLayout.class);
    target.tvVipInfoTop = Utils.findRequiredViewAsType(source, R.id.tv_vip_info_top, "field 'tvVipInfoTop'", TextView.class);
    target.tvVipInfo112 = Utils.findRequiredViewAsType(source, R.id.tv_vip_info112, "field 'tvVipInfo112'", TextView.class);
    target.rlVipActivityInfoTop = Utils.findRequiredViewAsType(source, R.id.rl_vip_activity_info_top, "field 'rlVipActivityInfoTop'", RelativeLayout.class);
    target.tvVipExamInfoTop = Utils.findRequiredViewAsType(source, R.id.tv_vip_exam_info_top, "field 'tvVipExamInfoTop'", TextView.class);
    target.tvVipExamInfoTop1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_exam_info_top1, "field 'tvVipExamInfoTop1'", TextView.class);
    target.rlVipExamActivityInfoTop = Utils.findRequiredViewAsType(source, R.id.rl_vip_exam_activity_info_top, "field 'rlVipExamActivityInfoTop'", RelativeLayout.class);
    // Like listViewMusicBase, this is cast to FitListView, so the layout element must be of that
    // type or the lookup throws.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", FitListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: the first call clears target at the end, so any second call
    // lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any later access to these fragment fields fails with a NullPointerException
    // instead of touching a detached view.
    target.ivBack = null;
    target.tvVipText111 = null;
    target.tvVipCheckpointAllOpen = null;
    target.tvVipMusicBaseAdd = null;
    target.tvVipEnergyInfinity = null;
    target.tvVipMusicBaseAdd1 = null;
    target.tvVipCommon = null;
    target.tvVipExamInfo1 = null;
    target.tvVipInfo1123 = null;
    target.rlVipActivityInfoBottom = null;
    target.tvVipExamInfoBottom = null;
    target.tvVipExamInfoBottom1 = null;
    target.rlVipExamActivityInfoBottom = null;
    target.listViewMusicBase = null;
    target.tvVipText1 = null;
    target.tvVipVideoPlay = null;
    target.tvVipPianoLibrary = null;
    target.tvVipMall = null;
    target.tvVipDailyTask = null;
    target.tvVipInfo = null;
    target.tvVipInfo11 = null;
    target.rlVipInfo = null;
    target.tvVipInfoTop = null;
    target.tvVipInfo112 = null;
    target.rlVipActivityInfoTop = null;
    target.tvVipExamInfoTop = null;
    target.tvVipExamInfoTop1 = null;
    target.rlVipExamActivityInfoTop = null;
    target.listView = null;

    // Listeners are removed through the saved references because the fragment's fields were
    // already nulled above. Removing them also drops each anonymous listener's hold on target.
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131298947.setOnClickListener(null);
    view2131298947 = null;
    view2131298942.setOnClickListener(null);
    view2131298942 = null;
    view2131298938.setOnClickListener(null);
    view2131298938 = null;
    view2131298920.setOnClickListener(null);
    view2131298920 = null;

    // Cleared last so the guard above trips on any further unbind call.
    this.target = null;
  }
}

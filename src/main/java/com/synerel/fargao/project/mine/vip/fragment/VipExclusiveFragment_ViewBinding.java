/*
 * Binds the views of a VIP fragment's layout to that fragment's fields and routes clicks on five
 * of them to its onClick method. The constructor looks up every view in a source view by resource
 * id, stores the matches in the fragment, and keeps its own references to the five clickable
 * views. unbind reverses this: it clears the fragment's fields, detaches the click listeners, and
 * drops the fragment reference. Call the constructor once the layout exists and unbind at most
 * once afterwards; a second unbind throws.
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

public class VipExclusiveFragment_ViewBinding<T extends VipExclusiveFragment> implements Unbinder {
  /**
   * The fragment receiving the views; null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view; the four fields below serve
   * the same purpose for their views.
   */
  private View ivBackViewRef;

  private View tvVipVideoPlayViewRef;

  private View tvVipPianoLibraryViewRef;

  private View tvVipMallViewRef;

  private View tvVipDailyTaskViewRef;

  /**
   * Fills each annotated fragment field from source and wires click handling. Every lookup is
   * required, so a missing id fails immediately rather than leaving a null field. The string
   * argument only names the field in that failure's message.
   */
  @UiThread
  public VipExclusiveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, because the view has to be kept for the listener and the
    // saved reference as well as for the typed field.
    View view;
    // findRequiredView fetches the plain view first, then castView checks it is an ImageView. This
    // way the same object can also get a listener and be saved in ivBackViewRef.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackViewRef = view;
    // The debouncing listener suppresses rapid repeat clicks. All five listeners call the same
    // target.onClick, so that method can tell them apart only by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views go through findRequiredViewAsType, which does lookup and type check in
    // one call and keeps no reference here, since they have no listener to remove later.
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
    // FitListView comes from the project's widget library; the type check fails if the layout uses
    // a plain ListView for this id.
    target.listViewMusicBase = Utils.findRequiredViewAsType(source, R.id.listView_music_base, "field 'listViewMusicBase'", FitListView.class);
    target.tvVipText1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_text1, "field 'tvVipText1'", TextView.class);
    // Same three steps as ivBack: typed field, saved reference, and a listener that forwards to
    // onClick. The piano library, mall and daily task views below repeat this pattern.
    view = Utils.findRequiredView(source, R.id.tv_vip_video_play, "field 'tvVipVideoPlay' and method 'onClick'");
    target.tvVipVideoPlay = Utils.castView(view, R.id.tv_vip_video_play, "field 'tvVipVideoPlay'", TextView.class);
    tvVipVideoPlayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_piano_library, "field 'tvVipPianoLibrary' and method 'onClick'");
    target.tvVipPianoLibrary = Utils.castView(view, R.id.tv_vip_piano_library, "field 'tvVipPianoLibrary'", TextView.class);
    tvVipPianoLibraryViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_mall, "field 'tvVipMall' and method 'onClick'");
    target.tvVipMall = Utils.castView(view, R.id.tv_vip_mall, "field 'tvVipMall'", TextView.class);
    tvVipMallViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_daily_task, "field 'tvVipDailyTask' and method 'onClick'");
    target.tvVipDailyTask = Utils.castView(view, R.id.tv_vip_daily_task, "field 'tvVipDailyTask'", TextView.class);
    tvVipDailyTaskViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    // The last binding; if any earlier lookup fails, the fragment is left partly bound and no
    // instance exists to unbind.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", FitListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields stops it from holding views after its layout is gone.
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

    // Each saved view has its listener removed before the reference is dropped, so the view no
    // longer holds the anonymous listener, which captures target.
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    tvVipVideoPlayViewRef.setOnClickListener(null);
    tvVipVideoPlayViewRef = null;
    tvVipPianoLibraryViewRef.setOnClickListener(null);
    tvVipPianoLibraryViewRef = null;
    tvVipMallViewRef.setOnClickListener(null);
    tvVipMallViewRef = null;
    tvVipDailyTaskViewRef.setOnClickListener(null);
    tvVipDailyTaskViewRef = null;

    // Cleared last, after every field and listener has been cleared; this is also what makes a
    // later unbind throw.
    this.target = null;
  }
}

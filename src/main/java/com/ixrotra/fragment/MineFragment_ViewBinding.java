/*
 * Binds MineFragment's views from a source view. Three clickable rows get their fields plus a
 * debounced click listener that forwards to onViewClicked, and six more views are looked up and
 * cast into fields. unbind sets every bound field to null and removes the three listeners, and it
 * may run only once per binding.
 */
package com.ixrotra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * The row views are kept only so unbind can remove their click listeners.
   */
  private View view2131298122;

  private View view2131298172;

  private View view2131298138;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'btnCollect' and method 'onViewClicked'");
    target.btnCollect = Utils.castView(view, R.id.rl_collect, "field 'btnCollect'", RelativeLayout.class);
    view2131298122 = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_task, "field 'btnTask' and method 'onViewClicked'");
    target.btnTask = Utils.castView(view, R.id.rl_task, "field 'btnTask'", RelativeLayout.class);
    view2131298172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'btnMessage' and method 'onViewClicked'");
    target.btnMessage = Utils.castView(view, R.id.rl_message, "field 'btnMessage'", RelativeLayout.class);
    view2131298138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myMessageCount = Utils.findRequiredViewAsType(source, R.id.myMessage_count, "field 'myMessageCount'", TextView.class);
    target.myTaskCount = Utils.findRequiredViewAsType(source, R.id.myTask_count, "field 'myTaskCount'", TextView.class);
    target.ivMineVipSoundBase = Utils.findRequiredViewAsType(source, R.id.iv_mine_vip_sound_base, "field 'ivMineVipSoundBase'", ImageView.class);
    target.ivMineVipArtExam = Utils.findRequiredViewAsType(source, R.id.iv_mine_vip_art_exam, "field 'ivMineVipArtExam'", ImageView.class);
    target.ivMineCrown = Utils.findRequiredViewAsType(source, R.id.iv_mine_crown, "field 'ivMineCrown'", ImageView.class);
    target.ivMineVipSp = Utils.findRequiredViewAsType(source, R.id.iv_mine_vip_sp, "field 'ivMineVipSp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCollect = null;
    target.btnTask = null;
    target.btnMessage = null;
    target.myMessageCount = null;
    target.myTaskCount = null;
    target.ivMineVipSoundBase = null;
    target.ivMineVipArtExam = null;
    target.ivMineCrown = null;
    target.ivMineVipSp = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // closures after unbinding.
    view2131298122.setOnClickListener(null);
    view2131298122 = null;
    view2131298172.setOnClickListener(null);
    view2131298172 = null;
    view2131298138.setOnClickListener(null);
    view2131298138 = null;
  }
}

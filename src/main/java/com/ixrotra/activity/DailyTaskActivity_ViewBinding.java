/*
 * Binds views from a daily-task layout into fields of a DailyTaskActivity and routes clicks on
 * four of those views to the activity's onClickBind method. The constructor looks up every view in
 * the given source view and assigns it to the target, failing at once if a required id is absent
 * or has the wrong type. Four of the views also keep a reference here so that unbind can detach
 * their listeners. unbind clears every field and listener and nulls target, so it can run only
 * once per binding.
 */
package com.ixrotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class DailyTaskActivity_ViewBinding<T extends DailyTaskActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads it to detect a second call.
   */
  protected T target;

  /**
   * The four view fields below hold the clickable views found in the constructor, so that unbind
   * can remove their click listeners afterwards.
   */
  private View view2131296657;

  private View view2131296656;

  private View view2131296655;

  private View view2131299119;

  @UiThread
  public DailyTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view because it is both cast into a field and given a listener.
    View view;
    target.tvImageArtsExam = Utils.findRequiredViewAsType(source, R.id.tv_image_arts_exam, "field 'tvImageArtsExam'", TextView.class);
    target.tvImageLiteracy = Utils.findRequiredViewAsType(source, R.id.tv_image_literacy, "field 'tvImageLiteracy'", TextView.class);
    target.tvImageMusicFoundation = Utils.findRequiredViewAsType(source, R.id.tv_image_music_foundation, "field 'tvImageMusicFoundation'", TextView.class);
    target.tvNotOpenDescribe1 = Utils.findRequiredViewAsType(source, R.id.tv_not_open_describe1, "field 'tvNotOpenDescribe1'", TextView.class);
    target.tvNotOpenDescribe2 = Utils.findRequiredViewAsType(source, R.id.tv_not_open_describe2, "field 'tvNotOpenDescribe2'", TextView.class);
    target.tvNotOpenDescribe3 = Utils.findRequiredViewAsType(source, R.id.tv_not_open_describe3, "field 'tvNotOpenDescribe3'", TextView.class);
    target.tvOpenRanking1 = Utils.findRequiredViewAsType(source, R.id.tv_open_ranking1, "field 'tvOpenRanking1'", TextView.class);
    target.tvOpenRanking2 = Utils.findRequiredViewAsType(source, R.id.tv_open_ranking2, "field 'tvOpenRanking2'", TextView.class);
    target.tvOpenRanking3 = Utils.findRequiredViewAsType(source, R.id.tv_open_ranking3, "field 'tvOpenRanking3'", TextView.class);
    target.tvOpenRanking1Up = Utils.findRequiredViewAsType(source, R.id.tv_open_ranking1_up, "field 'tvOpenRanking1Up'", TextView.class);
    target.tvOpenRanking2Up = Utils.findRequiredViewAsType(source, R.id.tv_open_ranking2_up, "field 'tvOpenRanking2Up'", TextView.class);
    target.tvOpenRanking3Up = Utils.findRequiredViewAsType(source, R.id.tv_open_ranking3_up, "field 'tvOpenRanking3Up'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rlOpenState1 = Utils.findRequiredViewAsType(source, R.id.rl_open_state1, "field 'rlOpenState1'", RelativeLayout.class);
    target.rlOpenState2 = Utils.findRequiredViewAsType(source, R.id.rl_open_state2, "field 'rlOpenState2'", RelativeLayout.class);
    target.rlOpenState3 = Utils.findRequiredViewAsType(source, R.id.rl_open_state3, "field 'rlOpenState3'", RelativeLayout.class);
    // The view is looked up and cast in two steps because the uncast view is also stored and given
    // a listener. The description string names both the field and the method so a lookup failure
    // reports both. The id dailytask_music_exam fills the field dailytaskArtExam.
    view = Utils.findRequiredView(source, R.id.dailytask_music_exam, "field 'dailytaskArtExam' and method 'onClickBind'");
    target.dailytaskArtExam = Utils.castView(view, R.id.dailytask_music_exam, "field 'dailytaskArtExam'", RelativeLayout.class);
    view2131296657 = view;
    // The debouncing listener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four listeners call the same onClickBind with the clicked view, so the activity must
        // tell them apart by the view it receives.
        target.onClickBind(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dailytask_music_ac, "field 'dailytaskMusicAc' and method 'onClickBind'");
    target.dailytaskMusicAc = Utils.castView(view, R.id.dailytask_music_ac, "field 'dailytaskMusicAc'", RelativeLayout.class);
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBind(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dailytask_base_sounds, "field 'dailytaskBaseSounds' and method 'onClickBind'");
    target.dailytaskBaseSounds = Utils.castView(view, R.id.dailytask_base_sounds, "field 'dailytaskBaseSounds'", RelativeLayout.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBind(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_prompt, "field 'vipPrompt' and method 'onClickBind'");
    target.vipPrompt = Utils.castView(view, R.id.vip_prompt, "field 'vipPrompt'", TextView.class);
    view2131299119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBind(clickedView);
      }
    });
    // The arrows are bound without listeners, so unbind needs no stored reference for them.
    target.arrow1 = Utils.findRequiredViewAsType(source, R.id.arrow_1, "field 'arrow1'", ImageView.class);
    target.arrow2 = Utils.findRequiredViewAsType(source, R.id.arrow_2, "field 'arrow2'", ImageView.class);
    target.arrow3 = Utils.findRequiredViewAsType(source, R.id.arrow_3, "field 'arrow3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after target was cleared, throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field keeps the activity from holding its views after teardown.
    target.tvImageArtsExam = null;
    target.tvImageLiteracy = null;
    target.tvImageMusicFoundation = null;
    target.tvNotOpenDescribe1 = null;
    target.tvNotOpenDescribe2 = null;
    target.tvNotOpenDescribe3 = null;
    target.tvOpenRanking1 = null;
    target.tvOpenRanking2 = null;
    target.tvOpenRanking3 = null;
    target.tvOpenRanking1Up = null;
    target.tvOpenRanking2Up = null;
    target.tvOpenRanking3Up = null;
    target.llContent = null;
    target.rlOpenState1 = null;
    target.rlOpenState2 = null;
    target.rlOpenState3 = null;
    target.dailytaskArtExam = null;
    target.dailytaskMusicAc = null;
    target.dailytaskBaseSounds = null;
    target.vipPrompt = null;
    target.arrow1 = null;
    target.arrow2 = null;
    target.arrow3 = null;

    // Removing the listeners drops the anonymous classes' reference to target from the views. The
    // views are set to null after that, so this must run while they are still set.
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131299119.setOnClickListener(null);
    view2131299119 = null;

    // Cleared last. Its null value is what makes a repeated unbind fail.
    this.target = null;
  }
}

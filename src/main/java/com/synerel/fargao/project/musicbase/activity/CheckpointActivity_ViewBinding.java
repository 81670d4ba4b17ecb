/*
 * Butter Knife binding for CheckpointActivity. The constructor finds forty views in source by id
 * and assigns them to the activity's fields with the listed types. It attaches a debounced click
 * listener to thirteen of them, each forwarding the tapped view to target.onViewClicked. A
 * numbered private field keeps each clickable view so unbind can detach its listener. unbind nulls
 * all bound fields and listeners once and throws if called again.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.synerel.fargao.project.musicbase.view.CenterRecyclerViewPager;
import com.synerel.fargao.project.musicbase.view.NoviceLinearLayout;
import com.ixrotra.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CheckpointActivity_ViewBinding<T extends CheckpointActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is null after unbind, which the guard in unbind
   * checks.
   */
  protected T target;

  /**
   * Keeps the iv_back view for unbind; each numbered view field below does the same for one other
   * clickable view.
   */
  private View view2131297123;

  /**
   * Keeps the iv_daily_task view so its listener can be removed.
   */
  private View view2131297154;

  /**
   * Keeps the iv_adventure_introduce view so its listener can be removed.
   */
  private View view2131297115;

  /**
   * Keeps the iv_record_rank view so its listener can be removed.
   */
  private View view2131297286;

  /**
   * Keeps the iv_photo view so its listener can be removed.
   */
  private View view2131297258;

  /**
   * Keeps the iv_open_vip view so its listener can be removed.
   */
  private View view2131297249;

  /**
   * Keeps the tv_vip_time_remind view so its listener can be removed.
   */
  private View view2131298946;

  /**
   * Keeps the iv_voice view so its listener can be removed.
   */
  private View view2131297334;

  /**
   * Keeps the iv_voice_quiet view so its listener can be removed.
   */
  private View view2131297335;

  /**
   * Keeps the iv_grade_change view so its listener can be removed.
   */
  private View view2131297182;

  /**
   * Keeps the iv_gift_box view so its listener can be removed.
   */
  private View view2131297179;

  /**
   * Keeps the iv_mock_score_report view so its listener can be removed.
   */
  private View view2131297238;

  /**
   * Keeps the iv_is_vip view so its listener can be removed.
   */
  private View view2131297198;
  /**
   * Every lookup is required, so a layout that is missing any of these ids, or gives a view
   * another type, makes this constructor throw.
   */
  @UiThread
  public CheckpointActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it carries the untyped lookup into castView and into the
    // matching numbered field.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297123 = view;
    // Debounced, so a burst of taps results in one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tapped view, so onViewClicked can tell which of the thirteen sources fired.
        target.onViewClicked(clicked);
      }
    });
    // Each clickable view repeats the same four steps: find it untyped, cast it into the field,
    // remember it in its numbered field, and attach a listener.
    view = Utils.findRequiredView(source, R.id.iv_daily_task, "field 'ivDailyTask' and method 'onViewClicked'");
    target.ivDailyTask = Utils.castView(view, R.id.iv_daily_task, "field 'ivDailyTask'", ImageView.class);
    view2131297154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_adventure_introduce, "field 'ivAdventureIntroduce' and method 'onViewClicked'");
    target.ivAdventureIntroduce = Utils.castView(view, R.id.iv_adventure_introduce, "field 'ivAdventureIntroduce'", ImageView.class);
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record_rank, "field 'ivRecordRank' and method 'onViewClicked'");
    target.ivRecordRank = Utils.castView(view, R.id.iv_record_rank, "field 'ivRecordRank'", ImageView.class);
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    // Cast to CircleImageView, so the layout's iv_photo must be that type or binding throws.
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views are fetched typed in one step, with no listener and no numbered field.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", ArtTextView.class);
    target.tvExperienceValueStart = Utils.findRequiredViewAsType(source, R.id.tv_experience_value_start, "field 'tvExperienceValueStart'", ArtTextView.class);
    target.myProgress = Utils.findRequiredViewAsType(source, R.id.my_progress, "field 'myProgress'", ProgressBar.class);
    target.tvExperienceValue = Utils.findRequiredViewAsType(source, R.id.tv_experience_value, "field 'tvExperienceValue'", ArtTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_open_vip, "field 'ivOpenVip' and method 'onViewClicked'");
    // Cast to ArtTextView, not ImageView, so the field type and the layout must agree on that
    // class.
    target.ivOpenVip = Utils.castView(view, R.id.iv_open_vip, "field 'ivOpenVip'", ArtTextView.class);
    view2131297249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvEnergyValue = Utils.findRequiredViewAsType(source, R.id.tv_energy_value, "field 'tvEnergyValue'", ArtTextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", ArtTextView.class);
    // A text view that is also clickable, bound the same way as the image buttons.
    view = Utils.findRequiredView(source, R.id.tv_vip_time_remind, "field 'tvVipTimeRemind' and method 'onViewClicked'");
    target.tvVipTimeRemind = Utils.castView(view, R.id.tv_vip_time_remind, "field 'tvVipTimeRemind'", ArtTextView.class);
    view2131298946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ivVoice and ivVoiceQuiet each get their own listener, but both reach the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    view2131297334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_quiet, "field 'ivVoiceQuiet' and method 'onViewClicked'");
    target.ivVoiceQuiet = Utils.castView(view, R.id.iv_voice_quiet, "field 'ivVoiceQuiet'", ImageView.class);
    view2131297335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The iv_mengceng and ll_mengceng views below are bound as fields only; taps on them do not
    // reach onViewClicked through this binding.
    target.ivMengcengPhoto = Utils.findRequiredViewAsType(source, R.id.iv_mengceng_photo, "field 'ivMengcengPhoto'", ImageView.class);
    target.ivMengcengDailyTask = Utils.findRequiredViewAsType(source, R.id.iv_mengceng_daily_task, "field 'ivMengcengDailyTask'", ImageView.class);
    target.ivMengcengGames = Utils.findRequiredViewAsType(source, R.id.iv_mengceng_games, "field 'ivMengcengGames'", ImageView.class);
    target.ivMengcengRank = Utils.findRequiredViewAsType(source, R.id.iv_mengceng_rank, "field 'ivMengcengRank'", ImageView.class);
    target.llMengcengPhoto = Utils.findRequiredViewAsType(source, R.id.ll_mengceng_photo, "field 'llMengcengPhoto'", LinearLayout.class);
    target.llMengcengDailyTask = Utils.findRequiredViewAsType(source, R.id.ll_mengceng_daily_task, "field 'llMengcengDailyTask'", LinearLayout.class);
    target.llMengcengDailyGames = Utils.findRequiredViewAsType(source, R.id.ll_mengceng_daily_games, "field 'llMengcengDailyGames'", LinearLayout.class);
    target.llMengcengRank = Utils.findRequiredViewAsType(source, R.id.ll_mengceng_rank, "field 'llMengcengRank'", LinearLayout.class);
    // llMengcen is typed NoviceLinearLayout, so the layout must use that class for ll_mengcen.
    target.llMengcen = Utils.findRequiredViewAsType(source, R.id.ll_mengcen, "field 'llMengcen'", NoviceLinearLayout.class);
    target.ivMengcengSkip = Utils.findRequiredViewAsType(source, R.id.iv_mengceng_skip, "field 'ivMengcengSkip'", ImageView.class);
    target.ivTortoise = Utils.findRequiredViewAsType(source, R.id.iv_tortoise, "field 'ivTortoise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_grade_change, "field 'ivGradeChange' and method 'onViewClicked'");
    target.ivGradeChange = Utils.castView(view, R.id.iv_grade_change, "field 'ivGradeChange'", ImageView.class);
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The arrow image, button and layout are fields only; btnArrowLeftSlide gets no click listener
    // here.
    target.ivArrowLeftSlide = Utils.findRequiredViewAsType(source, R.id.iv_arrow_left_slide, "field 'ivArrowLeftSlide'", ImageView.class);
    target.btnArrowLeftSlide = Utils.findRequiredViewAsType(source, R.id.btn_arrow_left_slide, "field 'btnArrowLeftSlide'", Button.class);
    target.llArrowLeftSlide = Utils.findRequiredViewAsType(source, R.id.ll_arrow_left_slide, "field 'llArrowLeftSlide'", LinearLayout.class);
    target.dailyTaskCount = Utils.findRequiredViewAsType(source, R.id.daily_task_count, "field 'dailyTaskCount'", TextView.class);
    target.rlCheckpoint = Utils.findRequiredViewAsType(source, R.id.rl_checkpoint, "field 'rlCheckpoint'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_gift_box, "field 'ivGiftBox' and method 'onViewClicked'");
    target.ivGiftBox = Utils.castView(view, R.id.iv_gift_box, "field 'ivGiftBox'", ImageView.class);
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mock_score_report, "field 'ivMockScoreReport' and method 'onViewClicked'");
    target.ivMockScoreReport = Utils.castView(view, R.id.iv_mock_score_report, "field 'ivMockScoreReport'", ImageView.class);
    view2131297238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSmallStar = Utils.findRequiredViewAsType(source, R.id.iv_small_star, "field 'ivSmallStar'", ImageView.class);
    target.ivSmallStar1 = Utils.findRequiredViewAsType(source, R.id.iv_small_star_1, "field 'ivSmallStar1'", ImageView.class);
    target.ivSmallStar2 = Utils.findRequiredViewAsType(source, R.id.iv_small_star_2, "field 'ivSmallStar2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_is_vip, "field 'ivIsVip' and method 'onViewClicked'");
    // Cast to ArtTextView, the last of the thirteen click sources.
    target.ivIsVip = Utils.castView(view, R.id.iv_is_vip, "field 'ivIsVip'", ArtTextView.class);
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The recyclerView id is bound as a CenterRecyclerViewPager, so the layout must declare that
    // subclass there.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", CenterRecyclerViewPager.class);
    // Last lookup; it has no listener, so unbind only needs to null its field.
    target.llMengcengSkip = Utils.findRequiredViewAsType(source, R.id.ll_mengceng_skip, "field 'llMengcengSkip'", LinearLayout.class);
  }

  /**
   * Call at most once; afterwards the activity's bound fields are null and must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws here instead of touching listener views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to the view tree, so the views can be
    // collected even if the activity lives on.
    target.ivBack = null;
    target.ivDailyTask = null;
    target.ivAdventureIntroduce = null;
    target.ivRecordRank = null;
    target.ivPhoto = null;
    target.tvNickname = null;
    target.tvExperienceValueStart = null;
    target.myProgress = null;
    target.tvExperienceValue = null;
    target.ivOpenVip = null;
    target.tvEnergyValue = null;
    target.tvRank = null;
    target.tvVipTimeRemind = null;
    target.ivVoice = null;
    target.ivVoiceQuiet = null;
    target.ivMengcengPhoto = null;
    target.ivMengcengDailyTask = null;
    target.ivMengcengGames = null;
    target.ivMengcengRank = null;
    target.llMengcengPhoto = null;
    target.llMengcengDailyTask = null;
    target.llMengcengDailyGames = null;
    target.llMengcengRank = null;
    target.llMengcen = null;
    target.ivMengcengSkip = null;
    target.ivTortoise = null;
    target.ivGradeChange = null;
    target.ivArrowLeftSlide = null;
    target.btnArrowLeftSlide = null;
    target.llArrowLeftSlide = null;
    target.dailyTaskCount = null;
    target.rlCheckpoint = null;
    target.ivGiftBox = null;
    target.ivMockScoreReport = null;
    target.ivSmallStar = null;
    target.ivSmallStar1 = null;
    target.ivSmallStar2 = null;
    target.ivIsVip = null;
    target.mRecyclerView = null;
    target.llMengcengSkip = null;

    // Each numbered view loses its listener and then its reference, because the anonymous
    // listeners hold target.
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131297154.setOnClickListener(null);
    view2131297154 = null;
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297249.setOnClickListener(null);
    view2131297249 = null;
    view2131298946.setOnClickListener(null);
    view2131298946 = null;
    view2131297334.setOnClickListener(null);
    view2131297334 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131297238.setOnClickListener(null);
    view2131297238 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;

    // Cleared last; it is what makes a repeat unbind fail at the guard above.
    this.target = null;
  }
}

/*
 * Butter Knife binding for ChallengeQuestionActivity. The constructor looks up each view in source
 * by id and stores it in the activity's field. It attaches debounced click listeners to the back
 * button and the next-question area, and both call onViewClicked. unbind reverses this once,
 * nulling every field and detaching both listeners so the views and the activity can be collected;
 * a second call throws.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

public class ChallengeQuestionActivity_ViewBinding<T extends ChallengeQuestionActivity> implements Unbinder {
  /**
   * Cleared by unbind; null here marks the binding as already released.
   */
  protected T target;

  /**
   * Holds the iv_back view so unbind can remove its click listener.
   */
  private View view2131297123;

  /**
   * Holds the rl_next_question view, which gets a listener but no field on the target.
   */
  private View view2131298145;

  @UiThread
  public ChallengeQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.flQuestion = Utils.findRequiredViewAsType(source, R.id.fl_question, "field 'flQuestion'", FrameLayout.class);
    View view;
    // Looked up untyped first because the same view serves as the ivBack field and as a click
    // source; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297123 = view;
    // The debouncing listener drops further taps until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each required lookup fails at bind time if the layout lacks the id or the view has another
    // type, instead of leaving a null field.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", ArtTextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", ArtTextView.class);
    target.tvProgressValue = Utils.findRequiredViewAsType(source, R.id.tv_progress_value, "field 'tvProgressValue'", ArtTextView.class);
    target.progressbarGreen = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbarGreen'", ProgressBar.class);
    target.progressbarYellow = Utils.findRequiredViewAsType(source, R.id.progressbar_yellow, "field 'progressbarYellow'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivQuestionPic = Utils.findRequiredViewAsType(source, R.id.iv_question_pic, "field 'ivQuestionPic'", ImageView.class);
    target.rlProgressbar = Utils.findRequiredViewAsType(source, R.id.rl_progressbar, "field 'rlProgressbar'", RelativeLayout.class);
    target.tvPlayingCount = Utils.findRequiredViewAsType(source, R.id.tv_playing_count, "field 'tvPlayingCount'", TextView.class);
    target.progressbarPlayingCount = Utils.findRequiredViewAsType(source, R.id.progressbar_playing_count, "field 'progressbarPlayingCount'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNextQuestion = Utils.findRequiredViewAsType(source, R.id.iv_next_question, "field 'ivNextQuestion'", ImageView.class);
    target.ivSubmitQuestion = Utils.findRequiredViewAsType(source, R.id.iv_submit_question, "field 'ivSubmitQuestion'", ImageView.class);
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", ArtTextView.class);
    target.ivQuestionPictureCommonSense = Utils.findRequiredViewAsType(source, R.id.iv_question_picture_common_sense, "field 'ivQuestionPictureCommonSense'", ImageView.class);
    // Bound for clicks only, so the activity receives rl_next_question through onViewClicked and
    // must tell it from ivBack by the clicked view.
    view = Utils.findRequiredView(source, R.id.rl_next_question, "method 'onViewClicked'");
    view2131298145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind is reported here instead of reaching the listener views, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flQuestion = null;
    target.ivBack = null;
    target.tvTimer = null;
    target.tvNumber = null;
    target.tvCount = null;
    target.tvProgressValue = null;
    target.progressbarGreen = null;
    target.progressbarYellow = null;
    target.tvTitle = null;
    target.ivQuestionPic = null;
    target.rlProgressbar = null;
    target.tvPlayingCount = null;
    target.progressbarPlayingCount = null;
    target.recyclerView = null;
    target.ivNextQuestion = null;
    target.ivSubmitQuestion = null;
    target.tvQuestionType = null;
    target.ivQuestionPictureCommonSense = null;

    // Removing the listeners breaks the reference from each view back to target through its
    // anonymous listener.
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131298145.setOnClickListener(null);
    view2131298145 = null;

    this.target = null;
  }
}

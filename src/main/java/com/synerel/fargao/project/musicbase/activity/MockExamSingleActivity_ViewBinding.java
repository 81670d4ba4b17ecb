/*
 * Binds MockExamSingleActivity's view fields to views found by id in a source view, and routes
 * clicks on the back view and the next-question view to the activity's onViewClicked through
 * debouncing listeners. The constructor does all the binding at once, and unbind reverses it: it
 * nulls every bound field, detaches both click listeners and drops the target. Because unbind
 * nulls target last, a second call finds it null and throws.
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

public class MockExamSingleActivity_ViewBinding<T extends MockExamSingleActivity> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept here so unbind can detach their listeners after the activity's
   * own fields have been cleared.
   */
  private View ivBackView;

  private View rlNextQuestionView;

  @UiThread
  public MockExamSingleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method for that error; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup checks that the view exists and matches the field's declared type, such as
    // ArtTextView here, before assigning it to the activity.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", ArtTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", ArtTextView.class);
    target.ivQuestionPic = Utils.findRequiredViewAsType(source, R.id.iv_question_pic, "field 'ivQuestionPic'", ImageView.class);
    target.rlProgressbar = Utils.findRequiredViewAsType(source, R.id.rl_progressbar, "field 'rlProgressbar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNextQuestion = Utils.findRequiredViewAsType(source, R.id.iv_next_question, "field 'ivNextQuestion'", ImageView.class);
    target.ivSubmitQuestion = Utils.findRequiredViewAsType(source, R.id.iv_submit_question, "field 'ivSubmitQuestion'", ImageView.class);
    target.flMockSigle = Utils.findRequiredViewAsType(source, R.id.fl_mock_sigle, "field 'flMockSigle'", FrameLayout.class);
    target.progressbarPlayingCount = Utils.findRequiredViewAsType(source, R.id.progressbar_playing_count, "field 'progressbarPlayingCount'", ProgressBar.class);
    target.tvPlayingCount = Utils.findRequiredViewAsType(source, R.id.tv_playing_count, "field 'tvPlayingCount'", TextView.class);
    target.ivQuestionPictureCommonSense = Utils.findRequiredViewAsType(source, R.id.iv_question_picture_common_sense, "field 'ivQuestionPictureCommonSense'", ImageView.class);
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", ArtTextView.class);
    // This view gets no activity field; it is bound only for its click handler, which shares
    // onViewClicked with the back view.
    view = Utils.findRequiredView(source, R.id.rl_next_question, "method 'onViewClicked'");
    rlNextQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvNumber = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.ivQuestionPic = null;
    target.rlProgressbar = null;
    target.recyclerView = null;
    target.ivNextQuestion = null;
    target.ivSubmitQuestion = null;
    target.flMockSigle = null;
    target.progressbarPlayingCount = null;
    target.tvPlayingCount = null;
    target.ivQuestionPictureCommonSense = null;
    target.tvQuestionType = null;

    // Removing the listeners stops their anonymous classes from calling onViewClicked on an
    // activity whose fields are now null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlNextQuestionView.setOnClickListener(null);
    rlNextQuestionView = null;

    this.target = null;
  }
}

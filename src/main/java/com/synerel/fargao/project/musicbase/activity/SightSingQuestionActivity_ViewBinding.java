/*
 * Connects SightSingQuestionActivity to its layout. The constructor looks up each required view by
 * id in source, casts it to the field's type, and assigns it to the target. The back, teacher demo
 * and extract views also get a click listener that forwards to onViewClicked. Those three views
 * are kept so that unbind can remove their listeners after clearing every target field.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

public class SightSingQuestionActivity_ViewBinding<T extends SightSingQuestionActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Clickable views are kept only so that unbind can detach their listeners.
   */
  private View ivBackView;

  private View rbTeacherModelView;

  private View ivExtractOneQuestionView;

  @UiThread
  public SightSingQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method when the id is missing from source.
    // castView does the same when the view has an unexpected type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", ArtTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", ArtTextView.class);
    target.tvDruation = Utils.findRequiredViewAsType(source, R.id.tv_druation, "field 'tvDruation'", ArtTextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rb_teacher_model, "field 'rbTeacherModel' and method 'onViewClicked'");
    target.rbTeacherModel = Utils.castView(view, R.id.rb_teacher_model, "field 'rbTeacherModel'", RadioButton.class);
    rbTeacherModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSightSing = Utils.findRequiredViewAsType(source, R.id.iv_sight_sing, "field 'ivSightSing'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_extract_one_question, "field 'ivExtractOneQuestion' and method 'onViewClicked'");
    target.ivExtractOneQuestion = Utils.castView(view, R.id.iv_extract_one_question, "field 'ivExtractOneQuestion'", ImageView.class);
    ivExtractOneQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flSightSingQuestion = Utils.findRequiredViewAsType(source, R.id.fl_sight_sing_question, "field 'flSightSingQuestion'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvQuestionType = null;
    target.tvTitle = null;
    target.tvDruation = null;
    target.progressbar = null;
    target.rbTeacherModel = null;
    target.ivSightSing = null;
    target.ivExtractOneQuestion = null;
    target.flSightSingQuestion = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // onViewClicked.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rbTeacherModelView.setOnClickListener(null);
    rbTeacherModelView = null;
    ivExtractOneQuestionView.setOnClickListener(null);
    ivExtractOneQuestionView = null;
  }
}

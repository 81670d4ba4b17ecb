/*
 * Butter Knife binding for StudyTestActivity. The constructor looks up four TextViews in the
 * source view by id and stores them in the activity's fields, and unbind clears those fields and
 * the stored target. Each description string names its field in the exception thrown when a
 * required view is missing or has the wrong type. A second call to unbind throws
 * IllegalStateException.
 */
package com.ixrotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class StudyTestActivity_ViewBinding<T extends StudyTestActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StudyTestActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
    target.tvQuestionNumber = Utils.findRequiredViewAsType(source, R.id.tv_question_number, "field 'tvQuestionNumber'", TextView.class);
    target.tvStudyTestQuestion = Utils.findRequiredViewAsType(source, R.id.tv_study_test_question, "field 'tvStudyTestQuestion'", TextView.class);
    target.tvStudyTestTitle = Utils.findRequiredViewAsType(source, R.id.tv_study_test_title, "field 'tvStudyTestTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQuestionCount = null;
    target.tvQuestionNumber = null;
    target.tvStudyTestQuestion = null;
    target.tvStudyTestTitle = null;

    this.target = null;
  }
}

/*
 * Looks up the name and introduction text views of the introduction dialog by id within the given
 * root, stores them in the dialog's fields, and clears them in unbind.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.fargao.project.musicbase.view.MusicBaseHomeArtTextView;
import com.ixrotra.R;

public class MusicBaseCourseIntroduceDialog_ViewBinding<T extends MusicBaseCourseIntroduceDialog> implements Unbinder {
  protected T target;

  @UiThread
  public MusicBaseCourseIntroduceDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name is the label used in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MusicBaseHomeArtTextView.class);
    target.tvCourseIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_course_introduce, "field 'tvCourseIntroduce'", MusicBaseHomeArtTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvCourseIntroduce = null;

    this.target = null;
  }
}

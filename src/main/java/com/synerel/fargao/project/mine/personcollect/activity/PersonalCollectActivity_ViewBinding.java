/*
 * Connects PersonalCollectActivity's two bound fields to their views and releases them again. The
 * constructor looks up listView and activityPersonalCollect in source by id, and each one must
 * exist with the expected type. unbind sets both fields and the held target to null, so a second
 * unbind throws IllegalStateException.
 */
package com.synerel.fargao.project.mine.personcollect.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrotra.R;

public class PersonalCollectActivity_ViewBinding<T extends PersonalCollectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalCollectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    target.activityPersonalCollect = Utils.findRequiredViewAsType(source, R.id.activity_personal_collect, "field 'activityPersonalCollect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a repeated unbind fails at the check above.
    this.target = null;

    target.listView = null;
    target.activityPersonalCollect = null;
  }
}

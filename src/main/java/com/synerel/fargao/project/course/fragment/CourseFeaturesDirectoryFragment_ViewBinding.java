/*
 * Puts the ListView with id list_view into CourseFeaturesDirectoryFragment's listView, throwing if
 * that view is absent or of another type. unbind clears the field and then target, so it may run
 * once; a second call throws.
 */
package com.synerel.fargao.project.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.ListView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class CourseFeaturesDirectoryFragment_ViewBinding<T extends CourseFeaturesDirectoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseFeaturesDirectoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}

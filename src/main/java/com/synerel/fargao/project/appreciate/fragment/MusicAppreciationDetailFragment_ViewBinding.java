/*
 * Finds the fragment's scroll view and progress bar in the inflated layout, throwing if either is
 * absent, and clears both fields again on unbind.
 */
package com.synerel.fargao.project.appreciate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class MusicAppreciationDetailFragment_ViewBinding<T extends MusicAppreciationDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MusicAppreciationDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.progressLoad = Utils.findRequiredViewAsType(source, R.id.progress_load, "field 'progressLoad'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of the first unbind, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollView = null;
    target.progressLoad = null;

    this.target = null;
  }
}

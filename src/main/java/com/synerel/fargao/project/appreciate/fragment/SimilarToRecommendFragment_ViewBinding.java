/*
 * Puts SimilarToRecommendFragment's GridView (gv_main_home_recommend_subject, of the app's own
 * GridView type) into mGridView and clears it again in unbind. The lookup throws if that view is
 * missing or of another type; once unbind has nulled target, a second call throws
 * IllegalStateException.
 */
package com.synerel.fargao.project.appreciate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;
import com.ixrotra.widgets.GridView;

public class SimilarToRecommendFragment_ViewBinding<T extends SimilarToRecommendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SimilarToRecommendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_main_home_recommend_subject, "field 'mGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridView = null;

    this.target = null;
  }
}

/*
 * Butter Knife style binding for MusicBaseInfoFragment. The constructor finds the expandable list
 * in the given root view and stores it on the fragment, and unbind clears it again.
 */
package com.synerel.fargao.project.musicbase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class MusicBaseInfoFragment_ViewBinding<T extends MusicBaseInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MusicBaseInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.expandListView = Utils.findRequiredViewAsType(source, R.id.expandListView, "field 'expandListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call throws instead of clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expandListView = null;

    this.target = null;
  }
}

/*
 * Binds list_view in an inflated layout to the listView field of an
 * InformationDetailsListFragment, throwing if the id is missing or is not a FitListView. unbind
 * clears that field once and throws on a repeated call.
 */
package com.synerel.fargao.project.information.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.gaoyuan.gylibrary.widget.FitListView;
import com.ixrotra.R;

public class InformationDetailsListFragment_ViewBinding<T extends InformationDetailsListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InformationDetailsListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", FitListView.class);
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

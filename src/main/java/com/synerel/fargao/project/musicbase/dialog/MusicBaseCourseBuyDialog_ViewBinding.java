/*
 * Connects the two annotated text views of the purchase dialog to the views with their ids inside
 * the given root view, and clears them again on unbind.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.fargao.project.musicbase.view.MusicBaseHomeArtTextView;
import com.ixrotra.R;

public class MusicBaseCourseBuyDialog_ViewBinding<T extends MusicBaseCourseBuyDialog> implements Unbinder {
  protected T target;

  @UiThread
  public MusicBaseCourseBuyDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MusicBaseHomeArtTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", MusicBaseHomeArtTextView.class);
  }

  /**
   * Fields are set to null so that the dialog no longer holds its views. A second call finds
   * target already null and throws, so each binding can be released only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvPrice = null;

    this.target = null;
  }
}

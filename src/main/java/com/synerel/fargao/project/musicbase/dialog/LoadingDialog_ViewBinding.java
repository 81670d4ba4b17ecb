/*
 * Connects a LoadingDialog's loadSurfaceView and textView fields to the views with those ids under
 * the source view, failing if either is missing or has the wrong type. unbind nulls both fields
 * and may be called only once.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.synerel.fargao.project.musicbase.view.LoadSurfaceView;
import com.ixrotra.R;

public class LoadingDialog_ViewBinding<T extends LoadingDialog> implements Unbinder {
  protected T target;

  @UiThread
  public LoadingDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.loadSurfaceView = Utils.findRequiredViewAsType(source, R.id.loadSurfaceView, "field 'loadSurfaceView'", LoadSurfaceView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", ArtTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call throws here, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadSurfaceView = null;
    target.textView = null;

    this.target = null;
  }
}

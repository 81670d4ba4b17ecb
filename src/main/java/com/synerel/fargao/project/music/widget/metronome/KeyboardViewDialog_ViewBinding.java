/*
 * Looks up the keypad dialog's head text view and key grid by id, failing if either is missing,
 * and clears both references in unbind. A second unbind throws because target is nulled at the end
 * of the first.
 */
package com.synerel.fargao.project.music.widget.metronome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class KeyboardViewDialog_ViewBinding<T extends KeyboardViewDialog> implements Unbinder {
  protected T target;

  @UiThread
  public KeyboardViewDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The strings name the field in the exception thrown for a missing view.
    target.tvHeadView = Utils.findRequiredViewAsType(source, R.id.tv_head_view, "field 'tvHeadView'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvHeadView = null;
    target.gridView = null;

    this.target = null;
  }
}

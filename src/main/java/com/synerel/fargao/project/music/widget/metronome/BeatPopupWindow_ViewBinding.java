/*
 * Looks up the list_view child of source and stores it in the popup's listView field as a
 * ListView; a missing id or a view of another type throws while the binding is built.
 */
package com.synerel.fargao.project.music.widget.metronome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

/**
 * Binds listView onto a BeatPopupWindow; unbind() clears it.
 */
public class BeatPopupWindow_ViewBinding<T extends BeatPopupWindow> implements Unbinder {
    protected T target;

    @UiThread
    public BeatPopupWindow_ViewBinding(T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a second unbind reaches this throw instead of clearing
        // the field twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;

        this.target = null;
    }
}

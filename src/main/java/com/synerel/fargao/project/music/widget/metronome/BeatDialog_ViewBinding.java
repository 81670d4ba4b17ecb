/*
 * Binds BeatDialog's arrow image and both pickers from the inflated view, wires the arrow's click
 * to onClick, and undoes all of it in unbind.
 */
package com.synerel.fargao.project.music.widget.metronome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.ixrotra.R;

public class BeatDialog_ViewBinding<T extends BeatDialog> implements Unbinder {
    protected T target;

    private View view2131297167;

    @UiThread
    public BeatDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, naming the field and the method in its
        // message.
        view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onClick'");
        target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
        // Kept so unbind can detach the click listener from the same view.
        view2131297167 = view;
        // DebouncingOnClickListener drops taps that arrive before the main thread has handled the
        // previous one, so a quick double tap confirms only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.picker1 = Utils.findRequiredViewAsType(source, R.id.picker1, "field 'picker1'", NumberPickerView.class);
        target.picker2 = Utils.findRequiredViewAsType(source, R.id.picker2, "field 'picker2'", NumberPickerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivDown = null;
        target.picker1 = null;
        target.picker2 = null;

        view2131297167.setOnClickListener(null);
        view2131297167 = null;

        this.target = null;
    }
}

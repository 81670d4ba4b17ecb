/*
 * Generated by ButterKnife for DailyTaskHomeDialog. The constructor finds iv_cancel in the source
 * view, stores it in the dialog's ivCancel field and routes its clicks to onClick; unbind reverses
 * this, and only once.
 */
package com.synerel.fargao.project.mine.dailytask.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class DailyTaskHomeDialog_ViewBinding<T extends DailyTaskHomeDialog> implements Unbinder {
    protected T target;

    private View ivCancelView;

    @UiThread
    public DailyTaskHomeDialog_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the layout lacks iv_cancel, naming the field and the method
        // in its message.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        ivCancelView = view;
        // The debouncing listener drops clicks that arrive too quickly one after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivCancel = null;

        ivCancelView.setOnClickListener(null);
        ivCancelView = null;

        this.target = null;
    }
}

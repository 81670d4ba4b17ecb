/*
 * Attaches DislikeViewHolder's tvText to the inflated view and routes taps on it to onClick.
 * unbind undoes both steps.
 */
package com.synerel.fargao.project.information.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class DislikeViewHolder_ViewBinding<T extends DislikeViewHolder> implements Unbinder {
    protected T target;

    /**
     * Keeps the clicked view so that unbind can remove its listener later.
     */
    private View view2131298880;

    @UiThread
    public DislikeViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout has no such id, so a layout without tv_text
        // fails at bind time.
        view = Utils.findRequiredView(source, R.id.tv_text, "field 'tvText' and method 'onClick'");
        target.tvText = Utils.castView(view, R.id.tv_text, "field 'tvText'", TextView.class);
        view2131298880 = view;
        // DebouncingOnClickListener drops further taps that arrive before the current one has been
        // handled, so repeated taps do not fire onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Bindings can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvText = null;

        view2131298880.setOnClickListener(null);
        view2131298880 = null;

        this.target = null;
    }
}

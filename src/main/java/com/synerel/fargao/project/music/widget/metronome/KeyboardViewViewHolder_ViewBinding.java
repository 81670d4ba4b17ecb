/*
 * Binds the tv_keyboard view of a KeyboardViewViewHolder with ButterKnife. The constructor looks
 * up the view, stores it in the target's tvKeyboard field and sends its debounced clicks to
 * target.onClick. unbind() undoes both steps and may run only once per binding.
 */
package com.synerel.fargao.project.music.widget.metronome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class KeyboardViewViewHolder_ViewBinding<T extends KeyboardViewViewHolder> implements Unbinder {
    protected T target;

    private View keyboardView;

    @UiThread
    public KeyboardViewViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once if source has no R.id.tv_keyboard, so a layout without
        // that id breaks at bind time and not at the first click.
        view = Utils.findRequiredView(source, R.id.tv_keyboard, "field 'tvKeyboard' and method 'onClick'");
        target.tvKeyboard = Utils.castView(view, R.id.tv_keyboard, "field 'tvKeyboard'", AppCompatTextView.class);
        // The view is kept here so unbind() can remove the click listener after target.tvKeyboard
        // has been cleared.
        keyboardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // this.target is set to null at the end of unbind(), so a second call reaches this line
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvKeyboard = null;

        keyboardView.setOnClickListener(null);
        keyboardView = null;

        this.target = null;
    }
}

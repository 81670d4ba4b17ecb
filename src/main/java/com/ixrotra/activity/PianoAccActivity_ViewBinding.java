/*
 * Binds llAudioAnimation on a PianoAccActivity to its view and sends debounced clicks on that view
 * to the activity's no-argument onClick; unbind undoes both.
 */
package com.ixrotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class PianoAccActivity_ViewBinding<T extends PianoAccActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the clicked view so that unbind can detach its listener.
     */
    private View view2131297497;

    @UiThread
    public PianoAccActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no ll_audio_animation view, so the layout must contain it.
        view = Utils.findRequiredView(source, R.id.ll_audio_animation, "field 'llAudioAnimation' and method 'onClick'");
        target.llAudioAnimation = Utils.castView(view, R.id.ll_audio_animation, "field 'llAudioAnimation'", LinearLayout.class);
        view2131297497 = view;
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
        // Because target is cleared at the end, a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llAudioAnimation = null;

        view2131297497.setOnClickListener(null);
        view2131297497 = null;

        this.target = null;
    }
}

/*
 * ButterKnife binder for TestActivity. The constructor finds each required view under source,
 * stores it in the matching target field and routes the button's clicks to onClick. unbind undoes
 * all of this once and throws on a second call.
 */
package com.ixrotra.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
    protected T target;

    private View btnHotFixTestView;

    @UiThread
    public TestActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The string names the field in the error thrown when the id is missing or the view has
        // the wrong type.
        target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.activity_test_by_gy = Utils.findRequiredViewAsType(source, R.id.activity_test_by_gy, "field 'activity_test_by_gy'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_hot_fix_test, "field 'btnHotFixTest' and method 'onClick'");
        target.btnHotFixTest = Utils.castView(view, R.id.btn_hot_fix_test, "field 'btnHotFixTest'", AppCompatButton.class);
        // Kept so that unbind can still detach the listener after the target's field has been
        // cleared.
        btnHotFixTestView = view;
        // The debouncing listener ignores further clicks until the main thread has moved past the
        // first, so a double tap calls onClick only once.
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
        // A null target means unbind has already run, so target also serves as the bound flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivGif = null;
        target.ivImage = null;
        target.activity_test_by_gy = null;
        target.btnHotFixTest = null;

        // Removing the listener drops its reference to target, so the view no longer keeps the
        // activity alive.
        btnHotFixTestView.setOnClickListener(null);
        btnHotFixTestView = null;

        this.target = null;
    }
}

/*
 * Binds the two TextViews of CourseListGroupFragment to its fields and sends both clicks to its
 * onClick. unbind undoes every assignment and listener, and may run only once.
 */
package com.synerel.fargao.project.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class CourseListGroupFragment_ViewBinding<T extends CourseListGroupFragment> implements Unbinder {
    protected T target;

    private View accurateScreenView;
    private View openVipPermissionView;

    @UiThread
    public CourseListGroupFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id; the text names the field and method
        // in the error.
        view = Utils.findRequiredView(source, R.id.tv_accurate_screen, "field 'tvAccurateScreen' and method 'onClick'");
        target.tvAccurateScreen = Utils.castView(view, R.id.tv_accurate_screen, "field 'tvAccurateScreen'", TextView.class);
        accurateScreenView = view;
        // The debouncing listener drops a second click that comes before the main thread resets
        // it, so a fast double tap runs onClick once.
        accurateScreenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_open_vip_permission, "field 'tvOpenVipPermission' and method 'onClick'");
        target.tvOpenVipPermission = Utils.castView(view, R.id.tv_open_vip_permission, "field 'tvOpenVipPermission'", TextView.class);
        openVipPermissionView = view;
        openVipPermissionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because target was cleared to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvAccurateScreen = null;
        target.tvOpenVipPermission = null;

        // Listeners are removed so the views stop holding a reference to the fragment.
        accurateScreenView.setOnClickListener(null);
        accurateScreenView = null;
        openVipPermissionView.setOnClickListener(null);
        openVipPermissionView = null;

        this.target = null;
    }
}

/*
 * Butter Knife view binding for PopularInformationFragment: it binds the "view more" text and the
 * list view into the fragment's fields and routes debounced taps on the text to onClick; unbind
 * clears them and throws if called a second time.
 */
package com.synerel.fargao.project.appreciate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.gaoyuan.gylibrary.widget.FitListView;
import com.ixrotra.R;

public class PopularInformationFragment_ViewBinding<T extends PopularInformationFragment> implements Unbinder {
    protected T target;
    /**
     * Holds the "view more" view so unbind can remove its click listener.
     */
    private View view2131298887;

    @UiThread
    public PopularInformationFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_to_view_more, "field 'tvToViewMore' and method 'onClick'");
        target.tvToViewMore = Utils.castView(view, R.id.tv_to_view_more, "field 'tvToViewMore'", TextView.class);
        view2131298887 = view;
        // The debounced listener passes the tapped view through to the fragment's onClick(View).
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Throws if the layout has no view with this id or if that view is not a FitListView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", FitListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvToViewMore = null;
        target.listView = null;

        view2131298887.setOnClickListener(null);
        view2131298887 = null;

        this.target = null;
    }
}

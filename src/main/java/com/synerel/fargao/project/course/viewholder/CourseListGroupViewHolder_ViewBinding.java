/*
 * Binds a CourseListGroupViewHolder to its layout. The constructor finds tv_select_item inside the
 * source view and stores it in the holder's tvSelectItem field. It also routes the view's
 * debounced clicks to the holder's onClick. unbind undoes both links and may run only once after
 * construction.
 */
package com.synerel.fargao.project.course.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerel.fargao.project.course.widget.SelectTextView;
import com.ixrotra.R;

public class CourseListGroupViewHolder_ViewBinding<T extends CourseListGroupViewHolder> implements Unbinder {
    protected T target;

    private View selectItemView;

    @UiThread
    public CourseListGroupViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails when source has no tv_select_item view, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_select_item, "field 'tvSelectItem' and method 'onClick'");
        target.tvSelectItem = Utils.castView(view, R.id.tv_select_item, "field 'tvSelectItem'", SelectTextView.class);
        // The view is kept here so that unbind can still detach the listener after the holder's
        // field has been cleared.
        selectItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSelectItem = null;


        selectItemView.setOnClickListener(null);
        selectItemView = null;

        this.target = null;
    }
}

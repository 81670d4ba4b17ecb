/*
 * Connects PersonaInformationPopupWindowViewHolder to its layout. The tv_content view is found,
 * cast to TextView and stored in the holder, and its clicks are forwarded to the holder's onClick.
 */
package com.synerel.fargao.project.mine.user.userinfo.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class PersonaInformationPopupWindowViewHolder_ViewBinding<T extends PersonaInformationPopupWindowViewHolder> implements Unbinder {
    protected T target;

    private View tvContentView;

    @UiThread
    public PersonaInformationPopupWindowViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onClick'");
        target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        tvContentView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap calls onClick once.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvContent = null;

        // The listener is removed and the view reference dropped, so the binding holds no views
        // after unbind; a repeat call throws.
        tvContentView.setOnClickListener(null);
        tvContentView = null;
        this.target = null;
    }
}

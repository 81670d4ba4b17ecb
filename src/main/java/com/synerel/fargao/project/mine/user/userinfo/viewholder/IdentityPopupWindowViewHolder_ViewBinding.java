/*
 * Connects IdentityPopupWindowViewHolder to its layout. The constructor looks up the tv_name view,
 * stores it in the holder's field and routes its clicks to the holder's onClick; unbind undoes all
 * of this.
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

public class IdentityPopupWindowViewHolder_ViewBinding<T extends IdentityPopupWindowViewHolder> implements Unbinder {
    protected T target;

    private View tvNameView;

    @UiThread
    public IdentityPopupWindowViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView throws if the id is absent; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        tvNameView = view;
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
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;

        tvNameView.setOnClickListener(null);
        tvNameView = null;
        this.target = null;
    }
}

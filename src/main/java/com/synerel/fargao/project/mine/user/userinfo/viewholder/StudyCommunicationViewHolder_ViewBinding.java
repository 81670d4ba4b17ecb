/*
 * Connects StudyCommunicationViewHolder to its layout. The icon and number views are looked up and
 * stored directly. The button is also kept in tvButtonView so its click listener can be removed
 * later, and clicks on it reach the holder's onClick.
 */
package com.synerel.fargao.project.mine.user.userinfo.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class StudyCommunicationViewHolder_ViewBinding<T extends StudyCommunicationViewHolder> implements Unbinder {
    protected T target;

    private View tvButtonView;

    @UiThread
    public StudyCommunicationViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up and casts in one step, and throws if the view is missing
        // or of another type.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onClick'");
        target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
        tvButtonView = view;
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

        target.ivIcon = null;
        target.tvNumber = null;
        target.tvButton = null;

        // Only the button has a listener, so its listener is the only one cleared; target is
        // nulled so a repeat unbind throws.
        tvButtonView.setOnClickListener(null);
        tvButtonView = null;
        this.target = null;
    }
}

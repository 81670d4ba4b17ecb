/*
 * Looks up each of PopularInformationFragmentViewHolder's view fields by id inside the source view
 * and assigns it, and sends clicks on the row's RelativeLayout to onClick with the clicked view.
 * unbind clears the fields and the listener.
 */
package com.synerel.fargao.project.appreciate.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class PopularInformationFragmentViewHolder_ViewBinding<T extends PopularInformationFragmentViewHolder> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's fields so that unbind can remove the listener after those
     * fields have been set to null.
     */
    private View relativeLayoutGroupView;

    @UiThread
    public PopularInformationFragmentViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type. The quoted
        // description names the field in that error.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvLooks = Utils.findRequiredViewAsType(source, R.id.tv_looks, "field 'tvLooks'", TextView.class);
        target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.relative_layout_group, "field 'mRelativeLayoutGroup' and method 'onClick'");
        target.mRelativeLayoutGroup = Utils.castView(view, R.id.relative_layout_group, "field 'mRelativeLayoutGroup'", RelativeLayout.class);
        relativeLayoutGroupView = view;
        // The debouncing listener ignores extra clicks until the current one has been handled, so
        // a quick double tap starts only one detail screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ivImage = null;
        target.tvTitle = null;
        target.tvLooks = null;
        target.tvComments = null;
        target.mRelativeLayoutGroup = null;
        target.tvPraise = null;

        // Removing the listener drops the anonymous listener's reference to the holder.
        relativeLayoutGroupView.setOnClickListener(null);
        relativeLayoutGroupView = null;

        this.target = null;
    }
}

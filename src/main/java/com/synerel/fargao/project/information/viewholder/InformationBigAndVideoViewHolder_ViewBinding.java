/*
 * Attaches the nine view fields of InformationBigAndVideoViewHolder to the inflated row and wires
 * the content area and category button to its onClick. Seven fields are looked up and cast in one
 * step. The two clickable views are looked up first, then given a debouncing listener and kept in
 * fields. unbind nulls every field and removes both listeners, and it may run only once.
 */
package com.synerel.fargao.project.information.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class InformationBigAndVideoViewHolder_ViewBinding<T extends InformationBigAndVideoViewHolder> implements Unbinder {
    protected T target;

    /**
     * Holds the content-area view so unbind can detach its click listener.
     */
    private View view2131297508;

    /**
     * Holds the category-button view for the same purpose.
     */
    private View view2131298848;

    @UiThread
    public InformationBigAndVideoViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, so
        // the layout must contain every one of these ids.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivBigImage = Utils.findRequiredViewAsType(source, R.id.iv_big_image, "field 'ivBigImage'", ImageView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.ivRecommended = Utils.findRequiredViewAsType(source, R.id.iv_recommended, "field 'ivRecommended'", ImageView.class);
        // Both clickable views go through findRequiredView and castView, so the same view can be
        // stored and given a listener.
        view = Utils.findRequiredView(source, R.id.ll_content_right, "field 'llContentRight' and method 'onClick'");
        target.llContentRight = Utils.castView(view, R.id.ll_content_right, "field 'llContentRight'", LinearLayout.class);
        view2131297508 = view;
        // Taps on the content area reach onClick, which then branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llMoreImageView = Utils.findRequiredViewAsType(source, R.id.ll_more_image_view, "field 'llMoreImageView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onClick'");
        target.tvRightBtn = Utils.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
        view2131298848 = view;
        // The category button shares the same onClick; its id selects the list-screen branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.frameImageGroup = Utils.findRequiredViewAsType(source, R.id.frame_image_group, "field 'frameImageGroup'", FrameLayout.class);
        target.ivPlayBtn = Utils.findRequiredViewAsType(source, R.id.iv_play_btn, "field 'ivPlayBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise call methods on views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvContent = null;
        target.ivBigImage = null;
        target.tvComment = null;
        target.ivRecommended = null;
        target.llContentRight = null;
        target.llMoreImageView = null;
        target.tvRightBtn = null;
        target.frameImageGroup = null;
        target.ivPlayBtn = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into a released holder.
        view2131297508.setOnClickListener(null);
        view2131297508 = null;
        view2131298848.setOnClickListener(null);
        view2131298848 = null;

        this.target = null;
    }
}

/*
 * Attaches the image view and GIF view fields of InformationDetailImageViewHolder to the inflated
 * view and clears them again in unbind. No click handling is wired here.
 */
package com.synerel.fargao.project.information.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

import pl.droidsonroids.gif.GifImageView;

public class InformationDetailImageViewHolder_ViewBinding<T extends InformationDetailImageViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public InformationDetailImageViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups throw when the id is missing or the view has a different type, so the
        // layout must contain both views.
        target.imageViewInformationDetailItem = Utils.findRequiredViewAsType(source, R.id.imageview_InformationDetailItem, "field 'imageViewInformationDetailItem'", ImageView.class);
        target.gifImage = Utils.findRequiredViewAsType(source, R.id.gif_image, "field 'gifImage'", GifImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageViewInformationDetailItem = null;
        target.gifImage = null;

        this.target = null;
    }
}

/*
 * Fills the target view holder's imageStudyCommunicationNotice field from the row view when
 * constructed, and sets it back to null on unbind.
 */
package com.synerel.fargao.project.mine.user.userinfo.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

/**
 * Binds the notice image; the row has no click handler.
 */
public class StudyCommunicationNoticeImageViewHolder_ViewBinding<T extends StudyCommunicationNoticeImageViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public StudyCommunicationNoticeImageViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the row lacks
        // image_study_communication_notice.
        target.imageStudyCommunicationNotice = Utils.findRequiredViewAsType(source, R.id.image_study_communication_notice, "field 'imageStudyCommunicationNotice'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageStudyCommunicationNotice = null;

        this.target = null;
    }
}

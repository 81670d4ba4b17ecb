/*
 * Looks up each of GoodCommentsViewHolder's view fields by id inside the source view and assigns
 * it, and sends clicks on the group view to groupViewOnClick. unbind reverses this by clearing
 * those fields, removing the listener and dropping the target.
 */
package com.synerel.fargao.project.appreciate.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GoodCommentsViewHolder_ViewBinding<T extends GoodCommentsViewHolder> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's fields so that unbind can still remove the listener after those
     * fields have been set to null.
     */
    private View groupClickView;

    @UiThread
    public GoodCommentsViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has the wrong type. The quoted description names
        // the field in that error.
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circle_image_view, "field 'circleImageView'", CircleImageView.class);
        target.tvNikeName = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'tvNikeName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
        target.tvReferenceToReply = Utils.findRequiredViewAsType(source, R.id.tv_reference_to_reply, "field 'tvReferenceToReply'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_group_view, "field 'mGroupView' and method 'groupViewOnClick'");
        target.mGroupView = Utils.castView(view, R.id.ll_group_view, "field 'mGroupView'", LinearLayout.class);
        groupClickView = view;
        // The debouncing listener ignores extra clicks that arrive before the current one has been
        // handled, so a quick double tap opens only one menu.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.groupViewOnClick();
            }
        });
        target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.circleImageView = null;
        target.tvNikeName = null;
        target.tvTime = null;
        target.tvCommentContent = null;
        target.tvReferenceToReply = null;
        target.mGroupView = null;
        target.tvPraise = null;

        // Removing the listener drops the anonymous listener's reference to the holder.
        groupClickView.setOnClickListener(null);
        groupClickView = null;

        this.target = null;
    }
}

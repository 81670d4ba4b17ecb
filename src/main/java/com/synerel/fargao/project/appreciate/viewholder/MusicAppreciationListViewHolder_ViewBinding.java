/*
 * Assigns MusicAppreciationListViewHolder's five view fields by looking up their ids inside the
 * source view. unbind clears them. No click listeners are attached here.
 */
package com.synerel.fargao.project.appreciate.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class MusicAppreciationListViewHolder_ViewBinding<T extends MusicAppreciationListViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MusicAppreciationListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type.
        target.mIvMusicAppreciation = Utils.findRequiredViewAsType(source, R.id.iv_music_appreciation, "field 'mIvMusicAppreciation'", ImageView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvLooks = Utils.findRequiredViewAsType(source, R.id.tv_looks, "field 'mTvLooks'", TextView.class);
        target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
        target.mTvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'mTvComments'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvMusicAppreciation = null;
        target.mTvTime = null;
        target.mTvLooks = null;
        target.mTvPraise = null;
        target.mTvComments = null;

        this.target = null;
    }
}

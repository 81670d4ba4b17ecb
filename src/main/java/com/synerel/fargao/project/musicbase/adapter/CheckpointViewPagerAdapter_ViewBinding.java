/*
 * Connects a CheckpointViewPagerAdapter's view fields to the views inside a given page root, and
 * clears them later. The constructor looks up each field by id and type and fails at once if a
 * view is missing or of another class. unbind sets every field and the stored target to null,
 * after which a second unbind throws.
 */
package com.synerel.fargao.project.musicbase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

public class CheckpointViewPagerAdapter_ViewBinding<T extends CheckpointViewPagerAdapter> implements Unbinder {
    protected T target;

    @UiThread
    public CheckpointViewPagerAdapter_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent from source or the view cannot be cast. A layout that lacks any of these seven
        // ids therefore cannot be bound.
        target.ivCheckpointUnlock = Utils.findRequiredViewAsType(source, R.id.iv_checkpoint_unlock, "field 'ivCheckpointUnlock'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", ArtTextView.class);
        target.ivCheckpointEntry = Utils.findRequiredViewAsType(source, R.id.iv_checkpoint_entry, "field 'ivCheckpointEntry'", ImageView.class);
        target.flHouse = Utils.findRequiredViewAsType(source, R.id.fl_house, "field 'flHouse'", FrameLayout.class);
        target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
        target.rlItemHouse = Utils.findRequiredViewAsType(source, R.id.rl_item_house, "field 'rlItemHouse'", RelativeLayout.class);
        target.ivHouse = Utils.findRequiredViewAsType(source, R.id.iv_house, "field 'ivHouse'", ImageView.class);
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so this check stops the bindings from being
        // cleared twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ivCheckpointUnlock = null;
        target.tvName = null;
        target.ivCheckpointEntry = null;
        target.flHouse = null;
        target.ivBrand = null;
        target.rlItemHouse = null;
        target.ivHouse = null;
        this.target = null;
    }
}

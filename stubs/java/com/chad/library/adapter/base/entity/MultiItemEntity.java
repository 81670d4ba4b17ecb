// Part of a small replacement for the BaseRecyclerViewAdapterHelper 1.9 API, written for this
// project from its callers; no registry serves that version.
package com.chad.library.adapter.base.entity;

/** An item of a BaseMultiItemQuickAdapter: its type picks the row layout. */
public interface MultiItemEntity {

    int getItemType();
}

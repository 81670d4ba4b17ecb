package com.example.gaoyuan.gylibrary.widget.nim.common.adapter;

/**
 * Tells a TAdapter how many row types it has, which view holder class builds the row at a
 * position, and whether that row can be clicked as a list item.
 */
public interface TAdapterDelegate {

    int getViewTypeCount();

    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    boolean enabled(int position);
}

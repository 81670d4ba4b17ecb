package com.example.gaoyuan.gylibrary.widget.nim.common.adapter;

/**
 * The older form of TAdapterDelegate, naming BaseViewHolder classes.
 */
public interface AdapterDelegate {

    int getViewTypeCount();

    Class<? extends BaseViewHolder> getViewHolderClass(int position);

    boolean isEnabled(int position);
}

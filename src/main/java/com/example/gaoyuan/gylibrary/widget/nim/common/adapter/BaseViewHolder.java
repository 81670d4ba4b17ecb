package com.example.gaoyuan.gylibrary.widget.nim.common.adapter;

/**
 * Row holder type that AdapterDelegate names; it builds its row the same way as TViewHolder.
 */
public abstract class BaseViewHolder extends TViewHolder {
}

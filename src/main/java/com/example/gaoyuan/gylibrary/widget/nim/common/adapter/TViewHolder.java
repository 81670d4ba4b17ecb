package com.example.gaoyuan.gylibrary.widget.nim.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a TAdapter. The adapter creates it through its no-argument constructor, inflates
 * getResId() once, calls inflate() to find the views, and calls refresh(item) every time the row
 * shows another item. position, context, view and adapter are set before refresh runs.
 */
public abstract class TViewHolder {

    protected TAdapter adapter;

    protected Context context;

    protected View view;

    protected int position;

    /**
     * 布局文件
     */
    protected abstract int getResId();

    /**
     * 查找控件，布局加载后只调用一次
     */
    protected abstract void inflate();

    /**
     * 刷新数据
     */
    protected abstract void refresh(Object item);

    View getView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(getResId(), parent, false);
        context = view.getContext();
        inflate();
        return view;
    }

    void setAdapter(TAdapter adapter) {
        this.adapter = adapter;
    }

    public TAdapter getAdapter() {
        return adapter;
    }

    void setPosition(int position) {
        this.position = position;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) view.findViewById(resId);
    }

    protected boolean isFirstItem() {
        return position == 0;
    }

    protected boolean isLastItem() {
        return position == adapter.getCount() - 1;
    }
}

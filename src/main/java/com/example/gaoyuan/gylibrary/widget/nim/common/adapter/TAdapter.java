package com.example.gaoyuan.gylibrary.widget.nim.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List adapter whose rows are TViewHolder subclasses chosen by a TAdapterDelegate. A row view is
 * built once per holder and reused; each getView hands the holder its position and item and calls
 * refresh on it. The tag is free data that the holders read, such as the selected index or a
 * Bundle.
 */
public class TAdapter<T> extends BaseAdapter {

    protected final Context context;

    private final List<T> items;

    private final TAdapterDelegate delegate;

    private final LayoutInflater inflater;

    /**
     * view holder class -> item view type, in the order the classes are first asked for
     */
    private final Map<Class<?>, Integer> viewTypes;

    private Object tag;

    public TAdapter(Context context, List<T> items, TAdapterDelegate delegate) {
        this.context = context;
        // A null list is kept as an empty one, so addItems and getItems work on it.
        this.items = items != null ? items : new ArrayList<T>();
        this.delegate = delegate;
        this.inflater = LayoutInflater.from(context);
        this.viewTypes = new HashMap<>(getViewTypeCount());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return position < getCount() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getItems() {
        return items;
    }

    public void addItems(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.enabled(position);
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, delegate.getViewTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        if (getViewTypeCount() == 1) {
            return 0;
        }
        Class<?> clazz = delegate.viewHolderAtPosition(position);
        Integer type = viewTypes.get(clazz);
        if (type == null) {
            type = viewTypes.size();
            viewTypes.put(clazz, type);
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null || !(convertView.getTag() instanceof TViewHolder)) {
            convertView = viewAtPosition(position, parent);
        }
        TViewHolder holder = (TViewHolder) convertView.getTag();
        holder.setPosition(position);
        holder.refresh(getItem(position));
        return convertView;
    }

    private View viewAtPosition(int position, ViewGroup parent) {
        TViewHolder holder;
        try {
            holder = delegate.viewHolderAtPosition(position).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("view holder needs a public no-argument constructor", e);
        }
        holder.setAdapter(this);
        View view = holder.getView(inflater, parent);
        view.setTag(holder);
        return view;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}

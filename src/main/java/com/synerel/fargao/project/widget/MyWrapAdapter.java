/*
 * Wraps another RecyclerView adapter and places header views before its items and footer views
 * after them. Positions fall into three bands: headers first, then the wrapped items shifted by
 * the header count, then footers. View types, binding and the item count all use the same split.
 */
package com.synerel.fargao.project.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MyWrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Negative type codes mark headers and footers, so the wrapped adapter's own view types must
     * not use -1 or -2.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;

    public RecyclerView.Adapter adapter;

    public ArrayList<View> headerViews = new ArrayList<>();
    public ArrayList<View> footViews = new ArrayList<>();

    public MyWrapAdapter(RecyclerView.Adapter adapter
            , ArrayList<View> headerViews
            , ArrayList footViews
    ) {
        this.adapter = adapter;
        this.headerViews = headerViews;
        this.footViews = footViews;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Header and footer holders wrap the first view in their list and are never bound.
            return new RecyclerView.ViewHolder(headerViews.get(0)) {
            };
        } else if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(footViews.get(0)) {
            };
        }

        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= 0 && position < headerViews.size()) {
            return;
        } else {
            if (adapter != null) {
                // With 2 headers, position 3 binds wrapped item 1; positions past the wrapped
                // items are footers and bind nothing.
                int adjustPosition = position - headerViews.size();
                int adapterCount = adapter.getItemCount();
                if (adjustPosition < adapterCount) {
                    adapter.onBindViewHolder(holder, adjustPosition);
                }
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        int numHeaders = headerViews.size();
        if (position >= 0 && position < numHeaders) {
            return TYPE_HEADER;
        } else {
            if (adapter != null) {
                int adjustPosition = position - numHeaders;
                int adapterCount = adapter.getItemCount();
                if (adjustPosition < adapterCount) {
                    return adapter.getItemViewType(adjustPosition);
                }
            }
        }
        // Also reached when the wrapped adapter is null, so every position past the headers is a
        // footer.
        return TYPE_FOOTER;
    }


    @Override
    public int getItemCount() {
        return getCount();
    }

    // 获取头部、尾部与内容的总数量
    public int getCount() {
        int numExtras = headerViews.size() + footViews.size();
        if (adapter != null) {
            // The total is headers plus items plus footers, for example 2 + 5 + 1 = 8.
            return numExtras + adapter.getItemCount();
        }
        return numExtras;
    }

}

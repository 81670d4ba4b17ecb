/*
 * Supplies a RecyclerView with one text row per string in its list plus one trailing footer row.
 * getItemCount adds one for the footer, and getItemViewType marks the last position as the footer.
 * onCreateViewHolder turns that position into a FooterViewHolder and gives every other position an
 * ItemViewHolder bound to the list text. Click and long-click listeners are handed to each
 * ItemViewHolder when it is created.
 */
package com.synerel.fargao.project.mine.personcollect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrotra.R;

import java.util.ArrayList;
import java.util.List;

public class SampleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled by callers through getList; the adapter has no add method and does not notify itself
     * of changes.
     */
    private List<String> list = new ArrayList<>();
    private static final int TYPE_ITEM = 0;//正常类型标记
    private static final int TYPE_FOOTER = 1;//加载更多类型标记

    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemlongClickListener;

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    public interface MyItemLongClickListener {
        void onItemLongClick(View view, int postion);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.mItemlongClickListener = listener;
    }


    /**
     * Returns the live list; after changing it, callers must call one of the adapter's notify
     * methods for rows to update.
     */
    public List<String> getList() {
        return this.list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            // Inflated without a parent, so the root gets no layout params from the XML; they are
            // set explicitly to fill the width and wrap the height.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerView.ViewHolder viewHolder = new ItemViewHolder(view, mItemClickListener, mItemlongClickListener);
            return viewHolder;
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_view, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerView.ViewHolder viewHolder = new FooterViewHolder(view);
            return viewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Footer holders need no binding; only item rows take text from the list.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).textView.setText(list.get(position));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Three strings give a count of four, so positions 0 to 2 are items and 3 is the footer;
        // an empty list shows only the footer.
        if (position + 1 == getItemCount()) {//最后一个,返回加载更多标记
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return list.size() + 1;//+1:最后一个条目显示"加载更多"
    }


    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView textView;

        private MyItemClickListener mListener;
        private MyItemLongClickListener mlongClickListener;

        public ItemViewHolder(View itemView, MyItemClickListener listener, MyItemLongClickListener longClickListener) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
            // Listeners are stored at creation, so a later setOnItemClickListener or
            // setOnItemLongClickListener call reaches only holders created afterwards.
            this.mListener = listener;
            this.mlongClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // Reports the holder's current position to the listener.
                mListener.onItemClick(view, getPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (mlongClickListener != null) {
                mlongClickListener.onItemLongClick(view, getPosition());
            }
            //此处如果改成return false则意味着长按事件和单击事件冲突,会先相应长按再响应单击
            return true;
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {


        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}

/*
 * Lists a user's saved Information items in a RecyclerView, one row per list entry showing
 * getListTitle and getInformationTypeName. Each ItemViewHolder registers itself for click and long
 * click on its row when it is created, and forwards both to whichever listener the screen has set,
 * passing the row's current adapter position.
 */
package com.synerel.fargao.project.mine.personcollect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synerel.fargao.project.information.bean.Information;
import com.ixrotra.R;

import java.util.List;

/**
 * 个人收藏（RecyclerView 版）：每行显示收藏资讯的标题和类型，单击、长按交给监听。
 */
public class PersonCollectAdapter extends RecyclerView.Adapter<PersonCollectAdapter.ItemViewHolder> {

    private Context mContext;
    /**
     * The caller's list reference is kept as is, so after changing that list the caller has to
     * notify the adapter to keep getItemCount and binding in step.
     */
    private List<Information> mList;

    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    public interface MyItemLongClickListener {
        void onItemLongClick(View view, int postion);
    }

    public PersonCollectAdapter(Context context, List<Information> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_person_collect_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Information information = mList.get(position);
        holder.title.setText(information.getListTitle());
        holder.type.setText(information.getInformationTypeName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView title;
        TextView type;

        ItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_content);
            type = (TextView) itemView.findViewById(R.id.tv_right_btn);
            // Listeners are attached once per holder, not on every bind, so a recycled row reports
            // whatever position it shows at the moment it is tapped.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed or laid out, and that value reaches the listener unchanged.
                mItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (mItemLongClickListener != null) {
                mItemLongClickListener.onItemLongClick(view, getAdapterPosition());
            }
            // Returning true consumes the long press even when no listener is set, so a long press
            // never also produces a click.
            return true;
        }
    }
}

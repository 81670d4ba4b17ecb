/*
 * Shows saved accompaniment search history as a list of names, each row with its own delete
 * control. A delete removes the item from the backing list and asks the hosting search-list
 * activity to delete the stored record with the same id. It then redraws the list and calls the
 * empty-list listener if nothing is left. The constructor keeps the caller's list reference, so
 * removals made here are seen by anyone else holding that list.
 */
package com.ixrotra.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synerel.fargao.project.accompaniment.entity.PianoAccSearch;
import com.ixrotra.R;
import com.ixrotra.activity.PianoAccSearchListActivity;

import java.util.List;

/**
 * 伴奏搜索记录。每行可单独删除（同时删掉数据库里的记录），删到一条不剩时通知页面。
 */
public class PianoAccListJiLuAdapter extends BaseAdapter {

    /**
     * Implemented by the host. It is called from the delete handler only when that deletion has
     * just emptied the list.
     */
    public interface OnListIsEmptyListener {
        void ListIsEmptyListener();
    }

    private PianoAccSearchListActivity activity;
    private List<PianoAccSearch> list;
    private OnListIsEmptyListener onListIsEmptyListener;

    public PianoAccListJiLuAdapter(PianoAccSearchListActivity activity, List<PianoAccSearch> list,
                                   OnListIsEmptyListener onListIsEmptyListener) {
        this.activity = activity;
        this.list = list;
        this.onListIsEmptyListener = onListIsEmptyListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_pianoacc_search_history, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_pianoacc_history_name);
        name.setText(list.get(position).getName());
        // A new listener is set on every bind and replaces the one a recycled row carried. The
        // click therefore acts on the position this row currently shows.
        convertView.findViewById(R.id.tv_pianoacc_history_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is removed first so its id is at hand for the database delete, and the
                // list must shrink before notifyDataSetChanged so the count drops. Example: with 3
                // entries, deleting position 1 leaves 2 rows and fires no callback; deleting the
                // final remaining entry fires it.
                PianoAccSearch item = list.remove(position);
                // Deletes the stored PianoAccSearch row whose "id" column equals the removed
                // item's id.
                activity.deleteDataByOrm(PianoAccSearch.class, "id", item.getId());
                notifyDataSetChanged();
                if (list.isEmpty()) {
                    onListIsEmptyListener.ListIsEmptyListener();
                }
            }
        });
        return convertView;
    }
}

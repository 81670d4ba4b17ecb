/*
 * Shows celebrities with a letter header on the first row of each group. It implements
 * SectionIndexer with the first character of sortLetters as the section number. A row shows its
 * header only when it is the first position whose upper-cased first letter equals its own section.
 * updateListView swaps the list and redraws.
 */
package com.ixrotra.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.bean.QuPuCelebrityBean;

import java.util.List;

/**
 * 名人堂列表，按首字母分组（列表须已按 sortLetters 排好序），每组第一行显示字母。
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private List<QuPuCelebrityBean> list;
    private Context mContext;

    public SortAdapter(Context mContext, List<QuPuCelebrityBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 搜索过滤后换成新的列表
     */
    public void updateListView(List<QuPuCelebrityBean> list) {
        // Takes the filtered list by reference; the letter headers are recomputed on the next
        // binds.
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_music_celebrity, parent, false);
        }
        QuPuCelebrityBean item = list.get(position);
        TextView letter = (TextView) view.findViewById(R.id.tv_celebrity_letter);
        // For letters A, A, B, rows 0 and 2 show their letter and row 1 hides it. The check scans
        // from the top on every bind, so its cost grows with list length.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(item.getSortLetters());
        } else {
            letter.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.tv_celebrity_name)).setText(item.getChineseName());
        ((TextView) view.findViewById(R.id.tv_celebrity_foreign_name)).setText(item.getForeignName());
        ((TextView) view.findViewById(R.id.tv_celebrity_total)).setText("作品 " + item.getTotal());
        return view;
    }

    /**
     * 分组为首字母的字符值
     */
    public int getSectionForPosition(int position) {
        // The char widens to int, so "A" gives 65. sortLetters must be non-empty, or charAt(0)
        // throws.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 该字母分组第一行的位置，没有时为 -1
     */
    public int getPositionForSection(int section) {
        // Linear scan that returns the first match, which is the group's first row when the list
        // is sorted by letter.
        for (int i = 0; i < getCount(); i++) {
            // The row's letter is upper-cased before comparing, while the section number is used
            // as given.
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section labels are provided; only the mapping between positions and sections is
        // implemented.
        return null;
    }
}

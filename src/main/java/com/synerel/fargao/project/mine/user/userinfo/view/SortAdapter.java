/*
 * List adapter that shows city entries, with a letter header above the first entry of each letter
 * group. A section is identified by the character code of an entry's first sort letter. getView
 * finds a section's first position by a linear scan, so headers group entries correctly only when
 * equal letters sit next to each other in the list.
 */
package com.synerel.fargao.project.mine.user.userinfo.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixrotra.R;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private List<CitySortModel> list = null;
    private Context mContext;
    /**
     * Stored and returned only; nothing in this adapter displays it.
     */
    private String locationCity = "";

    public SortAdapter(Context mContext, List<CitySortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setLocationCity(String locationCity){
        this.locationCity = locationCity;
    }

    public String getLocationCity(){
        return locationCity;
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // Ids are positions, so they do not follow an entry when the list changes.
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        final CitySortModel mContent = list.get(position);
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered; the holder kept in the view
        // tag avoids repeated findViewById calls.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_select_city, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_city_name);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.tv_catagory);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        int section = getSectionForPosition(position);

        // Show the letter header only on the first item of each section
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        viewHolder.tvTitle.setText(this.list.get(position).getName());

        return view;

    }



    static final class ViewHolder {
        TextView tvTitle;
        TextView tvLetter;
    }

    public int getSectionForPosition(int position) {
        // Returns the code of the first character, e.g. 'B' gives 66; an empty sort string throws
        // here.
        return list.get(position).getSortLetters().charAt(0);
    }

    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            // The stored letter is upper-cased before comparing, so 'b' and 'B' both match section
            // 66; when nothing matches, the method returns -1.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}

/*
 * Shows a list of OpernAlbum entries as rows of a cover image and a name. Rows are reused through
 * convertView, with a ViewHolder stored in the view tag. setData swaps in a new list and asks the
 * attached view to redraw.
 */
package com.ixrotra.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrotra.R;
import com.ixrotra.bean.OpernAlbum;

import java.util.List;

public class OpeanalbumAdapter extends BaseAdapter {
    private Context context;
    private List<OpernAlbum> list;

    public OpeanalbumAdapter(Context context, List<OpernAlbum> list) {
        this.context = context;
        this.list = list;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_opernalbum, parent, false);
        }
        // The holder is created and tagged only for a newly inflated view; reused views keep
        // theirs.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.image_opearnalbum);
            holder.name = (TextView) view.findViewById(R.id.name_opearnalbum);
            view.setTag(holder);
        }
        OpernAlbum opernAlbum = list.get(position);
        // A null entry skips binding, so a recycled row keeps the name and image of the entry it
        // showed before.
        if (opernAlbum != null) {
            holder.name.setText("" + opernAlbum.getName());
            // Loads even without a picture URL: the null load replaces the row's earlier request
            // and shows the placeholder.
            Glide.with(context).load(opernAlbum.getPic()).placeholder(R.mipmap.stanceimg).into(holder.image);
        }
        return view;
    }

    /**
     * Stores the given list reference without copying it, then notifyDataSetChanged makes the
     * attached view call getCount and getView again.
     */
    public void setData(List<OpernAlbum> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView image;
        TextView name, author;
    }
}

/*
 * Binds a list of University entries to rows that show a class name and a status icon, picking one
 * of two row layouts by the type string fixed at construction. getView inflates a row only when no
 * recycled view is given. It caches the row's two views in a ViewHolder kept in the view tag, then
 * fills them from the entry at that position. setData swaps in a whole new list and triggers a
 * redraw.
 */
package com.ixrotra.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.bean.University;

import java.util.List;

public class UniversityAdapter_UniversityThrough extends BaseAdapter {
    private Context context;
    /**
     * Layout and icon selector: "1" picks the headline layout and its static icon, and any other
     * value, including null, picks the class layout and a different static icon.
     */
    private String type;
    private List<University> universityList;
    public UniversityAdapter_UniversityThrough(Context context,List<University> universityList,String type){
         this.context=context;
         this.universityList=universityList;
        this.type=type;
    }
    @Override
    public int getCount() {
        return universityList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout depends only on type, which never changes after construction, so a recycled
        // row always has the layout this adapter expects.
        if (convertView==null){
            if ("1".equals(type)){
                convertView= LayoutInflater.from(context).inflate(R.layout.universityitem_headline,null);
            }
            else {
                convertView= LayoutInflater.from(context).inflate(R.layout.universityitem_artexamclass,null);
            }
        }
        ViewHolder holder= (ViewHolder) convertView.getTag();
        if (holder==null){
            holder=new ViewHolder();
            holder.university_textview= (TextView) convertView.findViewById(R.id.university_textview);
            holder.imageView_zhao=(ImageView)convertView.findViewById(R.id.imageView_zhao);
            convertView.setTag(holder);
        }
        if (universityList.size()>0){
            holder.university_textview.setText(universityList.get(position).getClassName());
            if ("1".equals(type)){
                // An entry with issetZhao "1" gets the same animated icon in both modes, and only
                // the static fallback differs; for example type "2" with issetZhao "0" shows
                // yicicon2x.
                if ("1".equals(universityList.get(position).getIssetZhao())){
                    //动图
                    holder.imageView_zhao.setImageResource(R.mipmap.artexamazhao);
                }
                else {
                    //静图标
                    holder.imageView_zhao.setImageResource(R.mipmap.university_jing);
                }
            }
            else{
                if ("1".equals(universityList.get(position).getIssetZhao())){
                    //招生的动图标
                    holder.imageView_zhao.setImageResource(R.mipmap.artexamazhao);
                }
                else {
                    //不招生静图标
                    holder.imageView_zhao.setImageResource(R.mipmap.yicicon2x);
                }
            }

        }
        return convertView;
    }

    /**
     * Stores the given list reference and notifies, so the ListView re-reads getCount and rebinds
     * the visible rows.
     */
    public void setData(List<University> universityList)
    {
        this.universityList=universityList;
        notifyDataSetChanged();
    }

    class ViewHolder{
        TextView university_textview;
        ImageView imageView_zhao;

    }
}

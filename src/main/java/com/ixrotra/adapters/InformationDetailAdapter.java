/*
 * Renders an article body as a list of blocks: type "1" is a text paragraph, type "2" an image
 * whose URL is the block's content, and any other type is an empty View. Each row is inflated anew
 * on every call, and images are fetched through the ImageLoader from VolleyUtils.
 */
package com.ixrotra.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.ixrotra.R;
import com.ixrotra.bean.InformationDetail;
import com.ixrotra.utils.VolleyUtils;

import java.util.List;

public class InformationDetailAdapter extends BaseAdapter{


    private Context mContext;



    private List<InformationDetail>list;


    public InformationDetailAdapter(List<InformationDetail> list,Context context){

        this.list=list;

        this.mContext=context;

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
    public View getView(int position, View convertView, ViewGroup parent) {

        View view=null;

        String type=list.get(position).getType();

        if ("1".equals(type)){

            // Each call inflates a new view, because only one view type is declared while the rows
            // have different layouts.
            view= LayoutInflater.from(mContext).inflate(R.layout.informationdetail_textviewitem,null);
            TextView textView= (TextView) view.findViewById(R.id.textview_InformationDetailItem);
            textView.setText(list.get(position).getContent());

        }else if ("2".equals(type)){

            view= LayoutInflater.from(mContext).inflate(R.layout.informationdetail_imageviewitem,null);
            ImageView imageView= (ImageView) view.findViewById(R.id.imageview_InformationDetailItem);
            // The content string is used as the image URL, and ic_launcher is shown if loading
            // fails.
            VolleyUtils.getLoader(mContext).get(list.get(position).getContent(),ImageLoader.getImageListener(imageView,-1,R.mipmap.ic_launcher));


        }else{
            // Unknown or null types still need a non-null view, so a blank one is returned.
            view=new View(mContext);
        }




        return view;





    }

    /**
     * Replaces the blocks and redraws the list.
     */
    public void setList(List<InformationDetail> list){


        this.list= list;

        notifyDataSetChanged();
    }
}

/*
 * Shows information articles in two layouts: style "1" gets a large picture with a title, and any
 * other style gets a small picture with title, read count and comment count. getViewTypeCount and
 * getItemViewType tell the list which layout each row uses, so a recycled convertView always
 * matches. That lets getView keep its view holder in the view's tag, and calculateShowCount
 * shortens the counts for display.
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
import com.ixrotra.bean.Information;

import java.math.BigDecimal;
import java.util.List;

public class InformationAdapter extends BaseAdapter {


    private List<Information> list;

    private Context mContext;
    private final int TYPE_ONE=0;
    private final int TYPE_TWO=1;
    public InformationAdapter(List<Information> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns. Otherwise a big-layout view could be
        // handed to a small row and the holder cast would fail.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        String style =  list.get(position).getStyle();

        // style must be non-null; a null style throws here.
        if (style.equals("1")){
            return TYPE_ONE;
        }else {
            return TYPE_TWO;
        }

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

        
        ViewHolder1 holder1;
        ViewHolder2 holder2;

        switch (getItemViewType(position)){

            case TYPE_ONE:
                // A null convertView means a fresh big-layout view and holder; otherwise the
                // holder saved in the tag is reused.
                if (convertView==null){
                    holder1=new ViewHolder1();
                    convertView= LayoutInflater.from(mContext).inflate(R.layout.bigiteminformation,null);
                    holder1.imageView= (ImageView) convertView.findViewById(R.id.imageview_bigItemInformation);
                    holder1.textView= (TextView) convertView.findViewById(R.id.textview_bigItemInformation);
                    convertView.setTag(holder1);
                }else {
                    holder1= (ViewHolder1) convertView.getTag();
                }
                // When a field is null its setText or image load is skipped, so a recycled view
                // keeps the previous row's title or picture.
                if(list!=null&&list.get(position)!=null&&list.get(position).getListTitle()!=null){
                    holder1.textView.setText(list.get(position).getListTitle());

                }

                if(list!=null&&list.get(position)!=null&&list.get(position).getBigPicture()!=null){
                    Glide.with(mContext)
                            .load(list.get(position).getBigPicture())
                            .placeholder(R.mipmap.stanceimg)
                            .centerCrop()
                            .into(holder1.imageView);//添加图片链接
                }

                break;

            case TYPE_TWO:
                if(convertView==null){
                    holder2=new ViewHolder2();
                    convertView= LayoutInflater.from(mContext).inflate(R.layout.smalliteminformation,null);
                    holder2.imageView=(ImageView)convertView.findViewById(R.id.imageview_smallItemInformation);
                    holder2.title=(TextView)convertView.findViewById(R.id.title_smallItemInformation);
                    holder2.liulanliang=(TextView)convertView.findViewById(R.id.liulanliang_smallItemInformation);
                    holder2.pinglunliang=(TextView)convertView.findViewById(R.id.pinglunliang_smallItemInformation);
                    convertView.setTag(holder2);
                }else {
                    holder2= (ViewHolder2) convertView.getTag();
                }
                if(list!=null&&list.get(position)!=null&&list.get(position).getListTitle()!=null){
                    holder2.title.setText(list.get(position).getListTitle());
                }

                if(list!=null&&list.get(position)!=null&&list.get(position).getDefaultReadCount()!=null&&list.get(position).getRealReadCount()!=null){
                    // BigDecimal accepts decimal strings and intValue truncates them. For example,
                    // "120.7" and "30" give 120 + 30 = 150, shown as "150".
                    int defaultReadCount=new BigDecimal(list.get(position).getDefaultReadCount()).intValue();
                    int realReadCount=new BigDecimal(list.get(position).getRealReadCount()).intValue();

                    String readCount=calculateShowCount(defaultReadCount+realReadCount);
                    holder2.liulanliang.setText(readCount);
                }
                if(list!=null&&list.get(position)!=null&&list.get(position).getCommentCount()!=null){
                    // Integer.valueOf needs a plain integer string; anything else throws
                    // NumberFormatException.
                    int pinglunliang=Integer.valueOf(list.get(position).getCommentCount());
                    holder2.pinglunliang.setText(calculateShowCount(pinglunliang));
                }
                if(list!=null&&list.get(position)!=null&&list.get(position).getSmallPicture()!=null){
                    Glide.with(mContext)
                            .load(list.get(position).getSmallPicture())
                            .placeholder(R.mipmap.stanceimg)
                            .into(holder2.imageView);//添加图片链接
                }

                break;
        }



        return convertView;
    }

    class ViewHolder1{
        ImageView imageView;
        TextView textView;
    }

    class ViewHolder2{
        ImageView imageView;
        TextView title;
        TextView liulanliang;
        TextView pinglunliang;
    }



    /**
     * Replaces the list and redraws every row.
     */
    public void setData(List<Information> list){
        this.list=list;
        notifyDataSetChanged();
    }

    /**
     * Above 99999 the result is 99K+. From 1000 to 99999 it shows thousands with one truncated
     * decimal: 12345 gives 12 and 345 / 100 = 3, so "12.3K", and 1580 gives "1.5K", not 1.6K. From
     * 0 to 999 the count is shown as is, and a negative count becomes an empty string.
     */
    private String calculateShowCount(int count) {
        //如果总播放量大于99999, 则显示为99K+
        //如果总播放量大于9999, 则显示为XX.XK
        //如果总播放量大于999, 则显示为X.XK
        String showCount;
        if (count > 99999) {
            showCount = "99K+";
        } else if (count > 9999){
            int temp = count % 1000 / 100;
            showCount = count / 1000 + "." + temp + "K";
        } else if (count > 999) {
            int temp = count % 1000 / 100;
            showCount = count / 1000 + "." + temp + "K";
        } else if (count >= 0){
            showCount = String.valueOf(count);
        } else {
            showCount = "";
        }
        return showCount;
    }
}

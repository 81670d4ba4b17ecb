/*
 * Feeds a list with Information rows in two layouts, chosen per row by its style: style "1" gets a
 * large picture card with a title, and any other style gets a small card with a picture, title,
 * like count, read count and comment count. getItemViewType drives both the two-type recycling
 * declared by getViewTypeCount and the switch in getView, so a recycled view handed back for a row
 * always carries the holder class of that row's layout. Counts pass through calculateShowCount to
 * fit short labels, and setData swaps the list and asks the list view to redraw.
 */
package com.ixrotra.adapter;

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
    /**
     * The two type values are 0 and 1, which keeps them inside the 0 to getViewTypeCount() - 1
     * range that the framework requires from getItemViewType.
     */
    private final int TYPE_ONE = 0;   //定义常量
    private final int TYPE_TWO = 1;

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
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // equals is called on the style itself, so a row with a null style throws
        // NullPointerException; every value other than "1", including an empty string, selects the
        // small layout.
        if (list.get(position).getStyle().equals("1")) {
            return TYPE_ONE;
        } else {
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
        // Only the holder for this row's type gets filled, and the other stays null. The framework
        // recycles views per type, so the tag cast on a reused view matches its layout.
        ViewHolder1 ViewHolder1 = null;       //大卡片类型的资讯
        ViewHolder2 ViewHolder2 = null;
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ONE:
                if (convertView == null) {
                    ViewHolder1 = new ViewHolder1();
                    // Inflating with a null parent means the root's layout_ attributes from the
                    // XML are not applied.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.bigiteminformation, null);
                    ViewHolder1.imageView = (ImageView) convertView.findViewById(R.id.imageview_bigItemInformation);
                    ViewHolder1.textView = (TextView) convertView.findViewById(R.id.textview_bigItemInformation);
                    convertView.setTag(ViewHolder1);
                } else {
                    ViewHolder1 = (ViewHolder1) convertView.getTag();
                }
                //给控件设置数据
                if (list != null && list.get(position) != null && list.get(position).getListTitle() != null) {
                    ViewHolder1.textView.setText(list.get(position).getListTitle());
                }
                if (list != null && list.get(position) != null && list.get(position).getBigPicture() != null) {
                    Glide.with(mContext).load(list.get(position).getBigPicture())
                            .placeholder(R.mipmap.stanceimg).centerCrop().into(ViewHolder1.imageView);
                }
                return convertView;

            case TYPE_TWO:
                if (convertView == null) {
                    ViewHolder2 = new ViewHolder2();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.smalliteminformation, null);
                    ViewHolder2.imageView = (ImageView) convertView.findViewById(R.id.imageview_smallItemInformation);
                    ViewHolder2.title = (TextView) convertView.findViewById(R.id.title_smallItemInformation);
                    ViewHolder2.liulanliang = (TextView) convertView.findViewById(R.id.liulanliang_smallItemInformation);
                    ViewHolder2.pinglunliang = (TextView) convertView.findViewById(R.id.pinglunliang_smallItemInformation);
                    ViewHolder2.tv_praise = (TextView) convertView.findViewById(R.id.tv_praise);
                    convertView.setTag(ViewHolder2);
                } else {
                    ViewHolder2 = (ViewHolder2) convertView.getTag();
                }
                //给控件设置数据
                if (list != null && list.get(position) != null && list.get(position).getLikeCount() != null) {
                    // The like count is a number object, and intValue truncates it to an int
                    // before it is formatted.
                    ViewHolder2.tv_praise.setText(calculateShowCount(list.get(position).getLikeCount().intValue()));
                }
                if (list != null && list.get(position) != null && list.get(position).getListTitle() != null) {
                    ViewHolder2.title.setText(list.get(position).getListTitle());
                }
                if (list != null && list.get(position) != null) {
                    String defaultReadCount;
                    if (list.get(position).getDefaultReadCount() != null) {
                        defaultReadCount = list.get(position).getDefaultReadCount();
                    } else {
                        defaultReadCount = "0";
                    }
                    String realReadCount;
                    if (list.get(position).getRealReadCount() != null) {
                        realReadCount = list.get(position).getRealReadCount();
                    } else {
                        realReadCount = "0";
                    }
                    // Both read counts are strings, and a null string is treated as "0".
                    // BigDecimal parses each one and intValue drops any fraction, so "12.7" counts
                    // as 12. For example, default "1500" plus real "250" gives 1750, which is
                    // shown as "1.7K". A non-numeric string throws NumberFormatException.
                    int totalReadCount = new BigDecimal(defaultReadCount).intValue() + new BigDecimal(realReadCount).intValue();
                    ViewHolder2.liulanliang.setText(calculateShowCount(totalReadCount));
                }
                if (list != null && list.get(position) != null && list.get(position).getCommentCount() != null) {
                    // Integer.valueOf accepts only an integer string, so a value like "3.0" throws
                    // NumberFormatException.
                    int pinglunliang = Integer.valueOf(list.get(position).getCommentCount());
                    ViewHolder2.pinglunliang.setText(calculateShowCount(pinglunliang));
                }
                if (list != null && list.get(position) != null && list.get(position).getSmallPicture() != null) {
                    Glide.with(mContext).load(list.get(position).getSmallPicture())
                            .placeholder(R.mipmap.stanceimg).into(ViewHolder2.imageView);
                }

                return convertView;
        }
        // This is reached only if getItemViewType returns something other than 0 or 1, which its
        // two branches never do.
        return null;

    }

    /**
     * Replaces the whole list and triggers a redraw. The list must not be null, because getCount
     * calls size on it.
     */
    public void setData(List<Information> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    //计算并返回显示在浏览量位置处的字符串
    private String calculateShowCount(int count) {
        String s = "";
        if (count > 99999) {
            s = "99K+";
        } else if (count > 999) {
            int x = ((count % 1000) / 100);
            s = (count / 1000) + "." + x + "K";
        } else if (count >= 0) {
            s = String.valueOf(count);
        }
        return s;
    }

    /**
     * Caches the big-card views in the row view's tag, so findViewById runs once per inflated
     * view.
     */
    class ViewHolder1 {
        ImageView imageView;
        TextView textView;
    }

    /**
     * Caches the small-card views, which are the picture, the title, the read and comment labels,
     * and the like label.
     */
    class ViewHolder2 {
        ImageView imageView;
        TextView title;
        TextView liulanliang;
        TextView pinglunliang;
        TextView tv_praise;
    }
}

/*
 * Feeds a grid of home-screen images, one per HomeItem, each loaded with Glide and given its own
 * click listener. A non-empty link opens a web-page screen with that URL; otherwise androidLink
 * selects one of three native screens.
 */
package com.ixrotra.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrotra.R;
import com.ixrotra.activitys.DaySubjectActivity;
import com.ixrotra.activitys.PianoAccActivity;
import com.ixrotra.activitys.XiuChangActivity;
import com.ixrotra.bean.HomeItem;
import com.fenredex.gy.gy.course.activity.ExaminationOfArtActivity;

import java.util.List;

public class HomeItemModule2GridViewAdapter extends BaseAdapter {
    private List<HomeItem> homeItemList;
    private Context mContext;

    public HomeItemModule2GridViewAdapter(Context context, List<HomeItem> homeItemList) {
        this.mContext = context;
        this.homeItemList = homeItemList;
    }


    @Override
    public int getCount() {
        // A null or empty list counts as 0 rows, so a null list is tolerated here even though
        // getItem would fail on it.
        return homeItemList == null || homeItemList.isEmpty() ? 0 : homeItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return homeItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The framework's call is routed to the four-argument overload with true.
        return getView(position, convertView, parent, true);
    }


    public View getView(int position, View convertView, ViewGroup parent, boolean isRequest) {
        // A new cell is inflated on every call with no parent, so convertView is never reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_main_home_modele2, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_main_home_modele2);
        HomeItem homeItem = (HomeItem) getItem(position);
        // The placeholder shows until the image loads, with a cross-fade when it arrives.
        Glide.with(mContext).load(homeItem.getImgUrl())
                .placeholder(R.mipmap.stanceimg)
                .crossFade()
                .into(imageView);//添加图片链接
        setOnClick(imageView, homeItem);//添加点击事件
        return view;
    }

    /**
     * The listener captures this cell's HomeItem, so each image opens the screen for its own item.
     */
    private void setOnClick(ImageView imageView, final HomeItem homeItem) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // link wins over androidLink. A non-empty link opens XiuChangActivity with the
                // url, a fixed from value of yinji, and the item's name as the title.
                if (!TextUtils.isEmpty(homeItem.getLink())) {
                    String url = homeItem.getLink();
                    Intent i = new Intent(mContext, XiuChangActivity.class);
                    i.putExtra("url", url);//传值
                    i.putExtra("from", "yinji");
                    i.putExtra("title", homeItem.getName());//标题
                    mContext.startActivity(i);

                } else if (homeItem.getAndroidLink() != null) {
                    // androidLink is used only when there is no link. Unknown values do nothing,
                    // and a null androidLink does nothing.
                    switch (homeItem.getAndroidLink()) {
                        case "artTraining":
                            // This screen is opened through its own static start method instead of
                            // an Intent built here.
                            ExaminationOfArtActivity.start(mContext);
                            break;
                        case "appPianoAccompaniment":
                            Intent intent = new Intent(mContext, PianoAccActivity.class);
                            mContext.startActivity(intent);
                            break;
                        case "appDailyTest":
                            Intent i = new Intent(mContext, DaySubjectActivity.class);
                            mContext.startActivity(i);
                            break;
                    }
                }
            }
        });
    }
}

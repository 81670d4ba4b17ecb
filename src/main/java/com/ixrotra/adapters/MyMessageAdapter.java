/*
 * Lists Message items with title, content, a relative creation time, a status marker and a photo
 * fetched through Volley's ImageLoader. getView reuses or inflates messageitem_minefragment rows,
 * caches their views in a ViewHolder tag and binds the item at the given position. showTime turns
 * the creation timestamp into a short relative label, and setData replaces the list and redraws.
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
import com.ixrotra.bean.Message;
import com.ixrotra.utils.VolleyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyMessageAdapter extends BaseAdapter {
	private Context context;
	private List<Message> list;

	public MyMessageAdapter(List<Message> list, Context context) {
		this.list = list;
		this.context = context;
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
		// Unlike the other adapters here, the id is the position itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                R.layout.messageitem_minefragment, parent, false);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.imageView_messageItem);
            holder.title = (TextView) convertView
                    .findViewById(R.id.title_messageItem);
            holder.content = (TextView) convertView
                    .findViewById(R.id.content_messageItem);
            holder.time = (TextView) convertView
                    .findViewById(R.id.time_messageItem);
            holder.messageStatus = (ImageView) convertView
                    .findViewById(R.id.messageStatus_messageItem);
            convertView.setTag(holder);
        }
        // Binding is skipped for a null or empty list.
        if (list != null && list.size() > 0) {
            holder.title.setText(list.get(position).getTitle());
            holder.content.setText(list.get(position).getContent());
            if (list != null && list.get(position) != null
                    && list.get(position).getCreateTime() != null) {
                holder.time.setText(showTime(list.get(position).getCreateTime()));
            }
            // Only status "0" shows the status marker; any other value, including null, hides it.
            if ("0".equals(list.get(position).getStatus())) {
                holder.messageStatus.setVisibility(View.VISIBLE);
            } else {
                holder.messageStatus.setVisibility(View.GONE);
            }
            // The launcher icon serves both as the placeholder while loading and as the image on
            // failure.
            VolleyUtils
                    .getLoader(context)
                    .get(list.get(position).getPhoto(),
                            ImageLoader.getImageListener(holder.imageView, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
		return convertView;
	}

	public void setData(List<Message> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	class ViewHolder {
		ImageView imageView;
		ImageView messageStatus;
		TextView title;
		TextView content;
		TextView time;
	}

	/**
	 * Expects datatime as "yyyy-MM-dd HH:mm:ss". The current time is formatted and parsed back, so
	 * both dates are whole seconds. An unparseable datatime is returned unchanged.
	 */
	private String showTime(String datatime) {
		// Both dates are parsed in the default time zone, so the zone cancels out of their
		// difference.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date currentDate = null;
		Date createTime = null;
		long currentTimeMillis = System.currentTimeMillis();
		String currentTime = formatter.format(new Date(currentTimeMillis));
		try {
			currentDate = formatter.parse(currentTime);
			createTime = formatter.parse(datatime);
		} catch (ParseException e) {
			e.printStackTrace();
			return datatime;
		}
		long diff = currentDate.getTime() - createTime.getTime();//这样得到的差值是毫秒级别
		// Each unit is the remainder left after the larger ones; e.g. a diff of 9,000,000 ms (2.5
		// h) gives days 0, hours 2 and minutes 30, so the label is "2小时前".
		long days = diff / (1000 * 60 * 60 * 24);
		long hours = (diff / (1000 * 60 * 60)) - (24 * days);
		long minutes = (diff / (1000 * 60)) - ((24 * days) * 60) - (hours * 60);
		long seconds = (diff / 1000) - ((24 * days) * 60 * 60) - ((hours * 60) * 60) - (minutes * 60);
		String time = datatime;
		// Two days or more keeps the original timestamp string; e.g. a diff of 50 hours gives days
		// 2 and returns datatime unchanged. From 1 up to 2 days gives "昨天". A diff of 300,000 ms
		// gives minutes 5 and "5分钟前", and under 3 minutes gives "刚刚".
		if (days < 2) {
			if (days >= 1 && days < 2)//显示昨天
			{
				time = "昨天";
			} else if (days < 1 && hours >= 1 && hours < 24)//显示几小时前
			{
				time = (hours) + "小时前";
			} else if (days < 1 && hours < 1 && minutes >= 3 && minutes < 60)//显示几分钟前
			{
				time = (minutes) + "分钟前";
			} else if (days < 1 && hours < 1 && minutes < 3)//显示刚刚
			{
				time = "刚刚";
			} else {
				time = "";
			}
		}
		return time;
	}
}

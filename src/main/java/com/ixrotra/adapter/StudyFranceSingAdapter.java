/*
 * Lists solfège topics by name, with a finished mark on topics whose status is not "0". The host's
 * single click listener is attached to every row's background, and the row's position is stored as
 * that view's tag. The listener tells rows apart by reading that tag. Row views cache their
 * lookups in a holder stored on the row's tag.
 */
package com.ixrotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.bean.FranceAudio;

import java.util.List;

/**
 * 法国视唱的话题列表. Every row's background shares one click listener, which reads the row's
 * position from the clicked view's tag.
 */
public class StudyFranceSingAdapter extends BaseAdapter {

    private List<FranceAudio> datas;
    private Context context;
    /**
     * One listener serves all rows, so it must read the clicked view's tag to know which item was
     * hit.
     */
    private View.OnClickListener onClickListener;

    public StudyFranceSingAdapter(List<FranceAudio> datas, Context context, View.OnClickListener onClickListener) {
        this.datas = datas;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent, the layout_ attributes on the item layout's root are not applied
            // when inflating.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_specific_content, null);
        }
        ViewHoder viewHoder = (ViewHoder) convertView.getTag();
        if (viewHoder == null) {
            viewHoder = new ViewHoder();
            viewHoder.specific_content_txt = (TextView) convertView.findViewById(R.id.specific_content_txt);
            viewHoder.specific_content_img = (ImageView) convertView.findViewById(R.id.specific_content_img);
            viewHoder.specific_content_back = (RelativeLayout) convertView.findViewById(R.id.specific_content_back);
            convertView.setTag(viewHoder);
        }
        //点击事件
        viewHoder.specific_content_back.setOnClickListener(onClickListener);
        // The tag is rewritten on every bind because recycled rows move to new positions. The
        // listener reads it back as an Integer, for example (Integer) v.getTag().
        viewHoder.specific_content_back.setTag(position);
        FranceAudio franceAudio = datas.get(position);
        // A null status is not equal to "0", so such a topic also shows the mark.
        viewHoder.specific_content_txt.setText(franceAudio.getSolfegeName());
        // "0" means the topic has not been heard yet; the finished mark shows for the others.
        viewHoder.specific_content_img.setVisibility("0".equals(franceAudio.getSolfegeIsOK()) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    class ViewHoder {
        TextView specific_content_txt;
        ImageView specific_content_img;
        RelativeLayout specific_content_back;
    }
}

/*
 * Fills one row for each failed challenge record with an avatar, a shortened nickname, a time and
 * a score, and wires the row's challenge button. BaseQuickAdapter calls convert for each row it
 * shows, passing the holder and the record at that row.
 */
package com.synerel.fargao.project.musicbase.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.musicbase.bean.ChallengeRecordListBean;
import com.ixrotra.R;

import java.util.List;

public class ChallengeFailureAdapter extends BaseQuickAdapter<ChallengeRecordListBean.ResultBean.FailRecordsBean> {

    private Context context;

    public ChallengeFailureAdapter(Context context, int layoutResId, List<ChallengeRecordListBean.ResultBean.FailRecordsBean> data) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ChallengeRecordListBean.ResultBean.FailRecordsBean itemData) {

        int position = helper.getPosition();
        // With a null or empty head no image is requested, and the layout's avatar is shown.
        if (!"".equals(itemData.getHead()) && null != itemData.getHead()) {
            Picasso.with(context).load(itemData.getHead().toString()).into((ImageView) helper.getView(R.id.iv_photo));
        } else {
            ImageView photoView = helper.getView(R.id.iv_photo);
            // Cancelling any pending load for this view stops a recycled row's earlier request
            // from replacing the default avatar after it has been set.
            Picasso.with(context).cancelRequest(photoView);
            photoView.setImageResource(R.drawable.ic_mine_avatar);
        }

        if (!"".equals(itemData.getNickName()) && null != itemData.getNickName()) {
            // Nicknames longer than 4 characters are cut to their first 4 plus "...". For example,
            // "abcdef" becomes "abcd...", while "abcd" stays as it is.
            if (itemData.getNickName().length() > 4) {
                helper.setText(R.id.tv_nickname, itemData.getNickName().substring(0, 4).concat("...").toString());
            } else {
                helper.setText(R.id.tv_nickname, itemData.getNickName() + "");
            }
        } else {
            helper.setText(R.id.tv_nickname, "");
        }
        // Concatenation with an empty string turns the value into text. If getTime returns null,
        // the row shows the text null.
        helper.setText(R.id.tv_complete_time, itemData.getTime() + "");
        // The score is followed by the unit 分. For example, 80 shows as "80分".
        helper.setText(R.id.tv_score, itemData.getBloodAmount()+"分");
        // Each bind attaches a new listener, which replaces the one left on a recycled row's
        // button.
        helper.setOnClickListener(R.id.iv_challenge_it, new OnItemChildClickListener());
    }
}

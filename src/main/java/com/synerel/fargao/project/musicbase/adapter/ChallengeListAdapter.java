/*
 * Fills one row for each challenge entry with an avatar, the full nickname, the time taken and a
 * score, and wires the row's challenge button. BaseQuickAdapter calls convert for each row it
 * shows. Unlike the record adapters, the nickname here is never shortened, and the time carries a
 * fixed prefix.
 */
package com.synerel.fargao.project.musicbase.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.musicbase.bean.ChallengeListBean;
import com.ixrotra.R;

import java.util.List;

public class ChallengeListAdapter extends BaseQuickAdapter<ChallengeListBean.ResultBean> {

    private Context context;

    public ChallengeListAdapter(Context context, int layoutResId, List<ChallengeListBean.ResultBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChallengeListBean.ResultBean itemData) {
        // The head is loaded only when it is non-null and non-empty as text; otherwise the
        // layout's avatar is shown.
        if (itemData.getHead() != null && !("".equals(itemData.getHead().toString()))) {
            Picasso.with(context).load(itemData.getHead()).into((ImageView) helper.getView(R.id.iv_photo));
        } else {
            ImageView photoView = helper.getView(R.id.iv_photo);
            // Cancelling the pending load first stops a recycled row's earlier request from
            // overwriting the default avatar.
            Picasso.with(context).cancelRequest(photoView);
            photoView.setImageResource(R.drawable.ic_mine_avatar);
        }

        // An empty or null nickname clears the text, so a recycled row does not keep the name it
        // showed before.
        if (itemData.getNickName() != null && !("".equals(itemData.getNickName().toString()))) {
            helper.setText(R.id.tv_nickname, itemData.getNickName().toString());
        } else {
            helper.setText(R.id.tv_nickname, "");
        }

        if (itemData.getTime() != null && !("".equals(itemData.getTime().toString()))) {
            // The time follows the prefix 用时. When it is null or empty, only the prefix is shown.
            helper.setText(R.id.tv_complete_time, "用时 " + itemData.getTime() + "");
        } else {
            helper.setText(R.id.tv_complete_time, "用时 ");
        }

        // Concatenating with an empty string gives the score as text. For example, a blood amount
        // of 80 shows as "80分".
        String score = itemData.getBloodAmount() + "";
        if (score != null && !("".equals(score))) {
            helper.setText(R.id.tv_challenge_score, itemData.getBloodAmount() + "分");
        } else {
            helper.setText(R.id.tv_challenge_score, "分");
        }

        // Each bind attaches a new listener to the challenge button, which replaces the one left
        // on a recycled row.
        helper.setOnClickListener(R.id.iv_challenge_it, new OnItemChildClickListener());
    }


}

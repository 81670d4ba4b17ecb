/*
 * Binds each ranking entry to one list row through BaseQuickAdapter, which calls convert once per
 * row with that row's holder and bean. convert sets the avatar frame from the exam level and picks
 * a crown image or a number for the position. It then loads the avatar with Picasso, shortens long
 * nicknames and writes the vip name, ranking, challenge count and login-day texts. Holders are
 * reused across positions, so each branch that shows the crown or the number also sets the other
 * view, and no visibility carries over from an earlier binding.
 */
package com.synerel.fargao.project.musicbase.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.musicbase.bean.RankingBean;
import com.ixrotra.R;

import java.util.List;

public class RankAdapter extends BaseQuickAdapter<RankingBean.ResultBean> {
    /**
     * Kept only for Picasso, which needs a Context to obtain its instance.
     */
    private Context mContext;

    public RankAdapter(Context context, int layoutId, List<RankingBean.ResultBean> datas) {
        super(layoutId, datas);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, RankingBean.ResultBean resultBean) {
        // Only exam levels 1 to 4 pick a background for the avatar frame. Any other level clears
        // the background.
        switch (resultBean.getExamLevel()) {
            case 1:
                baseViewHolder.setBackgroundRes(R.id.iv_image, R.drawable.icon_bg_photo_rank_brave_bush);
                break;
            case 2:
                baseViewHolder.setBackgroundRes(R.id.iv_image, R.drawable.icon_bg_photo_rank_fearless_darksteel);
                break;
            case 3:
                baseViewHolder.setBackgroundRes(R.id.iv_image, R.drawable.icon_bg_photo_rank_wise_silver);
                break;
            case 4:
                baseViewHolder.setBackgroundRes(R.id.iv_image, R.drawable.icon_bg_photo_rank_super_golden);
                break;
            default:
                baseViewHolder.setBackgroundRes(R.id.iv_image, 0);
                break;
        }

        //rank
        int ranking = resultBean.getRanking();
        // Positions 1 to 3 get a crown image and a hidden number; everything else, including 0,
        // negatives and 4 upward, falls to the else branch. For example ranking 5 hides iv_rank
        // and shows the text 5 in tv_rank.
        if (ranking < 4 && ranking > 0) {
            switch (ranking) {
                case 1:
                    baseViewHolder.setVisible(R.id.iv_rank, true);
                    baseViewHolder.setImageResource(R.id.iv_rank, R.drawable.icon_golden_crown_rank_first);
                    baseViewHolder.setVisible(R.id.tv_rank, false);
                    break;
                case 2:
                    baseViewHolder.setVisible(R.id.iv_rank, true);
                    baseViewHolder.setImageResource(R.id.iv_rank, R.drawable.icon_golden_crown_rank_second);
                    baseViewHolder.setVisible(R.id.tv_rank, false);
                    break;
                case 3:
                    baseViewHolder.setVisible(R.id.iv_rank, true);
                    baseViewHolder.setImageResource(R.id.iv_rank, R.drawable.icon_golden_crown_rank_third);
                    baseViewHolder.setVisible(R.id.tv_rank, false);
                    break;
                default:
                    break;
            }
        } else {
            baseViewHolder.setVisible(R.id.iv_rank, false);
            baseViewHolder.setVisible(R.id.tv_rank, true);
            baseViewHolder.setTextColor(R.id.tv_rank, Color.parseColor("#A65900"));
            baseViewHolder.setText(R.id.tv_rank, "" + ranking);
        }


        //图片
        if (!"".equals(resultBean.getHead())) {
            // The avatar is only loaded when head is not the empty string. With an empty head any
            // pending load is cancelled and the image is cleared.
            Picasso.with(mContext).load(resultBean.getHead())
                    .into((ImageView) baseViewHolder.getView(R.id.iv_image));
        } else {
            // Cancelling first stops a load started for the item this reused row showed before
            // from landing after the image is cleared.
            ImageView headView = baseViewHolder.getView(R.id.iv_image);
            Picasso.with(mContext).cancelRequest(headView);
            headView.setImageDrawable(null);
        }
        //昵称
        if (!"".equals(resultBean.getName())) {
            // Names longer than 8 characters keep their first 8 and gain an ellipsis, so the
            // 10-character name ABCDEFGHIJ shows as ABCDEFGH...; a name of exactly 8 characters is
            // shown unchanged.
            if (resultBean.getName().length() > 8)
                baseViewHolder.setText(R.id.tv_nickname, resultBean.getName().substring(0, 8).concat("...").toString());
            else
                baseViewHolder.setText(R.id.tv_nickname, resultBean.getName().toString());
        }
        //职称
        if (!"".equals(resultBean.getVipName())) {
            // A non-empty vip name is drawn in a fixed color; an empty one blanks the field so a
            // reused row does not keep an earlier vip name.
            baseViewHolder.setTextColor(R.id.tv_vip_name, Color.parseColor("#895529"));
            baseViewHolder.setText(R.id.tv_vip_name, resultBean.getVipName().toString());
        } else {
            baseViewHolder.setText(R.id.tv_vip_name, "");
        }
        //排名
        if (!"".equals(resultBean.getRanking() + "")) {
            baseViewHolder.setText(R.id.tv_rank_value,resultBean.getRanking() + "");
        }
        //成功挑战数
        baseViewHolder.setText(R.id.tv_challenge_success_count, resultBean.getSuccessDekaron() + "");
        //连续登录天数
        if (!"".equals(resultBean.getContinuousLogin() + "")) {
            baseViewHolder.setText(R.id.tv_adventure_day_count, resultBean.getContinuousLogin() + "");
        }

    }
}

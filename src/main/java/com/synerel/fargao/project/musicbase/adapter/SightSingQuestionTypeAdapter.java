/*
 * Binds each sight-singing question type to a row: the label comes from substrings of the item's
 * daily task key, the prize-cup icon is set on every bind, and the iv_extra_one button gets a new
 * click listener each time.
 */
package com.synerel.fargao.project.musicbase.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.fargao.project.musicbase.bean.SightSingQuestionTypeBean;
import com.ixrotra.R;

import java.util.List;

public class SightSingQuestionTypeAdapter extends BaseQuickAdapter<SightSingQuestionTypeBean.ResultBean> {
    private ImageView imageView;

    public SightSingQuestionTypeAdapter(int layoutId, List<SightSingQuestionTypeBean.ResultBean> datas) {
        super(layoutId, datas);

    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final SightSingQuestionTypeBean.ResultBean resultBean) {
        String name = resultBean.getName();
        final int position = baseViewHolder.getPosition();
        // The key is checked for Solfeggio before ImitationPractice, so a key containing both gets
        // the first label; a key with neither leaves tv_question_type unwritten, and a null key
        // throws when contains is called.
        String dailyTaskKey = resultBean.getDailyTaskKey();
        //名称赋值
        if (dailyTaskKey.contains("Solfeggio")) {
            baseViewHolder.setText(R.id.tv_question_type, "看谱视唱");
        } else if (dailyTaskKey.contains("ImitationPractice")) {
            baseViewHolder.setText(R.id.tv_question_type, "看谱模唱");
        }
        baseViewHolder.setImageResource(R.id.iv_prize_cup, R.drawable.icon_sight_and_mock_prize);
        //查看
        baseViewHolder.setOnClickListener(R.id.iv_extra_one, new OnItemChildClickListener());

    }
}

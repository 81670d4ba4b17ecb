/*
 * Binds one category title in the left-hand list and keeps a single row selected, using the
 * adapter's tag to hold the selected position. refresh marks the title selected when that position
 * matches this row. A tap reports the row to the adapter's item listener, stores the new position
 * in the tag and redraws the list.
 */
package com.synerel.fargao.project.questionbank.viewholder;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.questionbank.adapter.QuestionChallengeListFragmentLeftAdapter;
import com.synerel.fargao.project.questionbank.bean.NewPackageDto;
import com.synerel.fargao.project.wegit.util.ViewUtil;
import com.ixrotra.R;

public class QuestionChallengeListViewHolder extends TViewHolder {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    @Override
    protected int getResId() {
        return R.layout.viewholder_question_challenge_list_layout;
    }

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object item) {
        NewPackageDto newPackageDto = (NewPackageDto) item;
        tvTitle.setText(newPackageDto.getSubjectClassifyName());
        // The tag is unboxed to int, so it must be set to an Integer before the first bind; with a
        // tag of 2, only the row at position 2 is selected.
        int temp = (int) adapter.getTag();
        if (temp == position) {
            tvTitle.setSelected(true);
        } else {
            tvTitle.setSelected(false);
        }
        ViewUtil.screenAdaptation(tvTitle, 72, 98);
    }

    @OnClick(R.id.tv_title)
    public void onClick(View view) {
        // The cast requires that this holder is only used by
        // QuestionChallengeListFragmentLeftAdapter.
        QuestionChallengeListFragmentLeftAdapter questionChallengeListFragmentLeftAdapter = (QuestionChallengeListFragmentLeftAdapter) adapter;
        if (questionChallengeListFragmentLeftAdapter.getOnItemClickListener() != null) {
            // The listener runs before the tag changes, so during the call adapter.getTag() still
            // returns the previously selected position.
            questionChallengeListFragmentLeftAdapter.getOnItemClickListener().onItemClick(adapter, view, position);
        }
        adapter.setTag(position);
        // Rebinding every visible row lets refresh clear the old selection and mark the new one.
        adapter.notifyDataSetChanged();
    }
}

/*
 * Binds subject classification entries to list rows, filling each row's name and teacher name text
 * views from the entry.
 */
package com.synerel.fargao.project.musicbase.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.fargao.project.musicbase.bean.MusicBaseHomeBean;
import com.ixrotra.R;

import java.util.List;

public class MusicBaseHomeAdapter extends BaseQuickAdapter<MusicBaseHomeBean.ResultBean.PackageSubjectClassifyDtoListBean> {
    public MusicBaseHomeAdapter(Context mContext, int layoutResId, List<MusicBaseHomeBean.ResultBean.PackageSubjectClassifyDtoListBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;

    }

    private Context mContext;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MusicBaseHomeBean.ResultBean.PackageSubjectClassifyDtoListBean packageSubjectClassifyDtoListBean) {
        baseViewHolder.setText(R.id.tv_name, packageSubjectClassifyDtoListBean.getName());

        // Appending an empty string makes the value a String whatever getTeacherName returns, so
        // the CharSequence setText is used. A null value becomes the text "null".
        baseViewHolder.setText(R.id.tv_teacher_name, packageSubjectClassifyDtoListBean.getTeacherName() + "");
    }
}

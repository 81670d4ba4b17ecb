/*
 * Shows one text block of an information article by putting the item's content into a single
 * TextView.
 */
package com.synerel.fargao.project.information.viewholder;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.ixrotra.R;
import com.ixrotra.bean.InformationDetail;

public class InformationDetailTextViewHolder extends TViewHolder {

    @BindView(R.id.textview_InformationDetailItem)
    TextView textViewInformationDetailItem;

    @Override
    protected int getResId() {
        return R.layout.informationdetail_textviewitem;
    }

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object item) {
        InformationDetail information = (InformationDetail) item;
        // The content string is shown exactly as received.
        textViewInformationDetailItem.setText(information.getContent());
    }
}

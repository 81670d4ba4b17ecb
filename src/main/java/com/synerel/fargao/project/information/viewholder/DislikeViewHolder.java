/*
 * Renders one option of the dislike dialog's list as a selectable text and reports taps on it. The
 * adapter's tag holds the selected position. refresh marks this row as selected when its position
 * matches that tag. onClick forwards the tap to the dialog adapter's listener, stores the new
 * position in the tag and redraws every row, so only one row stays selected.
 */
package com.synerel.fargao.project.information.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.information.dialog.InformationDetailsDislikeDialog;
import com.synerel.fargao.project.mine.user.userinfo.bean.TypeController;
import com.ixrotra.R;

/**
 * 类描述：资讯不喜欢对话框Adapter的ViewHolder
 */

public class DislikeViewHolder extends TViewHolder {

    @BindView(R.id.tv_text)
    TextView tvText;

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object item) {
        TypeController typeController = (TypeController) item;
        tvText.setText(typeController.getName());

        // The tag must already hold an Integer before the first refresh, because it is unboxed
        // here for the comparison with this row's position.
        if ((int) adapter.getTag() == position) {
            tvText.setSelected(true);
        } else {
            tvText.setSelected(false);
        }
    }

    @OnClick(R.id.tv_text)
    public void onClick(View view) {
        InformationDetailsDislikeDialog.DislikeAdapter dislikeAdapter = (InformationDetailsDislikeDialog.DislikeAdapter) adapter;

        if (dislikeAdapter.getOnItemClickListener() != null) {
            // The listener receives null as the parent, and the row position is passed as both the
            // position and the id.
            dislikeAdapter.getOnItemClickListener().onItemClick(null, view, position, position);
        }
        // The new selection is stored only after the listener has run. The refresh that follows
        // then moves the selected state from the old row to the tapped one.
        adapter.setTag(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getResId() {
        return R.layout.viewholder_dislike_layout;
    }
}

/*
 * Row view for a study group contact. refresh shows the contact number, picks an icon and button
 * label by type, and enables the button only when the group is not full. Tapping the button passes
 * the number to TextUtil.copyText and shows a StudyCommunicationDialog.
 */
package com.synerel.fargao.project.mine.user.userinfo.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.mine.user.userinfo.bean.StudyCommunication;
import com.synerel.fargao.project.mine.user.userinfo.dialog.StudyCommunicationDialog;
import com.synerel.fargao.project.wegit.util.TextUtil;
import com.ixrotra.R;

public class StudyCommunicationViewHolder extends TViewHolder {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_number)
    TextView tvNumber;

    @BindView(R.id.tv_button)
    TextView tvButton;

    private StudyCommunicationDialog dialog;

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object item) {
        StudyCommunication studyCommunication = (StudyCommunication) item;

        tvNumber.setText(studyCommunication.getNumber());
        tvButton.setText(studyCommunication.getIsFull() == 0 ? "复制" : "已满");

        // Type 1 selects the first icon and label; any other value, not only one particular second
        // value, selects the other pair.
        if (studyCommunication.getType() == 1) {
            ivIcon.setImageResource(R.drawable.ic_study_communication_icon_qq);
            tvButton.setText(studyCommunication.getIsFull() == 0 ?"复制群号" : "已满");
        } else {
            ivIcon.setImageResource(R.drawable.ic_study_communication_icon_we_chat);
            tvButton.setText(studyCommunication.getIsFull() == 0 ? "复制微信号" : "已满");
        }

        // isFull 0 enables the button. Any other value, e.g. 1, disables it, and in that case both
        // branches set the same full-state label.
        tvButton.setEnabled(studyCommunication.getIsFull() == 0 ? true : false);
    }

    @Override
    protected int getResId() {
        return R.layout.viewholder_study_communication_layout;
    }

    @OnClick(R.id.tv_button)
    public void onClick() {
        StudyCommunication studyCommunication = (StudyCommunication) getAdapter().getItem(position);

        TextUtil.copyText(context, studyCommunication.getNumber());

        // The dialog is created on the first tap and reused by this holder afterwards.
        if (null == dialog) {
            dialog = new StudyCommunicationDialog(context);
        }
        dialog.show();
    }
}

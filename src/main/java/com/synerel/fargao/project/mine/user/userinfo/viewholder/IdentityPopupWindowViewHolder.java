/*
 * Row view for an identity pop-up list. It shows a TypeController's name and, when tapped, posts a
 * PerfectLoginInformationEvent with that name on the shared RxBus.
 */
package com.synerel.fargao.project.mine.user.userinfo.viewholder;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.mine.user.userinfo.bean.TypeController;
import com.synerel.fargao.project.mine.user.userinfo.event.PerfectLoginInformationEvent;
import com.ixrotra.R;
import com.ixrotra.utils.rx.RxBus;

public class IdentityPopupWindowViewHolder extends TViewHolder {

    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected void inflate() {
        // Binds the annotated field to a view found in the inherited row view; this must run
        // before refresh uses tvName.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object item) {
        TypeController typeController = (TypeController) item;

        tvName.setText(typeController.getName());
    }

    @Override
    protected int getResId() {
        return R.layout.view_holder_identity_popup_layout;
    }

    @OnClick(R.id.tv_name)
    public void onClick() {
        // The entry is read back from the adapter at the holder's current position rather than
        // kept from refresh.
        TypeController typeController = (TypeController) adapter.getItem(position);
        RxBus.getInstance().post(new PerfectLoginInformationEvent(typeController.getName()));
    }
}

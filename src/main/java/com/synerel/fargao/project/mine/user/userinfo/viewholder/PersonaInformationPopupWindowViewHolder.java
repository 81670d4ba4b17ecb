/*
 * Row view for a pop-up list of TypeController entries. It shows the entry's name and, when
 * tapped, posts a PersonaInformationEvent carrying the entry and the adapter's tag on the shared
 * RxBus.
 */
package com.synerel.fargao.project.mine.user.userinfo.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.mine.user.userinfo.bean.TypeController;
import com.synerel.fargao.project.mine.user.userinfo.event.PersonaInformationEvent;
import com.ixrotra.R;
import com.ixrotra.utils.rx.RxBus;

public class PersonaInformationPopupWindowViewHolder extends TViewHolder
{

    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void inflate()
    {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object item)
    {
        TypeController typeController = (TypeController) item;
        String name = typeController.getName();
        tvContent.setText(name);
    }

    @Override
    protected int getResId()
    {
        return R.layout.viewholder_persona_information_popup_window_layout;
    }

    @OnClick(R.id.tv_content)
    public void onClick() {
        // The tapped entry is fetched through getAdapter() at the holder's current position.
        TypeController typeController = (TypeController) getAdapter().getItem(position);
        // The adapter's tag must hold a View or this cast throws ClassCastException; a null tag is
        // passed on as null.
        View view = (View) getAdapter().getTag();
        RxBus.getInstance().post(new PersonaInformationEvent(typeController, view));
    }
}

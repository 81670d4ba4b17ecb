/*
 * Carries a chosen TypeController together with the View it was picked for, so a subscriber can
 * tell which field the choice belongs to by comparing that view reference.
 */
package com.synerel.fargao.project.mine.user.userinfo.event;

import android.view.View;

import com.synerel.fargao.project.mine.user.userinfo.bean.TypeController;

public class PersonaInformationEvent {

    private TypeController typeController;

    private View view;

    public PersonaInformationEvent(TypeController typeController,View view) {
        this.typeController = typeController;
        this.view = view;
    }

    public TypeController getTypeController() {
        return typeController;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}

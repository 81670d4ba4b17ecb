/*
 * Runs a title bar of three checkboxes, for works, time and sort, that act as mutually exclusive
 * tabs over one shared popup. Checking a box writes its id into the static CURRENT_ID of
 * MusicAppreciationTitleTypeRequestPlate, where other code can read which filter is open, and
 * shows the popup below the title row. Unchecking a box, tapping the background frame or the popup
 * closing all clear every box and hide the background frame. Views are bound in onCreateView
 * before init attaches listeners in onActivityCreated, and refreshTitle later relabels a box from
 * a request event.
 */
package com.synerel.fargao.project.appreciate.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerel.fargao.project.appreciate.event.MusicAppreciationRequestEvent;
import com.synerel.fargao.project.appreciate.popupwindow.MusicAppreciationTitlePopupWindow;
import com.synerel.fargao.project.appreciate.request.MusicAppreciationTitleTypeRequestPlate;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.R;

public class MusicAppreciationTitleFragment extends TCFragment implements CompoundButton.OnCheckedChangeListener, PopupWindow.OnDismissListener {
    /**
     * Single popup reused by all three tabs; it is created in init, so it stays null until
     * onActivityCreated has run.
     */
    public MusicAppreciationTitlePopupWindow mTitlePopupWindow;
    @BindView(R.id.checkbox_works)
    CheckBox mCheckboxWorks;
    @BindView(R.id.checkbox_time)
    CheckBox mCheckboxTime;
    @BindView(R.id.checkbox_sort)
    CheckBox mCheckboxSort;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.frame_background_view)
    FrameLayout mFrameBackgroundView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_appreciation_list_title_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init(){
        // The fragment registers as the popup's dismiss listener, so a popup closed from outside
        // this class also clears the boxes and hides the background.
        mTitlePopupWindow = new MusicAppreciationTitlePopupWindow(getActivity());
        mTitlePopupWindow.setOnDismissListener(this);
        mCheckboxWorks.setOnCheckedChangeListener(this);
        mCheckboxTime.setOnCheckedChangeListener(this);
        mCheckboxSort.setOnCheckedChangeListener(this);
    }

    public void refreshTitle(MusicAppreciationRequestEvent event) {
        // TYPE_ID is the works type, PERIOD_ID the time type; anything else goes to the sort title
        switch (event.getTypeId()) {
            case MusicAppreciationTitleTypeRequestPlate.TYPE_ID:
                mCheckboxWorks.setText(event.getName());
                break;
            case MusicAppreciationTitleTypeRequestPlate.PERIOD_ID:
                mCheckboxTime.setText(event.getName());
                break;
            default:
                mCheckboxSort.setText(event.getName());
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Clearing all three and then re-checking the tapped one leaves at most that box checked;
        // because every box carries this listener, each setChecked that changes a box's state
        // calls this method again for that box.
        setChecked(false);
        buttonView.setChecked(true);
        if (buttonView == mCheckboxWorks) {
            if (isChecked) {
                MusicAppreciationTitleTypeRequestPlate.CURRENT_ID = MusicAppreciationTitleTypeRequestPlate.TYPE_ID;

                mTitlePopupWindow.showPopupWindowToViewBelow(mLlTitle);
            }
        } else if (buttonView == mCheckboxTime) {
            if (isChecked) {
                MusicAppreciationTitleTypeRequestPlate.CURRENT_ID = MusicAppreciationTitleTypeRequestPlate.PERIOD_ID;

                mTitlePopupWindow.showPopupWindowToViewBelow(mLlTitle);
            }
        } else if (buttonView == mCheckboxSort) {
            if (isChecked) {
                // SORT_ID matches neither TYPE_ID nor PERIOD_ID, so refreshTitle routes it to the sort
                // title through its default branch.
                MusicAppreciationTitleTypeRequestPlate.CURRENT_ID = MusicAppreciationTitleTypeRequestPlate.SORT_ID;

                mTitlePopupWindow.showPopupWindowToViewBelow(mLlTitle);
            }
        }

        // An uncheck closes the popup and, through onDismiss, clears every box and hides the
        // background frame.
        if (!isChecked) {
            onDismissPopupWindow();
        }
    }

    private void setChecked(boolean isChecked) {
        mCheckboxWorks.setChecked(isChecked);
        mCheckboxTime.setChecked(isChecked);
        mCheckboxSort.setChecked(isChecked);
    }

    @Override
    public void onDismiss() {
        // Called both as the popup's dismiss listener and directly from onDismissPopupWindow.
        setChecked(false);
        mFrameBackgroundView.setVisibility(View.GONE);
    }

    @OnClick(R.id.frame_background_view)
    public void onClick() {
        onDismissPopupWindow();
    }

    /**
     * Dismisses the popup, then calls onDismiss itself so the boxes and background reset within
     * the same call.
     */
    private void onDismissPopupWindow(){
        mTitlePopupWindow.dismiss();
        onDismiss();
    }
}

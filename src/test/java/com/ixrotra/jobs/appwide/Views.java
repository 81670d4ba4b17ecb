package com.ixrotra.jobs.appwide;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.popupwindow.HomePopupWindow;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Finding what the user sees: a view by its text, a popup on screen by its title. */
final class Views {
    private Views() {
    }

    /** The popups on screen. */
    static List<HomePopupWindow> shownPopups() {
        List<HomePopupWindow> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof HomePopupWindow && d.isShowing()) {
                out.add((HomePopupWindow) d);
            }
        }
        return out;
    }

    /** The popup on screen with this title, or null. */
    static HomePopupWindow shownPopup(String title) {
        for (HomePopupWindow p : shownPopups()) {
            if (title.equals(((TextView) p.findViewById(R.id.tv_title)).getText().toString())) {
                return p;
            }
        }
        return null;
    }
}

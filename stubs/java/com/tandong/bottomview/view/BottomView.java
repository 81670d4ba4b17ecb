// A small replacement for BottomView (com.tandong.bottomview), written for this project from its
// callers; no registry serves the library.
package com.tandong.bottomview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A sheet that rises from the bottom of the screen, full width, holding one layout. The layout is
 * inflated at once, so its views can be filled in before the sheet shows.
 */
public class BottomView {

    private final Dialog mDialog;
    private final View mView;
    private int mAnimation;

    public BottomView(Context context, int theme, int resource) {
        mDialog = new Dialog(context, theme);
        mView = LayoutInflater.from(context).inflate(resource, null);
        mDialog.setContentView(mView);
    }

    /** The window animation style used when the sheet shows and hides. */
    public void setAnimation(int animation) {
        mAnimation = animation;
    }

    public View getView() {
        return mView;
    }

    public void showBottomView(boolean canceledOnTouchOutside) {
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mAnimation != 0) {
            window.setWindowAnimations(mAnimation);
        }
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.show();
    }

    public void dismissBottomView() {
        mDialog.dismiss();
    }
}

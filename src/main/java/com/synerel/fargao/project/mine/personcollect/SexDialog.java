/*
 * Shows a centered, wrap-content dialog with three buttons and passes each press to one
 * OnButtonClickListener: btn_camera calls share, btn_gallery calls deleteSingle and btn_cancel
 * calls deleteMore. Touching outside the dialog dismisses it. Pressing a button does not close it
 * here, so the listener has to cancel it.
 */
package com.synerel.fargao.project.mine.personcollect;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ixrotra.R;

public class SexDialog extends Dialog implements View.OnClickListener {

    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public SexDialog(Context context) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.layout_select_sex);

        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        View btnCamera = findViewById(R.id.btn_camera);
        btnCamera.setOnClickListener(this);

        View btnGallery = findViewById(R.id.btn_gallery);
        btnGallery.setOnClickListener(this);

        View btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The listener is used with no null check, so setOnButtonClickListener must be called
        // before the dialog is shown and a button is pressed.
        switch (v.getId()) {
            case R.id.btn_camera:
                onButtonClickListener.share();
                break;
            case R.id.btn_gallery:
                onButtonClickListener.deleteSingle();
                break;
            case R.id.btn_cancel:
                onButtonClickListener.deleteMore();
                break;
        }

    }

    public interface OnButtonClickListener {
        void share();
        void deleteSingle();
        void deleteMore();
    }
}

/*
 * Dialog pinned to the bottom of the screen, full width and wrapping its content's height, using
 * layout_toast. A tap outside cancels it. Tapping tv_use_red_packet calls the listener's
 * lookPersonCollectList and then dismisses.
 */
package com.synerel.fargao.project.information.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixrotra.R;

public class ToastDialog extends Dialog implements View.OnClickListener {


    private OnButtonClickListener onButtonClickListener;

    /**
     * Must be set before the button is tapped, since onClick calls it without a null check.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public ToastDialog(@NonNull Context context) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.layout_toast);
        Window window = getWindow();
        // Done after setContentView so the window layout applies to the inflated content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_use_red_packet).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The switch has only one case, so clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.tv_use_red_packet:
                onButtonClickListener.lookPersonCollectList();
                dismiss();
                break;
        }

    }

    public interface OnButtonClickListener {
        void lookPersonCollectList();
    }

}

/*
 * Shows a fixed daily-task layout in a title-less, transparent dialog that only its close icon can
 * dismiss. Every constructor routes through init, and the generated binding class wires the icon
 * to onClick.
 */
package com.synerel.fargao.project.mine.dailytask.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotra.R;

public class DailyTaskHomeDialog extends Dialog {

    public DailyTaskHomeDialog(Context context) {
        super(context);
        init();
    }

    public DailyTaskHomeDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected DailyTaskHomeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    /**
     * requestWindowFeature must run before setContentView, since Android rejects it once content
     * is set; ButterKnife.bind fills ivCancel from the inflated view before it is attached.
     */
    private void init() {
        View view = getLayoutInflater().inflate(R.layout.dialog_daily_task_home_layout, null);
        ButterKnife.bind(this, view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉弹出框的默认标题
        setContentView(view);//替换Dialog的内容
        // With cancelable false, the back key and taps outside do not close the dialog.
        setCancelable(false);
    }

    @OnClick(R.id.iv_cancel)
    public void onClick() {
        // The guard skips dismiss when the dialog is already hidden.
        if (isShowing()) {
            dismiss();
        }
    }
}

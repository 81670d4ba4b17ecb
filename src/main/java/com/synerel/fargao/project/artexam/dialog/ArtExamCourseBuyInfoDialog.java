/*
 * Centred, full-width purchase prompt for an art-exam course. The constructor sets up the window,
 * writes the price line and points the three image buttons at onClick. The dialog never closes
 * itself when a button is pressed, so the listener must dismiss it. setOnButtonClickListener must
 * be called before the user can tap, since onClick calls the listener without a null check.
 */
package com.synerel.fargao.project.artexam.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ixrotra.R;

/**
 * 艺考课程购买弹框: shows the course price with pay, cancel and close buttons; every button only
 * forwards to the OnButtonClickListener.
 */
public class ArtExamCourseBuyInfoDialog extends Dialog implements View.OnClickListener {

    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public ArtExamCourseBuyInfoDialog(Context context, String price) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.layout_dialog_art_exam_course_buy);
        Window window = getWindow();
        // Set after setContentView so the window fills the screen width while its height follows
        // the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // A tap outside cancels the dialog without calling either listener method.
        setCanceledOnTouchOutside(true);

        ((TextView) findViewById(R.id.tv_price)).setText("仅需" + price + "元");

        findViewById(R.id.iv_pay).setOnClickListener(this);
        findViewById(R.id.iv_cancel).setOnClickListener(this);
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pay:
                // Needs a listener already set; with none, this line and close() below fail.
                onButtonClickListener.coursePay();
                break;
            case R.id.iv_cancel:
            case R.id.iv_dialog_close:
                onButtonClickListener.close();
                break;
        }
    }

    public interface OnButtonClickListener {
        void close();

        void coursePay();
    }
}

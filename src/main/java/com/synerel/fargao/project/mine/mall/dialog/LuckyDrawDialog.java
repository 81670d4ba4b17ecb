/*
 * Dialog that shows a single number. Every constructor runs initView, which makes the window
 * background transparent, inflates dialog_lucky_draw_layout, binds tvNumber from it and installs
 * it as the dialog's view. Callers then use setNumberText to fill the text.
 */
package com.synerel.fargao.project.mine.mall.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrotra.R;

/**
 * 抽奖号码显示Dialog
 */
public class LuckyDrawDialog extends AlertDialog {

    @BindView(R.id.tv_number)
    TextView tvNumber;

    public LuckyDrawDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    protected LuckyDrawDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected LuckyDrawDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    private void initView() {
        //窗口背景透明
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated with no parent because AlertDialog attaches the view itself through setView.
        View view = getLayoutInflater().inflate(R.layout.dialog_lucky_draw_layout, null);
        // Binds against the inflated view rather than the dialog, since the dialog has no content
        // view yet.
        ButterKnife.bind(this, view);
        setView(view);
    }

    /**
     * 填充号码
     */
    public void setNumberText(String number) {
        // tvNumber is bound by this point, because each constructor calls initView.
        tvNumber.setText(number);
    }
}

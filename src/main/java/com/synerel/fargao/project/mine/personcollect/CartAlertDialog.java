/*
 * Builds a two-button confirm dialog from the dialog_cart_alert layout with the sexDialog style.
 * builder must run before anything else, because it sets the content view and looks up the four
 * views that every other setter writes to. Calling a setter before builder would dereference a
 * null field. The title and message rows stay hidden until their setter runs, and every setter
 * returns this for chaining.
 */
package com.synerel.fargao.project.mine.personcollect;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrotra.R;

/**
 * 确认对话框：标题、提示文字与“确定”“取消”两个按钮。
 * 用法 new CartAlertDialog(context).builder().setMsg(..).setPositiveButton(..).setNegativeButton(..)，再 show()；
 * 点任一按钮先关闭对话框，再调用该按钮的监听。
 */
public class CartAlertDialog extends Dialog {

    private TextView mTvTitle;
    private TextView mTvMsg;
    private TextView mBtnPositive;
    private TextView mBtnNegative;

    public CartAlertDialog(Context context) {
        super(context, R.style.sexDialog);
    }

    /**
     * Also resets title and message to hidden, so calling builder again clears any earlier
     * setTitle or setMsg visibility.
     */
    public CartAlertDialog builder() {
        setContentView(R.layout.dialog_cart_alert);
        mTvTitle = (TextView) findViewById(R.id.tv_cart_alert_title);
        mTvMsg = (TextView) findViewById(R.id.tv_cart_alert_msg);
        mBtnPositive = (TextView) findViewById(R.id.btn_cart_alert_positive);
        mBtnNegative = (TextView) findViewById(R.id.btn_cart_alert_negative);
        // 没有设置标题或文字时不显示该行
        mTvTitle.setVisibility(View.GONE);
        mTvMsg.setVisibility(View.GONE);
        return this;
    }

    public CartAlertDialog setTitle(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public CartAlertDialog setMsg(String msg) {
        mTvMsg.setText(msg);
        mTvMsg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * If a button's setter is never called, that button keeps its layout text, and this class
     * attaches no click handler to it.
     */
    public CartAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(mBtnPositive, text, listener);
        return this;
    }

    public CartAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(mBtnNegative, text, listener);
        return this;
    }

    /**
     * Wraps the caller's listener instead of setting it directly, so the dialog closes even when
     * listener is null. The wrapper passes the clicked button view through to the listener.
     */
    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means a listener that opens another dialog does
                // so after this one has been closed.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}

/*
 * Base for one-button notice dialogs: the constructor writes the two given strings into the
 * layout's text views and wires the confirm view to dismiss.
 */
package com.ixrotra.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.popupwindow.enums.TCustomDialog;

/**
 * VIP提示弹框基类：标题、说明和"知道了"按钮, 点按钮关闭。
 */
abstract class VIPMessageDialog extends TCustomDialog {

    /**
     * mContentView must already be inflated once super returns, because the three lookups below
     * use it at once.
     */
    VIPMessageDialog(Context context, String title, String content) {
        super(context);
        ((TextView) mContentView.findViewById(R.id.tv_title)).setText(title);
        ((TextView) mContentView.findViewById(R.id.tv_content)).setText(content);
        mContentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_vip_message_layout;
    }
}

/*
 * Dialog with a title, a content string, one action button and a cancel button. The page sets the
 * three texts before showing it. Both buttons close the dialog, and the action button either opens
 * the dialer with the content as the number or copies the content, depending on the button's text.
 */
package com.synerel.fargao.project.mine.user.userinfo.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.synerel.fargao.project.wegit.util.TextUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;

/**
 * 关于我们页的客服电话 / 官方微信对话框。标题、内容、按钮文字每次显示前由页面设置；
 * 按钮为“呼叫”时拨打内容里的号码，否则把内容复制到剪贴板。
 */
public class AboutUsDialog extends Dialog implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvButton;

    public AboutUsDialog(Context context) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.dialog_about_us);
        mTvTitle = (TextView) findViewById(R.id.tv_about_us_dialog_title);
        mTvContent = (TextView) findViewById(R.id.tv_about_us_dialog_content);
        mTvButton = (TextView) findViewById(R.id.tv_about_us_dialog_button);
        mTvButton.setOnClickListener(this);
        findViewById(R.id.tv_about_us_dialog_cancel).setOnClickListener(this);
    }

    public void setTvTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTvContent(String content) {
        mTvContent.setText(content);
    }

    public void setTvButton(String button) {
        mTvButton.setText(button);
    }

    @Override
    public void onClick(View v) {
        // dismiss runs before the id check, so cancel and the action button both close the dialog.
        dismiss();
        if (v.getId() != R.id.tv_about_us_dialog_button) {
            return;
        }
        String content = mTvContent.getText().toString();
        // The action is chosen from the visible button text, so any label other than exactly 呼叫
        // copies instead.
        if ("呼叫".equals(mTvButton.getText().toString())) {
            try {
                // ACTION_DIAL only fills in the dialer and needs no call permission; on a device
                // without a dialer the exception becomes a toast.
                getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + content)));
            } catch (ActivityNotFoundException e) {
                ToastUtil.show(getContext(), "无法拨打电话");
            }
        } else {
            TextUtil.copyText(getContext(), content);
            ToastUtil.show(getContext(), "已复制到剪贴板");
        }
    }
}

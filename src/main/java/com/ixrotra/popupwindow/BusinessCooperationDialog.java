/*
 * Shows a contact dialog with three clickable views: one closes it, one copies a stored WeChat
 * number to the clipboard, and one opens a call dialog for a stored phone number. The layout id
 * comes from getLayoutResId. init binds the annotated fields and the onClick handler against
 * mContentView after the parent's init has run.
 */
package com.ixrotra.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.synerel.fargao.project.wegit.util.AppUtil;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.synerel.fargao.project.wegit.util.TextUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.popupwindow.enums.TCustomDialog;

public class BusinessCooperationDialog extends TCustomDialog {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_lift_btn)
    TextView tvLiftBtn;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;

    public BusinessCooperationDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // super.init() runs before binding, so whatever the parent has placed in mContentView is
        // ready when ButterKnife looks up the ids.
        super.init();
        ButterKnife.bind(this, mContentView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_business_cooperation_layout;
    }

    @OnClick({R.id.iv_cancel, R.id.tv_lift_btn, R.id.tv_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_lift_btn:
                //点击复制到剪贴板
                String weChatNumber = SharedPreferenceUtil.getString("we_chat_number");
                // A missing or empty stored number shows an error toast and returns without
                // copying. Neither this branch nor the success path dismisses the dialog.
                if (Strings.isNullOrEmpty(weChatNumber)) {
                    ToastUtil.show(getContext(), "号码异常, 请联系工作人员.");
                    return;
                }
                TextUtil.copyText(getContext(), weChatNumber);
                ToastUtil.show(getContext(), "已复制到剪贴板");
                break;
            case R.id.tv_right_btn:
                //点击按钮, 立即拨打电话
                String phoneNumber = SharedPreferenceUtil.getString("phone_number");
                // Same guard as the copy branch: without a stored phone number, no call dialog is
                // opened.
                if (Strings.isNullOrEmpty(phoneNumber)) {
                    ToastUtil.show(getContext(), "号码异常, 请联系工作人员.");
                    return;
                }
                AppUtil.openCallDialog(getContext(), phoneNumber);
                break;
            default:
                break;
        }
    }
}

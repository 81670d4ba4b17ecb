/*
 * Dialog built from its layout in the sexDialog style; its only wired control is the ok text,
 * which dismisses it.
 */
package com.synerel.fargao.project.mine.user.userinfo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixrotra.R;

/**
 * 交流学习：号码复制后的提示，告诉用户去 QQ / 微信里粘贴添加；点“知道了”关闭。
 */
public class StudyCommunicationDialog extends Dialog {

    public StudyCommunicationDialog(Context context) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.dialog_study_communication);
        findViewById(R.id.tv_study_communication_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

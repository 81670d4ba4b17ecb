/*
 * Download prompt built on TCustomDialog: getLayoutResId names the layout, init finds the content
 * text and two buttons in mContentView, and clicks are passed to a
 * VipDownloadDialogOnClickListener.
 */
package com.synerel.fargao.project.mine.user.userinfo.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrotra.R;
import com.ixrotra.popupwindow.enums.TCustomDialog;

/**
 * 非VIP用户下载曲谱前的提示：今日剩余的免费下载次数，"下载"用掉一次，"开通VIP"去购买。
 */
public class VipDownloadDialog extends TCustomDialog implements View.OnClickListener {

    public interface VipDownloadDialogOnClickListener {
        void onClickDownload(View v);

        void onClickOpenVip(View v);
    }

    private VipDownloadDialogOnClickListener mListener;
    private TextView tvContent;

    public VipDownloadDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        setCancelable(true);
        // tvContent is assigned only here, so setTvContent has to come after init has run.
        tvContent = (TextView) mContentView.findViewById(R.id.tv_vip_download_content);
        mContentView.findViewById(R.id.tv_vip_download_download).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_vip_download_open_vip).setOnClickListener(this);
    }

    /**
     * @param downCount 今日剩余的免费下载次数
     */
    public void setTvContent(Integer downCount) {
        // A null count is shown as 0; for example 3 yields 今日剩余免费下载次数：3次，开通VIP不限次数.
        tvContent.setText("今日剩余免费下载次数：" + (downCount == null ? 0 : downCount) + "次，开通VIP不限次数");
    }

    public void setVipDownloadDialogOnClickListener(VipDownloadDialogOnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_vip_download_download:
                // mListener is used without a null check, so set it before the dialog can be
                // clicked.
                mListener.onClickDownload(v);
                break;
            case R.id.tv_vip_download_open_vip:
                mListener.onClickOpenVip(v);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_vip_download;
    }
}

/*
 * Shows a version-update dialog screen built from the flag, versionCode and detail extras that
 * launch puts on the Intent, and asks the server for the download address at creation. The address
 * arrives later through callback and is kept in updateUrl. The OK button opens that address in a
 * viewer, or shows a toast while it is still empty. With flag 1 the screen cannot be dismissed:
 * cancel exits the app and back is ignored.
 */
package com.fenredex.gy.gy.version;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotra.R;
import com.fenredex.gy.gy.version.bean.VersionUpdateResponse;
import com.fenredex.gy.gy.wegit.util.AppExitHelper;
import com.fenredex.gy.gy.wegit.util.ToastUtil;
import com.synerel.fargao.project.wegit.ui.TCActivity;

import java.util.HashMap;

public class VersionUpdateActivity extends TCActivity {

    @BindView(R.id.umeng_update_id_ok)
    Button umengUpdateIdOk;
    @BindView(R.id.umeng_update_id_cancel)
    Button umengUpdateIdCancel;
    @BindView(R.id.umeng_update_content)
    TextView umengUpdateContent;

    private String versionCode;
    private String updateDetail;
    private String updateUrl;   //更新地址
    public int flag;    //是否强制更新 1:强制  0:弹框

    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(it);
    }

    public static void launch(Context context, int flag, String versionCode, String detail) {
        Intent intent = new Intent(context, VersionUpdateActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("versionCode", versionCode);
        intent.putExtra("detail", detail);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umeng_update_dialog);
        // Views must be bound before showUpdateInfo writes to umengUpdateContent.
        ButterKnife.bind(this);

        showUpdateInfo();
        requestUpdateUrl();
    }

    private void showUpdateInfo() {
        Intent intent = getIntent();
        this.versionCode = intent.getStringExtra("versionCode");
        this.updateDetail = intent.getStringExtra("detail");
        // A missing flag extra reads as 0, the dismissible case.
        this.flag = intent.getIntExtra("flag", 0);

        // The detail extra must be non-null, since formatDetail calls split on it.
        umengUpdateContent.setText(versionCode + "\n" + formatDetail(updateDetail));

    }

    @Override
    public void callback(Message msg) {
        super.callback(msg);

        // Only message 100 with a non-null obj is read, and that obj is cast to
        // VersionUpdateResponse; other messages go to the base class alone.
        if(msg.what == 100){
            Object obj = msg.obj;
            if(obj != null){
                saveUpdateUrl((VersionUpdateResponse)obj);
            }
        }


    }

    public void saveUpdateUrl(VersionUpdateResponse response) {
        this.updateUrl = response.getResult();
    }

    public void requestUpdateUrl() {
        HashMap<String, String> paramMap = new HashMap<>();
        // The key is the only parameter sent with the update-address query.
        String key = RequestKeyUtils.getKey((Context) this);
        paramMap.put("key", key);
        getRequestAdapter().queryUpdateUrl(paramMap);
    }


    @Override
    public String onPageName() {
        return "版本更新";
    }



    @OnClick({R.id.umeng_update_id_ok, R.id.umeng_update_id_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.umeng_update_id_ok:
                // Until the address reply has been stored, updateUrl is null and this branch shows
                // a toast instead of opening anything.
                if (TextUtils.isEmpty(updateUrl)) {
                    ToastUtil.show(this, "地址为空, 不能更新");
                } else {
                    openUrl(this, updateUrl);
                }
                break;
            case R.id.umeng_update_id_cancel:
                if (flag == 1) {
                    ToastUtil.show(this, "此版本需要更新才能使用");
                    AppExitHelper.exit();
                } else {
                    finish();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is honored only when flag is 0; any other value, including the forced 1, swallows
        // the press.
        if (flag == 0)
            super.onBackPressed();
    }

    /**
     * 显示时格式化detail信息
     */
    private String formatDetail(String str) {
        // split treats # as a pattern that matches only itself and drops trailing empty pieces.
        // For example, "fix A#fix B" yields fix A and fix B on two lines, and trim removes the
        // newline added after the last piece.
        String[] strs = str.split("#");
        StringBuilder sb = new StringBuilder();
        for (String s : strs) {
            sb.append(s).append("\n");
        }
        return sb.toString().trim();
    }

}

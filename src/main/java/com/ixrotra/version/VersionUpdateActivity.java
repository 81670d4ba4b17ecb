/*
 * Shows an update prompt with version text, fetches the APK download URL keyed by the Umeng
 * channel, downloads it through the system DownloadManager, and hands the finished file to the
 * installer. onCreate reads the intent extras and sends the URL request, whose reply arrives in
 * callback and fills mPath. It then registers a completion broadcast receiver and a content
 * observer on the downloads provider. OK starts one download at a time, guarded by isDownload, and
 * the receiver clears that flag and starts installation. A flag extra of 1 makes the update
 * mandatory: cancel exits every activity and back is ignored.
 */
package com.ixrotra.version;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.AppUtil;
import com.synerel.fargao.project.wegit.util.ExitUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.synerel.fargao.project.musicbase.util.FileUtil;
import com.ixrotra.version.bean.VersionUpdateResponse;

import java.io.File;
import java.util.HashMap;

public class VersionUpdateActivity extends TCActivity {

    @BindView(R.id.umeng_update_id_ok)
    Button umengUpdateIdOk;
    @BindView(R.id.umeng_update_id_cancel)
    Button umengUpdateIdCancel;
    /**
     * Id returned by enqueue; the receiver and queryDownloadStatus match and filter on it. It
     * stays 0 until the first download is enqueued.
     */
    private long myDownloadReference;
    /**
     * Assigned in registerContentObserver during onCreate; downLoad and both listeners depend on
     * that having run.
     */
    private DownloadManager mDownloadManager;
    /**
     * APK URL from the server reply; null until callback delivers it, and OK refuses to download
     * while it is empty.
     */
    private String mPath;

    @BindView(R.id.umeng_update_content)
    TextView umengUpdateContent;
    @BindView(R.id.umeng_update_frame)
    LinearLayout umengUpdateFrame;
    private String mVersionCode;
    private String mDetail;
    /**
     * Main-looper handler, so DownloadChangeObserver.onChange runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True from enqueue until the completion broadcast arrives; while set, OK shows a toast
     * instead of enqueuing a second download.
     */
    private boolean isDownload;
    /**
     * 1 marks a mandatory update; defaults to 0 when the extra is absent.
     */
    public int flag;

    public static void start2web(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * init reads these extras back under the same keys "flag", "versionCode" and "detail".
     */
    public static void start(Context context, int flag, String versionCode, String detail) {
        Intent intent = new Intent(context, VersionUpdateActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("versionCode", versionCode);
        intent.putExtra("detail", detail);
        context.startActivity(intent);
    }

    @Override
    public boolean isShowRandomPagePopupWindow() {
        return false;
    }

    @Override
    public String onPageName() {
        return "版本更新";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umeng_update_dialog);
        ButterKnife.bind(this);
        // init must follow ButterKnife.bind because it writes to the bound umengUpdateContent.
        // registerContentObserver sets mDownloadManager, which downLoad needs when OK is pressed.
        init();
        getData();
        registerContentObserver();

    }

    private void init() {
        Intent intent = getIntent();
        mVersionCode = intent.getStringExtra("versionCode");
        mDetail = intent.getStringExtra("detail");
        flag = intent.getIntExtra("flag", 0);
        // Example: versionCode "2.1" with detail "Fix A#Fix B" displays three lines: 2.1, Fix A,
        // Fix B.
        umengUpdateContent.setText(mVersionCode + "\n" + parseStr(mDetail));
    }

    @Override
    public void callback(Message msg) {
        super.callback(msg);
        // Only the update-path reply is handled. A null payload leaves mPath unset, so OK keeps
        // showing the address-error toast.
        if (msg.what == RequestAdapter.GET_UPDATE_PATH_BY_KEY) {
            if (msg.obj == null) return;
            refreshData((VersionUpdateResponse) msg.obj);
        }
    }

    public void refreshData(VersionUpdateResponse response) {
        mPath = response.getResult();
    }

    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        // The Umeng analytics channel is sent as "key"; the server's result string becomes mPath.
        map.put("key", UMengUtil.getChannel(this));
        getRequestAdapter().getUpdatePathByKey(map);
    }

    @OnClick({R.id.umeng_update_id_ok, R.id.umeng_update_id_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.umeng_update_id_ok:
                if (TextUtils.isEmpty(mPath)) {
                    ToastUtil.show(this, "地址错误, 请到应用市场更新最新包");
                } else {
                    if (isDownload) {
                        ToastUtil.show(mContext, getString(R.string.app_name)
                                + "正在下载, 请稍后");
                        return;
                    }
                    downLoad();

                }
                break;
            case R.id.umeng_update_id_cancel:
                // For a mandatory update, cancelling closes every activity through ExitUtil
                // instead of just this one.
                if (flag == 1) {
                    ToastUtil.show(this, "此版本需要更新才能使用");
                    ExitUtil.removeAllActivity();
                } else {
                    finish();
                }
                break;
        }
    }

    //下载apk
    private void downLoad() {
        Uri uri = Uri.parse(mPath);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(getString(R.string.app_name));
        request.setDescription(getString(R.string.app_name) + "开始下载");
        // Removes any APK left at the fixed path by an earlier run before enqueuing; on API 24+
        // the receiver later checks that same path.
        FileUtil.deleteFile(getDownLoadFile().getAbsolutePath());
        request.setDestinationUri(Uri.fromFile(new File(getDownloadPath() + File.separator,
                getDownloadFileName())));
        // On API 24 and up the file goes to the shared path that getDownLoadFile also builds.
        // Below that, the destination set above is replaced with the app's external Downloads
        // directory, and the receiver asks DownloadManager for the file's URI instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            request.setDestinationUri(Uri.fromFile(new File(getDownloadPath() + File.separator,
                    getDownloadFileName())));
        } else {
            request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, "ixrotra.apk");
        }


        // enqueue returns at once; completion is reported later through the receiver.
        myDownloadReference = mDownloadManager.enqueue(request);
        ToastUtil.show(mContext, getString(R.string.app_name) + "开始下载");
        isDownload = true;
    }


    /**
     * 查询下载信息
     **/
    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        // Only this download's row is read, and the cursor is closed whether or not a row was
        // found.
        query.setFilterById(myDownloadReference);
        Cursor c = mDownloadManager.query(query);
        if (c != null && c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));
            int total_bytes = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            int downloaded_bytes = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            String filename = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));
            Log.d("tag", filename + "\nDownloaded " + downloaded_bytes + " / " + total_bytes + ""
                    + "");

            // Paused and pending fall through to the running case, so each logs its own tag and
            // then STATUS_RUNNING before the break.
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    Log.v("tag", "STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                    Log.v("tag", "STATUS_PENDING");
                case DownloadManager.STATUS_RUNNING:
                    //正在下载，不做任何事情
                    Log.v("tag", "STATUS_RUNNING");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //完成
                    Log.v("tag", "下载完成");
                    break;
                case DownloadManager.STATUS_FAILED:
                    //清除已下载的内容
                    Log.v("tag", "STATUS_FAILED");
                    // Removing the failed download drops its DownloadManager record along with any
                    // partial file.
                    mDownloadManager.remove(myDownloadReference);
                    break;
            }
        }
        if (c != null) {
            c.close();
        }
    }


    /**
     * 注册下载广播, 内容观察者, 获取更新下载状态
     */
    IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
    /**
     * downloadApkId is -1 when the broadcast carries no id.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //检查下载状态
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // On API 24+ the fixed-path file is installed only when the broadcast's id matches
            // myDownloadReference; a different id only shows the missing-file toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (downloadApkId == myDownloadReference) {
                    if (getDownLoadFile().exists()) {
                        AppUtil.installApkFile(mContext, getDownLoadFile().getAbsolutePath());
                    } else {
                        ToastUtil.show(mContext, "下载文件不存在");
                    }
                } else {
                    ToastUtil.show(mContext, "下载文件不存在");
                }

            } else {
                // Below API 24 the broadcast's id is not consulted. The URI comes from
                // myDownloadReference and is null unless that download succeeded.
                Uri downloadFileUri = mDownloadManager.getUriForDownloadedFile(myDownloadReference);
                if (null != downloadFileUri) {
                    AppUtil.installApkFile(mContext, downloadFileUri.getPath());
                } else {
                    ToastUtil.show(mContext, "下载文件不存在");
                }
            }
            // Cleared on every broadcast, whatever the outcome, so OK can start a new download;
            // the status query then logs the result or removes a failed record.
            isDownload = false;
            queryDownloadStatus();
        }
    };
    private DownloadChangeObserver mContentObserver;

    /**
     * Re-queries status on every change under the downloads URI, so progress is logged while the
     * activity is alive.
     */
    class DownloadChangeObserver extends ContentObserver {
        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            queryDownloadStatus();
        }
    }

    private void registerContentObserver() {
        mDownloadManager = (DownloadManager)
                getSystemService(DOWNLOAD_SERVICE);
        registerReceiver(receiver, filter);
        mContentObserver = new DownloadChangeObserver(mHandler);
        // notifyForDescendants is true so that changes to individual download rows also trigger
        // onChange.
        getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"),
                true, mContentObserver);
    }

    private File getDownLoadFile() {
        String downLoadPath = getDownloadPath() + File.separator + getDownloadFileName();
        return new File(downLoadPath);
    }

    private String getDownloadPath() {
        // Example: if getStorageDirectoryPath returned /sdcard, the APK would land at
        // /sdcard/ixrotra/downloadApk/ixrotra.apk.
        return FileUtil.getStorageDirectoryPath() + File.separator
                + "ixrotra" + File.separator + "downloadApk";
    }

    /**
     * 下载文件名
     *
     * @return 下载文件名
     */
    private String getDownloadFileName() {
        return "ixrotra.apk";
    }

    @Override
    public void onBackPressed() {
        // For a mandatory update the back key is swallowed, so the prompt cannot be dismissed that
        // way.
        if (flag != 1) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both listeners were registered in onCreate; unregistering them here stops callbacks into
        // a destroyed activity.
        unregisterReceiver(receiver);
        getContentResolver().unregisterContentObserver(mContentObserver);

    }

    private String parseStr(String detail) {
        // Each '#'-separated part becomes its own line, and trim drops the final newline. Example:
        // "a#b#" splits into [a, b], since split discards trailing empty strings, and yields
        // "a\nb".
        String[] split = detail.split("#");
        StringBuilder builder = new StringBuilder();
        for (String str : split) {
            builder.append(str);
            builder.append("\n");
        }
        return builder.toString().trim();
    }
}

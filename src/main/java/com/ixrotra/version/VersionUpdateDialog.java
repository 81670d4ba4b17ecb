/*
 * Shows an update prompt with a version number and '#'-separated details, asks the server for the
 * download URL of the app's channel over OkHttp, and on confirmation queues the APK with the
 * system DownloadManager. The constructor registers a completion broadcast receiver and a content
 * observer on the downloads provider, and dismiss unregisters both, so the two must stay paired.
 * The receiver installs the finished file and clears isDownload, which blocks a second download
 * while one is queued. When flag is 1 the cancel button closes every activity through ExitUtil
 * instead of only dismissing.
 */
package com.ixrotra.version;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.util.AppUtil;
import com.synerel.fargao.project.wegit.util.ExitUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.synerel.fargao.project.musicbase.util.FileUtil;
import com.ixrotra.version.bean.VersionUpdateInfoBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 版本更新弹出框
 *         1.强制更新
 *         2.避免覆盖安装
 */

public class VersionUpdateDialog extends Dialog {
    @BindView(R.id.umeng_update_id_ok)
    Button umengUpdateIdOk;
    @BindView(R.id.umeng_update_id_cancel)
    Button umengUpdateIdCancel;
    @BindView(R.id.umeng_update_content)
    TextView umengUpdateContent;
    @BindView(R.id.umeng_update_frame)
    LinearLayout umengUpdateFrame;

    /**
     * Stays null until the server answers with error code "0"; until then the OK button only shows
     * an address-error toast.
     */
    private String mPath; //软件更新下载路径
    private Context mContext;
    private String mVersionCode;   //软件版本号
    private String mDetail; //升级详情
    /**
     * Read by onClick: 1 turns the cancel button into an app exit, any other value just dismisses.
     */
    public int flag; //是否强制更新,0不强制，1强制
    //系统下载类
    private DownloadManager mDownloadManager;
    //下载管理Id
    private long myDownloadReference;
    /**
     * Main-looper handler, so the content observer's onChange and the status query run on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set after enqueue and cleared by the completion broadcast; while true, OK only shows a
     * "downloading" toast.
     */
    private boolean isDownload; //是否正在下载
    private DownloadChangeObserver mContentObserver;
    /**
     * Bound to the looper of the thread that builds the dialog; the network response is parsed on
     * it.
     */
    private Handler handler = new Handler();
    /**
     * Only download-complete broadcasts reach the receiver; it is registered in
     * registerContentObserver.
     */
    IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //收到广播
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // On API 24 and above the broadcast id must match myDownloadReference and the file
            // must exist at the fixed path; below 24 DownloadManager is asked for the local URI of
            // myDownloadReference and its path is installed.
            if (Build.VERSION.SDK_INT >= 24) {
                if (id == myDownloadReference && getDownLoadFile().exists()) {
                    AppUtil.installApkFile(mContext, getDownLoadFile().getAbsolutePath());
                } else {
                    ToastUtil.show(mContext,"下载文件不存在");
                }
            } else {
                Uri uri = mDownloadManager.getUriForDownloadedFile(myDownloadReference);
                if (uri != null) {
                    AppUtil.installApkFile(mContext, uri.getPath());
                } else {
                    ToastUtil.show(mContext,"下载文件不存在");
                }
            }
            // Reset runs on every outcome so OK can start a new download, and the follow-up query
            // lets a failed entry be removed.
            isDownload = false;
            queryDownloadStatus();
        }
    };

    //获取版本更新信息
    public VersionUpdateDialog(Context context, String versionCode, String detail, int flag) {
        super(context, R.style.sexDialog);
        // Views are bound right after the layout is set, so the annotated fields are usable from
        // here on.
        setContentView(R.layout.umeng_update_dialog);
        ButterKnife.bind(this);
        Window win = getWindow();
        // Full width, content height, centered.
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        win.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        mContext = context;
        mVersionCode = versionCode;
        mDetail = detail;
        this.flag = flag;

        // Example: version "2.1" with detail "Fixes#Speed" shows three lines: 2.1, Fixes, Speed.
        umengUpdateContent.setText(mVersionCode + "\n" + parseStr(mDetail));
        //获取下载地址
        OkHttpUtils
                .post()
                .url(Constants.USING_LIBRARY + Constants.VERSION_UPDATE)
                .addParams("key", UMengUtil.getChannel(mContext))
                .build()
                .execute(new Callback<String>() {
                    // Returns the raw body text, which onResponse then receives.
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        String success_string = response.body().string();
                        return success_string;
                    }

                    // On a network failure nothing is set, so mPath stays null and OK reports an
                    // address error.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Call call, final String response) {
                        // Parsing and any toast run on the thread that owns handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initRecycleView(mContext, response);
                            }
                        });
                    }
                });

        // Registration happens here, in the constructor; dismiss is where it is undone.
        registerContentObserver();
    }

    /**
     * Parses the response as VersionUpdateInfoBean; error code "0" means result holds the download
     * URL, any other code shows a slow-network toast and leaves mPath unchanged.
     */
    private void initRecycleView(Context mContext, String jsonData) {
        VersionUpdateInfoBean bean = JsonUtil.jsonToBean(jsonData, VersionUpdateInfoBean.class);
        if (bean.getErrorCode().equals("0")) {
            mPath = bean.getResult();
        } else {
            Toast.makeText(mContext, "目前您的网速过慢...请再试一次！", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.umeng_update_id_ok, R.id.umeng_update_id_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.umeng_update_id_ok:
                // The URL check comes before the in-progress check, so an empty address is
                // reported even during a download.
                if (TextUtils.isEmpty(mPath)) {
                    ToastUtil.show(mContext, "地址错误, 请到应用市场更新最新包");
                    return;
                }
                if (isDownload) {
                    ToastUtil.show(mContext, mContext.getString(R.string.app_name) + "正在下载, 请稍后");
                    return;
                }
                downLoad();
                break;
            case R.id.umeng_update_id_cancel:
                // A forced update cannot be skipped: cancelling closes all activities instead of
                // returning to the app.
                if (flag == 1) {
                    ToastUtil.show(mContext, "此版本需要更新才能使用");
                    ExitUtil.removeAllActivity();
                } else {
                    dismiss();
                }
                break;
        }
    }

    /**
     * 下载安装文件
     */
    private void downLoad() {
        Uri resource = Uri.parse(mPath);
        //创建请求
        DownloadManager.Request request = new DownloadManager.Request(resource);
        //设置通知栏标题
        request.setTitle(mContext.getString(R.string.app_name));
        request.setDescription(mContext.getString(R.string.app_name) + "开始下载");
        // Deleting the old file first makes the receiver's existence check on API 24+ reflect only
        // the new download.
        FileUtil.deleteFile(getDownLoadFile().getAbsolutePath());
        request.setDestinationUri(Uri.fromFile(new File(getDownloadPath() + File.separator, getDownloadFileName())));
        // API 24+ writes to getDownloadPath()/ixrotra.apk, the file the receiver checks; older
        // versions write to the app's external Downloads directory, found later through
        // getUriForDownloadedFile.
        if (Build.VERSION.SDK_INT >= 24) {
            //7.0以上保存到指定目录
            request.setDestinationUri(Uri.fromFile(new File(getDownloadPath() + File.separator, getDownloadFileName())));
        } else {
            //7.0以下保存到ext私有目录
            request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, "ixrotra.apk");
        }
        // The returned id identifies this download for the receiver and for queryDownloadStatus.
        myDownloadReference = mDownloadManager.enqueue(request);
        ToastUtil.show(mContext, mContext.getString(R.string.app_name) + "开始下载");
        isDownload = true;

    }

    /**
     * 获取下载状态
     */
    private void queryDownloadStatus() {
        // Looks up only myDownloadReference; called after each completion broadcast and on every
        // downloads-provider change.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(myDownloadReference);
        Cursor c = mDownloadManager.query(query);
        if (c != null && c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int reasonIdx = c.getColumnIndex(DownloadManager.COLUMN_REASON);
            int titleIdx = c.getColumnIndex(DownloadManager.COLUMN_TITLE);
            int fileSizeIdx =
                    c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int bytesDLIdx =
                    c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            String title = c.getString(titleIdx);
            int fileSize = c.getInt(fileSizeIdx);
            int bytesDL = c.getInt(bytesDLIdx);
            c.getInt(reasonIdx);
            Log.d("tag", title + "\n" + "Downloaded " + bytesDL + " / " + fileSize);


            // Paused and pending reach the running case's break, so all three only log.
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
                    //清除已下载的内容，重新下载
                    Log.v("tag", "STATUS_FAILED");
                    // Removes the failed entry from DownloadManager along with any partial file.
                    mDownloadManager.remove(myDownloadReference);
                    break;
            }
        }
        // Closed outside the moveToFirst branch so an empty cursor is still released.
        if (c != null) {
            c.close();
        }
    }

    //监听DownloadManager服务下载状态
    private void registerContentObserver() {
        // mDownloadManager is first set here, so downLoad and queryDownloadStatus depend on the
        // constructor having run this.
        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        mContext.registerReceiver(receiver, filter);
        mContentObserver = new DownloadChangeObserver(mHandler);
        // true means changes to any entry under my_downloads, not just the root URI, trigger
        // onChange.
        mContext.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, mContentObserver);

    }

    /**
     * Same fixed path used as the API 24+ destination and for the receiver's existence check.
     */
    private File getDownLoadFile() {
        String path = getDownloadPath() + File.separator + getDownloadFileName();
        return new File(path);
    }

    /**
     * Turns each change in the downloads provider into a status query, run through the handler
     * passed in.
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

    private String getDownloadPath() {
        // Directory under shared storage; combined with getDownloadFileName it gives the full APK
        // path.
        return FileUtil.getStorageDirectoryPath() + File.separator + "ixrotra" + File.separator + "downloadApk";
    }

    private String getDownloadFileName() {
        return "ixrotra.apk";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void dismiss() {
        // Undoes both registrations made by registerContentObserver.
        super.dismiss();
        mContext.unregisterReceiver(receiver);
        mContext.getContentResolver().unregisterContentObserver(mContentObserver);
    }

    /**
     * 过滤特殊符号，将#替换为换行
     *
     * @param text 升级详情
     */
    private String parseStr(String text) {
        // split drops trailing empty strings, so "a#b#" yields two parts; each gets a newline and
        // trim removes the last, giving "a\nb".
        String[] text1 = text.split("#");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < text1.length; ++i) {
            stringBuilder.append(text1[i]);
            stringBuilder.append("\n");
        }
        return stringBuilder.toString().trim();
    }
}

/*
 * Plays a video from the URL in the "url" extra and asks before using mobile data. start builds
 * the launching Intent. onCreate binds the views with ButterKnife, reads the URL and prepares a
 * confirmation dialog. onStart checks connectivity and then plays at once (on Wi-Fi, or when
 * App.allowDataPlayVideo is already true), asks through the dialog on a mobile network, or shows a
 * toast. Confirming the dialog sets App.allowDataPlayVideo, so later starts skip the question for
 * as long as that flag stays true.
 */
package com.ixrotra.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.musicbase.activity.BaseScreenOrientationActivity;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.LoadingSpeed;
import com.ixrotra.utils.MyVideoView;

public class VideoActivity extends BaseScreenOrientationActivity {

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.vitamio_video_cache)
    MyVideoView vitamioVideoCache;
    @BindView(R.id.relativeLayout_VideoActivity)
    FrameLayout relativeLayoutVideoActivity;

    private LoadingSpeed mLoadSpeed;

    private String urls;

    /**
     * Callers should open this screen through start, so that the URL lands under the "url" key
     * that onCreate reads.
     */
    public static void start(Context mContext, String video_url) {
        Intent intent = new Intent(mContext, VideoActivity.class);
        intent.putExtra("url", video_url);
        mContext.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
         urls = getIntent().getStringExtra("url");
        // The dialog has to exist before onStart can call dialog.show(), which is why it is built
        // here rather than on demand.
        initDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // No connection gives a toast. If the allow flag is set, the video plays. GetNetype 1
        // (Wi-Fi) plays, 2 or 3 (mobile) shows the dialog, and -1 (any other network type) gives a
        // toast. Because onStart runs on every return to the foreground, the checks and
        // playVideoCache repeat each time.
        if (isNetworkConnected()) {
            if (App.allowDataPlayVideo) {
                playVideoCache(urls);
            }else{
                if (1 == GetNetype()) {
                    playVideoCache(urls);
                } else if (2 == GetNetype() || 3 == GetNetype()) {
                    dialog.show();
                } else {
                    Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        }else{
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * An empty or null path stops here with a toast. Otherwise the controller is linked both ways
     * to the video view, and the progress bar stays visible until the onPrepared callback hides
     * it.
     */
    private void playVideoCache(String path) {
        //内容缓存播放
        if (TextUtils.isEmpty(path)) {
            ToastUtil.show(this, "url地址为空");
            return;
        }
        MediaController mediaController = new MediaController(this);
        vitamioVideoCache.setVideoURI(Uri.parse(path));
        vitamioVideoCache.setMediaController(mediaController);
        mediaController.setMediaPlayer(vitamioVideoCache);
        vitamioVideoCache.requestFocus();
        vitamioVideoCache.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer arg0) {
                progress.setVisibility(View.GONE);

                relativeLayoutVideoActivity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        });
        vitamioVideoCache.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtil.show(VideoActivity.this, "播放错误");
                // Under the MediaPlayer.OnErrorListener contract, returning true marks the error
                // as handled after the toast.
                return true;
            }
        });
        vitamioVideoCache.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
        vitamioVideoCache.start();
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("视频播放");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("视频播放");
        MobclickAgent.onPause(this);
    }

    /**
     * A null active network counts as disconnected; otherwise the result is the network's
     * isAvailable flag.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isAvailable();
        }
        return false;
    }
    private void initDialog() {

        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
        localBuilder.setMessage("当前处于移动网络，是否确认播放");
        localBuilder.setTitle("提示");
        localBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag is set before playing, so later onStart calls play directly without
                // showing this dialog again.
                App.allowDataPlayVideo = true;
                playVideoCache(urls);
            }
        });
        localBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog = localBuilder.create();
    }

    private AlertDialog dialog;

    /**
     * 获取当前手机连接的网络类型
     */
    public int GetNetype() {
        // The result is -1 when there is no active network or the type is neither mobile nor
        // Wi-Fi, and 1 for Wi-Fi. Mobile gives 3 when the extra info, lower-cased, equals "cmnet",
        // and 2 otherwise. onStart treats 2 and 3 the same way.
        int netType = -1;

        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            if (extraInfo != null && extraInfo.toLowerCase().equals("cmnet")) {
                netType = 3;
            } else {
                netType = 2;
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        }
        return netType;
    }

    /**
     * The binding class attaches this method to the iv_back click, so it needs no listener in
     * onCreate.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

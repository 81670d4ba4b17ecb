/*
 * Plays one accompaniment track with scrolling lyrics. onActivityCreated binds PlayerService,
 * reads the bean and load mode from the arguments, saves the bean locally if its id is new, sets
 * the title and checks storage permission. Once permission is granted, init builds local .lrc and
 * .mp3 paths. Sing mode downloads missing files at once. Normal mode uses cached files and starts
 * downloads on the first play tap. Playback can start from downloadComplete or from the service
 * connection, whichever comes last. A Handler reruns mProgressCallback every second to move the
 * seek bar, time text and lyrics. modeIndex decides whether the track repeats when it ends.
 */
package com.synerel.fargao.project.accompaniment.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerel.fargao.project.accompaniment.ormlite.LiteOrmUtils;
import com.synerel.fargao.project.accompaniment.service.PlayerService;
import com.synerel.fargao.project.accompaniment.utils.DownloadFileAsync;
import com.synerel.fargao.project.accompaniment.utils.LyricUtils;
import com.synerel.fargao.project.accompaniment.utils.TimeUtils;
import com.synerel.fargao.project.accompaniment.wegit.LyricView;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.LogUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.bean.PianoAccMusicListBean;
import com.ixrotra.utils.permission.PermissionManager;
import com.ixrotra.utils.share.UMShare;

import java.io.File;

/**
 * 音乐播放页面
 */
public class MusicPlayerFragment extends TCFragment implements DownloadFileAsync.DownLoadCallback {

    /**
     * Argument and intent key shared with the host activity.
     */
    public static final String LOAD_MODE = "loadMode";

    public static final String SING_LOAD_MODE = "sing"; // 唱歌模式
    public static final String NORMAL_LOAD_MODE = "normal"; // 正常模式

    @BindView(R.id.ll_bottom_music_view)
    LinearLayout llBottomMusicView;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;

    @BindView(R.id.progress_top)
    ProgressBar progressTop;
    @BindView(R.id.text_view_progress)
    TextView textViewProgress;
    @BindView(R.id.seek_bar)
    AppCompatSeekBar seekBarProgress;
    @BindView(R.id.text_view_duration)
    TextView textViewDuration;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_play_mode)
    ImageView ivPlayMode;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.lrc_new_view)
    LyricView lyricView;  // 歌词视图
    @BindView(R.id.tv_lyric_loading)
    TextView tvLyricLoading;

    private Handler mHandler = new Handler();

    /**
     * 0 restarts the track when it ends and 1 pauses it. onMusicPlayMode toggles between the two.
     */
    private int modeIndex = 0;

    /**
     * Stays null until onServiceConnected runs. Most playback methods dereference it without a
     * check.
     */
    private PlayerService mPlayerService;

    /**
     * Both paths stay null until init runs after storage permission is granted. onMusicPlay relies
     * on that to ignore taps.
     */
    private String lrcDir; // 歌词文件地址
    private String mp3Dir; // 音乐文件地址

    /**
     * True once the mp3 is known to be on disk. It is cleared whenever an mp3 download starts.
     */
    private boolean notNeedDownload = false; // 不需要下载 默认需要下载

    private boolean isDownload = false; // 是否正在下载

    private PianoAccMusicListBean pianoAccMusicListBean; // 音频信息

    /*请求访问应用外部储存*/
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 0;

    private String loadMode; // 加载模式

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding is asynchronous, so the service may connect before or after init. Both paths
        // call onServiceCompletion to cover either order.
        bindService(getActivity());
        // Must run before initTitle, which reads the bean set here.
        getArgument();
        initTitle();
        // init runs either here or later from onRequestPermissionsResult.
        getStoragePermission();
    }

    private void init(){
        initLoadMode();
        // If the service has not connected yet, onServiceConnected makes the same call later.
        if (mPlayerService != null) {
            onServiceCompletion();
        }
    }

    private void initTitle(){
        tvTitle.setText(pianoAccMusicListBean.getName());
    }

    /**
     * 绑定服务
     *
     * @param activity
     */
    public void bindService(Activity activity) {
        Intent intent = new Intent(activity, PlayerService.class);
        activity.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 解析文件
     */
    private void parseLrc(String dir) {
        // The file is read as GBK text, and the highlighted line goes back to the first.
        lyricView.setLyric(LyricUtils.parseLyric(new File(dir), "GBK"));
        lyricView.setLyricIndex(0);
    }


    private boolean fileIsExists(File dir){
        if (dir.exists()){
            return true;
        }
        return false;
    }

    /**
     * 初始化加载模式
     */
    private void initLoadMode(){
        // Both files share the bean id as base name and one directory. For example, id "42" gives
        // LRC_DIR/42.lrc and LRC_DIR/42.mp3.
        lrcDir = DownloadFileAsync.LRC_DIR + File.separator + pianoAccMusicListBean.getId() + ".lrc";
        mp3Dir = DownloadFileAsync.LRC_DIR + File.separator + pianoAccMusicListBean.getId() + ".mp3";
        // Normal mode downloads nothing here. It only uses files already cached and leaves
        // downloads to the first play tap.
        if (loadMode.equals(NORMAL_LOAD_MODE)){
            if (fileIsExists(new File(lrcDir)))
            {
                parseLrc(lrcDir);
                hideLyricLoadView();
            }
            if (fileIsExists(new File(mp3Dir))){
                hideProgress();
                hideLyricLoadView();
                notNeedDownload = true;
            }
        }else{ // 唱歌模式: 直接加载文件
            initData();
        }
    }


    /**
     * 下载歌词和音频文件, 已存在则直接使用
     */
    private void initData() {
        // 下载歌词
        if (!fileIsExists(new File(lrcDir)))
        {
            // Lyrics and audio each get their own task, but both report to this fragment and share
            // the progressTop bar.
            DownloadFileAsync asyncTask  = new DownloadFileAsync("lrc",progressTop);
            asyncTask.setDownLoadCallback(this);
            // The task takes the remote address from the bean and the local file name to write.
            asyncTask.execute(pianoAccMusicListBean.getSongLyrics(), pianoAccMusicListBean.getId() + ".lrc");
            // isDownload makes onMusicPlay ignore taps until the downloads report completion.
            isDownload = true;
        }else{
            parseLrc(lrcDir);
            hideLyricLoadView();
        }

        // 下载音频
        if (!fileIsExists(new File(mp3Dir))) {
            DownloadFileAsync asyncTask = new DownloadFileAsync("mp3", progressTop);
            asyncTask.setDownLoadCallback(this);
            asyncTask.execute(pianoAccMusicListBean.getSound(), pianoAccMusicListBean.getId() + ".mp3");
            // Keeping this false stops the lyric completion from clearing isDownload before the
            // mp3 has arrived.
            notNeedDownload = false;
            isDownload = true;
        }else {
            hideLyricLoadView();
            notNeedDownload = true;
        }
    }

    @Override public View onCreateView(LayoutInflater inflater,
                                       ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_player, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // During a drag the progress loop is stopped so it cannot overwrite the thumb. The time
        // text follows the thumb, and on release the player seeks and the loop restarts if
        // playback is running.
        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    updateProgressTextWithProgress(progress);
                }
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mHandler.removeCallbacks(mProgressCallback);
            }


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the bar position into milliseconds before seeking.
                seekTo(getDuration(seekBar.getProgress()));
                if (mPlayerService.getmPlayer().isPlaying()) {
                    mHandler.removeCallbacks(mProgressCallback);
                    mHandler.post(mProgressCallback);
                }
            }
        });
    }

    public class MusicBroadCase extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {


        }
    }




    @Override
    public void onResume() {
        super.onResume();
        if (mPlayerService != null) {
            if (mPlayerService.getmPlayer().isPlaying()) {
                // onStop removes the update loop, so it is restarted here when playback continues
                // in the background. Its first run sets the seek bar to the current position.
                mHandler.post(mProgressCallback);
            }
        }
    }

    /**
     * 当前音乐的时间
     * @return
     */
    private int getCurrentSongDuration(){
        return mPlayerService.getmPlayer().getDuration();
    }

    private Runnable mProgressCallback = new Runnable() {


        @Override
        public void run() {
            // Stops the loop once the fragment is detached, so its views are no longer touched.
            if (isDetached()) {
                return;
            }
            if (mPlayerService.getmPlayer().isPlaying()) {
                // 更新进度条
                int progress = (int) (seekBarProgress.getMax() *
                        ((float) mPlayerService.getProgrees() / getCurrentSongDuration()));

                updateProgressTextWithDuration(mPlayerService.getProgrees());

                lyricView.updateProgees(getPlayerProgrees());

                // The next run is scheduled only inside this check. An out-of-range value or a
                // paused player therefore ends the loop, and play, onResume, seek release and
                // completion restart it.
                if (progress >= 0 && progress <= seekBarProgress.getMax()) {
                    seekBarProgress.setProgress(progress);
                    mHandler.postDelayed(this, UPDATE_PROGRESS_INTERVAL);
                }
            }
            return;
        }
    };

    /**
     * Delay in milliseconds between progress updates.
     */
    private static final long UPDATE_PROGRESS_INTERVAL = 1000;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void getArgument() {
        Bundle bundle = getArguments();
        // The arguments must carry both keys. The bean is read here before it is saved locally.
        pianoAccMusicListBean = (PianoAccMusicListBean) bundle.getSerializable("pianoAccMusicListBean");
        loadMode = bundle.getString(LOAD_MODE);
        saveDataBase(pianoAccMusicListBean);
    }

    /**
     * 判断是否在播放
     *
     * @return
     */
    private boolean isPlay() {
        return mPlayerService.getmPlayer().isPlaying();
    }

    //标准播放
    @OnClick(R.id.iv_play)
    public void onMusicPlay(View v) {
        // Once downloads have started, taps do nothing until they report completion. Without the
        // storage permission init has not run, so there are no file paths and taps do nothing.
        if (isDownload || mp3Dir == null){ //如果下载没完成直接返回，避免重复下载
            return;
        }
        // In normal mode a tap first starts any missing downloads. Playback then waits for
        // downloadComplete unless the mp3 was already cached.
        if (loadMode.equals(NORMAL_LOAD_MODE)){
            initData();
            if (!notNeedDownload) {
                return;
            }
        }
        play();
    }

    /**
     * 播放
     */
    private void play() {
        // The play button image shows the action the next tap will take.
        if (mPlayerService.getmPlayer().isPlaying()) { // 正在播放则暂停，否则开始播放
            ivPlay.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_play));
            mPlayerService.pause();
        } else {
            ivPlay.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_pause));
            mPlayerService.play(mp3Dir);
        }
        textViewDuration.setText(TimeUtils.formatDuration(mPlayerService.getmPlayer().getDuration()));
        // The first progress update comes one second after the toggle.
        mHandler.postDelayed(mProgressCallback, 1000);
    }

    // 播放模式切换
    @OnClick(R.id.iv_play_mode)
    public void onMusicPlayMode(View view) {
        switch (modeIndex) {
            case 0:
                modeIndex = 1;
                view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_mode_normal));
                break;
            case 1:
                modeIndex = 0;
                view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_mode_single));
                break;
        }
    }

    // 分享音乐
    @OnClick(R.id.iv_share)
    public void onMusicShare(View view) {
        UMShare.shareApp(getActivity(),
                pianoAccMusicListBean.getShareAddress(),
                getString(R.string.umeng_share_text),
                pianoAccMusicListBean.getName());
    }

    @OnClick(R.id.iv_back)
    public void onBack(){
        getActivity().finish();
    }


    /**
     * 根据进度值更新进度文字
     */
    private void updateProgressTextWithProgress(int progress) {
        // Maps a seek bar position to milliseconds so the text shows the target time while
        // dragging.
        int currentDuration = getDuration(progress);
        textViewProgress.setText(TimeUtils.formatDuration(currentDuration));
    }

    /**
     * 根据播放位置更新进度文字
     */
    private void updateProgressTextWithDuration(int position) {
        textViewProgress.setText(TimeUtils.formatDuration(
                position));
    }

    /**
     * 歌曲定位
     */
    private void seekTo(int msec) {
        mPlayerService.getmPlayer().seekTo(msec);
    }

    private int getDuration(int progress) {
        // Scales the track length by the bar fraction. For example, 200000 ms at progress 40 of
        // 100 gives 80000 ms.
        return (int) (mPlayerService.getPlayerDuration() *
                ((float) progress / (float) seekBarProgress.getMax()));
    }

    /***
     * 下载完成后
     *
     * @param filePath  文件路径
     * @param fileType  文件类型
     */
    @Override
    public void downloadComplete(String filePath, String fileType) {
        // The mp3 completion clears isDownload and starts playback; the lyric completion clears it
        // only when the mp3 is already cached.
        if (!fileType.equals("lrc")) {
            isDownload = false;
            parseLrc(lrcDir);
            hideProgress();
            hideLyricLoadView();
            setTextViewDuration();
            play();
        } else if (notNeedDownload) {
            isDownload = false;
            parseLrc(lrcDir);
        }
        // After the first download callback, normal mode turns into sing mode. Later taps then
        // skip initData and go straight to play.
        if (loadMode.equals(NORMAL_LOAD_MODE)){
            loadMode = SING_LOAD_MODE;
        }
    }


    private void setTextViewDuration(){
        // The duration is taken for the mp3 path through the service, so it can be shown before
        // playback starts.
        textViewDuration.setText(TimeUtils.formatDuration(
                mPlayerService.getPlayerDuration(mp3Dir)));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Progress updates stop while the screen is hidden, and onResume restarts them.
        mHandler.removeCallbacks(mProgressCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in onActivityCreated.
        getActivity().unbindService(mConnection);
    }

    private void hideProgress() {
        progressTop.setVisibility(View.GONE);
    }

    private void hideLyricLoadView() {
        tvLyricLoading.setVisibility(View.GONE);
    }

    /**
     * 获取存储空间权限
     */
    private void getStoragePermission(){
        // init runs here only when the permission manager returns false. Otherwise it runs from
        // onRequestPermissionsResult once the request is granted.
        if (!PermissionManager.getStoragePermission(this, WRITE_EXTERNAL_STORAGE_REQUEST_CODE)) {
            init();
        }
    }

    /**
     * 请求权限后返回
     *
     * @param requestCode  请求code
     * @param permissions  权限
     * @param grantResults 权限返回结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            // Only the first result is checked, since a single permission is requested with this
            // code.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 获取存储空间权限
                ToastUtil.show(getContext(), "获取储存空间权限");
                init();
            } else { // 没有获取存储空间权限
                ToastUtil.show(getContext(), "没有获取储存空间权限, 无法下载文件");
            }
        }
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            mPlayerService = binder.getService();
            // The completion listener is installed again on each connection, before any autoplay.
            mediaPlayerCompletion();
            onServiceCompletion();
            LogUtil.i("ServiceConnection >> "+mPlayerService);
        }

        @Override public void onServiceDisconnected(ComponentName name) {
            mPlayerService = null;
        }
    };

    private void mediaPlayerCompletion(){
        mPlayerService.getmPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override public void onCompletion(MediaPlayer mp) {
                // Schedules the lyric reset 100 ms after the track ends.
                setHandlerLyricIndex();
                switch (modeIndex) {
                    case 0:
                        // In repeat mode the track is played from its path again. The progress
                        // loop is restarted because it stops at the end.
                        mPlayerService.play(mp3Dir);
                        // The update loop stops at the end; removing first keeps a single one.
                        mHandler.removeCallbacks(mProgressCallback);
                        mHandler.post(mProgressCallback);
                        break;
                    case 1:
                        mPlayerService.pause();
                        lyricView.invalidate();
                        ivPlay.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_play));
                        break;
                }
                LogUtil.e(lyricView.toString());
            }
        });
    }

    private void setHandlerLyricIndex(){
        handler.postDelayed(runnable, 100);
    }

    /**
     * 获取当前播放进度
     * @return
     */
    private int getPlayerProgrees(){
        return mPlayerService.getProgrees();
    }

    Handler handler = new Handler();
    /**
     * Resets the lyric index to 0 and checks again every 100 ms until the view reports 0.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            lyricView.setLyricIndex(0);
            if (lyricView.getLyricIndex() != 0){
                handler.postDelayed(this, 100);
            }else{
                handler.removeCallbacks(runnable);
            }
            LogUtil.e("postDelayed: " + lyricView.getLyricIndex());
        }
    };

    private void onServiceCompletion(){
        // In sing mode with the mp3 cached, playback starts on its own.
        if (loadMode.equals(SING_LOAD_MODE) && notNeedDownload){
            play();
        }
        // 正常模式下只显示时长,不自动播放
        if (notNeedDownload && !mPlayerService.getmPlayer().isPlaying() && loadMode.equals(NORMAL_LOAD_MODE)){
            setTextViewDuration();
        }
    }

    private void saveDataBase(PianoAccMusicListBean pianoAccMusicListBean){
        // A row is inserted only when none has this id, so reopening a track does not add
        // duplicates.
        LiteOrmUtils.createDb(getActivity(), LiteOrmUtils.DB_NAME);
        if (LiteOrmUtils.getQueryByWhere(PianoAccMusicListBean.class, "id",
                new String[]{pianoAccMusicListBean.getId()}).isEmpty()){
            LiteOrmUtils.insert(pianoAccMusicListBean);
        }
    }

    /**
     * page name
     *
     * @return
     */
    @Override
    public String onPageName() {
        return getString(R.string.text_music_play);
    }

}

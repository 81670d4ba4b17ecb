/*
 * Plays one accompaniment track with synced lyrics through a bound PlayerService.
 * `onActivityCreated` binds the service, reads the bean and load mode, shows the title and asks
 * for storage access. Once access is available, `initData` builds the local lyric and sound paths.
 * Normal mode only uses files already on disk; any other mode downloads missing files through
 * AccompanimentPaths, and finishing the sound download starts playback. The service connection and
 * the permission result can arrive in either order, so both call `resumeIfNeeded`, and a Handler
 * polls the player every second to drive the seek bar, time label and lyric view.
 */
package com.fenredex.gy.gy.accompaniment.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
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

import com.ixrotra.R;
import com.ixrotra.bean.PianoAccMusicListBean;
import com.fenredex.gy.gy.common.permission.PermissionUtil;
import com.fenredex.gy.gy.common.share.ShareHelper;
import com.fenredex.gy.gy.accompaniment.util.AccompanimentPaths;
import com.fenredex.gy.gy.accompaniment.util.LyricReader;
import com.fenredex.gy.gy.accompaniment.util.TimeFormatter;
import com.fenredex.gy.gy.accompaniment.ormlite.DbHelper;
import com.fenredex.gy.gy.accompaniment.service.PlayerService;
import com.fenredex.gy.gy.accompaniment.wegit.LyricView;
import com.fenredex.gy.gy.wegit.util.Logger;
import com.fenredex.gy.gy.wegit.util.ToastUtil;
import com.fenredex.gy.gy.wegit.ui.TCFragment;

import java.io.File;

/**
 * Registers itself as the callback of each AccompanimentPaths task it starts, so finished
 * downloads arrive in `onDownloadComplete`.
 */
public class MusicPlayerFragment extends TCFragment implements AccompanimentPaths.DownloadCallback {

    /**
     * Same key MusicPlayerActivity uses for the load mode in the arguments Bundle.
     */
    public static final String EXTRA_LOAD_MODE = "loadMode";
    /**
     * In sing mode, and any mode other than normal, missing files download right away and play
     * starts once the sound is present; normal waits for a tap on play.
     */
    public static final String MODE_SING = "sing";
    public static final String MODE_NORMAL = "normal";

    private PianoAccMusicListBean bean;
    private String loadMode;

    /**
     * Filled only by `prepareLocalMusic`, so it stays null until `initData` has run; `onMusicPlay`
     * ignores taps until then.
     */
    private String soundPath;
    private String lyricPath;
    private int playMode = 0;               //播放模式 0：单曲循环播放;  1：播放结束后停止;
    /**
     * True once the mp3 is known to be on disk; `resumeIfNeeded` and `onMusicPlay` check it before
     * playing.
     */
    private boolean soundLoaded = false;

    /**
     * Progress polling period, in milliseconds.
     */
    private static final long UPDATE_INTERVAL = 1000;
    @BindView(R.id.text_view_progress)
    TextView textViewProgress;
    @BindView(R.id.seek_bar)
    AppCompatSeekBar seekBarProgress;
    @BindView(R.id.text_view_duration)
    TextView textViewDuration;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.ll_bottom_music_view)
    LinearLayout llBottomMusicView;
    @BindView(R.id.lrc_new_view)
    LyricView lyricView;
    @BindView(R.id.progress_top)
    ProgressBar progressTop;
    @BindView(R.id.iv_play_mode)
    ImageView ivPlayMode;

    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_lyric_loading)
    TextView tvLyricLoading;
    /**
     * Request code passed to PermissionUtil and matched in `onRequestPermissionsResult`.
     */
    public static final int REQUEST_STORAGE = 0;

    private Handler handler = new Handler();

    /**
     * Each run syncs the seek bar, the elapsed-time label and the lyric view, then re-posts
     * itself; the loop ends once playback stops or the computed percent falls outside the bar's
     * range.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isDetached() && service.getMediaPlayer().isPlaying()) {   //isDetached() 判断当前fragment是否已经附加到当前的页面
                // Example: with a bar max of 100, a position of 30000 ms and a duration of 120000
                // ms, the percent is 25.
                int percent = (int) (seekBarProgress.getMax()
                        * ((float) service.getCurrentPosition() / (float) getDuration()));

                updateProgressText(service.getCurrentPosition());

                lyricView.setCurrentPosition(getCurrentPosition());
                // A duration of 0 makes the ratio infinite, which the int cast turns into
                // Integer.MAX_VALUE; this check then fails and polling stops.
                if (percent >= 0 && percent <= seekBarProgress.getMax()) {
                    seekBarProgress.setProgress(percent);
                    handler.postDelayed(this, UPDATE_INTERVAL);
                }
            }
        }
    };
    private PlayerService service;

    @Override
    public String getPageName() {
        return getString(R.string.text_music_play);
    }

    /**
     * @return 播放时长, 单位: 毫秒
     */
    private int getDuration() {
        return service.getMediaPlayer().getDuration();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding is asynchronous, so `service` stays null until `onServiceConnected`; code before
        // that must not touch it.
        bindPlayerService(getActivity());
        readArguments();
        showTitle();
        // Must run after `readArguments`, since `initData` needs `bean` and `loadMode`.
        requestStoragePermission();
    }

    private void initData() {
        prepareLocalMusic();
        // If the service is not connected yet, `onServiceConnected` calls `resumeIfNeeded` later
        // instead.
        if (service != null) {
            resumeIfNeeded();
        }
    }

    private void showTitle() {
        tvTitle.setText(bean.getName());
    }

    public void bindPlayerService(Activity activity) {
        activity.bindService(new Intent(activity, PlayerService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    private void loadLyric(String path) {
        lyricView.setLyric(LyricReader.read(new File(path), ""));
        // Resets the lyric view to its first line after replacing the lyric.
        lyricView.setLyricIndex(0);
    }

    private boolean fileExists(File file) {
        return file.exists();
    }

    private void prepareLocalMusic() {
        //判断文件是否存在; 普通加载只使用本地文件, 否则下载缺失的文件
        lyricPath = AccompanimentPaths.BASE_PATH + File.separator + bean.getId() + ".lrc";
        soundPath = AccompanimentPaths.BASE_PATH + File.separator + bean.getId() + ".mp3";

        // In normal mode a missing file is simply left missing here; the lyric-loading label and
        // top progress bar stay visible until a tap on play starts the downloads.
        if (loadMode.equals(MODE_NORMAL)) {
            if (fileExists(new File(lyricPath))) {
                loadLyric(lyricPath);
                hideLyricLoading();
            }
            if (fileExists(new File(soundPath))) {
                hideProgressTop();
                hideLyricLoading();
                soundLoaded = true;
            }
        } else {
            downloadMissing();
        }
    }

    /**
     * Set while any download started here is running; `onMusicPlay` ignores taps while it is true.
     */
    private boolean downloading = false;
    /**
     * Starts a separate AccompanimentPaths task for each file not on disk, passing the bean's URL
     * and the target file name; files already present are loaded or marked ready at once.
     */
    private void downloadMissing() {
        if (!fileExists(new File(lyricPath))) {
            AccompanimentPaths downLyricFile = new AccompanimentPaths("lrc", progressTop);
            downLyricFile.setCallback(this);
            downLyricFile.execute(bean.getSongLyrics(), bean.getId() + ".lrc");
            downloading = true;
        } else {
            loadLyric(lyricPath);
            hideLyricLoading();
        }
        if (!fileExists(new File(soundPath))) {
            AccompanimentPaths downSoundFile = new AccompanimentPaths("mp3", progressTop);
            downSoundFile.setCallback(this);
            downSoundFile.execute(bean.getSound(), bean.getId() + ".mp3");
            // Cleared so playback waits for `onDownloadComplete` rather than starting on a partial
            // file.
            soundLoaded = false;
            downloading = true;
        } else {
            hideLyricLoading();
            soundLoaded = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_player, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    previewProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops polling during a drag so the runnable does not move the thumb back under
                // the user's finger.
                handler.removeCallbacks(progressRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Example: progress 50 on a bar of max 100 with a 200000 ms track seeks to 100000
                // ms.
                seekTo(progressToDuration(seekBar.getProgress()));
                // Polling restarts only while playing; removing first avoids running two copies of
                // the loop.
                if (service.getMediaPlayer().isPlaying()) {
                    handler.removeCallbacks(progressRunnable);
                    handler.post(progressRunnable);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Brings the bar up to date at once after returning to the screen, then resumes the
        // polling loop that `onStop` cancelled.
        if (service != null && service.getMediaPlayer().isPlaying()) {
            int percent = (int) (seekBarProgress.getMax()
                    * ((float) service.getCurrentPosition() / (float) getDuration()));
            seekBarProgress.setProgress(percent);
            handler.post(progressRunnable);

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void readArguments() {
        bean = (PianoAccMusicListBean) getArguments().getSerializable("pianoAccMusicListBean");
        loadMode = getArguments().getString("loadMode");

        // Runs on every creation, so the bean is handed to `saveToDb` each time the screen opens.
        saveToDb(bean);
    }

    public class MusicBroadCase extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    private boolean isPlaying() {
        return service.getMediaPlayer().isPlaying();
    }

    @OnClick(R.id.iv_play)
    public void onMusicPlay(View view) {
        // Ignores taps while a download runs, or before `prepareLocalMusic` has set the paths.
        if (downloading || soundPath == null)
            return;
        if (loadMode.equals(MODE_NORMAL)) {
            // In normal mode the first tap starts downloading any missing file; if the sound is
            // still absent, `onDownloadComplete` starts playback later.
            downloadMissing();
            if (!soundLoaded)
                return;
        }
        togglePlay();
    }

    private void togglePlay() {
        // Toggles on the player's live state; the icon shows the action the next tap will take.
        if (service.getMediaPlayer().isPlaying()) {
            ivPlay.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_play));
            service.pause();
        } else {
            ivPlay.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_pause));
            service.play(soundPath);
        }
        textViewDuration.setText(TimeFormatter.format(service.getMediaPlayer().getDuration()));
        // Also posted on pause, where the runnable sees the player is stopped and ends without
        // re-posting.
        handler.postDelayed(progressRunnable, UPDATE_INTERVAL);
    }

    @OnClick(R.id.iv_play_mode)
    public void onMusicPlayMode(View view) {
        // Cycles between mode 0 (loop) and mode 1 (stop at end); the completion listener reads
        // `playMode` when each track ends.
        switch (playMode) {
            case 0:
                playMode = 1;
                view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_mode_normal));
                break;
            case 1:
                playMode = 0;
                view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_mode_single));
                break;
        }
    }

    @OnClick(R.id.iv_share)
    public void onMusicShare(View view) {
        ShareHelper.share(getActivity(), bean.getShareAddress(), getString(R.string.umeng_share_text), bean.getName());
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        getActivity().finish();
    }

    private void previewProgress(int progress) {
        int duration = progressToDuration(progress);
        textViewProgress.setText(TimeFormatter.format(duration));
    }

    private void updateProgressText(int progress) {
        textViewProgress.setText(TimeFormatter.format(progress));
    }

    private void seekTo(int duration) {
        service.getMediaPlayer().seekTo(duration);

    }

    /**
     * @param progress 0 to {@link SeekBar#getMax()}
     * @return The mapped time duration, from 0 to the audio's total duration.
     */
    private int progressToDuration(int progress) {
        // Maps bar progress linearly onto the track length, e.g. 25 of 100 on a 240000 ms track
        // gives 60000 ms.
        return (int) (service.getDuration() * ((float) progress / (float) seekBarProgress.getMax()));
    }

    @Override
    public void onDownloadComplete(String url, String musicPath) {
        // Every callback value other than "lrc" is handled as the sound download finishing, which
        // loads the lyric, hides both loading indicators, shows the duration and starts playback.
        if (!musicPath.equals("lrc")) {
            downloading = false;
            loadLyric(lyricPath);
            hideProgressTop();
            hideLyricLoading();
            showDuration();
            togglePlay();
        } else if (soundLoaded) {
            downloading = false;
            loadLyric(lyricPath);
        }

        // After the first download in normal mode, the screen behaves as sing mode from then on,
        // including in `resumeIfNeeded`.
        if (loadMode.equals(MODE_NORMAL)) {
            loadMode = MODE_SING;
        }
    }

    private void showDuration() {
        textViewDuration.setText(TimeFormatter.format(service.getDurationFromUrl(soundPath)));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels polling while the screen is not visible; `onResume` starts it again if audio is
        // playing.
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the bind in `onActivityCreated`.
        getActivity().unbindService(serviceConnection);
    }

    private void hideProgressTop() {
        progressTop.setVisibility(View.GONE);
    }

    private void hideLyricLoading() {
        tvLyricLoading.setVisibility(View.GONE);
    }

    private void requestStoragePermission() {
        // When `checkPermission` returns false, data is prepared immediately; otherwise only
        // `onRequestPermissionsResult` calls `initData`.
        if (!PermissionUtil.checkPermission(this, REQUEST_STORAGE)) {
            initData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_STORAGE:
                // A value of 0 is PackageManager.PERMISSION_GRANTED; an empty result array counts
                // as denied.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    ToastUtil.show(getContext(), "");
                    initData();
                } else {
                    ToastUtil.show(getContext(), "没有获取储存空间权限, 无法下载文件");
                }
                break;
            default:
                break;
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The completion listener is attached to the service's MediaPlayer each time the
            // service connects.
            MusicPlayerFragment.this.service = ((PlayerService.PlayerBinder) service).getService();
            setCompletionListener();
            // Covers the case where permission arrived before the service, so `initData` skipped
            // this step.
            resumeIfNeeded();

            Logger.info("ServiceConnection >> " + MusicPlayerFragment.this.service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared here, so any later callback that uses `service` assumes a live connection.
            MusicPlayerFragment.this.service = null;
        }
    };

    private void setCompletionListener() {
        service.getMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Resets the lyric view to its start about 100 ms after the track ends.
                scheduleLyricUpdate();
                // Mode 0 restarts the same file and polling; mode 1 pauses and restores the play
                // icon.
                if (playMode == 0) {
                    service.play(soundPath);
                    handler.removeCallbacks(progressRunnable);
                    handler.post(progressRunnable);
                } else {
                    service.pause();
                    lyricView.invalidate();
                    ivPlay.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_play));
                }
                Logger.debug(lyricView.toString());
            }
        });
    }

    Handler lyricHandler = new Handler();

    /**
     * The first reset runs 100 ms after the call; `lyricRunnable` then keeps retrying on its own.
     */
    private void scheduleLyricUpdate() {
        lyricHandler.postDelayed(lyricRunnable, 100);
    }

    Runnable lyricRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-posts itself every 100 ms until the view reports index 0, then stops.
            lyricView.setLyricIndex(0);
            if (lyricView.getLyricIndex() != 0) {
                lyricHandler.postDelayed(lyricRunnable, 100);
            } else {
                lyricHandler.removeCallbacks(lyricRunnable);
            }
            Logger.debug("postDelayed: " + lyricView.getLyricIndex());
        }
    };

    private int getCurrentPosition() {
        return service.getCurrentPosition();
    }

    private void resumeIfNeeded() {
        // Sing mode plays as soon as the sound is on disk; normal mode only shows the duration of
        // a present file and waits for a tap.
        if (loadMode.equals(MODE_SING) && soundLoaded) {
            togglePlay();
        }
        if (soundLoaded && !service.getMediaPlayer().isPlaying() && loadMode.equals(MODE_NORMAL)) {
            showDuration();
        }
    }

    private void saveToDb(PianoAccMusicListBean bean) {
        //数据库
        DbHelper.init(getActivity(), DbHelper.DATABASE_NAME);
        // The bean is saved only when this query returns no rows.
        if (DbHelper.query(PianoAccMusicListBean.class, "", new String[]{}).isEmpty())
            DbHelper.save(bean);

    }

}

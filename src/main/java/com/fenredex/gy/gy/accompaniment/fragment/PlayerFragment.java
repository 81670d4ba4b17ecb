/*
 * Drives an accompaniment-track screen with a title, seek bar, time labels, a scrolling lyric
 * view, and buttons for play/pause, play mode, share and back. It never plays audio itself: each
 * command goes to PlayerBackService as an explicit startService intent. The service's state comes
 * back as broadcasts, which MusicReceiver turns into progress, duration, lyric and play-icon
 * updates. On view creation it reads the song from its arguments and checks the local .mp3 and
 * .lrc files. In the non-normal load mode it downloads missing files through AccompanimentPaths,
 * and onDownloadComplete then starts playback. The fields loadMode, soundReady, downloading and
 * duration are shared by these paths and decide what a play tap does.
 */
package com.fenredex.gy.gy.accompaniment.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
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

import com.umeng.socialize.UMShareAPI;
import com.ixrotra.R;
import com.ixrotra.bean.PianoAccMusicListBean;
import com.fenredex.gy.gy.common.share.ShareHelper;
import com.fenredex.gy.gy.accompaniment.util.AccompanimentPaths;
import com.fenredex.gy.gy.accompaniment.util.TimeFormatter;
import com.fenredex.gy.gy.accompaniment.ormlite.DbHelper;
import com.fenredex.gy.gy.accompaniment.player.PlayerBackService;
import com.fenredex.gy.gy.accompaniment.view.LrcLineClickListener;
import com.fenredex.gy.gy.accompaniment.view.impl.LrcView;
import com.fenredex.gy.gy.accompaniment.view.impl.LrcParser;
import com.fenredex.gy.gy.accompaniment.view.impl.LrcLine;
import com.fenredex.gy.gy.wegit.util.Logger;
import com.fenredex.gy.gy.wegit.ui.TCFragment;

import java.io.File;

public class PlayerFragment extends TCFragment implements AccompanimentPaths.DownloadCallback {

    public static final long UPDATE_INTERVAL = 300L;
    public static final int DEFAULT_MODE = 0;// 默认播放模式
    /**
     * Argument key for the load mode. MODE_NORMAL only uses files already on disk; any other value
     * downloads whichever of the two files is missing.
     */
    public static final String LOAD_MODE = "loadMode";
    public static final String MODE_NORMAL = "normal";
    public static final String MODE_SING = "sing";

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
    @BindView(R.id.lrc_new_view)
    LrcView lrcNewView;
    /**
     * Toggled between 0 and 1 by onMusicPlayMode, and each change is sent to the service.
     */
    private int playModeIndex = DEFAULT_MODE;
    private PianoAccMusicListBean music;
    private String soundPath;
    private String lyricPath;

    /**
     * Track length as reported by the service's duration broadcast. It stays 0 until that arrives,
     * and both seek-bar conversions scale by it.
     */
    private int duration = 0;
    /**
     * Set while a download is running, and clears only in onDownloadComplete with a non-empty lrc
     * argument; while true, play taps are ignored.
     */
    private boolean downloading;
    private boolean soundReady;
    /**
     * Context captured in onAttach; every service intent and the receiver registration go through
     * it.
     */
    private Context appContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // readArguments must run first: the later steps read music, soundPath, lyricPath and
        // loadMode, which it fills.
        readArguments();
        showTitle();
        checkPlaying();
        prepareLocalMusic();
    }

    private void checkPlaying() {
        // If the service already holds this same file, the fragment asks it for the current play
        // state so the icon can sync, and forces normal mode so nothing is downloaded or
        // restarted. Otherwise it stops whatever the service is playing.
        if (!TextUtils.isEmpty(PlayerBackService.currentUrl) && PlayerBackService.currentUrl.equals(soundPath)) {
            sendPlayType(TYPE_IS_PLAY_CURRENT);
            loadMode = MODE_NORMAL;
        } else {
            sendAction("com.example.jdoe.playerdemo.stop");
        }
    }

    private void showTitle() {
        tvTitle.setText(music.getName());
    }

    public void resetPlayer(Activity activity) {
        // Sends the service an intent whose action is the empty string.
        sendAction("");
    }

    private void loadLyric(String lyricPath) {
        // Clicking a lyric line seeks the service to that line's time, truncated to int.
        lrcNewView.setLrc(LrcParser.parse(getContext(), lyricPath, ""));
        lrcNewView.setListener(new LrcLineClickListener() {
            @Override
            public void onLineClick(int position, LrcLine lineInfo) {
                int time = (int) lineInfo.time;
                sendSeekTo(time);
            }
        });
    }

    private void updateLyric(int progress) {
        // Moves the lyric view's highlight to the given playback position.
        lrcNewView.setCurrentTime(progress);
    }

    private boolean fileExists(File file) {
        return file.exists();
    }

    private String loadMode;
    private MusicReceiver musicReceiver;

    private void prepareLocalMusic() {
        // Normal mode uses only what is already on disk. A missing lyric file leaves the loading
        // text showing, and a present sound file is marked ready and its duration requested, but
        // playback is not started here, unlike downloadMissing.
        if (loadMode.equals(MODE_NORMAL)) {
            if (fileExists(new File(lyricPath))) {
                loadLyric(lyricPath);
                hideLyricLoading();
            }
            if (fileExists(new File(soundPath))) {
                hideProgressTop();
                hideLyricLoading();
                soundReady = true;
                sendActionWithUrl("com.example.jdoe.playerdemo.getPlayerDuration", soundPath);
            }
        } else {
            downloadMissing();
        }

    }

    /**
     * 缺少的音频下载
     */
    private void downloadMissing() {
        // Lyric and sound downloads run as separate AccompanimentPaths tasks with this fragment as
        // callback, so onDownloadComplete can fire once per file. Only the sound task gets
        // progressTop to show progress.
        if (!fileExists(new File(lyricPath))) {
            AccompanimentPaths lyricDownloader = new AccompanimentPaths("", null);
            lyricDownloader.setCallback(this);
            lyricDownloader.execute(music.getSongLyrics(), music.getId() + ".lrc");

            downloading = true;
        } else {
            loadLyric(lyricPath);
            hideLyricLoading();
        }
        // A missing sound file keeps soundReady false and marks a download as running; a present
        // one is marked ready, its duration requested and playback started at once.
        if (!fileExists(new File(soundPath))) {
            AccompanimentPaths soundDownloader = new AccompanimentPaths("", progressTop);
            soundDownloader.setCallback(this);
            soundDownloader.execute(music.getSound(), music.getId() + ".mp3");
            soundReady = false;
            downloading = true;
        } else {
            hideLyricLoading();
            soundReady = true;
            sendActionWithUrl("com.example.jdoe.playerdemo.getPlayerDuration", soundPath);
            sendPlayType(TYPE_PLAY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_music_player, container, false);
        // Views must be bound before initData, which writes to them. registerReceiver was already
        // called in onCreate, and its null guard keeps this call from adding a second receiver.
        ButterKnife.bind(this, rootView);
        registerReceiver();
        resetPlayer(getActivity());
        noop();
        initData();
        return rootView;
    }

    private void noop() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // While dragging, only the time label previews the position. Touch start sends the
        // callback action with flags (true, false, false); release converts the bar position to
        // track time, seeks there, then sends (true, true, false).
        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    previewProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                sendCallback(true, false, false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTo(progressToDuration(seekBar.getProgress()));
                sendCallback(true, true, false);
            }
        });
    }

    private void readArguments() {
        // Precondition: arguments must hold the bean under "pianoAccMusicListBean" and a load
        // mode, or the later getId and equals calls throw.
        music = (PianoAccMusicListBean) getArguments().getSerializable("pianoAccMusicListBean");
        loadMode = getArguments().getString(LOAD_MODE);
        // Files are keyed by song id: id 42 gives BASE_PATH/42.mp3 and BASE_PATH/42.lrc.
        soundPath = AccompanimentPaths.BASE_PATH + File.separator + music.getId() + ".mp3";
        lyricPath = AccompanimentPaths.BASE_PATH + File.separator + music.getId() + ".lrc";
        saveToDb(music);
        shareApi = UMShareAPI.get(appContext);
    }

    @OnClick(R.id.iv_play)
    public void onMusicPlay(View view) {
        // Taps are ignored during a download. In normal mode with no local sound, the tap starts
        // the missing downloads instead of playing. In any other mode it asks the service to
        // toggle play.
        if (!downloading) {
            if (loadMode.equals(MODE_NORMAL)) {
                if (soundReady) {
                    sendPlayType(TYPE_PLAY);
                } else {
                    downloadMissing();
                }
            } else {
                sendPlayType(TYPE_PLAY);
            }
        }
    }

    @OnClick(R.id.iv_play_mode)
    public void onMusicPlayMode(View view) {
        // Flips between index 0 and 1, tells the service the new index, and swaps the button
        // image. Any other index leaves everything unchanged.
        switch (playModeIndex) {
            case 0:
                playModeIndex = 1;
                sendPlayMode(1);
                view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_mode_normal));
                break;
            case 1:
                playModeIndex = 0;
                sendPlayMode(0);
                view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_mode_single));
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_share)
    public void onMusicShare(View view) {
        // Pauses playback and shows the play icon before the share sheet opens.
        sendAction("com.example.jdoe.playerdemo.pause");
        ivPlay.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_play));
        ShareHelper.share(getActivity(), music.getShareAddress(), getString(R.string
                .umeng_share_text), music.getName());

    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        getActivity().finish();
    }

    private void previewProgress(int progress) {
        // Only the label changes while dragging; the actual seek waits for onStopTrackingTouch.
        int value = progressToDuration(progress);
        textViewProgress.setText(TimeFormatter.format(value));
    }

    private void updateProgress(int progress) {
        // Called for each progress broadcast, keeping the time label, seek bar and lyric highlight
        // on the same position.
        textViewProgress.setText(TimeFormatter.format(progress));
        setSeekBarProgress(progress);
        updateLyric(progress);
    }

    private void seekTo(int progress) {
        sendSeekTo(progress);
    }

    private void setSeekBarProgress(int progress) {
        // Scales playback time to the bar range: max 100, duration 200000, progress 50000 gives
        // 100 * 0.25 = 25. With duration still 0, the float division yields NaN for progress 0,
        // which casts to 0. For any other progress it yields Infinity, which casts to
        // Integer.MAX_VALUE, and the bar clamps that to its max.
        int value = (int) (seekBarProgress.getMax() * ((float) progress / duration));
        seekBarProgress.setProgress(value);
    }

    private int progressToDuration(int progress) {
        // Inverse of setSeekBarProgress: bar position 25 of 100 with duration 200000 gives 50000.
        return (int) (duration * ((float) progress / (float) seekBarProgress.getMax()));
    }


    @Override
    public void onDownloadComplete(String path, String lrc) {
        Logger.log(lrc + "");
        if (!lrc.equals("")) {
            downloading = false;
            loadLyric(lyricPath);
            hideProgressTop();
            hideLyricLoading();
            sendActionWithUrl("com.example.jdoe.playerdemo.getPlayerDuration", soundPath);
            sendPlayType(TYPE_PLAY);
        }
        if (loadMode.equals(MODE_NORMAL)) {
            loadMode = MODE_SING;
        }

    }

    private void setDuration(int duration) {
        // Stored so the seek-bar conversions can scale against it.
        this.duration = duration;
        textViewDuration.setText(TimeFormatter.format(duration));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets broadcasts arrive before the view exists; onDestroy unregisters,
        // pairing with this call.
        registerReceiver();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Tells the service the screen is back in front, with the onResume flag set.
        sendCallback(true, false, true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sends the callback action with both stop-tracking and resume flags false.
        sendCallback(true, false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    private void hideProgressTop() {
        progressTop.setVisibility(View.GONE);
    }

    private void hideLyricLoading() {
        tvLyricLoading.setVisibility(View.GONE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void saveToDb(PianoAccMusicListBean music) {
        // Saves the bean only if a query with an empty condition returns no rows.
        DbHelper.open(getActivity(), DbHelper.DB_NAME);
        if (DbHelper.query(PianoAccMusicListBean.class, "", new String[]{}).isEmpty()) {
            DbHelper.save(music);
        }
    }

    public void handleIntent(Intent intent) {
        // Switches on the type extra. A null extra makes the string switch throw, and unknown
        // types are ignored.
        switch (intent.getStringExtra(EXTRA_TYPE)) {
            case TYPE_PLAY:
                onPlayIntent(intent);
                break;
            case TYPE_IS_PLAY_CURRENT:
                updatePlayState(intent);
                break;
        }
    }

    /**
     * intent作为播放状态更新
     */
    private void updatePlayState(Intent intent) {
        // Only a playing state changes the icon, to pause; false leaves the current icon as it is.
        boolean isPlay = intent.getBooleanExtra(EXTRA_IS_PLAY, false);
        if (isPlay) {
            ivPlay.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_pause));
        }
    }

    /**
     * intent作为播放或暂停
     */
    private void onPlayIntent(Intent intent) {
        // The extra holds the state before the toggle: if already playing, show the play icon and
        // pause; otherwise show pause and ask the service to play soundPath.
        boolean playingBefore = intent.getBooleanExtra(EXTRA_IS_PLAY, false);
        Logger.log(playingBefore + "playingPlay");
        if (playingBefore) {
            ivPlay.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_play));
            sendAction("com.example.jdoe.playerdemo.pause");
        } else {
            ivPlay.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_pause));
            sendActionWithUrl("com.example.jdoe.playerdemo.play", soundPath);
        }
    }

    private void stopPlayback() {
        // On completion only the icon is reset; no intent is sent to the service.
        showPlayIcon();
    }

    private void showPlayIcon() {
        ivPlay.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_play));
    }

    @Override
    public String getPageName() {
        return getString(R.string.text_music_play);
    }

    private void sendAction(String action) {
        // Each send helper builds an explicit intent for PlayerBackService and delivers it with
        // startService; the service acts on the action and extras.
        Intent intent = new Intent(appContext, PlayerBackService.class);
        intent.setAction(action);
        appContext.startService(intent);
    }

    private void sendActionWithUrl(String action, String url) {
        Intent intent = new Intent(appContext, PlayerBackService.class);
        intent.setAction(action);
        intent.putExtra("url", url);
        appContext.startService(intent);
    }

    private void sendPlayType(String playType) {
        Intent intent = new Intent(appContext, PlayerBackService.class);
        intent.setAction("com.example.jdoe.playerdemo.isPlay");
        intent.putExtra(EXTRA_TYPE, playType);
        appContext.startService(intent);
    }

    private void sendPlayMode(int playModeIndex) {
        Intent intent = new Intent(appContext, PlayerBackService.class);
        intent.setAction("com.example.jdoe.playerdemo.playMode");
        intent.putExtra(EXTRA_PLAY_MODE, playModeIndex);
        appContext.startService(intent);
    }

    private void sendSeekTo(int seekTo) {
        Intent intent = new Intent(appContext, PlayerBackService.class);
        intent.setAction("com.example.jdoe.playerdemo.seekTo");
        intent.putExtra(EXTRA_SEEK_TO, seekTo);
        appContext.startService(intent);
    }

    private void sendCallback(boolean handleCallback, boolean onStopTrackingTouch, boolean onResume) {
        Intent intent = new Intent(appContext, PlayerBackService.class);
        intent.setAction("com.example.jdoe.playerdemo.handlerCallback");
        intent.putExtra(EXTRA_HANDLE_CALLBACK, handleCallback);
        intent.putExtra(EXTRA_STOP_TRACKING, onStopTrackingTouch);
        intent.putExtra(EXTRA_ON_RESUME, onResume);
        appContext.startService(intent);
    }


    /**
     * Action the service broadcasts under; it is added to the receiver's filter together with the
     * command actions.
     */
    public static final String ACTION_RECEIVER = "com.example.jdoe.playerdemo.PlayerBroadcastReceiver.receiver";
    /**
     * 发送广播传递进度
     */
    public static final String EXTRA_PROGRESS = "progress";
    /**
     * 发送广播传递时长
     */
    public static final String EXTRA_DURATION = "duration";
    /**
     * 发送广播传递 播放 暂停 信息 [作为播放,暂停,同步外界播放状态]
     */
    public static final String EXTRA_IS_PLAY = "isPlay";
    /**
     * 发送广播传递播放信息 隐式播放/暂停 "play" 第一次进入 "isPlayCurrentPlayMusic" ...
     */
    public static final String EXTRA_TYPE = "type";
    /**
     * intent 只有播放,暂停功能
     */
    public static final String TYPE_PLAY = "play";
    /**
     * Extra carrying the seek target, in the same units as the progress broadcasts.
     */
    public static final String EXTRA_SEEK_TO = "seekTo";
    /**
     * 查询当前音频是否正在播放
     */
    public static final String TYPE_IS_PLAY_CURRENT = "isPlayCurrentPlayMusic";
    /**
     * Extra carrying the play-mode index, 0 or 1.
     */
    public static final String EXTRA_PLAY_MODE = "currentPlayMusic";
    public static final String EXTRA_HANDLE_CALLBACK = "handleCallback";
    public static final String EXTRA_STOP_TRACKING = "onStopTrackingTouch";
    public static final String EXTRA_ON_RESUME = "onResume";

    /**
     * 注册播放广播
     */
    private void registerReceiver() {
        // The null guard makes registration idempotent across onCreate and onCreateView.
        if (musicReceiver == null) {
            musicReceiver = new MusicReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_RECEIVER);
            intentFilter.addAction("com.example.jdoe.playerdemo.play");
            intentFilter.addAction("com.example.jdoe.playerdemo.pause");
            intentFilter.addAction("com.example.jdoe.playerdemo.getPlayerDuration");
            intentFilter.addAction("com.example.jdoe.playerdemo.getProgress");
            intentFilter.addAction("com.example.jdoe.playerdemo.handlerCallback");
            intentFilter.addAction("com.example.jdoe.playerdemo.isPlay");
            intentFilter.addAction("com.example.jdoe.playerdemo.seekTo");
            intentFilter.addAction("com.example.jdoe.playerdemo.Completion");
            appContext.registerReceiver(musicReceiver, intentFilter);
        }
    }

    private void unregisterReceiver() {
        appContext.unregisterReceiver(musicReceiver);
        // Clearing the field lets a later registerReceiver create a fresh receiver.
        musicReceiver = null;
    }

    public class MusicReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.log(TAG, "onReceive action = " + action);
            int progress;
            switch (action) {
                case "com.example.jdoe.playerdemo.getProgress":
                    progress = intent.getIntExtra(EXTRA_PROGRESS, 0);
                    updateProgress(progress);
                    break;
                case "com.example.jdoe.playerdemo.getPlayerDuration":
                    progress = intent.getIntExtra(EXTRA_DURATION, 0);
                    setDuration(progress);
                    break;
                case "com.example.jdoe.playerdemo.isPlay":
                    handleIntent(intent);
                    break;
                case "com.example.jdoe.playerdemo.Completion":
                    stopPlayback();
                    break;
            }
        }
    }

    /**
     * 分享
     */
    private UMShareAPI shareApi;

    /**
     * Forwards every activity result to the share SDK handler for the host activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

}

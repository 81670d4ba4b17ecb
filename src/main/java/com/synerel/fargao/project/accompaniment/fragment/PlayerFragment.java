/*
 * Runs the playback screen for one accompaniment track. It reads the track and a load mode from
 * the fragment arguments and builds local mp3 and lrc paths from the track id. Any missing file is
 * fetched through DownloadFileAsync, and PlayerBackService is driven only by action intents with
 * extras. The service replies with broadcasts that MusicReceiver turns into duration, progress
 * text, seek bar, lyric and play-icon updates. Static fields of PlayerBackService (current path,
 * progress, duration, playing flag) are read directly as shared state. loadMode, isDownload and
 * notNeedDownload together decide whether a play tap starts downloads or toggles playback.
 */
package com.synerel.fargao.project.accompaniment.fragment;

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
import com.synerel.fargao.project.accompaniment.ormlite.LiteOrmUtils;
import com.synerel.fargao.project.accompaniment.player.PlayerBackService;
import com.synerel.fargao.project.accompaniment.utils.DownloadFileAsync;
import com.synerel.fargao.project.accompaniment.utils.PlayerFragmentSharedPreferenceUtil;
import com.synerel.fargao.project.accompaniment.utils.TimeUtils;
import com.synerel.fargao.project.accompaniment.view.ILrcViewListener;
import com.synerel.fargao.project.accompaniment.view.impl.DefaultLrcBuilder;
import com.synerel.fargao.project.accompaniment.view.impl.LrcRow;
import com.synerel.fargao.project.accompaniment.view.impl.LrcView;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.LogUtil;
import com.ixrotra.R;
import com.ixrotra.bean.PianoAccMusicListBean;

import java.io.File;

/**
 * 播放界面
 */

public class PlayerFragment extends TCFragment implements DownloadFileAsync.DownLoadCallback {
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 0;
    public static final long UPDATE_PROGRESS_INTERVAL = 300;
    /**
     * Values read from the LOAD_MODE argument. In normal mode a missing lyric is fetched at once,
     * but a missing mp3 waits for a play tap. Any other value, such as sing, goes straight to
     * initData, which fetches whatever is missing.
     */
    public static final String NORMAL_LOAD_MODE = "normal";
    public static final String SING_LOAD_MODE = "sing";
    /**
     * Extra action added to the receiver filter next to the service actions; onReceive has no case
     * for it.
     */
    public static final String PLAYER_RECEIVER = "com.example.demouser.playerdemo.PlayerBroadcastReceiver.receiver";

    /**
     * Extra keys shared with PlayerBackService, both for the intents sent to it and for the
     * broadcasts read back from it.
     */
    public static final String PARAM_CURRENT_PLAY_MUSIC = "currentPlayMusic";
    public static final String PARAM_SEEK_TO = "seekTo";
    public static final String PARAM_STOP_TRACKING_TOUCH = "onStopTrackingTouch";
    public static final String PARAM_RESUME = "onResume";
    public static final String PARAM_CALLBACKS = "handleCallback";
    public static final String PARAM_IS_PLAY = "isPlay";
    public static final String PARAM_DURATION = "duration";
    public static final String PARAM_PROGRESS = "progress";
    /**
     * Key of the reply type for an is-play query. PARAM_IS_PLAY_PLAY makes the reply toggle
     * playback; PARAM_IS_PLAY_CURRENT_PLAY_MUSIC only updates the icon.
     */
    public static final String PARAM_IS_PLAY_TYPE = "type";
    public static final String PARAM_IS_PLAY_CURRENT_PLAY_MUSIC = "isPlayCurrentPlayMusic";
    public static final String PARAM_IS_PLAY_PLAY = "play";

    public static final String LOAD_MODE = "loadMode";
    /**
     * True once the mp3 is known to be stored locally. In normal mode a play tap while this is
     * false calls initData instead of toggling.
     */
    private boolean notNeedDownload;
    /**
     * 音乐播放/暂停
     */
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    /**
     * 播放器顶部进度条
     */
    @BindView(R.id.progress_top)
    ProgressBar progressTop;
    /**
     * 播放进度
     */
    @BindView(R.id.text_view_progress)
    TextView textViewProgress;
    /**
     * 播放总时长
     */
    @BindView(R.id.text_view_duration)
    TextView textViewDuration;
    @BindView(R.id.ll_bottom_music_view)
    LinearLayout llBottomMusicView;
    /**
     * 播放器进度bar
     */
    @BindView(R.id.seek_bar)
    AppCompatSeekBar seekBarProgress;
    /**
     * 播放模式-单曲播放（默认）
     */
    private static final int SINGLE = 0;
    /**
     * 播放模式-列表播放
     */
    private static final int NORMAL = 1;
    /**
     * 播放模式
     */
    @BindView(R.id.iv_play_mode)
    ImageView ivPlayMode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lrc_new_view)
    LrcView lrcNewView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.view_click_enable_background)
    View viewClickEnableBackground;
    @BindView(R.id.tv_lyric_loading)
    TextView tvLyricLoading;
    /**
     * 播放模式Index
     */
    private int modeIndex = SINGLE;
    /**
     * 歌曲播放总时长
     */
    private int mDuration = 0;
    /**
     * Mp3文件路径
     */
    private String mp3Dir;
    /**
     * Lrc歌词文件路径
     */
    private String lrcDir;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 广播接收器
     */
    private MusicReceiver mReceiver;
    /**
     * 加载模式
     */
    private String loadMode;
    /**
     * 当前播放的歌曲
     */
    private PianoAccMusicListBean pianoAccMusicListBean;
    private boolean isDownload;
    private UMShareAPI mShareAPI;

    /**
     * The context stored here is used for every service intent and for registering the receiver.
     * onAttach runs before onCreate, so it is already set when onCreate registers the receiver.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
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
     * The order matters. initArgument builds mp3Dir, which initCurrentPlayMusic compares against.
     * initCurrentPlayMusic may then force loadMode to normal before initLoadMode branches on it.
     */
    private void init() {
        initArgument();
        initCurrentPlayMusic();
        initLoadMode();
    }

    /**
     * Both files share one directory and are named by track id. For example, id 42 gives
     * LRC_DIR/42.mp3 and LRC_DIR/42.lrc, the same names later passed to the downloads.
     */
    private void initArgument() {
        mp3Dir = DownloadFileAsync.LRC_DIR + File.separator +
                pianoAccMusicListBean.getId() + ".mp3";
        lrcDir = DownloadFileAsync.LRC_DIR + File.separator +
                pianoAccMusicListBean.getId() + ".lrc";
        mShareAPI = UMShareAPI.get(mContext);

        //获取保存之前的播放模式
        setPlayMode();
        //无论哪种加载模式都会用到的标题
        tvTitle.setText(pianoAccMusicListBean.getName());
        //保存进数据库，供后期使用
        saveDataBase(pianoAccMusicListBean);
    }

    /**
     * Compares the service's current path with this track's mp3. On a match it asks about playback
     * with the current-play-music type, so the reply can only set the pause icon. Otherwise the
     * service is told to stop.
     */
    private void initCurrentPlayMusic() {
        if (!TextUtils.isEmpty(PlayerBackService.currentPlayMusicDir) &&
                PlayerBackService.currentPlayMusicDir.equals(mp3Dir)) {
            //通过接口判断当前是否正在播放,如果正在播放显示暂停
            startPlayServiceIsPlayingPlay(PARAM_IS_PLAY_CURRENT_PLAY_MUSIC);
            // If the service already reports playing, loadMode becomes normal. initLoadMode then
            // just asks for the duration, and initData's play-type query, whose reply would make
            // playingPlay pause the track, never runs.
            if (PlayerBackService.PLAYER_BACK_SERVICE_IS_PLAY) {
                loadMode = NORMAL_LOAD_MODE;
            }
        } else {
            startPlayService(PlayerBackService.ACTION_STOP);
        }
    }

    /**
     * Sends PlayerBackService an empty action string through startService; nothing is bound.
     */
    public void bindService(Activity context) {
        startPlayService("");
    }

    /**
     * Reads the lyric file as GBK text. Tapping or dragging to a lyric row sends the service a
     * seek to that row's time.
     */
    private void parseLrc(String lrcPath) {
        //解析本地歌词
        lrcNewView.setLrc(DefaultLrcBuilder.getLrcRow(this.getContext(), lrcPath, "GBK"));
        lrcNewView.setListener(new ILrcViewListener() {
            @Override
            public void onLrcSeeked(int newPosition, LrcRow row) {
                startPlayServiceSeekTo((int) row.time);
            }
        });
    }

    /**
     * 更新歌词
     */
    private void updateLyric(int currentTime) {
        lrcNewView.seekLrcToTime(currentTime);
    }

    private boolean fileIsExists(File file) {

        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * In normal mode a missing lyric downloads now. The mp3 is only checked here: if present, both
     * loading views are hidden and the duration is requested, and the service answers with an
     * ACTION_DURATION broadcast. If absent, notNeedDownload stays false so the first play tap runs
     * initData.
     */
    private void initLoadMode() {
        if (loadMode.equals(NORMAL_LOAD_MODE)) {

            //获取本地Lrc歌词是否存在，存在则直接解析，不存在下载之后解析
            if (fileIsExists(new File(lrcDir))) {
                parseLrc(lrcDir);
                //隐藏Lrc文件下载进度条
                hideLyricLoadView();
            } else {
                // Static loading flag, raised before each download and lowered again in onDestroy.
                DownloadFileAsync.IS_LOADING = true;
                // The "lrc" type string is what downloadComplete branches on. No progress bar is
                // passed, so only the lyric loading text marks this download.
                DownloadFileAsync downloadFileAsync = new DownloadFileAsync("lrc", null);
                downloadFileAsync.setDownLoadCallback(this);
                downloadFileAsync.execute(pianoAccMusicListBean.getSongLyrics(),
                        pianoAccMusicListBean.getId() + ".lrc");
            }

            //获取本地Mp3文件是否存在，如果存在，直接播放，不存在下载之后播放
            if (fileIsExists(new File(mp3Dir))) {
                //设置下载完成的
                hideProgress();
                hideLyricLoadView();
                notNeedDownload = true;
                startPlayService(PlayerBackService.ACTION_DURATION, mp3Dir);
            } else {
                notNeedDownload = false;
            }
        } else {
            initData();
        }
    }

    /**
     * Starts the lyric and mp3 downloads independently, so both can run at once. When the mp3 is
     * already stored, it asks for the duration and then sends a play-type query. playingPlay
     * answers that reply by playing mp3Dir if the service was idle.
     */
    private void initData() {
        //验证本地是否有Lrc文件，也就是说是否有下载并解析过，有则解析lrc，没有则下载并解析
        if (!fileIsExists(new File(lrcDir))) {
            DownloadFileAsync.IS_LOADING = true;
            DownloadFileAsync downloadFileAsync = new DownloadFileAsync("lrc", null);
            downloadFileAsync.setDownLoadCallback(this);
            downloadFileAsync.execute(pianoAccMusicListBean.getSongLyrics(),
                    pianoAccMusicListBean.getId() + ".lrc");
            // While isDownload is true, play taps are ignored. It is cleared when the mp3 is
            // already stored, or when the mp3 download in downloadComplete finishes or fails.
            isDownload = true;
        } else {
            //没网络或别的问题,如果恢复的时候lrc已存在,设置当前界面lrc
            parseLrc(lrcDir);
            //设置下载完成的
            hideLyricLoadView();
        }
        //验证本地有没有mp3文件，有直接设置时长，没有则下载之后设置时长
        if (!fileIsExists(new File(mp3Dir))) {
            DownloadFileAsync.IS_LOADING = true;
            // The mp3 download gets the top progress bar. Its file name matches mp3Dir, which
            // downloadComplete uses rather than the returned path.
            DownloadFileAsync downloadFileAsync = new DownloadFileAsync("mp3", progressTop);
            downloadFileAsync.setDownLoadCallback(this);
            downloadFileAsync.execute(pianoAccMusicListBean.getSound(),
                    pianoAccMusicListBean.getId() + ".mp3");
            notNeedDownload = false;
            isDownload = true;
        } else {
            //设置下载完成的
            hideLyricLoadView();
            notNeedDownload = true;
            isDownload = false;
            // The duration request goes before the play query so that mDuration can be set for the
            // bar calculations.
            startPlayService(PlayerBackService.ACTION_DURATION, mp3Dir);
            startPlayServiceIsPlayingPlay(PARAM_IS_PLAY_PLAY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here is a no-op after onCreate's registration, because registerReceiver
        // returns early when a receiver exists.
        View view = inflater.inflate(R.layout.fragment_music_player, container, false);
        //绑定
        ButterKnife.bind(this, view);
        registerReceiver();
        //获取SD卡的读写权限
        getStoragePermission();
        //获取传递过来的args
        if (!getArgument()) {
            init();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //SeekBar监听进度条
        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //判断是否用户触发的改变
                if (fromUser) {
                    //更新进度文本
                    updateProgressTextWithProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //停止handle更新
                startHandleCallbackService(true, false, false);
            }

            // Converts the released position to a play time and seeks. Updates resume with the
            // stop-tracking flag set, unless the target equals the duration the service stores, as
            // when dragging to the very end.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //获得当前进度
                int currentProgress = seekBar.getProgress();
                //设置播放进度
                seekTo(getDuration(currentProgress));

                if (getDuration(currentProgress) != PlayerBackService.PLAYER_BACK_SERVICE_DURATION) {
                    //启动handle更新
                    startHandleCallbackService(true, true, false);
                }
            }
        });
    }

    /**
     * The track and load mode come from the arguments. When no track is present, it shows
     * placeholder text, hides the top bar and shows the overlay view with its click listener
     * cleared, then returns true.
     */
    private boolean getArgument() {
        pianoAccMusicListBean = (PianoAccMusicListBean) getArguments().getSerializable("pianoAccMusicListBean");
        loadMode = getArguments().getString(LOAD_MODE);
        if (pianoAccMusicListBean == null) {
            tvTitle.setText("暂无播放曲目");
            tvLyricLoading.setText("暂无播放曲目");
            hideProgress();
            viewClickEnableBackground.setVisibility(View.VISIBLE);
            viewClickEnableBackground.setOnClickListener(null);
            return true;
        }

        return false;
    }

    @OnClick(R.id.iv_play)
    public void onMusicPlay(View view) {
        // Taps are ignored while a download started by initData is pending.
        if (isDownload) {
            return;
        }
        // In normal mode with the mp3 not yet stored, the tap starts the downloads. Otherwise an
        // is-play query is sent, and its reply toggles play or pause.
        if (loadMode.equals(NORMAL_LOAD_MODE) && !notNeedDownload) {
            initData();
        } else {
            //判断当前是否正在播放
            startPlayServiceIsPlayingPlay(PARAM_IS_PLAY_PLAY);
        }
    }

    /**
     * 设置播放模式
     */
    private void setPlayMode() {
        // Restores the saved mode and tells the service about it. A stored value other than 0 or 1
        // leaves the icon unchanged.
        modeIndex = PlayerFragmentSharedPreferenceUtil.getInt(PlayerFragmentSharedPreferenceUtil.PLAY_MODE_INDEX);
        startPlayServiceCurrentPlayMusic(modeIndex);
        switch (modeIndex) {
            case NORMAL:
                ivPlayMode.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_mode_normal));
                break;

            case SINGLE:
                ivPlayMode.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_mode_single));
                break;
        }
    }


    @OnClick(R.id.iv_play_mode)
    public void onMusicPlayMode(View view) {
        // Flips between the two modes, sends the new mode to the service and saves it so
        // setPlayMode restores it next time.
        switch (modeIndex) {
            case NORMAL:
                modeIndex = SINGLE;
                view.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_mode_single));
                break;

            case SINGLE:
                modeIndex = NORMAL;
                view.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_mode_normal));
                break;
        }
        startPlayServiceCurrentPlayMusic(modeIndex);
        PlayerFragmentSharedPreferenceUtil.saveInt(PlayerFragmentSharedPreferenceUtil.PLAY_MODE_INDEX, modeIndex);
    }

    /**
     * Pauses first and shows the play icon, then hands the track name, a fixed description and the
     * track's share address to openShare.
     */
    @OnClick(R.id.iv_share)
    public void onMusicShare(View view) {
        //点击分享手动暂停,记录时间
        startPlayService(PlayerBackService.ACTION_PAUSE);
        //设置播放显示
        ivPlay.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_play));
        openShare(pianoAccMusicListBean.getName() + "-钢琴伴奏-示例乐园",
                "示例乐园-学生的免费课堂，老师的教辅工具", pianoAccMusicListBean.getShareAddress(), null);
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        getActivity().finish();
    }

    /**
     * Maps a bar position to a time; for example, mDuration 200000 with max 100 and progress 25
     * gives 50000, shown as formatted text.
     */
    private void updateProgressTextWithProgress(int progress) {

        //根据进度计算当前时长
        int duration = getDuration(progress);

        //更新时间
        textViewProgress.setText(TimeUtils
                .formatDuration(duration));
    }

    /**
     * Handles each progress broadcast: the time text, the bar position and the highlighted lyric
     * all follow the same value.
     */
    private void updateProgressTextWithDuration(int duration) {
        //更新时间
        textViewProgress.setText(TimeUtils
                .formatDuration(duration));

        //更新进度
        seekBarSeekTo(duration);

        //更新歌词
        updateLyric(duration);
    }

    //当暂停是更新UI界面
    private void updateProgressIsPauseState() {
        // Applies only when the service's current track is this one. It rebuilds the text, lyric
        // and bar from the service's static progress and duration; for example, progress 30000 of
        // 120000 with max 100 puts the bar at 25.
        if (mp3Dir.equals(PlayerBackService.currentPlayMusicDir)) {
            //更新时间
            textViewProgress.setText(TimeUtils
                    .formatDuration(PlayerBackService.PLAYER_BACK_SERVICE_PROGRESS));

            //更新歌词
            updateLyric(PlayerBackService.PLAYER_BACK_SERVICE_PROGRESS);

            //更新进度
            int progress = (int) (seekBarProgress.getMax() * ((float) PlayerBackService.PLAYER_BACK_SERVICE_PROGRESS /
                    (float) PlayerBackService.PLAYER_BACK_SERVICE_DURATION));
            seekBarProgress.setProgress(progress);
        }


    }

    private void seekTo(int seekTo) {
        //设置播放进度
        startPlayServiceSeekTo(seekTo);
    }

    /**
     * Inverse of getDuration. With max 100, seekTo 60000 and mDuration 240000 give 25. mDuration
     * comes only from duration broadcasts.
     */
    private void seekBarSeekTo(int seekTo) {
        //设置进度
        int progress = (int) (seekBarProgress.getMax()
                * ((float) seekTo / (float) mDuration));
        seekBarProgress.setProgress(progress);
    }

    private int getDuration(int currentProgress) {
        return (int) (mDuration * ((float) currentProgress / (float) seekBarProgress.getMax()));
    }

    /**
     * A successful lyric download is parsed straight away. A finished mp3 download hides the top
     * bar, requests the duration and sends a play-type query so the reply starts playback. Normal
     * mode then becomes sing, so later taps reach the toggle branch of onMusicPlay even though
     * notNeedDownload stays false.
     */
    @Override
    public void downloadComplete(String path, String loadType) {
        LogUtil.i(loadType + "下载完成");
        // An empty path means the download failed. A failed mp3 download clears isDownload; the
        // loading views stay as they were.
        if (TextUtils.isEmpty(path)) {
            //下载失败，允许再次点击播放
            if (!"lrc".equals(loadType)) {
                isDownload = false;
            }
        } else {
            if (loadType.equals("lrc")) {
                //下载完成后解析并隐藏Lrc文件下载进度条
                parseLrc(path);
                hideLyricLoadView();
            } else {
                //设置下载完成的
                hideProgress();
                //下载完播放音频文件
                startPlayService(PlayerBackService.ACTION_DURATION, mp3Dir);
                //开始播放
                startPlayServiceIsPlayingPlay(PARAM_IS_PLAY_PLAY);
                //第一次点击下载过来的播放的时候，修改加载模式方便别的流程判断，下次点击暂停，就不会再执行下载了
                if (loadMode.equals(NORMAL_LOAD_MODE)) {
                    loadMode = SING_LOAD_MODE;
                }
                isDownload = false;
            }
        }
    }


    /**
     * mDuration is set only here, from ACTION_DURATION broadcasts, and both bar conversions use
     * it.
     */
    private void setTextViewDuration(int duration) {
        mDuration = duration;
        //更新总时间
        textViewDuration.setText(TimeUtils.formatDuration(duration));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering this early lets broadcasts arrive before the view exists.
        super.onCreate(savedInstanceState);
        //注册广播接收器
        registerReceiver();
    }

    @Override
    public void onResume() {
        // Resumes the progress broadcasts with the resume flag set; onStop turns them off again.
        super.onResume();
        //启动handle更新
        startHandleCallbackService(true, false, true);
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止handle更新
        startHandleCallbackService(true, false, false);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver and lowers the static loading flag when a download had raised
        // it.
        super.onDestroy();
        //解除广播接收器
        unregisterReceiver();
        if (DownloadFileAsync.IS_LOADING) {
            DownloadFileAsync.IS_LOADING = false;
        }
    }


    private void hideProgress() {
        progressTop.setVisibility(View.GONE);
    }

    private void hideLyricLoadView() {
        tvLyricLoading.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The first database gains the track only when no row has the same id. The second is emptied
     * before the insert, so it keeps just this track.
     */
    private void saveDataBase(PianoAccMusicListBean listBean) {
        //添加记录进收藏表
        LiteOrmUtils.createDb(getActivity(), LiteOrmUtils.DB_NAME);
        if (LiteOrmUtils.getQueryByWhere(PianoAccMusicListBean.class,
                "id", new String[]{listBean.getId()}).isEmpty()) {
            LiteOrmUtils.insert(listBean);
        }

        //添加记录进当前播放
        LiteOrmUtils.createDb(getActivity(), LiteOrmUtils.DB_NAME_PIANO_ACC_MUSIC_CURRENT_MUSIC);
        LiteOrmUtils.deleteAll(PianoAccMusicListBean.class);
        LiteOrmUtils.insert(listBean);
    }

    public void isPlaying(Intent intent) {
        // Branches on the reply type that was sent with the query; any other type is ignored.
        switch (intent.getStringExtra(PARAM_IS_PLAY_TYPE)) {
            case PARAM_IS_PLAY_PLAY:
                playingPlay(intent);
                break;
            case PARAM_IS_PLAY_CURRENT_PLAY_MUSIC:
                currentPlayMusic(intent);
                break;
        }
    }

    private void currentPlayMusic(Intent intent) {
        // Sets the pause icon only when playing; otherwise the icon stays as it was.
        if (intent.getBooleanExtra(PARAM_IS_PLAY, false)) {
            //设置播放显示
            ivPlay.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_pause));
        }
    }

    /**
     * Toggles from the service's reply. If playing, it shows the play icon and pauses; if not, it
     * shows the pause icon and plays mp3Dir, so the icon always shows the next action.
     */
    private void playingPlay(Intent intent) {
        boolean playing = intent.getBooleanExtra(PARAM_IS_PLAY, false);
        LogUtil.e(playing + "playingPlay");
        if (playing) {
            //设置播放显示
            ivPlay.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_play));
            //设置服务播放状态
            startPlayService(PlayerBackService.ACTION_PAUSE);
        } else {
            //设置播放显示
            ivPlay.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_pause));
            //设置服务播放状态
            startPlayService(PlayerBackService.ACTION_PLAY, mp3Dir);
        }
    }

    /**
     * 播放完成
     */
    private void playCompletion() {
        // On completion only the button resets; the bar, time text and lyric keep their last
        // values.
        initSeekBarAndDuration();
    }

    /**
     * 播放完成后恢复播放按钮
     */
    private void initSeekBarAndDuration() {
        ivPlay.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_acc_play));
    }

    @Override
    public String onPageName() {
        return getString(R.string.text_music_play);
    }

    /**
     * 启动service
     */
    private void startPlayService(String action) {
        Intent intent = new Intent(mContext, PlayerBackService.class);
        intent.setAction(action);
        mContext.startService(intent);
    }

    /**
     * The "url" extra carries the local mp3 path for play and duration requests.
     */
    private void startPlayService(String action, String playUrl) {
        Intent intent = new Intent(mContext, PlayerBackService.class);
        intent.setAction(action);
        intent.putExtra("url", playUrl);
        mContext.startService(intent);
    }

    /**
     * 启动service,判断是否在播放
     */
    private void startPlayServiceIsPlayingPlay(String playType) {
        Intent intent = new Intent(mContext, PlayerBackService.class);
        intent.setAction(PlayerBackService.ACTION_IS_PLAY);
        intent.putExtra(PARAM_IS_PLAY_TYPE, playType);
        mContext.startService(intent);
    }

    /**
     * 启动service,切换播放模式
     */
    private void startPlayServiceCurrentPlayMusic(int playMode) {
        Intent intent = new Intent(mContext, PlayerBackService.class);
        intent.setAction(PlayerBackService.ACTION_PLAY_MODE);
        intent.putExtra(PARAM_CURRENT_PLAY_MUSIC, playMode);
        mContext.startService(intent);
    }

    /**
     * 启动Service,设置当前播放进度
     */
    private void startPlayServiceSeekTo(int currentTime) {
        Intent intent = new Intent(mContext, PlayerBackService.class);
        intent.setAction(PlayerBackService.ACTION_SEEK_TO);
        intent.putExtra(PARAM_SEEK_TO, currentTime);
        mContext.startService(intent);
    }

    /**
     * 启动handle更新
     */
    private void startHandleCallbackService(boolean callbacks, boolean OnStopTrackingTouch, boolean onResume) {
        Intent intent = new Intent(mContext, PlayerBackService.class);
        intent.setAction(PlayerBackService.ACTION_CALLBACKS);
        intent.putExtra(PARAM_CALLBACKS, callbacks);
        intent.putExtra(PARAM_STOP_TRACKING_TOUCH, OnStopTrackingTouch);
        intent.putExtra(PARAM_RESUME, onResume);
        mContext.startService(intent);
    }

    /**
     * 注册广播接收器
     */
    private void registerReceiver() {
        // Guard so the calls from onCreate and onCreateView register only one receiver.
        if (mReceiver != null) {
            return;
        }
        mReceiver = new MusicReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(PLAYER_RECEIVER);
        filter.addAction(PlayerBackService.ACTION_PLAY);
        filter.addAction(PlayerBackService.ACTION_PAUSE);
        filter.addAction(PlayerBackService.ACTION_DURATION);
        filter.addAction(PlayerBackService.ACTION_PROGRESS);
        filter.addAction(PlayerBackService.ACTION_CALLBACKS);
        filter.addAction(PlayerBackService.ACTION_IS_PLAY);
        filter.addAction(PlayerBackService.ACTION_SEEK_TO);
        // Only the progress, duration, is-play and completion actions have cases in onReceive; the
        // others are ignored.
        filter.addAction(PlayerBackService.ACTION_PLAY_COMPLETION);
        //注册到Context
        mContext.registerReceiver(mReceiver, filter);
    }

    /**
     * 解除广播接收器
     */
    private void unregisterReceiver() {
        mContext.unregisterReceiver(mReceiver);
        // Cleared so a later registerReceiver call can register a receiver again.
        mReceiver = null;
    }

    /**
     * 播放器广播
     */
    public class MusicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.e(TAG, "onReceive action = " + action);
            switch (action) {
                case PlayerBackService.ACTION_PROGRESS:
                    //接收Service传递过来的进度
                    final int progress = intent.getIntExtra(PARAM_PROGRESS, 0);
                    updateProgressTextWithDuration(progress);
                    break;
                case PlayerBackService.ACTION_DURATION:
                    //接收Service传递过来的总时间
                    final int currentDuration = intent.getIntExtra(PARAM_DURATION, 0);
                    //设置总时长
                    setTextViewDuration(currentDuration);
                    //更新暂停下的UI状态
                    updateProgressIsPauseState();
                    break;

                case PlayerBackService.ACTION_IS_PLAY:
                    isPlaying(intent);
                    break;
                case PlayerBackService.ACTION_PLAY_COMPLETION:
                    //播放完成
                    playCompletion();
                    break;
            }
        }
    }


    /**
     * Asks for no permission; its body is empty.
     */
    private void getStoragePermission() {

    }
}

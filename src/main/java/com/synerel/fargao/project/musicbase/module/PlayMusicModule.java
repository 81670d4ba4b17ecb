/*
 * Plays one url interleaved with a fixed list of raw-resource clips through one shared MediaPlayer
 * held by a process-wide singleton. setMusic_raws fixes the ids once. setDatas then resets state,
 * queues the ids and prepares the first clip. Each completion picks the next source from the queue
 * and isUrlPlay, so for ids {a, b} the order is a, url, b, url, then allPlayOver. Preparation is
 * asynchronous, and onPrepared starts playback and reports to the PlayState listener.
 */
package com.synerel.fargao.project.musicbase.module;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;

public class PlayMusicModule implements MediaPlayer.OnCompletionListener {
    private static final String TAG = "PlayMusicModule.class";

    private static PlayMusicModule module;
    static Object object = new Object();
    private MediaPlayer mediaPlayer;
    /**
     * PLAING, PAUSE and STOP are values of mPlayStatu. URLPLAYING and EXPLAINPLAING are only sent
     * to setOnPlayAttrs to say which kind of source just started.
     */
    public static final int PLAING = 0;
    public static final int PAUSE = 1;
    /*停止*/
    public static final int STOP = 2;
    /*url播放*/
    public static final int URLPLAYING = 3;
    /*资源播放*/
    public static final int EXPLAINPLAING = 4;
    //播放状态
    private int mPlayStatu = PLAING;
    //存放间隔音频资源Id
    private LinkedList<Integer> list = new LinkedList<>();
    //是否重复播放
    private int rePlayCount = 1;
    //标记当前播放间隔音频
    private int mTagJiange = -1;
    //是否加载完毕
    private boolean mPlayTag;
    /**
     * True while the loaded source is the url and false after a raw clip is loaded; onCompletion
     * uses it to alternate between the two.
     */
    private boolean isUrlPlay;
    private int[] music_raws;
    private String url;
    private Context context;
    /**
     * Number of raw clips loaded since initParams, sent to setOnPlayAttrs. reInitMusicSource
     * counts a clip before trying to load it.
     */
    private int count_url;
    private int start;
    private int end;

    public static PlayMusicModule getInstance() {
        if (null == module) {
            synchronized (object) {
                if (null == module) {
                    module = new PlayMusicModule();
                }
            }
        }
        return module;
    }

    /**
     * Listeners are attached here, and by setDatas to the player it makes after Release. Every
     * later source reuses the player through reset(), so they stay attached.
     */
    private PlayMusicModule() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnCompletionListener(onCompletionListener);
        mediaPlayer.setOnErrorListener(onErrorListener);

        mTagAddStatu = true;
    }

    /**
     * Also drops the PlayState listener, so setOnPlayState must be called after setDatas, or after
     * a stopAndReset that stopped playback, to keep receiving callbacks.
     */
    public void initParams() {
        mPlayStatu = PLAING;
        rePlayCount = 1;
        mPlayTag = false;
        mTagJiange = -1;
        mTagAddStatu = false;
        isUrlPlay = false;
        playState = null;
        count_url = 0;
    }

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mPlayTag = true;
            Log.i(TAG, "音乐加载完毕。" + isUrlPlay);

            // mPlayStatu is PLAING after initParams, so each prepared source starts on its own
            // without waiting for play().
            if (mPlayStatu == PLAING) {
                mp.start();
                if (null != playState)
                    playState.setOnPlayAttrs(count_url, isUrlPlay ? URLPLAYING : EXPLAINPLAING);
            }
        }
    };

    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Queue empty and index -1 means the url after the last clip has finished, so the
            // sequence ends.
            if (list.size() == 0 && mTagJiange == -1) {

                Log.e(TAG, "播放结束");
                // Once playback has completed, isPlaying reports false, so initParams does not run
                // and playState is still set for allPlayOver.
                stopAndReset();
                if (null != playState) {
                    playState.allPlayOver();
                }
            } else if (list.size() == 0) {
                if (!isUrlPlay) {
                    reInitMusicSource(true);
                }
                mTagJiange = -1;
            } else {
                // After the url, take the next raw id and play the url again if it fails to load;
                // after a raw clip, the url plays before the next id.
                if (isUrlPlay) {
                    mTagAddStatu = true;
                    if (!reInitMusicSource(true, list.removeFirst())) {
                        reInitMusicSource(true);
                    }
                } else {
                    reInitMusicSource(true);
                }
            }
        }
    };

    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning false makes MediaPlayer call onCompletionListener next, so after this
            // reset the sequence moves on to its next source.
            mediaPlayer.reset();
            Log.e(TAG, "播放出错。。。what=" + what + ", extra=" + extra);

            return false;
        }
    };

    private void setPlaySourceUrl() throws IOException {
        //加载音频
        mediaPlayer.setDataSource(url);
        isUrlPlay = true;
    }

    /**
     * 加载本地raw文件，支持传入Id数组
     *
     * @param context
     * @param musicId
     */
    public void setMusic_raws(Context context, int... musicId) {
        this.context = context;
        // Only the first call sets the ids; later ones are logged and ignored, though context is
        // replaced on every call.
        if (null == this.music_raws) {
            music_raws = musicId;
        } else {
            Log.e(TAG, "重复设置，失效");
        }
    }

    public void setDatas(String url) {
        // The ids must hold at least one entry, since music_raws[0] is read below outside the try
        // block.
        if (music_raws == null) {
            throw new RuntimeException("先调用setMusic_raws方法");
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        } else {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setOnErrorListener(onErrorListener);
        }
        list.clear();
        // An empty url, or a local file under this path fragment that is missing or under 3 bytes,
        // leaves the player reset and the queue empty while url and the flags keep their old
        // values.
        if (TextUtils.isEmpty(url))
            return;
        if (url.contains("IXROTRA/MusicBase")) {
            File file = new File(url);
            if (!file.exists())
                return;

            if (file.length() < 3)
                return;
        }
        this.url = url;
        Log.e("TAG", this.getClass() + "url=" + url);

        for (int i : music_raws) {
            list.add(i);
        }

        initParams();

        //加载本地间隔音频
        AssetFileDescriptor fileDescriptorRaw = FileDescriptorUtil.getFileDescriptorRaw(context, music_raws[mTagJiange + 1]);
        // mTagJiange is -1 after initParams, so this loads music_raws[0]. On success the index
        // becomes 0 and that id leaves the queue, leaving the rest for onCompletion.
        try {
            mediaPlayer.setDataSource(fileDescriptorRaw.getFileDescriptor(),
                    fileDescriptorRaw.getStartOffset(),
                    fileDescriptorRaw.getLength());
            fileDescriptorRaw.close();
            count_url++;
            mediaPlayer.prepareAsync();
            mTagJiange++;
            list.removeFirst();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "加载间隔音频失败");
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setOnPlayState(PlayState playState) {
        this.playState = playState;
    }

    private PlayState playState;
    private boolean mTagAddStatu;

    public interface PlayState {
        void setOnPlayAttrs(int count, int playstate);

        void allPlayOver();
    }

    public void play() {
        mTagAddStatu = true;
        // PLAING does nothing because onPrepared starts the source. PAUSE resumes the prepared
        // player. Any other status goes through initPlay.
        switch (mPlayStatu) {
            case PLAING:

                break;
            case PAUSE:
                mediaPlayer.start();
                break;
            default:
                initPlay();
                break;
        }
        mPlayStatu = PLAING;
    }

    /**
     * 首次播放
     */
    private void initPlay() {
        // Before preparation finishes this only logs, and onPrepared starts the source instead.
        if (mediaPlayer != null && url != null) {
            if (mPlayTag) {
                mediaPlayer.start();
            } else {
                Log.i(TAG, "音乐预加载中。。。");
            }
        } else {
            mPlayStatu = -1;
            Log.e(TAG, "播放/资源为null");
        }
    }

    /**
     * 停止时调用
     */
    public void stopAndReset() {
        // When the player is not playing, nothing is stopped and the flags keep their values.
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            initParams();
        }
    }

    /**
     * 回收资源
     */
    public void Release() {
        // The module stays the singleton after this; the next setDatas creates a new player.
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    /**
     * 重新加载网络资源
     */
    private void reInitMusicSource(boolean notTagCompletion) {
        // IOException is only logged, leaving the player without a prepared source.
        try {
            if (notTagCompletion)
                mediaPlayer.reset();
            setPlaySourceUrl();
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新加载本地资源
     *
     * @param rean
     * @return
     */
    private boolean reInitMusicSource(boolean notTagCompletion, int rean) {
        // mTagJiange and count_url advance before the load, so a failed clip is still counted. The
        // false result makes onCompletion fall back to the url.
        AssetFileDescriptor descriptor = FileDescriptorUtil.getFileDescriptorRaw(context, rean);
        isUrlPlay = false;
        mTagJiange++;
        count_url++;
        try {
            if (notTagCompletion) {
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            mediaPlayer.prepareAsync();
            descriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "重新加载资源失败");
            return false;
        }
        return true;
    }

    public static class FileDescriptorUtil {
        /**
         * 获取文件方法
         *
         * @param context
         * @param rean    其中rean代表的是获取音频的地址
         * @return
         */
        public static AssetFileDescriptor getFileDescriptorRaw(Context context, int rean) {
            // Returns the openRawResourceFd result for the id as is.
            AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(rean);
            if (fileDescriptor == null) {
                return null;
            }
            return fileDescriptor;
        }

        public static AssetFileDescriptor getFileDescriptorAssets(Context context, String rean) {
            AssetFileDescriptor fileDescriptor;
            try {
                fileDescriptor = context.getAssets().openFd(rean);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            if (fileDescriptor == null) {
                return null;
            }
            return fileDescriptor;
        }

        /**
         * 加载间隔音乐
         *
         * @param context
         * @param rean
         * @return
         */
        public static LinkedList<AssetFileDescriptor> getAssetFileDescriptorListRaw(Context context, int... rean) {
            // Entries that come back null are kept, so position i matches rean[i].
            LinkedList<AssetFileDescriptor> list = new LinkedList<AssetFileDescriptor>();
            AssetFileDescriptor afd = null;
            for (int i = 0; i < rean.length; i++) {
                afd = getFileDescriptorRaw(context, rean[i]);
                if (null == afd) {
                    Log.e(TAG, "第" + (i + 1) + "个间隔音频读取失败");
                }
                list.addLast(afd);
            }
            return list;
        }
    }

    /**
     * Not attached to any player; completion is handled by onCompletionListener.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

    }
}

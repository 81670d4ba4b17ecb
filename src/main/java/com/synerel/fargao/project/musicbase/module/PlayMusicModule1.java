/*
 * Plays one url interleaved with queued raw-clip descriptors on a single MediaPlayer, then
 * releases the player. The url constructor starts preparing at once. Clips must be queued with
 * initList or addUrlForMusic before play, which locks the queue. Each completion alternates
 * sources, so for clips d1 and d2 the order is url, d1, url, d2, then release.
 */
package com.synerel.fargao.project.musicbase.module;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.util.LinkedList;

public class PlayMusicModule1 {
    private static final String TAG = "PlayMusicModule1.class";

    private MediaPlayer mediaPlayer;
    public static final int PLAING = 0;
    public static final int PAUSE = 1;
    /*停止*/
    public static final int STOP = 2;
    //播放状态
    private int mPlayStatu = PLAING;
    //存放间隔音频
    private LinkedList<AssetFileDescriptor> list = new LinkedList<AssetFileDescriptor>();
    //是否重复播放
    private int rePlayCount = 1;
    //标记当前播放间隔音频
    private int mTagJiange = -1;
    //是否加载完毕
    private boolean mPlayTag;
    /**
     * True while the url is the loaded source; onCompletion takes a descriptor after the url and
     * the url after a descriptor.
     */
    private boolean isUrlPlay;
    private String url;
    private int start;
    private int end;

    /**
     * mediaPlayer and url stay null here, so only the url constructor gives an instance with a
     * player.
     */
    public PlayMusicModule1() {

    }

    public PlayMusicModule1(String url) {
        mediaPlayer = new MediaPlayer();
        this.url = url;
        try {
            setPlaySourceUrl();
            mediaPlayer.prepareAsync();
            // onPrepared starts the url as soon as it is ready, because mPlayStatu starts as
            // PLAING.
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setOnErrorListener(onErrorListener);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mPlayTag = true;
            Log.i(TAG, "音乐加载完毕。");
            if (mPlayStatu == PLAING) {
                mp.start();
            }
        }
    };

    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Queue empty: the last descriptor, or the url when nothing was queued, has finished,
            // so the player is released.
            if (list.size() == 0) {
                mTagJiange = -1;
                Log.e(TAG, "播放结束");
                recycleMusic();
            }else if (list.size() == 0) {
                mTagJiange = -1;
            } else {
                // After the url, load the next descriptor and play the url again if it fails;
                // after a descriptor, the url plays again.
                if (isUrlPlay) {
                    if (!reInitMusicSource(list.removeFirst())) {
                        reInitMusicSource();
                    }
                    // Counts descriptors taken from the queue, whether or not they loaded.
                    mTagJiange++;
                } else {
                    reInitMusicSource();
                }
            }
        }
    };

    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.e(TAG, "播放出错。。。what=" + what + ", extra=" + extra);
            // Returning false makes MediaPlayer call onCompletionListener, so an error moves on to
            // the next source. Both reInitMusicSource methods reset the player first.
            return false;
        }
    };

    private void setPlaySourceUrl() throws IOException {
        //加载音频
        mediaPlayer.setDataSource(url);
        isUrlPlay = true;
    }

    /**
     * onCompletion and stopAndRelease both release here; mReleased is what stopAndRelease checks.
     */
    public void recycleMusic(){
        mediaPlayer.release();
        mReleased = true;
    }



    public void addUrlForMusic(LinkedList<AssetFileDescriptor> adfs){
        // mTagAddStatu is set by play and never cleared, so clips can only be queued before the
        // first play call.
        if (mTagAddStatu) {
            Log.e("TAG", "播放期间禁止添加");
            return;
        }
        list.addAll(adfs);
        // The caller's list is emptied, so the descriptors now belong to this queue.
        adfs.clear();
    }

    public void addUrlForMusic(AssetFileDescriptor adfs){
        if (mTagAddStatu) {
            Log.e("TAG", "播放期间禁止添加");
            return;
        }
        list.add(adfs);
    }

    private boolean mTagAddStatu;
    //播放器是否已释放
    private boolean mReleased;

    public void play(){
        mTagAddStatu = true;
        // PLAING does nothing because onPrepared starts the url itself. PAUSE resumes. Other
        // values go through initPlay.
        switch (mPlayStatu){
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
        if (mediaPlayer != null && url != null) {
            // Before preparation finishes this only logs, and onPrepared does the start.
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
    public void stopAndRelease(){
        // onCompletion has already released the player after the last clip, and a released
        // player refuses stop.
        if (!mReleased) {
            mediaPlayer.stop();
        }
        recycleMusic();
    }

    /**
     * 重新加载网络资源
     */
    private void reInitMusicSource() {
        // The player is reset before it is pointed back at url; IOException is only logged.
        try {
            mediaPlayer.reset();
            setPlaySourceUrl();
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新加载本地资源
     * @param fileDescriptor
     * @return
     */
    private boolean reInitMusicSource(AssetFileDescriptor fileDescriptor) {
        // Cleared first; if loading fails, the url fallback in onCompletion sets it true again.
        isUrlPlay = false;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            mediaPlayer.prepareAsync();
            // The descriptor is closed after prepareAsync has been issued.
            fileDescriptor.close();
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
                // IOException from assets is logged and turned into null.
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
            LinkedList<AssetFileDescriptor> list = new LinkedList<AssetFileDescriptor>();
            AssetFileDescriptor afd = null;
            for (int i = 0; i < rean.length; i++) {
                afd = getFileDescriptorRaw(context, rean[i]);
                if (null == afd) {
                    Log.e(TAG, "第" + (i + 1) + "个间隔音频读取失败");
                    // A clip that could not be opened is not queued; reInitMusicSource needs a
                    // descriptor.
                    continue;
                }
                list.addLast(afd);
            }
            return list;
        }
    }

    public void initList(Context context, int[] inners) {
        // Queues the ids' descriptors in order; like addUrlForMusic, it does nothing once play has
        // run.
        LinkedList<AssetFileDescriptor> playList = FileDescriptorUtil.getAssetFileDescriptorListRaw(context, inners);
        addUrlForMusic(playList);
    }
}

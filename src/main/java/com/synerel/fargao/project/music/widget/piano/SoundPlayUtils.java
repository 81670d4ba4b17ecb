/*
 * Wraps one SoundPool of up to 20 simultaneous streams on the music stream type. Samples load from
 * assets or raw resources, and each load returns a sample id. play sounds a sample once at full
 * volume and normal rate and returns the stream id that stop and pause take.
 * setUpAssetsFileAndPlay waits for the load to finish, then plays and stores the stream id on the
 * key view's tag.
 */
package com.synerel.fargao.project.music.widget.piano;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.support.annotation.RawRes;
import android.util.SparseArray;
import android.view.View;

import com.ixrotra.R;

public class SoundPlayUtils {

    private static final String TAG = "SoundPlayUtils";

    public SoundPool mSoundPlayer;

    // sample id -> key view waiting for that sample to finish loading
    private final SparseArray<View> mPendingViews = new SparseArray<>();

    public SoundPlayUtils() {
        // AudioAttributes and the builder need API 21; older devices use the constructor, whose
        // last argument, the sample-rate quality, is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(20);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPlayer = builder.build();
        } else {
            mSoundPlayer = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        }
    }

    public int setUpAssetsFile(AssetFileDescriptor assetFileDescriptor) {
        return mSoundPlayer.load(assetFileDescriptor, 1);
    }

    /**
     * 加载音频，加载完成后播放，并把流id保存到 triggleView 的 tag 中
     */
    public int setUpAssetsFileAndPlay(AssetFileDescriptor assetFileDescriptor, final View triggleView) {
        int soundId = setUpAssetsFile(assetFileDescriptor);
        mPendingViews.put(soundId, triggleView);
        // Each call replaces the listener, but one listener reading mPendingViews serves every
        // load still in flight. Ids that are not in the map, such as those loaded through
        // setUpAssetsFile, are ignored.
        mSoundPlayer.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                View view = mPendingViews.get(sampleId);
                if (view == null) {
                    return;
                }
                mPendingViews.remove(sampleId);
                int streamId = play(sampleId);
                //保存流id,后期可以停止
                view.setTag(R.id.key_board_layout_tag_play_stream_id, streamId);
            }
        });

        return soundId;
    }

    public int setUpRawFile(Context context, @RawRes int soundResId) {
        return mSoundPlayer.load(context, soundResId, 1);
    }

    /**
     * SoundPool returns 0 as the stream id when it cannot play.
     */
    public int play(int soundId) {
        //左声道音量，右声道音量，优先级，循环次数，回放比率（0.5 - 2.0之间，1是原始内容）
        return mSoundPlayer.play(soundId, 1, 1, 0, 0, 1);
    }

    public void stop(int streamId) {
        mSoundPlayer.stop(streamId);
    }

    public void pause(int streamId) {
        //播放暂停
        mSoundPlayer.pause(streamId);
    }

    public void release() {
        mSoundPlayer.release();
    }

}

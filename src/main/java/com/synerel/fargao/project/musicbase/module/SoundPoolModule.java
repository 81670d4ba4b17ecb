package com.synerel.fargao.project.musicbase.module;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

public class SoundPoolModule {
    private static SoundPool soundPool;

    /**
     * 单例模式获取唯一实例 及声音池
     * @return
     */
    public static SoundPool getInstance() {
        // Created once on first use. Every static method below assumes getInstance has already
        // run, or soundPool is null.
        if (soundPool == null) {
            synchronized (SoundPool.class) {
                if (soundPool == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        soundPool = new SoundPool.Builder().build();
                    } else {
                        // Older platforms use the legacy constructor, which allows up to 10
                        // streams at once on the music stream.
                        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 10);
                    }
                }
            }
        }

        return soundPool;
    }

    /**
     * 播放声音
     * @param id
     */
    public static void playSound(int id) {
        // Plays at full volume on both channels, with priority 0, no loop and normal rate 1.0.
        soundPool.play(id, 1, 1, 0, 0, 1);
    }

    /**
     * 重新播放声音
     * @param id
     */
    public static void resumeSound(int id) {
        soundPool.resume(id);
    }

    /**
     * 暂停播放
     * @param id
     */
    public static void pauseSound(int id) {
        soundPool.pause(id);
    }

    /**
     * 停止播放
     * @param id
     */
    public static void stopSound(int id) {
        soundPool.stop(id);
    }

    public static void releaseSound() {
        // The field is cleared, so the next getInstance call creates a new pool.
        soundPool.release();
        soundPool = null;
    }
}

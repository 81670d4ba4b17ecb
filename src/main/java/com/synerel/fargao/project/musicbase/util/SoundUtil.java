package com.synerel.fargao.project.musicbase.util;

import android.content.Context;
import android.util.SparseIntArray;

import com.ixrotra.R;
import com.synerel.fargao.project.musicbase.module.SoundPoolModule;

/**
 * 音效：全局开关与按键音
 */
public class SoundUtil {

    /**
     * 音效开关, 1 开 0 关; 关卡页的喇叭按钮切换它
     */
    public static int SOUND_SWITCH = 1;

    /** 音效类型：按键音 */
    public static final int SOUND_PRESS_KEY = 1;

    private static final SparseIntArray mSoundIds = new SparseIntArray();

    /**
     * 把音效载入声音池, 返回可播放的 id; 同一音效只载入一次
     */
    public static int getSoundId(Context context, int type) {
        int soundId = mSoundIds.get(type);
        if (soundId == 0) {
            soundId = SoundPoolModule.getInstance().load(context, getRawId(type), 1);
            mSoundIds.put(type, soundId);
        }
        return soundId;
    }

    /**
     * 播放音效, 开关关闭时不播放
     */
    public static void playSound(int soundId) {
        if (SOUND_SWITCH == 1) {
            // Makes sure the pool exists; SoundPoolModule.playSound assumes it does.
            SoundPoolModule.getInstance();
            SoundPoolModule.playSound(soundId);
        }
    }

    private static int getRawId(int type) {
        if (type == SOUND_PRESS_KEY) {
            return R.raw.sound_press_key;
        }
        throw new IllegalArgumentException("unknown sound type " + type);
    }
}

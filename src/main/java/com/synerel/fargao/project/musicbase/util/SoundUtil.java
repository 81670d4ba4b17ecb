/*
 * Holds a global on/off flag for effects, maps each effect type to a raw resource, and caches the
 * pool id each type was loaded under. Callers get an id once with getSoundId, then pass it to
 * playSound.
 */
package com.synerel.fargao.project.musicbase.util;

import android.content.Context;
import android.util.SparseIntArray;

import com.ixrotra.R;
import com.synerel.fargao.project.musicbase.module.SoundPoolModule;

/**
 * 音效：全局开关与各音效
 */
public class SoundUtil {

    /**
     * 音效开关, 1 开 0 关; 关卡页的喇叭按钮切换它
     */
    public static int SOUND_SWITCH = 1;

    /** 音效类型：按键音 */
    public static final int SOUND_PRESS_KEY = 1;
    /** 音效类型：答对 */
    public static final int SOUND_TRUE = 3;
    /** 音效类型：答错 */
    public static final int SOUND_FALSE = 4;
    /** 音效类型：第一颗星 */
    public static final int SOUND_STAR_FIRST = 5;
    /** 音效类型：第二颗星 */
    public static final int SOUND_STAR_SECOND = 6;
    /** 音效类型：第三颗星 */
    public static final int SOUND_STAR_THIRD = 7;
    /** 音效类型：弹窗 */
    public static final int SOUND_DIALOG = 8;
    /** 音效类型：开始挑战 */
    public static final int SOUND_START_CHALLENGE = 11;
    /** 音效类型：获得经验 */
    public static final int SOUND_GAIN_EXPERIENCE = 12;
    /** 音效类型：VS 落下 */
    public static final int SOUND_VS_DOWN = 17;

    /**
     * Maps sound type to the id the pool returned. SparseIntArray gives 0 for a missing key, and
     * getSoundId reads that 0 as not loaded yet.
     */
    private static final SparseIntArray mSoundIds = new SparseIntArray();

    /**
     * 把音效载入声音池, 返回可播放的 id; 同一音效只载入一次
     */
    public static int getSoundId(Context context, int type) {
        int soundId = mSoundIds.get(type);
        // A stored 0 looks the same as a missing entry, so a load that yields 0 is tried again on
        // the next call.
        if (soundId == 0) {
            // Priority 1 is passed through to the pool's load. getRawId throws
            // IllegalArgumentException for any type without a case, before anything is cached.
            soundId = SoundPoolModule.getInstance().load(context, getRawId(type), 1);
            mSoundIds.put(type, soundId);
        }
        return soundId;
    }

    /**
     * 播放音效, 开关关闭时不播放
     */
    public static void playSound(int soundId) {
        // Only the value 1 counts as on; any other value silences effects.
        if (SOUND_SWITCH == 1) {
            // Makes sure the pool exists; SoundPoolModule.playSound assumes it does.
            SoundPoolModule.getInstance();
            SoundPoolModule.playSound(soundId);
        }
    }

    private static int getRawId(int type) {
        switch (type) {
            case SOUND_PRESS_KEY:
                return R.raw.sound_press_key;
            case SOUND_TRUE:
                return R.raw.sound_true;
            case SOUND_FALSE:
                return R.raw.sound_false;
            case SOUND_STAR_FIRST:
                return R.raw.sound_star_first;
            case SOUND_STAR_SECOND:
                return R.raw.sound_star_second;
            case SOUND_STAR_THIRD:
                return R.raw.sound_star_third;
            case SOUND_DIALOG:
                return R.raw.sound_dialog;
            case SOUND_START_CHALLENGE:
                return R.raw.sound_start_challenge;
            case SOUND_GAIN_EXPERIENCE:
                return R.raw.sound_gain_experience;
            case SOUND_VS_DOWN:
                return R.raw.sound_vs_down;
            default:
                throw new IllegalArgumentException("unknown sound type " + type);
        }
    }
}

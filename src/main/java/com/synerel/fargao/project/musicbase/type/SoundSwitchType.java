package com.synerel.fargao.project.musicbase.type;

/**
 * 乐器音乐 声音开关
 */
public class SoundSwitchType {
    /**
     * 打开
     */
    public static final int SOUND_SWITCH_ON = 1;
    /**
     * 关闭
     */
    public static final int SOUND_SWITCH_OFF = 0;
}

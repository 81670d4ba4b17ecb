/*
 * Lists four playback orders and cycles through them, falling back to LOOP.
 */
package com.fenredex.gy.gy.accompaniment.player;

public enum PlayMode {
    /**
     * 单曲循环
     */
    SINGLE,
    /**
     * 列表循环
     */
    LOOP,
    /**
     * 顺序播放
     */
    LIST,
    /**
     * 随机播放
     */
    SHUFFLE;

    /**
     * LOOP is the mode used when no mode is given.
     */
    public static PlayMode getDefault(){
        return LOOP;
    }

    /**
     * 切换下一个模式。
     * 单曲循环 -> 列表循环 -> 顺序播放 -> 随机播放 -> 单曲循环……
     */
    public static PlayMode switchNextMode(PlayMode mode) {
        // A null mode yields LOOP rather than throwing.
        if (mode == null) {
            return getDefault();
        }
        switch (mode) {
            case SINGLE:
                return LOOP;
            case LOOP:
                return LIST;
            case LIST:
                return SHUFFLE;
            case SHUFFLE:
                return SINGLE;
            // Each of the four constants has its own case, so this branch runs only if a constant
            // is added later.
            default:
                return getDefault();
        }
    }
}

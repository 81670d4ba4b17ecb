package com.synerel.fargao.project.accompaniment.player;

/**
 * Playback controls. PlayerBackService has methods of these names but does not implement this
 * interface.
 */
public interface IPlayBack {

    /**
     * 播放音乐
     */
    boolean play();

    /**
     * 暂停播放
     */
    boolean pause();

    /**
     * 停止播放
     */
    boolean stop();

    /**
     * 是否播放音乐 true:正在播放  false:暂停或停止播放
     */
    boolean isPlaying();

    /**
     * 获得当前播放进度
     */
    int getProgress();

    /**
     * 设置播放位置
     *
     * @param p 传入位置
     */
    boolean seekTo(int p);

}

package com.synerel.fargao.project.mine.vip.indicator;

/**
 * The pictures of the VIP cover flow; see the music-basics CoverFlowAdapter.
 */
public abstract class CoverFlowAdapter extends com.synerel.fargao.project.musicbase.view.CoverFlowAdapter {
}

/*
 * Supplies bitmaps from a list of link beans to the cover-flow base, counting a null list as
 * empty.
 */
package com.synerel.fargao.project.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.synerel.fargao.project.main.home.bean.BitmapLinkBean;
import com.synerel.fargao.project.musicbase.view.CoverFlowAdapter;

import java.util.List;

/**
 * 首页封面流模块的图片：每一项是已下载的位图和它的跳转链接
 */
public class ImageCoverAdapter extends CoverFlowAdapter {

    private List<BitmapLinkBean> mList;

    /**
     * The context is not kept, and the list is held by reference, not copied.
     */
    public ImageCoverAdapter(Context context, List<BitmapLinkBean> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Bitmap getImage(int position) {
        // Expects a position below getCount.
        return mList.get(position).getBitmap();
    }
}

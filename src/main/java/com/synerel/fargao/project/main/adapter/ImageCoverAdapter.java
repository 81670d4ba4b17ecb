package com.synerel.fargao.project.main.adapter;

import android.content.Context;

import com.synerel.fargao.project.mine.vip.adapter.CoverFlowAdapter;
import com.synerel.fargao.project.mine.vip.bean.ChannelBean;

import java.util.List;

/**
 * 封面轮播的图片(资源 id), 即会员频道图片的 CoverFlowAdapter
 */
public class ImageCoverAdapter extends CoverFlowAdapter {

    public ImageCoverAdapter(Context context, List<ChannelBean> array) {
        super(context, array);
    }
}

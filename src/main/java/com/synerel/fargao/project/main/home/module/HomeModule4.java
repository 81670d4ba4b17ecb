/*
 * Builds a cover-flow carousel for the module_home_4 part of a header view. initHomeModule4 starts
 * one thread per item, and each thread downloads that item's image through OkHttpUtils. Every
 * successful download is paired with the item's link and appended to imgList. When imgList holds
 * as many entries as there are items, a message to handler creates the ImageCoverAdapter and
 * attaches it to the view. Taps on the top cover look up the link at the same index in imgList and
 * pass it to IntentAllActivityHelper.
 */
package com.synerel.fargao.project.main.home.module;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.main.adapter.ImageCoverAdapter;
import com.synerel.fargao.project.main.home.bean.BitmapLinkBean;
import com.synerel.fargao.project.main.home.bean.Home;
import com.synerel.fargao.project.musicbase.view.CoverFlowView;
import com.ixrotra.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeModule4 {

    private CoverFlowView<ImageCoverAdapter> coverFlowView;
    private ImageCoverAdapter coverFlowAdapter;

    private Context mContext;

    private View mView;
    private View mHeaderView;
    private List<Home> mHomeItems;
    private List<String> linkList;
    /**
     * Filled in download-completion order, not item order, so each bitmap carries its own link
     * instead of relying on its position matching mHomeItems.
     */
    private List<BitmapLinkBean> imgList;

    private ProgressDialog progressDialog = null;
    public static final int MESSAGE_GET_ALL_BITMAP = 666;//所有图片加载完成


    public void initHomeModule4(Context context, List<Home> homeList, View mHeaderView) {
        this.mContext = context;
        this.mHomeItems = homeList;
        this.mHeaderView = mHeaderView;
        mView = this.mHeaderView.findViewById(R.id.module_home_4);
        coverFlowView = (CoverFlowView<ImageCoverAdapter>) mView.findViewById(R.id.cover_flow_view);
        imgList = new ArrayList<>();//图片资源 集合
        progressDialog = new ProgressDialog(mContext);
        for (int i = 0; i < mHomeItems.size(); i++) {
            // Copied into a final local so the thread and its callback read the index of their own
            // iteration.
            final int index = i;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OkHttpUtils.get().url(mHomeItems.get(index).getAndroidImg()).build().execute(new BitmapCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                        }

                        @Override
                        public void onResponse(Call call, Bitmap resp) {
                            final BitmapLinkBean bitmapLinkBean = new BitmapLinkBean();
                            bitmapLinkBean.setLink(mHomeItems.get(index).getAndroidLink());
                            bitmapLinkBean.setBitmap(resp);
                            imgList.add(bitmapLinkBean);
                            // For example, with three items, only the response that brings the
                            // size to 3 sends the message that builds the adapter.
                            if (imgList.size() != 0 && imgList.size() == mHomeItems.size()) {
                                handler.sendEmptyMessage(MESSAGE_GET_ALL_BITMAP);
                            }
                        }
                    });
                }
            }).start();
        }
        coverFlowView.setCoverFlowListener(new CoverFlowView.CoverFlowListener<ImageCoverAdapter>() {
            @Override
            public void imageOnTop(CoverFlowView<ImageCoverAdapter> view, int position, float left, float top, float right, float bottom) {

            }

            @Override
            public void topImageClicked(CoverFlowView<ImageCoverAdapter> view, int imageIndex) {
                // imageIndex refers to the adapter built from imgList, so indexing the same list
                // yields the link of the tapped cover.
                String opn = imgList.get(imageIndex).getLink();
                IntentAllActivityHelper.androidLink(mContext, opn == null ? null : opn);
            }

            @Override
            public void invalidationCompleted() {

            }
        });
    }

    /**
     * Created at field initialization, so the adapter is attached on the looper of the thread that
     * constructed HomeModule4.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_GET_ALL_BITMAP:
                    coverFlowAdapter = new ImageCoverAdapter(mContext, imgList);
                    coverFlowView.setAdapter(coverFlowAdapter);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

}

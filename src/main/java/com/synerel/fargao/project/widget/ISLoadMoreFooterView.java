/*
 * Footer layout that serves as the load-more UI handler of a cube-views LoadMoreContainer. It
 * receives the loading, finished and waiting callbacks but leaves its own view unchanged in each,
 * so what it shows comes from the children and attributes it is given as a RelativeLayout.
 */
package com.synerel.fargao.project.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

public class ISLoadMoreFooterView extends RelativeLayout implements LoadMoreUIHandler {
    public ISLoadMoreFooterView(Context context) {
        super(context);
    }

    public ISLoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ISLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ISLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLoading(LoadMoreContainer container) {

    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {

    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {

    }
}

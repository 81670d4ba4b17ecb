/*
 * Screen for quick manual tests. start opens it; onCreate binds its views through ButterKnife and
 * passes an image URL and ivGif to GlideUtil.loadGif; tapping the button shows a toast. The
 * callback and getData overrides only forward to TCActivity.
 */
package com.ixrotra.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.utils.GlideUtil;

/**
 * <pre>
 * app : 这个类主要用来做一些简单的测试。
 * </pre>
 */
public class TestActivity extends TCActivity {
    public static void start(Context context) {
        Intent intent = new Intent();
        // An explicit intent with no FLAG_ACTIVITY_NEW_TASK, so callers should pass an activity
        // context.
        intent.setClass(context, TestActivity.class);
        context.startActivity(intent);
    }

    /**
     * Filled by ButterKnife.bind in onCreate; the field is package-private so the binding class
     * can assign it.
     */
    @BindView(R.id.iv_gif)
    ImageView ivGif;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.activity_test_by_gy)
    LinearLayout activity_test_by_gy;
    @BindView(R.id.btn_hot_fix_test)
    AppCompatButton btnHotFixTest;

    String gifUrl = "http://imgsrc.baidu.com/forum/w%3D580/sign=7dab09ce5066d0167e199e20a72ad498/8c3045380cd79123d3ad1e77af345982b3b78090.jpg";
    String url = "http://imgsrc.baidu.com/forum/w%3D580/sign=f3588c75a8345982c58ae59a3cf5310b/23103a728bd4b31ce3848cba82d6277f9f2ff871.jpg";

    String YiSuWan1 = "http://www.zhuobufan.com/UserFiles/Attachment/16/02_06/b3bdf9e3-142d-40c0-bb6e-04319e88678d.gif";
    String YiSuWan2 = "http://www.zhuobufan.com/UserFiles/Attachment/16/02_06/b3bdf9e3-142d-40c0-bb6e-04319e88678d.gif";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_by_gy);
        // Must follow setContentView, because binding looks the ids up in the layout that has just
        // been inflated.
        ButterKnife.bind(this);
        View v = new View(mContext);
        activity_test_by_gy.removeView(v);
        setTitle("TestActivity");
        // ivGif is set only by the bind call above, so this line must stay below it.
        GlideUtil.loadGif(this, url, ivGif);
    }

    @Override
    public void callback(Message msg) {
        super.callback(msg);
    }

    @Override
    public void getData(int pageNumber) {
        super.getData(pageNumber);
    }

    /**
     * ButterKnife sends taps here through the debouncing listener that TestActivity_ViewBinding
     * attaches.
     */
    @OnClick(R.id.btn_hot_fix_test)
    public void onClick() {
        hotFixOnClick();
    }

    /**
     * 测试热修复
     */
    private void hotFixOnClick() {
        ToastUtil.show(mContext, "new apk...");
    }
}

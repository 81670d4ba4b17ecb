/*
 * Number-picking screen for a prize draw. start packs four string extras and onCreate reads them
 * back. It adds a toolbar action when isHaveNum allows, then passes prizeDrawId, voucherId and
 * cost to LuckyDrawFragment.initFragment for the layout's container. Selecting that action opens
 * AdDetailActivity with a URL built from Constants and the session values held in App.
 */
package com.synerel.fargao.project.mine.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.synerel.fargao.project.mine.mall.fragment.LuckyDrawFragment;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.AdDetailActivity;
import com.ixrotra.appliaciton.App;

/**
 * 抽奖
 */
public class LuckyDrawActivity extends TCActivity {
    private String prizeDrawId;
    private String voucherId;
    private String isHaveNum;
    private String cost;
    private String prizeDrawNum;
    /**
     * Menu item id given to the added toolbar text and matched in onMenuSelected; both places must
     * use this same value.
     */
    private int myNumberMuenId = 0;

    /**
     * Activity 启动
     *
     * @param context context
     * @param prizeDrawId prizeDrawId
     * @param voucherId voucherId
     * @param isHaveNum isHaveNum
     * @param cost cost
     */
    public static void start(Context context,String prizeDrawId,String voucherId,String isHaveNum,String cost) {
        Intent intent = new Intent(context, LuckyDrawActivity.class);
        intent.putExtra("prizeDrawId",prizeDrawId);
        intent.putExtra("voucherId",voucherId);
        intent.putExtra("isHaveNum",isHaveNum);
        intent.putExtra("cost",cost);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_draw);
        findViewForToolbar();
        setTitle("选择号码");
        // Extras are read by the same keys that start writes; if the activity is launched another
        // way, any missing key yields null.
        prizeDrawId = getIntent().getStringExtra("prizeDrawId");
        voucherId = getIntent().getStringExtra("voucherId");
        isHaveNum = getIntent().getStringExtra("isHaveNum");
        cost = getIntent().getStringExtra("cost");
        // The action is added only when isHaveNum is exactly "1"; null, empty, the text "null" or
        // any other value leave the toolbar untouched.
        if (isHaveNum!=null && !TextUtils.isEmpty(isHaveNum) && !"null".equals(isHaveNum) && isHaveNum.equals("1")){//有我的号码抽奖情况
            clearRightContainer();
            addRightTextView("我的号码", myNumberMuenId);
        }
        //加载Fragment
        LuckyDrawFragment.initFragment(this, R.id.activity_lucky_draw,prizeDrawId,voucherId,cost);
    }

    @Override
    protected void onMenuSelected(int itemId) {
        super.onMenuSelected(itemId);
        if (itemId == myNumberMuenId) {
            Intent intent = new Intent(this, AdDetailActivity.class);
            // The URL is the base plus the page path, with the session id added as a ;jsessionid
            // path parameter and soleId as a query parameter.
            intent.putExtra("url", Constants.USING_LIBRARY + Constants.MY_PHONE + ";jsessionid="
                    + App.jsessionid + "?soleId=" + App.soleId);
            intent.putExtra("title", "我的号码");
            intent.putExtra("flag", "1");
            intent.putExtra("type", "1");
            startActivity(intent);
        }
    }
}

/*
 * Shows nine entries, each opening WebViewActivity with a "from" extra that names the clicked
 * entry. initView gives the back view its own listener, which only finishes, and registers this
 * activity as the listener for the nine entries. onClick maps the view id to its string and starts
 * the page.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;

public class MasterStyle extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the last chosen key; every id registered with this listener sets it in onClick, so the
     * value sent always matches the current click.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_style);
        initView();
    }

    private void initView() {
        findViewById(R.id.back_MasterActivity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        findViewById(R.id.sunhong).setOnClickListener(this);
        findViewById(R.id.wuying1).setOnClickListener(this);
        findViewById(R.id.wuying2).setOnClickListener(this);
        findViewById(R.id.fanhexin1).setOnClickListener(this);
        findViewById(R.id.fanhexin2).setOnClickListener(this);
        findViewById(R.id.wangmei).setOnClickListener(this);
        findViewById(R.id.lixian).setOnClickListener(this);
        findViewById(R.id.zhanghui).setOnClickListener(this);
        findViewById(R.id.yuanjie).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(MasterStyle.this, WebViewActivity.class);
        switch (v.getId()) {
            // Each id maps to a string equal to its resource name; for example, a tap on
            // R.id.lixian sends from = "lixian", and WebViewActivity receives only that string.
            case R.id.wuying1:
                from = "wuying1";
                break;
            case R.id.wuying2:
                from = "wuying2";
                break;
            case R.id.fanhexin1:
                from = "fanhexin1";
                break;
            case R.id.fanhexin2:
                from = "fanhexin2";
                break;
            case R.id.wangmei:
                from = "wangmei";
                break;
            case R.id.sunhong:
                from = "sunhong";
                break;
            case R.id.lixian:
                from = "lixian";
                break;
            case R.id.zhanghui:
                from = "zhanghui";
                break;
            case R.id.yuanjie:
                from = "yuanjie";
                break;
        }
        intent.putExtra("from", from);
        startActivity(intent);

    }
    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed to onPageEnd in onPause, so analytics start and end stay
        // paired.
        MobclickAgent.onPageStart("大师风采");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("大师风采");
        MobclickAgent.onPause(this);
    }
}

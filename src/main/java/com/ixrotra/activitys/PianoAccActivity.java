/*
 * Hosts the piano accompaniment home screen: a two-tab ViewPager with two fragments and a search
 * bar. On creation it posts a request whose result supplies the total accompaniment count. That
 * count fills the search hint and is passed to the search screen when the bar is tapped.
 * Destroying the activity stops the player back service.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapters.MyShopingPagerAdapter;
import com.ixrotra.utils.VolleyUtils;
import com.fenredex.gy.gy.accompaniment.player.PlayerBackService;

import com.ixrotra.fragment.BaseFragment;
import com.ixrotra.fragment.PianoAccDianGeTaiFragment;
import com.ixrotra.fragment.PianoAccYiDianGeFragment;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * viewPage首页
 */
public class PianoAccActivity extends FragmentActivity implements View.OnClickListener {
    private LinearLayout pianoacc_search_layout;
    /**
     * 伴奏总数
     */
    String totleCount;
    private TextView pianoacc_search_text;
    private ViewPager viewPager;
    /**
     * Index of the initially selected tab; 0 selects the first fragment.
     */
    private int flag = 0;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pianoacc);
        requestQueue = VolleyUtils.getQueue(this);
        initView();
        doPost();
    }

    /**
     * 找到头部的返回图案，绑定监听
     */
    private void initView() {
        findViewById(R.id.back_PainAccActivity).setOnClickListener(this);//获取头部的返回图案，绑定监听
        TabLayout pianoacc_bar = (TabLayout) findViewById(R.id.pianoacc_bar);


        viewPager = (ViewPager) findViewById(R.id.pianoacc_viewpager);
        pianoacc_search_text = (TextView) findViewById(R.id.pianoacc_search_text);
        pianoacc_search_layout = (LinearLayout) findViewById(R.id.pianoacc_search_layout);
        pianoacc_search_layout.setOnClickListener(this);
        // The list order sets the tab order.
        List<BaseFragment> fragments = new LinkedList<BaseFragment>();
        fragments.add(new PianoAccDianGeTaiFragment());
        fragments.add(new PianoAccYiDianGeFragment());
        MyShopingPagerAdapter myShopingPagerAdapter = new MyShopingPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(myShopingPagerAdapter);
        // Links the tabs to the pager so selecting a tab and swiping stay in sync.
        pianoacc_bar.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(flag);
    }

    /**
     * 定义按钮点击事件的监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//关闭
            case R.id.back_PainAccActivity:
                finish();
                break;
//搜索
            case R.id.pianoacc_search_layout:
                Intent intent = new Intent(PianoAccActivity.this, PianoAccSearchListActivity.class);
                // Passes the count so the search screen can show it.
                intent.putExtra("totleCount", totleCount);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("钢琴伴奏首页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("钢琴伴奏首页");
        MobclickAgent.onPause(this);
    }

    private void doPost() {
        // Posts with no parameters and uses only result.totleCount from a successful reply.
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + Constants.PAINOACC_SHOUYE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String errorCode = object.getString("errorCode");
                    String message = object.getString("message");
                    boolean success = object.getBoolean("success");
                    if (success) {
                        JSONObject jsonObject = object.getJSONObject("result");
                        totleCount = jsonObject.getString("totleCount");
                        // The hint reads "search from N accompaniments", for example N = 120.
                        pianoacc_search_text.setText("从" + totleCount + "首伴奏中搜索");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A failed request leaves the search hint at its layout text and totleCount null.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback started from the tabs when this screen goes away.
        PlayerBackService.stop(this);
    }
}

/*
 * Hosts the course center: a fixed-mode TabLayout over a ViewPager holding four course fragments,
 * plus a shopping-cart button. onCreate builds the fragment list and adapter once. onResume, when
 * a session id exists, asks the server for the user's unpaid orders and switches the cart icon
 * between two images by their count. The cart button opens login or the shopping screen depending
 * on App.jsessionid. downData rebuilds the pages from a server course list instead, mapping each
 * course name to a fragment and ending with a FranceAuditionFragment.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.MyShopingPagerAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.SmallCourse;
import com.ixrotra.fragment.BaseFragment;
import com.ixrotra.fragment.FranceAuditionFragment;
import com.ixrotra.fragment.LianErCourseFragment;
import com.ixrotra.fragment.LianErFragment;
import com.ixrotra.fragment.SecialCourseFragment;
import com.ixrotra.fragment.SightSingCourseFragment;
import com.ixrotra.fragment.SightSingFragment;
import com.ixrotra.fragment.YueLiCourseFragment;
import com.ixrotra.fragment.YueLiFragment;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.activitys.MyShoppingActivity;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseCenterActivity extends FragmentActivity {

    private TabLayout study_study_bar;
    private ViewPager viewPager;
    private MyShopingPagerAdapter adapter;
    private List<BaseFragment> fragments;
    private RequestQueue requestQueue;
    private SharedPreferences config;
    private String use_id,changeId;
    private boolean flag = false;
    private ImageView shoppingImage;
    private RelativeLayout shoppingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_center);
        // Tab order follows insertion order into this list: YueLiCourseFragment first and
        // SecialCourseFragment last.
        fragments = new LinkedList<BaseFragment>();
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        config = getSharedPreferences("config", MODE_PRIVATE);
        use_id = config.getString("use_id",null);
        initView();
        //添加乐理课程页面
        fragments.add(new YueLiCourseFragment());
        //添加练耳课程页面
        fragments.add(new LianErCourseFragment());
        //添加视唱课程页面
        fragments.add(new SightSingCourseFragment());
        fragments.add(new SecialCourseFragment());
        adapter = new MyShopingPagerAdapter(getSupportFragmentManager(),fragments);
        // Keeps one page on each side of the current one alive, so with four pages at most three
        // fragments hold views at a time.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, taking tab text from the adapter's
        // page titles.
        study_study_bar.setupWithViewPager(viewPager);
    }

    /**
     * 初始化视图的方法
     */
    private void initView() {
        study_study_bar = (TabLayout) findViewById(R.id.coursecenterActivity_bar);
        // MODE_FIXED spreads the tabs across the bar at equal widths instead of letting them
        // scroll.
        study_study_bar.setTabMode(TabLayout.MODE_FIXED);
        viewPager = (ViewPager) findViewById(R.id.viewpager_coursecenterActivity);

        findViewById(R.id.back_CourseCenterActivity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shoppingImage = (ImageView) findViewById(R.id.shoppingBtn_CourseCenter);
        findViewById(R.id.shoppingLayout_CourseCenter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a null session id counts as logged out here, while onResume also skips an
                // empty one; an empty id therefore opens MyShoppingActivity.
                if(App.jsessionid == null){
                    Intent intentImage = new Intent(CourseCenterActivity.this,LoginActivity.class);
                    startActivity(intentImage);
                }else {
                    Intent intentImage = new Intent(CourseCenterActivity.this,MyShoppingActivity.class);
                    startActivity(intentImage);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("课程中心"); // 统计页面
        MobclickAgent.onResume(this);
        // Without a session the order request is skipped, and the cart icon keeps whatever image
        // it already had.
        if (!TextUtils.isEmpty(App.jsessionid)){
            // RequestAdapter.getForMyParams supplies the rest of the URL after the path; no form
            // parameters are added to this POST.
            String pay = Constants.USING_LIBRARY + "order/getNoPayOrders/forMy" + RequestAdapter.getForMyParams();
            initPay(pay);
        }
    }

    private void initPay(String url) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String errorCode = jsonObject.getString("errorCode");
                    String message = jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    if (success){
                        JSONObject object = jsonObject.getJSONObject("result");
                        // num arrives as a string: for example, "2" parses to 2 and shows
                        // piano_yes, while "0" shows piano_no.
                        int i = Integer.parseInt(object.getString("num"));
                        if (i!=0){
                            shoppingImage.setBackgroundResource(R.mipmap.piano_yes);
                        }else {
                            shoppingImage.setBackgroundResource(R.mipmap.piano_no);
                        }
                    }else {
                        // Codes 1003 and 1004 go to App's login handlers; other server failures
                        // are dropped silently, unlike the toast shown on a network error.
                        if ("1003".equals(errorCode)) {
                            App.otherUserLogin(CourseCenterActivity.this);
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(CourseCenterActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(CourseCenterActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * 解析数据方法
     */
    private void downData(String url) {
       // Nothing is sent if the queue was never created.
       if (requestQueue != null){
           StringRequest stringRequest = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {

               @Override
               public void onResponse(String s) {
                   // The page list is emptied before parsing, so the adapter built below holds
                   // only the pages this reply produces.
                   fragments.clear();
                   try {
                       JSONObject jsonObject = new JSONObject(s);
                       if (!jsonObject.equals("")){
                           JSONArray result = jsonObject.getJSONArray("result");
                           TypeToken<List<SmallCourse>> typeToken = new TypeToken<List<SmallCourse>>() {};
                           Gson gson = new Gson();
                           List<SmallCourse> smallCourses = gson.fromJson(result.toString(), typeToken.getType());
                           int size = smallCourses.size();
                           for (int i = 0; i < size; i++) {
                               String pName = smallCourses.get(i).getPName();
                               // Names without a case, and "视频讲义", add no page. For example, a
                               // result naming 乐理, 视频讲义 and 练耳 yields YueLiFragment,
                               // LianErFragment and the final FranceAuditionFragment, which makes
                               // three tabs.
                               switch (pName){
                                   case "乐理":
                                       //添加乐理页面
                                       fragments.add(new YueLiFragment());
                                       break;
                                   case "视唱":
                                       //添加视唱页面
                                       fragments.add(new SightSingFragment());
                                       break;
                                   case "视频讲义":
                                       break;
                                   case "练耳":
                                       //添加练耳页面
                                       fragments.add(new LianErFragment());
                                       break;
                               }
                           }
                       }
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
                   //添加定制法考页面
                   fragments.add(new FranceAuditionFragment());
                   // A new adapter over the refilled list replaces the old one, and the tabs are
                   // rebuilt from it.
                   adapter = new MyShopingPagerAdapter(getSupportFragmentManager(),fragments);
                   viewPager.setAdapter(adapter);
                   study_study_bar.setupWithViewPager(viewPager);
               }
           }, new Response.ErrorListener() {
               @Override
               public void onErrorResponse(VolleyError volleyError) {

                   Toast.makeText(getApplicationContext(),"网络错误",Toast.LENGTH_LONG).show();
               }
           });

           requestQueue.add(stringRequest);
       }

    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课程中心"); // 保证 onPageEnd 在onPause方法之前,并与你页面onPageStart所传参数保持一致
        MobclickAgent.onPause(this);
    }
}

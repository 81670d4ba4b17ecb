/*
 * Shows a three-page course browser. A gallery's selected position picks the background, the page
 * dots and a course class code, and each selection posts that code to the server. The returned
 * course list fills three level tabs through changeData, which also sets the text of the buy
 * button. onClick then reads that text to decide between login, study and buying. onResume
 * re-reads the stored user id and asks the server whether the user has unpaid items, switching the
 * shop button image. All requests share one Volley queue, which onDestroy stops.
 */
package com.ixrotra.activitys;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.ixrotra.Constants;
import com.synerel.fargao.project.main.home.MainActivity;
import com.ixrotra.R;
import com.ixrotra.activity.PayActivity;
import com.ixrotra.adapters.ImageAdapter_MusicTheoryActivity;
import com.ixrotra.bean.CommonCourse;
import com.ixrotra.widgets.Gallery_CommonCourse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*乐理Activity
*/
public class MusicTheoryActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    private ImageView imageView_background;//背景图片
    /**
     * Three backgrounds indexed 0 to 2 in the same order as the class codes YL, SC and LE used in
     * getStartNum and onItemSelected; its length is the modulus for gallery positions.
     */
    private Integer[] mImageIdsBg = {R.mipmap.commoncourse_musictheory_backgroun,
            R.mipmap.commoncourse_audition_background, R.mipmap.commoncourse_eartrain_backgroun
            };//图片数组

    private LinearLayout layout_button_level;

    /**
     * Holds one indicator child per level; its child count drives the reset loop in changeData.
     */
    private LinearLayout redBackground_activity_music_theory;

    private TextView summany_commoncourse;

    private TextView teachertarget_commoncourse, price_MusicTheoryActivity;

    private LinearLayout linear_dots_MusicTheoryActivity;

    private TextView text_buy_commoncourse;

    private Gallery_CommonCourse gallery_activity_music_theory;//自定义画廊控件

    private ImageAdapter_MusicTheoryActivity adapter;//作为画廊的adapter

    /**
     * Stays null until the first course response arrives; onClick ignores every click while it is
     * null.
     */
    private List<CommonCourse> commonCourseList;//解析后的对象链表

    private Button checkShop;

    private SharedPreferences config;
    /**
     * An empty string means no logged-in user; the buy branch then opens LogActivity instead of
     * ordering.
     */
    private String userId;
    /**
     * Set by changeData from the shown level's course and sent as the package id of a purchase
     * request.
     */
    private String pacId;
    private String claname;
    /**
     * Page index 0 to 2 taken from the claname extra, used for the first gallery selection.
     */
    private int startNum;

    /**
     * Passed as the "flag" extra when the user goes to MainActivity to study.
     */
    private String flag = "1";

    /* RequestQueue对象*/
    private RequestQueue mRequestQueue;
    private String name;
    @Override
    protected void onResume() {

        super.onResume();
        // Re-read on each resume so a login made in another screen is seen before the unpaid-items
        // check runs.
        config = getSharedPreferences("config", 0);
        userId = config.getString("use_id", "");
        initPay();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_theory);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.toumingstatusbar_bg);
        //创建队列
        mRequestQueue = Volley.newRequestQueue(getApplicationContext());

        claname = getIntent().getStringExtra("claname");
        startNum = getStartNum(claname);
        userId = getSharedPreferences("config", 0).getString("use_id", "");

        initData();//下载数据
        initCtrl();//初始化
        initView();
        gallery_activity_music_theory.setAdapter(adapter);
        // 1020 is a multiple of 3, the length of mImageIdsBg, so onItemSelected maps position
        // 1020+startNum back to startNum (for example 1021 % 3 = 1, which selects SC).
        gallery_activity_music_theory.setSelection(startNum+1020);//设置初始化默认位置

        gallery_activity_music_theory.setOnItemClickListener(this);
        gallery_activity_music_theory.setOnItemSelectedListener(this);
    }
    /**
     * Maps a class code to its page index; any code other than YL, SC or LE falls through with 0.
     */
    public int  getStartNum(String claname){
        int num = 0;
        switch (claname) {
            case "YL":
                num = 0;
                break;
            case "SC":
                num = 1;
                break;
            case "LE":
                num = 2;
                break;
        }
        return num;
    }
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Posts the user id and reads "num" from the reply; any nonzero count shows piano_yes on the
     * shop button, and zero shows piano_no. An empty reply leaves the button as it is.
     */
    private void initPay(){
        StringRequest stringPay = new StringRequest(Request.Method.POST, Constants.IS_HAVA_NOPAY, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if(!s.equals("")){
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String num = jsonObject.getString("num");
                        if(Integer.parseInt(num)!=0){
                            checkShop.setBackgroundResource(R.mipmap.piano_yes);
                        }else {
                            checkShop.setBackgroundResource(R.mipmap.piano_no);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(MusicTheoryActivity.this,"网络请求失败",Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<String, String>();
                map.put("userId",userId);
                return map;
            }
        };
        mRequestQueue.add(stringPay);
    }

    /**
     * Posts the current claname, and the user id only when one exists, presumably so the server
     * can report the buy status. Every successful reply replaces commonCourseList and resets the
     * tabs to level 0.
     */
    private void initData() {
        // Captures the user id at call time, so getParams sends the value from when the request
        // was built, not a later one.
        final String uid = userId;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.COMMONCOURSE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                commonCourseList = gsonToList(s);//分割后链表
                changeData(0);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getApplicationContext(),"网络请求失败",Toast.LENGTH_SHORT).show();
            }
        }){

            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<String, String>();
                if(!uid.equals("")){
                    map.put("uid", uid);
                }
                map.put("claname", claname);
                return map;
            }
        };
        mRequestQueue.add(stringRequest);
    }

    /**
     * Parses the "result" array of the reply into CommonCourse objects with Gson; a missing array
     * or a JSON or Gson failure yields an empty list rather than null.
     */
    public List<CommonCourse> gsonToList(String string) {
        JSONArray jsonArray =null;
        try {
            JSONObject jsonObject = new JSONObject(string);
            jsonArray = jsonObject.getJSONArray("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<CommonCourse> list = new ArrayList<>();
        if (jsonArray != null) {
            try {
            Gson gson = new Gson();
            TypeToken<List<CommonCourse>> token = new TypeToken<List<CommonCourse>>() {
            };
            list = gson.fromJson(jsonArray.toString(), token.getType());
            } catch (Exception e) {

                }
            }
        return list;
    }


    public void initView() {
        //画廊
        gallery_activity_music_theory = (Gallery_CommonCourse) findViewById(R.id.gallery_activity_music_theory);
        // Preliminary position only; onCreate sets the real starting position right after this
        // method returns.
        gallery_activity_music_theory.setSelection(adapter.getCount()/2);
        //按钮1级2级3级
        findViewById(R.id.primary_activity_music_theory).setOnClickListener(this);
        findViewById(R.id.middle_activity_music_theory).setOnClickListener(this);
        findViewById(R.id.advance_activity_music_theory).setOnClickListener(this);
        //返回
        findViewById(R.id.back_activity_music_theory).setOnClickListener(this);
        redBackground_activity_music_theory = (LinearLayout) findViewById(R.id.redBackground_activity_music_theory);

        summany_commoncourse = (TextView) findViewById(R.id.summany_commoncourse);

        teachertarget_commoncourse = (TextView) findViewById(R.id.teachertarget_commoncourse);
        //背景图
        imageView_background = (ImageView) findViewById(R.id.imageView_background);
        //变化的小圆点LinearLayout
        linear_dots_MusicTheoryActivity = (LinearLayout) findViewById(R.id.linear_dots_MusicTheoryActivity);
        //金钱
        price_MusicTheoryActivity = (TextView) findViewById(R.id.price_MusicTheoryActivity);
        //layout_button_level
        layout_button_level = (LinearLayout) findViewById(R.id.layout_button_level);
        //布局立即购买
        findViewById(R.id.layout_buy_commoncourse).setOnClickListener(this);
        text_buy_commoncourse = (TextView) findViewById(R.id.text_buy_commoncourse);
        //checkshop
        checkShop = (Button)findViewById(R.id.button);
        checkShop.setOnClickListener(this);
    }

    public void initCtrl() {
        adapter = new ImageAdapter_MusicTheoryActivity(this);
    }
    //是否购买判断
    public void setLayoutBuy(int data){
        if(0==data){
            text_buy_commoncourse.setText("立即购买");
        }else if(1==data){
            text_buy_commoncourse.setText("去学习");
        }


    }
    /**
     * Highlights level num in red and resets the others. num indexes both button layouts and
     * commonCourseList; course details are shown only if the list holds num+1 entries. Every child of
     * layout_button_level up to the red layout's child count must be a Button.
     */
    public void changeData(int num) {
        //设置红色背景
        for (int i = 0; i < redBackground_activity_music_theory.getChildCount(); i++) {
            // Resets every level to the white indicator and the dark text; the selected level is
            // painted red after the loop.
            redBackground_activity_music_theory.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.whitetext));

            ((Button) layout_button_level.getChildAt(i)).setTextColor(getResources().getColor(R.color.blacktext2));
        }
        redBackground_activity_music_theory.getChildAt(num).setBackgroundColor(getResources().getColor(R.color.red));
        ((Button) layout_button_level.getChildAt(num)).setTextColor(getResources().getColor(R.color.red));
        //changeDate
        if(commonCourseList != null && num < commonCourseList.size()) {
            summany_commoncourse.setText("　　" + commonCourseList.get(num).getSummany());
            teachertarget_commoncourse.setText("　　" + commonCourseList.get(num).getTeachtarget());
            price_MusicTheoryActivity.setText("￥" + commonCourseList.get(num).getPrice());
            pacId = String.valueOf(commonCourseList.get(num).getPacId());
            name = String.valueOf(commonCourseList.get(num).getName());
            setLayoutBuy(commonCourseList.get(num).getBuyStatus());
        }


    }

    @Override
    public void onClick(View v) {
        // Back and level buttons do nothing until the first course list has loaded.
        if(commonCourseList != null) {
            switch (v.getId()) {

                case R.id.back_activity_music_theory://返回
                    finish();
                    break;
                case R.id.button:
                    Intent chekPay = new Intent(this,MyShoppingActivity.class);
                    startActivity(chekPay);
                    break;
                case R.id.primary_activity_music_theory://一级
                    changeData(0);
                    break;
                case R.id.middle_activity_music_theory://二级
                    changeData(1);
                    break;
                case R.id.advance_activity_music_theory://三级
                    changeData(2);
                    break;
                case R.id.layout_buy_commoncourse://立即购买
                    if (userId.equals("")) {//未登录 点击购买跳转登录界面
                        Intent intent = new Intent(this, LogActivity.class);
                        startActivity(intent);
                    } else {
                        // The action depends on the label set by setLayoutBuy: the study label
                        // opens MainActivity and finishes this screen, and the purchase label
                        // starts an order request.
                        if (text_buy_commoncourse.getText().equals("去学习")) {//显示去学习 点击跳转
                            Intent intent = new Intent(this, MainActivity.class);
                            intent.putExtra("flag", flag);
                            startActivity(intent);
                            finish();
                        } else if (text_buy_commoncourse.getText().equals("立即购买")) {//点击立即购买
                           //与服务器交互获取订单号和价格
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.BUY_COURSE, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String s) {
                                    String orderId = null;
                                    String price = null;
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        orderId = (jsonObject.getString("orderNum"));
                                        price = jsonObject.getString("orderSum");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    Intent intentPay = new Intent(MusicTheoryActivity.this, PayActivity.class);
                                    intentPay.putExtra("orderId", orderId);
                                    intentPay.putExtra("price", price);
                                    intentPay.putExtra("name",MusicTheoryActivity.this.name);
                                    startActivity(intentPay);
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    Toast.makeText(getApplicationContext(), "网络请求失败", Toast.LENGTH_LONG).show();
                                }
                            }) {
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("userId", userId);
                                    map.put("pacId", pacId);
                                    return map;
                                }
                            };
                            mRequestQueue.add(stringRequest);
                        }
                    }
                    break;

            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int positon, long l) {
        int position = positon % mImageIdsBg.length;
        if (position < 0) {
            position = position + mImageIdsBg.length;
        }
        imageView_background.setImageResource(mImageIdsBg[position]);

        //小圆点
        //首先全部置灰 dot_small
        for (int i = 0; i < linear_dots_MusicTheoryActivity.getChildCount(); i++) {
            ((ImageView) linear_dots_MusicTheoryActivity.getChildAt(i)).setImageResource(R.mipmap.dot_small);
        }
        //设置当前dot为dot_big
        ((ImageView) linear_dots_MusicTheoryActivity.getChildAt(position)).setImageResource(R.mipmap.dot_big);
        switch (position % mImageIdsBg.length) {
            case 0:
                claname = "YL";
                break;
            case 1:
                claname = "SC";
                break;
            case 2:
                claname = "LE";
                break;
        }
        // Each selection refetches the courses for the new class code, and the reply sets the tabs
        // back to level 0.
        initData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    protected void onDestroy() {
        // Stops the dispatchers of the queue created in onCreate before the activity goes away.
        mRequestQueue.stop();
        super.onDestroy();
    }
}

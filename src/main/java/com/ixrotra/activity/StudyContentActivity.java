/*
 * Shows the sections of one study unit. onCreate reads the unit id, title and class id from the
 * launching Intent and the user id from preferences, then posts the unit id and App.soleId to the
 * course endpoint. The response handler turns the first returned section into a clickable header
 * above the ListView and gives the rest to a SpecificAdapter, building a new adapter on each
 * successful load. Back button, header and row clicks all pass through one onClick, where the
 * header and rows open StudyTestActivity for their section. The list is fetched again whenever the
 * activity is restarted, and page start and end are reported to Umeng in onResume and onPause.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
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
import com.ixrotra.adapter.SpecificAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.SpecificContent;
import com.ixrotra.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个等级下的具体内容
 */
public class StudyContentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Application-wide Volley queue from VolleyUtils; the list request is added to it.
     */
    private RequestQueue requestQueue;
    private String pac_id;
    /**
     * Sent as the unid parameter of every list request; null if the launching Intent had no unitId
     * extra.
     */
    private String unitId;
    private ListView listView;
    private SpecificAdapter adapter;
    /**
     * Sections shown as rows. After a successful load it holds every returned section except the
     * first, so a row position is the server index minus one. It is created in initView and handed
     * to the adapter by reference.
     */
    private List<SpecificContent> datas;
    /**
     * Read from the Intent and passed on unchanged to StudyTestActivity.
     */
    private String course_type;
    private TextView advice_study_quiz;
    /**
     * Value stored under "use_id" in the "config" preferences, or null if none is stored;
     * forwarded to StudyTestActivity.
     */
    private String uid;
    private String title;
    private ImageView specific_content_background;
    /**
     * 0 when the Intent has no claId extra; picks the background in initView and is forwarded to
     * StudyTestActivity.
     */
    private Long claId;
    private RelativeLayout advice_studycontent_back;
    private TextView advice_studycontent_title;

    /**
     * Header row, inflated on its own and added to the ListView in initView; its label, finished
     * marker and clickable area are kept in the three fields below.
     */
    private View view;
    private TextView txtTop;
    private ImageView imgTop;
    /**
     * Name and id of the header section. Each successful load overwrites them and a header click
     * reads them; both stay null until a load succeeds.
     */
    private String course_type_section_name;
    private String course_type_section_id;
    private RelativeLayout specific_content_back_top;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_content);

        // Must exist before initView runs, because initView adds it as the list header.
        view = getLayoutInflater().inflate(R.layout.item_specific_content_top, null);
        // onClick acts on the header only when the clicked view's id is specific_content_back_top.
        view.setOnClickListener(this);
        txtTop = (TextView) view.findViewById(R.id.specific_content_txt_top);
        imgTop = (ImageView) view.findViewById(R.id.specific_content_img_top);
        specific_content_back_top = (RelativeLayout) view.findViewById(R.id.specific_content_back_top);


        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        Intent intent = getIntent();
        pac_id = intent.getStringExtra("pac_id");
        unitId = intent.getStringExtra("unitId");
        title = intent.getStringExtra("name");
        claId = intent.getLongExtra("claId",0L);
        course_type = intent.getStringExtra("course_type");
        SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
        uid = config.getString("use_id", null);
        // The request is queued before initView creates datas and the ListView. This works because
        // Volley delivers responses on the main thread, so delivery comes only after onCreate has
        // returned. The session id is appended to the URL path.
        initDate(Constants.USING_LIBRARY + Constants.LOOK_COURSE_SMALL + ";jsessionid=" + App.jsessionid);
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    @Override
    protected void onRestart() {
        // Returning to this activity from another one, such as StudyTestActivity, reloads the
        // sections so that enabled and finished states follow the latest server data.
        initDate(Constants.USING_LIBRARY + Constants.LOOK_COURSE_SMALL + ";jsessionid=" + App.jsessionid);
        super.onRestart();

    }


    /**
     * Binds the title bar, list and background. It must run before any load response arrives,
     * because the response handler writes into datas and the header views.
     */
    private void initView() {
        datas = new ArrayList<>();
        advice_studycontent_back = (RelativeLayout) findViewById(R.id.advice_studycontent_back);
        advice_studycontent_back.setOnClickListener(this);
        advice_studycontent_title = (TextView) findViewById(R.id.advice_studycontent_title);
        advice_studycontent_title.setText(title);
        listView = (ListView) findViewById(R.id.specific_content_listView);
        // The header is attached before any adapter is set; loads only replace the adapter and
        // leave it in place.
        listView.addHeaderView(view);
        specific_content_background = (ImageView) findViewById(R.id.specific_content_background);
        advice_study_quiz = (TextView) findViewById(R.id.advice_study_quiz);
        advice_study_quiz.setOnClickListener(this);
        // claId is unboxed for the comparison. The value 4 gets one background, and every other
        // value, including the default 0, gets the other.
        if (claId == 4) {
            specific_content_background.setBackgroundResource(R.mipmap.studtyueli);
        } else {
            specific_content_background.setBackgroundResource(R.mipmap.studylianer);

        }


    }

    /**
     * 课程 学习info  积分情况
     */
    private void getIntegralCount() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + "integral/getIntegralCount/forMy" + RequestAdapter.getForMyParams(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String errorCode = jsonObject.getString("errorCode");
                    String message = jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    if (success == true) {
                       int  result = jsonObject.getInt("result");
                        if (result != 0 ){
                       Toast toast= Toast.makeText(StudyContentActivity.this,"积分+" +result,Toast.LENGTH_LONG);
                        toast.show();
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(StudyContentActivity.this, "网络状态不好", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("behavior","viewrecord");
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Posts unid and soleId to url and, on success, splits the returned sections into a header and
     * rows. Example: sections A, B, C give header A and rows B, C, so row position 0 means B.
     * Error codes 1003 and 1004 go to App handlers. Other codes, the message and parse errors
     * leave the screen unchanged, and a network error only shows a toast.
     */
    private void initDate(String url) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    String errorCode = jsonObject.getString("errorCode");
                    if (success) {
                        JSONArray result = jsonObject.getJSONArray("result");
                        TypeToken<List<SpecificContent>> token = new TypeToken<List<SpecificContent>>() {
                        };
                        Gson gson = new Gson();
                        // Clearing first makes every load replace the rows instead of adding to
                        // them.
                        datas.clear();

                        // An empty result leaves the list empty and skips the header update.
                        List<SpecificContent> list = gson.fromJson(result.toString(), token.getType());
                        // Gson returns a separate list, so the list.clear() further down does not
                        // affect datas.
                        datas.addAll(list);
                        if (datas.isEmpty()) {
                            // The adapter is null if no earlier load succeeded; otherwise it is
                            // told that the rows are now empty.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            return;
                        }

                        // 第一项显示在列表顶部
                        SpecificContent specificContent = datas.get(0);
                        String course_type_section_enabled = specificContent.getCourse_type_section_enabled();
                        String course_type_section_finished = specificContent.getCourse_type_section_finished();
                         course_type_section_name = specificContent.getCourse_type_section_name();
                         course_type_section_id = specificContent.getCourse_type_section_id();

                        txtTop.setText(course_type_section_name); //显示测试题 名字
                        // Only the exact string "0" disables the header; any other value, null
                        // included, leaves it enabled.
                        if ("0".equals(course_type_section_enabled)) { //如果= 0 不能点击
                            specific_content_back_top.setEnabled(false);
                            txtTop.setTextColor(Color.GRAY);
                        } else {
                            specific_content_back_top.setEnabled(true);
                        }

                        // Any non-null finished value shows the marker.
                        if (course_type_section_finished == null) { //未完成时隐藏完成标记
                            imgTop.setVisibility(View.GONE);
                        } else {
                            imgTop.setVisibility(View.VISIBLE);
                        }
                        // Drops the header section from the rows so it is not shown twice.
                        datas.remove(0);
                        list.clear();
                        // Each successful load builds and sets a new adapter over datas instead of
                        // notifying the old one.
                        adapter = new SpecificAdapter(StudyContentActivity.this, datas, StudyContentActivity.this);
                        listView.setAdapter(adapter);


                    } else {

                        if ("1003".equals(errorCode)) {
                            App.otherUserLogin(StudyContentActivity.this);
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(StudyContentActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(StudyContentActivity.this, "网络状态不好", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Values are read from the fields when Volley sends the request.
                map.put("unid", unitId);
                map.put("soleId", App.soleId);
                return map;
            }
        };
        requestQueue.add(stringRequest);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Object tag = v.getTag();
        switch (id) {
            case R.id.advice_studycontent_back:
                this.finish();
                break;
            case R.id.specific_content_back: //列表的布局
                // Rows are recognised by an Integer tag holding their position in datas; a click
                // without such a tag does nothing. The position counts from the first row after
                // the header, as in the example on initDate.
                if (tag != null && tag instanceof Integer) {
                    int position = (int) tag;
                    String course_type_section_id = datas.get(position).getCourse_type_section_id();
                    String course_type_section_name = datas.get(position).getCourse_type_section_name();
                    // 跳转测试界面
                    Intent intent = new Intent(StudyContentActivity.this, StudyTestActivity.class);
                    intent.putExtra("uid", uid);
                    intent.putExtra("course_type_point_id", course_type_section_id);
                    // "0" for status and "1" for flag are fixed for every section opened from this
                    // screen; the header case below sends the same extras.
                    intent.putExtra("status", "0");
                    intent.putExtra("titlename", course_type_section_name);
                    intent.putExtra("course_type", course_type);
                    intent.putExtra("claId", claId);
                    intent.putExtra("flag", "1");
                    startActivity(intent);
                }

                break;

            // Uses the header id and name from the last successful load, which are null if no load
            // has succeeded yet.
            case R.id.specific_content_back_top: //顶部的布局
                // 跳转测试界面
                Intent intent = new Intent(StudyContentActivity.this, StudyTestActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("course_type_point_id", course_type_section_id);
                intent.putExtra("status", "0");
                intent.putExtra("titlename", course_type_section_name);
                intent.putExtra("course_type", course_type);
                intent.putExtra("claId", claId);
                intent.putExtra("flag", "1");
                startActivity(intent);
                break;

        }
    }

    public void onResume(){
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so that Umeng can pair
        // the two calls.
        MobclickAgent.onPageStart("练耳高级");//统计页面
        MobclickAgent.onResume(this);
    }
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("练耳高级");
        MobclickAgent.onPause(this);
    }
}

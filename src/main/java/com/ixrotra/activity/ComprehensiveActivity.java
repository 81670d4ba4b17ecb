/*
 * Shows a course's comprehensive-test themes in a list and opens a test for the theme the user
 * picks. onCreate reads the course identifiers from the launching Intent and the saved user id,
 * then builds the views and an image dialog. onStart posts the course id to the server and, on
 * success, replaces datas with the parsed themes and binds a new ComprehensiveAdapter. The single
 * onClick handles every click: a row button's Integer tag indexes into datas, and that theme plus
 * the stored course values are forwarded to StudyTestActivity. onResume and onPause report the
 * page to Umeng analytics under one name.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.ComprehensiveAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.Comprehensive;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.widgets.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComprehensiveActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout piano_comprehensive_back;
    private TextView piano_comprehensive_title;
    private ImageView study_comprehensive_intro;
    private ImageView imageview_dialogImageview;
    private FrameLayout study_comprehensive_bag;
    private ListView listView;
    private ComprehensiveAdapter adapter;
    private List<Comprehensive> datas;
    private MyDialog dialog;
    private RequestQueue requestQueue;
    private String uid;
    private View view;
    private long claId,pac_id;
    private String name,course_name, course_type;
    private Long course_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive);
        SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
       // The stored user id is only forwarded to StudyTestActivity here; it stays null if nothing
       // was saved under "use_id".
       uid = config.getString("use_id", null);
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        Intent intent = getIntent();
        // Missing extras default to 0 for the three ids and to null for the strings; course_id is
        // sent to the server, and all of them are passed on when a test starts.
        course_id = intent.getLongExtra("course_id",0L);
        claId = intent.getLongExtra("claId",0L);
        pac_id = intent.getLongExtra("pac_id",0l);
        name = intent.getStringExtra("name");
        course_name = intent.getStringExtra("course_name");
        course_type = intent.getStringExtra("course_type");
        // initView must run after the extras are read because it builds the title from
        // course_name; a missing name shows as "null综合测试".
        initView();
        datas = new ArrayList<>();
        // The dialog's image gets this activity as its click listener, so tapping it reaches the
        // imageview_dialogImageview case in onClick.
        initDialog();
    }

    @Override
    protected void onStart() {
        // The URL is built and requested on every onStart, so the list reloads each time the user
        // comes back from a test. The session id is appended as a path parameter, and a null
        // App.jsessionid becomes the text "null".
        String url = Constants.USING_LIBRARY + Constants.LOOK_ZONGHE_PINGFEN + ";jsessionid=" + App.jsessionid + "?";
        downData(url);

        super.onStart();
    }

    private void initDialog() {
        dialog = new MyDialog(this);
        view = LayoutInflater.from(this).inflate(R.layout.dialog_imageview, null);
        dialog.showDialog(view,0,0);
        dialog.setCanceledOnTouchOutside(true);
        imageview_dialogImageview = (ImageView) view.findViewById(R.id.imageview_dialogImageview);
        imageview_dialogImageview.setOnClickListener(this);
    }

    private void initView() {
        piano_comprehensive_back = (RelativeLayout) findViewById(R.id.piano_comprehensive_back);
        piano_comprehensive_back.setOnClickListener(this);
        piano_comprehensive_title = (TextView) findViewById(R.id.piano_comprehensive_title);
        piano_comprehensive_title.setText(course_name+"综合测试");
        study_comprehensive_intro = (ImageView) findViewById(R.id.study_comprehensive_intro);
        study_comprehensive_intro.setOnClickListener(this);
        study_comprehensive_bag = (FrameLayout) findViewById(R.id.study_comprehensive_bag);

        listView = (ListView) findViewById(R.id.piano_comprehensive_listView);
    }
    private void downData(String url){
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                   // getBoolean and getString throw JSONException when a key is absent. A reply
                   // lacking message or errorCode therefore ends in the catch block even when
                   // success is true, and the list is left as it was.
                   Boolean success = jsonObject.getBoolean("success");
                   String message = jsonObject.getString("message");
                   String errorCode =  jsonObject.getString("errorCode");
                    if (success){
                        JSONArray result = jsonObject.getJSONArray("result");
                        TypeToken<List<Comprehensive>> typeToken = new TypeToken<List<Comprehensive>>() {
                        };
                        Gson gson = new Gson();
                        // datas is replaced by the parsed list rather than filled, so the
                        // positions used in onClick index the same list this adapter was built
                        // from.
                        datas = gson.fromJson(result.toString(), typeToken.getType());
                        // onClick expects row views with id study_comepre_if_test to carry their
                        // position as an Integer tag.
                        adapter = new ComprehensiveAdapter(datas,ComprehensiveActivity.this,ComprehensiveActivity.this);
                        listView.setAdapter(adapter);

                    }else {
                        // Error codes 1003 and 1004 hand off to App's login handlers; any other
                        // failure shows the server's message.
                        if ("1003".equals(errorCode)) {
                            App.otherUserLogin(ComprehensiveActivity.this);
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(ComprehensiveActivity.this);
                        }else {
                            Toast.makeText(ComprehensiveActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley failure, such as a timeout or an HTTP error status, shows the same
                // short toast and leaves the list unchanged.
                Toast.makeText(ComprehensiveActivity.this, "网络状态不好", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                // Volley sends these as form fields in the POST body; course_id is the Long extra
                // turned into text, e.g. "0" when the extra was absent.
                map.put("course_id",course_id+"");
                map.put("soleId", App.soleId);
                return map;
            }
        };
        requestQueue.add(request);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Object tag = v.getTag();
        switch (id) {
            case R.id.study_comepre_if_test:
                // Views without an Integer tag are ignored, so a click that carries no position
                // does nothing.
                if (tag != null && tag instanceof Integer) {
                    int position = (int) tag;
                    Comprehensive comprehensive = datas.get(position);
                    String course_type_theme_id = comprehensive.getCourse_type_theme_id();
                    String course_type_theme_name = comprehensive.getCourse_type_theme_name();
                    Intent intent = new Intent(this, StudyTestActivity.class);
                    intent.putExtra("course_type_theme_id", course_type_theme_id);
                    intent.putExtra("course_type_theme_name", course_type_theme_name);
                    // Every test started here carries flag "2", together with the ids and names
                    // this activity received, forwarded unchanged.
                    intent.putExtra("flag","2");
                    intent.putExtra("uid", uid);
                    intent.putExtra("course_type", course_type);
                    intent.putExtra("course_id",course_id);
                    intent.putExtra("pac_id",pac_id);
                    intent.putExtra("name",name);
                    intent.putExtra("claId",claId);
                    startActivity(intent);
                }
                break;
            case R.id.piano_comprehensive_back:
                finish();
                break;
            case R.id.study_comprehensive_intro:

                // Shows the dialog when it is not showing, whether it was closed by this icon, the
                // dialog's image, an outside touch or the back key; otherwise cancels it.
                if (!dialog.isShowing()){
                    dialog.show();
                }else {
                    dialog.cancel();
                }
                break;
                case R.id.imageview_dialogImageview:
                    dialog.cancel();
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("钢琴提高班"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("钢琴提高班"); // 保证 onPageEnd 在onPause方法之前,并与你页面onPageStart所传参数保持一致
        MobclickAgent.onPause(this);
    }
}

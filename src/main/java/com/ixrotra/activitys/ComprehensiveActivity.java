/*
 * Lists the comprehensive tests of one course and opens a selected test. onCreate reads the user
 * id from preferences and course_id, course_name and course_type from the Intent, then binds the
 * views and builds an intro dialog. Each onStart POSTs the course id and App.soleId to a URL that
 * carries App.jsessionid. A successful reply becomes a Comprehensive list shown through a new
 * ComprehensiveAdapter; failures are routed by errorCode. Row views tagged with an Integer index
 * open StudyTestActivity for that entry.
 */
package com.ixrotra.activitys;

import android.content.Intent;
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
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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

public class ComprehensiveActivity extends BaseActivity implements  View.OnClickListener{

    private RelativeLayout piano_comprehensive_back;
    private TextView piano_comprehensive_title;
    private ImageView study_comprehensive_intro, imageview_dialogImageview;
    private FrameLayout study_comprehensive_bag;
    private ListView listView;
    private List<Comprehensive> datas;
    /**
     * Holds 0 when the Intent has no "course_id" extra, and 0 is then sent to the server.
     */
    private Long course_id;
    private String course_name;
    private String course_type;
    private RequestQueue requestQueue;
    private String uid;
    private ComprehensiveAdapter adapter;
    private MyDialog dialog;
    private View view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive);
        uid=getSharedPreferences("config", MODE_PRIVATE).getString("use_id", null);
       requestQueue= VolleyUtils.getQueue(getApplicationContext());
        Intent it=getIntent();
                 // course_name is read before initView, which needs it for the title; a missing
                 // extra makes the title begin with the text "null".
                 course_id=it.getLongExtra("course_id",0);
                course_name=it.getStringExtra("course_name");
                course_type=it.getStringExtra("course_type");
        initView();
        // datas gets an empty list so onClick has a list before the first response; each
        // successful response then replaces it.
        datas=new ArrayList<>();
        initDialog();
    }

    @Override
    protected void onStart() {
        //URL 中带上 jsessionid
        String url=Constants.USING_LIBRARY+Constants.LOOK_ZONGHE_PINGFEN+";jsessionid="+App.jsessionid+"?";
        // Runs on every onStart, so coming back from StudyTestActivity reloads the list and its
        // results.
        downData(url);
        super.onStart();
    }

    private void initDialog() {
        dialog=new MyDialog(this);
        view=LayoutInflater.from(this).inflate(R.layout.dialog_imageview,null);
        dialog.showDialog(view, 0, 0);
        // Unlike the intro dialog's toggle in onClick, a touch outside also closes this dialog.
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.imageview_dialogImageview).setOnClickListener(this);
    }

    private void initView() {
        piano_comprehensive_back=(RelativeLayout) findViewById(R.id.piano_comprehensive_back);
        piano_comprehensive_back.setOnClickListener(this);
        piano_comprehensive_title=(TextView) findViewById(R.id.piano_comprehensive_title);

        piano_comprehensive_title.setText(course_name+"综合测试");

        study_comprehensive_intro=(ImageView) findViewById(R.id.study_comprehensive_intro);

        study_comprehensive_intro.setOnClickListener(this);
        study_comprehensive_bag=(FrameLayout) findViewById(R.id.study_comprehensive_bag);
        listView=(ListView) findViewById(R.id.piano_comprehensive_listView);
    }

    /**
     * POSTs course_id and soleId, then either shows the list or handles the server's error code.
     */
    private void downData(String url){
        // 1 = POST
        StringRequest request=new StringRequest(1, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jo=new JSONObject(s);
                    boolean is=jo.getBoolean("success");
                    // "message" and "errorCode" are read before "success" is checked. If either
                    // key is missing, getString throws, and the catch below skips both the list
                    // and the error handling.
                    String message=jo.getString("message");
                    String code=jo.getString("errorCode");
                    if (is){
                        JSONArray arr=jo.getJSONArray("result");
                        TypeToken<List<Comprehensive>> tt=new TypeToken<List<Comprehensive>>() {

                        };
                        Gson g=new Gson();
                        // datas is reassigned before the adapter is built, so the positions in row
                        // tags refer to the same list that onClick indexes.
                        datas=g.fromJson(arr.toString(), tt.getType());
                        // A new adapter is created on every success, with this activity passed in
                        // twice.
                        adapter=new ComprehensiveAdapter(datas,ComprehensiveActivity.this,ComprehensiveActivity.this);
                        listView.setAdapter(adapter);
                    }else{
                        // Code "1003" is handed to App.otherLogin, "1004" to App.notLogin, and any
                        // other failure shows the server's message as a toast.
                        if ("1003".equals(code)) {
                            App.otherLogin(ComprehensiveActivity.this);
                        } else if ("1004".equals(code)) {
                            App.notLogin(ComprehensiveActivity.this);
                        } else {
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
                // On a network failure the previous adapter, if any, stays on the list.
                Toast.makeText(ComprehensiveActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> maps=new HashMap<String,String>();
                // The Long is turned into its decimal text, so an id of 42 is sent as "42".
                maps.put("course_id", "" + String.valueOf(course_id));
                maps.put("soleId", App.soleId);

                return maps;
            }
        };
        requestQueue.add(request);
    }

    @Override
    public void onClick(View view) {
        // The tag is read up front because only the row buttons use it; their position comes from
        // it.
        int vid=view.getId();
        Object objTag=view.getTag();
        switch (vid){
            case R.id.piano_comprehensive_back:
                finish();
                break;
            case R.id.study_comprehensive_intro:
                // Toggles on the dialog's actual showing state, so no separate flag has to be kept
                // in sync.
                if(!dialog.isShowing()){
                    dialog.show();
                }else{
                    dialog.cancel();
                }
                break;
            case R.id.study_comepre_if_test:
                // The tag must be an Integer index into datas; for example, tag 2 selects the
                // third Comprehensive. Views without such a tag are ignored.
                if(objTag!=null&&objTag instanceof Integer){
                    int ico=(int)objTag;
                    Comprehensive com=datas.get(ico);
                    String course_type_theme_id=com.getCourse_type_theme_id();
                    String course_type_theme_name=com.getCourse_type_theme_name();
                    Intent it=new Intent(ComprehensiveActivity.this, StudyTestActivity.class);
                    it.putExtra("course_type_theme_id", course_type_theme_id);
                    it.putExtra("course_type_theme_name", course_type_theme_name);
                    // StudyTestActivity receives the theme id and name, the flag "2", uid,
                    // course_type and course_id, which is sent as a Long extra.
                    it.putExtra("flag","2");
                    it.putExtra("uid",uid);
                    it.putExtra("course_type",course_type);
                    it.putExtra("course_id", course_id);
                    startActivity(it);
                }
                break;
            case R.id.imageview_dialogImageview:
                // Tapping the image inside the intro dialog closes it.
                dialog.cancel();
                break;
            default:break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here under this name, and onPause ends it with the same name.
        MobclickAgent.onPageStart("钢琴提高班"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("钢琴提高班");
        MobclickAgent.onPause(this);
    }
}

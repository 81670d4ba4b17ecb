/*
 * Shows the topic list of a solfège course and sends a tapped topic either to a lesson page or to
 * an audition page. On creation it reads pacId and userId from the intent, posts them with the
 * session id to the course endpoint and fills the list adapter from the JSON "result" array. A
 * topic click reads the row index from the view's tag. Topics whose solfegeIsOK is "0" open
 * PuLianalysisActivity directly, and the others first fetch the system dictionary to build
 * htmlUrl, then open FranceAuditionActivity. The tapped topic and its index are kept in fields so
 * the asynchronous dictionary response can read them.
 */
package com.ixrotra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.ixrotra.adapter.StudyFranceSingAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.AppModel;
import com.ixrotra.bean.FranceAudio;
import com.ixrotra.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 法国视唱 audio
 *
 */
public class FranceShowActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    private StudyFranceSingAdapter adapter;
    private List<FranceAudio> datas;//话题
    /**
     * Dictionary entries from the latest getAllSysDictionary response; the dictionary response
     * reads only the fourth entry's value from it.
     */
    private List<AppModel> urlList;
    private String pacId,userId;
    private RequestQueue requestQueue;
    /**
     * Topic chosen by the latest click; the dictionary response reads this field when it arrives,
     * so a second click before then changes which topic is opened.
     */
    private FranceAudio franceAudio;

    /**
     * Launches this screen; initData reads both extras back, and both click paths pass them on to
     * the next screen.
     */
    public static void start(Context context , String pacId , String userId){
        Intent intent = new Intent(context,FranceShowActivity.class);
        intent.putExtra("pacId",pacId);
        intent.putExtra("userId",userId);
        context.startActivity(intent);
    }
    /**
     * Row index of the last clicked topic, sent on as the "position" extra by both branches of
     * onClick.
     */
    private int position ; //点击的是第几个话题
    /**
     * Built from the dictionary entry in downDatas and passed on as the "htmlUrl" extra.
     */
    private String htmlUrl;//视唱音频网页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_france_show);
        // initData must run before intiView, because intiView attaches the adapter that initData
        // creates.
        initData();
        intiView();
    }

    //初始化数据
    private void initData() {
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        Intent intent = getIntent();
        pacId = intent.getStringExtra("pacId");
        userId = intent.getStringExtra("userId");
        datas = new ArrayList<>();
        adapter = new StudyFranceSingAdapter(datas,this,this);
        // The session id is appended as a ";jsessionid=" path parameter, while soleId and pacId
        // travel in the POST body built by getParams.
        String url = Constants.USING_LIBRARY + Constants.FRANCE_SMALL_COURSE + ";jsessionid=" + App.jsessionid;
        downData(url);
        // The list and adapter are replaced after the request is queued; the response listener
        // reads these fields only when it runs, after onCreate has returned, so it fills the list
        // and adapter that intiView attaches.
        datas = new ArrayList<>();
        urlList = new ArrayList<>();
        adapter = new StudyFranceSingAdapter(datas,this,this);
    }
    private void intiView() {
        RelativeLayout  back = (RelativeLayout) findViewById(R.id.france_studycontent_back);
        back.setOnClickListener(this);

        ListView listView = (ListView) findViewById(R.id.france_content_listView);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        ImageView imageView = (ImageView) findViewById(R.id.france_content_background);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.france_studycontent_back:
                finish();
                break;
            // Views with this id carry their row index as an Integer tag, which selects the topic
            // from datas.
            case R.id.specific_content_back://话题
                position = (Integer) view.getTag();
                franceAudio = datas.get(position);
                // Only the exact string "0" counts as not yet studied; null or any other value
                // takes the audition path through downDatas.
                if ("0".equals(franceAudio.getSolfegeIsOK())){//未听课
                    Intent pulianalysisintent = new Intent(FranceShowActivity.this,PuLianalysisActivity.class);
                    Bundle bundle = new Bundle();
                    // pacId goes into both the bundle and a plain extra under the same key with
                    // the same value, so the receiver finds it either way.
                    bundle.putSerializable("france", franceAudio);
                    bundle.putString("pacId", pacId);
                    pulianalysisintent.putExtras(bundle);
                    pulianalysisintent.putExtra("userId",userId);
                    pulianalysisintent.putExtra("pacId",pacId);
                    pulianalysisintent.putExtra("position",position);
                    startActivity(pulianalysisintent);
                }else {
                    // The audition screen gets the row index from the position field set above,
                    // once the dictionary response arrives.
                    downDatas(0);
                }
                break;
        }
    }

    /*
    * 网络获取音频路径
    * */
    private void downDatas(final int position) {
        // Posts with an empty parameter map and no session id in the URL; the reply is expected to
        // hold a dictionary list under "result".
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + "sysDictionary/getAllSysDictionary", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    TypeToken<List<AppModel>> typeToken = new TypeToken<List<AppModel>>(){};
                    Gson gson = new Gson();
                    urlList = gson.fromJson(jsonArray.toString(),typeToken.getType());
                    // Takes the fourth dictionary entry and keeps its second and third "_" parts,
                    // e.g. "x_y_z_w" gives "y_z". Fewer than three parts, fewer than four entries
                    // or an empty getList() throws, and the catch below shows a toast instead.
                    String url = urlList.get(3).getValue();
                    String[] ss = url.split("_");
                    htmlUrl = ss[1]+"_"+ss[2];//视唱路径
                    Intent fanceaudition = new Intent(FranceShowActivity.this,FranceAuditionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("france", franceAudio);
                    fanceaudition.putExtras(bundle);
                    fanceaudition.putExtra("htmlUrl", htmlUrl);
                    fanceaudition.putExtra("xmlUrl",franceAudio.getList().get(franceAudio.getList().size()-1).getSolfegeoUrl()); //xml
                    fanceaudition.putExtra("pacId", pacId);
                    fanceaudition.putExtra("userId", userId);
                    // FranceShowActivity.this.position names the field, because the enclosing
                    // method's own parameter is also called position.
                    fanceaudition.putExtra("position", FranceShowActivity.this.position);
                    startActivity(fanceaudition);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "数据异常", Toast.LENGTH_SHORT).show();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getApplicationContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                return params;
            }
        };
        requestQueue.add(request);
    }
    //设置listview
    private void downData(String url) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The list is cleared before the empty-body check, so an empty reply leaves it
                // empty; the adapter is notified only on the success path.
                datas.clear();
                if (s.equals("")){
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    // getString throws when "message" or "errorCode" is missing, so the server
                    // must send both even on success; otherwise the catch below only logs and no
                    // topics are added.
                    String errorMessage = jsonObject.getString("message");
                    String errorCode = jsonObject.getString("errorCode");
                    if (success){
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        TypeToken<List<FranceAudio>>    typeToken = new TypeToken<List<FranceAudio>>() {};
                        Gson gson = new Gson();
                        List<FranceAudio> frances = gson.fromJson(jsonArray.toString(),typeToken.getType());
                        datas.addAll(frances);
                        adapter.notifyDataSetChanged();
                    }else{
                        // Error code 1003 sets App.flag and App.isTrue before App.otherUserLogin
                        // runs, 1004 goes to App.notLogin, and any other code leaves the list
                        // empty without a message.
                        if ("1003".equals(errorCode)) {
                            App.flag = false;
                            App.isTrue = true;
                            App.otherUserLogin(FranceShowActivity.this);
                        } else if ("1004".equals(errorCode)){
                            App.notLogin(FranceShowActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A null App.soleId is treated as a lost login rather than a network fault.
                if (App.soleId==null){
                    Toast.makeText(FranceShowActivity.this,"请重新登录",Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(FranceShowActivity.this,"网络错误",Toast.LENGTH_LONG).show();
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String,String> params = new HashMap<>();
                params.put("soleId",App.soleId);
                params.put("pacId",pacId);
                return params;
            }
        };
        requestQueue.add(request);
    }

    /**
     * Row taps are ignored here; opening a topic is handled in onClick.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // The page name given to onPageStart must match the one given to onPageEnd in onPause so
        // the analytics can pair them.
        MobclickAgent.onPageStart("法国视唱"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("法国视唱"); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        MobclickAgent.onPause(this);
    }

}

/*
 * Shows the sight-singing items of one package in a list and opens the right practice screen for a
 * tapped row. On creation it posts soleId and pacId to the course endpoint and fills datas from
 * the JSON result. It then refreshes the adapter behind the list view. A tap on a row's button
 * carries the row index in the view's tag. If the row's flag is "0" it opens PuLianalysisActivity
 * directly; otherwise it fetches the system dictionary, builds an html link and opens
 * FranceAuditionActivity. The tapped row is kept in the position and franceAudio fields so the
 * asynchronous dictionary callback can read it later.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.ixrotra.adapters.StudyFranceSingAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.AppModel;
import com.ixrotra.bean.FranceAudio;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.activity.PuLianalysisActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 法国视唱界面
 */
public class FranceShowActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    /**
     * Rows shown by the list; downData clears and refills this list in place, so the adapter
     * holding it sees the change after notifyDataSetChanged.
     */
    private List<FranceAudio> datas;
    private StudyFranceSingAdapter adapter;
    private RequestQueue requestQueue;//声明请求队列
    private String pacId;
    private String userId;
    /**
     * Index of the last tapped row, read by the dictionary callback when it builds the audition
     * intent.
     */
    private int position;
    /**
     * Row chosen in onClick; downDatas sends it on only after its request returns, so it must be
     * set before downDatas runs.
     */
    private FranceAudio franceAudio;
    private List<AppModel> urlList;
    private String htmlUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_france_show);
        initData();
        intiView();
    }

    private void initData() {
        // The queue must exist before downData below adds its request.
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        Intent intent = getIntent();
        pacId  = intent.getStringExtra("pacId");
        userId = intent.getStringExtra("userId");
        datas = new ArrayList<>();
        adapter = new StudyFranceSingAdapter(datas,this,this);
        // The request goes out before the fields are replaced below. Its callback reads datas and
        // adapter only when the response arrives on the main thread after onCreate returns. By
        // then they point at the second list and adapter, which intiView attaches to the list
        // view.
        downData(Constants.USING_LIBRARY+Constants.FRANCE_SMALL_COURSE+";jsessionid="+ App.jsessionid);
        datas = new ArrayList<>();
        urlList = new ArrayList<>();
        adapter = new StudyFranceSingAdapter(datas,this,this);
    }
    private void intiView() {
        RelativeLayout backButton = (RelativeLayout) findViewById(R.id.france_studycontent_back);
        backButton.setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.france_content_listView);
        listView.setOnItemClickListener(this);
        // This is the adapter downData notifies, since initData has already replaced it before
        // this runs.
        listView.setAdapter(adapter);
        ImageView imageView = (ImageView) findViewById(R.id.france_content_background);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.france_studycontent_back:
                finish();
                break;
            case R.id.specific_content_back:
                // The tag must hold an Integer index into datas; unboxing a null tag throws
                // NullPointerException.
                position = (int) v.getTag();
                franceAudio = (FranceAudio) datas.get(position);
                // A flag of "0" goes straight to the analysis screen; any other value, including
                // null, takes the dictionary request path.
                if("0".equals(franceAudio.getSolfegeIsOK())){
                    Intent intent = new Intent(this, PuLianalysisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("france",franceAudio);
                    bundle.putString("pacId", pacId);
                    // putExtras merges the bundle into the extras, so the pacId putExtra below
                    // overwrites the same key with the same value.
                    intent.putExtras(bundle);
                    intent.putExtra("userId", userId);
                    intent.putExtra("pacId", pacId);
                    intent.putExtra("position",position);
                    startActivity(intent);
                }else{
                    downDatas(0);
                }

                break;
        }
    }

    /**
     * Fetches the system dictionary, derives htmlUrl from its fourth entry and opens
     * FranceAuditionActivity for the clicked franceAudio. Any failure while parsing or building
     * the intent is caught, printed and reported with a short message, so no screen opens.
     */
    private void downDatas(final int position) {
        // Method 1 is Volley's POST; the body is the empty map from getParams.
        StringRequest stringRequest = new StringRequest(1, Constants.USING_LIBRARY+"sysDictionary/getAllSysDictionary", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray result = jsonObject.getJSONArray("result");
                    TypeToken<List<AppModel>> typeToken = new TypeToken<List<AppModel>>(){
                    };
                    Gson gson = new Gson();
                    urlList = gson.fromJson(result.toString(),typeToken.getType());
                    // The fourth dictionary entry holds the link; a list shorter than four entries
                    // throws IndexOutOfBoundsException, which the catch below turns into a toast.
                    String linkUrl = urlList.get(3).getValue();
                    String[] split = linkUrl.split("_");
                    // Keeps the second and third underscore-separated parts: a value "a_b_c_d"
                    // gives "b_c". Fewer than three parts throws, and the catch handles it.
                    htmlUrl = split[1]+"_"+split[2];
                    Intent intent = new Intent(FranceShowActivity.this,FranceAuditionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("france", franceAudio);
                    intent.putExtras(bundle);
                    intent.putExtra("htmlUrl",htmlUrl);
                    // xmlUrl comes from the last element of the row's inner list; an empty list
                    // throws and is caught.
                    intent.putExtra("xmlUrl",franceAudio.getList().get(franceAudio.getList().size()-1).getSolfegeoUrl());
                    intent.putExtra("pacId", pacId);
                    intent.putExtra("userId", userId);
                    // Uses the index stored by onClick.
                    intent.putExtra("position",FranceShowActivity.this.position);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"数据异常，无法打开",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener()  {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getApplicationContext(),"网络请求失败",Toast.LENGTH_SHORT).show();

            }
        }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String,String>();
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    private void downData(String URL) {
        StringRequest stringRequest = new StringRequest(1, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The list is cleared before parsing, so an empty, unparsable or failed response
                // leaves it empty; the adapter is notified only on success.
                datas.clear();
                if (!s.equals("")){
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(s);
                        // success, message and errorCode must all be present; a missing key throws
                        // JSONException before success is checked.
                        boolean success = jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");
                        String errorCode = jsonObject.getString("errorCode");
                        if (success){
                            JSONArray result = jsonObject.getJSONArray("result");
                            TypeToken<List<FranceAudio>> typeToken = new TypeToken<List<FranceAudio>>() {
                            };
                            Gson gson = new Gson();
                            List<FranceAudio> list = gson.fromJson(result.toString(), typeToken.getType());
                            datas.addAll(list);
                            adapter.notifyDataSetChanged();
                        }else{
                            // "1003" resets two App flags and then calls otherLogin, "1004" calls
                            // notLogin, and any other error code is ignored.
                            if ("1003".equals(errorCode)) {
                                App.flag = false;
                                App.isTrue = true;
                                App.otherLogin(FranceShowActivity.this);
                            }else if ("1004".equals(errorCode)){
                                App.notLogin(FranceShowActivity.this);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, new Response.ErrorListener()  {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure while no soleId is held is reported as a login problem rather
                // than a network error.
                if(App.soleId==null){
                    Toast.makeText(FranceShowActivity.this,"请重新登录",Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(FranceShowActivity.this, "网络错误", Toast.LENGTH_LONG).show();
                }
            }
        }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String,String>();
                // The form body carries soleId and pacId, while the jsessionid travels in the URL
                // path.
                params.put("soleId", App.soleId);
                params.put("pacId", pacId);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one ended in onPause so the analytics page is paired.
        MobclickAgent.onPageStart("法国视唱");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("法国视唱");
        MobclickAgent.onPause(this);
    }
}

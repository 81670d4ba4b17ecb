/*
 * Lists one question with all its answers in a pull-to-refresh list. The question object passed in
 * the intent is always kept at index 0 of datas, and the server's answers follow it. downData
 * posts the question id with fixed paging values, so pulling down and pulling up both reload the
 * same list. The adapter is built after the first request is queued, but Volley delivers replies
 * on the main thread after onCreate has returned, so it exists when the list is refilled. The
 * follow-up button opens the question editor for the same question.
 */
package com.ixrotra.activitys;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.EditQuestionsActivity;
import com.ixrotra.adapters.OneQuesAllAnwAdapter;
import com.ixrotra.bean.MyQuestion_Study;
import com.ixrotra.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneQuestionAllAnwserActivity extends Activity implements View.OnClickListener {
    //进入本界面需要传入问题的id 用intent传

    private RelativeLayout back;//返回
    private TextView name_TextView;
    private TextView askClose_TextView;//追问
    private PullToRefreshListView lv;
    private List<MyQuestion_Study> datas;
    private OneQuesAllAnwAdapter adapter;
    private MyQuestion_Study questionObject;

    /**
     * since_id, max_id and count never change in this class, so every request asks for the same
     * first 100 answers.
     */
    private int since_id = 0;
    private int count = 100;
    private int max_id = 0;
    private RequestQueue requestQueue;
    /**
     * Question id from the "qus_id" extra; it is 0 when the extra is absent.
     */
    private int qus_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_question_all_anwser);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.statusbar_bg);

        //完成获取队列的工厂类对象 传入context  context.getapplicationcontext
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        //完成构建数据（链表 ）
        datas = new ArrayList<>();
        //完成接收intent传递过来的数据 如 qus_id 和 questionObject
        Intent intent = getIntent();
        qus_id = intent.getIntExtra("qus_id", 0);
        // The question itself, shown as the first row and as the source of the user name in the
        // header.
        questionObject = (MyQuestion_Study)intent.getSerializableExtra("question");
        // Seeds the list so the question row appears before any answers arrive.
        datas.add(questionObject);
        //完成向服务器请求数据并加入链表
        downData();
        //完成初始化视图
        initView();
        name_TextView.setText(questionObject.getUser().getUser_name());
        //在视图刷新后调用initCtrl并设置适配器 （控制器）
        initCtrl();
        lv.setAdapter(adapter);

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


    //完成向服务器请求数据并加入链表
    private void downData() {
        //传输方式为 post
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.ONEQUESTION_ALLANWSER, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray jsonArray = jsonObject.getJSONArray("results");
                    TypeToken<List<MyQuestion_Study>> token = new TypeToken<List<MyQuestion_Study>>() {
                    };
                    Gson gson = new Gson();
                    List<MyQuestion_Study> temp = gson.fromJson(jsonArray.toString(), token.getType());
                    // Rebuilds the list as the question followed by the answers, so repeated
                    // refreshes replace the answers rather than appending duplicates.
                    datas.clear();
                    datas.add(questionObject);
                    datas.addAll(1, temp);
                    adapter.notifyDataSetChanged();
                    // The refresh indicator is released on success, on a JSON error and on a
                    // network error, so the list never stays in the loading state.
                    lv.onRefreshComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                    lv.onRefreshComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                //请求失败处理
                volleyError.printStackTrace();
                lv.onRefreshComplete();
            }
        }) {
            //即将发送参数
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();
                map.put("qus_id", String.valueOf(qus_id));
                map.put("since_id", String.valueOf(since_id));
                map.put("max_id", String.valueOf(max_id));
                map.put("count", String.valueOf(count));
                return map;
            }

        };
        //把请求加入队列
        requestQueue.add(stringRequest);
    }

    private void initCtrl() {
        adapter = new OneQuesAllAnwAdapter(this, datas);
    }

    private void initView() {
        lv = (PullToRefreshListView) findViewById(R.id.listView_oneQuestionAllAnwser);
        back = (RelativeLayout) findViewById(R.id.back_oneQuesAllAnw);
        back.setOnClickListener(this);
        name_TextView = (TextView) findViewById(R.id.userName_oneQuesAllAnw);
        askClose_TextView = (TextView) findViewById(R.id.askClose_TextView);
        askClose_TextView.setOnClickListener(this);
        // Both edges trigger a refresh, and both listeners call the same downData.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {

                downData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                downData();
            }
        });
        // The (false, true) proxy labels the bottom pull-up indicator, and the (true, false) proxy
        // below labels the top pull-down indicator.
        lv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        lv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        lv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

        lv.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        lv.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
        lv.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy; it relies on initCtrl having created the adapter in
        // onCreate.
        adapter.release();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_oneQuesAllAnw:
                finish();
                break;
            case R.id.askClose_TextView://追问 跳转到提问edit类的对话匡
                // Opens the editor as a follow-up, tagging the caller and passing the same
                // question id under the key "qusId".
                Intent intent = new Intent(OneQuestionAllAnwserActivity.this, EditQuestionsActivity.class);
                intent.putExtra("from", "OneQuestionAllAnwserActivity");
                intent.putExtra("qusId", qus_id);
                startActivity(intent);
                break;
        }
    }

}

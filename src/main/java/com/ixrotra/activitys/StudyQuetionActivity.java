/*
 * Shows the signed-in user's question-and-answer list in a pull-to-refresh list that can be pulled
 * both ways, and loads pages by POST with the session id and soleId in the URL. The list datas is
 * created here and handed by reference to MyQuestionAdapter, so downData changes it in place and
 * then calls adapter.setList. Two cursor fields hold the ids of the first and last loaded items;
 * they decide which parameters getParams sends and whether a response replaces, appends to or
 * prepends to the list. onPause resets both cursors, so each reload from onResume replaces the
 * list; the two MediaPlayers created here are lent to the adapter and released in onDestroy.
 */
package com.ixrotra.activitys;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.MyQuestionAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.AnsQuestionDto;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.widgets.MyDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的问答 tab 学习问答界面
 */
public class StudyQuetionActivity extends BaseActivity implements View.OnClickListener {
    private List<AnsQuestionDto> datas;//问答界面的数据
    private RequestQueue requestQueue;
    private PullToRefreshListView lv;
    private MyQuestionAdapter adapter;
    private MyDialog dialog;
    private String changeId;
    /**
     * Id of the first item in datas after the last load, or 0 when unset; pull-down keeps it and
     * zeros the other cursor so the request asks for items above it.
     */
    private long search_GT_id;//下拉刷新使用
    /**
     * Id of the last item in datas, or 0; pull-up keeps it and zeros search_GT_id so the request
     * asks for items below it and the response is appended.
     */
    private int search_LT_id;//上拉加载使用

    private TimerTask task;
    private final Timer timer = new Timer();
    /**
     * Both players are created in initCtrl, passed to the adapter and released in onDestroy; only
     * this first one is stopped in onPause.
     */
    private MediaPlayer mediaPlayer;
    private MediaPlayer mediaPlayer1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_studyquestion);
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        initView();
        initDialog();
        // datas must exist before initCtrl, because the adapter is built around this list instance
        // and later responses fill the same list.
        datas = new ArrayList<>();
        initCtrl();
        lv.setAdapter(adapter);

        findViewById(R.id.button_quesAndAnwser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudyQuetionActivity.this, EditQuestionActivity.class);
                startActivity(intent);
            }
        });
        startTimerTask();
    }

    private void startTimerTask() {
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
            }
        };
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("问答");
        MobclickAgent.onResume(this);
        // Without a session id no request is sent and the list keeps what it already shows; since
        // onPause zeroed both cursors, this load takes the replace branch.
        if (App.jsessionid != null) {
            MyLog.d("kkk", "StudyQuestionFragment--downData--onresume");
            downData(Constants.USING_LIBRARY + "ansQuestion/myAnsQuestion/forMy;jsessionid=" +
                    App.jsessionid + "?soleId=" + App.soleId);
        }
        super.onResume();
    }


    private void initDialog() {
        dialog = new MyDialog(this);
        dialog.setCanceledOnTouchOutside(false);
    }

    private void initCtrl() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer1 = new MediaPlayer();
        adapter = new MyQuestionAdapter(this, datas, requestQueue, App.jsessionid, mediaPlayer,mediaPlayer1);
    }

    //网络请求数据
    private void downData(String url) {
        MyLog.e("kkk", "StudyQuestion--downData--url=" + Constants.USING_LIBRARY + "ansQuestion/myAnsQuestion/forMy;jsessionid=" +
                App.jsessionid + "?soleId=" + App.soleId);
        StringRequest request = new StringRequest(1, url, new Response.Listener<String>() {// 1 = POST
            @Override
            public void onResponse(String response) {
                String errorCode = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    errorCode = jsonObject.getString("errorCode");
                    boolean success = jsonObject.getBoolean("success");
                    if (success == true) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        Type type = new TypeToken<List<AnsQuestionDto>>() {}.getType();
                        List<AnsQuestionDto> list = new Gson().fromJson(jsonArray.toString(), type);
                        // The branch follows from the cursors: both set replaces the list with a
                        // ranged reload, only the last id set appends a pull-up page, only the
                        // first id set inserts a pull-down page at index 0, and neither set
                        // replaces everything. Example: ids 50..41 are loaded and pull-down zeros
                        // LT, so the request sends search_GT_id=50; items 52 and 51 come back and
                        // go in front.
                        if (search_LT_id > 0 && search_GT_id > 0) {

                            datas.clear();
                            datas.addAll(list);
                        } else if (search_LT_id > 0 && search_GT_id == 0) {

                            datas.addAll(list);
                        } else if (search_GT_id > 0 && search_LT_id == 0) {

                            datas.addAll(0, list);
                        } else if (search_LT_id == 0 && search_GT_id == 0) {
                            datas.clear();
                            datas.addAll(list);
                        }
                        adapter.setList(datas);
                        lv.onRefreshComplete();
                        // Cursors are read again from the merged list, so in the example above GT
                        // becomes 52 and LT is back at 41; an empty list leaves them as they were.
                        if (datas.size() > 0) {
                            search_GT_id = datas.get(0).getQusId();
                            search_LT_id = datas.get(datas.size() - 1).getQusId();
                        }
                    } else {
                        // Error code 1003 goes to App's other-login handler only when a soleId is
                        // present, and 1004 goes to its not-logged-in handler; any other code only
                        // ends the refresh.
                        if("1003".equals(errorCode)){
                            if (App.soleId != null) {
                                App.otherLogin(getApplication());
                                MyLog.e("kkk", "StudyQuestion---1003");
                            }
                        }else if("1004".equals(errorCode)){
                                App.notLogin(getApplication());
                        }
                        lv.onRefreshComplete();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Every outcome, including unparsable JSON and network errors, ends the
                    // refresh so the pull header does not keep spinning.
                    lv.onRefreshComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.getStackTrace();
                lv.onRefreshComplete();
                // A pull handler has already zeroed one cursor before sending; rebuilding both
                // from the current list means that after a failed pull both cursors are set again.
                if (datas.size() > 0) {
                    search_GT_id = datas.get(0).getQusId();
                    search_LT_id = datas.get(datas.size() - 1).getQusId();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // When both cursors are set the bounds go out inclusive as LTE and GTE; otherwise
                // search_LT_id and search_GT_id are both sent, with an empty string standing for
                // an unset cursor.
                if (search_LT_id != 0 && search_GT_id != 0) {
                    map.put("search_LTE_id", String.valueOf(search_LT_id));
                    map.put("search_GTE_id", String.valueOf(search_GT_id));
                } else {
                    if (search_LT_id != 0) {
                        map.put("search_LT_id", String.valueOf(search_LT_id));
                    } else {
                        map.put("search_LT_id", "");
                    }
                    if (search_GT_id != 0) {
                        map.put("search_GT_id", String.valueOf(search_GT_id));
                    } else {
                        map.put("search_GT_id", "");
                    }
                }
                return map;
            }
        };
        requestQueue.add(request);
    }


    private void initView() {
        lv = (PullToRefreshListView) findViewById(R.id.listView_quesAndAnwser);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Zeroing the bottom cursor leaves only search_GT_id set, which selects the
                // prepend branch when the response arrives.
                search_LT_id = 0;
                downData(Constants.USING_LIBRARY + "ansQuestion/myAnsQuestion/forMy;jsessionid=" +
                        App.jsessionid + "?soleId=" + App.soleId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Zeroing the top cursor leaves only search_LT_id set, which selects the append
                // branch.
                search_GT_id = 0;
                downData(Constants.USING_LIBRARY + "ansQuestion/myAnsQuestion/forMy;jsessionid=" +
                        App.jsessionid + "?soleId=" + App.soleId);

            }
        });

        // getLoadingLayoutProxy(false, true) addresses the footer used when pulling up, and (true,
        // false) addresses the header used when pulling down.
        lv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        lv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        lv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

        lv.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        lv.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
        lv.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");


        ((RelativeLayout) findViewById(R.id.back_AboutUsActicity)).setOnClickListener(this);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are the same instances the adapter holds, created in initCtrl.
        mediaPlayer.release();
        mediaPlayer = null;
        mediaPlayer1.release();
        mediaPlayer1 = null;
        timer.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("问答");
        MobclickAgent.onPause(this);
        // Clearing both cursors makes the reload in the next onResume take the replace-all branch.
        search_LT_id = 0;
        search_GT_id = 0;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_AboutUsActicity:

                finish();

                break;
        }

    }


}

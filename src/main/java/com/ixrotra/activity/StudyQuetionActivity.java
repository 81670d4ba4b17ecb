/*
 * Lists the user's answered questions in a pull-to-refresh list that pages by question id. Two
 * cursors hold the ids of the first and last loaded items. Pulling down clears the lower cursor
 * and asks for items past the first id, which go in front; pulling up clears the upper cursor and
 * asks for items past the last id, which are appended. onPause resets both cursors, so each
 * onResume with a non-empty App.jsessionid reloads the first page. Two MediaPlayers are given to
 * the adapter when it is created and released in onDestroy.
 */
package com.ixrotra.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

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
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.MyQuestionAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.AnsQuestionDto;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.widgets.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyQuetionActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView lv;
    private List<AnsQuestionDto> datas;
    private RequestQueue requestQueue;
    private MyQuestionAdapter adapter;
    private MyDialog dialog;
    private MediaPlayer mediaPlayer;
    private MediaPlayer mediaPlayer1;

    /**
     * Upper cursor: the qusId of the first item in datas. 0 means no upper bound is sent.
     */
    private long search_GT_id;
    /**
     * Lower cursor: the qusId of the last item in datas. 0 means no lower bound is sent.
     */
    private int search_LT_id;
    private String changeId;
    private TimerTask task;
    private final Timer timer=new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_studyquestion);

        requestQueue = VolleyUtils.getQueue(this.getApplicationContext());//获取请求队列
        initView();

        initDialog();

        // Must exist before initCtrl, which gives this list to the adapter by reference. Later
        // loads change it in place and pass it again through setList.
        datas = new ArrayList<>();

        initCtrl();
        lv.setAdapter(adapter);
        startTimerTask();//定时器方法
    }
    private void startTimerTask()
    {
        task = new TimerTask() {
            @Override
            public void run() {
                Message mes = new Message();
                mes.what =  1;
            }
        };
    }
    /**
     * Loads nothing while App.jsessionid is empty, which leaves the list as it was.
     */
    protected void onResume() {
        MobclickAgent.onPageStart("问答");//统计页面
        MobclickAgent.onResume(this);

        if (!TextUtils.isEmpty(App.jsessionid)) {
            //访问网络
            MyLog.d("kkk", "StudyQuestionFragment--downData--onresume");

            downData(Constants.USING_LIBRARY + "ansQuestion/myAnsQuestion/forMy" + RequestAdapter.getForMyParams());
        }
        super.onResume();

    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        dialog = new MyDialog(this);
        dialog.setCanceledOnTouchOutside(false);

    }

    /**
     * 初始化控件
     */
    private void initCtrl() {
        // Both players belong to the adapter for playback and are released in onDestroy.
        mediaPlayer = new MediaPlayer();
        mediaPlayer1 = new MediaPlayer();
        adapter = new MyQuestionAdapter(this, datas, requestQueue,
                App.jsessionid, mediaPlayer, mediaPlayer1);
    }


    /**
     * Merges the response into datas according to which cursors are set when the response arrives,
     * then recomputes them. Example: with ids 50 down to 31 loaded, GT is 50 and LT is 31. Pulling
     * down zeroes LT, so only search_GT_id=50 is sent and the result goes in front. Pulling up
     * zeroes GT, so search_LT_id=31 is sent and the result is appended.
     */
    private void downData(String url) {
        MyLog.e("kkk", "StudyQuestion--downData--url=" + Constants.USING_LIBRARY + "ansQuestion/myAnsQuestion/forMy" + RequestAdapter.getForMyParams());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        //转成json数据
                        try {
                            JSONObject object = new JSONObject(s);
                            String errorCode = object.getString("errorCode");
                            boolean success = object.getBoolean("success");
                            if (success) {
                                JSONArray jsonArray = object.getJSONArray("result");
                                TypeToken<List<AnsQuestionDto>> token =
                                        new TypeToken<List<AnsQuestionDto>>() {
                                        };
                                List<AnsQuestionDto> list = new Gson().
                                        fromJson(jsonArray.toString(), token.getType());

                                // With both cursors set, the request carried the LTE/GTE bounds of
                                // the current window, so the result replaces the list.
                                if (search_LT_id > 0 && search_GT_id > 0) {
                                    datas.clear();
                                    datas.addAll(list);
                                } else if (search_LT_id > 0 && search_GT_id == 0) {

                                    // Only the lower cursor is set: this is the page after the
                                    // last item, so it is appended.
                                    datas.addAll(list);
                                } else if (search_GT_id > 0 && search_LT_id == 0) {
                                    // Only the upper cursor is set: these items come before the
                                    // first one, so they are inserted at the front.
                                    datas.addAll(0, list);
                                } else if (search_LT_id == 0 && search_GT_id == 0) {
                                    // Neither cursor is set: this is a first page, so it replaces
                                    // the list.
                                    datas.clear();
                                    datas.addAll(list);

                                }

                                adapter.setList(datas);
                                // Every path, including failures and parse errors, ends the
                                // refresh so the pull indicator stops.
                                lv.onRefreshComplete();
                                // An empty list leaves the cursors as they were, including a zero
                                // set by a pull handler.
                                if (datas.size() > 0) {
                                    search_GT_id = datas.get(0).getQusId();//获取id最大的
                                    search_LT_id = datas.get(datas.size() - 1).getQusId();//最小的id
                                }
                            } else {
                                if ("1003".equals(errorCode)) {
                                    // Error code 1003 is handled only when App.soleId is set.
                                    if (App.soleId != null) {
                                        App.otherUserLogin(getApplication());
                                    }

                                } else if ("1004".equals(errorCode)) {
                                    App.notLogin(getApplication());
                                }
                                lv.onRefreshComplete();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            lv.onRefreshComplete();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.getStackTrace();
                lv.onRefreshComplete();
                // Restores both cursors from the list, undoing the zero a pull handler set. The
                // next request then carries both bounds unless another pull clears one.
                if (datas.size() > 0) {
                    search_GT_id = datas.get(0).getQusId();
                    search_LT_id = datas.get(datas.size() - 1).getQusId();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // When both cursors are nonzero the _LTE_/_GTE_ keys are sent. Otherwise the
                // _LT_/_GT_ keys are used, and a bound that is not set is sent as an empty string.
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
        requestQueue.add(stringRequest);
    }


    //初始化控件
    private void initView() {
        lv = (PullToRefreshListView) findViewById(R.id.listView_quesAndAnwser);
        // 下拉刷新和上拉加载
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        // 监听器
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Pull down: with the lower cursor cleared only search_GT_id is sent, and the
                // response is prepended.
                search_LT_id = 0;
                downData(Constants.USING_LIBRARY + "ansQuestion/myAnsQuestion/forMy" + RequestAdapter.getForMyParams());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Pull up: with the upper cursor cleared only search_LT_id is sent, and the
                // response is appended.
                search_GT_id = 0;
                downData(Constants.USING_LIBRARY + "ansQuestion/myAnsQuestion/forMy" + RequestAdapter.getForMyParams());
            }
        });
        // 设置显示文本内容
        // 上拉加载
        lv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚拉动时，显示的提示
        lv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        lv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");// 拉动达到一定距离时，显示的提示
        // 下拉刷新
        lv.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 刚下来时，显示的提示
        lv.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");// 刷新时
        lv.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");// 下来达到一定距离时，显示的提示
        //设置返回键返回上一层
        RelativeLayout backAboutUs = (RelativeLayout) findViewById(R.id.back_AboutUsActicity);
        backAboutUs.setOnClickListener(this);

    }

    //*****************------重写生命周期方法---------**************
    public void onDestroy() {
        super.onDestroy();
        // The players are released and the fields nulled once the activity is destroyed.
        mediaPlayer.release();
        mediaPlayer = null;
        mediaPlayer1.release();
        mediaPlayer1 = null;
        timer.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("问答"); // 保证 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);
        // Resetting both cursors makes the next onResume send no bounds and replace the list with
        // a fresh first page.
        search_LT_id = 0;
        search_GT_id = 0;

        // Stops playback on leaving the screen; stop is called only while the player is playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_AboutUsActicity:
                this.finish();
                break;

        }

    }

}

/*
 * Shows the user's question-and-answer entries in a pull-to-refresh list loaded by a Volley POST,
 * and hands two shared MediaPlayers to the list adapter for playback. Two cursor fields hold the
 * first and last loaded qusId; the pull handlers zero one of them before calling downData, and
 * getParams turns the cursors into query keys. The response handler uses the same cursors to
 * decide whether to replace, append or prepend, then resets them from the new list ends. onPause
 * zeroes both cursors, so the onResume that follows reloads the whole list, and onDestroy releases
 * the players.
 */
package com.ixrotra.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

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

public class StudyQuestionFragment extends Fragment {
    private List<AnsQuestionDto> datas;
    private PullToRefreshListView lv;
    private MyQuestionAdapter adapter;
    private RequestQueue requestQueue;
    private int search_LT_id;
    private long search_GT_id;
    private MediaPlayer mediaPlayer;
    private MediaPlayer mediaPlayer1;
    private final Timer timer = new Timer();
    private TimerTask task;
    private String changeId;
    private MyDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The queue comes from the application context, so it does not hold a reference to the
        // hosting activity.
        requestQueue = VolleyUtils.getQueue(getContext()
                .getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_studyquestion, container, false);
        initView(view);
        initDialog();
        // The list must exist before initCtrl, because the adapter is built around this same list
        // object, and before setAdapter runs on the next lines.
        datas = new ArrayList<>();
        initCtrl();
        lv.setAdapter(adapter);
        startTimerTask();
        return view;
    }

    private void startTimerTask() {
        task = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 1;
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("问答");
        // Nothing is fetched without a session id; the URL is the library base, the question path
        // and the shared query parameters.
        if (!TextUtils.isEmpty(App.jsessionid)) {
            downData(Constants.USING_LIBRARY + "ansQuestion/myAnsQuestion/forMy"
                    + RequestAdapter.getForMyParams());
        }
    }

    private void initDialog() {
        dialog = new MyDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
    }

    private void initCtrl() {
        // On completion the player is reset to the idle state, so the adapter can give it a new
        // data source the next time something plays.
        mediaPlayer = new MediaPlayer();
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (mediaPlayer != null) {
                            mediaPlayer.setDisplay(null);
                            mediaPlayer.reset();
                        }
                    }
                });
        // When the view is created again for the same fragment, the player left from the earlier
        // view is released before it is replaced.
        if (mediaPlayer1 != null) {
            mediaPlayer1.release();
        }
        mediaPlayer1 = new MediaPlayer();
        mediaPlayer1
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (mediaPlayer != null) {
                            mediaPlayer.setDisplay(null);
                            mediaPlayer.reset();
                        }
                    }
                });
        // The adapter shares the list by reference, so changing the list and calling setList
        // updates what the rows show.
        adapter = new MyQuestionAdapter(getContext(), datas,
                requestQueue, App.jsessionid, mediaPlayer, mediaPlayer1);
    }

    private void downData(String url) {
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject result = new JSONObject(s);

                            // A missing "errorCode", "success" or "result" key throws
                            // JSONException, and the catch below then skips the rest of the
                            // handling.
                            String errorCode = result.getString("errorCode");
                            boolean aBoolean = result.getBoolean("success");
                            if (aBoolean) {
                                JSONArray jsonArray = result.getJSONArray("result");
                                final TypeToken<List<AnsQuestionDto>> typeToken = new TypeToken<List<AnsQuestionDto>>() {
                                };
                                List<AnsQuestionDto> data = new Gson().fromJson(
                                        jsonArray.toString(), typeToken.getType());
                                // The cursors choose how rows are merged: both set replaces the
                                // list, only LT set appends older rows, only GT set prepends newer
                                // rows, and both zero replaces the list. For example, with qusIds
                                // 50..41 loaded, a pull up zeroes GT, so rows below 41 are
                                // appended.
                                if (search_LT_id > 0 && search_GT_id > 0) {
                                    datas.clear();
                                    datas.addAll(data);
                                } else if (search_LT_id > 0 && search_GT_id == 0) {
                                    datas.addAll(data);
                                } else if (search_GT_id > 0 && search_LT_id == 0) {
                                    datas.addAll(0, data);
                                } else if (search_LT_id == 0 && search_GT_id == 0) {
                                    datas.clear();
                                    datas.addAll(data);
                                }
                                adapter.setList(datas);
                                lv.onRefreshComplete();
                                // The cursors are reset only when rows exist: GT takes the first
                                // qusId and LT takes the last, so the list is treated as
                                // descending. An empty result leaves the cursors unchanged.
                                if (datas.size() > 0) {
                                    search_GT_id = datas.get(0).getQusId();
                                    search_LT_id = datas.get(datas.size() - 1).getQusId();
                                }
                            } else {
                                // When success is false, the errorCode selects an App handler for
                                // the session state; any other code is ignored.
                                if ("1003".equals(errorCode)) {
                                    if (App.soleId != null) {
                                        App.otherUserLogin(getActivity());
                                    }
                                } else if ("1004".equals(errorCode)) {
                                    App.notLogin(getActivity());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.getStackTrace();
                // A network failure still ends the refresh animation, so the list does not stay in
                // its loading state.
                lv.onRefreshComplete();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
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

    private void initView(View view) {
        lv = (PullToRefreshListView) view.findViewById(R.id.listView_quesAndAnwser);
        // BOTH enables the header pull (refresh) and the footer pull (load more).
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Zeroing LT while GT is kept asks for rows newer than the top one, and the
                // response handler prepends them.
                search_LT_id = 0;
                downData(Constants.USING_LIBRARY + "ansQuestion/myAnsQuestion/forMy"
                        + RequestAdapter.getForMyParams());
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Zeroing GT while LT is kept asks for rows older than the bottom one, and the
                // response handler appends them.
                search_GT_id = 0;
                downData(Constants.USING_LIBRARY + "ansQuestion/myAnsQuestion/forMy"
                        + RequestAdapter.getForMyParams());
            }

        });
        // The proxy argument (false, true) selects the footer labels; (true, false) below selects
        // the header labels.
        lv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        lv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        lv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

        lv.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        lv.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
        lv.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both players are released and set to null, so the null checks in onPause and
        // setUserVisibleHint skip them after destruction.
        mediaPlayer.release();
        mediaPlayer = null;
        if (mediaPlayer1 != null) {
            mediaPlayer1.release();
            mediaPlayer1 = null;
        }
        timer.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("问答");
        // Zeroing both cursors here makes the next onResume fetch and replace the whole list
        // instead of merging into stale rows.
        search_LT_id = 0;
        search_GT_id = 0;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes invisible (for example, a pager swipes away), playback on the
        // first player is stopped.
        if (!isVisibleToUser) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            }
        }
    }
}

/*
 * Shows one category of daily tasks in a list and reloads that list from the server. The "key"
 * intent extra picks the category, which sets the title and is sent as the type query parameter.
 * onStart and onResume each post a request through loadData, and each successful reply builds a
 * fresh adapter for the ListView. An RxBus DailyTaskListUpdateEvent also triggers a reload. A
 * right-side menu image opens a reusable dialog.
 */
package com.ixrotra.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.synerel.fargao.project.mine.dailytask.bean.DailyTaskListDto;
import com.synerel.fargao.project.mine.dailytask.dialog.DailyTaskHomeDialog;
import com.synerel.fargao.project.mine.dailytask.event.DailyTaskListUpdateEvent;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.DailyTaskMusicAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.GsonUtil;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.utils.rx.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Description: 每日任务详情
 */
public class DailyTaskDetailslActivity extends TCActivity {

    private ListView listView;
    private RequestQueue requestQueue;
    private DailyTaskHomeDialog mDialog;
    /**
     * Category from the "key" extra. Only 1 and 2 set a title, but any value, including the
     * default 0, is sent as type.
     */
    private int value;
    /**
     * Id passed to addRightImageView and matched again in onMenuSelected to recognise a tap on
     * that image.
     */
    private int menuDialogId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_task_detailsl);

        initView();

        // Read after initView and before the title check. The default of 0 leaves the title unset.
        value = getIntent().getIntExtra("key", 0);

        if (value == 1) {
            setTitle("艺考任务");
        } else if (value == 2) {
            setTitle("音乐素养任务");
        }

        // Created once and reused for every menu tap.
        mDialog = new DailyTaskHomeDialog(mContext);

        addRightImageView(R.drawable.dailytaskdialog,menuDialogId);

    }

    @Override
    protected void onResume() {
        // With a non-empty session, the URL carries RequestAdapter.getForMyParams() followed by
        // &type=value. Without one, it has only ?type=value. onStart builds the same two URLs.
        if (App.jsessionid != null && !App.jsessionid.equals("")) {
            loadData(Constants.USING_LIBRARY + "dailyTask/queryTaskListByType/forMy" + RequestAdapter.getForMyParams() + "&type=" + value);
        } else {
            loadData(Constants.USING_LIBRARY + "dailyTask/queryTaskListByType/forMy?type=" + value);
        }

        super.onResume();
    }

    @Override
    protected void onMenuSelected(int featureId) {
        super.onMenuSelected(featureId);
        if (featureId == menuDialogId) {
            // A tap while the dialog is already up does nothing, so it is never shown twice.
            if (mDialog.isShowing()) {
                return;
            }
            mDialog.show();

        }
    }

    @Override
    public void initView() {

        listView = (ListView) findViewById(R.id.ll_dailytask_details);
    }

    @Override
    protected void onStart() {
        if (App.jsessionid != null && !App.jsessionid.equals("")) {
            // onStart and onResume both issue this request, so the adapter that stays set is the
            // one from whichever reply arrives last.
            loadData(Constants.USING_LIBRARY + "dailyTask/queryTaskListByType/forMy" + RequestAdapter.getForMyParams() + "&type=" + value);
        } else {
            loadData(Constants.USING_LIBRARY + "dailyTask/queryTaskListByType/forMy?type=" + value);
        }

        super.onStart();
    }

    /**
     * IP is the full request URL. The shared queue is fetched on each call, and form parameters
     * come from getParams.
     */
    private void loadData(String IP) {
        requestQueue = VolleyUtils.getQueue(getApplicationContext());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, IP, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    MyLog.d("eee", "每日任务返回的数据===" + response);
                    JSONObject object = new JSONObject(response);
                    // getString throws if message or errorCode is absent. The catch then only
                    // prints the trace, and the list stays as it was.
                    String message = object.getString("message");
                    String errorCode = object.getString("errorCode");
                    if (object.getBoolean("success")) {
                        String string = object.getString("result");

                        // result holds the task list as a JSON string, which GsonUtil turns into
                        // DailyTaskListDto objects through the TypeToken's generic type.
                        ArrayList<DailyTaskListDto> taskList = (ArrayList<DailyTaskListDto>) GsonUtil.parseJsonToList(string,new TypeToken<List<DailyTaskListDto>>(){}.getType());

                        MyLog.e("eeee", "33333     "+taskList.size());

                        // Each successful reply replaces the whole adapter, so the list shows only
                        // the newest reply's tasks.
                        DailyTaskMusicAdapter adapter = new DailyTaskMusicAdapter(taskList, DailyTaskDetailslActivity.this);
                        listView.setAdapter(adapter);

                    } else {
                        // Only errorCode "1003" is handled, through App.otherUserLogin. Other
                        // failures leave the list unchanged without notice.
                        if ("1003".equals(errorCode)) {
                            App.otherUserLogin(DailyTaskDetailslActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // soleId is always sent. jsessionid is added only under the same session check the
                // URL uses.
                if (App.jsessionid != null && !App.jsessionid.equals("")) {
                    map.put("soleId", App.soleId);
                    map.put("jsessionid", App.jsessionid);
                } else {
                    map.put("soleId", App.soleId);
                }
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread, so the reload and its later adapter update start
        // from the UI thread. Only DailyTaskListUpdateEvent reacts. Other events pass through.
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof DailyTaskListUpdateEvent) {
                            callDailyTaskListUpdateEvent();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    private void callDailyTaskListUpdateEvent() {
        // Reloading calls onStart directly, which sends the request again and also runs
        // super.onStart.
        onStart();
    }
}

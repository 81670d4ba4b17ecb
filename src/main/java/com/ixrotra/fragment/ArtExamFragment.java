/*
 * Shows the user's course list with a header card for one highlighted course, filled from a Volley
 * POST whose JSON result Gson turns into Courses objects. onAttach must supply the request queue
 * before onCreate queues the first download, and a pull from the top repeats that same request.
 * Each response clears and refills the shared datas list, which the adapter, the header and the
 * click handlers all index by position. Clicks route each course by its course_type to one of
 * three activities. A renewal click first posts an order request and opens the payment screen only
 * after the server returns the order.
 */
package com.ixrotra.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.AdvancedLianErActivity;
import com.ixrotra.activity.FreeAuditionActivity;
import com.ixrotra.activity.PayActivity;
import com.ixrotra.activity.PianoTestActivity;
import com.ixrotra.adapter.StudyAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.Courses;
import com.ixrotra.bean.XuFeiCourse;
import com.ixrotra.utils.VolleyUtils;
import com.synerel.fargao.project.musicbase.dialog.LoadingDialog;
import com.ixrotra.widgets.RateTextCircularProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is also the click listener handed to the adapter, so row buttons reach onClick and
 * must carry their list position as an Integer tag.
 */
public class ArtExamFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shared by the adapter, the header and the click handlers. It is refilled on each successful
     * download, so a stored position is only valid until the next refresh.
     */
    private List<Courses> datas;
    private StudyAdapter adapter;
    private PullToRefreshListView listView;
    private SharedPreferences config;
    private String user_id;
    private RateTextCircularProgressBar rate_progress_bar;

    private View view;
    private String changeId;

    private TextView courName;
    private TextView courTime;

    private ImageView courback;


    private ImageView study_studty_noshop;
    private TextView study_studty_notxt;

    private Context context;

    private List<XuFeiCourse> xuFeiDatas;
    private boolean flag = false;
    /**
     * Index into datas of the course shown in the header, set by the download response and read by
     * the header's start button.
     */
    private int currentPositon;

    private RequestQueue requestQueue;

    private LoadingDialog dialog;

    /**
     * The queue comes from the application context, so it is not tied to the activity. It must be
     * set here, before onCreate, because downData adds its request to it.
     */
    @Override
    public void onAttach(Context context) {
        this.context = context;
        requestQueue = VolleyUtils.getQueue(context.getApplicationContext());
        super.onAttach(context);
    }


    /**
     * The first download is queued before datas and adapter exist. Its listener only runs later,
     * when Volley delivers the response, and by then both fields have been assigned.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        String url = Constants.USING_LIBRARY + Constants.LOOK_COURSE_YILAN + RequestAdapter.getForMyParams();

        downData(url);

        datas = new ArrayList<>();
        adapter = new StudyAdapter(getActivity(), datas, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_studystudy, container, false);
        listView = (PullToRefreshListView) convertView.findViewById(R.id.study_study_listView);
        listView.setShowIndicator(false);

        // With PULL_FROM_START only a pull down from the top triggers onRefresh, which re-sends
        // the same list request as onCreate.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String url = Constants.USING_LIBRARY + Constants.LOOK_COURSE_YILAN + RequestAdapter.getForMyParams();
                downData(url);
            }

        });
        // getLoadingLayoutProxy(false, true) selects the end (pull-up) loading layout; the calls
        // below with (true, false) label the start (pull-down) layout.
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");

        study_studty_noshop = (ImageView) convertView.findViewById(R.id.study_studty_noshop);
        study_studty_notxt = (TextView) convertView.findViewById(R.id.study_studty_notxt);

        // The header card is inflated without a parent and kept hidden until a response contains
        // at least one course.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.item_study, null);

        view.setVisibility(View.GONE);
        TextView startstudye = (TextView) view.findViewById(R.id.study_course_startstudye);
        startstudye.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The header button uses currentPositon instead of a view tag. Types 3 and 1 open
                // intoSecond, type 2 opens intoAudio, and any other value opens intoPiano.
                String course_type = datas.get(currentPositon).getCourse_type();
                if (course_type.equals("3") || course_type.equals("1")) {//二级
                    intoSecond(currentPositon);
                } else if (course_type.equals("2")) {//视唱练耳
                    intoAudio(currentPositon);
                } else {//钢琴
                    intoPiano(currentPositon);

                }
            }
        });
        TextView mock = (TextView) view.findViewById(R.id.study_course_mock_exam);
        // The mock-exam button goes to the shared onClick, whose case for this id does nothing.
        mock.setOnClickListener(this);

        courName = (TextView) view.findViewById(R.id.study_course_name);
        courTime = (TextView) view.findViewById(R.id.study_course_time);
        TextView xuFei = (TextView) view.findViewById(R.id.study_course_xufei);
        courback = (ImageView) view.findViewById(R.id.study_course_back);


        rate_progress_bar = (RateTextCircularProgressBar) view.findViewById(R.id.rate_progress_bar);

        LinearLayout txtlayout = (LinearLayout) view.findViewById(R.id.study_txt);
        LinearLayout alllayout = (LinearLayout) view.findViewById(R.id.study_all);

        txtlayout.setVisibility(View.VISIBLE);
        alllayout.setVisibility(View.VISIBLE);


        /** 把视图加入listView的头部*/
        listView.getRefreshableView().addHeaderView(view);
        // The header is added before setAdapter, which older ListView versions required for a
        // header to be shown.
        listView.setAdapter(adapter);
        return convertView;
    }

    /**
     * No getParams override, so the request carries only what is already in the URL. user_id is
     * refreshed from App on each call.
     */
    private void downData(String url) {
        user_id = App.user_id;

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The list is cleared before the body is checked, so any response, even an empty
                // one, drops the previous contents and ends the refresh.
                datas.clear();
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                // An empty body leaves the list cleared and the empty-state and header views as
                // they were.
                if (!s.equals("")) {
                    try {
                        JSONObject object = new JSONObject(s);
                        boolean success = object.getBoolean("success");
                        // The message value is discarded. getString still throws JSONException
                        // when message or errorCode is missing, sending the whole response to the
                        // catch block.
                        object.getString("message");
                        String errcode = object.getString("errorCode");
                        if (success == true) {
                            JSONArray array = object.getJSONArray("result");
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic List<Courses>
                            // type, which Gson needs to build Courses objects instead of plain
                            // maps.
                            TypeToken<List<Courses>> token = new TypeToken<List<Courses>>() {
                            };
                            List<Courses> list = gson.fromJson(array.toString(), token.getType());

                            datas.addAll(list);
                            // An empty result hides the header and the list and shows the
                            // empty-state image and text; one or more courses reverse all four.
                            if (datas == null || datas.size() == 0) {
                                view.setVisibility(View.GONE);
                                study_studty_noshop.setVisibility(View.VISIBLE);
                                study_studty_notxt.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            } else {
                                view.setVisibility(View.VISIBLE);
                                study_studty_noshop.setVisibility(View.GONE);
                                study_studty_notxt.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            }

                            // The loop does not stop at the first match, so the last course with
                            // property "1" becomes the header. With properties "0","1","1" the
                            // header shows index 2. If none match, the header keeps its previous
                            // text and the index falls back to 0.
                            currentPositon = 0;
                            for (int i = 0; i < datas.size(); i++) {
                                Courses courses = datas.get(i);
                                String course_property = courses.getCourse_property();
                                if ("1".equals(course_property)) {//选中第一条
                                    currentPositon = i;
                                    courName.setText(courses.getCourse_name());
                                    courTime.setText("有效期至:" + courses.getCourse_validity());
                                    Picasso.with(context.getApplicationContext()).load(courses.getCourse_url()).into(courback);
                                    rate_progress_bar.setMax(100);
                                    rate_progress_bar.getCircularProgressBar().setCircleWidth(2.0F);
                                    // course_progress must be a decimal integer string. With the
                                    // maximum set to 100, a value of "45" fills 45 percent of the
                                    // ring.
                                    rate_progress_bar.setProgress(Integer.parseInt(courses.getCourse_progress()));
                                }

                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // On failure, errorCode 1003 goes to App.otherUserLogin and 1004 to
                            // App.notLogin. Any other code is ignored, leaving the list empty.
                            if ("1003".equals(errcode)) {
                                App.otherUserLogin(context);
                            } else if ("1004".equals(errcode)) {
                                App.notLogin(context);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the old list is kept, not cleared. The toast is skipped when
                // the fragment has no activity, since it needs one as its context.
                listView.onRefreshComplete();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_LONG).show();
                }

            }
        });
        requestQueue.add(request);

    }

    @Override
    public void onClick(View v) {
        // A missing or non-Integer tag makes a start or renewal click do nothing. The tag is the
        // index into datas.
        Object tag = v.getTag();
        switch (v.getId()) {
            case R.id.study_course_startstudye:
                if (tag instanceof Integer) {
                    int position = (int) tag;
                    String course_type = datas.get(position).getCourse_type();
                    // Same routing as the header button: types 3 and 1 go to intoSecond, type 2 to
                    // intoAudio, everything else to intoPiano.
                    if (course_type.equals("3") || course_type.equals("1")) {//二级
                        intoSecond(position);
                    } else if (course_type.equals("2")) {//视唱练耳
                        intoAudio(position);

                    } else {//钢琴
                        intoPiano(position);
                    }
                }

                break;
            case R.id.study_course_mock_exam:
                break;
            case R.id.study_course_xufei:
                if (tag instanceof Integer) {

                    int position = (int) tag;
                    Courses courses = datas.get(position);
                    String course_name = courses.getCourse_name();
                    String pacId = courses.getPac_id();

                    // The order form carries the app-wide soleId and the course's pacId. The
                    // session is sent as a ;jsessionid= path parameter on the URL, not as a
                    // cookie.
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("soleId", App.soleId);
                    hashMap.put("pacId", pacId);

                    getOrder(Constants.USING_LIBRARY + Constants.GENERATE_ORDER + ";jsessionid=" + App.jsessionid, hashMap, course_name);
                }
                break;
        }
    }

    /**
     * The map is returned from getParams, so Volley sends it as the POST form body. On success,
     * orderId, orderSum and days from result go to PayActivity under the keys orderId, price and
     * date, with the course name under name.
     */
    private void getOrder(String url, final HashMap<String, String> map, final String title) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    String errorCode = object.getString("errorCode");
                    boolean success = object.getBoolean("success");

                    if (success == true) {

                        JSONObject object1 = object.getJSONObject("result");
                        String orderId = object1.getString("orderId");
                        String orderSum = object1.getString("orderSum");
                        String days = object1.getString("days");
                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("price", orderSum);
                        intent.putExtra("name", title);
                        intent.putExtra("date", days);
                        startActivity(intent);
                    } else {
                        // Unlike the list download, code 1003 here calls App.otherLogin; 1004
                        // still calls App.notLogin.
                        if ("1003".equals(errorCode)) {
                            App.otherLogin(context);
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(context);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network failures on the order request are silent: no toast and no retry.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                return map;
            }
        };
        requestQueue.add(request);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The same page name is used in onPageStart and onPageEnd, so each resume and pause pair
        // is recorded as one visit to this page.
        MobclickAgent.onPageStart("艺考课堂");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("艺考课堂");
    }

    private void intoAudio(int position) {
        //视唱练耳
        Intent intent = new Intent(getActivity(), FreeAuditionActivity.class);
        // The course name is sent under the key type, and flag is always "1" from this screen.
        intent.putExtra("course_id", datas.get(position).getCourse_id());
        intent.putExtra("flag", "1");
        intent.putExtra("type", datas.get(position).getCourse_name());
        intent.putExtra("pacId", datas.get(position).getPac_id());
        Courses courses = datas.get(position);
        // The query starts with "?&", so a course id of 12 gives the suffix
        // ?&course_type_point_id=12&status=1 after LOOK_LIANXI_TEST.
        intent.putExtra("url", Constants.USING_LIBRARY + Constants.LOOK_LIANXI_TEST + "?" + "&course_type_point_id=" + courses.getCourse_id() + "&status=1");
        startActivity(intent);
    }

    // 二级
    public void intoSecond(int position) {
        // Passes the four identifying fields pac_id, course_id, course_name and course_type
        // unchanged from the selected course.
        Intent intent = new Intent(getActivity(), AdvancedLianErActivity.class);
        intent.putExtra("pac_id", datas.get(position).getPac_id());
        intent.putExtra("course_id", datas.get(position).getCourse_id());
        intent.putExtra("course_name", datas.get(position).getCourse_name());
        intent.putExtra("course_type", datas.get(position).getCourse_type());
        startActivity(intent);
    }

    /**
     * Sends the same four extras as intoSecond, then repeats course_id and course_name under the
     * plate keys, and adds the piano-course URL for the next screen to load.
     */
    public void intoPiano(int position) {

        datas.get(position).getCourse_name();

        Intent intent = new Intent(getActivity(), PianoTestActivity.class);
        intent.putExtra("pac_id", datas.get(position).getPac_id());
        intent.putExtra("course_id", datas.get(position).getCourse_id());
        intent.putExtra("course_name", datas.get(position).getCourse_name());
        intent.putExtra("course_type", datas.get(position).getCourse_type());

        String course_id = datas.get(position).getCourse_id();
        String course_name2 = datas.get(position).getCourse_name();
        intent.putExtra("course_type_plate_id", course_id);
        intent.putExtra("course_type_plate_name", course_name2);
        intent.putExtra("url", Constants.USING_LIBRARY + Constants.GET_PIANO_COURSE);

        startActivity(intent);
    }


    @Override
    public String getFragmentTitle() {
        return "艺考课堂";
    }
}

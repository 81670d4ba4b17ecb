/*
 * Shows the user's purchased courses of one category and, when there are none, up to three
 * recommended courses that can be bought or opened. Each onStart posts a request for the purchased
 * list with classifyId 4. The response either refills datas, which NewIntegrationAdapter shares by
 * reference, or switches to the empty block and fires a second request that binds
 * MyListViewAdapter. Rows of that inner adapter call back into the fragment: buying posts an order
 * request handled by the three-argument downData, and studying opens one of several activities
 * directly or through intoAudio, intoSecond and intoPiano. Session values soleId and jsessionid
 * come from App and are read each time a request is built.
 */
package com.ixrotra.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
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
import com.ixrotra.activity.AdvancedLianErActivity;
import com.ixrotra.activity.FranceShowActivity;
import com.ixrotra.activity.FreeAuditionActivity;
import com.ixrotra.activity.NewCourseActivity;
import com.ixrotra.activity.PayActivity;
import com.ixrotra.activity.RecommandCourseActivity;
import com.ixrotra.activity.VideoActivity;
import com.ixrotra.adapter.NewIntegrationAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CorretCourseCenter;
import com.ixrotra.bean.RecommandCourse;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle order matters: onAttach creates the queue, onCreate the shared list and adapter,
 * onCreateView binds the views, and onStart sends the first request, so the view fields are set
 * before the first request is queued.
 */
public class YueLiFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {


    /**
     * Taken from VolleyUtils with the application context; the purchased-list and recommendation
     * requests go through it, while the order request fetches its own queue.
     */
    private RequestQueue requestQueue;
    /**
     * Built on the same list instance as datas, so changing datas and then calling
     * notifyDataSetChanged is how the purchased list refreshes.
     */
    private NewIntegrationAdapter adapter;
    private ListView new_couse_yueli_listview;
    private LinearLayout study_no_course_linear;
    private TextView study_nocourse_txt;
    private TextView nostudy_look_more;
    /**
     * Holds the recommended courses; it gets a fresh MyListViewAdapter on each successful
     * recommendation response.
     */
    private ListView yuli_study_nocour_listview;

    @Override
    public void onAttach(Context context) {
        // Set before super.onAttach, and it must exist before onStart queues the first request.
        requestQueue = VolleyUtils.getQueue(context.getApplicationContext());
        super.onAttach(context);
    }

    /**
     * Created once in onCreate and never replaced; responses clear and refill it in place because
     * the adapter keeps this exact reference.
     */
    private List<CorretCourseCenter> datas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        datas = new ArrayList<>();
        adapter = new NewIntegrationAdapter(datas, getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_yue_li, container, false);

        initView(rootView);

        return rootView;
    }

    @Override
    public void onStart() {
        // The session id is appended to the path as ;jsessionid= and read from App each time
        // onStart runs, so returning to the fragment refetches with the current session.
        String limit = Constants.USING_LIBRARY + Constants.DEPEND_ALL_COURSE;
        String url = limit + ";jsessionid=" + App.jsessionid;
        downData(url);
        super.onStart();
    }

    private void initView(View rootView) {
        // Binds the purchased list to the adapter from onCreate, which stays empty until the first
        // successful response.
        new_couse_yueli_listview = (ListView) rootView.findViewById(R.id.new_couse_yueli_listview);
        new_couse_yueli_listview.setAdapter(adapter);
        study_no_course_linear = (LinearLayout) rootView.findViewById(R.id.study_no_course_linear);
        study_nocourse_txt = (TextView) rootView.findViewById(R.id.study_nocourse_txt);
        nostudy_look_more = (TextView) rootView.findViewById(R.id.nostudy_look_more);
        // The look-more link opens the recommendation activity with a fixed title extra.
        nostudy_look_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),RecommandCourseActivity.class);
                intent.putExtra("title","推荐课程");
                startActivity(intent);
            }
        });
        // No adapter is set here; getRecommandCourse sets one only when the purchased list comes
        // back empty.
        yuli_study_nocour_listview = (ListView) rootView.findViewById(R.id.yuli_study_nocour_listview);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * 加载已购买的乐理课程
     *
     * @param url
     */
    private void downData(String url) {

        // The POST body comes from getParams below. Volley delivers the listeners on the main
        // thread, so they can touch views directly.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST, url,
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        // Cleared on every response before parsing, even an empty or unparseable
                        // one; the adapter is notified only on the non-empty success branch.
                        datas.clear();
                        if (!response.equals("")) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean success = jsonObject.getBoolean("success");
                                String message = jsonObject.getString("message");
                                String errorCode = jsonObject.getString("errorCode");
                                // success, message and errorCode must be present, and result must
                                // be an array on success. A missing key throws into the catch, and
                                // then nothing on screen changes.
                                if (success) {
                                    // The array is turned back into text and parsed by Gson, with
                                    // the TypeToken supplying the generic list type that Gson
                                    // needs at runtime.
                                    JSONArray result = jsonObject.getJSONArray("result");
                                    Type type = new TypeToken<List<CorretCourseCenter>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    List<CorretCourseCenter> courseCenter = gson.fromJson(result.toString(), type);
                                    // Example: a result of [] gives size 0 and takes the else
                                    // branch, which hides the list and loads recommendations
                                    // instead.
                                    if (courseCenter.size() != 0) {
                                        new_couse_yueli_listview.setVisibility(View.VISIBLE);
                                        study_no_course_linear.setVisibility(View.GONE);
                                        datas.addAll(courseCenter);
                                        adapter.notifyDataSetChanged();

                                    } else {
                                        //没有已购课程时显示推荐课程
                                        new_couse_yueli_listview.setVisibility(View.GONE);
                                        study_no_course_linear.setVisibility(View.VISIBLE);
                                        String classfy_recommd = Constants.RECOMMAND_LIST;
                                        // Unlike the onStart URL, this one carries no ;jsessionid=
                                        // suffix; getRecommandCourse sends the session id as a
                                        // form field instead.
                                        getRecommandCourse(Constants.USING_LIBRARY + classfy_recommd);
                                    }
                                } else {
                                    // On failure, errorCode picks the App handler to call; any
                                    // other code is ignored without feedback.
                                    if ("1003".equals(errorCode)) {
                                        App.otherLogin(getActivity());
                                    } else if ("1004".equals(errorCode)) {
                                        App.notLogin(getActivity());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                // The check is needed because the error can arrive after the fragment is detached,
                // when getActivity returns null.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();

                // A fixed category id is posted with every purchased-list request. getParams runs
                // when Volley builds the body, so soleId is read then rather than when the request
                // object is created.
                map.put("classifyId", "4");
                map.put("soleId", App.soleId);
                MyLog.d("ttt", "solid==" + App.soleId);
                return map;
            }

            ;
        };
        // 添加超时，重连等
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,//超时
                1,//重连
                1f));
        // 添加请求到队列中
        requestQueue.add(stringRequest);

    }

    /**
     * 获取推荐课程
     *
     * @param url
     */
    public void getRecommandCourse(String url) {
        // Called only when the user has no purchases in this category; the response fills the
        // secondary list and the empty-state text.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST, url,
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        if (!response.equals("")) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean success = jsonObject.getBoolean("success");
                                String message = jsonObject.getString("message");
                                String errorCode = jsonObject.getString("errorCode");
                                if (success) {
                                    JSONArray result = jsonObject.getJSONArray("result");
                                    Type type = new TypeToken<List<RecommandCourse>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    List<RecommandCourse> courseCenter = gson.fromJson(result.toString(), type);
                                    // A new adapter is set on every success, so repeated onStart
                                    // calls with no purchases replace the recommendations rather
                                    // than append to them.
                                    yuli_study_nocour_listview.setAdapter(new MyListViewAdapter(courseCenter));
                                    study_nocourse_txt.setText("您还没有购买乐理课程哦~");
                                } else {
                                    if ("1003".equals(errorCode)) {
                                        App.otherLogin(getActivity());
                                    } else if ("1004".equals(errorCode)) {
                                        App.notLogin(getActivity());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();

                // Here the session id travels as a form field instead of in the URL path.
                map.put("soleId", App.soleId);
                map.put("jsessionid", App.jsessionid);
                return map;
            }

        };
        // 添加超时，重连等
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,//超时
                1,//重连
                1f));
        // 添加请求到队列中
        requestQueue.add(stringRequest);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CorretCourseCenter corretCourseCenter = datas.get(position);

    }

    /**
     * 点击立即购买时生成订单，需付费时进入支付页面
     *
     * @param url
     */
    private void downData(String url, final String pac_id, final String title) {
        // Posts soleId and pacId to the order URL. A free order only shows a toast, and a priced
        // one opens PayActivity with the order data.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST, url,
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        MyLog.d("ttt", "pacid==" + pac_id + "标题==" + title + "返回的数据==" + response);
                        // Fields are read in order, so if parsing stops after success is read,
                        // isSuccess keeps that value while the later order fields stay null.
                        String orderId = null, orderSum = null, days = null;
                        boolean isSuccess = false;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String errorCode = jsonObject.getString("errorCode");
                            isSuccess = jsonObject.getBoolean("success");
                            JSONObject result = jsonObject.getJSONObject("result");
                            orderId = result.getString("orderId");
                            orderSum = result.getString("orderSum");
                            days = result.getString("days");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (isSuccess) {
                            // Free orders are matched by exact text: orderSum "0.00" shows the
                            // toast, while "0.000" falls through to PayActivity.
                            if ("0".equals(orderSum) || "0.00".equals(orderSum) || "0.0".equals(orderSum)) {
                                Toast.makeText(getActivity().getApplicationContext(), "课程购买成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent(getActivity(), PayActivity.class);
                                intent.putExtra("type", "smallClass");
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("price", orderSum);
                                intent.putExtra("name", title);
                                intent.putExtra("date", days);
                                intent.putExtras(new Bundle());
                                getActivity().startActivity(intent);
                            }
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();

                map.put("soleId", App.soleId);
                map.put("pacId", pac_id);
                return map;
            }

            ;
        };
        // Uses a queue fetched from the activity's application context rather than the field set
        // in onAttach. No retry policy is set here, so the request keeps Volley's default.
        VolleyUtils.getQueue(getActivity().getApplicationContext()).add(stringRequest);
    }

    /**
     * 进入试听
     *
     * @param commoncourse
     */
    private void intoAudio(RecommandCourse commoncourse) {
        Intent intent = new Intent(getActivity(), FreeAuditionActivity.class);
        intent.putExtra("course_id", commoncourse.getCourse_id());
        intent.putExtra("flag", "1");
        intent.putExtra("type", commoncourse.getCourse_name());
        intent.putExtra("pacId", commoncourse.getPacId());
        // The practice URL is built here and passed as the url extra, with course_type_point_id
        // taken from the course id and status fixed to 1. flag 1 marks this entry path, while the
        // adapter's study branch sends flag 2.
        String url = Constants.USING_LIBRARY + Constants.LOOK_LIANXI_TEST + "?&course_type_point_id=" + commoncourse.getCourse_id() + "&status=1";
        intent.putExtra("url", url);
        getActivity().startActivity(intent);
    }

    /**
     * 进入复习
     */
    public void intoSecond(RecommandCourse commoncourse) {
        // Reached from the study branch when course_type is 1 or 3; it passes the package id,
        // course id, name and type to AdvancedLianErActivity.
        Intent intent = new Intent(getActivity(), AdvancedLianErActivity.class);
        intent.putExtra("pac_id", commoncourse.getPacId());
        intent.putExtra("course_id", commoncourse.getCourse_id());
        intent.putExtra("course_name", commoncourse.getCourse_name());
        intent.putExtra("course_type", commoncourse.getCourse_type());
        getActivity().startActivity(intent);
    }

    /**
     * 进入播放
     */
    public void intoPiano(RecommandCourse commoncourse) {

        // Only the address from getVideoURL is passed on; the adapter's packaged video branch
        // reads the separate getter getVideoUrl instead.
        MyLog.e("kkk", "PayActivity--intoPiano--commonCourse=" + commoncourse.toString());
        String classifyName = commoncourse.getCourse_name();
        Intent intent = new Intent(getActivity(), VideoActivity.class);
        intent.putExtra("url", commoncourse.getVideoURL());
        getActivity().startActivity(intent);
    }

    /**
     * Binds the recommendation rows and owns their buy or study button; clicks call back into the
     * enclosing fragment's order request and its intoAudio, intoSecond and intoPiano methods.
     */
    class MyListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // 最多显示3个推荐课程
            return list == null ? 0 : Math.min(3, list.size());
        }

        @Override
        public Object getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The row position doubles as the item id.
            return arg0;
        }

        /**
         * Kept as passed in; the click handler below changes the buyStatus of these same elements.
         */
        private List<RecommandCourse> list;

        public MyListViewAdapter(List<RecommandCourse> list) {
            this.list = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are recycled: convertView is reused when it is offered, and its ViewHolder tag
            // saves repeated findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_item_couser_small_item, parent, false);
            }
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            if (viewHolder == null) {
                viewHolder = new ViewHolder();
                viewHolder.small_frameg_isgo = (FrameLayout) convertView.findViewById(R.id.small_frameg_isgo);
                viewHolder.small_jibie_img = (ImageView) convertView.findViewById(R.id.small_jibie_img);
                viewHolder.small_couser_name = (TextView) convertView.findViewById(R.id.small_couser_name);
                viewHolder.small_jibie_txt = (TextView) convertView.findViewById(R.id.small_jibie_txt);
                viewHolder.small_couser_price = (TextView) convertView.findViewById(R.id.small_couser_price);
                viewHolder.small_original_price = (TextView) convertView.findViewById(R.id.small_original_price);
                viewHolder.small_couser_topa_or_study = (TextView) convertView.findViewById(R.id.small_couser_topa_or_study);
                convertView.setTag(viewHolder);
            }
            final RecommandCourse couserListEntity = list.get(position);
            // The name goes into both text views, and the degree decides which one is visible.
            viewHolder.small_couser_name.setText(couserListEntity.getName());
            viewHolder.small_jibie_txt.setText(couserListEntity.getName());
            String course_degree = couserListEntity.getCourse_degree();

            // A non-empty degree shows the name plus a level badge, while a null or empty one
            // shows only the plain text view.
            if (course_degree != null && !"".equals(course_degree)) {
                viewHolder.small_couser_name.setVisibility(View.VISIBLE);
                viewHolder.small_jibie_txt.setVisibility(View.GONE);
                viewHolder.small_jibie_img.setVisibility(View.VISIBLE);
                // Degrees outside 0 to 3 set no background, so a recycled badge keeps its previous
                // image.
                if (course_degree.equals("0")) {//0是入门
                    viewHolder.small_jibie_img.setBackgroundResource(R.mipmap.rumen);
                } else if (course_degree.equals("1")) {
                    viewHolder.small_jibie_img.setBackgroundResource(R.mipmap.chuji);
                } else if (course_degree.equals("2")) {
                    viewHolder.small_jibie_img.setBackgroundResource(R.mipmap.zhongji);
                } else if (course_degree.equals("3")) {
                    viewHolder.small_jibie_img.setBackgroundResource(R.mipmap.gaoji);
                }
            } else {
                viewHolder.small_jibie_txt.setVisibility(View.VISIBLE);
                viewHolder.small_couser_name.setVisibility(View.GONE);
                viewHolder.small_jibie_img.setVisibility(View.GONE);

            }

            // Final because the click listener reads it. It must be a numeric string for the
            // BigDecimal there; an empty or non-numeric value throws at click time.
            final String price = couserListEntity.getPrice();
            // A null price prints as ¥null, because string concatenation renders null that way.
            viewHolder.small_couser_price.setText("¥" + price);
            String originalPrice = couserListEntity.getOriginalPrice();
            // The original-price frame appears only when there is a non-empty original price.
            if (originalPrice != null && !"".equals(originalPrice)) {
                viewHolder.small_original_price.setText("¥" + originalPrice);
                viewHolder.small_frameg_isgo.setVisibility(View.VISIBLE);
            } else {
                viewHolder.small_frameg_isgo.setVisibility(View.GONE);
            }
//      1可以去学习 0 立即购买 2 再次购买
            final String buyStatus = couserListEntity.getBuyStatus();

            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.small_couser_topa_or_study.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String buystatus = couserListEntity.getBuyStatus();
                    if ("0".equals(buystatus) || "2".equals(buystatus)) {//0 立即购买  或者 2 就是我们再次购买
                        // Example: price "0.00" gives 0.0, so the row is restyled as purchased
                        // before the order reply arrives; price "9.9" skips this and waits for
                        // PayActivity.
                        BigDecimal temp = new BigDecimal(price);
                        double temp_price = temp.doubleValue();
                        if (temp_price <= 0) {
                            finalViewHolder.small_couser_topa_or_study.setText("去学习");
                            finalViewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_tostudy);
                            finalViewHolder.small_frameg_isgo.setVisibility(View.GONE);
                            finalViewHolder.small_couser_price.setText("已购买");
                            finalViewHolder.small_couser_price.setTextColor(Color.parseColor("#f5a623"));
                        }
                        // The order URL carries the session id in the path, the same pattern as
                        // onStart.
                        String limit = Constants.USING_LIBRARY + Constants.GENERATE_ORDER;
                        String url = limit + ";jsessionid=" + App.jsessionid;
                        downData(url, couserListEntity.getPacId(), couserListEntity.getName());
                        // Set before the order reply arrives, so the next click on this row takes
                        // the study branch and a rebind shows it as purchased.
                        couserListEntity.setBuyStatus("1");

                    } else if ("1".equals(buystatus)) {//点击后去学习的操作

                        String claName = couserListEntity.getClaName();
                        String pac_id = couserListEntity.getPacId();
                        String name = couserListEntity.getName();
                        String video_url = couserListEntity.getVideoUrl();
                        String classifyName = couserListEntity.getSubClassifyName();
                        Intent intent = null;
                        String packageType = couserListEntity.getPackageType();
                        String course_type = couserListEntity.getCourse_type();

                        // packageType 1 dispatches on claName; anything else falls back to
                        // course_type.
                        if (packageType != null && packageType.equals("1")) {

                            // This branch and the last one test the same claName and split on
                            // classifyName, so classifyName must be non-null whenever claName
                            // matches.
                            if ("视唱".equals(claName) && !classifyName.equals("法国视唱")) {
                                intent = new Intent(getActivity(),
                                        FreeAuditionActivity.class);
                                intent.putExtra("pacId", pac_id);
                                intent.putExtra("flag", "2");
                                intent.putExtra("studyTestType", "1");
                                String newSmallChai = Constants.NEW_SAMLL_CHAI_FEN;
                                String url = Constants.USING_LIBRARY + newSmallChai;
                                intent.putExtra("url", url);
                                intent.putExtra("type", name);
                            } else if ("视频讲义".equals(claName)) {
                                intent = new Intent(getActivity(), VideoActivity.class);
                                intent.putExtra("url", video_url);


                            } else if ("练耳".equals(claName)) {
                                intent = new Intent(getActivity(), NewCourseActivity.class);
                                intent.putExtra("claName", claName);
                                intent.putExtra("classifyName", classifyName);
                                intent.putExtra("pacId", pac_id);
                                intent.putExtra("pacName", name);
                                intent.putExtra("video_url", video_url);
                                // Only this branch adds a type extra; the next branch opens the
                                // same activity without one.
                                intent.putExtra("type", "lianer");

                            } else if ("乐理".equals(claName)) {
                                intent = new Intent(getActivity(), NewCourseActivity.class);
                                intent.putExtra("claName", claName);
                                intent.putExtra("classifyName", classifyName);
                                intent.putExtra("pacId", pac_id);
                                intent.putExtra("pacName", name);
                                intent.putExtra("video_url", video_url);

                            } else if ("视唱".equals(claName) && classifyName.equals("法国视唱")) {
                                intent = new Intent(getActivity(), FranceShowActivity.class);
                                intent.putExtra("pacId", pac_id);
                                intent.putExtra("userId", App.user_id);
                            }
                            // A claName that matches no branch leaves intent null, and the click
                            // does nothing.
                            if (intent != null) {
                                getActivity().startActivity(intent);
                            }
                        } else if (course_type != null) {
                            // Example: course_type "2" opens practice through intoAudio, "1" or
                            // "3" opens intoSecond, and any other non-null value plays video
                            // through intoPiano; a null course_type does nothing.
                            if (course_type.equals("3") || course_type.equals("1")) {
                                intoSecond(couserListEntity);
                            } else if (course_type.equals("2")) {
                                intoAudio(couserListEntity);
                            } else {
                                intoPiano(couserListEntity);
                            }
                        }
                    }


                }
            });

            // Styling runs on every bind because the row may be recycled from another state;
            // status 2 changes only the text and keeps the recycled background and colors.
            if ("0".equals(buyStatus)) {//立即购买
                viewHolder.small_couser_topa_or_study.setText("立即购买");
                viewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_topay);
                viewHolder.small_couser_price.setTextColor(Color.parseColor("#ff4c4c"));
            } else if ("1".equals(buyStatus)) {
                viewHolder.small_couser_topa_or_study.setText("去学习");
                viewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_tostudy);
                viewHolder.small_frameg_isgo.setVisibility(View.GONE);
                viewHolder.small_couser_price.setText("已购买");
                viewHolder.small_couser_price.setTextColor(Color.parseColor("#f5a623"));
            } else if ("2".equals(buyStatus)) {//再次购买
                viewHolder.small_couser_topa_or_study.setText("再次购买");
            }
            return convertView;
        }

        /**
         * Holds the child views once per row view and is stored as its tag.
         */
        class ViewHolder {
            FrameLayout small_frameg_isgo;
            ImageView small_jibie_img;
            TextView small_couser_name;//课程名称
            TextView small_jibie_txt;//不分级别显示的文本
            TextView small_couser_price;//课程价格
            TextView small_original_price;
            TextView small_couser_topa_or_study;//购买或去学习按钮
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page time covers only the period the
        // fragment is resumed.
        MobclickAgent.onPageStart("乐理课程");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("乐理课程");
    }

    @Override
    public String getFragmentTitle() {
        return "乐理";
    }
}

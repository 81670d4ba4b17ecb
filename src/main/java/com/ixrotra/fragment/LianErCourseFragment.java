/*
 * Shows the ear-training (练耳) course list and falls back to recommended courses when there is
 * nothing to show. onStart POSTs classifyId "5", plus session fields when logged in, and parses
 * the result into two separately built lists: every course in AllPay, and in havaPay only the
 * courses that still have packages once those with buyStatus "0" are dropped. One of the two is
 * copied into datas, the list behind NewIntegrationAdapter. While the fragment is resumed, a
 * "com.ixrotra.allcourse" broadcast switches datas between the two lists by its "flag" extra. When
 * neither list applies, the list view is hidden and getRecommandCourse fills a second ListView
 * through MyListViewAdapter, whose button either places an order or opens a study screen; session
 * and view choice live in App static fields.
 */
package com.ixrotra.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle order is relied on: onAttach creates the queue, onCreate builds the lists and adapter,
 * onCreateView binds views, and only then does onStart request data, so the response handlers can
 * touch listView and the empty-state views.
 */
public class LianErCourseFragment extends BaseFragment {
    private ListView listView;//全部课程显示的listView
    private NewIntegrationAdapter adapter;//全部课程和已购的适配器
    /**
     * Shared with the adapter by reference, so it is only cleared and refilled in place, never
     * reassigned; the adapter is told to redraw after each change.
     */
    private List<CorretCourseCenter> datas;//全部课程和已购课程的集合
    /**
     * A new instance is made on every onResume and unregistered in onPause, so exactly one is
     * registered while the fragment is resumed.
     */
    private MyReceive receiver;//用来接收主界面中的广播，（刷新）
    /**
     * Holds the parsed course objects that keep at least one package whose buyStatus is not "0";
     * refilled on every load and emptied by the "have" broadcast when there is no session.
     */
    private List<CorretCourseCenter> havaPay;//已经购买的课程
    /**
     * Replaced by a freshly parsed list on each successful load, unlike datas and havaPay, which
     * are filled in place.
     */
    private List<CorretCourseCenter> AllPay;//全部的课程
    private String haveShop;
    private String All;
    /**
     * Empty-state panel; it is always shown or hidden opposite to listView.
     */
    private LinearLayout study_no_course_linear;
    private TextView study_nocourse_txt;
    private ListView yuli_study_nocour_listview;
    private RequestQueue requestQueue;

    @Override
    public void onAttach(Context activity) {
        // The queue must exist before onStart, because downData adds its request to this field.
        requestQueue = VolleyUtils.getQueue(activity.getApplicationContext());
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lists are created before the adapter because the adapter receives datas here and
        // keeps using that same list.
        datas = new ArrayList<>();
        havaPay = new ArrayList<>();
        AllPay = new ArrayList<>();
        adapter = new NewIntegrationAdapter(datas, getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Registration is paired with the unregister in onPause; keeping both in the resume/pause
        // pair means broadcasts only arrive while the views exist.
        IntentFilter filter = new IntentFilter("com.ixrotra.allcourse");
        receiver = new MyReceive();
        getActivity().registerReceiver(receiver, filter);
        super.onResume();
    }

    /**
     * 自定义的广播接收者
     */
    class MyReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // "all" shows every course and "have" shows purchased ones; any other non-null value
            // changes nothing.
            String flag = intent.getStringExtra("flag");
            if (flag.equals("all")) {
                // App.studyWhich records the list now shown: true for all courses, false for
                // purchased ones.
                App.studyWhich = true;
                datas.clear();
                datas.addAll(AllPay);
                adapter.notifyDataSetChanged();
                MyLog.d("ttt", "练耳all刷新适配器了");
                listView.setVisibility(View.VISIBLE);
                study_no_course_linear.setVisibility(View.GONE);
            } else if (flag.equals("have")) {
                // Without a session id the purchased list is dropped, so a logged-out user always
                // lands in the empty state with recommendations.
                if (App.jsessionid == null || App.jsessionid.equals("")) {
                    havaPay.clear();
                }
                // The purchased list replaces datas only when it has entries; otherwise listView
                // is hidden and recommendations are requested instead, while studyWhich is left
                // unchanged.
                if (havaPay.size() > 0) {
                    App.studyWhich = false;
                    datas.clear();
                    datas.addAll(havaPay);
                    adapter.notifyDataSetChanged();
                    MyLog.d("ttt", "练耳hava刷新适配器了");
                } else {
                    listView.setVisibility(View.GONE);
                    study_no_course_linear.setVisibility(View.VISIBLE);
                    getRecommandCourse(Constants.USING_LIBRARY + Constants.RECOMMAND_LIST);
                }
            }
        }
    }

    @Override
    public void onStart() {
        // Runs on every start, so the lists are rebuilt each time the fragment becomes visible
        // again.
        isDownDataForMy();
        super.onStart();
    }

    //加载我的课程数据
    public void isDownDataForMy() {
        String address = Constants.USING_LIBRARY + Constants.DEPEND_ALL_COURSE;
        downData(address);
    }

    /**
     * 暂停时注销广播
     */
    @Override
    public void onPause() {
        // Matches the registration in onResume; receiver is always the instance registered there.
        getActivity().unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_yue_li, container, false);
        initView(view);
        return view;
    }


    private void initView(View view) {
        listView = (ListView) view.findViewById(R.id.new_couse_yueli_listview);
        // The adapter already exists from onCreate, so it is attached as soon as the list view is
        // found.
        listView.setAdapter(adapter);

        study_no_course_linear = (LinearLayout) view.findViewById(R.id.study_no_course_linear);
        study_nocourse_txt = (TextView) view.findViewById(R.id.study_nocourse_txt);
        TextView nostudy_look_more = (TextView) view.findViewById(R.id.nostudy_look_more);
        nostudy_look_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //推荐课程的界面
                Intent intent = new Intent(getActivity(), RecommandCourseActivity.class);
                intent.putExtra("title", "推荐课程");
                startActivity(intent);
            }
        });
        //推荐课程的listview
        yuli_study_nocour_listview = (ListView) view.findViewById(R.id.yuli_study_nocour_listview);

    }

    @Override
    public String getFragmentTitle() {
        return "练耳";
    }

    /**
     * 1.0版本数据加载
     *
     * @param url
     */
    private void downData(String url) {
        // POST request; the listener runs the parsing and view switching described below, and the
        // anonymous subclass supplies form parameters.
        StringRequest NewRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                MyLog.d("ttt", "1.0版本返回的数据==" + s);
                // An empty body is ignored, so the previously shown lists stay as they were.
                if (!s.equals("")) {
                    try {
                        // All three lists are cleared and the adapter notified before parsing, so
                        // a JSONException or an unsuccessful response leaves an empty list on
                        // screen.
                        datas.clear();
                        AllPay.clear();
                        havaPay.clear();
                        adapter.notifyDataSetChanged();
                        JSONObject jsonObject = new JSONObject(s);
                        boolean success = jsonObject.getBoolean("success");
                        // message is read but not used; getString still requires the key to exist,
                        // otherwise the JSONException path is taken.
                        jsonObject.getString("message");
                        String errorCode = jsonObject.getString("errorCode");
                        if (success) {
                            JSONArray result = jsonObject.getJSONArray("result");
                            TypeToken<List<CorretCourseCenter>> token = new TypeToken<List<CorretCourseCenter>>() {
                            };
                            Gson gson = new Gson();
                            // The same JSON is parsed twice, so list and AllPay hold separate
                            // objects: removing packages from list's entries below leaves AllPay's
                            // package lists intact.
                            List<CorretCourseCenter> list = gson.fromJson(result.toString(), token.getType());
                            AllPay = gson.fromJson(result.toString(), token.getType());
                            for (int i = 0; i < list.size(); i++) {
                                CorretCourseCenter entity = list.get(i);
                                List<CorretCourseCenter.PackageQueryDtoListEntity> dtoList = entity.getPackageQueryDtoList();
                                //获取总的课程数目
                                AllPay.get(i).setAllShop(dtoList.size() + "");
                                // Drops packages whose buyStatus is "0"; j-- makes the loop
                                // recheck the index that the next element shifted into. For
                                // statuses ["0","1","0"] the first removal leaves ["1","0"], j
                                // returns to 0 and keeps "1", then removes the last "0", ending
                                // with ["1"]. A null status is kept.
                                for (int j = 0; j < dtoList.size(); j++) {
                                    CorretCourseCenter.PackageQueryDtoListEntity dtoListEntity = dtoList.get(j);
                                    String buyStatus = dtoListEntity.getBuyStatus();
                                    if (buyStatus != null) {
                                        if (buyStatus.equals("0")) {
                                            dtoList.remove(j);
                                            j--;
                                        }
                                    }

                                }
                                //获取已购课程的数目
                                if (dtoList.size() > 0) {
                                    MyLog.d("ttt", "dtolist大小==" + dtoList.size());
                                    entity.setAllShop(dtoList.size() + "");
                                    entity.setHavaShop(dtoList.size() + "");
                                    entity.setIsShow(true);
                                    havaPay.add(entity);
                                }
                                // The AllPay copy carries both counts, e.g. AllShop "5" with
                                // HavaShop "2", because dtoList here is the filtered list of the
                                // matching entry in list.
                                AllPay.get(i).setHavaShop(dtoList.size() + "");
                                AllPay.get(i).setIsShow(true);
                            }
                            // Both counts equal the length of the result array, since list and
                            // AllPay come from the same JSON.
                            haveShop = list.size() + "";
                            All = AllPay.size() + "";
                            if (AllPay.size() != 0) {
                                listView.setVisibility(View.VISIBLE);
                                study_no_course_linear.setVisibility(View.GONE);

                                // App.studyShow picks the first view: true shows all courses,
                                // false with purchases shows purchased ones, and false without
                                // purchases shows the empty state and asks for recommendations.
                                if (App.studyShow) {
                                    datas.addAll(AllPay);
                                } else if (!App.studyShow && havaPay.size() > 0) {
                                    datas.addAll(havaPay);
                                } else {
                                    MyLog.d("tttt", "elsesuou");
                                    listView.setVisibility(View.GONE);
                                    study_no_course_linear.setVisibility(View.VISIBLE);
                                    getRecommandCourse(Constants.USING_LIBRARY + Constants.RECOMMAND_LIST);
                                }
                                // Runs after every branch, including the empty-state one, so the
                                // adapter redraws from the now empty datas.
                                adapter.notifyDataSetChanged();

                            } else {
                                // No courses at all in the category: the empty state is shown
                                // whatever studyShow says.
                                listView.setVisibility(View.GONE);
                                study_no_course_linear.setVisibility(View.VISIBLE);
                                //推荐课程的解析
                                getRecommandCourse(Constants.USING_LIBRARY + Constants.RECOMMAND_LIST);

                            }

                        } else {
                            // Only the error codes "1003" and "1004" trigger an App call, and only
                            // "1003" resets App.flag and App.isTrue first; any other code just
                            // leaves the lists empty.
                            if ("1003".equals(errorCode)) {
                                App.flag = false;
                                App.isTrue = true;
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
            public void onErrorResponse(VolleyError volleyError) {
                // The response can arrive after the fragment has left its activity, so the toast
                // is shown only while an activity is attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // The literal string "null" is treated like a missing session. classifyId is
                // always "5"; jsessionid and soleId are sent only with a real session.
                if (App.jsessionid == null || App.jsessionid.equals("") || App.jsessionid.equals("null")) {
                    map.put("classifyId", "5");

                } else {
                    map.put("classifyId", "5");
                    map.put("jsessionid", App.jsessionid);
                    map.put("soleId", App.soleId);
                }
                return map;
            }
        };
        // Allows a 30-second timeout, with Volley's default retry count and backoff multiplier.
        NewRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(NewRequest);
    }


    /**
     * 乐理的推荐课程
     */
    public void getRecommandCourse(String url) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Fetches recommended courses and fills the empty-state list; it is called from
                // the broadcast receiver and from downData whenever the main list is hidden.
                MyLog.d("ttt", "乐理推荐课程返回的数据====" + s);
                if (!s.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        boolean success = jsonObject.getBoolean("success");
                        jsonObject.getString("message");
                        String errorCode = jsonObject.getString("errorCode");
                        // The result array is read before success is checked, so the response must
                        // contain it for the error-code branch to run.
                        JSONArray result = jsonObject.getJSONArray("result");
                        if (success) {
                            TypeToken<List<RecommandCourse>> token = new TypeToken<List<RecommandCourse>>() {
                            };
                            List<RecommandCourse> list = new Gson().fromJson(result.toString(), token.getType());
                            // A new adapter is set for each response, and it never shows more than
                            // three rows.
                            yuli_study_nocour_listview.setAdapter(new MyListViewAdapter(list));
                            study_nocourse_txt.setText("您还没有购买练耳课程哦~");
                        } else {
                            if ("1003".equals(errorCode)) {
                                // Unlike downData, error "1003" here calls App.otherLogin without
                                // resetting App.flag or App.isTrue.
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
            public void onErrorResponse(VolleyError volleyError) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Each value is sent only when non-null; with no session the request carries no
                // parameters at all.
                if (App.soleId != null) {
                    params.put("soleId", App.soleId);
                }
                if (App.jsessionid != null) {
                    params.put("jsessionid", App.jsessionid);
                }
                return params;
            }
        };
        // A shorter 10-second timeout than the main course request.
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * 推荐课程的适配器
     */
    class MyListViewAdapter extends BaseAdapter {
        /**
         * Kept by reference from the parsed response; onClick changes an entity's buyStatus in
         * this list.
         */
        private List<RecommandCourse> list;

        public MyListViewAdapter(List<RecommandCourse> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            //最多显示三个推荐课程
            return Math.min(3, list.size());
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A view is inflated only when none is recycled, and its holder is cached in the tag
            // so findViewById runs once per view.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_item_couser_small_item, parent, false);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                holder.small_frameg_isgo = (FrameLayout) convertView.findViewById(R.id.small_frameg_isgo);
                holder.small_jibie_img = (ImageView) convertView.findViewById(R.id.small_jibie_img);
                holder.small_couser_name = (TextView) convertView.findViewById(R.id.small_couser_name);
                holder.small_jibie_txt = (TextView) convertView.findViewById(R.id.small_jibie_txt);
                holder.small_couser_price = (TextView) convertView.findViewById(R.id.small_couser_price);
                holder.small_original_price = (TextView) convertView.findViewById(R.id.small_original_price);
                holder.small_couser_topa_or_study = (TextView) convertView.findViewById(R.id.small_couser_topa_or_study);
                convertView.setTag(holder);
            }
            final ViewHolder finalViewHolder = holder;
            final RecommandCourse entity = list.get(position);
            finalViewHolder.small_couser_name.setText(entity.getName());
            finalViewHolder.small_jibie_txt.setText(entity.getName());
            String course_degree = entity.getCourse_degree();//课程的级别  0：入门  1：初级  2：中级  3：高级
            //有logo就显示logo  没有就显示名字
            if (course_degree == null || "".equals(course_degree)) {
                finalViewHolder.small_jibie_txt.setVisibility(View.VISIBLE);
                finalViewHolder.small_couser_name.setVisibility(View.GONE);
                finalViewHolder.small_jibie_img.setVisibility(View.GONE);
            } else {
                finalViewHolder.small_couser_name.setVisibility(View.VISIBLE);
                finalViewHolder.small_jibie_txt.setVisibility(View.GONE);
                finalViewHolder.small_jibie_img.setVisibility(View.VISIBLE);
                if (course_degree.equals("0")) {
                    finalViewHolder.small_jibie_img.setBackgroundResource(R.mipmap.rumen);
                } else if (course_degree.equals("1")) {
                    finalViewHolder.small_jibie_img.setBackgroundResource(R.mipmap.chuji);
                } else if (course_degree.equals("2")) {
                    finalViewHolder.small_jibie_img.setBackgroundResource(R.mipmap.zhongji);
                } else if (course_degree.equals("3")) {
                    finalViewHolder.small_jibie_img.setBackgroundResource(R.mipmap.gaoji);
                }
            }

            final String price = entity.getPrice();
            // The price is shown as given, with a ¥ prefix, e.g. "19.9" becomes "¥19.9".
            finalViewHolder.small_couser_price.setText("¥" + price);
            String originalPrice = entity.getOriginalPrice();
            // The original-price frame is shown only when an original price is present.
            if (originalPrice == null || "".equals(originalPrice)) {
                finalViewHolder.small_frameg_isgo.setVisibility(View.GONE);
            } else {
                finalViewHolder.small_original_price.setText("¥" + originalPrice);
                finalViewHolder.small_frameg_isgo.setVisibility(View.VISIBLE);
            }
            // This bind-time status only styles the button; the click handler reads the status
            // again because a click can change it to "1".
            final String buyStatus = entity.getBuyStatus();//买课状态
            finalViewHolder.small_couser_topa_or_study.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String buyStatus = entity.getBuyStatus();//买课状态
                    // For "0" or "2", price must be a numeric string for BigDecimal. A price of 0
                    // or less turns the row into its purchased look at once; an order is created
                    // at any price, and the status then becomes "1", so the next click opens the
                    // course.
                    if ("0".equals(buyStatus) || "2".equals(buyStatus)) {//未购买  |  再次购买
                        double priceInt = new BigDecimal(price).doubleValue();
                        if (priceInt <= 0) {
                            finalViewHolder.small_couser_topa_or_study.setText("去学习");
                            finalViewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_tostudy);
                            finalViewHolder.small_frameg_isgo.setVisibility(View.GONE);
                            finalViewHolder.small_couser_price.setText("已购买");
                            finalViewHolder.small_couser_price.setTextColor(Color.parseColor("#f5a623"));
                        }
                        //下载数据生成订单
                        String orderUrl = Constants.USING_LIBRARY + Constants.GENERATE_ORDER + ";jsessionid=" + App.jsessionid;
                        downData(orderUrl, entity.getPacId(), entity.getName());
                        entity.setBuyStatus("1");
                        MyLog.d("ttt", "请求订单的地址=" + Constants.USING_LIBRARY + Constants.GENERATE_ORDER);
                    } else if ("1".equals(buyStatus)) {//已购买
                        String claName = entity.getClaName();
                        //课程的包的id
                        String pacId = entity.getPacId();
                        //课程的名字
                        String pacName = entity.getName();
                        //视频的地址   非视频的类别该地址为空
                        String videoUrl = entity.getVideoUrl();
                        //分类的标签  用来判断调取哪个界面
                        String subClassifyName = entity.getSubClassifyName();
                        String packageType = entity.getPackageType();
                        String course_type = entity.getCourse_type();
                        Intent intent = null;//跳转的intent

                        // Package type "1" routes by claName and, for 视唱, by subClassifyName, to
                        // one of five screens; a claName matching none of them leaves intent null
                        // and nothing opens.
                        if (packageType != null && packageType.equals("1")) {//判断是小课
                            if ("视唱".equals(claName) && !subClassifyName.equals("法国视唱")) {//视唱
                                intent = new Intent(getActivity(), FreeAuditionActivity.class);
                                intent.putExtra("pacId", pacId);
                                intent.putExtra("flag", "2");
                                intent.putExtra("studyTestType", "1");
                                intent.putExtra("url", Constants.USING_LIBRARY + Constants.NEW_SAMLL_CHAI_FEN);
                                intent.putExtra("type", pacName);
                            } else if ("视频讲义".equals(claName)) {//视频讲义的
                                intent = new Intent(getActivity(), VideoActivity.class);
                                intent.putExtra("url", videoUrl);
                            } else if ("练耳".equals(claName)) {//练耳
                                intent = new Intent(getActivity(), NewCourseActivity.class);
                                intent.putExtra("claName", claName);
                                intent.putExtra("classifyName", subClassifyName);
                                intent.putExtra("pacId", pacId);
                                intent.putExtra("pacName", pacName);
                                intent.putExtra("video_url", videoUrl);
                                intent.putExtra("type", "lianer");
                            } else if ("乐理".equals(claName)) {//乐理
                                intent = new Intent(getActivity(), NewCourseActivity.class);
                                intent.putExtra("claName", claName);
                                intent.putExtra("classifyName", subClassifyName);
                                intent.putExtra("pacId", pacId);
                                intent.putExtra("pacName", pacName);
                                intent.putExtra("video_url", videoUrl);
                            } else if ("视唱".equals(claName) && subClassifyName.equals("法国视唱")) {
                                intent = new Intent(getActivity(), FranceShowActivity.class);
                                intent.putExtra("pacId", pacId);
                                intent.putExtra("userId", App.user_id);
                            }
                            if (intent != null) {
                                getActivity().startActivity(intent);
                            }

                        } else {//大课课程,判断课程的类别
                            // Other package types route by course_type: "1" or "3" go to
                            // intoSecond, "2" to intoAudio, any other non-null value to intoPiano,
                            // and null does nothing.
                            if (course_type == null) {
                                return;
                            }
                            if (course_type.equals("3") || course_type.equals("1")) {
                                intoSecond(entity);
                            } else if (course_type.equals("2")) {
                                intoAudio(entity);
                            } else {
                                intoPiano(entity);
                            }
                        }

                    }
                }
            });
            //买课状态（0：未购买，1：已购买，2：再次购买）
            if ("0".equals(buyStatus)) {
                finalViewHolder.small_couser_topa_or_study.setText("立即购买");
                finalViewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_topay);
                finalViewHolder.small_couser_price.setTextColor(Color.parseColor("#ff4c4c"));
            } else if ("1".equals(buyStatus)) {
                finalViewHolder.small_couser_topa_or_study.setText("去学习");
                finalViewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_tostudy);
                finalViewHolder.small_frameg_isgo.setVisibility(View.GONE);
                finalViewHolder.small_couser_price.setText("已购买");
                finalViewHolder.small_couser_price.setTextColor(Color.parseColor("#f5a623"));
            } else if ("2".equals(buyStatus)) {
                finalViewHolder.small_couser_topa_or_study.setText("再次购买");
            }

            return convertView;
        }

        class ViewHolder {
            FrameLayout small_frameg_isgo;//前边显示Logo背景
            ImageView small_jibie_img;//级别背景
            TextView small_couser_name;//课程名字
            TextView small_jibie_txt;//显示没有logo时进行显示
            TextView small_couser_price;//课程的价格
            TextView small_original_price;//课程的原价
            TextView small_couser_topa_or_study;//下边显示去学习或者立即购买

        }
    }

    /**
     * 1.0的版本生成订单的方式  传递soleId(用户的id) ，pacId(课程包的id) 生成订单，金额为0时提示购买成功，否则跳转支付界面
     *
     * @param url
     * @param pac_id
     * @param title  课程的标题
     */
    private void downData(String url, final String pac_id, final String title) {
        // Creates an order for one package; on success a zero sum only shows a toast, and any
        // other sum opens PayActivity with the order details.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                MyLog.d("ttt", "pacid==" + pac_id + "标题==" + title + "返回的数据==" + s);
                // The values stay null and success stays false unless parsing gets far enough, so
                // a body that is not JSON skips both outcomes.
                String orderId = null;
                String orderSum = null;
                String days = null;
                boolean success = false;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    jsonObject.getString("errorCode");
                    success = jsonObject.getBoolean("success");

                    JSONObject result = jsonObject.getJSONObject("result");
                    orderId = result.getString("orderId");
                    orderSum = result.getString("orderSum");
                    days = result.getString("days");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (success && getActivity() != null) {

                    // Only the exact strings "0", "0.0" and "0.00" count as free; any other sum,
                    // e.g. "19.9", opens PayActivity with price "19.9".
                    if ("0".equals(orderSum) || "0.00".equals(orderSum) || "0.0".equals(orderSum)) {//支付为0的时候
                        Toast.makeText(getActivity().getApplicationContext(), "课程购买成功", Toast.LENGTH_SHORT).show();

                    } else {
                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("type", "smallClass");
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("price", orderSum);
                        intent.putExtra("name", title);
                        intent.putExtra("date", days);
                        // The empty bundle adds no extras to the intent.
                        Bundle bundle = new Bundle();
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                MyLog.d("ttt", "用户的useid" + App.soleId + "课程包的id" + pac_id);
                // soleId is sent as it is in App, even when no session exists.
                params.put("soleId", App.soleId);
                params.put("pacId", pac_id);
                return params;
            }
        };
        // Gets the queue again from VolleyUtils instead of using the field set in onAttach.
        RequestQueue requestQueue = VolleyUtils.getQueue(getActivity().getApplicationContext());
        requestQueue.add(request);

    }

    /**
     * 试听界面
     *
     * @param courseList
     */
    private void intoAudio(RecommandCourse courseList) {
        // Opens the listening screen in flag "1" mode; with course_id "12" the URL ends in
        // "?&course_type_point_id=12&status=1".
        Intent intent = new Intent(getActivity(), FreeAuditionActivity.class);
        intent.putExtra("course_id", courseList.getCourse_id());//试听的
        intent.putExtra("flag", "1");
        intent.putExtra("type", courseList.getCourse_name());
        intent.putExtra("pacId", courseList.getPacId());
        intent.putExtra("url", Constants.USING_LIBRARY + Constants.LOOK_LIANXI_TEST + "?&course_type_point_id=" + courseList.getCourse_id() + "&status=1");
        getActivity().startActivity(intent);

    }

    /**
     * 高级练耳课程
     *
     * @param courseList
     */
    public void intoSecond(RecommandCourse courseList) {
        // Passes the package id, course id, name and type under snake_case keys.
        Intent intent = new Intent(getActivity(), AdvancedLianErActivity.class);

        intent.putExtra("pac_id", courseList.getPacId());
        intent.putExtra("course_id", courseList.getCourse_id());
        intent.putExtra("course_name", courseList.getCourse_name());
        intent.putExtra("course_type", courseList.getCourse_type());
        getActivity().startActivity(intent);
    }

    public void intoPiano(RecommandCourse courseList) {
        // Plays the course video using getVideoURL, not the getVideoUrl value used for small video
        // courses.
        MyLog.e("kkk", "PayActivity--intoPiano--commonCourse=" + courseList.toString());
        courseList.getCourse_name();

        Intent intent = new Intent(getActivity(), VideoActivity.class);
        intent.putExtra("url", courseList.getVideoURL());
        getActivity().startActivity(intent);
    }
}

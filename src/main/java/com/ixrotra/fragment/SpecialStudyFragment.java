/*
 * Shows a list of special courses (classifyId 16) loaded from the server, and lets a broadcast
 * switch it between every course and only the courses with bought packages. Each onStart posts the
 * course request. The reply is split into AllPay and havaPay, and one of them is copied into
 * datas, the list behind NewIntegrationAdapter, as App.studyShow selects. When the chosen list is
 * empty, the main list is hidden, an empty-state panel is shown and a recommendation request fills
 * a small list of at most three rows. A recommendation row either places an order or opens a study
 * screen picked from the course's category and type; the receiver is registered in onResume and
 * removed in onPause, so switches only arrive while the fragment is resumed.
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
 * Volley delivers StringRequest callbacks on the main thread, so the listeners below update views
 * and the shared lists directly.
 */
public class SpecialStudyFragment extends BaseFragment {

    /**
     * Shared queue used by the course-list and recommendation requests; the order request looks up
     * its queue from VolleyUtils again instead.
     */
    private RequestQueue requestQueue;

    @Override
    public void onAttach(Context context) {
        // onAttach runs before onCreate and onStart, so the queue exists before the first request
        // is sent; the application context is passed rather than the activity.
        requestQueue = VolleyUtils.getQueue(context.getApplicationContext());
        super.onAttach(context);
    }

    private ListView listView;

    private NewIntegrationAdapter adapter;

    /**
     * The list handed to the adapter; the code clears and refills it in place from AllPay or
     * havaPay, then calls notifyDataSetChanged, instead of giving the ListView a new adapter.
     */
    private List<CorretCourseCenter> datas;
    /**
     * Courses from the last reply that still have at least one package after the packages with buy
     * status "0" are removed; both of their shop counts hold that remaining count.
     */
    private List<CorretCourseCenter> havaPay;
    /**
     * Every course from the last reply, replaced by a fresh Gson list on each success; each entry
     * keeps its total package count in allShop and the count of packages not marked "0" in
     * havaShop.
     */
    private List<CorretCourseCenter> AllPay;
    /**
     * Set after each successful reply; both equal the number of courses in the result array,
     * because beanList and AllPay are parsed from the same JSON.
     */
    private String haveShop;
    private String All;

    /**
     * A new instance is created in each onResume; the field keeps it so that onPause can
     * unregister the same object.
     */
    private MyReceive receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Created once per fragment instance, before any view exists, so the adapter and lists
        // outlive view recreation and the callbacks find them in place.
        datas = new ArrayList<>();
        havaPay = new ArrayList<>();
        AllPay = new ArrayList<>();
        adapter = new NewIntegrationAdapter(datas, getActivity());

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Broadcast action whose "flag" extra chooses between the all-courses view and the
        // purchased-courses view.
        IntentFilter filter = new IntentFilter("com.ixrotra.allcourse");
        receiver = new MyReceive();
        // Registered on the host activity; this must stay paired with the unregister in onPause,
        // because every onResume makes a new receiver.
        getActivity().registerReceiver(receiver, filter);
        super.onResume();
    }

    @Override
    public void onStart() {
        // Runs on every onStart, so coming back to the fragment reloads the course list; the reply
        // is asynchronous and can arrive before or after onResume registers the receiver.
        isDownDataForMy();
        super.onStart();
    }

    /**
     * Switches the visible list without a network call by copying one cached list into datas;
     * App.studyWhich records the view, true for all courses and false for purchased ones.
     */
    class MyReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A flag other than "all" or "have" leaves the screen as it is.
            String flag = intent.getStringExtra("flag");
            if (flag.equals("all")) {
                App.studyWhich = true;
                // This branch does not check the size of AllPay, so an empty AllPay shows an empty
                // list instead of the recommendation panel.
                datas.clear();
                datas.addAll(AllPay);
                adapter.notifyDataSetChanged();
                listView.setVisibility(View.VISIBLE);
                study_no_course_linear.setVisibility(View.GONE);
            } else if (flag.equals("have")) {
                // The if has no braces and guards only the clear: with no session id, havaPay is
                // emptied, which forces the empty-state branch below even if an earlier reply
                // filled it.
                if (App.jsessionid == null || App.jsessionid.equals(""))
                    havaPay.clear();
                // Example: with two purchased courses cached, datas becomes those two rows; with
                // none, the main list is hidden and recommendations are requested.
                if (havaPay.size() > 0) {
                    App.studyWhich = false;
                    datas.clear();
                    datas.addAll(havaPay);
                    adapter.notifyDataSetChanged();
                } else {
                    listView.setVisibility(View.GONE);
                    study_no_course_linear.setVisibility(View.VISIBLE);
                    getRecommandCourse(Constants.USING_LIBRARY + Constants.RECOMMAND_LIST);
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds both the course list and the empty-state panel with its recommendation
        // list; initView binds them before onStart's request can reach them.
        View view = inflater.inflate(R.layout.fragment_yue_li, container, false);
        initView(view);
        return view;
    }

    /**
     * Builds the course-list endpoint and passes it to the one-argument downData, which is
     * separate from the three-argument order overload.
     */
    public void isDownDataForMy() {
        String usingOfPayProtocols = Constants.USING_LIBRARY +
                Constants.DEPEND_ALL_COURSE;
        downData(usingOfPayProtocols);
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume; without it the activity would keep a receiver
        // for a paused fragment, and another would be added on the next resume.
        getActivity().unregisterReceiver(receiver);
        super.onPause();
    }

    /**
     * Empty-state views: the panel shown in place of listView, its message text, a link to all
     * recommended courses, and a list that getRecommandCourse fills.
     */
    private LinearLayout study_no_course_linear;
    private TextView study_nocourse_txt;

    private TextView nostudy_look_more;
    private ListView yuli_study_nocour_listview;

    /**
     * 初始化view
     *
     * @param view
     */
    private void initView(View view) {

        listView = (ListView) view.findViewById(R.id.new_couse_yueli_listview);
        // The adapter is attached each time the view is created, because it is built in onCreate
        // and outlives views made in onCreateView.
        listView.setAdapter(adapter);

        study_no_course_linear = (LinearLayout) view.findViewById(R.id.study_no_course_linear);
        study_nocourse_txt = (TextView) view.findViewById(R.id.study_nocourse_txt);
        nostudy_look_more = (TextView) view.findViewById(R.id.nostudy_look_more);
        nostudy_look_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full recommended-course screen and passes it the literal title as an
                // extra.
                Intent intent = new Intent(getActivity(), RecommandCourseActivity.class);
                intent.putExtra("title", "推荐课程");
                startActivity(intent);
            }
        });
        // This list gets an adapter only after a recommendation reply succeeds.
        yuli_study_nocour_listview = (ListView) view.findViewById(R.id.yuli_study_nocour_listview);

    }

    /**
     * 获取数据
     */
    private void downData(String url) {
        // Posts the course-list request. On a non-empty reply it clears all three lists before
        // parsing, so a reply with success false or bad JSON leaves the main list empty rather
        // than stale.
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        MyLog.d("ttt", "1.0版本返回的数据==" + s);
                        // An empty body is ignored, and the previous lists and views stay as they
                        // were.
                        if (!s.equals("")) {
                            try {
                                // The lists are cleared and the adapter notified before parsing,
                                // so even an unusable reply empties the displayed list.
                                datas.clear();
                                AllPay.clear();
                                havaPay.clear();
                                adapter.notifyDataSetChanged();
                                JSONObject object = new JSONObject(s);
                                // getBoolean and getString throw JSONException when a key is
                                // missing, and handling then ends in the catch block below.
                                boolean flag = object.getBoolean("success");
                                object.getString("message");
                                String errorCode = object.getString("errorCode");
                                if (flag) {
                                    JSONArray result = object.getJSONArray("result");

                                    // The anonymous TypeToken subclass captures the generic
                                    // List<CorretCourseCenter> type that Gson needs in fromJson.
                                    TypeToken<List<CorretCourseCenter>> token = new TypeToken<List<CorretCourseCenter>>() {
                                    };
                                    Gson gson = new Gson();
                                    // The array is parsed twice, so beanList and AllPay hold
                                    // separate objects: beanList entries lose their unpaid
                                    // packages for havaPay, while AllPay keeps the full package
                                    // lists.
                                    List<CorretCourseCenter> beanList = gson.fromJson(result.toString(), token.getType());
                                    AllPay = gson.fromJson(result.toString(), token.getType());
                                    for (int i = 0; i < beanList.size(); i++) {
                                        CorretCourseCenter bean = beanList.get(i);
                                        List<CorretCourseCenter.PackageQueryDtoListEntity> dtolist = bean.getPackageQueryDtoList();
                                        // The total package count is recorded before any removal.
                                        AllPay.get(i).setAllShop(dtolist.size() + "");
                                        int s1 = dtolist.size();
                                        // Removes packages with buy status "0". After each removal
                                        // it steps j back and shrinks the bound, so the element
                                        // that moved into slot j is checked next. Example:
                                        // statuses 1,0,0,1 give removals at j=1 twice and leave 2
                                        // packages; a null status is kept.
                                        for (int j = 0; j < s1; j++) {
                                            String str = dtolist.get(j).getBuyStatus();
                                            if (str != null && str.equals("0")) {
                                                dtolist.remove(j);
                                                j--;
                                                s1--;
                                            }

                                        }
                                        // Only courses with at least one remaining package go into
                                        // havaPay, and both of their counts are set to what
                                        // remains.
                                        if (dtolist.size() > 0) {
                                            MyLog.d("ttt", "dtolist大小==" + dtolist.size());
                                            bean.setAllShop(dtolist.size() + "");
                                            bean.setHavaShop(dtolist.size() + "");
                                            bean.setIsShow(true);
                                            havaPay.add(bean);
                                        }
                                        // AllPay's entry gets the remaining count as havaShop and
                                        // keeps the total in allShop; for the example above,
                                        // allShop is "4" and havaShop is "2".
                                        AllPay.get(i).setHavaShop(dtolist.size() + "");
                                        AllPay.get(i).setIsShow(true);
                                    }
                                    haveShop = beanList.size() + "";
                                    All = AllPay.size() + "";
                                    // When the reply has no courses at all, the empty panel is
                                    // shown and recommendations are fetched.
                                    if (AllPay.size() == 0) {
                                        listView.setVisibility(View.GONE);
                                        study_no_course_linear.setVisibility(View.VISIBLE);
                                        getRecommandCourse(Constants.USING_LIBRARY + Constants.RECOMMAND_LIST);
                                    } else {
                                        listView.setVisibility(View.VISIBLE);
                                        study_no_course_linear.setVisibility(View.GONE);

                                        // App.studyShow picks the starting view: true lists every
                                        // course, false lists purchased courses, and false with no
                                        // purchases falls back to the empty panel and
                                        // recommendations.
                                        if (App.studyShow) {
                                            datas.addAll(AllPay);

                                        } else {
                                            if (!App.studyShow && havaPay.size() > 0) {
                                                datas.addAll(havaPay);

                                            } else {
                                                MyLog.d("tttt", "elsesuou");
                                                listView.setVisibility(View.GONE);
                                                study_no_course_linear.setVisibility(View.VISIBLE);
                                                getRecommandCourse(Constants.USING_LIBRARY + Constants.RECOMMAND_LIST);
                                            }
                                        }

                                        // Runs on the fallback path too, so the adapter reflects
                                        // the cleared datas while the list is hidden.
                                        adapter.notifyDataSetChanged();
                                    }

                                } else {
                                    // Error code 1003 sets App.flag to false and App.isTrue to
                                    // true and then calls App.otherLogin; 1004 calls App.notLogin;
                                    // any other code is ignored.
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

                // The fragment may be detached when the error arrives; getActivity() is then null
                // and the toast is skipped.
                if (getActivity() != null) {

                    Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_LONG).show();
                }

            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // A missing, empty or literal "null" session id sends only classifyId; otherwise
                // the session id and soleId are added.
                if (App.jsessionid == null || App.jsessionid.equals("") || App.jsessionid.equals("null")) {
                    map.put("classifyId", "16");
                } else {

                    map.put("classifyId", "16");
                    map.put("jsessionid", App.jsessionid);
                    map.put("soleId", App.soleId);
                }

                return map;
            }
        };
        // 30-second timeout with one retry; with a backoff multiplier of 1.0, Volley adds the
        // current timeout to itself, so the retry waits up to 60 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        requestQueue.add(request);
    }


    /**
     * Fetches recommended courses for the empty-state panel; each success gives the small list a
     * new MyListViewAdapter over the returned courses and sets the empty-state message.
     */
    public void getRecommandCourse(String url) {
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        if (!s.equals("")) {
                            try {
                                JSONObject object = new JSONObject(s);
                                boolean flag = object.getBoolean("success");
                                object.getString("message");
                                String errorCode = object.getString("errorCode");
                                if (flag) {
                                    JSONArray result = object.getJSONArray("result");
                                    TypeToken<List<RecommandCourse>> token = new TypeToken<List<RecommandCourse>>() {
                                    };
                                    Gson gson = new Gson();
                                    List<RecommandCourse> list = gson.fromJson(result.toString(), token.getType());
                                    // A new adapter is made for each reply; courses past the third
                                    // in the returned list never appear.
                                    yuli_study_nocour_listview.setAdapter(new MyListViewAdapter(list));
                                    study_nocourse_txt.setText("您还没有购买特色课程哦~");
                                } else if ("1003".equals(errorCode)) {
                                    App.otherLogin(getContext());
                                } else if ("1004".equals(errorCode)) {
                                    App.notLogin(getContext());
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
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // Each session value is sent only when it is non-null; unlike the course-list
                // request, empty or "null" strings are still sent.
                if (App.soleId != null) {
                    map.put("soleId", App.soleId);
                }
                if (App.jsessionid != null) {
                    map.put("jsessionid", App.jsessionid);
                }
                return map;
            }
        };
        // 10-second timeout with one retry, which waits up to 20 seconds under the 1.0 multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        requestQueue.add(request);

    }

    /**
     * Adapter for the recommendation list; each row shows course level and price, plus a button
     * whose label and click action follow the course's buy status.
     */
    class MyListViewAdapter extends BaseAdapter {
        /**
         * The click handler writes buy-status changes into these entities, so a row's later binds
         * and clicks see the new status.
         */
        private List<RecommandCourse> list;

        public MyListViewAdapter(List<RecommandCourse> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // getCount reports at most 3, never more than the list holds, since getItem and
            // getView index into list directly.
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
            // Rows are recycled: a row is inflated only when none is offered, and its ViewHolder
            // is cached in the view tag so findViewById runs once per row view.
            if (convertView == null) {
                LayoutInflater mInflater = LayoutInflater.from(getActivity());
                convertView = mInflater.inflate(R.layout.fragment_item_couser_small_item, parent, false);
            }
            ViewHolder ViewHolder = (ViewHolder) convertView.getTag();
            if (ViewHolder == null) {
                ViewHolder = new ViewHolder();
                //全部折扣
                ViewHolder.small_frameg_isgo = (FrameLayout) convertView.findViewById(R.id.small_frameg_isgo);
                //级别图标
                ViewHolder.small_jibie_img = (ImageView) convertView.findViewById(R.id.small_jibie_img);
                //课程名称
                ViewHolder.small_couser_name = (TextView) convertView.findViewById(R.id.small_couser_name);
                //学习级别
                ViewHolder.small_jibie_txt = (TextView) convertView.findViewById(R.id.small_jibie_txt);
                //课程价格
                ViewHolder.small_couser_price = (TextView) convertView.findViewById(R.id.small_couser_price);
                //课程原价
                ViewHolder.small_original_price = (TextView) convertView.findViewById(R.id.small_original_price);
                //立即去学习
                ViewHolder.small_couser_topa_or_study = (TextView) convertView.findViewById(R.id.small_couser_topa_or_study);

                convertView.setTag(ViewHolder);
            }

            final RecommandCourse entity = list.get(position);
            //课程名称
            ViewHolder.small_couser_name.setText(entity.getName());
            // The name goes into both views; the branch below decides which one is visible.
            ViewHolder.small_jibie_txt.setText(entity.getName());
            String courseDegree = entity.getCourse_degree();
            // A non-empty course_degree shows the name view with a level icon, and "0" to "3" each
            // pick one of four icons; otherwise the name appears in the level text view and the
            // icon is hidden.
            if (courseDegree != null && !"".equals(courseDegree)) {
                ViewHolder.small_couser_name.setVisibility(View.VISIBLE);
                ViewHolder.small_jibie_txt.setVisibility(View.GONE);
                ViewHolder.small_jibie_img.setVisibility(View.VISIBLE);
                if (courseDegree.equals("0")) {
                    ViewHolder.small_jibie_img.setBackgroundResource(R.mipmap.rumen);
                } else if (courseDegree.equals("1")) {
                    ViewHolder.small_jibie_img.setBackgroundResource(R.mipmap.chuji);
                } else if (courseDegree.equals("2")) {
                    ViewHolder.small_jibie_img.setBackgroundResource(R.mipmap.zhongji);
                } else if (courseDegree.equals("3")) {
                    ViewHolder.small_jibie_img.setBackgroundResource(R.mipmap.gaoji);
                }
            } else {
                ViewHolder.small_jibie_txt.setVisibility(View.VISIBLE);
                ViewHolder.small_couser_name.setVisibility(View.GONE);
                ViewHolder.small_jibie_img.setVisibility(View.GONE);
            }
            //课程价格
            final String price = entity.getPrice();
            // The price string is shown after the ¥ sign as it is; status "1" later replaces it
            // with the purchased label.
            ViewHolder.small_couser_price.setText("¥" + price);
            //课程原价
            String originalPrice = entity.getOriginalPrice();
            // The original-price frame is visible only when an original price is present.
            if (originalPrice != null && !"".equals(originalPrice)) {
                ViewHolder.small_original_price.setText("¥" + originalPrice);
                ViewHolder.small_frameg_isgo.setVisibility(View.VISIBLE);

            } else {
                ViewHolder.small_frameg_isgo.setVisibility(View.GONE);
            }
            //课程状态
            final String buyStatus = entity.getBuyStatus();
            // Kept as local copies for the anonymous click listener; the status handled on click
            // is read again from the entity, because a click can change it after binding.
            final ViewHolder finalViewHolder1 = ViewHolder;
            final String finalPrice = price;
            // The listener is replaced on every bind, so it always refers to the entity now at
            // this position.
            ViewHolder.small_couser_topa_or_study.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String buyStatus = entity.getBuyStatus();
                    // Statuses "0" and "2", whose buttons carry the buy and buy-again labels, lead
                    // to an order. Example: price "0.00" gives 0.0, so the row switches to its
                    // bought look at once, before the order reply.
                    if ("0".equals(buyStatus) || "2".equals(buyStatus)) {
                        double v1 = new BigDecimal(finalPrice).doubleValue();
                        if (v1 <= 0) {
                            finalViewHolder1.small_couser_topa_or_study.setText("去学习");
                            finalViewHolder1.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_tostudy);
                            finalViewHolder1.small_frameg_isgo.setVisibility(View.GONE);
                            finalViewHolder1.small_couser_price.setText("已购买");
                            finalViewHolder1.small_couser_price.setTextColor(Color.parseColor("#f5a623"));
                        }
                        //生成订单接口
                        downData(Constants.USING_LIBRARY + Constants.GENERATE_ORDER + ";jsessionid=" + App.jsessionid, entity.getPacId(), entity.getName());
                        // The order goes to the three-argument downData, with the session id added
                        // to the URL path as ;jsessionid=. The status becomes "1" right after
                        // sending, without waiting for the reply, so the next tap on this row
                        // opens the course.
                        entity.setBuyStatus("1");
                    } else if ("1".equals(buyStatus)) {
                        // For status "1", package type "1" routes by category name and any other
                        // package type routes by course_type.
                        String claName = entity.getClaName();//课程种类
                        String pacId = entity.getPacId();
                        String name = entity.getName();
                        String videoUrl = entity.getVideoUrl();
                        String subClassifyName = entity.getSubClassifyName();
                        String packageType = entity.getPackageType();
                        String course_type = entity.getCourse_type();
                        Intent intent = null;
                        // The two "视唱" branches are split by subClassifyName "法国视唱": other
                        // sub-classes go to FreeAuditionActivity, that one to FranceShowActivity.
                        // A category that matches no branch leaves intent null, and nothing
                        // starts.
                        if (packageType != null && packageType.equals("1")) {
                            if ("视唱".equals(claName) && !subClassifyName.equals("法国视唱")) {
                                intent = new Intent(getActivity(), FreeAuditionActivity.class);
                                intent.putExtra("pacId", pacId);
                                intent.putExtra("flag", "2");
                                intent.putExtra("studyTestType", "1");
                                intent.putExtra("url", Constants.USING_LIBRARY + Constants.NEW_SAMLL_CHAI_FEN);
                                intent.putExtra("type", name);

                            } else if ("视频讲义".equals(claName)) {
                                intent = new Intent(getActivity(), VideoActivity.class);
                                intent.putExtra("url", videoUrl);
                            } else if ("练耳".equals(claName)) {
                                // "练耳" and "乐理" both open NewCourseActivity with the same extras;
                                // only "练耳" also adds type "lianer".
                                intent = new Intent(getActivity(), NewCourseActivity.class);
                                intent.putExtra("claName", claName);
                                intent.putExtra("classifyName", subClassifyName);
                                intent.putExtra("pacId", pacId);
                                intent.putExtra("pacName", name);
                                intent.putExtra("video_url", videoUrl);
                                intent.putExtra("type", "lianer");
                            } else if ("乐理".equals(claName)) {
                                intent = new Intent(getActivity(), NewCourseActivity.class);
                                intent.putExtra("claName", claName);
                                intent.putExtra("classifyName", subClassifyName);
                                intent.putExtra("pacId", pacId);
                                intent.putExtra("pacName", name);
                                intent.putExtra("video_url", videoUrl);
                            } else if ("视唱".equals(claName) && subClassifyName.equals("法国视唱")) {
                                intent = new Intent(getActivity(), FranceShowActivity.class);
                                intent.putExtra("pacId", pacId);
                                intent.putExtra("userId", App.user_id);
                            }
                            if (intent != null) {
                                getActivity().startActivity(intent);
                            }
                        } else {
                            // course_type "1" or "3" goes to intoSecond, "2" to intoAudio, and any
                            // other non-null value to intoPiano; a null course_type does nothing.
                            if (course_type != null) {
                                if (course_type.equals("3") || course_type.equals("1")) {
                                    //直接进入第二版练习
                                    intoSecond(entity);

                                } else if (course_type.equals("2")) {
                                    intoAudio(entity);

                                } else {
                                    intoPiano(entity);
                                }
                            }
                        }
                    }
                }
            });

            //判断课程状态进行设置
            if ("0".equals(buyStatus)) {
                // Status "0" shows the buy label and background and turns the price red.
                ViewHolder.small_couser_topa_or_study.setText("立即购买");
                ViewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_topay);
                ViewHolder.small_couser_price.setTextColor(Color.parseColor("#ff4c4c"));
            } else if ("1".equals(buyStatus)) {
                // Status "1" replaces the price with the purchased label and hides the
                // original-price frame, which is what a free purchase does on click.
                ViewHolder.small_couser_topa_or_study.setText("去学习");
                ViewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_tostudy);
                ViewHolder.small_frameg_isgo.setVisibility(View.GONE);
                ViewHolder.small_couser_price.setText("已购买");
                ViewHolder.small_couser_price.setTextColor(Color.parseColor("#f5a623"));
            } else if ("2".equals(buyStatus)) {
                // Status "2" changes only the label and keeps the background and colors the row
                // view already has.
                ViewHolder.small_couser_topa_or_study.setText("再次购买");
            }

            return convertView;

        }

        /**
         * Holds the row's views; stored as the row view's tag so recycled rows skip the lookups.
         */
        class ViewHolder {
            //全部折扣
            FrameLayout small_frameg_isgo;
            //级别图标
            ImageView small_jibie_img;
            //课程名称
            TextView small_couser_name;
            //学习级别
            TextView small_jibie_txt;
            //课程价格
            TextView small_couser_price;
            //课程原价
            TextView small_original_price;
            //立即去学习
            TextView small_couser_topa_or_study;

        }
    }

    /**
     * Places an order for one package by posting soleId and pacId, then reads orderId, orderSum
     * and days from result. A zero sum written as "0", "0.0" or "0.00" only shows a purchase
     * toast; any other sum opens PayActivity with the order details.
     */
    private void downData(String url, final String pac_id, final String title) {
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        MyLog.d("ttt", "pacid==" + pac_id + "标题==" + title + "返回的数据==" + s);
                        boolean flag = false;
                        String days = null;
                        String orderId = null;
                        String orderSum = null;
                        // Values are read in order and parsing stops at the first missing key,
                        // which leaves the later values at their initial false or null.
                        try {
                            JSONObject jsonObject = null;
                            jsonObject = new JSONObject(s);
                            jsonObject.getString("errorCode");
                            flag = jsonObject.getBoolean("success");
                            JSONObject augment = jsonObject.getJSONObject("result");
                            orderId = augment.getString("orderId");
                            orderSum = augment.getString("orderSum");
                            days = augment.getString("days");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (flag) {
                            // Example: orderSum "0.00" shows the toast; "9.90", or a zero written
                            // another way such as "0.000", opens payment.
                            if ("0".equals(orderSum) || "0.00".equals(orderSum) || "0.0".equals(orderSum)) {
                                //不用去支付  说明课程免费

                                Toast.makeText(getActivity().getApplicationContext(), "课程购买成功", Toast.LENGTH_SHORT).show();
                            } else {
                                // PayActivity receives the order id, the amount, the package title
                                // and the days value, with type "smallClass".
                                Intent intent = new Intent(getActivity(), PayActivity.class);
                                intent.putExtra("type", "smallClass");
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("price", orderSum);
                                intent.putExtra("name", title);
                                intent.putExtra("date", days);
                                // The Bundle is empty, so putExtras adds nothing.
                                Bundle bundle = new Bundle();
                                intent.putExtras(bundle);
                                getActivity().startActivity(intent);

                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("soleId", App.soleId);
                map.put("pacId", pac_id);


                return map;
            }
        };
        // This request takes its queue from VolleyUtils again and keeps Volley's default retry
        // policy.
        VolleyUtils.getQueue(getActivity().getApplicationContext()).add(request);
    }

    /**
     * Opens the practice screen for course_type "2"; course_id is sent as an extra and also in the
     * query string. Example: course_id "42" gives LOOK_LIANXI_TEST followed by
     * "?&course_type_point_id=42&status=1".
     */
    private void intoAudio(RecommandCourse entity) {
        Intent intent = new Intent(getActivity(), FreeAuditionActivity.class);
        intent.putExtra("course_id", entity.getCourse_id());
        intent.putExtra("flag", "1");
        intent.putExtra("type", entity.getCourse_name());
        intent.putExtra("pacId", entity.getPacId());
        intent.putExtra("url", Constants.USING_LIBRARY + Constants.LOOK_LIANXI_TEST + "?&course_type_point_id=" + entity.getCourse_id() + "&status=1");
        getActivity().startActivity(intent);
    }

    /**
     * Used for course_type "1" and "3"; passes the package id, course id, course name and type to
     * AdvancedLianErActivity.
     */
    public void intoSecond(RecommandCourse entity) {
        Intent intent = new Intent(getActivity(), AdvancedLianErActivity.class);
        intent.putExtra("pac_id", entity.getPacId());
        intent.putExtra("course_id", entity.getCourse_id());
        intent.putExtra("course_name", entity.getCourse_name());
        intent.putExtra("course_type", entity.getCourse_type());
        getActivity().startActivity(intent);
    }

    /**
     * Fallback for every other non-null course_type: plays the URL from the entity's getVideoURL
     * in VideoActivity.
     */
    public void intoPiano(RecommandCourse entity) {
        entity.getCourse_name();
        Intent intent = new Intent(getActivity(), VideoActivity.class);
        intent.putExtra("url", entity.getVideoURL());
        getActivity().startActivity(intent);
    }

    @Override
    public String getFragmentTitle() {
        // Title that BaseFragment callers get for this fragment.
        return "特色课程";
    }

}

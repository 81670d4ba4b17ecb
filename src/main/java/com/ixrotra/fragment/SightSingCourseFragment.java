/*
 * Loads the sight-singing course category from the server and shows it either as every course
 * group or only as groups that have purchased packages. When there is nothing to show, it falls
 * back to a short list of recommended courses. onStart posts the category request, and its
 * response fills two parallel lists. A broadcast, heard only between onResume and onPause, lets
 * another screen switch which of the two lists the shared data list shows. Each recommended row
 * either creates an order for its package or opens the matching study screen, depending on the
 * course's purchase status and package type.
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
 * Fragment用于展示视唱课程,数据是从网络获取并通过ListView展示的
 *
 */
public class SightSingCourseFragment extends BaseFragment {
    /**
     * Shows datas; it is hidden whenever the empty-state layout with recommendations is made
     * visible.
     */
    private ListView listView;
    private NewIntegrationAdapter adapter;//适配器
    private RequestQueue requestQueue;//请求网络的队列
    private LinearLayout study_no_course_linear;//加载没有记录界面的控件
    private ListView yuli_study_nocour_listview;//加载没有记录界面的控件
    private TextView study_nocourse_txt;//加载没有记录界面的控件
    private MyReceive receiver;
    /**
     * The list handed to the adapter in onCreate; the code only clears and refills this same
     * instance and then calls notifyDataSetChanged, so the adapter shows whichever of AllPay or
     * havaPay was copied in last.
     */
    private List<CorretCourseCenter> datas;
    /**
     * Course groups that keep at least one package after packages with buy status "0" are dropped;
     * rebuilt on every load and copied into datas for the purchased-only view.
     */
    private List<CorretCourseCenter> havaPay;
    /**
     * Every course group from the last successful load, each carrying its total and purchased
     * package counts; replaced with a freshly parsed list on every successful response.
     */
    private List<CorretCourseCenter> AllPay;
    private String All, haveShop;//所有包或者已购买包的数量

    //获取请求队列
    @Override
    public void onAttach(Context context) {
        // The queue must exist before onStart, which posts the first request through it.
        requestQueue = VolleyUtils.getQueue(context.getApplicationContext());
        super.onAttach(context);
    }

    //初始化数据使用
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lists are created before the adapter because the adapter is built on datas.
        datas = new ArrayList<>();
        havaPay = new ArrayList<>();
        AllPay = new ArrayList<>();
        adapter = new NewIntegrationAdapter(datas, getActivity());
        super.onCreate(savedInstanceState);
    }



    //注册广播接收者
    @Override
    public void onResume() {
        // A new receiver is registered on each resume and the same one is unregistered in onPause,
        // so filter switches are only applied while the fragment is in the foreground.
        IntentFilter filter = new IntentFilter("com.ixrotra.allcourse");
        receiver = new MyReceive();
        getActivity().registerReceiver(receiver, filter);
        super.onResume();
    }

    @Override
    public void onStart() {
        // Runs on every start, so coming back to this screen, for instance from the pay screen,
        // reloads the list.
        isDownDataForMy();//获取视唱数据
        super.onStart();
    }

    /**
     * Uses the one-argument downData overload, which loads the category; the three-argument
     * overload creates an order instead.
     */
    public void isDownDataForMy() {
        downData(Constants.USING_LIBRARY+Constants.DEPEND_ALL_COURSE);
    }

    //解除广播
    @Override
    public void onPause() {
        // Has to pair with the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs here, before onStart, so the views the response handlers touch already
        // exist when the first response arrives.
        View view = inflater.inflate(R.layout.fragment_yue_li, container, false);
        initView(view);//初始化,获取UI中的控件
        return view;
    }

    //初始化UI中的控件并设置事件
    private void initView(View v) {
        listView = (ListView) v.findViewById(R.id.new_couse_yueli_listview);
        listView.setAdapter(adapter);
        study_no_course_linear = (LinearLayout) v.findViewById(R.id.study_no_course_linear);
        study_nocourse_txt = (TextView) v.findViewById(R.id.study_nocourse_txt);
        //更多课程,
        TextView study_nocourse_more = (TextView) v.findViewById(R.id.nostudy_look_more);
        // Opens the full recommended-course list, titled as recommended courses.
        study_nocourse_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecommandCourseActivity.class);
                intent.putExtra("title", "推荐课程");
                startActivity(intent);
            }
        });
        // List inside the empty-state layout; getRecommandCourse sets its adapter.
        yuli_study_nocour_listview = (ListView) v.findViewById(R.id.yuli_study_nocour_listview);
    }

    //请求某个课程的数据
    private void downData(String url) {
        //请求视唱数据的时候也需要传递独特id，否则无法筛选出已购买还是未购买,6为视唱的课程
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                MyLog.d("ttt", "1.0版本返回的数据==" + response);
                // An empty body is ignored and the current list is left as it was.
                if (!response.equals("")) {
                    try {
                        // All three lists are cleared before parsing, so a body that fails to
                        // parse leaves the screen with an empty list.
                        datas.clear();
                        AllPay.clear();
                        havaPay.clear();
                        adapter.notifyDataSetChanged();
                        JSONObject object = new JSONObject(response);
                        boolean success = object.getBoolean("success");
                        // The message is read and discarded; getString throws JSONException if the
                        // key is missing, which skips the rest of the response.
                        object.getString("message");
                        String errorCode = object.getString("errorCode");
                        if (success) {
                            JSONArray array = object.getJSONArray("result");
                            TypeToken<List<CorretCourseCenter>> typeToken = new TypeToken<List<CorretCourseCenter>>() {
                            };
                            // The array is parsed twice so pay and AllPay hold separate objects:
                            // removing packages from a group in pay does not change the matching
                            // group in AllPay.
                            List<CorretCourseCenter> pay = new Gson().fromJson(array.toString(), typeToken.getType());
                            AllPay = new Gson().fromJson(array.toString(), typeToken.getType());

                            for (int i = 0; i < pay.size(); i++) {
                                CorretCourseCenter courseCenter = pay.get(i);
                                List<CorretCourseCenter.PackageQueryDtoListEntity> dtolist = courseCenter.getPackageQueryDtoList();
                                // Total package count is stored on the AllPay copy before any
                                // filtering.
                                AllPay.get(i).setAllShop("" + dtolist.size());
                                // Removes packages whose buy status is "0"; j-- makes the element
                                // that shifts into slot j get checked too. With statuses
                                // "1","0","0","1", both middle entries go and two remain.
                                for (int j = 0; j < dtolist.size(); j++) {
                                    String state = dtolist.get(j).getBuyStatus();
                                    if (state != null && state.equals("0")) {
                                        dtolist.remove(j);
                                        j--;
                                    }
                                }
                                //如果dtolist里面的直接小于0代表没有记录的
                                if (dtolist.size() > 0) {
                                    MyLog.d("ttt", "dtolist大小==" + dtolist.size());
                                    courseCenter.setAllShop("" + dtolist.size());
                                    courseCenter.setHavaShop("" + dtolist.size());
                                    //设置是否展开标识
                                    courseCenter.setIsShow(true);
                                    havaPay.add(courseCenter);
                                }
                                // For statuses "0","1","0", AllPay gets allShop "3" and havaShop
                                // "1".
                                AllPay.get(i).setHavaShop("" + dtolist.size());
                                //设置是否展开标识
                                AllPay.get(i).setIsShow(true);
                            }
                            // Both values come from the response length: pay and AllPay each have
                            // one entry per group in the result array.
                            haveShop = "" + pay.size();
                            All = "" + AllPay.size();
                            if (AllPay.size() != 0) {//判断是否有记录
                                listView.setVisibility(View.VISIBLE);
                                study_no_course_linear.setVisibility(View.GONE);

                                // App.studyShow picks the view. When it is true, all groups are
                                // shown. When it is false and havaPay has entries, only purchased
                                // groups are shown. When it is false and havaPay is empty, the
                                // empty-state layout replaces the list and recommendations are
                                // requested.
                                if (App.studyShow) {
                                    datas.addAll(AllPay);
                                } else if (!App.studyShow && havaPay.size() > 0) {
                                    datas.addAll(havaPay);
                                } else {
                                    MyLog.d("tttt", "elsesuou");
                                    listView.setVisibility(View.GONE);
                                    study_no_course_linear.setVisibility(View.VISIBLE);
                                    getRecommandCourse(Constants.USING_LIBRARY+Constants.RECOMMAND_LIST);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                listView.setVisibility(View.GONE);
                                study_no_course_linear.setVisibility(View.VISIBLE);
                                getRecommandCourse(Constants.USING_LIBRARY+Constants.RECOMMAND_LIST);
                            }
                        } else if ("1003".equals(errorCode)) {
                            // App flags are set before otherLogin is called for error code 1003.
                            App.isTrue = true;
                            App.flag = false;
                            App.otherLogin(getActivity());
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(getActivity());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() != null){
                Toast.makeText(getActivity(),"网络不给力",Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // A session is present only if jsessionid is non-null, non-empty and not the
                // literal text "null". Without one, only the category id is sent.
                if (App.jsessionid != null && !App.jsessionid.equals("") && !App.jsessionid.equals("null")) {
                    map.put("classifyId", "6");
                    map.put("jsessionid", App.jsessionid);
                    map.put("soleId", App.soleId);
                } else {
                    map.put("classifyId", "6");
                }
                return map;
            }
        };
        // Uses a 30 s initial timeout with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    //没有数据时推荐的课程
    public void getRecommandCourse(String url) {
        // Called when the category load or the purchased filter leaves nothing to show; fills the
        // empty-state list.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (!response.equals("")) {
                    try {
                        JSONObject object = new JSONObject(response);
                        boolean success = object.getBoolean("success");
                        object.getString("message");
                        String errorCode = object.getString("errorCode");
                        // `result` is read only after `success` is checked, so a response without
                        // `result` still reaches the 1003/1004 branches.
                        if (success) {
                            JSONArray array = object.getJSONArray("result");
                            TypeToken<List<RecommandCourse>> typeToken = new TypeToken<List<RecommandCourse>>() {
                            };
                            List<RecommandCourse> result = new Gson().fromJson(array.toString(), typeToken.getType());
                            //设置适配器
                            MyListViewAdapter adapter = new MyListViewAdapter(result);
                            yuli_study_nocour_listview.setAdapter(adapter);
                            study_nocourse_txt.setText("您还没有购买视唱课程哦~");
                        } else if ("1003".equals(errorCode)) {
                            App.otherLogin(getActivity());
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(getActivity());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() != null){
                    Toast.makeText(getActivity(),"网络不给力",Toast.LENGTH_LONG).show();
                }
        }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // soleId and jsessionid are each sent only when they are non-null.
                if (App.soleId != null) {
                    map.put("soleId", App.soleId);
                }
                if (App.jsessionid != null) {
                    map.put("jsessionid", App.jsessionid);
                }
                return map;
            }
        };
        // Uses a 10 s initial timeout, shorter than the 30 s used for the category load.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    //此为没有记录的时候，推荐课程点购买的时候,先请求订单地址
    private void downData(String url, final String pac_id, final String title) {//订单的地址
        // Creates an order for package pac_id. title is passed on to the pay screen as the course
        // name.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                MyLog.d("ttt", "pacid==" + pac_id + "标题==" + title + "返回的数据==" + s);
                JSONObject object = null;
                String errorCode = null;
                boolean success = false;
                JSONObject jsonObject;
                String orderID = null;
                String sumPrice = null;
                String days = null;
                // Keys are read in order, and the first missing key throws and leaves the later
                // values at null. If errorCode or success is missing, success stays false and
                // nothing else happens.
                try {
                    object = new JSONObject(s);
                    errorCode = object.getString("errorCode");
                    success = object.getBoolean("success");
                    jsonObject = object.getJSONObject("result");
                    orderID = jsonObject.getString("orderId");
                    sumPrice = jsonObject.getString("orderSum");
                    days = jsonObject.getString("days");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (success) {
                    //价格为0说明已购买成功
                    if ("0".equals(sumPrice) || "0.00".equals(sumPrice) || "0.0".equals(sumPrice)) {
                        Toast.makeText(getActivity().getApplicationContext(), "课程购买成功", Toast.LENGTH_SHORT).show();
                    } else {//跳转支付页面
                        // The pay screen gets the order id, price, course name and day count,
                        // along with a small-class type marker.
                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("type", "smallClass");//小班标识
                        intent.putExtra("orderId", orderID);
                        intent.putExtra("price", sumPrice);
                        intent.putExtra("name", title);
                        intent.putExtra("date", days);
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
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                MyLog.d("ttt", "用户的useid" + App.soleId + "课程包的id" + pac_id);
                map.put("soleId", App.soleId);
                map.put("pacId", pac_id);

                return map;
            }
        };
        // Fetches the queue again through VolleyUtils instead of using the field.
        RequestQueue requestQueue = VolleyUtils.getQueue(getActivity().getApplicationContext());
        requestQueue.add(request);
    }


    //音频的
    private void intoAudio(RecommandCourse recommandCourse) {
        // Opens the audio screen with flag "1". For course id 12 the url ends in
        // "?&course_type_point_id=12&status=1".
        Intent intent = new Intent(getActivity(), FreeAuditionActivity.class);
        intent.putExtra("course_id", recommandCourse.getCourse_id());//课程的ID
        intent.putExtra("flag", "1");
        intent.putExtra("type", recommandCourse.getCourse_name());//课程名字
        intent.putExtra("pacId", recommandCourse.getPacId());//课程包的id
        intent.putExtra("url", Constants.USING_LIBRARY+Constants.LOOK_LIANXI_TEST + "?&course_type_point_id=" + recommandCourse.getCourse_id() + "&status=1");
        getActivity().startActivity(intent);
    }

    //中级班和高级班
    public void intoSecond(RecommandCourse recommandCourse) {
        // Opens the screen for course types "1" and "3", passing package id, course id, name and
        // type.
        Intent intent = new Intent(getActivity(), AdvancedLianErActivity.class);
        intent.putExtra("pac_id", recommandCourse.getPacId());//课程包的id
        intent.putExtra("course_id", recommandCourse.getCourse_id());//课程的ID
        intent.putExtra("course_name", recommandCourse.getCourse_name());//课程名字
        intent.putExtra("course_type", recommandCourse.getCourse_type());//判断类型
        getActivity().startActivity(intent);
    }

    //视频的
    public void intoPiano(RecommandCourse recommandCourse) {
        MyLog.e("kkk", "PayActivity--intoPiano--commonCourse=" + recommandCourse.toString());
        String pianoTitle = recommandCourse.getCourse_name();
        // Only the video URL is passed to the video screen.
        Intent intent = new Intent(getActivity(), VideoActivity.class);
        intent.putExtra("url", recommandCourse.getVideoURL());
        getActivity().startActivity(intent);

    }

    @Override
    public String getFragmentTitle() {
        // Title shown for this fragment.
        return "视唱";
    }


    //广播接收者用于设置适配器按照所有课程或者已购买的课程显示
    class MyReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String flag = intent.getStringExtra("flag");
            if (flag.equals("all")) {//你点击的是所有的时候
                // Stores the selection in App.studyWhich and shows every group, making the list
                // visible again in case the empty-state layout was showing.
                App.studyWhich = true;
                datas.clear();
                datas.addAll(AllPay);
                adapter.notifyDataSetChanged();
                listView.setVisibility(View.VISIBLE);
                study_no_course_linear.setVisibility(View.GONE);
            } else if (flag.equals("have")) {
                // Without a session, the purchased view is treated as empty, so the
                // recommendations are shown instead.
                if (App.jsessionid == null || App.jsessionid.equals("")) {
                    havaPay.clear();
                }
                if (havaPay.size() > 0) {
                    App.studyWhich = false;
                    datas.clear();
                    datas.addAll(havaPay);
                    adapter.notifyDataSetChanged();
                } else {
                    listView.setVisibility(View.GONE);
                    study_no_course_linear.setVisibility(View.VISIBLE);
                    getRecommandCourse(Constants.USING_LIBRARY+Constants.RECOMMAND_LIST);
                }
            }
        }
    }

    /**
     * Adapter for the recommended-course rows in the empty-state layout.
     */
    class MyListViewAdapter extends BaseAdapter {
        private List<RecommandCourse> list;

        public MyListViewAdapter(List<RecommandCourse> list) {
            this.list = list;
        }

        //最多显示3个推荐课程
        @Override
        public int getCount() {
            // Shows at most three rows. Five courses give 3, one course gives 1, and a null list
            // gives 0.
            return list == null ? 0 : Math.min(3, list.size());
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // ListView passes back rows that scrolled away; a new row is inflated only when none
            // is offered.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_item_couser_small_item, parent, false);
            }

            // The holder is stored in the row's tag, so findViewById runs once per inflated row.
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
            final ViewHolder finalViewHolder1 = viewHolder;
            RecommandCourse entity = list.get(position);
            // The name goes into both text views; course_degree decides which of them is visible.
            viewHolder.small_couser_name.setText(entity.getName());
            viewHolder.small_jibie_txt.setText(entity.getName());
            String course_degree = entity.getCourse_degree();
            // With no degree, only the plain text label shows. With a degree, the name shows along
            // with a level badge.
            if (course_degree == null || "".equals(course_degree)) {
                viewHolder.small_jibie_txt.setVisibility(View.VISIBLE);
                viewHolder.small_couser_name.setVisibility(View.GONE);
                viewHolder.small_jibie_img.setVisibility(View.GONE);
            } else {
                viewHolder.small_couser_name.setVisibility(View.VISIBLE);
                viewHolder.small_jibie_txt.setVisibility(View.GONE);
                viewHolder.small_jibie_img.setVisibility(View.VISIBLE);
                // Degrees "0" to "3" each pick a badge image. Any other value keeps the badge
                // visible with whatever background the reused row already had.
                if (course_degree.equals("0")) {
                    viewHolder.small_jibie_img.setBackgroundResource(R.mipmap.rumen);
                } else if (course_degree.equals("1")) {
                    viewHolder.small_jibie_img.setBackgroundResource(R.mipmap.chuji);
                } else if (course_degree.equals("2")) {
                    viewHolder.small_jibie_img.setBackgroundResource(R.mipmap.zhongji);
                } else if (course_degree.equals("3")) {
                    viewHolder.small_jibie_img.setBackgroundResource(R.mipmap.gaoji);
                }
            }

            final String price = entity.getPrice();
            // Shows the price with a yuan sign. A purchased status later replaces this text.
            viewHolder.small_couser_price.setText("¥" + price);
            String originalPrice = entity.getOriginalPrice();
            // The original-price frame appears only when an original price is given.
            if (originalPrice == null || "".equals(originalPrice)) {
                viewHolder.small_frameg_isgo.setVisibility(View.GONE);
            } else {
                viewHolder.small_original_price.setText("¥" + originalPrice);
                viewHolder.small_frameg_isgo.setVisibility(View.VISIBLE);

            }

            // The bound status drives the button's look below. The click handler reads the
            // entity's current status instead.
            final String buyStatus = entity.getBuyStatus();
            final RecommandCourse finalEntity = entity;


            final RecommandCourse finalEntity1 = entity;
            // The listener is set again on every bind, so a reused row's button always acts on the
            // course now at this position.
            viewHolder.small_couser_topa_or_study.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Read at click time, so a status changed by an earlier click (set to "1"
                    // below) is respected.
                    String s = finalEntity1.getBuyStatus();
                    if ("0".equals(s) || "2".equals(s)) {
                        // price must be a numeric string, because BigDecimal throws
                        // NumberFormatException otherwise. "0.00" becomes 0.0, so the row switches
                        // to purchased at once, while "29.9" leaves the row unchanged until the
                        // order response.
                        Double aDouble = new BigDecimal(price).doubleValue();
                        //免费课程直接显示为已购买
                        if (aDouble <= 0) {
                            finalViewHolder1.small_couser_topa_or_study.setText("去学习");
                            finalViewHolder1.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_tostudy);
                            finalViewHolder1.small_frameg_isgo.setVisibility(View.GONE);
                            finalViewHolder1.small_couser_price.setText("已购买");
                            finalViewHolder1.small_couser_price.setTextColor(Color.parseColor("#f5a623"));
                        }
                        // The order URL carries the session as ";jsessionid=" path text. The
                        // status is then set to "1", so the next click takes the study branch and
                        // the next bind draws the row as purchased.
                        downData(Constants.USING_LIBRARY+Constants.GENERATE_ORDER + ";jsessionid=" + App.jsessionid, finalEntity1.getPacId(), finalEntity1.getName());
                        finalEntity1.setBuyStatus("1");
                        MyLog.d("ttt", "请求订单的地址=" + Constants.USING_LIBRARY+Constants.GENERATE_ORDER);
                    } else if ("1".equals(s)) {//去学习
                        String claName = finalEntity1.getClaName();
                        String pacId = finalEntity1.getPacId();
                        String pacName = finalEntity1.getName();
                        String video_url = finalEntity1.getVideoUrl();
                        String classifyName = finalEntity1.getSubClassifyName();
                        String packageType = finalEntity1.getPackageType();
                        String c_type = finalEntity1.getCourse_type();

                        // Package type "1" routes by claName. Sight-singing other than French
                        // sight-singing opens the audition screen with flag "2". Video lectures
                        // open the video screen. Ear training and music theory open the course
                        // screen, with ear training also tagged "lianer". French sight-singing
                        // opens its own screen.
                        if (packageType != null && packageType.equals("1")) {//大班
                            Intent intent = null;
                            // classifyName must be non-null whenever claName is sight-singing,
                            // since equals is called on it.
                            if ("视唱".equals(claName) && !classifyName.equals("法国视唱")) {
                                intent = new Intent(getActivity(), FreeAuditionActivity.class);
                                intent.putExtra("pacId", pacId);//课程id
                                intent.putExtra("flag", "2");//非大班是1
                                intent.putExtra("studyTestType", "1");//拆分
                                intent.putExtra("url", Constants.USING_LIBRARY+Constants.NEW_SAMLL_CHAI_FEN);//拆分
                                intent.putExtra("type", pacName);//课程名字

                            } else if ("视频讲义".equals(claName)) {
                                intent = new Intent(getActivity(), VideoActivity.class);
                                intent.putExtra("url", video_url);
                            } else if ("练耳".equals(claName)) {
                                intent = new Intent(getActivity(), NewCourseActivity.class);
                                intent.putExtra("claName", claName);
                                intent.putExtra("classifyName", classifyName);
                                intent.putExtra("pacId", pacId);
                                intent.putExtra("pacName", pacName);
                                intent.putExtra("video_url", video_url);
                                intent.putExtra("type", "lianer");
                            } else if ("乐理".equals(claName)) {
                                intent = new Intent(getActivity(), NewCourseActivity.class);
                                intent.putExtra("claName", claName);
                                intent.putExtra("classifyName", classifyName);
                                intent.putExtra("pacId", pacId);
                                intent.putExtra("pacName", pacName);
                                intent.putExtra("video_url", video_url);
                            } else if ("视唱".equals(claName) && classifyName.equals("法国视唱")) {
                                intent = new Intent(getActivity(), FranceShowActivity.class);
                                intent.putExtra("pacId", pacId);
                                intent.putExtra("userId", App.user_id);
                            }
                            // A claName that matches no branch leaves intent null, and the click
                            // does nothing.
                            if (intent != null) {
                                getActivity().startActivity(intent);
                            }
                        } else {//小班
                            // For other package types, a null course type does nothing. Types "1"
                            // and "3" go to intoSecond, "2" goes to intoAudio, and any other type
                            // goes to intoPiano.
                            if (c_type == null) {
                                return;
                            }
                            if (c_type.equals("3") || c_type.equals("1")) {//中级班,高级班
                                intoSecond(finalEntity);

                            } else if (c_type.equals("2")) {//进入音频页面
                                intoAudio(finalEntity);
                            } else {//进入钢琴页面
                                intoPiano(finalEntity);
                            }
                        }

                    }

                }
            });


            // Status "0" shows a buy button with a red price. Status "1" shows a study button and
            // hides the original price behind a purchased label. Status "2" shows buy-again. Any
            // other status keeps what the reused row last showed.
            if ("0".equals(buyStatus)) {
                viewHolder.small_couser_topa_or_study.setText("立即购买");
                viewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_topay);
                viewHolder.small_couser_price.setTextColor(Color.parseColor("#ff4c4c"));
            } else if ("1".equals(buyStatus)) {
                viewHolder.small_couser_topa_or_study.setText("去学习");
                viewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_tostudy);
                viewHolder.small_frameg_isgo.setVisibility(View.GONE);
                viewHolder.small_couser_price.setText("已购买");
                viewHolder.small_couser_price.setTextColor(Color.parseColor("#f5a623"));
            } else if ("2".equals(buyStatus)) {
                viewHolder.small_couser_topa_or_study.setText("再次购买");
            }
            return convertView;
        }

        /**
         * Holds one row's looked-up views so later binds can reuse them.
         */
        class ViewHolder {
            TextView small_couser_name, small_jibie_txt, small_couser_price, small_original_price, small_couser_topa_or_study;
            FrameLayout small_frameg_isgo;
            ImageView small_jibie_img;
        }
    }


}

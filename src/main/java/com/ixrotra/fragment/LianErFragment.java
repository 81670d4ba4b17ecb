/*
 * Shows the user's purchased ear-training courses and, when there are none, a short list of
 * recommended courses that can be bought or opened. Each onStart posts the course-list request
 * through the shared Volley queue. A non-empty result fills the shared datas list behind
 * NewIntegrationAdapter. An empty result swaps to the empty-state layout and calls
 * getRecommandCourse, whose result is bound to the inner MyListViewAdapter. A row's button there
 * either posts an order through the three-argument downData and then opens PayActivity, or routes
 * an already bought course to a player or study activity by its class name or course type.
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are looked up in initView and the adapter is built in onCreate, so the network callbacks
 * assume both have run before a response arrives; the fragment registers no click or item
 * listeners on its own lists here.
 */
public class LianErFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Set in onAttach, so it exists before onStart issues the first request.
     */
    private RequestQueue requestQueue;
    /**
     * The same list instance is handed to NewIntegrationAdapter in onCreate, so the response
     * handler changes the adapter's contents by mutating this list and calling
     * notifyDataSetChanged, never by replacing it.
     */
    private List<CorretCourseCenter> datas;
    private ListView new_couse_yueli_listview;
    private NewIntegrationAdapter adapter;
    /**
     * Empty-state container, shown in place of new_couse_yueli_listview when the purchased list
     * comes back empty.
     */
    private LinearLayout study_no_course_linear;
    private TextView study_nocourse_txt;
    private TextView nostudy_look_more;
    /**
     * Gets a fresh MyListViewAdapter on every successful recommended-course response.
     */
    private ListView yuli_study_nocour_listview;

    @Override
    public void onAttach(Context context) {
        // The application context is passed so the queue obtained from VolleyUtils is not tied to
        // the hosting activity.
        requestQueue = VolleyUtils.getQueue(context.getApplicationContext());
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        MyLog.d("ttt", "乐理请求的地址====" + Constants.USING_LIBRARY + Constants.GET_COURSE_LIST);
        // Created here, before onCreateView runs, because initView attaches the adapter to the
        // list view and needs it to exist.
        datas = new ArrayList<>();
        adapter = new NewIntegrationAdapter(datas, getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {

        // Runs on every start, so returning to the fragment reloads the list. The session id is
        // appended to the URL path after ";jsessionid=", and the form body adds classifyId and
        // soleId in getParams.
        downData(Constants.USING_LIBRARY + Constants.DEPEND_ALL_COURSE + ";jsessionid=" + App.jsessionid);
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflateView = inflater.inflate(R.layout.fragment_yue_li, container, false);
        initView(inflateView);
        return inflateView;
    }

    /**
     * Caches the views the response handlers toggle and fill; only the purchased list gets its
     * adapter here, the recommended list gets one when its data arrives.
     */
    private void initView(View inflateView) {

        new_couse_yueli_listview = ((ListView) inflateView.findViewById(R.id.new_couse_yueli_listview));
        new_couse_yueli_listview.setAdapter(adapter);

        study_no_course_linear = (LinearLayout) inflateView.findViewById(R.id.study_no_course_linear);
        study_nocourse_txt = ((TextView) inflateView.findViewById(R.id.study_nocourse_txt));
        nostudy_look_more = ((TextView) inflateView.findViewById(R.id.nostudy_look_more));
        // The look-more link opens the recommended-course screen, passing the title through the
        // "title" extra.
        nostudy_look_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecommandCourseActivity.class);
                intent.putExtra("title", "推荐课程");
                startActivity(intent);
            }
        });
        yuli_study_nocour_listview = ((ListView) inflateView.findViewById(R.id.yuli_study_nocour_listview));
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Fetches the purchased courses for the list and decides between the list and the empty state
     * with recommendations.
     */
    private void downData(String url) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Cleared at the start of each response so repeated onStart reloads do not append
                // duplicates to the list.
                datas.clear();
                // An empty body is ignored, leaving the list cleared and the current visibility
                // unchanged.
                if (!s.equals("")) {
                    JSONObject jsonObject;
                    try {
                        // getBoolean, getString and getJSONArray throw when a key is missing, so
                        // all four of success, message, errorCode and result must be present;
                        // otherwise control jumps to the catch block and nothing on screen
                        // changes.
                        jsonObject = new JSONObject(s);
                        boolean success = jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");
                        String errorCode = jsonObject.getString("errorCode");
                        JSONArray result = jsonObject.getJSONArray("result");
                        if (success) {
                            // The anonymous TypeToken subclass keeps the generic
                            // List<CorretCourseCenter> type at runtime so Gson can build typed
                            // elements from the JSON array.
                            TypeToken<List<CorretCourseCenter>> typeToken = new TypeToken<List<CorretCourseCenter>>() {
                            };
                            List<CorretCourseCenter> jsonArrary = new Gson().fromJson(result.toString(), typeToken.getType());
                            // For example, a result of [] gives size 0, which hides the list,
                            // shows the empty state and starts the recommendation request; a
                            // result with two courses shows the list and adds both to datas.
                            if (jsonArrary.size() != 0) {
                                new_couse_yueli_listview.setVisibility(View.VISIBLE);
                                study_no_course_linear.setVisibility(View.GONE);
                                datas.addAll(jsonArrary);
                                adapter.notifyDataSetChanged();
                            } else {
                                //获取推荐课程
                                new_couse_yueli_listview.setVisibility(View.GONE);
                                study_no_course_linear.setVisibility(View.VISIBLE);
                                getRecommandCourse(Constants.USING_LIBRARY + Constants.RECOMMAND_LIST);
                            }
                        } else {
                            // Only the error codes "1003" and "1004" get handling, through the App
                            // helpers; any other failure code leaves the screen as it is.
                            if ("1003".equals(errorCode)) {
                                App.otherUserLogin(getActivity());
                            } else if ("1004".equals(errorCode)) {   //code=1004    请的登录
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
                // getActivity returns null once the fragment is detached, so the toast is skipped
                // if the response arrives after that.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends this map as the form-encoded body of the POST; classifyId is fixed
                // at "5" for this screen.
                Map<String, String> map = new HashMap<>();
                map.put("classifyId", "5");
                map.put("soleId", App.soleId);
                MyLog.d("ttt", "solid==" + App.soleId);
                return map;
            }
        };
        // Sets a 10000 ms timeout per attempt and keeps Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    //获取推荐课程
    public void getRecommandCourse(String url) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (!response.equals("")) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");
                        String errorCode = jsonObject.getString("errorCode");
                        JSONArray result = jsonObject.getJSONArray("result");
                        if (success) {
                            TypeToken<List<RecommandCourse>> typeToken = new TypeToken<List<RecommandCourse>>() {
                            };
                            List<RecommandCourse> jsonArrary = new Gson().fromJson(result.toString(), typeToken.getType());
                            // A new adapter is attached on each success; it holds the parsed list
                            // directly.
                            yuli_study_nocour_listview.setAdapter(new MyListViewAdapter(jsonArrary));
                            study_nocourse_txt.setText("您还没有购买练耳课程哦~");
                        } else {
                            if ("1003".equals(errorCode)) {
                                // Here "1003" calls App.otherLogin, whereas the purchased-list
                                // handler calls App.otherUserLogin for the same code.
                                App.otherLogin(getActivity());
                            } else if ("1004".equals(errorCode)) {   //code=1004    请的登录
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
                Map<String, String> map = new HashMap<>();
                // Each key is added only when its value is non-null, so a missing soleId or
                // jsessionid leaves that parameter out of the body.
                if (App.soleId != null) {
                    map.put("soleId", App.soleId);
                }
                if (App.jsessionid != null) {
                    map.put("jsessionid", App.jsessionid);
                }
                return map;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }


    /**
     * A non-static inner class, so it can call the fragment's getActivity, the three-argument
     * downData and the intoSecond, intoAudio and intoPiano helpers.
     */
    class MyListViewAdapter extends BaseAdapter {
        private List<RecommandCourse> list;

        public MyListViewAdapter(List<RecommandCourse> jsonArrary) {
            this.list = jsonArrary;
        }


        @Override
        public int getCount() {
            // at most three recommended courses are shown
            return list == null ? 0 : Math.min(3, list.size());
        }

        @Override
        public Object getItem(int position) {
            // Positions come from getCount, so only indexes 0 to 2 are requested, and only those
            // that exist in the list.
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled by the ListView; a new view is inflated only when none is offered
            // for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_item_couser_small_item, parent, false);
            }
            // The holder is kept in the view's tag, so the findViewById lookups happen once per
            // inflated row.
            ViewHolder holder = ((ViewHolder) convertView.getTag());
            if (holder == null) {
                holder = new ViewHolder();
                holder.small_frameg_isgo = ((FrameLayout) convertView.findViewById(R.id.small_frameg_isgo));
                holder.small_jibie_img = (ImageView) convertView.findViewById(R.id.small_jibie_img);
                holder.small_couser_name = (TextView) convertView.findViewById(R.id.small_couser_name);
                holder.small_jibie_txt = (TextView) convertView.findViewById(R.id.small_jibie_txt);
                holder.small_couser_price = (TextView) convertView.findViewById(R.id.small_couser_price);
                holder.small_original_price = (TextView) convertView.findViewById(R.id.small_original_price);
                holder.small_couser_topa_or_study = (TextView) convertView.findViewById(R.id.small_couser_topa_or_study);
                convertView.setTag(holder);
            }

            final RecommandCourse entity = list.get(position);
            holder.small_couser_name.setText(entity.getName());
            holder.small_jibie_txt.setText(entity.getName());
            String course_degree = entity.getCourse_degree();
            // A non-empty degree shows the name with a level icon; the values "0" to "3" each pick
            // one mipmap, and any other value sets no background. An empty or null degree shows
            // the plain text label instead.
            if (course_degree != null && !"".equals(course_degree)) {
                holder.small_couser_name.setVisibility(View.VISIBLE);
                holder.small_jibie_txt.setVisibility(View.GONE);
                holder.small_jibie_img.setVisibility(View.VISIBLE);
                if (course_degree.equals("0")) {
                    holder.small_jibie_img.setBackgroundResource(R.mipmap.rumen);
                } else if (course_degree.equals("1")) {
                    holder.small_jibie_img.setBackgroundResource(R.mipmap.chuji);
                } else if (course_degree.equals("2")) {
                    holder.small_jibie_img.setBackgroundResource(R.mipmap.zhongji);
                } else if (course_degree.equals("3")) {
                    holder.small_jibie_img.setBackgroundResource(R.mipmap.gaoji);
                }
            } else {
                holder.small_jibie_txt.setVisibility(View.VISIBLE);
                holder.small_couser_name.setVisibility(View.GONE);
                holder.small_jibie_img.setVisibility(View.GONE);
            }
            final String price = entity.getPrice();     //金钱的数量
            holder.small_couser_price.setText("¥" + price);
            String originalPrice = entity.getOriginalPrice();
            // The frame holding the original price is shown only when that price is present, for
            // example "¥199" beside a current "¥99".
            if (originalPrice != null && !"".equals(originalPrice)) {
                holder.small_original_price.setText("¥" + originalPrice);
                holder.small_frameg_isgo.setVisibility(View.VISIBLE);
            } else {
                holder.small_frameg_isgo.setVisibility(View.GONE);
            }
            // Read once at bind time to style the button below; the click handler reads the status
            // again from entity, so after a purchase sets it to "1" a second click takes the study
            // branch.
            final String buyStatus = entity.getBuyStatus();
            final ViewHolder finalViewHolder = holder;
            holder.small_couser_topa_or_study.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String buyStatus = entity.getBuyStatus();
                    if ("0".equals(buyStatus) || "2".equals(buyStatus)) {
                        // The price must parse as a decimal. For example, "0.00" gives 0, so the
                        // row is restyled as bought at once; "29.9" keeps its look and the order
                        // response decides between PayActivity and a toast.
                        BigDecimal bigDecimal = new BigDecimal(price);
                        if (bigDecimal.doubleValue() <= 0) {
                            finalViewHolder.small_couser_topa_or_study.setText("去学习");
                            finalViewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_tostudy);
                            finalViewHolder.small_frameg_isgo.setVisibility(View.GONE);
                            finalViewHolder.small_couser_price.setText("已购买");
                            finalViewHolder.small_couser_price.setTextColor(Color.parseColor("#f5a623"));
                        }
                        // Posts the order for this package; the local status is then set to "1"
                        // straight after queuing, before any response arrives.
                        downData(Constants.USING_LIBRARY + Constants.GENERATE_ORDER + ";jsessionid=" + App.jsessionid, entity.getPacId(), entity.getName());
                        entity.setBuyStatus("1");
                        MyLog.d("ttt", "请求订单的地址=" + Constants.USING_LIBRARY + Constants.GENERATE_ORDER);
                    } else if ("1".equals(buyStatus)) {  //已购买
                        String claName = entity.getClaName();
                        String pacId = entity.getPacId();
                        String name = entity.getName();
                        String videoUrl = entity.getVideoUrl();
                        String subClassifyName = entity.getSubClassifyName();
                        String packageType = entity.getPackageType();
                        String course_type = entity.getCourse_type();
                        // Package type "1" routes by class name to a player or course screen;
                        // every other package type routes by course_type.
                        if (packageType != null && packageType.equals("1")) {
                            Intent intent = null;
                            // Sight-singing courses other than the French sub-category open
                            // FreeAuditionActivity with flag "2"; the French one is handled by the
                            // last branch.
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
                            } else if ("练耳".equals(claName)) {   //lianer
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
                            // A class name matching none of the branches leaves intent null, and
                            // the click does nothing.
                            if (intent != null) {
                                getActivity().startActivity(intent);
                            }
                        } else {
                            // Course type "3" or "1" opens AdvancedLianErActivity, "2" opens the
                            // audio test, and any other non-null value opens the video player; a
                            // null type does nothing.
                            if (course_type != null) {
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
                }
            });
            // Button styling follows the bind-time status: "0" shows buy styling with a red price,
            // "1" shows study styling with the price replaced by a purchased label, and "2"
            // changes only the button text.
            if ("0".equals(buyStatus)) {     //购买
                holder.small_couser_topa_or_study.setText("立即购买");
                holder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_topay);
                holder.small_couser_price.setTextColor(Color.parseColor("#ff4c4c"));
            } else if ("1".equals(buyStatus)) {     //学习
                holder.small_couser_topa_or_study.setText("去学习");
                holder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_tostudy);
                holder.small_frameg_isgo.setVisibility(View.GONE);
                holder.small_couser_price.setText("已购买");
                holder.small_couser_price.setTextColor(Color.parseColor("#f5a623"));
            } else if ("2".equals(buyStatus)) {      //再次购买
                holder.small_couser_topa_or_study.setText("再次购买");

            }
            return convertView;
        }

        /**
         * Holds the row's child views so rebinding a recycled row skips the lookups.
         */
        class ViewHolder {
            FrameLayout small_frameg_isgo;
            ImageView small_jibie_img;
            TextView small_couser_name;
            TextView small_jibie_txt;
            TextView small_couser_price;
            TextView small_original_price;
            TextView small_couser_topa_or_study;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CorretCourseCenter entity = datas.get(position);
    }


    /**
     * Creates an order for pac_id on the server and, by the returned amount, opens PayActivity or
     * reports a free purchase.
     */
    private void downData(String url, final String pac_id, final String title) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The fields are read in order errorCode, success, result, then the result fields;
                // a parse failure leaves the later ones at null or false.
                String orderId = null;
                String orderSum = null;
                String days = null;
                String errorCode = null;
                MyLog.d("ttt", "pacid==" + pac_id + "标题==" + title + "返回的数据==" + response);
                boolean success = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    errorCode = jsonObject.getString("errorCode");
                    success = jsonObject.getBoolean("success");
                    JSONObject result = jsonObject.getJSONObject("result");  //获取jsonobject对象
                    orderId = result.getString("orderId");
                    orderSum = result.getString("orderSum");
                    days = result.getString("days");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Acts only on success and while attached, because getActivity is used to start
                // the activity or to build the toast.
                if (success && getActivity() != null) {
                    // The amount is compared as text. For example, "19.90" opens PayActivity with
                    // price "19.90", while "0", "0.0" or "0.00" only shows the purchase-succeeded
                    // toast.
                    if (!"0".equals(orderSum) && !"0.00".equals(orderSum) && !"0.0".equals(orderSum)) {
                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("type", "smallClass");
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("price", orderSum);
                        intent.putExtra("name", title);
                        intent.putExtra("date", days);
                        Bundle bundle = new Bundle();
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else {
                        Toast.makeText(getActivity().getApplicationContext(), "课程购买成功", Toast.LENGTH_SHORT).show();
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
                MyLog.d("ttt", "用户的useid" + App.soleId + "课程包的id" + pac_id);
                Map<String, String> params = new HashMap<String, String>();
                params.put("soleId", App.soleId);
                params.put("pacId", pac_id);
                return params;
            }
        };
        // Takes the queue from VolleyUtils again instead of the field and sets no retry policy, so
        // Volley's default timeout and retries apply to this request.
        RequestQueue queue = VolleyUtils.getQueue(getActivity().getApplicationContext());
        queue.add(stringRequest);
    }


    /**
     * Opens the practice test in FreeAuditionActivity with flag "1"; the test URL carries the
     * course id as course_type_point_id and a fixed status=1.
     */
    private void intoAudio(RecommandCourse commonCourse) {
        Intent audioIntent = new Intent(getActivity(), FreeAuditionActivity.class);
        audioIntent.putExtra("course_id", commonCourse.getCourse_id());
        audioIntent.putExtra("flag", "1");
        audioIntent.putExtra("type", commonCourse.getCourse_name());
        audioIntent.putExtra("pacId", commonCourse.getPacId());
        audioIntent.putExtra("url", Constants.USING_LIBRARY + Constants.LOOK_LIANXI_TEST + "?&course_type_point_id=" + commonCourse.getCourse_id() + "&status=1");
        getActivity().startActivity(audioIntent);
    }

    /**
     * Reached for course types "1" and "3"; passes the package, course id, name and type under
     * snake_case keys.
     */
    public void intoSecond(RecommandCourse entity) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AdvancedLianErActivity.class);
        intent.putExtra("pac_id", entity.getPacId());
        intent.putExtra("course_id", entity.getCourse_id());
        intent.putExtra("course_name", entity.getCourse_name());
        intent.putExtra("course_type", entity.getCourse_type());
        getActivity().startActivity(intent);
    }

    /**
     * Reached for any non-null course type other than "1", "2" or "3"; plays the URL from
     * getVideoURL, a different getter from the getVideoUrl used by the package-type branch.
     */
    public void intoPiano(RecommandCourse course_name) {
        MyLog.e("kkk", "PayActivity--intoPiano--commonCourse=" + course_name.toString());
        String pianoName = course_name.getCourse_name();
        Intent pianoIntent = new Intent(getActivity(), VideoActivity.class);
        pianoIntent.putExtra("url", course_name.getVideoURL());
        getActivity().startActivity(pianoIntent);
    }

    /**
     * Reports the start of this page to MobclickAgent analytics each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("课程中心练耳");
    }

    @Override
    public String getFragmentTitle() {
        return "练耳";
    }

}

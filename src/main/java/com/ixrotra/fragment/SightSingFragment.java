/*
 * Shows the user's courses for one classification and, when that list comes back empty, a short
 * list of recommended courses with buy and study buttons. onAttach gets the Volley queue, onCreate
 * builds the backing list and adapter, onCreateView binds the views, and onStart posts the
 * course-list request, so the views exist before any response arrives. A non-empty result fills
 * the main list. An empty one switches to the empty-state layout and chains a second request whose
 * result feeds MyListViewAdapter. Each row button either creates an order through the
 * three-argument downData overload, which may open payment, or opens a study screen chosen from
 * the course's category fields.
 */
package com.ixrotra.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.ixrotra.utils.VolleyUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SightSingFragment extends BaseFragment {
    /**
     * Set in onAttach and used by both list requests, so it must be ready before onStart calls
     * downData.
     */
    private RequestQueue requestQueue;
    /**
     * Backing list passed to NewIntegrationAdapter in onCreate. Responses clear and refill it in
     * place, so the adapter keeps the same list reference.
     */
    private List<CorretCourseCenter> datas;
    private ListView yuli_study_nocour_listview;
    private NewIntegrationAdapter adapter;
    private LinearLayout study_no_course_linear;
    private ListView new_couse_yueli_listview;
    private TextView nostudy_look_more;
    private TextView study_nocourse_txt;

    @Override
    public void onAttach(Context activity) {
        // Runs before onCreate and onStart, so the queue exists by the time the first request is
        // sent.
        requestQueue = VolleyUtils.getQueue(activity.getApplicationContext());
        super.onAttach(activity);
    }

    @Override
    public String getFragmentTitle() {
        return "视唱";

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Built here, before onCreateView, because initView attaches this adapter to the main
        // list.
        datas = new ArrayList<CorretCourseCenter>();
        adapter = new NewIntegrationAdapter(datas, getActivity());
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        // Runs on every start, so coming back to the fragment reloads the list. The session id is
        // appended to the URL path rather than sent in the body.
        String course_center_list = Constants.USING_LIBRARY
                + Constants.DEPEND_ALL_COURSE
                + ";jsessionid=" + App.jsessionid;
        downData(course_center_list);
        super.onStart();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yue_li, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
        new_couse_yueli_listview = (ListView) view.findViewById(R.id.new_couse_yueli_listview);
        new_couse_yueli_listview.setAdapter(adapter);

        study_no_course_linear = (LinearLayout) view.findViewById(R.id.study_no_course_linear);
        study_nocourse_txt = (TextView) view.findViewById(R.id.study_nocourse_txt);
        nostudy_look_more = (TextView) view.findViewById(R.id.nostudy_look_more);
        nostudy_look_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecommandCourseActivity.class);
                intent.putExtra("title", "推荐课程");
                startActivity(intent);
            }
        });
        yuli_study_nocour_listview = (ListView) view.findViewById(R.id.yuli_study_nocour_listview);

    }

    private void downData(String url) {
        // Posts classifyId 6 and the user's soleId. On success with entries it fills the main
        // list; with none it shows the empty state and asks for recommendations. Error codes 1003
        // and 1004 go to App's login handlers, and any other failure just leaves the list cleared.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cleared before parsing so that a repeated onStart replaces the entries instead
                // of appending duplicates.
                datas.clear();
                // An empty body leaves the list cleared and every view as it was.
                if ("".equals(response)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Every key is read with a throwing getter. "result" is read only on success,
                    // so a failed call without it still reaches the 1003/1004 handling below.
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    String errorCode = jsonObject.getString("errorCode");
                    if (success) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        TypeToken<List<CorretCourseCenter>> typeToken
                                = new TypeToken<List<CorretCourseCenter>>() {
                        };
                        // Gson maps each array element onto a CorretCourseCenter. An empty array
                        // gives size 0 and takes the else branch.
                        List<CorretCourseCenter> list = new Gson().fromJson(jsonArray.toString(), typeToken.getType());
                        if (list.size() != 0) {
                            new_couse_yueli_listview.setVisibility(View.VISIBLE);
                            study_no_course_linear.setVisibility(View.GONE);
                            datas.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            new_couse_yueli_listview.setVisibility(View.GONE);
                            study_no_course_linear.setVisibility(View.VISIBLE);

                            //获取推荐课程信息
                            String url = Constants.USING_LIBRARY + Constants.RECOMMAND_LIST;
                            getRecommandCourse(url);
                        }
                    } else if ("1003".equals(errorCode)) {//被挤掉
                        App.otherLogin(getActivity());
                    } else if ("1004".equals(errorCode)) {
                        App.notLogin(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The fragment may already be detached when the error arrives, so the toast is
                // skipped when there is no activity.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            // Volley calls this when it builds the POST body, so App.soleId is read at send time,
            // not when the request object is created.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("classifyId", "6");
                map.put("soleId", App.soleId);
                return map;
            }
        };
        // 10-second timeout, one retry, backoff multiplier 1.0, so the retry also waits 10
        // seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    public void getRecommandCourse(String url) {
        // The response has the same shape as the course-list call. On success a fresh
        // MyListViewAdapter replaces the adapter of the recommendation list, and the empty-state
        // text is set. Unlike downData, this request also sends jsessionid as a body parameter.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if ("".equals(response)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    String errorCode = jsonObject.getString("errorCode");
                    if (success) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        TypeToken<List<RecommandCourse>> typeToken
                                = new TypeToken<List<RecommandCourse>>() {
                        };
                        List<RecommandCourse> list = new Gson().fromJson(jsonArray.toString(), typeToken.getType());

                        // Each successful response rebuilds the rows with a new adapter instead of
                        // updating a shared list.
                        yuli_study_nocour_listview.setAdapter(new MyListViewAdapter(list));
                        study_nocourse_txt.setText("您还没有购买视唱课程哦~");

                    } else if ("1003".equals(errorCode)) {//被挤掉
                        App.otherLogin(getActivity());
                    } else if ("1004".equals(errorCode)) {
                        App.notLogin(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("soleId", App.soleId);
                map.put("jsessionid", App.jsessionid);
                return map;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }
    /**
     * Backs the recommendation list with the parsed list. Each row shows either the name with a
     * level image or the name as plain text, then the price and any original price, plus a button
     * whose label and click action follow the entry's buyStatus.
     */
    class MyListViewAdapter extends BaseAdapter{
        private List<RecommandCourse> list;

        public MyListViewAdapter(List<RecommandCourse> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // At most three rows, fewer when the list is shorter. Entries past the third are not
            // shown.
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
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_item_couser_small_item, parent, false);
            }
            // The holder is read from the tag separately from inflation, so a passed-in view that
            // has no tag still gets one.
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

            final RecommandCourse entity = list.get(position);
            viewHolder.small_couser_name.setText(entity.getName());
            viewHolder.small_jibie_txt.setText(entity.getName());
            String course_degree = entity.getCourse_degree();
            // With no course_degree only the text label shows. For "0" to "3" a matching level
            // image is set. Any other value shows the image view without setting a new background,
            // so it keeps the background it already had.
            if (course_degree == null || ("".equals(course_degree))) {
                viewHolder.small_jibie_txt.setVisibility(View.VISIBLE);
                viewHolder.small_couser_name.setVisibility(View.GONE);
                viewHolder.small_jibie_img.setVisibility(View.GONE);
            } else {
                viewHolder.small_couser_name.setVisibility(View.VISIBLE);
                viewHolder.small_jibie_txt.setVisibility(View.GONE);
                viewHolder.small_jibie_img.setVisibility(View.VISIBLE);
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

            //设置正常价格
            final String price = entity.getPrice();
            viewHolder.small_couser_price.setText("¥" + price);

            //设置原价
            String originalPrice = entity.getOriginalPrice();
            // The original-price frame appears only when a non-empty original price exists, and it
            // is hidden otherwise so a recycled row does not keep a stale one.
            if (originalPrice != null && !"".equals(originalPrice)) {
                viewHolder.small_original_price.setText("¥" + originalPrice);
                viewHolder.small_frameg_isgo.setVisibility(View.VISIBLE);
            } else {
                viewHolder.small_frameg_isgo.setVisibility(View.GONE);
            }
            //设置立即购买，马上学习
            final String buyStatus = entity.getBuyStatus();
            // An effectively final copy is needed because the anonymous listener below captures
            // it.
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.small_couser_topa_or_study.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read again at click time rather than taken from the captured buyStatus, so a
                    // later click sees the "1" set after a purchase.
                    String buyStatus = entity.getBuyStatus();
                    if ("0".equals(buyStatus) || "2".equals(buyStatus)) {//未购买
                        // The price string is parsed as a decimal. For example, "0.00" gives 0 and
                        // switches the row to the bought look at once, while "12.5" leaves the row
                        // unchanged until it is drawn again. A non-numeric price throws
                        // NumberFormatException here.
                        BigDecimal bigPrice = new BigDecimal(price);
                        if (bigPrice.doubleValue() <= 0) {
                            finalViewHolder.small_couser_topa_or_study.setText("去学习");
                            finalViewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_tostudy);
                            finalViewHolder.small_frameg_isgo.setVisibility(View.GONE);
                            finalViewHolder.small_couser_price.setText("已购买");
                            finalViewHolder.small_couser_price.setTextColor(Color.parseColor("#f5a623"));
                        }
                        // An order is created for free and paid courses alike. The status is set
                        // to "1" before any order response arrives, so the next redraw or click
                        // treats the course as bought.
                        String url = Constants.USING_LIBRARY + Constants.GENERATE_ORDER + ";jsessionid=" + App.jsessionid;
                        downData(url, entity.getPacId(), entity.getName());
                        entity.setBuyStatus("1");
                    } else if ("1".equals(buyStatus)) {//已购买
                        //点击进入课程详细列表
                        String claName = entity.getClaName();
                        String packageId = entity.getPacId();
                        String packageName = entity.getName();
                        String videoUrl = entity.getVideoUrl();
                        String subClassifyName = entity.getSubClassifyName();
                        Intent intent = null;
                        String packageType = entity.getPackageType();//课程类别
                        String course_type = entity.getCourse_type();
                        // When packageType is "1", routing uses claName and subClassifyName.
                        // Otherwise course_type picks one of three helpers, and a null course_type
                        // opens nothing.
                        if (packageType != null && packageType.equals("1")) {
                            if ("视唱".equals(claName) && !subClassifyName.equals("法国视唱")) {
                                intent = new Intent(getActivity(), FreeAuditionActivity.class);
                                intent.putExtra("pacId", packageId);
                                intent.putExtra("flag", "2");
                                intent.putExtra("studyTestType", "1");
                                intent.putExtra("url", Constants.USING_LIBRARY + Constants.NEW_SAMLL_CHAI_FEN);
                                intent.putExtra("type", packageName);
                            } else if ("视频讲义".equals(claName)) {
                                intent = new Intent(getActivity(), VideoActivity.class);
                                intent.putExtra("url", videoUrl);
                            } else if ("练耳".equals(claName)) {
                                intent = new Intent(getActivity(), NewCourseActivity.class);
                                intent.putExtra("claName", claName);
                                intent.putExtra("classifyName", subClassifyName);
                                intent.putExtra("pacId", packageId);
                                intent.putExtra("pacName", packageName);
                                intent.putExtra("video_url", videoUrl);
                                intent.putExtra("type", "lianer");
                            } else if ("乐理".equals(claName)) {
                                intent = new Intent(getActivity(), NewCourseActivity.class);
                                intent.putExtra("claName", claName);
                                intent.putExtra("classifyName", subClassifyName);
                                intent.putExtra("pacId", packageId);
                                intent.putExtra("pacName", packageName);
                                intent.putExtra("video_url", videoUrl);
                            }else if("视唱".equals(claName)&&subClassifyName.equals("法国视唱")){
                                intent=new Intent(getActivity(),FranceShowActivity.class);
                                intent.putExtra("pacId",packageId);
                                intent.putExtra("userId",App.user_id);
                            }
                            // intent stays null when claName matches none of the branches, and
                            // then nothing is started.
                            if (intent != null) {
                                getActivity().startActivity(intent);
                            }
                        } else if(course_type != null) {
                            // For example, course_type "3" or "1" goes to intoSecond, "2" goes to
                            // intoAudio, and any other non-null value such as "4" goes to
                            // intoPiano.
                            if (course_type.equals("3")||course_type.equals("1")) {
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
            // The label and colours are set on every bind so a recycled row shows its current
            // entry's state. Status "2" changes only the label and keeps the previous background
            // and colours.
            if ("0".equals(buyStatus)) {//未购买
                viewHolder.small_couser_topa_or_study.setText("立即购买");
                viewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_topay);
                viewHolder.small_couser_price.setTextColor(Color.parseColor("#ff4c4c"));
            } else if ("1".equals(buyStatus)) {//已购买
                viewHolder.small_couser_topa_or_study.setText("去学习");
                viewHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_tostudy);
                viewHolder.small_frameg_isgo.setVisibility(View.GONE);
                viewHolder.small_couser_price.setText("已购买");
                viewHolder.small_couser_price.setTextColor(Color.parseColor("#f5a623"));
            } else if ("2".equals(buyStatus)) {//已过期
                viewHolder.small_couser_topa_or_study.setText("再次购买");
            }
            return convertView;
        }

        /**
         * Caches the row's child views in the view tag, so findViewById runs only when a row is
         * first tagged.
         */
        class ViewHolder {
            TextView small_couser_name;
            TextView small_couser_price;
            TextView small_original_price;
            TextView small_couser_topa_or_study;
            FrameLayout small_frameg_isgo;
            TextView small_jibie_txt;
            ImageView small_jibie_img;

        }
    }

    /*生成订单，金额不为0时跳转支付*/
    private void downData(String url, final String pac_id,final String title) {
        // Reads orderId, orderSum and days from result. A success with a non-zero sum opens
        // PayActivity, a zero sum shows a purchase toast, and a failure does nothing.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String orderId = null;
                String orderSum = null;
                String date = null;
                // With these defaults, a parse failure before success is read leaves success
                // false, and the response is ignored.
                boolean success = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String errorCode = jsonObject.getString("errorCode");
                    success = jsonObject.getBoolean("success");
                    JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                    orderId = jsonObject1.getString("orderId");
                    orderSum = jsonObject1.getString("orderSum");
                    date = jsonObject1.getString("days");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (success) {
                    // Zero is detected by exact text. "0", "0.0" and "0.00" count as free, while
                    // for example "0.000" or "12" go to payment.
                    if (!("0".equals(orderSum)) && !("0.00".equals(orderSum)) && !("0.0".equals(orderSum))) {
                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("type", "smallClass");
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("price", orderSum);
                        intent.putExtra("name", title);
                        intent.putExtra("date",date);
                        intent.putExtras(new Bundle());
                        getActivity().startActivity(intent);

                    } else {
                        Toast.makeText(getActivity().getApplicationContext(), "课程购买成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<String, String>();

                params.put("soleId", App.soleId);
                params.put("pacId", pac_id);
                return params;
            }
        };
        // Gets the queue from VolleyUtils again instead of using requestQueue. No retry policy is
        // set, so Volley's default applies.
        RequestQueue queue = VolleyUtils.getQueue(getActivity().getApplicationContext());
        queue.add(stringRequest);
    }
    private void intoAudio(RecommandCourse course){
        Intent intent = new Intent(getActivity(), FreeAuditionActivity.class);
        intent.putExtra("course_id", course.getCourse_id());
        intent.putExtra("flag", "1");
        intent.putExtra("type", course.getCourse_name());
        intent.putExtra("pacId",course.getPacId());
        // course_id is passed as the point id in the query string, with status=1 appended after
        // it.
        intent.putExtra("url", Constants.USING_LIBRARY + Constants.LOOK_LIANXI_TEST + "?&course_type_point_id=" + course.getCourse_id() + "&status=1");
        getActivity().startActivity(intent);
    }
    public void intoSecond(RecommandCourse course) {
        Intent intent = new Intent(getActivity(), AdvancedLianErActivity.class);
        intent.putExtra("pac_id", course.getPacId());
        intent.putExtra("course_id", course.getCourse_id());
        intent.putExtra("course_name", course.getCourse_name());
        intent.putExtra("course_type", course.getCourse_type());
        getActivity().startActivity(intent);
    }
    public void intoPiano(RecommandCourse course) {
        // Only the video URL is sent on, and VideoActivity is opened with it.
        String name=course.getCourse_name();
        Intent intent = new Intent(getActivity(), VideoActivity.class);
        intent.putExtra("url",course.getVideoURL());
        getActivity().startActivity(intent);

    }
    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start to the Umeng analytics agent under the given page name.
        MobclickAgent.onPageStart("乐理课程");
    }
    @Override
    public void onPause() {
        MobclickAgent.onPageStart("乐理课程");
        super.onPause();
    }
}

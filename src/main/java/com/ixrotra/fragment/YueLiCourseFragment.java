/*
 * Shows the user's music-theory course list, downloading all courses for classifyId 4 each time
 * the fragment starts and splitting them into a full list and a bought-only list. Which of the two
 * fills the shared datas list behind NewIntegrationAdapter depends on App.studyShow after a
 * download, and later on the "flag" extra of the "com.ixrotra.allcourse" broadcast. When there is
 * nothing to show, the course list is hidden and a recommendation request fills a second ListView
 * with at most three rows through the inner adapter. Each recommended row's button either posts an
 * order, which leads to PayActivity or a success toast, or opens a study screen for an owned
 * course.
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
 * 我的课程--乐理
 */

public class YueLiCourseFragment extends BaseFragment{

    /**
     * Created once in onCreate and handed to the adapter; the code never reassigns it, it only
     * clears and refills it and then calls notifyDataSetChanged.
     */
    private List<CorretCourseCenter> datas;//列表展示的数据源
    /**
     * Holds the parsed course groups that still have at least one sub-package after unbought
     * sub-packages (buyStatus "0") have been removed from them.
     */
    private List<CorretCourseCenter> havaPay;//只展示有的数据
    /**
     * Replaced on every successful response by a second, unfiltered parse of the same JSON array,
     * so its entries keep every sub-package.
     */
    private List<CorretCourseCenter> AllPay;//全部展示的数据
    private NewIntegrationAdapter adapter;
    private RequestQueue requestQueue;
    private ListView listView;
    private MyReceive receiver;
    private LinearLayout study_no_course_linear;//这个是没有课程的时候,推荐课程的父容器
    private ListView yuli_study_nocour_listview;//推荐课程的ListView
    private TextView study_nocourse_txt;
    @Override
    public void onAttach(Context context) {
        // onAttach runs before onCreate and onStart, so the queue exists before onStart calls
        // downData.
        requestQueue = VolleyUtils.getQueue(context.getApplicationContext());
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yue_li,container,false);
        initView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lists and the adapter are built here because onCreateView, which runs after
        // onCreate, binds this adapter in initView.
        datas = new ArrayList<>();
        havaPay = new ArrayList<>();
        AllPay = new ArrayList<>();
        adapter = new NewIntegrationAdapter(datas,getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        // Runs on every start, so returning to the fragment always refetches the course list.
        isDownDataForMy();
        super.onStart();
    }



    public void isDownDataForMy(){
        // Routes to the one-argument downData overload; the three-argument overload is the order
        // request.
        downData(Constants.USING_LIBRARY+Constants.DEPEND_ALL_COURSE);
    }

    @Override
    public void onResume() {
        // A new receiver is registered on each resume and removed in onPause, so broadcasts change
        // the list only while the fragment is resumed.
        IntentFilter filter = new IntentFilter("com.ixrotra.allcourse");
        receiver = new MyReceive();
        getActivity().registerReceiver(receiver,filter);
        super.onResume();
    }

    @Override
    public void onPause() {
        getActivity().unregisterReceiver(receiver);
        super.onPause();
    }




    private void initView(View view) {
        listView = (ListView) view.findViewById(R.id.new_couse_yueli_listview);
        listView.setAdapter(adapter);
        /*没有课程的时候要展示的布局*/
        study_no_course_linear = (LinearLayout) view.findViewById(R.id.study_no_course_linear);
        study_nocourse_txt = (TextView) view.findViewById(R.id.study_nocourse_txt);
        // The "look more" link opens the full recommendation screen with its title passed as an
        // extra.
        TextView look_more = (TextView) view.findViewById(R.id.nostudy_look_more);
        look_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RecommandCourseActivity.class);
                intent.putExtra("title","推荐课程");
                startActivity(intent);
            }
        });
        // This list gets its adapter only when getRecommandCourse succeeds.
        yuli_study_nocour_listview = (ListView) view.findViewById(R.id.yuli_study_nocour_listview);
    }

    //获取全部课程的请求
    private void downData(String url) {

        // Parses the course groups, fills AllPay and havaPay, then picks what to show, falling
        // back to recommendations when the chosen list would be empty.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An empty body is ignored, and so is JSON that fails to parse, leaving the lists
                // and views as they were.
                if(!response.equals("")){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");
                        String errorCode = jsonObject.getString("errorCode");
                        if (success) {
                            //只要有数据就开始解析数据
                            JSONArray result = jsonObject.getJSONArray("result");
                            TypeToken<List<CorretCourseCenter>> token = new TypeToken<List<CorretCourseCenter>>() {
                            };
                            Gson gson = new Gson();
                            List<CorretCourseCenter> list = gson.fromJson(result.toString(), token.getType());

                            // All three lists are cleared only after a successful response has been
                            // parsed. An empty or unparseable response leaves the previous contents
                            // on screen.
                            datas.clear();
                            AllPay.clear();
                            havaPay.clear();

                            // A separate parse keeps AllPay's objects apart from list's, so the
                            // removals below change only the objects that may go into havaPay.
                            AllPay = gson.fromJson(result.toString(),token.getType());

                            // Example: a group with 5 sub-packages, 2 of them with buyStatus "0",
                            // gets allShop "5" and havaShop "3" in AllPay, while its filtered copy
                            // in havaPay gets allShop "3" and havaShop "3".
                            for (int i = 0;i<list.size();i++){
                                CorretCourseCenter corretCourseCenter = list.get(i);//课程包
                                List<CorretCourseCenter.PackageQueryDtoListEntity> packageQueryDtoList = corretCourseCenter.getPackageQueryDtoList();//子课程包
                                // The total is taken before the removal loop shrinks
                                // packageQueryDtoList.
                                AllPay.get(i).setAllShop(packageQueryDtoList.size()+"");

                                // After a removal p is stepped back, so the element that moved
                                // into slot p is checked too. For statuses ["0","0","1"] both "0"
                                // entries go and one remains. A null status is kept.
                                for(int p=0;p<packageQueryDtoList.size();p++){
                                    String buyStatus = packageQueryDtoList.get(p).getBuyStatus();
                                    if(buyStatus!=null&&buyStatus.equals("0")){
                                        packageQueryDtoList.remove(p);
                                        p--;
                                    }
                                }
                                if (packageQueryDtoList.size()>0){//筛选有的
                                    MyLog.d("ttt","dtolist大小=="+packageQueryDtoList.size());
                                    corretCourseCenter.setAllShop(packageQueryDtoList.size()+"");
                                    corretCourseCenter.setHavaShop(packageQueryDtoList.size()+"");
                                    corretCourseCenter.setIsShow(true);
                                    havaPay.add(corretCourseCenter);
                                }
                                // Index i matches between list and AllPay because both come from
                                // the same array in the same order.
                                AllPay.get(i).setHavaShop(packageQueryDtoList.size()+"");
                                AllPay.get(i).setIsShow(true);

                            }
                            //已经筛选出havePay和AllPay
                            if (AllPay.size() != 0) {//1、首先判断课程是否为0,不为0就显示课程列表
                                listView.setVisibility(View.VISIBLE);//显示listview
                                study_no_course_linear.setVisibility(View.GONE);//隐藏没有数据时的容器
                                //课程数据有之后,看哪个开启显示哪个课程
                                if(App.studyShow){//显示全部课程
                                    datas.addAll(AllPay);
                                }else if(!App.studyShow&&havaPay.size()>0){//只显示有的课程
                                    datas.addAll(havaPay);
                                }else{//只显示有的课程但用户没有任何课程,显示推荐课程
                                    MyLog.d("tttt","elsesuou");
                                    listView.setVisibility(View.GONE);//隐藏listview
                                    study_no_course_linear.setVisibility(View.VISIBLE);//显示没有数据时的容器
                                    getRecommandCourse(Constants.USING_LIBRARY+Constants.RECOMMAND_LIST);//下载推荐课程
                                }
                                adapter.notifyDataSetChanged();
                            }else {//如果数据为0,则显示没有课程时的view
                                listView.setVisibility(View.GONE);//隐藏listview
                                study_no_course_linear.setVisibility(View.VISIBLE);//显示没有数据时的容器
                                getRecommandCourse(Constants.USING_LIBRARY+Constants.RECOMMAND_LIST);//下载推荐课程
                            }
                        } else {
                            // Error code "1003" marks a login from another device and resets the
                            // App flags before App.otherLogin; "1004" means not logged in. Other
                            // codes are ignored.
                            if ("1003".equals(errorCode)) {
                                /** 账号在别处登录*/
                                App.flag = false;
                                App.isTrue=true;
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
            public void onErrorResponse(VolleyError error) {
                // The fragment may be detached when the callback arrives, so the toast is shown
                // only while a context exists.
                if (getContext() != null) {
                    Toast.makeText(getContext(),"网络不给力",Toast.LENGTH_LONG).show();
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String > map =  new HashMap();
                // classifyId "4" is always sent; the session fields are added only when jsessionid
                // is non-null, non-empty and not the text "null".
                if(App.jsessionid != null &&!App.jsessionid.equals("")&&!App.jsessionid.equals("null")){
                    map.put("classifyId","4");
                    map.put("jsessionid" , App.jsessionid);
                    map.put("soleId" , App.soleId);
                }else{
                    map.put("classifyId","4");
                }
                return map;
            }
        };
        // Sets a 30-second timeout, one retry and a backoff multiplier of 1.0, so the retry also
        // waits 30 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(30000,1,1.0f));
        requestQueue.add(request);
    }
    /**
     * Switches the visible list between all courses and owned courses from the broadcast's "flag"
     * extra, using the lists built by the last download without fetching again.
     */
    class MyReceive extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only "all" and "have" are handled; any other value changes nothing.
            String flag = intent.getStringExtra("flag");
            if(flag.equals("all")){//显示所有的课程
                App.studyWhich=true;
                datas.clear();
                datas.addAll(AllPay);
                adapter.notifyDataSetChanged();
                listView.setVisibility(View.VISIBLE);//显示listview
                study_no_course_linear.setVisibility(View.GONE);//隐藏没有数据时的容器
            }else if(flag.equals("have")){//只显示有的
                // With no session, havaPay is emptied, so the "have" view always falls through to
                // recommendations until the next download refills it.
                if(App.jsessionid == null||App.jsessionid.equals("")){//用户是没登录的情况
                    havaPay.clear();
                }
                if(havaPay.size()>0){//没登录的情况,也是0.所以,显示有的课程会有空布局出现
                    App.studyWhich=false;
                    datas.clear();
                    datas.addAll(havaPay);
                    adapter.notifyDataSetChanged();
                }else {//没有已购课程,显示推荐课程
                    listView.setVisibility(View.GONE);//隐藏listview
                    study_no_course_linear.setVisibility(View.VISIBLE);//显示没有数据时的容器
                    getRecommandCourse(Constants.USING_LIBRARY+Constants.RECOMMAND_LIST);//下载推荐课程
                }
            }
        }
    }

    //当没有课程的时候,就会显示这里,这里显示的是推荐课程,不用分全部和有没有
    public void getRecommandCourse(String url){
        // Loads the recommendation list shown in place of the course list and binds it through a
        // new MyListViewAdapter each time.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (!response.equals("")){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");
                        String errorCode = jsonObject.getString("errorCode");
                        if (success){
                            JSONArray result = jsonObject.getJSONArray("result");
                            TypeToken<List<RecommandCourse>> token = new TypeToken<List<RecommandCourse>>(){};
                            Gson gson = new Gson();
                            List<RecommandCourse> list = gson.fromJson(result.toString(),token.getType());
                            // Each success replaces the adapter, so rows from an earlier call are
                            // not kept.
                            yuli_study_nocour_listview.setAdapter(new MyListViewAdapter(list));
                            study_nocourse_txt.setText("您还没有购买乐理课程哦~");
                        }else {
                            //账号在别处登录
                            if("1003".equals(errorCode)){
                                App.otherLogin(getActivity());
                            }//用户没登录
                            else if("1004".equals(errorCode)){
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
            public void onErrorResponse(VolleyError error) {
                if(getActivity()!=null){
                    Toast.makeText(getActivity(),"网络不给力",Toast.LENGTH_LONG).show();
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String > map =  new HashMap();
                // Unlike the course request, this one adds each session field whenever it is
                // non-null, even when empty.
                if(App.soleId!=null){
                    map.put("soleId",App.soleId);
                }
                if(App.jsessionid!=null){
                    map.put("jsessionid" , App.jsessionid);
                }
                return map;
            }
        };
        // Sets a 10-second timeout with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }
    //适配器
    class MyListViewAdapter extends BaseAdapter{

        private List<RecommandCourse> list;

        public MyListViewAdapter(List<RecommandCourse> list){
            this.list = list;
        }
        @Override
        public int getCount() {
            //最多显示3个推荐课程
            return list == null ? 0 : Math.min(list.size(), 3);
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when
            // a row is first inflated.
            if (view==null){
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_item_couser_small_item, parent,false);
            }
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null){
                holder = new ViewHolder();
                holder.small_frameg_isgo = (FrameLayout) view.findViewById(R.id.small_frameg_isgo);
                holder.small_jibie_img = (ImageView) view.findViewById(R.id.small_jibie_img);
                holder.small_couser_name = (TextView) view.findViewById(R.id.small_couser_name);
                holder.small_jibie_txt = (TextView) view.findViewById(R.id.small_jibie_txt);
                holder.small_couser_price = (TextView) view.findViewById(R.id.small_couser_price);
                holder.small_original_price = (TextView) view.findViewById(R.id.small_original_price);
                holder.small_couser_topa_or_study = (TextView) view.findViewById(R.id.small_couser_topa_or_study);
                view.setTag(holder);
            }
            final RecommandCourse entity = list.get(position);
            // The name goes into both text views; the degree check below decides which one is
            // visible.
            holder.small_couser_name.setText(entity.getName());
            holder.small_jibie_txt.setText(entity.getName());

            /** 判断课程等级是不是为空  不为空 显示相应等级图片 为空  则显示文字*/
            final String course_degree = entity.getCourse_degree();
            // Degrees "0" to "3" map to four level images; any other non-empty value leaves the
            // image visible without setting a background.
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
            } else {//没有等级,显示文字
                holder.small_jibie_txt.setVisibility(View.VISIBLE);
                holder.small_couser_name.setVisibility(View.GONE);
                holder.small_jibie_img.setVisibility(View.GONE);
            }

            //显示价格
            final String price = entity.getPrice();
            holder.small_couser_price.setText("¥"+price);

            //原价
            String originalPrice = entity.getOriginalPrice();
            // The original-price frame is shown only when an original price is present.
            if(originalPrice != null && !"".equals(originalPrice)){
                holder.small_original_price.setText("¥"+originalPrice);
                holder.small_frameg_isgo.setVisibility(View.VISIBLE);
            }else{
                holder.small_frameg_isgo.setVisibility(View.GONE);
            }

            //课程所有权
            final String buyStatus = entity.getBuyStatus();

            // The anonymous listener needs a final reference to this row's holder.
            final ViewHolder finalHolder = holder;
            holder.small_couser_topa_or_study.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reading the status at click time picks up the "1" written by an earlier
                    // click on the same entity.
                    final String buyStatus1 = entity.getBuyStatus();
                    /** 如果课程没买过 或者 再次购买 在这里都是生成订单*/
                    if ("0".equals(buyStatus1)||"2".equals(buyStatus1)) {

                        // Example: price "0.00" parses to 0, so the row is switched to the owned
                        // look right away, before the order response arrives.
                        if(new BigDecimal(price).doubleValue()<=0){//免费课程直接显示为已购买
                            finalHolder.small_couser_topa_or_study.setText("去学习");
                            finalHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_tostudy);
                            finalHolder.small_frameg_isgo.setVisibility(View.GONE);
                            finalHolder.small_couser_price.setText("已购买");
                            finalHolder.small_couser_price.setTextColor(Color.parseColor("#f5a623"));
                        }
                        // The session id is appended to the URL path as ";jsessionid=" rather than
                        // sent as a form parameter.
                        downData(Constants.USING_LIBRARY + Constants.GENERATE_ORDER + ";jsessionid=" + App.jsessionid, entity.getPacId(),entity.getName());
                        // Set before the order request finishes, so the next click opens the study
                        // path whatever the server answers.
                        entity.setBuyStatus("1");//已经发生了购买行为.所以直接就改成已购买这种状态了
                    } else if ("1".equals(buyStatus1)) {//已购买:去学习

                        /** 如果小类是课程包  就走包分类ClaName的方式*/
                        final String claName = entity.getClaName();
                        String pacId = entity.getPacId();
                        String name = entity.getName();
                        String videoUrl = entity.getVideoUrl();
                        String subClassifyName = entity.getSubClassifyName();

                        //小类是个课程包  进入课程包  包分类
                        String packageType = entity.getPackageType();
                        String course_type = entity.getCourse_type();
                        /*如果是课程包*/
                        if (packageType != null && packageType.equals("1")) {
                            Intent intent = null;
                            if ("视唱".equals(claName) && !subClassifyName.equals("法国视唱")) {
                                intent = new Intent(getActivity(), FreeAuditionActivity.class);

                                intent.putExtra("pacId", pacId);
                                intent.putExtra("flag", "2");
                                intent.putExtra("studyTestType", "1");
                                intent.putExtra("url", Constants.USING_LIBRARY + Constants.NEW_SAMLL_CHAI_FEN);
                                intent.putExtra("type",name);

                            } else if ("视频讲义".equals(claName)) {

                                intent = new Intent(getActivity(), VideoActivity.class);
                                intent.putExtra("url", videoUrl);

                            } else if ("练耳".equals(claName)) {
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
                            // When no class name matches, no activity is started.
                            if (intent != null) {
                                getActivity().startActivity(intent);
                            }
                        }
                        /*如果不是课程包传统跳转*/
                        else {

                            // With a null course_type nothing happens; "1" and "3" open the
                            // advanced screen, "2" the audio screen, and any other value the video
                            // screen.
                            if (course_type != null)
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

            /** 根据购买状态设置按钮的显示*/
            if ("0".equals(buyStatus)) {
                holder.small_couser_topa_or_study.setText("立即购买");
                holder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_topay);
                holder.small_couser_price.setTextColor(Color.parseColor("#ff4c4c"));

            } else if ("1".equals(buyStatus)) {
                holder.small_couser_topa_or_study.setText("去学习");
                holder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_tostudy);
                holder.small_frameg_isgo.setVisibility(View.GONE);
                holder.small_couser_price.setText("已购买");
                holder.small_couser_price.setTextColor(Color.parseColor("#f5a623"));

            } else if ("2".equals(buyStatus)) {
                holder.small_couser_topa_or_study.setText("再次购买");
            }

            return view;
        }
        /**
         * Caches the row's child views so each bind skips the lookups.
         */
        class ViewHolder {
            FrameLayout small_frameg_isgo;
            ImageView small_jibie_img;
            TextView small_couser_name, small_jibie_txt;
            TextView small_couser_price, small_original_price, small_couser_topa_or_study;
        }
    }

    //生成订单,收费课程跳转支付
    private void downData(final String url, final String pac_id, final String title){
        StringRequest request = new StringRequest(Request.Method.POST, url,new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                //解析json数据
                String orderId=null;
                String orderSum=null;
                String days=null;
                boolean success=false;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String errorCode = jsonObject.getString("errorCode");
                    success = jsonObject.getBoolean("success");
                    JSONObject result=jsonObject.getJSONObject("result");
                    orderId=result.getString("orderId");
                    orderSum=result.getString("orderSum");
                    days=result.getString("days");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (success){
                    // The total is compared as text, so only "0", "0.0" and "0.00" count as free;
                    // a value like "0.000" would go to PayActivity.
                    if ("0".equals(orderSum) || "0.00".equals(orderSum) || "0.0".equals(orderSum)) {
                        Toast.makeText(getActivity().getApplicationContext(), "课程购买成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent payIntent = new Intent(getActivity(), PayActivity.class);
                        payIntent.putExtra("type", "smallClass");
                        payIntent.putExtra("orderId", orderId);
                        payIntent.putExtra("price", orderSum);
                        payIntent.putExtra("name", title);
                        payIntent.putExtra("date", days);
                        payIntent.putExtras(new Bundle());
                        getActivity().startActivity(payIntent);
                    }
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap();
                // soleId and pacId are sent on every order request, with no check on the session.
                MyLog.d("ttt","用户的useid"+App.soleId+"课程包的id"+pac_id);
                map.put("soleId",App.soleId);
                map.put("pacId",pac_id);
                return map;
            }
        };
        // Gets the queue again from the activity's application context instead of using the
        // requestQueue field.
        RequestQueue queue = VolleyUtils.getQueue(getActivity().getApplicationContext());
        queue.add(request);
    }

    @Override
    public String getFragmentTitle() {
        return "乐理";
    }

    /**
     * Opens the audio practice screen for a non-package course of type "2", passing its
     * practice-test URL.
     */
    private void intoAudio(RecommandCourse entity){
        Intent intent = new Intent(getActivity(), FreeAuditionActivity.class);
        intent.putExtra("course_id", entity.getCourse_id());
        intent.putExtra("flag", "1");
        intent.putExtra("type", entity.getCourse_name());
        intent.putExtra("pacId", entity.getPacId());
        // Example: course id "12" gives the path LOOK_LIANXI_TEST followed by
        // "?&course_type_point_id=12&status=1".
        intent.putExtra("url", Constants.USING_LIBRARY + Constants.LOOK_LIANXI_TEST + "?" +
                "&course_type_point_id=" + entity.getCourse_id() + "&status=1");
        getActivity().startActivity(intent);
    }

    /**处理点击二级跳转*/
     public void intoSecond(RecommandCourse entity){
         Intent intent=new Intent(getActivity(),AdvancedLianErActivity.class);
         intent.putExtra("pac_id",entity.getPacId());
         intent.putExtra("course_id",entity.getCourse_id());
         intent.putExtra("course_name",entity.getCourse_name());
         intent.putExtra("course_type",entity.getCourse_type());

         getActivity().startActivity(intent);
     }

    /**处理点击一级跳转*/
    public void intoPiano(RecommandCourse entity){
        MyLog.e("kkk","PayActivity--intoPiano--commonCourse="+entity.toString());
        String item_name = entity.getCourse_name();
        Intent intent=new Intent(getActivity(),VideoActivity.class);
        intent.putExtra("url",entity.getVideoURL());
        getActivity().startActivity(intent);
    }
}

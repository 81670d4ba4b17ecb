/*
 * Fetches the recommended course packages from the server, lists them, and lets the user buy each
 * one or open it. onStart posts a request. A successful response is parsed with Gson into the
 * shared datas list, and a delayed message then reaches handler. The handler hides the progress
 * bar, swaps the two relative layouts and binds a MyListViewAdapter over that same list. Tapping a
 * row opens a detail screen. A row's button either creates an order through downData, opening
 * payment unless the sum is zero, or sends a bought package to a study screen chosen by its
 * category and course type. Both requests read session values held in App.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CorretCourseCenter;
import com.ixrotra.bean.CorretCourseCenter.PackageQueryDtoListEntity;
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
 * Acts as its own click listener so the header views can share onClick. Only the back view is
 * handled there; the two layouts fall through to the default branch.
 */
public class RecommandCourseActivity extends BaseActivity implements
        View.OnClickListener {

    private ListView recommand_course;
    /**
     * The adapter holds this same list object, so clearing and refilling it in place changes what
     * the adapter shows.
     */
    private List<CorretCourseCenter.PackageQueryDtoListEntity> datas;
    private String title;
    /**
     * Null until the first successful load reaches the handler, which replaces it with a new
     * adapter on every such load.
     */
    private MyListViewAdapter adapter;
    private ProgressBar progressBar;
    /**
     * relativeLayout is shown when a load fails and relativeLayout2 when it succeeds; only the
     * handler toggles them.
     */
    private RelativeLayout relativeLayout, relativeLayout2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommand_course);
        // Created before onStart posts the first request, so the response callback always has a
        // list to clear and fill.
        datas=new ArrayList<CorretCourseCenter.PackageQueryDtoListEntity>();

        // Must be read before initView, which writes it into the title view.
        title=getIntent().getStringExtra("title");

        initView();
        iniData();

        // The spinner stays visible until the handler receives message 88 or 66.
        progressBar.setVisibility(View.VISIBLE);

    }

    private void initView() {
        progressBar= (ProgressBar) findViewById(R.id.progressBar_recommand_course);
        relativeLayout= (RelativeLayout) findViewById(R.id.relativeLayout_recommand_course);
        relativeLayout.setOnClickListener(this);
        relativeLayout2= (RelativeLayout) findViewById(R.id.relativeLayout2_recommand_course);
        relativeLayout2.setOnClickListener(this);

        TextView textView=(TextView)findViewById(R.id.title_VoucherActivity);
        textView.setText(title);

        // This local shadows the relativeLayout field, which keeps the layout found above; only
        // the back view gets this listener.
        RelativeLayout relativeLayout=(RelativeLayout)findViewById(R.id.back_SettingActivity);
        relativeLayout.setOnClickListener(this);
        recommand_course = (ListView) findViewById(R.id.recommand_course);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_SettingActivity:
                finish();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        // onStart runs on each return to the screen, so the list is fetched again every time.
        String url= Constants.USING_LIBRARY+Constants.RECOMMAND_LIST;
        getRecommandCourse(url);
        super.onStart();
    }

    /**
     * Posts to url and fills datas from the JSON "result" array when "success" is true. A success
     * ends in a delayed message 88; a network error or a JSON failure ends in message 66.
     */
    public void getRecommandCourse(String url){
        StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An empty body is ignored entirely, so no message is sent and the spinner stays
                // up.
                if(!response.equals("")){
                    try {
                    // Old rows are cleared and the adapter is told before parsing, so a parse
                    // failure below leaves an empty list rather than stale rows.
                    if(datas!=null){
                        datas.clear();
                        if(adapter!=null){
                            adapter.notifyDataSetChanged();
                        }
                    }
                    JSONObject jsonObject=new JSONObject(response);
                    // getBoolean, getString and getJSONArray throw JSONException when their key is
                    // missing, which leads to message 66.
                    boolean success=jsonObject.getBoolean("success");
                    jsonObject.getString("message");
                    String errorCode = jsonObject.getString("errorCode");

                    // "result" is read before success is checked, so a response without it fails
                    // whatever its error code.
                    JSONArray jsonArray=jsonObject.getJSONArray("result");

                    if(success == true){
                        // The TypeToken keeps the element type of the generic list for Gson;
                        // without it the entries would come back as maps instead of entities.
                        Type type=new TypeToken<List<CorretCourseCenter.PackageQueryDtoListEntity>>(){}.getType();
                        Gson gson=new Gson();
                        List<CorretCourseCenter.PackageQueryDtoListEntity> list = gson.fromJson(jsonArray.toString(), type);
                        datas.addAll(list);
                        if(adapter!=null){
                            adapter.notifyDataSetChanged();
                        }
                        Message message1=Message.obtain();
                        message1.what=88;
                        handler.sendMessageDelayed(message1, 500);
                    }else if("1003".equals(errorCode)){
                        App.otherUserLogin(getApplicationContext());
                    }else if("1004".equals(errorCode)){
                        App.notLogin(getApplicationContext());
                    }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(66);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast toast=Toast.makeText(RecommandCourseActivity.this, "网络不给力", Toast.LENGTH_LONG);
                    if(toast!=null){
                Toast.makeText(RecommandCourseActivity.this, "网络不给力", Toast.LENGTH_LONG).show();
                // After the toast, message 66 follows 500 ms later to show the failure layout.
                Message message=Message.obtain();
                message.what=66;
                handler.sendMessageDelayed(message, 500);}
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map=new HashMap<>();
                if (App.jsessionid!=null&&!App.jsessionid.equals("")){
                    map.put("soleId",App.soleId);
                    map.put("jsessionid",App.jsessionid);
                }
                return  map;
            }
        };
        // 10000 ms timeout, one retry, backoff multiplier 1.0. Volley grows the timeout by timeout
        // times multiplier, so the retry waits 10000 + 10000 = 20000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        // The queue comes from VolleyUtils; Volley delivers both callbacks on the main thread, so
        // they may touch views.
        VolleyUtils.getQueue(getApplicationContext()).add(stringRequest);
    }

    /**
     * Asks the server to create an order for pac_id. A returned orderSum other than zero opens
     * PayActivity with the order id, price, title, days and the entity; a zero sum only shows a
     * toast.
     */
    private void downData(String url, final String pac_id, final String title, final PackageQueryDtoListEntity entity) {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String orderId=null;
                String orderSum=null;
                String dayOfRecord=null;
                // These defaults stay if parsing stops partway: once success has been read as
                // true, a later JSONException still lets the code below run with the remaining
                // order fields null.
                boolean success = false;
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    jsonObject.getString("errorCode");
                    success = jsonObject.getBoolean("success");
                    JSONObject jsonObject1=jsonObject.getJSONObject("result");
                    orderId = jsonObject1.getString("orderId");
                    orderSum = jsonObject1.getString("orderSum");
                    dayOfRecord= jsonObject1.getString("days");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(success==true){
                    // Only the literal strings "0", "0.00" and "0.0" count as free; a sum such as
                    // "0.000" goes to payment.
                    if ("0".equals(orderSum)||"0.00".equals(orderSum)||"0.0".equals(orderSum)){
                        Toast.makeText(getApplicationContext(),"课程购买成功", Toast.LENGTH_SHORT).show();

                    }else{
                        Intent intent=new Intent(RecommandCourseActivity.this, PayActivity.class);
                        intent.putExtra("type","smallClass");
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("flag","study");
                        intent.putExtra("price",orderSum);
                        intent.putExtra("name",title);
                        intent.putExtra("date",dayOfRecord);

                        Bundle bundle = new Bundle();
                        // putSerializable requires the entity class to stay Serializable;
                        // PayActivity gets it under the key "Course".
                        bundle.putSerializable("Course", entity);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        }, new Response.ErrorListener() {

            // A failed order request gives no toast and no change to the screen.
            @Override
            public void onErrorResponse(VolleyError error) {

            }

        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                // Only soleId and pacId travel as form fields; the caller puts the session id into
                // the URL.
                map.put("soleId",App.soleId);//应用唯一ID
                map.put("pacId",pac_id);

                return map;
            }

        };
        VolleyUtils.getQueue(getApplicationContext()).add(stringRequest);
    }

    /**
     * Declared as an inner class so it can inflate views with the activity and call downData and
     * the into methods. It keeps the caller's list by reference, not a copy.
     */
    class MyListViewAdapter extends BaseAdapter {
        private List<PackageQueryDtoListEntity> list;

        public MyListViewAdapter(List<PackageQueryDtoListEntity> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; onItemClick looks the row up in datas by that same
            // position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(RecommandCourseActivity.this).inflate(R.layout.fragment_item_couser_small_item, parent, false);
            }

            // A recycled row reuses the holder stored in its tag; a new row builds one and stores
            // it, so each lookup runs once per view.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                holder.small_frameg_isgo = (FrameLayout) convertView.findViewById(R.id.small_frameg_isgo);//原价布局
                holder.small_jibie_img = (ImageView) convertView.findViewById(R.id.small_jibie_img);//等级图片
                holder.small_couser_name = (TextView) convertView.findViewById(R.id.small_couser_name);//课程名称
                holder.small_jibie_txt = (TextView) convertView.findViewById(R.id.small_jibie_txt);
                holder.small_couser_price = (TextView) convertView.findViewById(R.id.small_couser_price);//价格
                holder.small_original_price = (TextView) convertView.findViewById(R.id.small_original_price);//原价
                holder.small_couser_topa_or_study = (TextView) convertView.findViewById(R.id.small_couser_topa_or_study);//购买按钮
                convertView.setTag(holder);
            }
            final PackageQueryDtoListEntity entity = list.get(position);
            holder.small_couser_name.setText(entity.getName());
            holder.small_jibie_txt.setText(entity.getName());
            // course_degree takes priority over degree. An empty course_degree is not replaced, so
            // it falls into the text-only layout below.
            String degree = entity.getCourse_degree();
            if (degree == null) {
                degree = entity.getDegree();
            }

            // With no degree, or a degree outside "1" to "4", the row shows small_jibie_txt alone;
            // "1" to "4" show the name with a level image.
            if (degree == null || "".equals(degree)) {
                holder.small_jibie_txt.setVisibility(View.VISIBLE);
                holder.small_couser_name.setVisibility(View.GONE);
                holder.small_jibie_img.setVisibility(View.GONE);
            } else {
                //判断课程难度(等级)
                holder.small_couser_name.setVisibility(View.VISIBLE);
                holder.small_jibie_txt.setVisibility(View.GONE);
                holder.small_jibie_img.setVisibility(View.VISIBLE);
                if (degree.equals("1")) {
                    holder.small_jibie_img.setBackgroundResource(R.mipmap.rumen);
                } else if (degree.equals("2")) {
                    holder.small_jibie_img.setBackgroundResource(R.mipmap.chuji);
                } else if (degree.equals("3")) {
                    holder.small_jibie_img.setBackgroundResource(R.mipmap.zhongji);
                } else if (degree.equals("4")) {
                    holder.small_jibie_img.setBackgroundResource(R.mipmap.gaoji);
                }else{
                    holder.small_jibie_txt.setVisibility(View.VISIBLE);
                    holder.small_couser_name.setVisibility(View.GONE);
                    holder.small_jibie_img.setVisibility(View.GONE);
                }
            }

            // Captured for the click listener, which parses it with BigDecimal, so it must hold a
            // decimal number when the user taps buy.
            final String price=entity.getPrice();
            holder.small_couser_price.setText("¥" + price);
            String originalPrice=entity.getOriginalPrice();
            // The original-price frame appears only for a non-null, non-empty originalPrice.
            if (originalPrice == null|| "".equals(originalPrice)){
                holder.small_frameg_isgo.setVisibility(View.GONE);
            }else{
                holder.small_original_price.setText("¥"+originalPrice);
                holder.small_frameg_isgo.setVisibility(View.VISIBLE);
            }
            // The status read here styles the button below. The listener rereads getBuyStatus on
            // each tap, because a tap can change it.
            final String buyStatus = entity.getBuyStatus();

            // Lets the anonymous listener restyle this row when a free course is bought.
            final ViewHolder finalHolder = holder;
            holder.small_couser_topa_or_study.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a non-empty session id, the tap opens LoginActivity instead.
                    if (App.jsessionid != null && !App.jsessionid.equals("")) {

                    Intent intent = null;
                    String buystate = entity.getBuyStatus();
                    // Statuses "0" and "2" both lead to a purchase. A price of zero or less, such
                    // as "0.00", restyles the row as bought at once, before the order request
                    // returns.
                    if ("0".equals(buystate)||"2".equals(buystate)) {
                        if (new BigDecimal(price).doubleValue()<=0.0){
                            finalHolder.small_couser_topa_or_study.setText("去学习");
                            finalHolder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_tostudy);
                            finalHolder.small_frameg_isgo.setVisibility(View.GONE);
                            finalHolder.small_couser_price.setText("已购买");
                            finalHolder.small_couser_price.setTextColor(Color.parseColor("#f5a623"));

                        }
                        // The session id is appended as a ";jsessionid=" path parameter rather
                        // than sent as a form field.
                        String requestUrl = Constants.USING_LIBRARY + Constants.GENERATE_ORDER + ";jsessionid=" + App.jsessionid;

                        downData(requestUrl, entity.getPacId(), entity.getName(),entity);
                        // The status becomes "1" as soon as the request is queued, not when it
                        // succeeds, so the next tap on this row takes the study branch.
                        entity.setBuyStatus("1");

                    } else if ("1".equals(buystate)) {
                        String type = entity.getClaName();
                        String pac_id = entity.getPacId();
                        String course_name = entity.getName();
                        String video_url = entity.getVideoUrl();
                        String sub_classify_name = entity.getSubClassifyName();
                        String packageType=entity.getPackageType();

                        String course_type=entity.getCourse_type();

                        // packageType "1" routes by the category name in claName. Otherwise
                        // course_type decides, and a null course_type does nothing.
                        if(packageType!=null&&packageType.equals("1")){

                            // The 法国视唱 subcategory is left to its own branch further down.
                            // sub_classify_name must be non-null whenever the category is 视唱.
                            if ("视唱".equals(type)&&!sub_classify_name.equals("法国视唱")){
                                intent = new Intent(RecommandCourseActivity.this, FreeAuditionActivity.class);
                                intent.putExtra("pacId", pac_id);
                                intent.putExtra("flag","2");
                                intent.putExtra("studyTestType","1");
                                intent.putExtra("url",Constants.USING_LIBRARY + Constants.NEW_SAMLL_CHAI_FEN);
                                intent.putExtra("type",course_name);
                            }else if ("视频讲义".equals(type)){
                                intent=new Intent(RecommandCourseActivity.this,VideoActivity.class);
                                intent.putExtra("url",video_url);
                            }else if ("练耳".equals(type)){
                                intent = new Intent(RecommandCourseActivity.this, NewCourseActivity.class);
                                intent.putExtra("claName",type);
                                intent.putExtra("classifyName",sub_classify_name);
                                intent.putExtra("pacId",pac_id);
                                intent.putExtra("pacName",course_name);
                                intent.putExtra("video_url",video_url);
                                intent.putExtra("type","lianer");
                            }else if ("乐理".equals(type)){
                                intent = new Intent(RecommandCourseActivity.this, NewCourseActivity.class);
                                intent.putExtra("claName",type);
                                intent.putExtra("classifyName",sub_classify_name);
                                intent.putExtra("pacId",pac_id);
                                intent.putExtra("pacName",course_name);
                                intent.putExtra("video_url",video_url);
                            }else if ("视唱".equals(type)&&sub_classify_name.equals("法国视唱")){
                                intent=new Intent(RecommandCourseActivity.this,FranceShowActivity.class);
                                intent.putExtra("pacId",pac_id);
                                intent.putExtra("userId", App.user_id);
                            }
                            // unknown categories have no target screen
                            if (intent != null) {
                                startActivity(intent);
                            }
                        }else{

                            if(course_type!=null){


                                // Types "3" and "1" go to intoSecond, "2" to intoAudio, and any
                                // other non-null type to intoPiano.
                                if(course_type.equals("3")||course_type.equals("1")){
                                    intoSecond(entity);
                                }else if(course_type.equals("2")){
                                    intoAudio(entity);
                                }else {
                                    intoPiano(entity);
                                }
                            }
                        }
                    }
                    }else{
                        startActivity(new Intent(RecommandCourseActivity.this, LoginActivity.class));
                    }
                }
            });
            // A status other than "0", "1" or "2" changes nothing here, so a recycled row keeps
            // its previous button look.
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
            } else if ("2".equals(buyStatus)){
                holder.small_couser_topa_or_study.setText("再次购买");
                holder.small_couser_topa_or_study.setBackgroundResource(R.mipmap.couser_center_topay);
                holder.small_couser_price.setTextColor(Color.parseColor("#ff4c4c"));
            }
            return convertView;
        }


        /**
         * Caches the row's child views so getView skips findViewById on recycled rows.
         */
        class ViewHolder {
            public TextView small_couser_name;
            public TextView small_jibie_txt;
            public TextView small_couser_price;
            public TextView small_couser_topa_or_study;
            public TextView small_original_price;
            public ImageView small_jibie_img;
            public FrameLayout small_frameg_isgo;
        }
    }



    /**
     * Opens FreeAuditionActivity with flag "1" and a test URL built from the course id. For
     * example, course id 12 gives "?&course_type_point_id=12&status=1" after the base path.
     */
    private void intoAudio(PackageQueryDtoListEntity obj){
        Intent intent=new Intent(RecommandCourseActivity.this, FreeAuditionActivity.class);
        intent.putExtra("course_id", obj.getCourse_id());
        intent.putExtra("flag","1");
        intent.putExtra("type",obj.getCourse_name());
        intent.putExtra("pacId",obj.getPacId());
        intent.putExtra("url",Constants.USING_LIBRARY+Constants.LOOK_LIANXI_TEST+"?&course_type_point_id=" + obj.getCourse_id() + "&status=1");
        startActivity(intent);
    }

    /**
     * 练耳
     */
    public void intoSecond(PackageQueryDtoListEntity mPackage){
        // Passes the package and course identifiers that the target screen reads under these keys.
        Intent intent = new Intent(RecommandCourseActivity.this, AdvancedLianErActivity.class);
        intent.putExtra("pac_id",mPackage.getPacId());
        intent.putExtra("course_id", mPackage.getCourse_id());
        intent.putExtra("course_name", mPackage.getCourse_name());
        intent.putExtra("course_type", mPackage.getCourse_type());
        startActivity(intent);
    }

    /**
     * 钢琴
     */
    public void intoPiano(PackageQueryDtoListEntity mPackage){
        mPackage.getCourse_name();
        Intent intent=new Intent(RecommandCourseActivity.this,VideoActivity.class);
        // Reads getVideoURL, a different getter from the getVideoUrl used in the category branch.
        intent.putExtra("url",mPackage.getVideoURL());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name and session timing start here and end in onPause, so the two names must
        // match.
        MobclickAgent.onPageStart("推荐课程");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("推荐课程");
        MobclickAgent.onPause(this);
    }

    private void iniData() {


    }
    /**
     * Created during construction on the main thread, so messages run on the UI thread. 88 means
     * the list loaded; 66 means the load failed.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg!=null){
                if(msg.what==88){
                    progressBar.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.GONE);
                    relativeLayout2.setVisibility(View.VISIBLE);
                    // A new adapter and a new item listener are set on each successful load, since
                    // onStart reloads on every return.
                    adapter=new MyListViewAdapter(datas);
                    recommand_course.setAdapter(adapter);
                    recommand_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Opens the detail screen with the tapped entity as a Serializable
                            // extra under "Course".
                            PackageQueryDtoListEntity packageQueryDtoListEntity=datas.get(position);
                            Intent intent=new Intent(RecommandCourseActivity.this,DetailPayCourseActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("Course",packageQueryDtoListEntity);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    adapter.notifyDataSetChanged();
                }else if(msg.what==66){
                    progressBar.setVisibility(View.GONE);
                    // On failure the progress bar is hidden and relativeLayout replaces the list
                    // area.
                    relativeLayout.setVisibility(View.VISIBLE);
                    relativeLayout2.setVisibility(View.GONE);
                }
            }
        }
    };
}

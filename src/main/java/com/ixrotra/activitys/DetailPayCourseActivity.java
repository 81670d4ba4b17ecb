/*
 * Shows a course detail page built from a serialized course object passed in the launching Intent,
 * then either starts a purchase or opens a study screen. onCreate calls initData, which uses the
 * "flag" extra to choose one of three ways to unpack the "Course" extra into string fields. It
 * then calls initView, which renders those fields, so initData must run first. Tapping the
 * buy-status label either sends a bought course to a study screen chosen by packageType, cla_name
 * and course_type, or posts an order request through Volley. A zero-sum order is marked bought in
 * place and followed by a points query; any other order is handed to PayActivity.
 */
package com.ixrotra.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CorretCourseCenter;
import com.ixrotra.bean.NewCourseCenter;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.activity.AdvancedLianErActivity;
import com.ixrotra.activity.FreeAuditionActivity;
import com.ixrotra.activity.VideoActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//课程详情界面
public class DetailPayCourseActivity extends BaseActivity implements View.OnClickListener {

    private TextView course_title;
    private Button shopping_course;
    /**
     * Fields from here to course hold values copied out of the course extra in initData and read
     * later by initView, onClick and the intent builders.
     */
    private String title;
    private ImageView course_background;
    /**
     * url is the picture address Glide loads into the background; course_type picks the study
     * screen when packageType is not "1".
     */
    private String url, course_type, cla_name, subClassifyName;
    private TextView course_order_form;
    private TextView course_order_form_price;
    private TextView course_detail;
    private TextView course_target;
    private TextView course_towhich_day;
    private TextView course_big_class;
    private TextView course_buyStatus;
    /**
     * Shown with a ¥ prefix; the branches for flag "0" and the default flag prefer a non-empty VIP
     * price over the plain price.
     */
    private String price;
    private String summany;
    private String teachtarget;
    private String video_url;
    private String days;
    /**
     * Only "1" counts as bought in onClick; any other value, "2" included, starts an order. A free
     * order sets it to "1".
     */
    private String buyStatus;
    /**
     * Shared Volley queue, used by both downData and getIntegralCount.
     */
    private RequestQueue requestQueue;
    /**
     * Copied once from App.user_id in initData; onClick passes this copy to the 法国视唱 screen.
     */
    private String user_id;
    private String pac_id, packageType;
    /**
     * Intent extra "flag": "0", "1", or anything else including null picks the unpacking branch.
     * It also picks which object downData forwards to PayActivity.
     */
    private String course_id, course_name, flag;
    /**
     * Assigned only in the flag "0" branch.
     */
    private CorretCourseCenter.PackageQueryDtoListEntity recomandCourse;
    private String isIncludeDictation, subClassifyType, course_degree;
    /**
     * Assigned only in the default branch. The flag "1" branch uses a local NewCourseCenter with
     * the same name instead.
     */
    private CorretCourseCenter.PackageQueryDtoListEntity course;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because its findViewById calls look up
        // views in this layout.
        setContentView(R.layout.activity_detail_pay_course);

        // 获取数据
        initData();
        // 初始化界面
        initView();
    }

    /**
     * The flag "1" branch fills only display fields and the plain price. packageType, course_type,
     * course_id and course_name stay null, so a bought course from that branch always reaches
     * intoPiano in onClick.
     */
    private void initData() {
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        user_id = App.user_id;

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // A missing flag gives null, which fails both checks and falls through to the default
        // branch.
        flag = intent.getStringExtra("flag");
        // 接受数据
        if (flag != null && flag.equals("0")) {
            // The cast assumes the "Course" extra holds this entity type; a different serialized
            // type throws ClassCastException.
            recomandCourse = (CorretCourseCenter.PackageQueryDtoListEntity) bundle.getSerializable("Course");
            cla_name = recomandCourse.getClaName();
            subClassifyName = recomandCourse.getSubClassifyName();
            pac_id = recomandCourse.getPacId();
            video_url = recomandCourse.getVideoUrl();
            if (video_url == null || "".equals(video_url)) {
                video_url = recomandCourse.getVideoUrl();
            }
            // 课程标题
            title = recomandCourse.getName();
            buyStatus = recomandCourse.getBuyStatus();
            url = recomandCourse.getPicture();
            // Example: VIP price "19.9" and price "29.9" show ¥19.9; a VIP price of "" or null
            // shows ¥29.9.
            String vipPrice = recomandCourse.getVipPrice();
            if (vipPrice != null && !vipPrice.equals("")) {
                price = vipPrice;
            } else {
                price = recomandCourse.getPrice();
            }
            summany = recomandCourse.getSummany();
            teachtarget = recomandCourse.getTeachtarget();
            days = recomandCourse.getDays();
            // This first value is overwritten below: a non-null degree replaces it. Example:
            // degree "2" with course_degree "3" ends as "2".
            course_degree = recomandCourse.getCourse_degree();
            String degree = recomandCourse.getDegree();
            packageType = recomandCourse.getPackageType();
            course_type = recomandCourse.getCourse_type();
            course_id = recomandCourse.getCourse_id();
            course_name = recomandCourse.getCourse_name();
            //课程的等级
            if (degree != null) {
                course_degree = degree;
            } else {
                course_degree = recomandCourse.getCourse_degree();
            }
            // 是否有听音训练
            isIncludeDictation = recomandCourse.getIsIncludeDictation();
            subClassifyType = recomandCourse.getSubClassifyType();
        } else if (flag != null && flag.equals("1")) {
            // A local variable that shadows the course field; the field is left untouched in this
            // branch.
            NewCourseCenter course = (NewCourseCenter) bundle.getSerializable("Course");
            cla_name = course.getClaName();
            subClassifyName = course.getSubClassifyName();
            pac_id = course.getPacId();
            video_url = course.getVideoUrl();
            if (video_url == null || "".equals(video_url)) {
                video_url = course.getVideoUrl();
            }
            // 课程标题
            title = course.getName();
            buyStatus = course.getBuyStatus();
            url = course.getPicture();
            price = course.getPrice();
            summany = course.getSummany();
            teachtarget = course.getTeachtarget();
            days = course.getDays();
            // If getDegree returns null, course_degree stays null and initView hides the degree
            // badge.
            course_degree = course.getDegree();
            String degree = course.getDegree();
            if (degree != null) {
                course_degree = degree;
            }

        } else {
            // Also reached when flag is null or any value other than "0" and "1".
            course = (CorretCourseCenter.PackageQueryDtoListEntity) bundle.getSerializable("Course");
            course_type = course.getCourse_type();
            cla_name = course.getClaName();
            subClassifyName = course.getSubClassifyName();
            pac_id = course.getPacId();
            video_url = course.getVideoUrl();
            if (video_url == null || "".equals(video_url)) {
                video_url = course.getVideoUrl();
            }
            // 课程标题
            title = course.getName();
            buyStatus = course.getBuyStatus();
            url = course.getPicture();
            String vipPrice = course.getVipPrice();
            if (vipPrice != null && !vipPrice.equals("")) {
                price = vipPrice;
            } else {
                price = course.getPrice();
            }
            summany = course.getSummany();
            teachtarget = course.getTeachtarget();
            days = course.getDays();
            packageType = course.getPackageType();
            course_id = course.getCourse_id();
            course_name = course.getCourse_name();
            // 课程等级
            String degree = course.getDegree();
            if (degree != null) {
                course_degree = degree;
            } else {
                course_degree = course.getCourse_degree();
            }
            // 是否有听音训练
            isIncludeDictation = course.getIsIncludeDictation();
            subClassifyType = course.getSubClassifyType();
        }
    }

    // 初始化控件
    private void initView() {
        // Degree "1" to "4" each select one badge image. Any other non-empty value, for example
        // "5", and also null or "", hide the badge with GONE, so it takes no space.
        ImageView couser_detail_degree = (ImageView) findViewById(R.id.couser_detail_degree);
        if (course_degree != null && !"".equals(course_degree)) {
            couser_detail_degree.setVisibility(View.VISIBLE);
            if (course_degree.equals("1")) {
                couser_detail_degree.setImageResource(R.mipmap.rumen);
            } else if (course_degree.equals("2")) {
                couser_detail_degree.setImageResource(R.mipmap.chuji);
            } else if (course_degree.equals("3")) {
                couser_detail_degree.setImageResource(R.mipmap.zhongji);
            } else if (course_degree.equals("4")) {
                couser_detail_degree.setImageResource(R.mipmap.gaoji);
            } else {
                couser_detail_degree.setVisibility(View.GONE);
            }
        } else {
            couser_detail_degree.setVisibility(View.GONE);
        }
        course_towhich_day = (TextView) findViewById(R.id.course_towhich_day);
        // The number of days gets the unit 天 appended and is shown as given.
        course_towhich_day.setText(days + "天");
        RelativeLayout back_activity_course = (RelativeLayout) findViewById(R.id.back_activity_course);
        back_activity_course.setOnClickListener(this);

        // 显示课程名称
        course_title = (TextView) findViewById(R.id.course_title);
        course_title.setText(title);

        // 去学习按钮
        shopping_course = (Button) findViewById(R.id.shopping_course);
        // 背景图片
        course_background = (ImageView) findViewById(R.id.course_background);

        // 单个课程名称
        course_order_form = (TextView) findViewById(R.id.course_order_form);
        // The order line reuses the course title; this activity sells a single course per order.
        course_order_form.setText(title);

        // 单个课程完成价格
        course_order_form_price = (TextView) findViewById(R.id.course_order_form_price);

        // Shows the price chosen in initData, VIP or plain, with the yuan sign in front.
        course_order_form_price.setText("¥" + price);

        // 课程介绍
        course_detail = (TextView) findViewById(R.id.course_detail);
        // Text is set only when non-empty, so the layout's default text stays otherwise. The three
        // leading spaces indent the paragraph.
        if (summany != null && !summany.equals("")) {
            course_detail.setText("   " + summany);
        }
        // 学习目标
        course_target = (TextView) findViewById(R.id.course_target);
        if (teachtarget != null && !teachtarget.equals("")) {
            course_target.setText("   " + teachtarget);
        }

        // 购买状态
        course_buyStatus = (TextView) findViewById(R.id.course_buyStatus);
        // This label is the only purchase or study control; onClick tells it apart from the back
        // button by view id.
        course_buyStatus.setOnClickListener(this);


        // "1" shows go-study with the study background. "2" shows buy-again and any other value
        // shows buy-now, both with the pay background.
        if ("1".equals(buyStatus)) {
            course_buyStatus.setText("去学习");
            course_buyStatus.setBackgroundResource(R.mipmap.couser_center_tostudy);
        } else if ("2".equals(buyStatus)) {
            course_buyStatus.setText("再次购买");
            course_buyStatus.setBackgroundResource(R.mipmap.couser_center_topay);
        } else {
            course_buyStatus.setText("立即购买");
            course_buyStatus.setBackgroundResource(R.mipmap.couser_center_topay);
        }
        // 所属大类
        course_big_class = (TextView) findViewById(R.id.course_big_class);

        // 图片
        Glide.with(this).load(url).placeholder(R.mipmap.stanceimg).into(course_background);
    }

    // 生成预支付订单
    private void downData(String url) {
        // 使用volley post请求 (1 = POST)
        StringRequest stringRequest = new StringRequest(1, url, new Response.Listener<String>() {
            // Runs on the main thread once the order request returns, so it can update views and
            // start activities directly.
            @Override
            public void onResponse(String response) {
                // Set before parsing, so it becomes true on any server reply, failed or not.
                App.isDown = true;
                String errorCode = null;
                boolean success = false;
                String orderId = null, orderSum = null, date = null;

                // Keys are read in order. A JSONException stops at the first missing key and keeps
                // what was read before it. A body that is not JSON leaves errorCode null and
                // success false.
                try {
                    JSONObject obj = new JSONObject(response);
                    MyLog.e("ljw", "DetailPayCourseActivity--downdata--obj=" + response.toString());
                    errorCode = obj.getString("errorCode");
                    success = obj.getBoolean("success");
                    JSONObject result = obj.getJSONObject("result");
                    orderId = result.getString("orderId");
                    orderSum = result.getString("orderSum");
                    date = result.getString("days");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (success) {
                    // Free-order check compares strings exactly: "0", "0.0" and "0.00" count as
                    // free, but "0.000" would go to payment.
                    if ("0".equals(orderSum) || "0.00".equals(orderSum) || "0.0".equals(orderSum)) {
                        Toast.makeText(getApplicationContext(), "课程购买成功", Toast.LENGTH_SHORT).show();
                        // Marks the course bought in memory, so the next tap takes the study path
                        // without a new order. The background image is not switched here.
                        buyStatus = "1";
                        course_buyStatus.setText("去学习");
                        getIntegralCount();
                    } else {
                        // A paid order goes to PayActivity with the server's order id, sum and
                        // days plus this page's title and course object.
                        Intent intent = new Intent(DetailPayCourseActivity.this, PayActivity.class);
                        // 跳转支付界面 付款业务
                        intent.putExtra("type", "smallClass");
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("price", orderSum);
                        intent.putExtra("name", title);
                        intent.putExtra("date", date);
                        intent.putExtra("flag", "study");
                        intent.putExtra("from","reco");
                        Bundle bundle = new Bundle();
                        // Flag "0" forwards recomandCourse; every other flag forwards the course
                        // field.
                        if (flag != null && flag.equals("0")) {
                            bundle.putSerializable("Course", recomandCourse);
                        } else {
                            bundle.putSerializable("Course", course);
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    // Error codes "1003" and "1004" go to App.otherLogin and App.notLogin. Any
                    // other failure code is ignored silently.
                    if ("1003".equals(errorCode)) {
                        App.otherLogin(DetailPayCourseActivity.this);
                    } else if ("1004".equals(errorCode)) {
                        App.notLogin(DetailPayCourseActivity.this);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure only shows a toast. buyStatus is unchanged, so tapping again
                // retries the order.
                Toast.makeText(getApplicationContext(), "网络请求失败", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The POST body carries only soleId and pacId; the session id travels in the URL
                // as a ;jsessionid path parameter.
                Map<String, String> map = new HashMap<String, String>();
                map.put("soleId", App.soleId);
                map.put("pacId", pac_id);
                return map;
            }
        };
        // 加入volley队列, 开始请求
        requestQueue.add(stringRequest);
    }

    // 获取积分
    private void getIntegralCount() {
        // The session id goes in the path and soleId in the query string, while the behaviour name
        // goes in the POST body.
        String DOWO_URL = Constants.USING_LIBRARY + "integral/getIntegralCount/forMy;jsessionid=" + App.jsessionid + "?soleId=" + App.soleId;
        // 使用volley post请求 (1 = POST)
        StringRequest stringRequest = new StringRequest(1, DOWO_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                MyLog.e("kkk", "PayActivity--getIntegralCount--s=" + s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    String errorCode = jsonObject.getString("errorCode");
                    // The message value is discarded, but a missing key still throws and skips the
                    // toast.
                    jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // The result is read as an int points gain: 0 shows nothing and 5 shows
                        // "积分+5".
                        int result = jsonObject.getInt("result");
                        if (result != 0) {
                            Toast.makeText(DetailPayCourseActivity.this,"积分+"+result,Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if ("1003".equals(errorCode)) {
                            App.otherLogin(DetailPayCourseActivity.this);
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(DetailPayCourseActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A failed points request is dropped without feedback; the purchase itself has already
            // succeeded.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("behavior", "packagebuyrecord");
                return map;
            }
        };
        // 加入volley队列, 开始请求
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View view) {
        // Handles the back area and the buy-status label; any other view falls to default and does
        // nothing.
        switch (view.getId()) {
            // 返回按钮
            case R.id.back_activity_course:
                finish();
                break;
            // 购买、去学习按钮
            case R.id.course_buyStatus:
                MyLog.d("TTT", "课程购买返回的cla_name" + cla_name + "返回的额classiname" + subClassifyName);
                Intent intent = null;
                // Bought courses with packageType "1" are routed by cla_name, and by
                // subClassifyName for the first case. Bought courses with any other packageType
                // are routed by course_type.
                if ("1".equals(buyStatus)) {

                    // 新课程的判断
                    if (packageType != null && packageType.equals("1")) {
                        // 首先判断是否是视唱
                        if ("法国视唱".equals(subClassifyName) && "视唱".equals(cla_name)) { // 法国视唱
                            // The 法国视唱 check must come before the plain 视唱 check; otherwise those
                            // courses would match the next branch first.
                            intent = new Intent(DetailPayCourseActivity.this, FranceShowActivity.class);
                            intent.putExtra("pacId", pac_id);
                            intent.putExtra("userId", user_id);
                        } else if ("视唱".equals(cla_name)) { // 小课拆分的视唱
                            // Reached for any other 视唱 sub-class. FreeAuditionActivity gets flag
                            // "2", studyTestType "1", the split-class URL, and the title as its
                            // type.
                            intent = new Intent(DetailPayCourseActivity.this, FreeAuditionActivity.class);
                            intent.putExtra("pacId", pac_id);
                            intent.putExtra("flag", "2");
                            intent.putExtra("studyTestType", "1");
                            intent.putExtra("url", Constants.USING_LIBRARY + Constants.NEW_SAMLL_CHAI_FEN);
                            intent.putExtra("type", title);
                        } else if ("视频讲义".equals(cla_name)) {
                            // 视频讲义 and 特色课程 both just play video_url in VideoActivity.
                            intent = new Intent(DetailPayCourseActivity.this, VideoActivity.class);
                            intent.putExtra("url", video_url);
                        } else if ("特色课程".equals(cla_name)) { //特色课程
                            intent = new Intent(this, VideoActivity.class);
                            intent.putExtra("url", video_url);
                        } else if ("练耳".equals(cla_name)) { //练耳
                            // 练耳 and 乐理 both open NewCourseActivity with the same extras; only 练耳
                            // adds type "lianer".
                            intent = new Intent(DetailPayCourseActivity.this, NewCourseActivity.class);
                            intent.putExtra("claName", cla_name);
                            intent.putExtra("classifyName", subClassifyName);
                            intent.putExtra("pacId", pac_id);
                            intent.putExtra("pacName", title);
                            intent.putExtra("video_url", video_url);
                            intent.putExtra("type", "lianer");
                            intent.putExtra("isIncludeDictation", isIncludeDictation);
                            intent.putExtra("subClassifyType", subClassifyType);

                        } else if ("乐理".equals(cla_name)) {
                            intent = new Intent(DetailPayCourseActivity.this, NewCourseActivity.class);
                            intent.putExtra("claName", cla_name);
                            intent.putExtra("classifyName", subClassifyName);
                            intent.putExtra("pacId", pac_id);
                            intent.putExtra("pacName", title);
                            intent.putExtra("video_url", video_url);
                            intent.putExtra("isIncludeDictation", isIncludeDictation);
                            intent.putExtra("subClassifyType", subClassifyType);
                        }

                        // A cla_name that matches none of the cases leaves intent null, so the tap
                        // does nothing.
                        if (intent != null) {
                            startActivity(intent);
                        }

                    } else {
                        // 根据课程类型选择学习界面
                        if (course_type != null) {
                            // Example: "1" or "3" opens intoSecond, "2" opens intoAudio, and "4",
                            // any other value, or null opens intoPiano.
                            if (course_type.equals("3") || course_type.equals("1")) {
                                //视唱练耳课程
                                intoSecond();
                            } else if (course_type.equals("2")) {
                                //钢琴练习课程，跳转到测试用例
                                intoAudio();
                            } else {
                                //钢琴课程，跳转到视频播放
                                MyLog.d("TTT", "进入钢琴页面");
                                intoPiano();
                            }

                        } else {
                            // 钢琴课程，跳转到视频播放
                            intoPiano();
                        }
                    }
                } else {
                    // 未登录时跳转登录界面
                    if (App.jsessionid == null) {
                        // Without a session the login screen opens and this page finishes, so the
                        // user does not come back here after logging in.
                        startActivity(new Intent(this, LogActivity.class));
                        finish();
                    } else {
                        //先生成预支付订单
                        String url = Constants.USING_LIBRARY + Constants.GENERATE_ORDER + ";jsessionid=" + App.jsessionid;
                        // Orders need a session, so jsessionid is added to the order endpoint URL;
                        // downData handles the reply.
                        downData(url);
                    }
                }
                break;
            default:
                break;
        }
    }

    // 钢琴试听
    private void intoAudio() {
        // course_id is sent both as an extra and as the course_type_point_id query value, with
        // status=1. course_name becomes the screen's type.
        Intent intent = new Intent(this, FreeAuditionActivity.class);
        intent.putExtra("course_id", course_id);
        intent.putExtra("flag", "1");
        intent.putExtra("type", course_name);
        intent.putExtra("pacId", pac_id);
        intent.putExtra("url", Constants.USING_LIBRARY + Constants.LOOK_LIANXI_TEST + "?&course_type_point_id=" + course_id + "&status=1");
        startActivity(intent);

    }

    // 进阶练耳
    public void intoSecond() {
        // Receives course_type, which is "1" or "3" on the only path that calls this.
        Intent intent = new Intent(this, AdvancedLianErActivity.class);
        intent.putExtra("pac_id", pac_id);
        intent.putExtra("course_id", course_id);
        intent.putExtra("course_name", course_name);
        intent.putExtra("course_type", course_type);
        startActivity(intent);
    }

    // 钢琴页
    public void intoPiano() {
        // Used both for piano-type courses and as the fallback for any other or missing
        // course_type.
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("url", video_url);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each onPageStart here pairs with the onPageEnd in onPause under the same page name, so
        // the time on this page is recorded.
        MobclickAgent.onPageStart("课程详情");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课程详情");
        MobclickAgent.onPause(this);
    }

    /**
     * A non-static inner DialogFragment, which the ValidFragment lint check flags; the annotation
     * suppresses that warning.
     */
    @SuppressLint("ValidFragment")
    public class CustomDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(getActivity());

            // The enter and exit animation comes from a style set on the window attributes.
            dialog.getWindow().getAttributes().windowAnimations = R.style.Animation_CustomDialog;

            // requestFeature must run before setContentView below; calling it afterwards makes the
            // framework throw.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.setContentView(R.layout.dialog_custom);

            // A colour value of 0 is fully transparent ARGB, so only the dialog layout's own
            // background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            // Touches outside do not close the dialog; only the two buttons below dismiss it.
            dialog.setCanceledOnTouchOutside(false);

            TextView msg = (TextView) dialog.findViewById(R.id.message);
            // The message text is fixed and does not depend on course data.
            msg.setText("显示");
            dialog.findViewById(R.id.positive_button)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The positive button only dismisses; it takes no other action.
                            dismiss();
                        }
                    });

            dialog.findViewById(R.id.close_button)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The close button behaves the same as the positive button.
                            dismiss();
                        }
                    });

            return dialog;
        }
    }
}

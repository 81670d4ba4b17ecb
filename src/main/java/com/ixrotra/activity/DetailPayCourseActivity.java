/*
 * Shows one paid course package passed in through the launching Intent's "Course" extra, and lets
 * the user either open its study screen or order it. initData copies the package's fields into the
 * activity's string fields, choosing a branch by the "flag" extra, and initView and onClick read
 * only those fields afterwards, so initData must run first. A buy click posts an order in
 * downData: a zero sum marks the course as bought on the spot, and any other sum hands the order
 * id, price and course object to PayActivity. A click once bought picks a study activity from the
 * class name, package type and course type. Umeng page timing starts in onResume and ends in
 * onPause.
 */
package com.ixrotra.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CorretCourseCenter;
import com.ixrotra.bean.NewCourseCenter;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so the back layout and the buy-status text both arrive in
 * onClick and are told apart by view id.
 */
public class DetailPayCourseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Copied from App.user_id at creation and passed on only to FranceShowActivity.
     */
    private String user_id;
    /**
     * Kept as a field because the order response in downData rewrites its text after a free order.
     */
    private TextView course_buyStatus;
    private String cla_name;
    private String subClassifyName;
    private String pac_id;
    private String video_url;
    private String title;
    /**
     * Only "1" counts as bought in onClick; downData sets it to "1" after a free order, so the
     * next tap opens the study screen without reloading this activity.
     */
    private String buyStatus;
    private String url;
    /**
     * The VIP price when it is non-empty, otherwise the list price; in the flag "1" branch it is
     * always the list price.
     */
    private String price;
    private String summany;
    private String teachtarget;
    private String days;
    private Button shopping_course;
    private ImageView course_background;
    /**
     * "0" and "1" select the two labelled branches of initData; any other value, or a missing
     * extra, takes the default branch.
     */
    private String flag;
    private String packageType;
    /**
     * Filled only when flag is "0"; downData sends it on to PayActivity in that case.
     */
    private CorretCourseCenter.PackageQueryDtoListEntity recomandCourse;
    /**
     * Filled only by the default branch of initData; downData sends it to PayActivity for every
     * flag other than "0".
     */
    private CorretCourseCenter.PackageQueryDtoListEntity course;
    /**
     * Shared by both POST requests in this class.
     */
    private RequestQueue requestQueue;
    private String course_type;
    private String course_id;
    private String course_name;
    private String isIncludeDictation;
    private String subClassifyType;
    /**
     * Holds "1" to "4" to pick a level badge in initView; any other value hides the badge.
     */
    private String course_degree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_pay_course);
        // The views read the fields that initData fills, so the order of these two calls matters.
        initData();
        initView();
    }

    private void initData() {
        // Built from the application context, so the queue does not hold a reference to this
        // activity.
        requestQueue = VolleyUtils.getQueue(getApplicationContext());
        user_id = App.user_id;
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Each branch below casts the "Course" extra to the type it expects, so the caller must
        // send the type that matches its flag or the cast throws ClassCastException.
        flag = intent.getStringExtra("flag");
        if (flag != null && flag.equals("0")) {//0 为我的推荐
            recomandCourse = (CorretCourseCenter.PackageQueryDtoListEntity) extras.getSerializable(
                    "Course");
            cla_name = recomandCourse.getClaName();
            subClassifyName = recomandCourse.getSubClassifyName();
            pac_id = recomandCourse.getPacId();
            video_url = recomandCourse.getVideoUrl();
            if (video_url == null || "".equals(video_url)) {
                video_url = recomandCourse.getVideoUrl();
            }
            title = recomandCourse.getName();
            buyStatus = recomandCourse.getBuyStatus();
            url = recomandCourse.getPicture();
            // Example: vipPrice "9.9" with list price "19.9" gives price "9.9"; vipPrice "" gives
            // "19.9".
            String vipPrice = recomandCourse.getVipPrice();
            if (vipPrice != null && !vipPrice.equals("")) {
                price = vipPrice;
            } else {
                price = recomandCourse.getPrice();
            }
            summany = recomandCourse.getSummany();
            teachtarget = recomandCourse.getTeachtarget();
            days = recomandCourse.getDays();
            course_degree = recomandCourse.getCourse_degree();
            String degree = recomandCourse.getDegree();
            packageType = recomandCourse.getPackageType();
            course_type = recomandCourse.getCourse_type();
            course_id = recomandCourse.getCourse_id();
            course_name = recomandCourse.getCourse_name();
            // The final degree is getDegree when that is non-null, otherwise getCourse_degree.
            if (degree != null) {
                course_degree = degree;
            } else {
                course_degree = recomandCourse.getCourse_degree();
            }
            isIncludeDictation = recomandCourse.getIsIncludeDictation();
            subClassifyType = recomandCourse.getSubClassifyType();
        } else if (flag != null && flag.equals("1")) {//1为最新
            // This local NewCourseCenter hides the field of the same name and sets no packageType,
            // course_type, course_id, course_name, isIncludeDictation or subClassifyType, so those
            // stay null; a bought course from this path therefore skips the packageType "1"
            // routing in onClick and, with course_type null, ends in intoPiano.
            NewCourseCenter course = (NewCourseCenter) extras.getSerializable(
                    "Course");
            cla_name = course.getClaName();
            subClassifyName = course.getSubClassifyName();
            pac_id = course.getPacId();
            video_url = course.getVideoUrl();
            if (video_url == null || "".equals(video_url)) {
                video_url = course.getVideoUrl();
            }
            title = course.getName();
            buyStatus = course.getBuyStatus();
            url = course.getPicture();
            price = course.getPrice();
            summany = course.getSummany();
            teachtarget = course.getTeachtarget();
            days = course.getDays();
            course_degree = course.getDegree();
            String degree = course.getDegree();
            // The badge value comes only from getDegree here, with no second source.
            if (degree != null) {
                course_degree = degree;
            }
        } else {
            // Unlike the flag "1" branch, this one stores the package in the field, which downData
            // sends on to PayActivity.
            course = (CorretCourseCenter.PackageQueryDtoListEntity) extras.getSerializable(
                    "Course");
            course_type = course.getCourse_type();
            cla_name = course.getClaName();
            subClassifyName = course.getSubClassifyName();
            pac_id = course.getPacId();
            video_url = course.getVideoUrl();
            if (video_url == null || "".equals(video_url)) {
                video_url = course.getVideoUrl();
            }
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
            String degree = course.getDegree();
            // Same rule as the recommendation branch: getDegree wins when non-null, otherwise
            // getCourse_degree.
            if (degree != null) {
                course_degree = degree;
            } else {
                course_degree = course.getCourse_degree();
            }
            isIncludeDictation = course.getIsIncludeDictation();
            subClassifyType = course.getSubClassifyType();
        }
    }

    private void initView() {
        ImageView course_degree2 = (ImageView) findViewById(R.id.couser_detail_degree);
        // Example: "3" shows the zhongji badge; null, an empty string or "5" hides it.
        if (course_degree != null && !"".equals(course_degree)) {
            course_degree2.setVisibility(View.VISIBLE);
            if (course_degree.equals("1")) {
                course_degree2.setImageResource(R.mipmap.rumen);
            } else if (course_degree.equals("2")) {
                course_degree2.setImageResource(R.mipmap.chuji);
            } else if (course_degree.equals("3")) {
                course_degree2.setImageResource(R.mipmap.zhongji);
            } else if (course_degree.equals("4")) {
                course_degree2.setImageResource(R.mipmap.gaoji);
            } else {
                course_degree2.setVisibility(View.GONE);
            }
        } else {
            course_degree2.setVisibility(View.GONE);
        }
        TextView course_towhich_day = (TextView) findViewById(R.id.course_towhich_day);
        course_towhich_day.setText(days + "天");
        RelativeLayout back = (RelativeLayout) findViewById(R.id.back_activity_course);
        back.setOnClickListener(this);
        TextView course_title = (TextView) findViewById(R.id.course_title);
        course_title.setText(title);
        shopping_course = (Button) findViewById(R.id.shopping_course);
        course_background = (ImageView) findViewById(R.id.course_background);
        TextView course_order_form = (TextView) findViewById(R.id.course_order_form);
        course_order_form.setText(title);
        TextView course_order_form_price = (TextView) findViewById(R.id.course_order_form_price);
        // Shows whichever price initData chose, prefixed with the yuan sign.
        course_order_form_price.setText("¥" + price);
        TextView course_detail = (TextView) findViewById(R.id.course_detail);
        // The summary and the target are set only when non-empty, so the layout's own text stays
        // otherwise; the three spaces indent the first line.
        if (summany != null && !summany.equals("")) {
            course_detail.setText("   " + summany);
        }
        TextView course_target = (TextView) findViewById(R.id.course_target);
        if (teachtarget != null && !teachtarget.equals("")) {
            course_target.setText("   " + teachtarget);
        }
        course_buyStatus = (TextView) findViewById(R.id.course_buyStatus);
        course_buyStatus.setOnClickListener(this);
        // "1" gets the study label and background, "2" the buy-again label, and any other value,
        // null included, the buy-now label; onClick checks only for "1", so every other status
        // places an order when tapped.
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
        // Loads the package picture into the header image and shows the placeholder until it
        // arrives.
        Glide.with(this)
                .load(url)
                .placeholder(R.mipmap.stanceimg)
                .into(course_background);
        TextView course_big_class = (TextView) findViewById(R.id.course_big_class);
    }

    //下单
    private void downData(String url2) {
        // Posts soleId and pacId as form fields to url2, which onClick builds with the session id
        // attached as a ";jsessionid=" path parameter.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url2,
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String s) {
                        // Set on every reply that reaches this listener, before the body is parsed
                        // or checked for success.
                        App.isDown = true;
                        String errorCode = null;
                        String days = null;
                        String orderId = null;
                        String orderSum = null;
                        boolean success = false;
                        // Keys are read in order, and a JSONException stops at the first missing
                        // key, leaving it and every later variable at its initial value; success
                        // stays false if parsing fails before it is read.
                        try {
                            JSONObject obj = new JSONObject(s);
                            MyLog.e("ljw","DetailPayCourseActivity--downdata--obj="
                                    +s.toString());
                            errorCode = obj.getString("errorCode");
                            success = obj.getBoolean("success");
                            JSONObject result = obj.getJSONObject("result");
                            orderId = result.getString("orderId");
                            orderSum = result.getString("orderSum");
                            days = result.getString("days");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (success == true) {
                            // The sum arrives as a string, so zero is matched in three spellings;
                            // for example "0.00" shows a success toast, sets buyStatus to "1" and
                            // changes the button label, while "0.000" or "9.90" opens PayActivity.
                            if ("0".equals(orderSum) || "0.00".equals(orderSum) || "0.0".equals(orderSum)) {
                                Toast.makeText(getApplicationContext(), "课程购买成功",
                                        Toast.LENGTH_SHORT).show();
                                buyStatus = "1";
                                // Only the label changes here; the background set in initView
                                // stays as it was.
                                course_buyStatus.setText("去学习");
                            } else {
                                Intent intent = new Intent(DetailPayCourseActivity.this,
                                        PayActivity.class);
                                // These extras carry the order id, sum, package title and day
                                // count returned by the server for the payment screen.
                                intent.putExtra("type", "smallClass");
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("price", orderSum);
                                intent.putExtra("name", title);
                                intent.putExtra("date", days);
                                intent.putExtra("flag", "study");
                                intent.putExtra("from", "reco");
                                Bundle bundle = new Bundle();
                                // Chooses which package object goes with the order, following the
                                // same flag test that initData used.
                                if (flag != null && flag.equals("0")) {
                                    bundle.putSerializable("Course", recomandCourse);
                                } else {
                                    bundle.putSerializable("Course", course);
                                }
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else {
                            // Error codes other than these two are dropped without any message.
                            if ("1003".equals(errorCode)) {
                                App.otherUserLogin(DetailPayCourseActivity.this);
                            } else if ("1004".equals(errorCode)) {
                                App.notLogin(DetailPayCourseActivity.this);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley failure, timeouts and HTTP errors included, shows the same toast, and
                // the button keeps its state so the user can tap again.
                Toast.makeText(getApplicationContext(), "网络请求失败", Toast.LENGTH_LONG).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("soleId", App.soleId);
                map.put("pacId", pac_id);
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }


    /**
     * Posts behavior "packagebuyrecord" to the integral endpoint, with RequestAdapter's query
     * string appended to the URL, and shows a toast with the points when the result is non-zero.
     * It routes code 1003 to App.otherLogin, a different handler from the one downData uses, and
     * network errors do nothing.
     */
    private void getIntegralCount() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Constants.USING_LIBRARY + "integral/getIntegralCount/forMy" + RequestAdapter.getForMyParams(),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String s) {
                        MyLog.e("kkk", "PayActivity--getIntegralCount--s=" + s);
                        try {
                            JSONObject obj = new JSONObject(s);
                            String errorCode = obj.getString("errorCode");
                            // The message is discarded, but a reply without it still throws and
                            // skips everything below.
                            obj.getString("message");
                            boolean success = obj.getBoolean("success");
                            if (success) {
                                int integral = obj.getInt("result");
                                // A result of 0 shows no toast.
                                if (integral != 0)
                                    Toast.makeText(DetailPayCourseActivity.this, "积分+" + integral,
                                            Toast.LENGTH_LONG).show();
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
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("behavior", "packagebuyrecord");
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View v) {
        // Ids other than these two fall through the switch with no effect.
        switch (v.getId()) {
            case R.id.back_activity_course:
                finish();
                break;
            case R.id.course_buyStatus:
                Intent intent = null;
                MyLog.d("TTT", "课程购买返回的cla_name" + cla_name + "返回的额classsiname" + subClassifyName);
                // Bought courses open a study screen; every other status goes to the order path
                // below.
                if ("1".equals(buyStatus)) {
                    // Packages of type "1" are routed by class name; all other package types, null
                    // included, are routed by course_type further down.
                    if (packageType != null && packageType.equals("1")) {
                        // This test needs both names and must come before the plain class-name
                        // test below, or French sight-singing packages would open
                        // FreeAuditionActivity instead.
                        if ("法国视唱".equals(subClassifyName) && "视唱".equals(cla_name)) {
                            intent = new Intent(DetailPayCourseActivity.this,
                                    FranceShowActivity.class);
                            intent.putExtra("pacId", pac_id);
                            intent.putExtra("userId", user_id);
                        } else if ("视唱".equals(cla_name)) {
                            intent = new Intent(DetailPayCourseActivity.this,
                                    FreeAuditionActivity.class);
                            intent.putExtra("pacId", pac_id);
                            intent.putExtra("flag", "2");
                            intent.putExtra("studyTestType", "1");
                            // FreeAuditionActivity gets the full test URL built from the library
                            // base and the NEW_SAMLL_CHAI_FEN path, with the title sent as "type".
                            intent.putExtra("url",Constants.USING_LIBRARY+
                                    Constants.NEW_SAMLL_CHAI_FEN);
                            intent.putExtra("type",title);
                        } else if ("视频讲义".equals(cla_name)) {
                            intent = new Intent(DetailPayCourseActivity.this, VideoActivity.class);
                            intent.putExtra("url", video_url);
                        }else if ("特色课程".equals(cla_name)) {
                            intent = new Intent(DetailPayCourseActivity.this, VideoActivity.class);
                            intent.putExtra("url", video_url);
                        } else if ("练耳".equals(cla_name)) {
                            intent = new Intent(DetailPayCourseActivity.this,
                                    NewCourseActivity.class);
                            intent.putExtra("claName", cla_name);
                            intent.putExtra("classifyName", subClassifyName);
                            intent.putExtra("pacId", pac_id);
                            intent.putExtra("pacName", title);
                            intent.putExtra("video_url", video_url);
                            // These extras match the next branch except for this "type" key, which
                            // only the ear-training branch sends.
                            intent.putExtra("type", "lianer");
                            intent.putExtra("isIncludeDictation", isIncludeDictation);
                            intent.putExtra("subClassifyType", subClassifyType);
                        } else if ("乐理".equals(cla_name)) {
                            intent = new Intent(DetailPayCourseActivity.this,
                                    NewCourseActivity.class);
                            intent.putExtra("claName", cla_name);
                            intent.putExtra("classifyName", subClassifyName);
                            intent.putExtra("pacId", pac_id);
                            intent.putExtra("pacName", title);
                            intent.putExtra("video_url", video_url);
                            intent.putExtra("isIncludeDictation", isIncludeDictation);
                            intent.putExtra("subClassifyType", subClassifyType);
                        }
                        // A class name that matches none of the branches leaves intent null, and
                        // the tap does nothing.
                        if (intent != null) {
                            startActivity(intent);
                        }
                    } else {
                        // Example: course_type "3" or "1" opens AdvancedLianErActivity, "2" opens
                        // FreeAuditionActivity, and any other value or null opens VideoActivity.
                        if (course_type != null) {
                            if (course_type.equals("3") || course_type.equals("1")) {
                                intoSecond();
                            } else if (course_type.equals("2")) {
                                intoAudio();
                            } else {
                                MyLog.d("TTT", "进入钢琴页面");
                                intoPiano();
                            }
                        } else {
                            intoPiano();
                        }
                    }
                } else {
                    // With no session id the user goes to login and this screen closes, so the
                    // order is not placed until the user comes back to a course.
                    if (App.jsessionid == null) {
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                    } else {
                        // The session id is attached as a path parameter rather than a cookie.
                        String url2 = Constants.USING_LIBRARY +
                                Constants.GENERATE_ORDER
                                + ";jsessionid=" + App.jsessionid;
                        downData(url2);
                    }
                }
        }
    }

    /**
     * Opens FreeAuditionActivity with flag "1" on a test URL whose query carries the course id;
     * for example course_id "42" gives ...?&course_type_point_id=42&status=1.
     */
    private void intoAudio() {
        Intent intent = new Intent(DetailPayCourseActivity.this
                , FreeAuditionActivity.class);
        intent.putExtra("course_id",
                course_id);
        intent.putExtra("flag", "1");
        intent.putExtra("type", course_name);
        intent.putExtra("pacId", pac_id);
        intent.putExtra("url",Constants.USING_LIBRARY+
                Constants.LOOK_LIANXI_TEST
                + "?&course_type_point_id="
                + course_id + "&status=1");

        startActivity(intent);
    }

    /**
     * Passes the package and course identifiers under snake_case keys, unlike the camelCase keys
     * of the packageType "1" routes.
     */
    public void intoSecond() {
        Intent intent2 = new Intent(DetailPayCourseActivity.this,
                AdvancedLianErActivity.class);
        intent2.putExtra("pac_id", pac_id);
        intent2.putExtra("course_id", course_id);
        intent2.putExtra("course_name", course_name);
        intent2.putExtra("course_type", course_type);
        startActivity(intent2);
    }

    /**
     * Plays the package's video_url; also the fallback in onClick when course_type is null or
     * matches no other case.
     */
    public void intoPiano() {
        Intent intent1 = new Intent(DetailPayCourseActivity.this,
                VideoActivity.class);
        intent1.putExtra("url", video_url);
        startActivity(intent1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and end calls use the same page name, so Umeng can pair them up to time
        // the visit.
        MobclickAgent.onPageStart("课程详情");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课程详情");
        MobclickAgent.onPause(this);
    }


    /**
     * A non-static inner fragment, so it holds a reference to this activity; the annotation
     * silences the lint check that asks fragments to be static with a no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public class CustomDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(getActivity());
            dialog.getWindow().getAttributes().windowAnimations = R.style
                    .Animation_CustomDialog;
            // requestFeature must be called before setContentView, or the window throws an
            // AndroidRuntimeException.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.setContentView(R.layout.dialog_custom);
            // The transparent background lets the dialog_custom layout's own shape show without
            // the default window frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            // A touch outside the dialog does not close it, so only the two buttons below can
            // dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            ((TextView) dialog.findViewById(R.id.message)).setText("显示");

            dialog.findViewById(R.id.positive_button).setOnClickListener(new View.OnClickListener
                    () {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            dialog.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            return dialog;
        }
    }
}

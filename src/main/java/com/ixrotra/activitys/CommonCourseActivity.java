/*
 * Shows the required-subject course screen: a gallery of three subjects, coded YL, SC and LE, plus
 * three level buttons, and for the chosen subject it fetches the course packages and shows the
 * summary, goal, price and buy state of the chosen level. The gallery position, taken modulo 3,
 * picks the subject code, background and big dot. Each selection and each onResume posts a list
 * request, and each response replaces commonCourseList and redraws through changeData with the
 * current level. The level buttons only change level and redraw from the list already held. The
 * buy button opens login, opens a learning screen matching course_type, or commits an order that
 * leads to payment or, at price "0", reloads the list.
 */
package com.ixrotra.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapters.ImageAdapter_CommonCourse;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CommonCourse;
import com.ixrotra.widgets.Gallery_CommonCourse;
import com.ixrotra.activity.AdvancedLianErActivity;
import com.ixrotra.activity.FreeAuditionActivity;
import com.ixrotra.activity.PianoTestActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 必考科目课程页面
 */
public class CommonCourseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    private Context context;
    private Activity activity;
    private Gallery_CommonCourse gallery;
    private ImageAdapter_CommonCourse adapter;
    private LinearLayout layout_button_level;
    private LinearLayout redBackground_CommonCourse, linear_dots;
    private TextView summany_commoncourse, teachertarget_commoncourse,text_buy_commoncourse,price_CommonCourse;
    private RequestQueue mRequestQueue;
    /**
     * Null until the first list response arrives, and onClick treats that null as nothing loaded
     * yet; each response replaces it, possibly with an empty list.
     */
    private List<CommonCourse> commonCourseList;
    /**
     * Subject code sent as the claname form field; it is set from the Intent in showClass and from
     * the gallery position in onItemSelected.
     */
    private String claname = "YL";
    /**
     * Index 0 to 2 here matches mImageIds, the claname codes in onItemSelected and the dot
     * children of linear_dots, so these must keep the same order and length.
     */
    private Integer[] mImageIdsBg = {R.mipmap.commoncourse_musictheory_backgroun,
            R.mipmap.commoncourse_audition_background,
            R.mipmap.commoncourse_eartrain_backgroun
    };

    private Integer[] mImageIds = {
            R.mipmap.commoncourse_musictheory,
            R.mipmap.commoncourse_auditon,
            R.mipmap.commoncourse_eartrain
    };
    private ImageView imageView_background;
    /**
     * pacId, name, date, price and commonCourse hold the course of the current level, copied in
     * changeData and read by goToPay, intoAudio, intoSecond and intoPiano; they stay null until a
     * non-empty list has been shown.
     */
    private String pacId;
    private String name;
    private String date;
    private String price;
    private String flag="1";
    /**
     * Level index 0 to 2 into commonCourseList and the level rows; it is kept when the subject
     * changes, so the new subject opens at the same level.
     */
    private int level=0;
    private CommonCourse commonCourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_theory);
        context = this.getApplicationContext();
        activity = this;
        mRequestQueue = Volley.newRequestQueue(context);
        // initCtrl must run before initView, because initView calls adapter.getCount().
        initCtrl();
        initView();
        gallery.setAdapter(adapter);
        // 1020 % 3 = 0, so this position maps to index 0 (YL) in onItemSelected; showClass then
        // moves it according to the Intent's code.
        gallery.setSelection(1020);//设置中间图片位置is absolute!~
        showClass();
        gallery.setOnItemClickListener(this);
        gallery.setOnItemSelectedListener(this);

    }

    /**
     * 获取当前选项
     */
    private void showClass(){
        // The starting Intent must carry a "claname" extra, since a switch on a null String throws
        // NullPointerException; any other code keeps the position set in onCreate while claname
        // holds that code until a selection replaces it.
        claname = getIntent().getStringExtra("claname");
        switch (claname) {
            case "YL":
                gallery.setSelection(1020);//设置中间图片位置is absolute!~
                break;
            // 1021 % 3 = 1 and 1022 % 3 = 2, matching SC and LE in onItemSelected.
            case "SC":
                gallery.setSelection(1021);//设置中间图片位置is absolute!~
                break;
            case "LE":
                gallery.setSelection(1022);//设置中间图片位置is absolute!~
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("必考科目");  //统计页面
        MobclickAgent.onResume(this);          //统计时长
        // When signed in, the forMy path is used with the session id as a ;jsessionid path
        // parameter and soleId as a query parameter; otherwise the public path is used. Running in
        // onResume reloads buy status each time the screen comes back, such as after login or
        // payment.
        if (App.jsessionid != null) {
            initData(Constants.USING_LIBRARY + "showPackage/queryAllPackage/forMy;jsessionid="
                    + App.jsessionid + "?soleId=" + App.soleId);
        } else {
            initData(Constants.USING_LIBRARY + "showPackage/queryAllPackage");
        }
    }

    /**
     * 请求网路数据
     *
     */
    private void initData(String url) {
        // The code is copied at send time so that the form field and the stale-response check both
        // use the subject this request was made for, not whatever claname holds when the answer
        // arrives.
        final String reqClaname = claname;
        // Method 1 is Volley's POST; getParams below supplies the form body.
        StringRequest request = new StringRequest(1 /* POST */, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Each response replaces the whole list, and the screen is redrawn with the
                // current level. Selection changes fire several requests, so responses for a
                // class code other than the current one are dropped.
                if (!reqClaname.equals(claname)) {
                    return;
                }
                commonCourseList = gsonToList(response);
                changeData(level);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request leaves commonCourseList and the screen as they were.
                Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("claname", reqClaname);
                return map;
            }
        };
        mRequestQueue.add(request);
    }

    public List<CommonCourse> gsonToList(String response) {
        // Reads the envelope keys success, message, errorCode and result in that order; a missing
        // key stops the reads there. For example, a missing "message" after success true leaves
        // beans2 null and an empty list is returned, while invalid JSON leaves success false.
        String errorCode = null;
        boolean success = false;
        JSONArray beans2 = null;
        try {
            JSONObject object1 = new JSONObject(response);
            success = object1.getBoolean("success");
            // The value is discarded; the call only makes a response without "message" raise
            // JSONException.
            object1.getString("message");
            errorCode = object1.getString("errorCode");
            beans2 = object1.getJSONArray("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<CommonCourse> commonCourseList = new ArrayList<CommonCourse>();
        if (success){
            if (beans2 == null) {
                return commonCourseList;
            }
            try {
                Gson gson = new Gson();
                // Gson maps each element of result to a CommonCourse; if mapping throws, the empty
                // list from above is returned.
                commonCourseList = gson.fromJson(beans2.toString(), new TypeToken<List<CommonCourse>>() {}.getType());
                return commonCourseList;
            } catch (Exception e) {
                // unparsable result: fall back to the empty list
            }
        }
        else {
            try {
                // With success false, codes "1003" and "1004" go to App.otherLogin and
                // App.notLogin with this activity; every other code, null included, gives the
                // empty list.
                if ("1003".equals(errorCode)) {
                    App.otherLogin(this);
                } else if ("1004".equals(errorCode)) {
                    App.notLogin(this);
                } else {
                    return commonCourseList;
                }
            } catch (Exception e) {
                // ignored: the empty list is returned
            }

        }
        return commonCourseList;
    }

    public void initView() {
        findViewById(R.id.back_activity_commoncourse).setOnClickListener(this);
        gallery = (Gallery_CommonCourse) findViewById(R.id.gallery_activity_commoncourse);
        // Uses the adapter built in initCtrl; onCreate and showClass set the position again
        // afterwards.
        gallery.setSelection(adapter.getCount() / 2);
        findViewById(R.id.primary_activity_commoncourse).setOnClickListener(this);
        findViewById(R.id.middle_activity_commoncourse).setOnClickListener(this);
        findViewById(R.id.advance_activity_commoncourse).setOnClickListener(this);
        redBackground_CommonCourse = (LinearLayout) findViewById(R.id.redBackground_activity_commoncourse);
        summany_commoncourse = (TextView) findViewById(R.id.summany_commoncourse);
        teachertarget_commoncourse = (TextView) findViewById(R.id.teachertarget_commoncourse);
        imageView_background = (ImageView) findViewById(R.id.imageView_background);
        linear_dots = (LinearLayout) findViewById(R.id.linear_dots_commoncourse);
        price_CommonCourse = (TextView) findViewById(R.id.price_commoncourse);
        layout_button_level = (LinearLayout) findViewById(R.id.layout_button_level);
        findViewById(R.id.layout_buy_commoncourse).setOnClickListener(this);
        text_buy_commoncourse = (TextView) findViewById(R.id.text_buy_commoncourse);
    }

    public void initCtrl() {
        adapter = new ImageAdapter_CommonCourse(context, mImageIds);

    }

    /**
     * 设置购买按钮的文字
     */
    public void setLayoutBuy(int buyStatus){
        // Statuses 0, 1 and 2 give the buy, study and buy-again labels; any other status leaves
        // the previous label, and with it the previous action in onClick.
        if(buyStatus==0){
            text_buy_commoncourse.setText("立即购买");
        }else if(1==buyStatus){
            text_buy_commoncourse.setText("去学习");
        }else if(2 == buyStatus){
            text_buy_commoncourse.setText("再次购买");
        }

    }
    /**
     * 更改数据
     */
    public void changeData(int level) {
        // Resets every level cell to white and every level button to the plain text color, then
        // marks only the given level red. layout_button_level needs at least as many children as
        // redBackground_CommonCourse, and level must be a valid child index.
        for (int i = 0; i < redBackground_CommonCourse.getChildCount(); i++) {
            redBackground_CommonCourse.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.whitetext));
            ((Button) layout_button_level.getChildAt(i)).setTextColor(getResources().getColor(R.color.blacktext2));
        }
        redBackground_CommonCourse.getChildAt(level).setBackgroundColor(getResources().getColor(R.color.red));
        ((Button) layout_button_level.getChildAt(level)).setTextColor(getResources().getColor(R.color.red));
        // With an empty list only the highlight changes, and the texts and cached fields keep
        // their previous values. A non-empty list needs more than level entries, as get(level)
        // throws otherwise; level 2, for example, needs three packages.
        if (commonCourseList.size() > 0) {
            // The two full-width spaces indent the first line of each text.
            summany_commoncourse.setText("　　" + commonCourseList.get(level).getSummany());
            teachertarget_commoncourse.setText("　　" + commonCourseList.get(level).getTeachtarget());
            price_CommonCourse.setText("￥" + commonCourseList.get(level).getPrice());
            pacId = String.valueOf(commonCourseList.get(level).getPacId());
            name = String.valueOf(commonCourseList.get(level).getName());
            date = commonCourseList.get(level).getDays();
            price = commonCourseList.get(level).getPrice();
            commonCourse = commonCourseList.get(level);
            // The label set here is what onClick later compares against to pick the buy action.
            setLayoutBuy(commonCourseList.get(level).getBuyStatus());
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks other than back, and buy while signed out, are ignored until the first response
        // has set the list.
        if (commonCourseList != null || v.getId() == R.id.back_activity_commoncourse
                || (v.getId() == R.id.layout_buy_commoncourse && App.jsessionid == null)) {
            switch (v.getId()) {
                case R.id.button:
                    startActivity(new Intent(activity, MyShoppingActivity.class));
                    break;
                case R.id.back_activity_commoncourse:
                    finish();
                    break;
                case R.id.primary_activity_commoncourse:
                    level = 0;
                    changeData(level);
                    break;
                case R.id.middle_activity_commoncourse:
                    level = 1;
                    changeData(level);
                    break;
                case R.id.advance_activity_commoncourse:
                    level = 2;
                    changeData(level);
                    break;
                case R.id.price_commoncourse:
                    level=0;
                    changeData(level);
                    break;
                case R.id.layout_buy_commoncourse:
                    // A signed-out buy opens LogActivity; when this screen resumes, onResume
                    // reloads the list.
                    if(App.jsessionid ==null){
                        startActivity(new Intent(this,LogActivity.class));

                    }else if(text_buy_commoncourse.getText().equals("去学习")){
                        // course_type "1" or "3" opens the ear-training screen, "2" the audition
                        // screen, and any other value the piano review screen; course_type must
                        // not be null here.
                        String course_type=commonCourse.getCourse_type();
                        if(course_type.equals("3")||course_type.equals("1")){
                                intoSecond();
                        }else if(course_type.equals("2")){
                            intoAudio();
                        }else{
                            intoPiano();
                        }

                    }else if(text_buy_commoncourse.getText().equals("立即购买")||text_buy_commoncourse.getText().equals("再次购买")){
                        // Buying again takes the same order path as a first purchase.
                        goToPay(Constants.USING_LIBRARY + "order/commitOrder/forMy;jsessionid="
                                + App.jsessionid + "?soleId=" + App.soleId);
                    }
                    break;

                default:
                    break;
            }
        }
    }
    //试听跳转
    private void intoAudio(){
        Intent intent=new Intent(this,FreeAuditionActivity.class);
        intent.putExtra("course_id",commonCourse.getCourse_id());
        intent.putExtra("flag",flag);
        intent.putExtra("type",commonCourse.getCourse_name());
        intent.putExtra("pacId",commonCourse.getPacId());
        // The practice URL carries the course id as course_type_point_id and status=1.
        intent.putExtra("url",Constants.USING_LIBRARY+Constants.LOOK_LIANXI_TEST+"?&course_type_point_id="+commonCourse.getCourse_id()+"&status=1");
        startActivity(intent);
    }
    //进入练耳
    public void intoSecond(){
        Intent intent=new Intent(this,AdvancedLianErActivity.class);
        intent.putExtra("pac_id",commonCourse.getPacId());
        intent.putExtra("course_id",commonCourse.getCourse_id());
        intent.putExtra("course_name",commonCourse.getCourse_name());
        intent.putExtra("course_type", commonCourse.getCourse_type());
        startActivity(intent);
    }
    //进入钢琴点评
    public void intoPiano(){
        commonCourse.getCourse_name();
        Intent intent=new Intent(this,PianoTestActivity.class);
        intent.putExtra("pac_id",commonCourse.getPacId());
        intent.putExtra("course_id",commonCourse.getCourse_id());
        intent.putExtra("course_name",commonCourse.getCourse_name());
        intent.putExtra("course_type", commonCourse.getCourse_type());
        // The course id and name are sent twice, under course_id/course_name and under
        // course_type_plate_id/course_type_plate_name.
        String course_type_plate_id=commonCourse.getCourse_id();
        String course_type_plate_name=commonCourse.getCourse_name();
        intent.putExtra("course_type_plate_id",course_type_plate_id);
        intent.putExtra("course_type_plate_name", course_type_plate_name);
        intent.putExtra("url",Constants.USING_LIBRARY+Constants.GET_PIANO_COURSE);
        startActivity(intent);
    }
    /**
     * 提交订单，收费课程跳转支付，免费课程直接刷新数据
     */
    private void goToPay(String url) {
        // Posts the cached pacId as a form field to commit an order. On success the response's
        // result.orderId is read, and the cached price decides between payment and a direct
        // refresh.
        StringRequest request = new StringRequest(1 /* POST */, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object1 = new JSONObject(response);
                    String errorCode = object1.getString("errorCode");
                    object1.getString("message");
                    boolean success = object1.getBoolean("success");
                    if (success) {
                        JSONObject object2 = object1.getJSONObject("result");
                        String orderId = object2.getString("orderId");
                        // The price is compared as text, so only the exact string "0" counts as
                        // free; a free order reloads the list to show the new buy status instead
                        // of opening PayActivity.
                        if (!"0".equals(price)) {
                            Intent intent = new Intent(CommonCourseActivity.this, PayActivity.class);
                            intent.putExtra("type", "bigClass");
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("price", price);
                            intent.putExtra("name", name);
                            intent.putExtra("date", date);
                            Bundle b = new Bundle();
                            // The whole cached course goes to PayActivity as a Serializable, next
                            // to the separate order id, price, name and date extras.
                            b.putSerializable("CommonCourse", commonCourse);
                            intent.putExtras(b);
                            startActivity(intent);
                        } else {
                            initData(Constants.USING_LIBRARY + "showPackage/queryAllPackage/forMy;jsessionid="
                                    + App.jsessionid + "?soleId=" + App.soleId);

                            Toast.makeText(CommonCourseActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Failure codes other than "1003" and "1004" give no feedback.
                        if ("1003".equals(errorCode)) {
                            App.otherLogin(CommonCourseActivity.this);
                        } else if ("1004".equals(errorCode)) {
                            App.notLogin(CommonCourseActivity.this);
                        }
                    }

                } catch (JSONException e) {
                    // A response missing errorCode, message or success, or a success without
                    // result.orderId, shows the failure toast.
                    e.printStackTrace();
                    Toast.makeText(CommonCourseActivity.this, "购买失败", Toast.LENGTH_SHORT).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(CommonCourseActivity.this, "网络不给力", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("pacId", pacId);
                return map;
            }
        };
        mRequestQueue.add(request);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i,
                               long l) {
        // Gallery positions repeat every three items; for example, position 1022 gives 1022 % 3 =
        // 2 (LE). Java's % keeps the sign, so -1 % 3 = -1, which the shift below turns into 2.
        i=i%mImageIdsBg.length;
        if (i < 0) {
            i = i + mImageIdsBg.length;
        }
        Bitmap bitmap= readBitMap(context, mImageIdsBg[i]);
        imageView_background.setImageBitmap(bitmap);
        // All dots are reset to small, then the dot at index i is made big, so linear_dots needs
        // at least three children.
        for(int j=0;j<linear_dots.getChildCount();j++){
            Bitmap bitmap2= readBitMap(context, R.mipmap.dot_small);
            ((ImageView)linear_dots.getChildAt(j)).setImageBitmap(bitmap2);
        }
        Bitmap bitmap3= readBitMap(context, R.mipmap.dot_big);
        ((ImageView)linear_dots.getChildAt(i)).setImageBitmap(bitmap3);
        switch (i % mImageIdsBg.length) {
            case 0:
                claname = "YL";
                break;
            case 1:
                claname = "SC";
                break;
            case 2:
                claname = "LE";
                break;

            default:
                break;
        }
        // Every selection sends a request, and initData drops answers for a subject no longer
        // selected. level is not reset, so the same level of the new subject is shown.
        if (App.jsessionid != null) {
            initData(Constants.USING_LIBRARY + "showPackage/queryAllPackage/forMy;jsessionid="
                    + App.jsessionid + "?soleId=" + App.soleId);
        } else {
            initData(Constants.USING_LIBRARY + "showPackage/queryAllPackage");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
    public Bitmap readBitMap(Context context, int resId){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is,null,opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the onPageStart string in onResume so the start and end calls
        // pair up.
        MobclickAgent.onPageEnd("必考科目");
        MobclickAgent.onPause(this);
    }
}

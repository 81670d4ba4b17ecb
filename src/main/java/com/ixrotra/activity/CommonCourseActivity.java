/*
 * Shows the three required-subject packages in a looping gallery and lets the user pick a level,
 * read its details, and then buy or study it. Resuming the screen or changing the gallery
 * selection posts the subject code to a package-list endpoint. The JSON reply becomes a
 * CommonCourse list, and changeData renders the entry for the current level. changeData also fills
 * pacId, price, name, date, commonCourse and the buy label, which onClick and goToPay read later.
 * A request sequence number ensures that only the newest list reply replaces the data.
 */
package com.ixrotra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.ImageAdapterCommonCourse;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.CommonCourse;
import com.ixrotra.widgets.Gallery_CommonCourse;
import com.ixrotra.activitys.MyShoppingActivity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonCourseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {

    /**
     * Application context, used for the request queue, the adapter, toasts and bitmap decoding.
     */
    private Context context;
    private Gallery_CommonCourse gallery;
    private ImageAdapterCommonCourse adapter;
    private LinearLayout redBackground_CommonCourse, linear_dots, layout_button_level;
    private ImageView imageView_background;
    private TextView summany_commoncourse, teachertarget_commoncourse, price_CommonCourse, text_buy_commoncourse;
    /**
     * Stays null until the first list reply arrives; onClick relies on that null to block most
     * buttons.
     */
    private List<CommonCourse> commonCourseList;
    private RequestQueue mRequestQueue;
    private String pacId, name, date, price;
    /**
     * Also sent as the "claname" POST parameter of every list request. It is reassigned from the
     * launching intent and from each gallery selection.
     */
    private String claname = "YL";// 必考科目的种类：YL:乐理、SC:听力、LE：联耳
    private Activity activity;
    /**
     * Background images indexed 0..2 in the same order as the claname codes YL, SC and LE. Its
     * length also serves as the modulus for gallery positions.
     */
    private Integer[] mImageIdsBg = {R.mipmap.commoncourse_musictheory_backgroun,
            R.mipmap.commoncourse_audition_background, R.mipmap.commoncourse_eartrain_backgroun,};

    /**
     * Foreground gallery images, in the same subject order as mImageIdsBg.
     */
    private Integer[] mImageIds = {R.mipmap.commoncourse_musictheory, R.mipmap.commoncourse_auditon,
            R.mipmap.commoncourse_eartrain,};
    private String flag = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initCtrl must run before initView, because initView calls adapter.getCount() and would
        // fail on a null adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_theory);
        context = getApplicationContext();
        activity = this;
        mRequestQueue = Volley.newRequestQueue(context);
        initCtrl();
        initView();
        gallery.setAdapter(adapter);
        // 1020 is a multiple of 3, so onItemSelected reduces it to index 0 (YL). The large offset
        // appears to leave room to scroll both ways, assuming the adapter repeats its images.
        gallery.setSelection(1020);
        // Replaces the default selection with the subject passed in the intent, before the
        // selection listener is attached.
        showClass();
        gallery.setOnItemClickListener(this);
        gallery.setOnItemSelectedListener(this);
    }

    /**
     * 根据传入的科目种类选中对应的图片
     */
    private void showClass() {
        // The intent is expected to carry a "claname" extra, since a String switch needs a
        // non-null value. An unlisted code keeps selection 1020 but leaves claname holding that
        // code.
        claname = getIntent().getStringExtra("claname");
        switch (claname) {
            case "YL":
                gallery.setSelection(1020);
                break;
            case "SC":
                // 1021 % 3 = 1, which onItemSelected maps to SC; likewise 1022 % 3 = 2 maps to LE.
                gallery.setSelection(1021);
                break;
            case "LE":
                gallery.setSelection(1022);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("必考科目");
        MobclickAgent.onResume(this);
        // A stored session id selects the personalised "forMy" endpoint with its extra params, so
        // the reply can carry buy status. Otherwise the public endpoint is used.
        if (!TextUtils.isEmpty(App.jsessionid)) {
            initData(Constants.USING_LIBRARY + "showPackage/queryAllPackage/forMy" + RequestAdapter.getForMyParams());
        } else {
            initData(Constants.USING_LIBRARY + "showPackage/queryAllPackage");
        }
    }

    /**
     * @param url
     */
    private void initData(String url) {
        // Each call takes a new sequence number. A reply whose captured number no longer matches
        // requestSeq belongs to an older request and is ignored.
        final int seq = ++requestSeq;


        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // gsonToList always returns a list, which is empty when the reply fails.
                        // changeData then re-renders whichever level tab is current.
                        commonCourseList = gsonToList(response);
                        changeData(level);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures only show a toast; commonCourseList keeps its previous value, or stays
                // null on the first load.
                Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // Reads the claname field at the moment Volley asks for the body, not when the
                // request object is created.
                map.put("claname", claname);
                return map;

            }

        };
        mRequestQueue.add(stringRequest);
    }

    public List<CommonCourse> gsonToList(String json) {
        boolean success = false;
        String errorCode = null;
        JSONArray jsonArray = null;
        try {
            // The envelope fields are read in order: success, message, errorCode, result. If a
            // later key is missing, success may already be true while jsonArray stays null, which
            // yields an empty list.
            JSONObject jsonObject = new JSONObject(json);
            success = jsonObject.getBoolean("success");
            jsonObject.getString("message");
            errorCode = jsonObject.getString("errorCode");
            jsonArray = jsonObject.getJSONArray("result");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<CommonCourse> commonCourseList = new ArrayList<CommonCourse>();
        Gson gson = new Gson();
        // The returned list is empty unless success is true and result parsed. For example,
        // {"success":false,"errorCode":"1004"} returns an empty list after calling App.notLogin.
        if (success) {
            // 正常请求
            try {
                if (jsonArray != null) {
                    Type type = new TypeToken<List<CommonCourse>>() {
                    }.getType();
                    commonCourseList = gson.fromJson(jsonArray.toString(), type);
                }
            } catch (Exception e) {
            }
        } else {
            // 请求失败
            try {
                // 1003 and 1004 are the server's session error codes, routed to App.otherUserLogin
                // and App.notLogin. Any other code simply produces an empty list.
                if ("1003".equals(errorCode)) {
                    App.otherUserLogin(this);

                } else if ("1004".equals(errorCode)) {
                    App.notLogin(this);
                }
            } catch (Exception e) {
            }
        }

        return commonCourseList;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("必考科目");
        MobclickAgent.onPause(this);
    }

    public void initView() {
        findViewById(R.id.back_activity_commoncourse).setOnClickListener(this);
        gallery = (Gallery_CommonCourse) findViewById(R.id.gallery_activity_commoncourse);
        // Positions the gallery at the middle of the adapter's range. onCreate's later
        // setSelection calls override this.
        gallery.setSelection(adapter.getCount() / 2);
        findViewById(R.id.primary_activity_commoncourse).setOnClickListener(this);        //初级
        findViewById(R.id.middle_activity_commoncourse).setOnClickListener(this);        //中级
        findViewById(R.id.advance_activity_commoncourse).setOnClickListener(this);    //高级
        redBackground_CommonCourse = (LinearLayout) findViewById(R.id.redBackground_activity_commoncourse);

        summany_commoncourse = (TextView) findViewById(R.id.summany_commoncourse);
        teachertarget_commoncourse = (TextView) findViewById(R.id.teachertarget_commoncourse);

        imageView_background = (ImageView) findViewById(R.id.imageView_background);
        linear_dots = (LinearLayout) findViewById(R.id.linear_dots_commoncourse);
        price_CommonCourse = (TextView) findViewById(R.id.price_commoncourse);
        layout_button_level = (LinearLayout) findViewById(R.id.layout_button_level);

        //购买
        findViewById(R.id.layout_buy_commoncourse).setOnClickListener(this);
        text_buy_commoncourse = (TextView) findViewById(R.id.text_buy_commoncourse);
    }

    public void initCtrl() {
        // The adapter needs the context field, so this runs after onCreate has assigned it.
        adapter = new ImageAdapterCommonCourse(context, mImageIds);
    }

    /**
     * The label doubles as state, because onClick compares its text to decide between studying and
     * paying. A buyStatus other than 0, 1 or 2 leaves the previous label in place.
     */
    public void setLayoutBuy(int buyStatus) {
        if (buyStatus == 0) {
            text_buy_commoncourse.setText("立即购买");
        } else if (1 == buyStatus) {
            text_buy_commoncourse.setText("去学习");
        } else if (2 == buyStatus) {
            text_buy_commoncourse.setText("再次购买");
        }
    }

    /**
     * 改变
     *
     * @param position
     */
    public void changeData(int position) {
        // Clears every level highlight first. The loop indexes layout_button_level with the same
        // i, so it assumes that layout has at least as many children as
        // redBackground_CommonCourse.
        for (int i = 0; i < redBackground_CommonCourse.getChildCount(); i++) {
            redBackground_CommonCourse.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.whitetext));
            ((Button) layout_button_level.getChildAt(i)).setTextColor(getResources().getColor(R.color.blacktext2));
        }

        // position is a level index 0..2 and must be a valid child index in both layouts.
        redBackground_CommonCourse.getChildAt(position).setBackgroundColor(getResources().getColor(R.color.red));

        ((Button) layout_button_level.getChildAt(position)).setTextColor(getResources().getColor(R.color.red));
        // An empty list, as on a failed reply, leaves the previous text and purchase fields
        // unchanged. A non-empty list must hold an entry at index position.
        if (commonCourseList.size() > 0) {
            summany_commoncourse.setText("　　" + commonCourseList.get(position).getSummany());
            teachertarget_commoncourse.setText("　　" + commonCourseList.get(position).getTeachtarget());
            price_CommonCourse.setText("￥" + commonCourseList.get(position).getPrice());
            // These copies and commonCourse are what goToPay and the intoX methods send onward, so
            // they always describe the last rendered level.
            pacId = String.valueOf(commonCourseList.get(position).getPacId());
            name = String.valueOf(commonCourseList.get(position).getName());
            date = commonCourseList.get(position).getDays();
            price = commonCourseList.get(position).getPrice();
            commonCourse = commonCourseList.get(position);
            setLayoutBuy(commonCourseList.get(position).getBuyStatus());
        }
    }

    private CommonCourse commonCourse;
    /**
     * Current level tab. It survives list refreshes, so a new reply is shown at the same level.
     */
    private int level = 0;
    /**
     * Incremented by initData only; the latest value identifies the one request whose reply is
     * applied.
     */
    private int requestSeq = 0;

    @Override
    public void onClick(View v) {
        // Every button except back, and buy while signed out, does nothing until the first package
        // list has arrived.
        if (commonCourseList != null || v.getId() == R.id.back_activity_commoncourse
                || (v.getId() == R.id.layout_buy_commoncourse && App.jsessionid == null)) {
            switch (v.getId()) {
                case R.id.back_activity_commoncourse:
                    finish();
                    break;
                // Opens the shopping screen; this id is not among those wired up in initView.
                case R.id.button:
                    Intent intent = new Intent(activity, MyShoppingActivity.class);
                    startActivity(intent);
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
                case R.id.layout_buy_commoncourse:
                    // A signed-out user can reach this case before any list has loaded and is sent
                    // to the login screen instead.
                    if (App.jsessionid == null) {
                        startActivity(new Intent(this, LoginActivity.class));
                        return;
                    }

                    // The label set by setLayoutBuy picks the action: "去学习" opens the course by
                    // course_type ("1" or "3" for the second screen, "2" for audio, anything else
                    // for piano). The two purchase labels commit an order.
                    if (text_buy_commoncourse.getText().equals("去学习")) {
                        String course_type = commonCourse.getCourse_type();
                        if (course_type.equals("3") || course_type.equals("1")) {
                            intoSecond();
                        } else if (course_type.equals("2")) {
                            intoAudio();
                        } else {
                            intoPiano();
                        }
                    } else if (text_buy_commoncourse.getText().equals("立即购买") || text_buy_commoncourse.getText().equals("再次购买")) {
                        goToPay(Constants.USING_LIBRARY + "order/commitOrder/forMy" + RequestAdapter.getForMyParams());
                    }

                    break;

                case R.id.price_commoncourse:
                    level = 0;
                    changeData(level);
                    break;
            }
        }
    }

    private void intoAudio() {
        Intent intent = new Intent(this, FreeAuditionActivity.class);
        intent.putExtra("course_id", commonCourse.getCourse_id());
        intent.putExtra("flag", "1");
        intent.putExtra("type", commonCourse.getCourse_name());
        intent.putExtra("pacId", commonCourse.getPacId());
        // The query string begins "?&" and carries the course id as course_type_point_id together
        // with status=1.
        String url = Constants.USING_LIBRARY + Constants.LOOK_LIANXI_TEST + "?&course_type_point_id="
                + commonCourse.getCourse_id() + "&status=1";
        intent.putExtra("url", url);
        startActivity(intent);
    }


    public void intoSecond() {
        Intent intent = new Intent(this, AdvancedLianErActivity.class);
        intent.putExtra("pac_id", commonCourse.getPacId());
        intent.putExtra("course_id", commonCourse.getCourse_id());
        intent.putExtra("course_name", commonCourse.getCourse_name());
        intent.putExtra("course_type", commonCourse.getCourse_type());
        startActivity(intent);
    }

    public void intoPiano() {
        String course_name = commonCourse.getCourse_name();
        String course_id = commonCourse.getCourse_id();
        Intent intent = new Intent(this, PianoTestActivity.class);
        intent.putExtra("pac_id", commonCourse.getPacId());
        intent.putExtra("course_id", commonCourse.getCourse_id());
        intent.putExtra("course_name", commonCourse.getCourse_name());
        intent.putExtra("course_type", commonCourse.getCourse_type());
        // The plate id and plate name extras repeat the course id and course name already put
        // above.
        intent.putExtra("course_type_plate_id", course_id);
        intent.putExtra("course_type_plate_name", course_name);
        String url = Constants.USING_LIBRARY + Constants.GET_PIANO_COURSE;
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * @param url
     */
    private void goToPay(String url) {
        // Posts pacId as set by the last changeData, so the order is for the level currently
        // shown.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            String errorCode = jsonObject.getString("errorCode");
                            jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {

                                jsonObject = jsonObject.getJSONObject("result");
                                String orderId = jsonObject.getString("orderId");

                                // price is the raw string from the package, and only exactly "0"
                                // counts as free. Paid orders go to PayActivity with the order id
                                // and the serialized package.
                                if (!"0".equals(price)) {
                                    Intent intent = new Intent(CommonCourseActivity.this, PayActivity.class);
                                    intent.putExtra("type", "bigClass");
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("price", price);
                                    intent.putExtra("name", name);
                                    intent.putExtra("date", date);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("CommonCourse", commonCourse);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    //立即购买并且该商品免费，再刷新一遍
                                    initData(Constants.USING_LIBRARY + "showPackage/queryAllPackage/forMy"
                                            + RequestAdapter.getForMyParams());
                                    Toast.makeText(CommonCourseActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if ("1003".equals(errorCode)) {
                                    App.otherUserLogin(CommonCourseActivity.this);

                                } else if ("1004".equals(errorCode)) {
                                    App.notLogin(CommonCourseActivity.this);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Any missing key or malformed reply, including a missing orderId,
                            // ends up here as a purchase failure toast.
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
        mRequestQueue.add(stringRequest);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Folds the gallery position into 0..2; for example, 1021 % 3 = 1. The negative branch
        // covers Java's remainder keeping the sign of a negative position.
        position %= mImageIdsBg.length;
        if (position < 0) {
            position += mImageIdsBg.length;
        }
        Bitmap bitmap = readBitMap(context, mImageIdsBg[position]);
        imageView_background.setImageBitmap(bitmap);
        // Every dot is reset to the small image, then the one at index position is enlarged.
        // linear_dots therefore needs at least three children.
        for (int i = 0; i < linear_dots.getChildCount(); i++) {
            bitmap = readBitMap(context, R.mipmap.dot_small);
            ((ImageView) linear_dots.getChildAt(i)).setImageBitmap(bitmap);
        }
        bitmap = readBitMap(context, R.mipmap.dot_big);
        ((ImageView) linear_dots.getChildAt(position)).setImageBitmap(bitmap);
        // position is already in 0..2, so the second modulo does not change it.
        switch (position % mImageIdsBg.length) {
            case 0:
                claname = "YL";
                break;
            case 1:
                claname = "SC";
                break;
            case 2:
                claname = "LE";
                break;
        }
        // Each selection change sends a new request; only the response to the latest request
        // replaces the list.
        if (!TextUtils.isEmpty(App.jsessionid)) {
            initData(Constants.USING_LIBRARY + "showPackage/queryAllPackage/forMy" + RequestAdapter.getForMyParams());
        } else {
            initData(Constants.USING_LIBRARY + "showPackage/queryAllPackage");
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * 以最省内存的方式读取本地资源的图片
     *
     * @param context
     * @param resId
     * @return
     */
    public Bitmap readBitMap(Context context, int resId) {
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, and the purgeable flags
        // let the system reclaim the pixel memory.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        try {
            // The stream is closed in finally even if decoding throws, and a failure to close is
            // ignored.
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers when the activity is torn down.
        mRequestQueue.stop();
        super.onDestroy();
    }
}

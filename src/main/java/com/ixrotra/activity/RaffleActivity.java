/*
 * Shows one raffle prize: on creation it posts the prize id to the server, stores the returned
 * fields and only then builds the screen in initView, so the views stay empty until that reply
 * arrives. The draw button opens LuckyDrawActivity for logged-in users, and it is disabled while
 * the daily draw time in Constants.OpenJiang is less than an hour ahead. A second path goes
 * through the address editor: its result code 200 triggers getAddress, which fills a bottom
 * confirmation sheet. Tapping the sheet's pay button calls duihuanDaiJinQ, which on success closes
 * the sheet and opens the same lucky-draw screen. Session data comes from App.jsessionid and
 * App.soleId, which are shared with the rest of the app.
 */
package com.ixrotra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.tandong.bottomview.view.BottomView;
import com.synerel.fargao.project.mine.mall.activity.LuckyDrawActivity;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for both the page views and the views inside the bottom sheet, so
 * onClick has to recognise ids from both layouts.
 */
public class RaffleActivity extends TCActivity implements View.OnClickListener {
    /**
     * Pay button inside the confirmation sheet; it stays null until initQueRen has inflated a
     * sheet, which happens only after getAddress gets a result.
     */
    private TextView jifen_queren_change, title_Voucher_my_phone;
    /**
     * Current confirmation sheet; it is dismissed by onDestroy, by a tap on the address row and by
     * a successful exchange.
     */
    private BottomView bottomView;
    private String ids;
    private String name;
    private String picture;
    private String stock;
    private String introduce;
    private String cost;
    private String voucherId;
    private String id;
    private String isVirtual;
    private String isPrizeDraw;
    /**
     * Number strings from the server; optString turns a missing key into an empty string and a
     * JSON null into the text "null", which is why initView tests for both.
     */
    private String yesterdayNum;
    private String todayNum;
    private String prizeDrawId;
    /**
     * Equals "1" when the user already holds a number; initView then adds the title-bar item, and
     * the value is passed on to LuckyDrawActivity.
     */
    private String isHaveNum;
    /**
     * Feature id of the "My number" title-bar item, compared against in onMenuSelected.
     */
    private final int MY_NUMBER = 0;

    @Override
    protected String onPageName() {
        return "抽奖";
    }

    @Override
    protected void onMenuSelected(int featureId) {
        super.onMenuSelected(featureId);
        if (featureId == MY_NUMBER) {
            Intent intent = new Intent(this, AdDetailActivity.class);
            // The session id goes in as a ;jsessionid path parameter before the query, and soleId
            // as a query parameter, so the page is requested within the current session.
            intent.putExtra("url", Constants.USING_LIBRARY + Constants.MY_PHONE + ";jsessionid=" + App.jsessionid + "?soleId=" + App.soleId);
            intent.putExtra("title", "我的号码");
            intent.putExtra("flag", "1");
            intent.putExtra("type", "1");
            startActivity(intent);

        }
    }

    /**
     * Entry point for other screens; the id given here is sent as the "id" POST parameter by
     * initData.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, RaffleActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raffle);

        id = getIntent().getStringExtra("id");
        initTime();
        // The title stays blank until initView sets it to the prize name; the loading indicator is
        // cleared by either listener in initData.
        setTitle("");
        showLoading(true);
        initData(Constants.USING_LIBRARY + Constants.GET_RAFFLE_XINXI_FOR_MY + RequestAdapter.getForMyParams());
    }

    /**
     * Returns false only while the daily draw time is less than an hour away.
     */
    private boolean initTime() {
        // Both times are parsed with hours, minutes and seconds only, so they land on the same
        // epoch day and their difference compares time of day alone.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date nowTime = null;
        Date beginTime = null;
        try {
            beginTime = formatter.parse(Constants.OpenJiang);
            nowTime = formatter.parse(formatter.format(new Date()));  //更新当前时间
            // between is in milliseconds; zero or negative means today's draw time has already
            // passed, which counts as open.
            long between = (beginTime.getTime() - nowTime.getTime());
            if (between <= 0) {
                return true;
            }
            // Divided by 1000 this holds seconds, compared against 3600. Example: draw at 20:00:00
            // and now 19:30:00 gives 1,800,000 ms, 1800 s, not over 3600, so false; at 18:00:00 it
            // is 7200 s and the result is true.
            long hour = (between / 1000);
            if (hour > 60 * 60) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any exception, such as a null or malformed Constants.OpenJiang, makes the draw count
            // as open.
            return true;
        }
    }

    @Override
    public void initView() {
        setTitle(name);
        // 有号码时标题栏显示"我的号码"(onMenuSelected 的 MY_NUMBER)
        if ("1".equals(isHaveNum)) {
            clearRightContainer();
            addRightTextView("我的号码", MY_NUMBER);
        }

        ImageView jifen_detail_photo = (ImageView) findViewById(R.id.jifen_detail_photo);
        // isActive comes from the base activity; the picture is loaded only while it is true.
        if (isActive) {
            GlideUtil.normLoadImage(mContext, picture, jifen_detail_photo);
        }
        ((TextView) findViewById(R.id.jifen_detial_cost)).setText(cost);
        TextView jifen_detial_sheng = (TextView) findViewById(R.id.jifen_detial_sheng);
        if (Constants.OpenJiang != null) {
            jifen_detial_sheng.setText("开奖时间：每天" + Constants.OpenJiang);
        }
        TextView raffle_to_phone_content = (TextView) findViewById(R.id.raffle_to_phone_content);
        // Missing, empty or "null" values are shown as a dash.
        if (todayNum != null && !"".equals(todayNum) && !"null".equals(todayNum)) {
            raffle_to_phone_content.setText(todayNum);
        } else {
            raffle_to_phone_content.setText("-");
        }
        TextView raffle_yes_phone_content = (TextView) findViewById(R.id.raffle_yes_phone_content);
        if (yesterdayNum != null && !"".equals(yesterdayNum) && !"null".equals(yesterdayNum)) {
            raffle_yes_phone_content.setText(yesterdayNum);
        } else {
            raffle_yes_phone_content.setText("-");
        }
        findViewById(R.id.raffle_to_chek_phone).setOnClickListener(this);
        findViewById(R.id.invita_friend).setOnClickListener(this);
        ((TextView) findViewById(R.id.jifen_detail_content)).setText(introduce);
        TextView jifen_must_change = (TextView) findViewById(R.id.jifen_must_change);
        jifen_must_change.setOnClickListener(this);
        // initTime is evaluated once per loaded response, so the button state reflects the time
        // the data arrived rather than a live clock.
        if (initTime()) {
            jifen_must_change.setEnabled(true);
            jifen_must_change.setBackgroundResource(R.mipmap.btn_jifen_detail);
        } else {
            jifen_must_change.setEnabled(false);
            jifen_must_change.setBackgroundResource(R.mipmap.cannot_true);
        }
    }

    private void initData(String path) {
        // Builds a POST request whose body comes from getParams below; both listeners hide the
        // loading indicator first.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, path, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showLoading(false);
                try {
                    JSONObject object = new JSONObject(response);
                    // getString and getBoolean throw JSONException when a key is missing, so a
                    // reply without errorCode, message or success ends in the catch block with
                    // loading hidden and no view built.
                    String errorCode = object.getString("errorCode");
                    String message = object.getString("message");
                    boolean success = object.getBoolean("success");
                    if (success) {
                        MyLog.e("raffle", response.toString());
                        JSONObject result = object.optJSONObject("result");
                        if (result != null) {
                            // These keys use getString, so one missing key aborts the parse before
                            // initView; the later keys use optString and may be absent.
                            ids = result.getString("id");
                            name = result.getString("name");
                            picture = result.getString("picture");
                            stock = result.getString("stock");
                            introduce = result.getString("introduce");
                            cost = result.getString("cost");
                            voucherId = result.getString("voucherId");
                            isVirtual = result.getString("isVirtual");
                            isPrizeDraw = result.optString("isPrizeDraw");
                            yesterdayNum = result.optString("yesterdayNum");
                            todayNum = result.optString("todayNum");
                            prizeDrawId = result.optString("prizeDrawId");
                            isHaveNum = result.optString("isHaveNum");
                            initView();
                        } else {
                            // A successful reply without a result and with errorCode 1003 is
                            // handed to App.otherUserLogin; any other such reply leaves the screen
                            // empty.
                            if ("1003".equals(errorCode)) {
                                App.otherUserLogin(RaffleActivity.this);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showLoading(false);
                Toast.makeText(RaffleActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();
                map.put("id", id);
                // Session values are sent only when both are non-empty; id is put in every case,
                // even when the launching intent did not carry it.
                if (App.jsessionid != null && !App.jsessionid.equals("") && App.soleId != null && !App.soleId.equals("")) {
                    map.put("jsessionid", App.jsessionid);
                    map.put("soleId", App.soleId);
                }
                return map;
            }
        };
        RequestQueue requestQueue = VolleyUtils.getQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_VoucherActivity:
                finish();
                break;
            case R.id.queren_is_show:
                // Tapping the address row opens the address editor with request code 100 and
                // closes the current sheet; onActivityResult reloads the address when the editor
                // returns 200.
                Intent intent = new Intent(this, KeepUserAddressActivity.class);
                this.startActivityForResult(intent, 100);
                if (bottomView != null) {
                    bottomView.dismissBottomView();
                }
                break;
            case R.id.jifen_queren_change:
                // Disabled before sending so repeated taps cannot submit the exchange twice. It is
                // re-enabled once the request has completed or failed.
                jifen_queren_change.setEnabled(false);
                HashMap<String, String> map = new HashMap<>();
                map.put("soleId", App.soleId);
                map.put("voucherId", voucherId);
                // Posts soleId and voucherId to the integral exchange endpoint, with the session
                // id as a path parameter on the URL.
                duihuanDaiJinQ(Constants.USING_LIBRARY + "integral/receiveAwardForIntegral/forMy" + ";jsessionid=" + App.jsessionid, map);
                break;
            case R.id.jifen_must_change:
                    // UserHelper.isLogin decides; without a login the tap does nothing.
                    if (UserHelper.isLogin(mContext)) {
                        LuckyDrawActivity.start(mContext, prizeDrawId,voucherId,isHaveNum,cost);
                    }
                break;
            case R.id.raffle_to_chek_phone:
                Intent intent2 = new Intent(this, AdDetailActivity.class);
                intent2.putExtra("url", Constants.USING_LIBRARY + Constants.OPEN_RECORD);
                intent2.putExtra("title", "开奖记录");
                intent2.putExtra("flag", "1");
                intent2.putExtra("type", "1");
                startActivity(intent2);
                break;
        }
    }

    /**
     * Sends the given map as the POST body; getParams returns that same map instance, so callers
     * should not change it after the call.
     */
    public void duihuanDaiJinQ(String url, final HashMap<String, String> param) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String f = object.getString("errorCode");
                    String msg = object.getString("message");
                    boolean res = object.getBoolean("success");
                    // On success the sheet closes and the user goes on to the same lucky-draw
                    // screen as the direct draw button; on failure the server message is shown as
                    // a toast.
                    if (res) {
                        if (bottomView != null) {
                            bottomView.dismissBottomView();
                        }
                        LuckyDrawActivity.start(mContext, prizeDrawId,voucherId,isHaveNum,cost);
                    } else {
                        Toast.makeText(RaffleActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                    jifen_queren_change.setEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    jifen_queren_change.setEnabled(true);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(RaffleActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                jifen_queren_change.setEnabled(true);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return param;
            }
        };
        RequestQueue requestQueue = VolleyUtils.getQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the saved address and turns it into a new confirmation sheet; with no result it opens
     * the address editor again, which loops back here through onActivityResult on code 200.
     */
    public void getAddress(String url, final HashMap<String, String> param) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String f = object.getString("errorCode");
                    String msg = object.getString("message");
                    boolean res = object.getBoolean("success");
                    if (res) {
                        JSONObject result = object.optJSONObject("result");
                        if (result != null) {
                            // A new sheet is built on each call and replaces the field's
                            // reference.
                            bottomView = new BottomView(RaffleActivity.this, R.style.BottomViewTheme_Defalut, R.layout.activity_jifen_yueren);
                            bottomView.setAnimation(R.style.BottomToTopAnim);
                            String telephone = result.getString("telephone");
                            String name = result.getString("name");
                            String address = result.getString("address");
                            View view = bottomView.getView();
                            initQueRen(view, telephone, name, address);
                            bottomView.showBottomView(true);
                        } else {
                            Intent intent = new Intent(RaffleActivity.this, KeepUserAddressActivity.class);
                            startActivityForResult(intent, 100);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return param;
            }
        };
        RequestQueue requestQueue = VolleyUtils.getQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Fills the sheet's views and wires its two tappable parts back to this activity's onClick.
     */
    public void initQueRen(View view, String telephone, String name, String address) {
        RelativeLayout queren_is_show = (RelativeLayout) view.findViewById(R.id.queren_is_show);
        queren_is_show.setOnClickListener(this);
        // isVirtual "0" shows the address row, any other value hides it, and null leaves the
        // layout's own visibility.
        if (isVirtual != null) {
            if (isVirtual.equals("0")) {
                queren_is_show.setVisibility(View.VISIBLE);
            } else {
                queren_is_show.setVisibility(View.GONE);
            }
        }
        ((TextView) view.findViewById(R.id.jifen_queren_name)).setText(name);
        ((TextView) view.findViewById(R.id.jifen_queren_phone)).setText(telephone);
        ((TextView) view.findViewById(R.id.jifen_quren_position)).setText(address);
        ((TextView) view.findViewById(R.id.queren_cost)).setText(cost);
        // The pay button is looked up again for each new sheet, so the field points at the latest
        // sheet's button.
        jifen_queren_change = (TextView) view.findViewById(R.id.jifen_queren_change);
        jifen_queren_change.setText("确认支付");
        jifen_queren_change.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 with result 200 from the address editor triggers a reload; cancelling
        // or any other code changes nothing.
        if (requestCode == 100) {
            if (resultCode == 200) {
                HashMap<String, String> map = new HashMap<>();
                map.put("soleId", App.soleId);
                getAddress(Constants.USING_LIBRARY + Constants.GET_USER_ADDRESS + ";jsessionid=" + App.jsessionid, map);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Closes a still-open sheet before the activity goes away.
        if (bottomView != null) {
            bottomView.dismissBottomView();
        }
        super.onDestroy();
    }
}

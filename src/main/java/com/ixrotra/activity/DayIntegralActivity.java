/*
 * Shows the daily points page: a grid of daily point cells, a list of vouchers, the login-day
 * count and points already received. Each onStart rebuilds state in a fixed order: initData
 * creates new lists and posts the page request, then initView builds the adapters over those
 * lists. Volley delivers the reply on the main thread, so it can only arrive after both adapters
 * exist. Tapping a claimable voucher marks it claimed at once and posts the claim. A failed claim
 * reverts it through revertClaim. onResume and onPause report the page to MobclickAgent.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.DayIntegrUpAdapter;
import com.ixrotra.adapter.DayVoucheAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.DayIntegral;
import com.ixrotra.bean.DayVoucher;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.activitys.CalendarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 每日积分页
 */
public class DayIntegralActivity extends BaseActivity implements
    AdapterView.OnItemClickListener, View.OnClickListener {
  /**
   * The list object is recreated in each initData, and the adapter built in initView wraps that
   * same object. Replies fill it in place.
   */
  private List<DayVoucher> voucheList;
  private GridView gridView;
  private RequestQueue requestQueue;
  private List<DayIntegral> integraList;
  private DayIntegrUpAdapter adapter;
  private TextView integral_rule, txtDays;
  /**
   * Login-day count as the server sends it. It is parsed to int for each voucher, so it must be
   * numeric.
   */
  private String logDays;//登录天数
  private DayVoucheAdapter dayVoucheAdapter;
  private RelativeLayout day_button_log_rela;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views and data are set up in onStart, not here, so both are rebuilt every time the activity
    // becomes visible.
    setContentView(R.layout.activity_day_integral);
  }

  private void initView() {
    RelativeLayout mime_myshopping_back =
        (RelativeLayout) findViewById(R.id.mime_myshopping_back);
    mime_myshopping_back.setOnClickListener(this);

    integral_rule = (TextView) findViewById(R.id.integral_rule);

    gridView = (GridView) findViewById(R.id.day_integral_gridview);

    // Adapters are bound to the lists initData has just created. This is why initView must run
    // after initData.
    adapter = new DayIntegrUpAdapter(integraList, this);
    gridView.setAdapter(adapter);

    ListView lv = (ListView) findViewById(R.id.day_voucher);
    lv.setOnItemClickListener(DayIntegralActivity.this);
    dayVoucheAdapter = new DayVoucheAdapter(voucheList, this);
    lv.setAdapter(dayVoucheAdapter);

    txtDays = (TextView) findViewById(R.id.day_log_days);

    day_button_log_rela = (RelativeLayout) findViewById(R.id.day_button_log_rela);

    ImageView day_button_log = (ImageView) findViewById(R.id.day_button_log);
    day_button_log.setOnClickListener(this);

    ImageView day_img_rili = (ImageView) findViewById(R.id.day_img_rili);
    day_img_rili.setOnClickListener(this);
  }

  @Override protected void onStart() {
    // initData runs first to create the lists and the queue. initView then wraps those lists, and
    // the page request's reply cannot be handled before this method returns.
    initData();
    initView();

    // The login row is hidden with a session and shown without one, and this check runs again on
    // every onStart.
    if (App.jsessionid != null && !App.jsessionid.equals("")) {
      //已登录
      day_button_log_rela.setVisibility(View.GONE);
    } else {
      //未登录
      day_button_log_rela.setVisibility(View.VISIBLE);
    }

    super.onStart();
  }

  @Override protected void onResume() {
    super.onResume();
    // The page name here must match the one passed to onPageEnd in onPause for the page to be
    // counted.
    MobclickAgent.onPageStart("每日积分"); //统计页面
    MobclickAgent.onResume(this);          //统计时长
  }

  /**
   * Posts behavior=appsign and shows a toast such as 积分+5 when result is 5. A result of 0, a
   * failure or a network error shows nothing. It relies on requestQueue, which initData sets.
   */
  private void getIntegralCount() {
    StringRequest stringRequest = new StringRequest(Request.Method.POST,
        Constants.USING_LIBRARY + "integral/getIntegralCount/forMy"
            + RequestAdapter.getForMyParams(), new Response.Listener<String>() {
      @Override public void onResponse(String s) {
        try {
          JSONObject json = new JSONObject(s);
          String code = json.getString("errorCode");
          String msg = json.getString("message");
          if (json.getBoolean("success")) {
            //请求成功
            int result = json.getInt("result");
            if (result != 0) {
              Toast.makeText(DayIntegralActivity.this, "积分+" + result, Toast.LENGTH_LONG)
                  .show();
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }, new Response.ErrorListener() {
      @Override public void onErrorResponse(VolleyError volleyError) {
      }
    }) {
      @Override protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();
        map.put("behavior", "appsign");
        return map;
      }
    };
    requestQueue.add(stringRequest);
  }

  private void initData() {

    requestQueue = VolleyUtils.getQueue(getApplicationContext());

    integraList = new ArrayList<>();
    voucheList = new ArrayList<>();

    // With a session, the request goes to the forMy path with jsessionid as a path parameter and
    // posts soleId. Without one, it posts to getAwardPage with no form parameters.
    if (App.jsessionid != null && !App.jsessionid.equals("")) {

      HashMap<String, String> infoMap = new HashMap<>();
      infoMap.put("soleId", App.soleId);

      downData(
          Constants.USING_LIBRARY + "integral/getAwardPage/forMy;jsessionid=" + App.jsessionid,
          infoMap);
    } else {
      downData(Constants.USING_LIBRARY + "integral/getAwardPage", null);
    }
  }

  //网络数据的请求
  private void downData(String url, final Map<String, String> map) {
    StringRequest stringRequest =
        new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
          @Override public void onResponse(String s) {
            MyLog.d("ttt", "每日积分返回的数据==" + s);
            try {
              JSONObject json = new JSONObject(s);
              String message = json.getString("message");
              String errorCode = json.getString("errorCode");

              if (json.getBoolean("success")) {
                JSONObject result = json.getJSONObject("result");
                //获取登录的天数
                logDays = result.getString("loginDays");

                //每日积分的集合
                JSONArray jday = result.getJSONArray("integralDtoList");
                TypeToken<List<DayIntegral>> itemTypeToken =
                    new TypeToken<List<DayIntegral>>() {
                    };
                List<DayIntegral> interals =
                    new Gson().fromJson(jday.toString(), itemTypeToken.getType());

                //按显示顺序挑选部分格子
                List<DayIntegral> list = new ArrayList<>();
                // The daily list must have at least eight entries. Fewer throws
                // IndexOutOfBoundsException, which the JSONException handler does not catch.
                // Entries 0 and 1 are never shown, and the six shown appear in the order 7, 2, 3,
                // 5, 4, 6.
                list.add(interals.get(7));
                list.add(interals.get(2));
                list.add(interals.get(3));
                list.add(interals.get(5));
                list.add(interals.get(4));
                list.add(interals.get(6));

                JSONArray jVoucher = result.getJSONArray("voucherDtoList");

                TypeToken<List<DayVoucher>> voucheTypeToken =
                    new TypeToken<List<DayVoucher>>() {
                    };

                List<DayVoucher> vouchers =
                    new Gson().fromJson(jVoucher.toString(), voucheTypeToken.getType());
                // The sum runs over every daily entry, not only the six shown. isReceive must be
                // non-null and count must be numeric.
                int integralCountss = 0;
                //累加已领取（"1"）的积分
                for (DayIntegral dayIntegral : interals) {
                  String isReceive = dayIntegral.getIsReceive();
                  if (isReceive.equals("1")) {
                    String icount = dayIntegral.getCount();
                    integralCountss += Integer.parseInt(icount);
                    // The text is rewritten after each received entry, so it ends as the full sum.
                    // Counts 2 and 3 give +5/24. With no received entry, the text keeps its
                    // previous value.
                    integral_rule.setText(("+" + integralCountss + "/24"));
                  }
                }
                //累计登录的天数
                txtDays.setText("累计登录" + logDays + "天");

                //给每张代金券设置用户登录天数
                for (DayVoucher d : vouchers) {
                  // Every voucher gets the same count. A loginDays of "5" sets 5 on each, and a
                  // non-numeric value throws NumberFormatException.
                  d.setUserLoginDays(Integer.parseInt(logDays));
                }

                // The lists are replaced, so a response that arrives after initData recreated them
                // does not add a second copy of the entries.
                integraList.clear();
                integraList.addAll(list);
                voucheList.clear();
                voucheList.addAll(vouchers);

                //刷新数据
                adapter.notifyDataSetChanged();
                // Both adapters still hold the list objects just refilled, so notifying is enough
                // and no new adapter is needed.
                dayVoucheAdapter.notifyDataSetChanged();
              } else {
                //请求失败
                Toast.makeText(DayIntegralActivity.this, message + "!!", Toast.LENGTH_SHORT)
                    .show();
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }, new Response.ErrorListener() {
          @Override public void onErrorResponse(VolleyError volleyError) {
          }
        }) {
          @Override protected Map<String, String> getParams() throws AuthFailureError {
            // A null map falls back to Volley's default parameters, so the unlogged request posts
            // no form fields.
            if (map != null) {
              return map;
            } else {
              return super.getParams();
            }
          }
        };
    requestQueue.add(stringRequest);
  }

  //用户点击领取
  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes voucheList directly, which assumes the ListView has no header rows.
    DayVoucher dayVoucher = voucheList.get(position);
    int status = dayVoucher.getReceiveType();
    int voucherID = dayVoucher.getId();

    MyLog.d("ttt", "每日积分点击领取==" + voucherID);

    // Only a voucher with receiveType 0 can be claimed, and only with a session. The row shows 已领取
    // and receiveType becomes 1 before the server answers. If the claim fails, it is claimable
    // again.
    if ("0".equals(status + "")) {
      // Without a session, a tap on a claimable voucher does nothing and opens no login screen.
      if (App.jsessionid != null && !App.jsessionid.equals("")) {

        // The label is found inside the tapped row itself. Setting background resource 0 removes
        // its background before any reply arrives.
        TextView textView = (TextView) view.findViewById(R.id.day_lingqu);
        textView.setText("已领取");
        textView.setBackgroundResource(0);
        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put("soleId", App.soleId);
        infoMap.put("voucherId", voucherID + "");
        infoServer(
            Constants.USING_LIBRARY + "voucher/receiveAward/forMy;jsessionid=" + App.jsessionid,
            infoMap);
        // Marked as received after the request is queued but before any reply can be handled,
        // since replies come later on this thread.
        dayVoucher.setReceiveType(1);
        dayVoucheAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override public void onClick(View view) {
    // Back closes the page, and the login image always opens login. The calendar opens only with a
    // session and otherwise sends the user to login.
    switch (view.getId()) {
      case R.id.mime_myshopping_back:
        finish();
        break;
      case R.id.day_button_log:
        //登录
        startActivity(new Intent(this, LoginActivity.class));
        break;

      case R.id.day_img_rili:
        //查看积分日历
        if (App.jsessionid != null && !App.jsessionid.equals("")) {
          startActivity(new Intent(this, CalendarActivity.class));
          //页面切换动画
          overridePendingTransition(R.anim.activity_anim_enter, 0);
        } else {
          startActivity(new Intent(this, LoginActivity.class));
        }
        break;
    }
  }

  /**
   * 用户点击以后，服务器处理
   */
  private void infoServer(String url, final HashMap<String, String> infoMap) {
    // A success reply changes nothing. errorCode "1003" calls App.otherUserLogin, other failures
    // show the server message, and network errors are silent. A failure makes the voucher claimable
    // again.
    StringRequest stringRequest =
        new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
          @Override public void onResponse(String s) {
            try {
              JSONObject json = new JSONObject(s);
              String message = json.getString("message");
              String errorCode = json.getString("errorCode");

              // A reply that cannot be parsed lands in the JSONException handler and leaves the
              // voucher marked claimed.
              if (json.getBoolean("success")) {
                //请求成功
                return;
              } else {
                //请求失败
                revertClaim(infoMap.get("voucherId"));
                if ("1003".equals(errorCode)) {
                  //异地登录
                  App.otherUserLogin(DayIntegralActivity.this);
                } else {
                  Toast.makeText(DayIntegralActivity.this, message + "!!", Toast.LENGTH_SHORT)
                      .show();
                }
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }, new Response.ErrorListener() {
          @Override public void onErrorResponse(VolleyError volleyError) {
            // infoMap must hold voucherId, because the revert looks up the voucher by that key.
            revertClaim(infoMap.get("voucherId"));
          }
        }) {
          @Override protected Map<String, String> getParams() throws AuthFailureError {
            // onItemClick always passes a map, so in practice the claim posts soleId and
            // voucherId.
            if (infoMap != null) {
              return infoMap;
            } else {
              return super.getParams();
            }
          }
        };
    requestQueue.add(stringRequest);
  }

  private void revertClaim(String voucherId) {
    // Matching is by id against the current voucheList, so the revert still applies if a page
    // reload has replaced the entries since the claim. Every voucher with that id is reset to 0.
    for (DayVoucher dayVoucher : voucheList) {
      if (String.valueOf(dayVoucher.getId()).equals(voucherId)) {
        dayVoucher.setReceiveType(0);
      }
    }
    // Rebinding lets the adapter redraw each row from its receiveType, undoing the label that
    // onItemClick changed directly.
    dayVoucheAdapter.notifyDataSetChanged();
  }

  @Override public void onPause() {
    super.onPause();
    // Closes the page session opened in onResume under the same name.
    MobclickAgent.onPageEnd("每日积分");
    MobclickAgent.onPause(this);
  }
}

/*
 * Lists the user's unpaid orders and opens payment for one of them. onResume fetches on each
 * return to the page, so coming back from PayActivity shows the server's current list. The reply
 * refills datas in place, switches between the list and the empty-state views, and notifies the
 * adapter. The fragment itself is the adapter's click listener, and each pay button carries its
 * row index as a tag that onClick uses to look up the order.
 */
package com.ixrotra.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.PayActivity;
import com.ixrotra.adapter.WillShopAdapter;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.ShoppingRecord;
import com.ixrotra.bean.WillShop;
import com.ixrotra.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订购的"待付款"页：未付款的订单，点"去付款"带着订单号和金额打开支付页。
 * 与已购买、已过期两页同一个布局，没有订单时显示空状态。
 */
public class WillPayFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The adapter is built over this instance, and it is refilled rather than replaced, so row
     * tags index straight into it.
     */
    private List<WillShop> datas = new ArrayList<WillShop>();
    private WillShopAdapter adapter;
    private ListView listView;
    private TextView mime_myshop_hava_txt_nopay;
    private ImageView mime_myshop_hava_noshop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_havaed_pay, container, false);
        mime_myshop_hava_txt_nopay = (TextView) view.findViewById(R.id.mime_myshop_hava_txt_nopay);
        mime_myshop_hava_noshop = (ImageView) view.findViewById(R.id.mime_myshop_hava_noshop);
        listView = (ListView) view.findViewById(R.id.mime_myshop_havaed);
        // Passes a fresh empty ShoppingRecord list, and this fragment as the listener for the pay
        // buttons.
        adapter = new WillShopAdapter(getActivity(), datas, new ArrayList<ShoppingRecord>(), this);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的订购待付款页面");
        // Fetching here rather than in onCreateView refreshes the list each time the page becomes
        // visible.
        downData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的订购待付款页面");
    }

    private void downData() {
        // jsessionid goes in as a path segment and soleId in the query string; getParams is not
        // overridden, so the POST body carries no parameters.
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + Constants.WILLPAY
                + ";jsessionid=" + App.jsessionid + "?soleId=" + App.soleId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Read before success is checked; a reply without errorCode throws, only the
                    // stack trace is logged, and the previous list stays on screen.
                    String errorCode = jsonObject.getString("errorCode");
                    if (jsonObject.getBoolean("success")) {
                        List<WillShop> list = new Gson().fromJson(jsonObject.getJSONArray("result").toString(),
                                new TypeToken<List<WillShop>>() {
                                }.getType());
                        datas.clear();
                        datas.addAll(list);
                        // No orders hides the list and shows the empty image and text; one or more
                        // orders does the reverse.
                        boolean empty = datas.isEmpty();
                        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
                        mime_myshop_hava_noshop.setVisibility(empty ? View.VISIBLE : View.GONE);
                        mime_myshop_hava_txt_nopay.setVisibility(empty ? View.VISIBLE : View.GONE);
                        // The adapter was built over datas, so a change notice is enough and no
                        // new list is passed.
                        adapter.notifyDataSetChanged();
                    } else if ("1003".equals(errorCode)) {
                        // 1003 goes to otherUserLogin here, while InforFragment calls otherLogin
                        // for the same code.
                        App.otherUserLogin(getActivity());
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
                if (isActive) {
                    Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // getActivity() is non-null only while the fragment is attached, and the queue is given
        // its application context.
        VolleyUtils.getQueue(getActivity().getApplicationContext()).add(request);
    }

    /**
     * "去付款"：按钮的 tag 是行号。
     */
    @Override
    public void onClick(View v) {
        // A view with no tag is ignored; a tag must be an Integer row index within datas, e.g. tag
        // 0 pays for the first order.
        Object tag = v.getTag();
        if (tag != null) {
            WillShop order = datas.get((Integer) tag);
            Intent intent = new Intent(getActivity(), PayActivity.class);
            intent.putExtra("orderId", order.getId());
            // orderSum, not price, is sent as the amount to pay.
            intent.putExtra("price", order.getOrderSum());
            intent.putExtra("name", order.getName());
            startActivity(intent);
        }
    }

    @Override
    public String getFragmentTitle() {
        return "待付款";
    }
}

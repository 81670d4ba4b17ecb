/*
 * onCreate reads the order from the intent, fills the views and binds the agreement and pay taps.
 * pay() saves the result keys, posts the order number to the server and hands the reply through
 * the Handler to sendPayReq. sendPayReq parses the JSON and sends a PayReq through the WeChat SDK.
 * The RxBus subscription closes the page when a WeChatPayEvent arrives.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.synerel.fargao.project.mine.user.event.WeChatPayEvent;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.rx.RxBus;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 支付页：显示订单(订单号 orderNum, 名称 orderName, 原价 orderPrice, 应付 orderSum)和购买协议
 * (agreementUrl), 用微信支付。
 * 付款前把支付成功后的去向存进 SharedPreferences: payType、vipFlag(及 collegeGrade, schoolId,
 * subjectId, flag, musicBasePosition)和抵扣用的贡献值 contributionValue, WXPayEntryActivity 从那里读;
 * 这一单没带的键被清除, 上一单的去向不会留下来。支付成功(WeChatPayEvent)后关闭本页。
 */
public class BasePayActivity extends TCActivity {

    /** 支付成功后 WXPayEntryActivity 读取的键, 与下单页放进 extras 的名字相同 */
    private static final String[] PAY_RESULT_KEYS = {"payType", "vipFlag", "collegeGrade", "schoolId",
            "subjectId", "flag", "contributionValue", "musicBasePosition"};

    /**
     * Filled by readOrder before any view is set; a missing extra leaves the field null.
     */
    protected String mOrderNum;
    protected String mOrderSum;
    protected String mOrderPrice;
    protected String mOrderName;
    protected String mAgreementUrl;

    /**
     * Made in onCreate and used by sendPayReq to register and send the request.
     */
    private IWXAPI mWXApi;
    /**
     * Created with the activity, so the network callbacks post their UI work back to its thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_pay);
        setTitle("支付订单");
        // Must run before the text views below are filled, since they read these fields.
        readOrder(getIntent());
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        ((TextView) findViewById(R.id.tv_order_name)).setText(mOrderName);
        ((TextView) findViewById(R.id.tv_order_num)).setText("订单号：" + mOrderNum);
        TextView tvOrderPrice = (TextView) findViewById(R.id.tv_order_price);
        // Strings are compared as text: price "99" and sum "69" show a struck-through "原价：¥99",
        // but "99" and "99.0" also count as different.
        if (TextUtils.isEmpty(mOrderPrice) || mOrderPrice.equals(mOrderSum)) {
            tvOrderPrice.setVisibility(View.GONE);
        } else {
            tvOrderPrice.setText("原价：¥" + mOrderPrice);
            tvOrderPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        ((TextView) findViewById(R.id.tv_order_sum)).setText("应付：¥" + mOrderSum);
        findViewById(R.id.tv_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no agreement URL the tap does nothing.
                if (TextUtils.isEmpty(mAgreementUrl)) {
                    return;
                }
                Intent intent = new Intent(BasePayActivity.this, AdDetailActivity.class);
                intent.putExtra("url", mAgreementUrl);
                intent.putExtra("title", "购买协议");
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    /**
     * 从 extras 取订单
     */
    protected void readOrder(Intent intent) {
        mOrderNum = intent.getStringExtra("orderNum");
        mOrderSum = intent.getStringExtra("orderSum");
        mOrderPrice = intent.getStringExtra("orderPrice");
        mOrderName = intent.getStringExtra("orderName");
        mAgreementUrl = intent.getStringExtra("agreementUrl");
    }

    /**
     * 向服务器取这一单的微信支付参数, 再调起微信支付
     */
    private void pay() {
        // Without an order number nothing is saved and no request is sent.
        if (TextUtils.isEmpty(mOrderNum)) {
            Toast.makeText(this, "获取订单号异常, 请稍后重试...", Toast.LENGTH_SHORT).show();
            return;
        }
        // Copies every key from this page's own intent, so the keys must reach this activity as
        // extras.
        for (String key : PAY_RESULT_KEYS) {
            SharedPreferenceUtil.saveString(key, getIntent().getStringExtra(key));
        }
        // Hidden again in whichever callback runs.
        showLoading(true);
        OkHttpUtils.post()
                .url(Constants.USING_LIBRARY + Constants.GET_WEIXIN_INFO + RequestAdapter.getForMyParams())
                .addParams("orderNum", mOrderNum)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        // The body is read as text here and arrives as resp in onResponse.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Both outcomes go through the handler, so showLoading and sendPayReq run
                        // on the activity's thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showLoading(false);
                                Toast.makeText(BasePayActivity.this, "网络异常, 请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final String resp) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showLoading(false);
                                sendPayReq(resp);
                            }
                        });
                    }
                });
    }

    private void sendPayReq(String resp) {
        try {
            JSONObject json = new JSONObject(resp);
            // getString and getJSONObject throw JSONException when a key is missing, which lands
            // in the catch below.
            String errorCode = json.getString("errorCode");
            // "0" means go ahead and pay; "1003" and "1004" go to App's login handlers; any other
            // code shows the server's message.
            if ("0".equals(errorCode)) {
                JSONObject result = json.getJSONObject("result");
                PayReq req = new PayReq();
                req.appId = result.getString("appid");
                req.partnerId = result.getString("partnerid");
                req.prepayId = result.getString("prepayid");
                req.packageValue = result.getString("package");
                req.nonceStr = result.getString("noncestr");
                req.timeStamp = result.getString("timestamp");
                req.sign = result.getString("sign");
                // Registers the SDK with the app id from the server reply before checking for the
                // app and sending.
                mWXApi.registerApp(req.appId);
                // Without the app installed, nothing is sent; the keys saved in pay() stay stored.
                if (!mWXApi.isWXAppInstalled()) {
                    Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                mWXApi.sendReq(req);
            } else if ("1003".equals(errorCode)) {
                App.otherUserLogin(this);
            } else if ("1004".equals(errorCode)) {
                App.notLogin(this);
            } else {
                Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON or any missing field ends here.
            Toast.makeText(this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        // Observed on the main thread so finish runs there; any WeChatPayEvent closes the page,
        // whatever order it belongs to.
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof WeChatPayEvent) {
                            finish();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public boolean getShowToolBar() {
        return true;
    }
}

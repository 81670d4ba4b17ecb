/*
 * Receives the result of a WeChat payment. onCreate creates the API object and passes it the
 * launching intent, and the SDK then calls onReq or onResp. On success onResp sets App.isPayTrue
 * and reads the purchase context that earlier screens saved through SharedPreferenceUtil. It then
 * opens the screens chosen by payType and the vip flag, and posts a points exchange when a
 * contribution value was saved. Finally it sends a WeChatPayEvent on RxBus and finishes. On
 * failure it toasts, clears App.isPayTrue and finishes.
 */
package com.ixrotra.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.synerel.fargao.project.artexam.activity.CourseDetailActivity;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.mine.user.event.WeChatPayEvent;
import com.synerel.fargao.project.mine.vip.bean.ExchangeIntegralBean;
import com.synerel.fargao.project.musicbase.activity.CheckpointActivity;
import com.synerel.fargao.project.musicbase.activity.MockExamTypeActivity;
import com.synerel.fargao.project.musicbase.activity.QuestionTypeActivity;
import com.synerel.fargao.project.musicbase.activity.SightSingQuestionTypeActivity;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.synerel.fargao.project.questionbank.activity.QuestionChallengeListActivity;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.rx.RxBus;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    /**
     * Created during activity construction on the main thread, so runnables posted from the
     * network callback run on the main thread.
     */
    private Handler handler=new Handler();

    private IWXAPI api;
    /**
     * These are filled from SharedPreferenceUtil only in the success branch of onResp.
     */
    private String flagSoundBaseVip,collegeGrade,schoolId,subjectId,flag,payType,contributionValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent reads the intent WeChat used to launch this activity and calls back onReq
        // or onResp on this object.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only errCode 0 counts as paid. Any nonzero code takes the failure branch.
        if (resp.errCode == 0) {//支付成功
            App.isPayTrue=true;
            flagSoundBaseVip = SharedPreferenceUtil.getString("vipFlag");
            collegeGrade = SharedPreferenceUtil.getString("collegeGrade");
            schoolId = SharedPreferenceUtil.getString("schoolId");
            subjectId = SharedPreferenceUtil.getString("subjectId");
            flag = SharedPreferenceUtil.getString("flag");
            payType = SharedPreferenceUtil.getString("payType");
            contributionValue = SharedPreferenceUtil.getString("contributionValue");

            // payType chooses at most one screen. A null or unknown payType opens none here, and
            // the vip flag switch below can still start a second screen in the same call.
            if ("musicBaseCourse".equals(payType)) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("payType", payType);
                startActivity(intent);
            } else if ("artExamCourse".equals(payType)) {
                CourseDetailActivity.start(this, SharedPreferenceUtil.getString("subjectClassifyId"), SharedPreferenceUtil.getString("subjectClassifyName"), SharedPreferenceUtil.getString("coursePrice"), SharedPreferenceUtil.getString("isBuy"));

            }   else if ("artExamQuestionBank".equals(payType)) {

                QuestionChallengeListActivity.start(this, SharedPreferenceUtil.getString("artExamQuestionBankId"), SharedPreferenceUtil.getString("artExamQuestionBankSubjectClassifyId"), SharedPreferenceUtil.getString("artExamQuestionBankTitle"));

            }
            // The null check is needed because a switch on a null String throws
            // NullPointerException. A flag that matches no case starts nothing.
            if (flagSoundBaseVip != null) {
                switch (flagSoundBaseVip) {
                    case "soundBaseVipPageCheckpoint":
                        Intent intent = new Intent(this, CheckpointActivity.class);
                        intent.putExtra("collegeGrade", collegeGrade);
                        intent.putExtra("schoolId", schoolId);
                        startActivity(intent);
                        break;
                    case "soundBaseVipPageQuestionType":
                        Intent intent1 = new Intent(this, QuestionTypeActivity.class);
                        intent1.putExtra("collegeGrade", collegeGrade);
                        intent1.putExtra("schoolId", schoolId);
                        intent1.putExtra("subjectId", subjectId);
                        intent1.putExtra("flag", flag);
                        startActivity(intent1);
                        break;
                    case "soundBaseVipPageSightType":
                        Intent intent2 = new Intent(this, SightSingQuestionTypeActivity.class);
                        intent2.putExtra("collegeGrade", collegeGrade);
                        intent2.putExtra("schoolId", schoolId);
                        intent2.putExtra("subjectId", subjectId);
                        startActivity(intent2);
                        break;
                    case "soundBaseVipPageMockExamType":
                        Intent intent3 = new Intent(this, MockExamTypeActivity.class);
                        intent3.putExtra("collegeGrade", collegeGrade);
                        intent3.putExtra("schoolId", schoolId);
                        intent3.putExtra("subjectId", subjectId);
                        startActivity(intent3);
                        break;
                    case "guaranteed_card":
                        Intent intent4 = new Intent(this, MainActivity.class);
                        intent4.putExtra("flag", "guaranteed_card");
                        startActivity(intent4);
                        break;
                }
            }if (contributionValue!=null){
                initExchangeIntegralCountPost(contributionValue);
            }

            // The event is posted for every successful payment, after any screens start and before
            // finish.
            RxBus.getInstance().post(new WeChatPayEvent(""));
            finish();
        } else {
            // The literal 1 used as the duration is the value of Toast.LENGTH_LONG.
            Toast.makeText(this, "支付失败", 1).show();
            App.isPayTrue=false;
            finish();
        }
    }
  /**
   * Posts the saved contribution value as the count field to the exchange endpoint, with the query
   * part of the URL from RequestAdapter. Network errors are ignored, so nothing is shown when the
   * request fails.
   */
  private void initExchangeIntegralCountPost(final String integral) {
      final String getExchangeIntegralCountUrl = Constants.USING_LIBRARY + Constants.EXCHANGE_INTEGRAL_COUNT + RequestAdapter.getForMyParams();

      OkHttpUtils.post()
              .url(getExchangeIntegralCountUrl)
              .addParams("count", integral + "")
              .build()
              .execute(new Callback<String>() {
                  @Override
                  public String parseNetworkResponse(Response response) throws Exception {
                      // OkHttp response bodies can be read only once, so the whole body is read
                      // here and passed to onResponse as a string.
                      String s = response.body().string();
                      return s;
                  }

                  @Override
                  public void onResponse(Call call, final String response) {
                      // Posting through the handler makes initExchangeIntegralCount and its toasts
                      // run on the main thread.
                      handler.post(new Runnable() {
                          @Override
                          public void run() {
                              initExchangeIntegralCount(response);
                          }
                      });
                  }

                  @Override
                  public void onError(Call call, Exception e) {

                  }


              });
  }
  private void initExchangeIntegralCount(final String response) {

      // errorCode "0" shows the success toast and "10002" shows the failure toast. Any other code,
      // including a null one, falls through to the third message.
      ExchangeIntegralBean exchangeIntegralBean = JsonUtil.jsonToBean(response, ExchangeIntegralBean.class);
      String errorCode = exchangeIntegralBean.getErrorCode();

      if ("0".equals(errorCode)) {
          ToastUtil.showShortToast(WXPayEntryActivity.this, "兑换成功");
      }else if ("10002".equals(errorCode)) {
          ToastUtil.showShortToast(WXPayEntryActivity.this,"兑换失败");
      }  else {
          Toast.makeText(WXPayEntryActivity.this, "解析错误", Toast.LENGTH_SHORT).show();
      }

  }

}

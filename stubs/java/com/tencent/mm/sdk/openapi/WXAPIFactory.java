// A plain stand-in for the old WeChat SDK (com.tencent.mm.sdk; WeChat and WeChat Pay can't run here),
// written for this project from its callers.
// Payment: no money moves here, so every payment request is answered "not paid" (errCode -2, the
// user cancelled), delivered to the app's wxapi.WXPayEntryActivity as WeChat would deliver it.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String EXTRA_PAY_ANSWER = "com.tencent.mm.sdk.pay_answer";
    private static final int ERR_USER_CANCEL = -2;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context.getApplicationContext());
    }

    private static class StandInApi implements IWXAPI {

        private final Context mContext;

        StandInApi(Context context) {
            mContext = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            Intent intent = new Intent()
                    .setComponent(new ComponentName(mContext, mContext.getPackageName() + ".wxapi.WXPayEntryActivity"))
                    .putExtra(EXTRA_PAY_ANSWER, true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.getBooleanExtra(EXTRA_PAY_ANSWER, false)) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = ERR_USER_CANCEL;
            handler.onResp(resp);
            return true;
        }
    }
}

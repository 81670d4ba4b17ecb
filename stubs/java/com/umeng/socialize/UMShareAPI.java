// A plain stand-in for the Umeng share SDK's third-party sign-in (QQ and WeChat can't run here),
// written for this project from its callers. It authorises one local identity per platform and
// answers with the profile fields that the sign-in screen reads; nothing leaves the machine.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** Results of the platform apps' screens; none are started here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("openid", openId(platform));
        data.put("access_token", "local-" + platform.name().toLowerCase() + "-token");
        complete(platform, ACTION_AUTHORIZE, data, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("openid", openId(platform));
        data.put("province", "");
        data.put("city", "");
        if (platform == SHARE_MEDIA.WEIXIN) {
            data.put("nickname", "local user");
            data.put("headimgurl", "");
            data.put("sex", "1");
        } else {
            data.put("screen_name", "local user");
            data.put("profile_image_url", "");
            data.put("gender", "男");
        }
        complete(platform, ACTION_GET_PROFILE, data, listener);
    }

    private static String openId(SHARE_MEDIA platform) {
        return "local-" + platform.name().toLowerCase() + "-user";
    }

    private static void complete(final SHARE_MEDIA platform, final int action, final Map<String, String> data,
                                 final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }
}

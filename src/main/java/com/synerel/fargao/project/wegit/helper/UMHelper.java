/*
 * Configures Umeng sharing and analytics: analytics debug mode and activity duration tracking are
 * switched off, and WeChat and QQ Zone credentials are set.
 */
package com.synerel.fargao.project.wegit.helper;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.synerel.fargao.project.wegit.TCApp;

public class UMHelper {

    public static void init() {
        // The returned share API instance is discarded.
        UMShareAPI.get(TCApp.get());
        // 关闭调试模式
        MobclickAgent.setDebugMode(false);
        // 微信
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        // 设置是否统计Activity
        MobclickAgent.openActivityDurationTrack(false);
    }
}

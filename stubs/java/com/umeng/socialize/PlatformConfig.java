// A plain stand-in for the Umeng share SDK (a sharing and sign-in service that can't run here),
// written for this project from its callers. The app keys go nowhere.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}

// A plain stand-in for the Umeng share SDK (a sharing and sign-in service that can't run here),
// written for this project from its callers.
package com.umeng.socialize.bean;

/** The platforms that the app shares to or signs in with. */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SMS
}

// A plain stand-in for the Umeng share SDK's WeChat callback screen (WeChat can't run here),
// written for this project from its callers.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/** The screen that WeChat returns to; nothing comes back from WeChat here. */
public class WXCallbackActivity extends Activity {
}

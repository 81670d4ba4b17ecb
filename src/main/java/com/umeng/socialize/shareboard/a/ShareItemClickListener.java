/*
 * Handles a tap on a share platform item. It first calls dismiss on the enclosing object's c
 * field. When the network is unavailable it shows a short toast and returns, except for SMS.
 * Otherwise it passes the chosen platform back to the enclosing object.
 */
package com.umeng.socialize.shareboard.a;

import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.DeviceConfig;

class ShareItemClickListener implements View.OnClickListener {
    final a outer;
    final SnsPlatform platform;

    ShareItemClickListener(final a outer, final SnsPlatform snsPlatform) {
        super();
        this.outer = outer;
        this.platform = snsPlatform;
    }

    public void onClick(final View view) {
        this.outer.c.dismiss();
	    SHARE_MEDIA sharePlatform = this.platform.mPlatform;
	    // SMS can be shared without a network connection
	    if(!DeviceConfig.isNetworkAvailable(this.outer.b) && sharePlatform != com.umeng.socialize.bean.SHARE_MEDIA.SMS) {
		    Toast.makeText(this.outer.b,
				     "\u60A8\u7684\u7F51\u7EDC\u4E0D\u53EF\u7528,\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8FDE\u63A5...",
				     Toast.LENGTH_SHORT).show();
		    return;
	    }

	    a.access$5500(this.outer, this.platform, sharePlatform);
    }
    
    
}

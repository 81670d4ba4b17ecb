package com.synerel.fargao.project.musicbase.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

/**
 * 乐器音乐 转屏处理类
 */
public class ChangeOrientationHandler extends Handler {
    private Activity activity;

    public ChangeOrientationHandler(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only MSG_ORIENTATION is handled, and arg1 is read as an angle. Both ranges are exclusive: 46
        // to 134 requests reverse landscape, 226 to 314 requests landscape, and any other angle
        // leaves the orientation as it is.
        if (msg.what == OrientationSensorListener.MSG_ORIENTATION) {
            int orientation = msg.arg1;
            if (orientation > 45 && orientation < 135) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else if (orientation > 225 && orientation < 315) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        super.handleMessage(msg);
    }
}

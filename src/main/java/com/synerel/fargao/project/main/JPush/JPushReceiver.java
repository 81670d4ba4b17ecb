/*
 * Reacts only to notification-opened broadcasts. It builds an Intent for MainActivity, copies each
 * key of the push's JSON extras onto it as a string extra, and starts it in a new task that clears
 * any activities above an existing MainActivity.
 */
package com.synerel.fargao.project.main.JPush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.google.common.base.Strings;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.wegit.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * DESC:点击极光推送的通知: 打开首页, 推送的附加字段(action、androidLink、flag 等)作为 Intent 的
 * extra 交给 MainActivity.jPushIntent 跳转
 */
public class JPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        Intent main = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because the receiver's context is not an activity.
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (!Strings.isNullOrEmpty(extras)) {
            try {
                JSONObject jsonObject = new JSONObject(extras);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // getString turns non-string values into text, so every copied extra is a
                    // String.
                    main.putExtra(key, jsonObject.getString(key));
                }
            } catch (JSONException e) {
                // Malformed extras are only logged; MainActivity still starts.
                LogUtil.e(TAG, "extras: " + extras);
            }
        }
        context.startActivity(main);
    }
}

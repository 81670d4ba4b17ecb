/*
 * Service that, on each start, posts the stored user id and the device id with Volley to the
 * server's login_register/check.do endpoint. When the reply's status is not "00" it broadcasts
 * "com.ixrotra.broadcastreceiver". A receiver registered on the first start listens for
 * "com.ixrotra.infordown" and stops the service, and onDestroy unregisters that receiver. The
 * service can only be started, not bound.
 */
package com.ixrotra.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixrotra.Constants;
import com.ixrotra.utils.VolleyUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks login status with the server and stops when an "com.ixrotra.infordown" broadcast arrives.
 */
public class ReadStatusService extends Service {
    private ScheduledExecutorService scheduledThreadPool;
    private InforDown inforDown;

    public ReadStatusService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients must use startService; any attempt to bind ends in
        // this exception.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start registers the receiver, which the field keeps.
        if (inforDown == null) {
            inforDown = new InforDown();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ixrotra.infordown");
            registerReceiver(inforDown, intentFilter);
        }
        // Read again on every start, so a changed "use_id" value is picked up by the next start;
        // uid is null when the key is absent.
        SharedPreferences sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
        final String uid = sharedPreferences.getString("use_id", null);
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission and can return null; whatever it returns is
        // sent as deviceToken.
        final String uuid = tm.getDeviceId();
        // 创建请求对象，随后加入请求队列
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + "login_register/check.do", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String string = jsonObject.getString("status");
                    // Any status other than "00", including a missing value, stops the scheduler
                    // and notifies listeners of "com.ixrotra.broadcastreceiver". A response without
                    // "status" throws JSONException, which is only logged.
                    if (!string.equals("00")) {
                        if (scheduledThreadPool != null) {
                            scheduledThreadPool.shutdown();//先关闭定时器
                        }
                        // An implicit broadcast with only an action and no extras, so receivers
                        // learn nothing except that the status was not "00".
                        Intent intent = new Intent("com.ixrotra.broadcastreceiver");
                        sendBroadcast(intent);//发广播
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network and server errors are ignored, so a failed check sends no broadcast and
            // leaves the service running.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map as the POST body; a null uid or device id is put
                // into it as it is.
                Map<String, String> params = new HashMap<String, String>();
                params.put("uid", uid);
                params.put("deviceToken", uuid);
                return params;
            }
        };
        // One request is queued per start, so repeated starts each send their own check.
        VolleyUtils.getQueue(getApplicationContext()).add(request);
        // Returns the base class's default start mode, which decides whether the system restarts
        // the service after killing it.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // The one receiver, registered on the first start and held in inforDown.
        unregisterReceiver(inforDown);
        super.onDestroy();
    }

    @Override
    public boolean stopService(Intent name) {//主动结束服务的时候关闭定时器
        // Unlike the shutdown used elsewhere in this class, shutdownNow also interrupts running
        // tasks and drops queued ones.
        if (scheduledThreadPool != null) {
            scheduledThreadPool.shutdownNow();
        }
        // This is the Context method, so it stops the service named by the Intent, which need not
        // be this one.
        return super.stopService(name);
    }

    /**
     * A non-static receiver, so it can reach the running service's scheduledThreadPool and
     * stopSelf.
     */
    class InforDown extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (scheduledThreadPool != null) {
                scheduledThreadPool.shutdown();
            }
            // stopSelf leads to onDestroy, which unregisters this receiver.
            stopSelf();//先关闭定时器然后停用后台
        }
    }
}

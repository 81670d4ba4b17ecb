/*
 * An Application subclass that holds process-wide state in public static fields, such as the
 * session id, the user id and several UI flags, plus static helpers that end a session. onCreate
 * stores the application context and initialises GYUIKit. exitApp clears the "config" preferences
 * and resets user_id and jsessionid. otherLogin shows a toast, finishes activities through
 * ActivityController, then calls exitApp. notLogin and otherUserLogin send an "exit_app" broadcast
 * and open LoginActivity with a loginOther extra.
 */
package com.ixrotra.appliaciton;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.multidex.MultiDexApplication;
import android.widget.Toast;

import com.example.gaoyuan.gylibrary.widget.nim.common.GYUIKit;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.utils.ActivityController;

import java.util.Map;

/**
 * app全局变量配置
 */

public class App extends MultiDexApplication {

    private static final String TAG = "JPush";
    public static Map<String, Long> map;

    /**
     * Set in onCreate and null before it runs.
     */
    public static Context context;

    public static boolean flag = true;

    public static String showId = "-1";

    public static boolean isDown = false;//删除下载好的视频后重新下载的标志

    public static boolean isTrue = true;

    public static boolean isFirst = true;

    public static boolean isFlush = false;//轮播图刷新的标志
    public static boolean iscCirculation = false;
    public static String user_id = "";

    public static boolean studyShow = true;
    public static boolean allowDataPlayVideo = false;//允许流量播放视频

    public static String jsessionid = "";//会话id，非空表示已登录
    public static String soleId = "";

    public static boolean isLogin = false;//判断是否登录
    public static String moreSoled;

    public static String shareType;

    public static boolean mrfenxiang = true;

    public static boolean isPayTrue = false;


    public static boolean studyWhich = true;

    public static boolean checkBox = true;

    @Override
    public void onCreate() {

        super.onCreate();
        context = this;
        GYUIKit.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Static, so each call to createOtherLoginDialog replaces the dialog built by the previous
     * call.
     */
    private static AlertDialog dialog;

    /**
     * 退出应用：清空配置并重置登录状态
     */
    public static void exitApp(Context context) {

        SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        // clear removes every key in "config", not just the login ones. apply writes in the
        // background, so the static fields below are reset before the file is written.
        editor.clear();
        editor.apply();
        user_id = "";
        jsessionid = "";
    }

    /**
     * 获取用户id
     */
    public static String getUserId(Context context) {

        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Reads the key "use_id". A missing key, as after exitApp, yields "" rather than null, so
        // callers can compare the result without a null check.
        String userId = preferences.getString("use_id", null);
        if (userId == null)
            userId = "";
        return userId;
    }

    /**
     * 获取唯一id
     */
    public static String getSoleId(Context context) {

        return soleId;
    }

    /**
     * 其他用户登录提示框
     */
    public static void createOtherLoginDialog(final Context context) {

        dialog = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您的账户在别的地方登陆，您被迫下线")
                .setCancelable(false)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Activities are finished and the dialog dismissed before the saved state
                        // is cleared.
                        ActivityController.finishAll();
                        dialog.dismiss();
                        App.exitApp(context);
                    }
                })
                .create();
    }

    /**
     * 单点登录调用
     */
    public static void otherLogin(Context context) {

        // Uses the caller's context before ActivityController finishes activities.
        Toast.makeText(context, "您的账户在别的地方登陆，您被迫下线", Toast.LENGTH_LONG).show();
        ActivityController.finishAll();
        exitApp(context);
    }

    /**
     * 跳转其它登录调用
     */
    public static void otherUserLogin(Context context) {

        Intent intent = new Intent();
        // Any receiver registered for the action "exit_app" gets this before the login screen
        // starts.
        intent.setAction("exit_app");
        context.sendBroadcast(intent);
        Intent intent1 = new Intent(context, LoginActivity.class);
        intent1.putExtra("loginOther", "loginOther");
        // If LoginActivity is already in the back stack, CLEAR_TOP removes the activities above it
        // instead of stacking a new login screen.
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent1);
    }

    /**
     * 未登录跳转登录调用
     */
    public static void notLogin(Context context) {

        Intent intent = new Intent();
        intent.setAction("exit_app");
        context.sendBroadcast(intent);
        Intent intent1 = new Intent(context, LoginActivity.class);
        intent1.putExtra("loginOther", "loginOther");
        // NEW_TASK lets this start from a context that is not an Activity, such as the application
        // context, which Android otherwise rejects.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }
}

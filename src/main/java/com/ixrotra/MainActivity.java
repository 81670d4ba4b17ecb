/*
 * Hosts the main screen: three tab fragments (home, course, mine) share one container and are
 * switched by showing one and hiding the rest, with the bottom CheckBox tabs kept in step.
 * onCreate loads the saved login state into App statics, builds or restores the fragments, wires
 * the tabs and exit dialog, asks for phone-state permission and fetches a system dictionary. That
 * dictionary's entries overwrite Constants values and may launch the version-update screen. While
 * a session id is held, onStop stores a close time in the "config" preferences, and onStart sends
 * it once per calendar day; a successful send triggers a points query that is shown as a toast.
 */
package com.ixrotra;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.jpushdemo.JPushUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.ixrotra.activity.InformationDetailActivity;
import com.ixrotra.activitys.LogActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.interfaces.CourseMoreInterface;
import com.ixrotra.utils.ActivityController;
import com.ixrotra.utils.MyLog;
import com.ixrotra.utils.VolleyUtils;
import com.fenredex.gy.gy.course.fragment.MainCourseFragment;
import com.fenredex.gy.gy.util.permission.PermissionUtil;
import com.fenredex.gy.gy.version.RequestKeyUtils;
import com.fenredex.gy.gy.version.VersionUpdateActivity;
import com.fenredex.gy.gy.wegit.util.Logger;
import com.synerel.fargao.project.wegit.ui.TCActivity;

import com.ixrotra.fragment.InformationFragment;
import com.ixrotra.fragment.MineFragment;
import com.ixrotra.fragment.NewHomeFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RadioGroup.OnCheckedChangeListener for a radio-based tab switch and
 * CourseMoreInterface so the home fragment can ask for the course tab. The fragments array, the
 * tabs list and the index field stay aligned: position i in each refers to the same tab.
 */
public class MainActivity extends TCActivity implements RadioGroup.OnCheckedChangeListener, CourseMoreInterface {
    /**
     * 版本更新的权限请求码
     */
    public static final int MAIN_ACTIVITY_WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 101;
    // for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;
    /**
     * Broadcast action that MessageReceiver is registered for; KEY_MESSAGE and KEY_EXTRAS name the
     * string extras it reads from that broadcast.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    private EditText msgText;
    /**
     * Static, so it can be read without an instance; true between onResume and onPause, false
     * otherwise, including before the first resume.
     */
    public static boolean isForeground = false;
    private RadioGroup radiogroup;
    /**
     * Position of the visible tab. onKeyDown uses it to pick which fragment receives key events,
     * so each path here that changes the visible fragment also sets it.
     */
    private int index;
    private SharedPreferences config;
    private SharedPreferences.Editor edit;
    private String useid;
    private Fragment[] fragments;
    private AlertDialog dialog1;
    /**
     * Maps a yyyy-MM-dd day key to the number of starts counted that day, stored as a string. It
     * never holds more than one entry, because every put either replaces the same key or follows a
     * clear.
     */
    private HashMap<String, String> map;
    /**
     * Counter behind the map's value; it starts at 1, is bumped by onStart and is reset to 1 when
     * the day key changes.
     */
    private int coutNum = 1;
    private AlertDialog dialog2;
    private String forceFlag;
    private BroadcastReceiver receiver;
    private RequestQueue mRequestQueue;
    /**
     * Fragment index to show; it is 0 on a fresh instance, so home is shown first, and onNewIntent
     * overwrites it from the "flag" extra.
     */
    private int showWhich;
    private CheckBox iv_main_tab_home;
    private CheckBox iv_main_tab_course;
    private CheckBox iv_main_tab_mine;
    /**
     * Bottom tabs in the same order as fragments, filled by findViews; setFragmentChange and
     * onNewIntent check the tab at the shown index and uncheck the others.
     */
    private ArrayList<CheckBox> tabs = new ArrayList<>();
    private boolean isUpdata = false;


    /**
     * Launches this activity from any context with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean getShowToolBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        map = new HashMap<>();

        // Queue owned by this activity and used by downSysDic; the close-time and points requests
        // go through VolleyUtils' queue instead.
        mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        //已经获取准备好了一个mRequestQueue

        config = getSharedPreferences("config", Context.MODE_PRIVATE);

        //分享的初始化工作
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        /* 禁止默认的页面统计方式，这样将不会再自动统计Activity。
        *为了将Activity与Fragment的生命周期一起统计，你可以先禁用默认的Activity统计功能，然后手动插入Activity与Fragment的
        onPageStart、onResume、onPageEnd、onPause函数
        */
        MobclickAgent.openActivityDurationTrack(false);

        // Registers the single tag "test" for this device with the push service; the result
        // callback ignores the outcome.
        Set<String> set = new HashSet<>();
        set.add("test");

        JPushInterface.setTags(this, set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });

        // Paired with unregisterReceiver in onDestroy.
        registerMessageReceiver();
        receiver = new Receiver();

        // Reads the same "config" file as the field. The session values go into App statics
        // because onStart, onStop and the request builders test App.jsessionid, not the
        // preferences.
        SharedPreferences config = getSharedPreferences("config", Context.MODE_PRIVATE);
        App.user_id = config.getString("use_id", null);
        App.jsessionid = config.getString("sessionId", null);
        App.flag = true;//获取个人信息的信号量是否成功 用做是否叹号的条件

        // Seeds today's entry with count 1, but only when a session id is held once the login
        // state is reloaded. onStart depends on this entry being present.
        if (App.jsessionid != null && !App.jsessionid.equals("")) {
            map.put(getMonthDay(), "" + coutNum);

        }


        FragmentManager fragmentManager = getSupportFragmentManager();

        // Three slots for the three tabs. Fragment i is always tagged "f" + i, so it can be found
        // by tag after recreation and in onKeyDown and onActivityResult.
        fragments = new Fragment[3];
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After recreation the FragmentManager has already restored the fragments, so they are
        // looked up by tag and hidden rather than added again, which would stack duplicates in the
        // container.
        if (savedInstanceState != null) {
            for (int i = 0, j = fragments.length; i < j; i++) {
                fragments[i] = fragmentManager.findFragmentByTag("f" + i);
                transaction.hide(fragments[i]);
            }
        } else {
            // On a fresh start all three fragments are added and hidden together, so switching
            // tabs only toggles visibility and each fragment keeps its state while hidden.
            fragments[0] = new NewHomeFragment();
            fragments[1] = new MainCourseFragment();
            fragments[2] = new MineFragment();
            for (int i = 0, j = fragments.length; i < j; i++) {
                transaction.add(R.id.main_fragment_container, fragments[i], "f" + i);
                transaction.hide(fragments[i]);
            }
        }

        ((NewHomeFragment) fragments[0]).courseMoreListener = this;

        // The show comes after the hides in the same transaction, so the fragment at showWhich
        // (home on a new instance) ends up visible.
        transaction.show(fragments[showWhich]);
        transaction.commit();
        // initDialog must run before any back press, because onBackPressed shows dialog1;
        // findViews fills tabs, which setFragmentChange and onNewIntent index into.
        initDialog();
        findViews();
        chekPerssion();
        //业务功能
        downSysDic(Constants.USING_LIBRARY + Constants.GETALLSYSDIC);
    }


    /**
     * Opens InformationDetailActivity when the intent carries a non-empty "informationId" extra
     * and passes the id on unchanged; intents without that extra are ignored.
     */
    private void jPushIntent(Intent intent) {
        if (null != intent) {
            String informationId = intent.getStringExtra("informationId");
            if (!TextUtils.isEmpty(informationId) && !"".equals(informationId)) {
                Intent creatIntent = new Intent(mContext, InformationDetailActivity.class);
                creatIntent.putExtra("informationId", informationId);
                mContext.startActivity(creatIntent);
            }
        }
    }


    /**
     * Logs the channel returned by RequestKeyUtils and calls PermissionUtil.checkPermission with
     * request code 101, which is the first code tested in onRequestPermissionsResult.
     */
    private void checkVersion() {
        //检查版本
        String ver = RequestKeyUtils.getChannel(this);
        Logger.e("getChannel --> " + ver);
        if (!PermissionUtil.checkPermission(this, MAIN_ACTIVITY_WRITE_EXTERNAL_STORAGE_REQUEST_CODE)) {
        }
    }

    /**
     * 查找控件
     */
    private void findViews() {
        //获取底部控件
        iv_main_tab_home = (CheckBox) findViewById(R.id.iv_main_tab_home);
        iv_main_tab_course = (CheckBox) findViewById(R.id.iv_main_tab_course);
        iv_main_tab_mine = (CheckBox) findViewById(R.id.iv_main_tab_mine);

        iv_main_tab_home.setOnClickListener(new TabOnClick());
        iv_main_tab_course.setOnClickListener(new TabOnClick());
        iv_main_tab_mine.setOnClickListener(new TabOnClick());

        // The order of insertion sets tab positions 0, 1 and 2 and must match the fragments array.
        tabs.add(iv_main_tab_home);
        tabs.add(iv_main_tab_course);
        tabs.add(iv_main_tab_mine);
    }

    /**
     * Maps a tab click to its fragment position. A CheckBox toggles itself on click, so a tap on
     * the tab that is already selected unchecks it; setFragmentChange then sets the checked states
     * again.
     */
    private class TabOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // An id other than the three tabs leaves position at 0, the home tab.
            int position = 0;

            switch (v.getId()) {
                case R.id.iv_main_tab_home:
                    position = 0;
                    break;
                case R.id.iv_main_tab_course:
                    position = 1;
                    break;
                case R.id.iv_main_tab_mine:
                    position = 2;
                    break;
            }

            setFragmentChange(position);

        }

    }

    /**
     * 根据选中的position来切换fragment
     *
     * @param position
     */
    private void setFragmentChange(int position) {
        // Shows the fragment at position, hides the rest in one transaction and sets each tab's
        // checked state to match. For example, position 1 shows MainCourseFragment, checks the
        // course tab and unchecks home and mine.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Set first, so onKeyDown sends keys to the newly shown fragment.
        index = position;
        for (int i = 0; i < fragments.length; i++) {
            if (position == i) {

                transaction.show(fragments[i]);
                tabs.get(i).setChecked(true);
            } else {
                transaction.hide(fragments[i]);
                tabs.get(i).setChecked(false);
            }
        }

        // commitAllowingStateLoss lets a switch requested after the state is saved go through
        // instead of throwing; such a change can be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }


    //设备权限
    public void chekPerssion() {
        //<-------------------------手机状态权限 开始-------------------------->
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // A missing phone-state permission is requested with code 100, and soleId is filled
            // later in onRequestPermissionsResult. If the permission is already granted, the
            // device id is read right away.
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
        } else {
            App.soleId = setSolde();
        }
        //<-------------------------手机状态权限 结束-------------------------->
        //输出渠道信息
        String ver = RequestKeyUtils.getChannel(this);
        Logger.e("getChannel --> " + ver);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MAIN_ACTIVITY_WRITE_EXTERNAL_STORAGE_REQUEST_CODE && null != grantResults && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
        // For code 100, a grant fills App.soleId. checkVersion runs either way, so the version
        // check follows the phone-state prompt. An empty grantResults, as Android delivers for an
        // interrupted request, skips this block.
        if (requestCode == 100 && null != grantResults && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                App.soleId = setSolde();
            }
            //无论手机状态权限是否允许都检查版本
            checkVersion();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Reads the device id from TelephonyManager, stores it in App.moreSoled and returns the same
     * value for App.soleId. It needs READ_PHONE_STATE, and its callers here reach it only once
     * that permission is granted.
     */
    public String setSolde() {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        App.moreSoled = tm.getDeviceId();
        String soled = tm.getDeviceId();
        return soled;

    }

    @Override
    protected void onRestart() {

        super.onRestart();
    }

    @Override
    protected void onStart() {

        // Runs only while a session id is held; the loop body runs at most once. Trace: onCreate
        // seeds today as "1", so the first onStart sends the stored close time and stores "2".
        // Later starts that day see "2", "3" and so on and send nothing. If the day key no longer
        // matches, the map is cleared, the close time is sent and today restarts at "2". An empty
        // map, as when no session existed at onCreate, does nothing.
        if (App.jsessionid != null && !App.jsessionid.equals("")) {
            for(String keys:map.keySet()){
                if(keys!=null){
                    if(getMonthDay().equals(keys)){
                        if(Integer.parseInt(map.get(keys))==1){
                            addRecordt(config.getString("closetime", null));
                        }
                        // The pre-increment moves coutNum from 1 to 2 on the first start of the
                        // day, so the == 1 test above passes once per day.
                        map.put(getMonthDay(),""+(++coutNum));
                    }else{
                        map.clear();
                        addRecordt(config.getString("closetime", null));
                        coutNum=1;
                        map.put(getMonthDay(),""+(++coutNum));
                    }
                }else{
                    // The post-increment stores "1" while coutNum becomes 2, so the next start
                    // takes the send-once branch.
                    map.clear();
                    coutNum=1;
                        map.put(getMonthDay(),""+coutNum++);
                }
            }

        }
        super.onStart();
    }

    /**
     * Sends a POST to the dictionary URL passed in and applies each returned entry. success,
     * message, errorCode and a result array must all be present; a missing one throws
     * JSONException before any entry is applied, and the exception is printed. Keys with no case
     * below are skipped.
     */
    private void downSysDic(String s) {
        StringRequest request = new StringRequest(Request.Method.POST, s, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    //解析信息
                    MyLog.d("ttt", "ttt==" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    String errorCode = jsonObject.getString("errorCode");
                    JSONArray arry = jsonObject.getJSONArray("result");
                    //判断是否获取成功
                    if (success) {
                        //获取成功 遍历数组取出字典值
                        for (int i = 0; i < arry.length(); i++) {
                            // Each entry needs a "key", and the cases below also read "value". A
                            // missing field ends the loop through the catch, and entries already
                            // applied stay applied.
                            JSONObject ob = (JSONObject) arry.get(i);
                            String key = ob.getString("key");
                            String value = null;
                            switch (key) {
                                case "system_name":
                                    value = ob.getString("value");
                                    // system_name is the only entry saved to the "config"
                                    // preferences, and commit writes it synchronously; the other
                                    // cases assign Constants static fields only.
                                    edit = config.edit();
                                    edit.putString("system_name", value);
                                    edit.commit();
                                    break;
                                case "service_url":
                                    // Replaces the base URL that addRecordt and getIntegralCount
                                    // prepend, so requests built after this response use the new
                                    // value.
                                    Constants.USING_LIBRARY = ob.getString("value");

                                    break;
                                case "web_show":
                                    Constants.WEB_SHOW = ob.getString("value");
                                    break;


                                //获取安卓版本号
                                case "android_version":
                                    // Only the part before the first "_" is compared with "1.5.2".
                                    // For example, "1.5.2_x" does nothing, while "1.6.0_x"
                                    // launches VersionUpdateActivity with "1.6.0", the flag parsed
                                    // as an int and the describe text. A value with no "_" is
                                    // compared whole.
                                    String version = ob.getString("value");
                                    String[] split = version.split("_");
                                    String version_num = split[0];

                                    final String flag = ob.getString("flag");
                                    String describe = ob.getString("describe");
                                    if (!version_num.equals("1.5.2")) {
                                        //版本号不是1.5.2时提示更新
                                        VersionUpdateActivity.launch(MainActivity.this, Integer.parseInt(flag), version_num, describe);

                                    }

                                    break;
                                case "web_version":

                                    // This case and the ones after it copy the entry's value
                                    // unchanged into the matching Constants field, replacing any
                                    // earlier value.
                                    String webUrl = ob.getString("value");
                                    Constants.FIND_MESSAGE = webUrl;
                                    break;
                                case "web_ykzn":
                                    String ykzn = ob.getString("value");

                                    Constants.YKZN = ykzn;
                                    break;
                                case "daily_question_time":
                                    String daily_question_time = ob.getString("value");

                                    Constants.DAILY_QUESTION_TIME = daily_question_time;
                                    break;
                                case "web_show_individual":
                                    String web_show_individual = ob.getString("value");

                                    Constants.WEB_SHOW_INDIVIDUAL = web_show_individual;
                                    break;
                                case "appShare":
                                    String appShare = ob.getString("value");

                                    Constants.APPSHARE = appShare;
                                    break;
                                //获取视频头部
                                case "video_head":
                                    String head = ob.getString("value");

                                    Constants.VEDIO_HEAD = head;
                                    break;

                                //开奖时间倒计时
                                case "lottery_time":
                                    String openJiang = ob.getString("value");

                                    Constants.OpenJiang = openJiang;
                                    break;
                            }

                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or server error the Constants values keep what they held before;
                // only a short toast is shown.
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }
        });

        //把请求加进请求队列中
        mRequestQueue.add(request);
    }


    /**
     * Builds the exit confirmation once and keeps it in dialog1 for onBackPressed to reuse. The
     * positive button finishes this activity; the negative one only closes the dialog.
     */
    private void initDialog() {
        //退出弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置对话框的标题
        builder.setTitle("是否确定退出应用");
        // 配置退出按钮
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.this.finish();
                dialog.cancel();
            }
        });
        // 配置取消按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // 创建对话框

        dialog1 = builder.create();


    }

    //开启或关闭透明状态栏
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent-status bit and leaves the other window flags intact,
        // then applies the attributes again; the flag exists from API 19, hence the TargetApi
        // annotation.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Handles a new intent delivered to the running instance: checks the phone permission again,
     * opens an information detail if one is requested and switches tab when a "flag" extra is
     * present.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        chekPerssion();
        jPushIntent(intent);
        if (null != intent) {
            String flag = intent.getStringExtra("flag");
            if (flag != null && !flag.equals("")) {
                // "flag" is the tab index as text; for example, "2" shows MineFragment and checks
                // the mine tab. showWhich and index are both updated, so key events then go to
                // that fragment.
                showWhich = Integer.parseInt(flag);
                index = showWhich;
                FragmentManager fragmentManager = getSupportFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (int i = 0, j = fragments.length; i < j; i++) {

                    if (showWhich == i) {
                        transaction.show(fragments[i]);
                        tabs.get(i).setChecked(true);
                    } else {
                        transaction.hide(fragments[i]);
                        tabs.get(i).setChecked(false);
                    }
                }
                transaction.commitAllowingStateLoss();
            }
        }

        super.onNewIntent(intent);
    }

    /**
     * Maps four radio ids to indexes 0 to 3, shows the fragment at that index and hides the
     * others, and reloads use_id into useid. An unmatched id leaves index at 0, and the CheckBox
     * tabs are not touched.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        config = getSharedPreferences("config", Context.MODE_PRIVATE);
        useid = config.getString("use_id", "");
        index = 0;
        switch (checkedId) {
            case R.id.main_homepage:
                index = 0;
                break;
            case R.id.main_study:
                index = 1;
                break;
            case R.id.main_message:
                index = 2;
                break;
            case R.id.main_mine:
                index = 3;
                break;
        }
        int count = fragments.length;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < count; i++) {
            if (index == i) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Passes the result to the base class, then forwards it to the fragment tagged "f2" (the mine
     * tab) whichever fragment started the request; nothing is forwarded if no fragment has that
     * tag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentManager fm = getSupportFragmentManager();
        super.onActivityResult(requestCode, resultCode, data);
        Fragment f = fm.findFragmentByTag("f2");
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Keeps isForeground in step with visibility and reports resume and pause to the push SDK as
     * matching calls.
     */
    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        JPushInterface.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
        JPushInterface.onPause(this);
    }

    /**
     * Gives the fragment chosen by index the first chance at each key. handleKeyEvent returning
     * true consumes the key; false falls back to the default activity handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        FragmentManager fm = getSupportFragmentManager();
        boolean falg;

        if (index == 0) {
            NewHomeFragment findFragment = (NewHomeFragment) fm.findFragmentByTag("f0");
            falg = findFragment.handleKeyEvent(keyCode, event);

        } else if (index == 1) {
            MainCourseFragment course = (MainCourseFragment) fm.findFragmentByTag("f1");

            falg = course.handleKeyEvent(keyCode, event);
        } else if (index == 2) {
            MineFragment message = (MineFragment) fm.findFragmentByTag("f2");
            falg = message.handleKeyEvent(keyCode, event);
        } else {
            MineFragment mine = (MineFragment) fm.findFragmentByTag("f3");
            falg = mine.handleKeyEvent(keyCode, event);
        }
        if (!falg) {
            return super.onKeyDown(keyCode, event);
        }

        return falg;
    }

    @Override
    protected void onStop() {
        // Stores the close time only while logged in. onStart later sends this string, so the
        // value sent is the time of the last stop before the first start of a day.
        if (App.jsessionid != null && !App.jsessionid.equals("")) {
            edit = config.edit();
            edit.putString("closetime", getDate());
            edit.commit();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Announces "com.ixrotra.infordown" so listeners can react to this activity going away.
        unregisterReceiver(mMessageReceiver);

        Intent intent = new Intent();
        intent.setAction("com.ixrotra.infordown");
        sendBroadcast(intent);
        super.onDestroy();
    }

    /**
     * 主页中课程的更多点击点击事件
     */
    @Override
    public void courseMoreOnClickListener() {
        // Called by the home fragment's "more" course action; it goes through setFragmentChange so
        // the course tab's CheckBox and index follow.
        setFragmentChange(1);
    }

    /**
     * for receive customer msg from jpush server
     */
    public class MessageReceiver extends BroadcastReceiver {

        /**
         * Builds a "message : …" line, plus an "extras : …" line when extras is not empty, and
         * passes the text to setCostomMsg; other actions are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                if (!JPushUtils.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
                setCostomMsg(showMsg.toString());
            }
        }
    }

    /**
     * The filter priority of 1000 only affects ordering among the receivers of an ordered
     * broadcast.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    /**
     * The message is shown only when msgText holds a view; otherwise it is dropped.
     */
    private void setCostomMsg(String msg) {
        if (null != msgText) {
            msgText.setText(msg);
            msgText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击退出键后的弹窗
     */
    @Override
    public void onBackPressed() {

        // Back never finishes the activity directly; it shows the dialog built in initDialog.
        dialog1.show();


    }

    /**
     * Builds a dialog that cannot be cancelled, saying the account is signed in elsewhere.
     * Confirming starts LogActivity in a new task, then calls ActivityController.finishAll and
     * App.exitApp. The dialog is shown only when ActivityController.getActivitys() returns zero or
     * less.
     */
    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle("亲你该下线了")
                    .setMessage("其他客户端已登录")
                    .setCancelable(false)
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent logIntent = new Intent(MainActivity.this, LogActivity.class);
                            logIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(logIntent);
                            dialog.dismiss();
                            ActivityController.finishAll();
                            App.exitApp(MainActivity.this);

                        }
                    }).create();
            if (ActivityController.getActivitys() <= 0) {
                dialog.show();
            }
        }

    }

    //获取当前时间
    public String getDate() {
        // Current local time as "yyyy-MM-dd HH:mm:ss"; onStop stores the close time in this
        // format.
        SimpleDateFormat _24HourSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date _24HourDt = new Date();
        return _24HourSDF.format(_24HourDt);
    }

    //判断登录次数的函数
    public String getMonthDay() {
        // Current local day as "yyyy-MM-dd", used as the map key. Two calls on the same calendar
        // day return equal strings, which is how onStart detects a new day.
        SimpleDateFormat _24HourSDF = new SimpleDateFormat("yyyy-MM-dd");
        Date _24HourDt = new Date();
        return _24HourSDF.format(_24HourDt);
    }

    /**
     * Returns the current time plus 30 seconds in the same format; a call at 10:00:00 yields that
     * date at 10:00:30.
     */
    public String getDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, 30);
        SimpleDateFormat _24HourSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return _24HourSDF.format(calendar.getTimeInMillis());
    }

    //获取签到积分的函数
    private void getIntegralCount(final String behavior) {

        // The session id goes in as a ";jsessionid=" path parameter and the device id as the
        // soleId query value; behavior is sent as a form field through getParams.
        String url = Constants.USING_LIBRARY + "integral/getIntegralCount/forMy;jsessionid=" + App.jsessionid + "?soleId=" + App.soleId;

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String errorCode = jsonObject.getString("errorCode");
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            // A non-zero integer result is shown as a points toast. Zero, a false
                            // success or a parse error shows nothing, and network errors are
                            // ignored.
                            if (success) {

                                int result = jsonObject.getInt("result");
                                if (result != 0) {
                                    Toast.makeText(MainActivity.this, "积分+" + result, Toast.LENGTH_LONG).show();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }

                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<>();
                map.put("behavior", behavior);
                return map;
            }
        };
        VolleyUtils.getQueue(getApplicationContext()).add(stringRequest);
    }


    //向服务器发送时间请求
    private void addRecordt(final String behaviors) {
        // Posts the stored close time, plus userId when a session id is held, and a successful
        // reply triggers getIntegralCount with "appsign". The close time is null when onStop has
        // never stored one.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Constants.USING_LIBRARY+Constants.CLOSE_APP_TIME,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String errorCode = jsonObject.getString("errorCode");
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                //此时签到成功
                                getIntegralCount("appsign");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }

                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<>();
                map.put("closeAppTime", behaviors);
                if (App.jsessionid != null && !App.jsessionid.equals("")) {
                    map.put("userId", App.getUserId(getApplicationContext()));
                }
                return map;
            }
        };
        VolleyUtils.getQueue(getApplicationContext()).add(stringRequest);
    }

}

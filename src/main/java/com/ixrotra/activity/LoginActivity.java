/*
 * Drives the login screen: phone number plus SMS code login, and QQ or WeChat login through the
 * UMeng share SDK. Both paths end in a server login whose result is saved to preferences and used
 * to pick the binding, identity-selection or main screen. The phone path runs onViewClicked, then
 * initVerificationCode, whose success starts the countdown in sendNumber that feeds handler, then
 * login and initLoginInfo. The social path runs qqLoginGetUserInfo, then
 * thirdPartyAuthorizationGetUnionID for QQ only, then getQQUserInfo, which fills the profile
 * fields that login3 sends. A dictionary request from onCreate may open a non-cancelable version
 * update dialog.
 */
package com.ixrotra.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.gaoyuan.gylibrary.widget.nim.common.ui.widget.ClearAbleEditTextWithIcon;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.synerel.fargao.project.appreciate.event.MainActivityUserVIPStateEvent;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.main.home.bean.SysDictionary;
import com.synerel.fargao.project.main.home.bean.SysDictionaryResponse;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.mine.user.bean.QQUser;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.helper.GsonHelper;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.LogUtil;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.LoginBean;
import com.ixrotra.bean.VerificationCodeBean;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.utils.rx.RxBus;
import com.ixrotra.version.UMengUtil;
import com.ixrotra.version.VersionUpdateDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Description:登录
 */
public class LoginActivity extends TCActivity {

    //让用户在该页面进行完成登录操作，登陆成功拿到用户信息，并跳转到MainActivity

    @BindView(R.id.et_telephone)
    ClearAbleEditTextWithIcon etTelephone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.btn_get_verification_code)
    TextView btnGetVerificationCode;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.iv_bg_login)
    ImageView ivBgLogin;
    @BindView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @BindView(R.id.iv_login_we_chat)
    ImageView ivLoginWeChat;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    /**
     * Boxed flag read from SharedPreferenceUtil in onCreate; when true, a login saved earlier is
     * routed straight past this screen by checkLoginState.
     */
    private Boolean isLogin;
    /**
     * telephoneNumber is set by both code-request click handlers right before
     * initVerificationCode, which reads it as the request's username.
     */
    private String telephoneNumber, verificationCode;
    /**
     * Phone number captured when the login button is pressed; initLoginInfo saves it after a
     * successful login so the next onCreate can prefill the field.
     */
    private String phoneNum;
    /**
     * sp and edit belong to the "config" file, which holds the saved user profile and the
     * isThirdPartyLogin flag.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;
    private SharedPreferences.Editor edits;
    /**
     * sharedPreferences and edits belong to the "user_info_config" file, used here only for the
     * last phone number that logged in.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Receives countdown ticks with what == 88 from the sendNumber thread and updates the code
     * button on the thread that built this handler. For arg1 = 60 it shows "60秒" with wide
     * padding. At arg1 = 0 it shows "重新获取" ("get again") and installs a click listener again,
     * because sendNumber removed it. That listener repeats the empty-phone check before asking for
     * another code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.what == 88) {
                if (msg.arg1 > 0) {
                    btnGetVerificationCode.setText(msg.arg1 + "秒");
                    btnGetVerificationCode.setTextColor(Color.WHITE);
                    btnGetVerificationCode.setPadding(55, 15, 55, 15);
                } else {
                    btnGetVerificationCode.setText("重新获取");
                    btnGetVerificationCode.setTextColor(Color.WHITE);
                    btnGetVerificationCode.setPadding(15, 15, 15, 15);
                    btnGetVerificationCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            telephoneNumber = etTelephone.getText().toString().trim();
                            if (TextUtils.isEmpty(telephoneNumber)) {
                                Toast.makeText(LoginActivity.this, "请输入手机号码", Toast.LENGTH_LONG).show();
                                return;
                            }
                            initVerificationCode();
                        }
                    });
                }
            }
        }
    };
    /**
     * appVersion is sent with both login requests and compared against the server's
     * android_version entry. phoneModel and channelNumber are sent as login parameters too.
     */
    private String appVersion;
    private String phoneModel;
    private String channelNumber;
    /**
     * Spinner shown while the phone login request runs; initLoginInfo and the error path close it.
     */
    private ProgressDialog progressDialog;


    /**
     * Sets up the window, reads fixed device and channel values, prepares both preference files
     * and prefills the last phone number. It then requests the system dictionary, whose answer
     * arrives later through callback. A "loginOther" extra means the account was signed in
     * elsewhere, so a toast is shown and the auto-routing below is skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        // From Lollipop on, the layout runs under a transparent status bar so the animated
        // background fills the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }


        getSupportActionBar().hide();
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        appVersion = "2.2";
        phoneModel = Build.MODEL;
        // The channel comes from the UMENG_CHANNEL metadata, or an empty string when that metadata
        // returns null.
        channelNumber = UMengUtil.getAppMetaData(mContext, "UMENG_CHANNEL") == null ? "" : UMengUtil.getAppMetaData(mContext, "UMENG_CHANNEL");
        // Must run after ButterKnife.bind, because the animation is attached to the bound
        // ivBgLogin view.
        initTranslateAnimation();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在登录...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        edit = sp.edit();
        sharedPreferences = getSharedPreferences("user_info_config", Context.MODE_PRIVATE);
        edits = sharedPreferences.edit();

        String user_info_telephone = sharedPreferences.getString("user_info_login_telephone", "");
        if (!"".equals(user_info_telephone) ) {
            etTelephone.setText(user_info_telephone);
        }
        // Puts the cursor at the end of any prefilled text.
        etTelephone.setSelection(etTelephone.getText().length());
        etVerificationCode.setSelection(etVerificationCode.getText().length());
        getRequestAdapter().sysDictionaryGetAllSysDictionary(new HashMap<>());



        // Compared with the constant on the left, so a missing extra gives false and the check
        // below still runs.
        if ("loginOther".equals(getIntent().getStringExtra("loginOther"))){
            Toast.makeText(LoginActivity.this, "账号已在其他设备登陆", Toast.LENGTH_SHORT).show();
            return;
        }

        isLogin = SharedPreferenceUtil.getBoolean("isLogin");
        if (isLogin) {
            checkLoginState();
        }
    }

    /**
     * Routes a user who already logged in, using values saved by an earlier login. An empty phone
     * number goes to BindTelephoneActivity first. Otherwise an empty identity type goes to
     * SelectIdentityActivity, and only when both are set does MainActivity open. Each branch
     * finishes this activity so back does not return here.
     */
    private void checkLoginState() {
        String phoneNumber = SharedPreferenceUtil.getUserConfig("phonenumber");
        String identityType = SharedPreferenceUtil.getUserConfig("identityType");
        if (phoneNumber == null || "".equals(phoneNumber)) {
            Intent intent1 = new Intent(this, BindTelephoneActivity.class);
            startActivity(intent1);
            finish();
        } else if (identityType == null || "".equals(identityType)) {
            Intent intent1 = new Intent(this, SelectIdentityActivity.class);
            startActivity(intent1);
            finish();
        } else {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
    }


    /**
     * Result hook from TCActivity. Only the SYS_DICTIONARY_GET_ALL_SYS_DICTIONARY reply requested
     * in onCreate is handled here.
     */
    @Override
    public void callback(Message msg) {
        super.callback(msg);
        if (msg.what == RequestAdapter.SYS_DICTIONARY_GET_ALL_SYS_DICTIONARY) {
            SysDictionaryResponse response = (SysDictionaryResponse) msg.obj;
            sysDictionary(response);
        }
    }

    /**
     * Scans the dictionary entries and acts only on the "android_version" key. The part of the
     * value before the first underscore is compared with appVersion, so "2.3_x" gives "2.3". Any
     * difference, older as well as newer, opens the update dialog. A null flag becomes "0", and
     * the flag text is passed to the dialog as an int through Integer.parseInt.
     */
    private void sysDictionary(SysDictionaryResponse response) {
        if (response == null || response.getResult() == null) return;
        List<SysDictionary> result = response.getResult();
        for (SysDictionary item : result) {
            String key = item.getKey();
            switch (key) {
                case "android_version":
                    String version = item.getValue().split("_")[0];
                    String flag = null;
                    if (item.getFlag() != null) {
                        flag = item.getFlag().toString();
                    } else {
                        flag = "0";
                    }
                    String describe1 = item.getDescribe();
                    if (!version.equals(appVersion)) {
                        VersionUpdateDialog dialog = new VersionUpdateDialog(mContext, version, describe1, Integer.parseInt(flag));
                        // The dialog cannot be dismissed with back or an outside touch.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                    break;

            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stops the third-party login queue so its callbacks do not run on a dead activity. Removing
     * every handler callback and message afterwards drops pending countdown ticks and posted
     * network results.
     */
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Phone login. It returns early if the activity is destroyed or either field is empty, each
     * with its own toast. Otherwise it shows the spinner and posts the credentials with soleId and
     * the device values to users/login. Both callbacks are posted to handler, so dialog and view
     * work runs on the main thread.
     */
    public void login(String phoneNumber, String verificationCode) {
        if (isDestroy) return;
        if (phoneNumber.equals("")) {
            Toast.makeText(LoginActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (verificationCode.equals("")) {
            Toast.makeText(LoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        } else {
            progressDialog.show();
            UserHelper.getSoleId();
            OkHttpUtils.post()
                    .url(Constants.USING_LIBRARY + "users/login")
                    .addParams("username", phoneNumber)
                    .addParams("messageCode", verificationCode)
                    .addParams("soleId", UserHelper.getSoleId())
                    .addParams("appVersion", appVersion)
                    .addParams("phoneModel", phoneModel)
                    .addParams("channelNumber", channelNumber)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            // The body is read here on OkHttp's side, so onResponse receives plain
                            // text.
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The activity may be gone by the time a failed request
                                    // reports back.
                                    if (isDestroy) return;
                                    progressDialog.dismiss();
                                    ToastUtil.show(mContext, "请检查网络");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, final String response) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    initLoginInfo(response);
                                }
                            });
                        }
                    });
        }

    }

    /**
     * Parses the users/login reply. Error code "0" stores the session and profile in
     * SharedPreferenceUtil, App's static fields and the "config" file, marks the login as
     * non-third-party, then routes like checkLoginState but from the server result. On the way to
     * MainActivity it first posts a MainActivityUserVIPStateEvent. Codes 1002, 10021 and 10022
     * mean a wrong, expired or missing code, and 1003 means signed in elsewhere. Any other code
     * shows the wrong-code toast.
     */
    private void initLoginInfo(String response) {
        LoginBean loginBean = JsonUtil.jsonToBean(response, LoginBean.class);
        String errorCode = loginBean.getErrorCode();
        LoginBean.ResultBean result = loginBean.getResult();
        if (errorCode.equals("0")) {
            App.user_id = result.getId() + "";
            SharedPreferenceUtil.saveBoolean("isLogin", true);
            SharedPreferenceUtil.saveString("userId", result.getId() + "");
            SharedPreferenceUtil.saveString("soleId", result.getSoleId() + "");
            SharedPreferenceUtil.saveString("jsessionId", result.getSessionId() + "");
            App.isTrue = true;
            App.flag = true;
            App.isLogin = true;

            // writeConfig also sets App.jsessionid and App.soleId from the same result.
            writeConfig(result);
            // phoneNum still holds the number from the button press that started this request.
            edits.putString("user_info_login_telephone", phoneNum);
            edits.commit();

            edit.putBoolean("isThirdPartyLogin", false);
            edit.commit();
            progressDialog.cancel();
            result.getNickname();

            String phonenumber = result.getPhonenumber();
            String identityType = result.getIdentityType();
            if (phonenumber == null || "".equals(phonenumber)) {
                Intent intent1 = new Intent(this, BindTelephoneActivity.class);
                startActivity(intent1);
                finish();
            } else if (identityType == null || "".equals(identityType)) {
                Intent intent = new Intent(this, SelectIdentityActivity.class);
                startActivity(intent);
                finish();
            } else {
                RxBus.getInstance().post(new MainActivityUserVIPStateEvent());
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (errorCode.equals("1002")) {
            progressDialog.dismiss();
            Toast.makeText(LoginActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
        } else if (errorCode.equals("10021")) {
            progressDialog.dismiss();
            Toast.makeText(LoginActivity.this, "验证码已失效", Toast.LENGTH_SHORT).show();
        } else if (errorCode.equals("10022")) {
            progressDialog.dismiss();
            Toast.makeText(LoginActivity.this, "验证码不存在，请重新发送验证码", Toast.LENGTH_SHORT).show();
        } else if ("1003".equals(errorCode)) {
            progressDialog.dismiss();
            Toast.makeText(LoginActivity.this, "账号已在其他设备登陆", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(LoginActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Click handler bound by ButterKnife. After sendNumber clears the code button's listener, taps
     * on that button no longer reach here until the countdown installs its own listener.
     */
    @OnClick({R.id.btn_get_verification_code, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_verification_code:
                telephoneNumber = etTelephone.getText().toString().trim();
                if (TextUtils.isEmpty(telephoneNumber)) {
                    Toast.makeText(LoginActivity.this, "请输入手机号码", Toast.LENGTH_LONG).show();
                    return;
                }
                initVerificationCode();
                break;
            case R.id.btn_login:
                phoneNum = etTelephone.getText().toString().trim();
                String process = etVerificationCode.getText().toString().trim();
                login(phoneNum, process);
                break;
        }
    }

    /**
     * Asks users/sendCodeNew to send an SMS code to telephoneNumber with mark "5". Only error code
     * "0" starts the 60 second countdown. Any other code shows the server's message, and the
     * button stays clickable.
     */
    private void initVerificationCode() {
        OkHttpUtils.post()
                .url(Constants.USING_LIBRARY + "users/sendCodeNew")
                .addParams("username", telephoneNumber)
                .addParams("mark", "5")
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isDestroy) return;
                                ToastUtil.show(mContext, "请检查网络");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final String response) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                VerificationCodeBean verificationCodeBean = JsonUtil.jsonToBean(response, VerificationCodeBean.class);
                                String errorCode = verificationCodeBean.getErrorCode();
                                String message = verificationCodeBean.getMessage();
                                if (errorCode.equals("0")) {
                                    sendNumber();
                                } else {
                                    Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Takes away the code button's click listener, then ticks once a second on a background
     * thread. Starting at 60, each pass sends the current count and then lowers it. The pass that
     * sends 0 also clears flag, so 61 messages go out, 60 down to 0, about a minute apart from
     * first to last. The loop also stops early once isDestroy is set.
     */
    private void sendNumber() {
        btnGetVerificationCode.setOnClickListener(null);
        new Thread(new Runnable() {
            int cout = 60;
            boolean flag = true;
            @Override
            public void run() {
                while (flag && !isDestroy) {
                    if (cout == 0) {
                        flag = false;
                    }
                    Message message = Message.obtain();
                    message.what = 88;
                    message.arg1 = cout--;
                    handler.sendMessage(message);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Copies the phone login result into the "config" file with a synchronous commit, then mirrors
     * id, session and soleId into App. Values joined with "" are stored as text, so a null getter
     * is stored as "null". The values without the join are stored as returned.
     */
    public void writeConfig(LoginBean.ResultBean result) {
        edit.putString("id", result.getId() + "");
        edit.putString("username", result.getUsername());
        edit.putString("nickname", result.getNickname());
        edit.putString("realname", result.getRealname());
        edit.putString("head", result.getHead());
        edit.putString("password", result.getPassword());
        edit.putString("sex", result.getSex());
        edit.putString("brithday", result.getBrithday());
        edit.putString("province", result.getProvince() + "");
        edit.putString("city", result.getCity());
        edit.putString("county", result.getCounty() + "");
        edit.putString("school", result.getSchool() + "");
        edit.putString("grade", result.getGrade() + "");
        edit.putString("roleId", result.getRoleId() + "");
        edit.putString("idnumber", result.getIdnumber() + "");
        edit.putString("createtime", result.getCreatetime() + "");
        edit.putString("lastTime", result.getLastTime() + "");
        edit.putString("groupId", result.getGroupId() + "");
        edit.putString("status", result.getStatus() + "");
        edit.putString("email", result.getEmail() + "");
        edit.putString("phonenumber", result.getPhonenumber());
        edit.putString("headspace2", result.getHeadspace2() + "");
        edit.putString("headspace3", result.getHeadspace3() + "");
        edit.putString("headspace4", result.getHeadspace4() + "");
        edit.putString("headspace5", result.getHeadspace5() + "");
        edit.putString("wenResult", result.getWenResult() + "");
        edit.putString("setstore", result.getSetstore() + "");
        edit.putString("registertime", result.getRegistertime() + "");
        edit.putString("soleId", result.getSoleId());
        edit.putString("sessionId", result.getSessionId());
        edit.putString("use_id", result.getId() + "");
        edit.putString("majoredInType", result.getMajoredInType());
        edit.putString("identityType", result.getIdentityType());
        edit.commit();
        App.user_id = result.getId() + "";
        App.jsessionid = result.getSessionId();
        App.soleId = result.getSoleId();
    }

    /**
     * Same as writeConfig, except that "head" takes the avatar from the social platform, held in
     * the head field, in place of the server's value.
     */
    public void writeConfig3(LoginBean.ResultBean result) {
        edit.putString("id", result.getId() + "");
        edit.putString("username", result.getUsername());
        edit.putString("nickname", result.getNickname());
        edit.putString("realname", result.getRealname());
        edit.putString("head", head);
        edit.putString("password", result.getPassword());
        edit.putString("sex", result.getSex());
        edit.putString("brithday", result.getBrithday());
        edit.putString("province", result.getProvince() + "");
        edit.putString("city", result.getCity());
        edit.putString("county", result.getCounty() + "");
        edit.putString("school", result.getSchool() + "");
        edit.putString("grade", result.getGrade() + "");
        edit.putString("roleId", result.getRoleId() + "");
        edit.putString("idnumber", result.getIdnumber() + "");
        edit.putString("createtime", result.getCreatetime() + "");
        edit.putString("lastTime", result.getLastTime() + "");
        edit.putString("groupId", result.getGroupId() + "");
        edit.putString("status", result.getStatus() + "");
        edit.putString("email", result.getEmail() + "");
        edit.putString("phonenumber", result.getPhonenumber());
        edit.putString("headspace2", result.getHeadspace2() + "");
        edit.putString("headspace3", result.getHeadspace3() + "");
        edit.putString("headspace4", result.getHeadspace4() + "");
        edit.putString("headspace5", result.getHeadspace5() + "");
        edit.putString("wenResult", result.getWenResult() + "");
        edit.putString("setstore", result.getSetstore() + "");
        edit.putString("registertime", result.getRegistertime() + "");
        edit.putString("soleId", result.getSoleId());
        edit.putString("sessionId", result.getSessionId());
        edit.putString("use_id", result.getId() + "");
        edit.putString("majoredInType", result.getMajoredInType());
        edit.putString("identityType", result.getIdentityType());

        edit.commit();
        App.user_id = result.getId() + "";
        App.jsessionid = result.getSessionId();
        App.soleId = result.getSoleId();
    }

    /**
     * Queue for third-party login, created once by getRequestQueueSaveSession and stopped in
     * onDestroy.
     */
    private RequestQueue requestQueue;

    /**
     * QQ and WeChat both start in qqLoginGetUserInfo, which branches on the platform.
     */
    @OnClick({R.id.iv_login_qq, R.id.iv_login_we_chat})
    public void onLoginClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_qq:
                qqLoginGetUserInfo(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_login_we_chat:
                qqLoginGetUserInfo(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    //背景图片来回平移
    private void initTranslateAnimation() {

        // Absolute pixel offsets: the background slides from 200 px left of its place back to its
        // place over 5 seconds. It then reverses and repeats forever.
        TranslateAnimation translateAnimation = new TranslateAnimation(-200f, 0f, 0f, 0f);
        translateAnimation.setDuration(5000);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        ivBgLogin.setAnimation(translateAnimation);
        translateAnimation.start();
    }

    /**
     * Turns off the base class's random page popup for this screen.
     */
    @Override
    public boolean isShowRandomPagePopupWindow() {
        return false;
    }

    /**
     * Exchanges a QQ access token for a union id. The "musicapp.qq" system property can replace
     * the default graph.qq.com base. The reply is JSONP such as "callback( {...} );", so the text
     * between "callback(" (9 characters, hence start + 9) and ");" is parsed as a QQUser. A reply
     * without "callback" is ignored and the login goes no further. This request uses VolleyUtils'
     * shared queue, not the session queue.
     */
    private void thirdPartyAuthorizationGetUnionID(String token, final SHARE_MEDIA share_media) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, System.getProperty("musicapp.qq", "https://graph.qq.com/") + "oauth2.0/me?access_token=" + token + "&unionid=1", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null && !TextUtils.isEmpty(response) && response.contains("callback")) {
                    int start = response.indexOf("callback(");
                    int end = response.indexOf(");");
                    String substring = response.substring(start + 9, end);
                    QQUser qqUser = GsonHelper.get().fromJson(substring, QQUser.class);
                    LoginActivity.this.getQQUserInfo(share_media, qqUser);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error is reported only while the activity is active.
                if (!isActive) {
                    return;
                }
                ToastUtil.show(mContext, "请检查网络");
            }
        });
        VolleyUtils.getQueue(mContext).add(stringRequest);
    }

    //第三方登录

    protected void qqLoginGetUserInfo(final SHARE_MEDIA platform) {

        UMShareAPI.get(mContext).doOauthVerify(mActivity, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                LogUtil.i("第三方授权成功");
                Set<Map.Entry<String, String>> entries = data.entrySet();
                // 只记录键名，不记录令牌等敏感值
                for (Map.Entry<String, String> entry : entries) {
                    LogUtil.i("Key = " + entry.getKey());
                }

                if (platform == SHARE_MEDIA.QQ) {
                    LoginActivity.this.thirdPartyAuthorizationGetUnionID(data.get("access_token"), platform);
                } else {
                    LoginActivity.this.getQQUserInfo(platform, null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                ToastUtil.show(mContext, "登录异常");
                LogUtil.i(t.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                ToastUtil.show(mContext, "登录取消");
                LogUtil.i(String.valueOf(action));
            }
        });

    }

    /**
     * Profile of the last social login, written by getQQUserInfo and read later by login3's
     * getParams when Volley builds the request body. They must be filled before login3 runs.
     */
    String weixinOpenId;
    String qqOpenId;
    String sex;
    String nickname;
    String head;
    String province;
    String city;
    String unionid;
    /**
     * Fetches the platform profile and maps its keys into the shared fields. WeChat uses
     * headimgurl, nickname, sex and openid, while QQ uses profile_image_url, screen_name, gender
     * and openid. The other platform's open id is set to null so getParams leaves it out. For QQ
     * without a QQUser, unionid becomes "", which is non-null and so is still sent as an empty
     * qqUnioidId. The WeChat branch leaves unionid unchanged. A null data map ends the flow
     * without calling login3.
     */
    protected void getQQUserInfo(final SHARE_MEDIA shareMedia, final QQUser qqUser) {

        UMShareAPI.get(mContext).getPlatformInfo(mActivity, shareMedia, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LogUtil.i("第三方获取个人信息成功");
                if (data == null) {
                    return;
                }
                Set<Map.Entry<String, String>> entries = data.entrySet();
                // 只记录键名，不记录令牌等敏感值
                for (Map.Entry<String, String> entry : entries) {
                    LogUtil.i("Key = " + entry.getKey());
                }
                if (shareMedia == SHARE_MEDIA.WEIXIN) {
                    city = data.get("city");
                    head = data.get("headimgurl");
                    nickname = data.get("nickname");
                    province = data.get("province");
                    sex = data.get("sex");
                    weixinOpenId = data.get("openid");
                    qqOpenId = null;
                } else if (shareMedia == SHARE_MEDIA.QQ) {
                    city = data.get("city");
                    head = data.get("profile_image_url");
                    nickname = data.get("screen_name");
                    province = data.get("province");
                    qqOpenId = data.get("openid");
                    sex = data.get("gender");
                    unionid = qqUser != null ? qqUser.getUnionid(): "";
                    weixinOpenId = null;
                }
                login3();
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtil.show(mContext, "获取个人信息异常");
                LogUtil.i(t.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                LogUtil.i("获取个人信息取消");
                LogUtil.i(String.valueOf(action));
            }
        });
    }

    /**
     * Posts the social profile to users/loginThirdParty. Success mirrors initLoginInfo but uses
     * writeConfig3, sets isThirdPartyLogin to true and applies the same routing, including the VIP
     * event before MainActivity. Code 1003 means signed in elsewhere, and any other code shows the
     * server's message.
     */
    public void login3() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + "users/loginThirdParty", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LoginBean loginBean = JsonUtil.jsonToBean(response, LoginBean.class);
                String errorCode = loginBean.getErrorCode();
                String message = loginBean.getMessage();
                LoginBean.ResultBean result = loginBean.getResult();
                if ("0".equals(errorCode)) {
                    App.isTrue = true;
                    App.flag = true;
                    App.isLogin = true;
                    writeConfig3(result);
                    SharedPreferenceUtil.saveBoolean("isLogin", true);
                    SharedPreferenceUtil.saveString("userId", result.getId() + "");
                    SharedPreferenceUtil.saveString("soleId", result.getSoleId() + "");
                    SharedPreferenceUtil.saveString("jsessionId", result.getSessionId() + "");

                    edit.putBoolean("isThirdPartyLogin", true);
                    edit.commit();

                    result.getNickname();
                    String phonenumber = result.getPhonenumber();
                    String identityType = result.getIdentityType();
                    if (phonenumber == null || "".equals(phonenumber)) {
                        Intent intent = new Intent(LoginActivity.this, BindTelephoneActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (identityType == null || "".equals(identityType)) {
                        Intent intent = new Intent(LoginActivity.this, SelectIdentityActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        RxBus.getInstance().post(new MainActivityUserVIPStateEvent());
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else if ("1003".equals(errorCode)){
                    progressDialog.dismiss();
                    Toast.makeText(LoginActivity.this, "账号已在其他设备登陆",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isActive) {
                    return;
                }
                ToastUtil.show(mContext, "请检查网络");
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("city", city);
                stringMap.put("head", head);
                stringMap.put("nickname", nickname);
                stringMap.put("province", province);
                if (qqOpenId != null) {
                    stringMap.put("qqOpenId", qqOpenId);
                }
                // The platform's raw sex or gender text is converted by UserHelper.getUserGender
                // before sending.
                stringMap.put("sex", UserHelper.getUserGender(sex));
                stringMap.put("soleId", UserHelper.getSoleId());
                stringMap.put("appVersion", appVersion);
                stringMap.put("phoneModel", phoneModel);
                stringMap.put("channelNumber", channelNumber);
                if (weixinOpenId != null) {
                    stringMap.put("weixinOpenId", weixinOpenId);
                }
                if (unionid != null) {
                    stringMap.put("qqUnioidId", unionid);
                }
                stringMap.put("channelNumber", UMengUtil.getAppMetaData(mContext, "UMENG_CHANNEL") == null ? "" : UMengUtil.getAppMetaData(mContext, "UMENG_CHANNEL"));
                return stringMap;
            }
        };
        // 30 second timeout, one retry, backoff multiplier 1.0, so the second attempt also waits
        // 30 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // Sent on the lazily built HttpClientStack queue, not the VolleyUtils queue used for the
        // union id.
        getRequestQueueSaveSession().add(stringRequest);
    }

    /**
     * Builds the Volley queue on first use and returns the same instance afterwards, until
     * onDestroy stops it.
     */
    private RequestQueue getRequestQueueSaveSession() {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        if (requestQueue != null) {
            return requestQueue;
        } else {
            requestQueue = Volley.newRequestQueue(mContext, new HttpClientStack(httpClient));
            return requestQueue;
        }
    }


    /**
     * Opens the home screen instead of finishing, so this activity stays in the task.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * Tells the base class not to show its toolbar here.
     */
    @Override
    public boolean getShowToolBar() {
        return false;
    }
}

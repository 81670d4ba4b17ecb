/*
 * Lets a signed-in user bind a phone number. One button asks the server to send an SMS
 * verification code, and the other submits the number with that code; the server's reply decides
 * which screen opens next. Both requests go through OkHttpUtils, and their callbacks post to the
 * handler, so parsing, toasts and navigation run on the handler's thread. A successful code
 * request starts a background countdown thread that sends one message per second to the same
 * handler. The handler relabels the code button and restores a click listener when the count runs
 * out. The session values and identityType loaded early are read later, when the bind request is
 * built and when the next screen is chosen.
 */
package com.ixrotra.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.ui.widget.ClearAbleEditTextWithIcon;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.VerificationCodeBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class BindTelephoneActivity extends TCActivity {


    @BindView(R.id.et_telephone)
    ClearAbleEditTextWithIcon etTelephone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.btn_get_verification_code)
    TextView btnGetVerificationCode;

    //网络请求需要的值
    private String jsessionid = App.jsessionid;
    /**
     * Both session values are copied from App when the activity object is created; bindTelephone
     * refills both from SharedPreferenceUtil if either is empty.
     */
    private String soleId = App.soleId;
    /**
     * Holds the last trimmed input read by a click; initBindTelephoneInfo saves this field, not
     * the request parameter, as the bound number.
     */
    private String telephoneNumber;
    private String verificationCode;
    /**
     * Read once in onCreate; null or empty sends a successful bind to SelectIdentityActivity
     * instead of MainActivity.
     */
    private String identityType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //始终隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_bind_telephone);
        // From API 21 the layout extends under a transparent status bar, with stable insets so it
        // does not shift when system bars change.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = this.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        getSupportActionBar().hide();
        // Binding must follow setContentView, because the generated binder looks the views up in
        // the inflated layout and throws if any is missing.
        ButterKnife.bind(this);
        //读取用户的身份类型
        identityType = SharedPreferenceUtil.getUserConfig("identityType");


    }

    /**
     * Only reached through the ButterKnife listeners; once a countdown starts the code button
     * loses that listener, so later code requests come from the listener installed by handler.
     */
    @OnClick({R.id.btn_get_verification_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_verification_code:
                telephoneNumber = etTelephone.getText().toString().trim();
                if (TextUtils.isEmpty(telephoneNumber)) {
                    ToastUtil.showShortToast(this,"请输入手机号码");
                } else {
                    initVerificationCode();
                }
                break;
            case R.id.btn_submit:
                telephoneNumber = etTelephone.getText().toString().trim();
                verificationCode = etVerificationCode.getText().toString().trim();
                // No check here; bindTelephone rejects an empty number or code with a toast before
                // sending anything.
                bindTelephone(telephoneNumber, verificationCode);
                break;
        }
    }


    @Override
    public boolean getShowToolBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued countdown ticks and posted network results so none touches the views after
        // destruction; the countdown thread itself stops through its isDestroy check.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Created while the activity is constructed, so it uses that thread's looper; it serves both
     * the countdown messages and the Runnables posted from network callbacks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Tag 88 marks countdown ticks from sendNumber, and arg1 is the seconds left, e.g.
            // arg1 60 shows "60秒".
            if (msg != null && msg.what == 88) {
                if (msg.arg1 > 0) {
                    //更改验证码按钮上的值
                    btnGetVerificationCode.setText(msg.arg1 + "秒");
                    //更改验证码按钮上文字字体的颜色
                    btnGetVerificationCode.setTextColor(0xffffffff);
                    //更改验证码按钮的内边距
                    btnGetVerificationCode.setPadding(55, 15, 55, 15);
                } else {
                    // When the count reaches 0, the button is relabelled and gets a plain
                    // listener, since sendNumber removed the bound one; this listener shows a long
                    // toast rather than the short one used by onViewClicked.
                    btnGetVerificationCode.setText("重新获取");
                    btnGetVerificationCode.setTextColor(0xffffffff);
                    btnGetVerificationCode.setPadding(15, 15, 15, 15);
                    btnGetVerificationCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            telephoneNumber = etTelephone.getText().toString().trim();
                            if (TextUtils.isEmpty(telephoneNumber)) {
                                Toast.makeText(BindTelephoneActivity.this, "请输入手机号码", Toast.LENGTH_LONG).show();
                            } else {
                                initVerificationCode();
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * 绑定手机号请求的网络
     */
    private void bindTelephone(final String phoneNumber, final String verificationCode) {
        // If either value is missing, both are reloaded together from preferences so the pair
        // comes from one source.
        if (TextUtils.isEmpty(jsessionid) || TextUtils.isEmpty(soleId)) {
            jsessionid = SharedPreferenceUtil.getString("jsessionId");
            soleId = SharedPreferenceUtil.getString("soleId");
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showShortToast(this,"请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.showShortToast(this,"请输入验证码");
            return;
        }
        // The session id goes into the path as a ;jsessionid= parameter and soleId goes in the
        // query string, while phone and code are sent as form parameters.
        OkHttpUtils.post().url(Constants.USING_LIBRARY + "users/bindingPhone/forMy;jsessionid=" + jsessionid + "?soleId=" + soleId)
                .addParams("phone", phoneNumber)
                .addParams("messageCode", verificationCode)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }


                    @Override
                    public void onError(Call call, Exception e) {
                        // Posting through handler queues the toast on the handler's thread and
                        // lets onDestroy discard it if it has not run yet.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(BindTelephoneActivity.this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Call call, final String resp) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initBindTelephoneInfo(resp);
                            }
                        });
                    }
                });


    }


    /**
     * 绑定手机号请求完成后解析json字符串
     */
    private void initBindTelephoneInfo(String resp) {
        // Only errorCode is read: "0" is success, "1003" is handed to App.otherUserLogin, and any
        // other code shows the same generic toast.
        VerificationCodeBean verificationCodeBean = JsonUtil.jsonToBean(resp,VerificationCodeBean.class);

        String errorCode = verificationCodeBean.getErrorCode();
        if (errorCode.equals("0")) {
            // Saves the number from the field set by the last click, not a value taken from the
            // response.
            SharedPreferenceUtil.saveUserConfig("phonenumber", telephoneNumber);
            // Users without a stored identity type choose one first; the others go straight to
            // MainActivity with a success toast. Either way this activity finishes, so Back does
            // not return here.
            if (identityType == null || "".equals(identityType)) {
                Intent intent = new Intent(BindTelephoneActivity.this, SelectIdentityActivity.class);
                startActivity(intent);
                this.finish();
            } else {
                Intent intent = new Intent(BindTelephoneActivity.this, MainActivity.class);
                startActivity(intent);
                this.finish();
                Toast.makeText(BindTelephoneActivity.this, "恭喜您绑定手机成功", Toast.LENGTH_SHORT).show();
            }
        } else if (("1003").equals(errorCode)) {
            //账号在其他设备登录，请先退出其他设备上的登录
            App.otherUserLogin(this);
        } else {
            Toast.makeText(BindTelephoneActivity.this, "解析错误", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 获取验证码的网络请求
     */
    private void initVerificationCode() {
        // Sends the number as username; the countdown starts only when errorCode is "0", and any
        // other code shows the server's message as is.
        OkHttpUtils.post()
                .url(Constants.USING_LIBRARY + "users/sendCodeNew")
                .addParams("username", telephoneNumber)
                .addParams("mark", "4")
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(BindTelephoneActivity.this, "获取验证码失败，请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Call call, final String resp) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                VerificationCodeBean verificationCodeBean = JsonUtil.jsonToBean(resp,VerificationCodeBean.class);
                                String errorCode = verificationCodeBean.getErrorCode();
                                String message = verificationCodeBean.getMessage();
                                if (errorCode.equals("0")) {
                                    sendNumber();
                                } else {
                                    Toast.makeText(BindTelephoneActivity.this, message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });

    }


    /**
     * 开始验证码倒计时
     */
    private void sendNumber() {
        // Removing the listener blocks further code requests until the countdown ends and handler
        // installs a new one.
        btnGetVerificationCode.setOnClickListener(null);
        new Thread(new Runnable() {
            boolean flag = true;
            int cout = 60;

            @Override
            public void run() {

                // Trace: cout starts at 60, so ticks send 60, 59, ... 1. The pass that sees 0
                // clears flag but still sends 0, giving 61 messages about a second apart, and the
                // last one restores the button. The loop also quits early once isDestroy is true.
                while (flag && !isDestroy) {
                    if (cout == 0) {
                        flag = false;
                    }
                    Message msg = Message.obtain();
                    msg.what = 88;
                    // Post-decrement sends the current value first and then counts down.
                    msg.arg1 = cout--;
                    handler.sendMessage(msg);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


}

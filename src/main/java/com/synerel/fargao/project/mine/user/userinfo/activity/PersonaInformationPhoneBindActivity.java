/*
 * Screen for binding a phone number to the account. Tapping the code label checks that a number
 * was entered, disables the label, and starts a 60-second countdown that reposts this Runnable
 * every second. It then requests a code. The finish button sends the number and code in a binding
 * request. Server replies arrive in callback, keyed by msg.what. On success the number is returned
 * to the caller as "phoneNumber" with RESULT_OK and the screen finishes; error codes 1003 and 1004
 * go to App's login handlers.
 */
package com.synerel.fargao.project.mine.user.userinfo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.ui.widget.ClearAbleEditTextWithIcon;
import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;

import java.util.HashMap;

/**
 * 个人中心里修改手机号码界面
 */
public class PersonaInformationPhoneBindActivity extends TCActivity implements Runnable {

    @BindView(R.id.et_phone_number)
    ClearAbleEditTextWithIcon etPhoneNumber;
    @BindView(R.id.et_verification_code)
    ClearAbleEditTextWithIcon etVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    AppCompatTextView tvGetVerificationCode;
    @BindView(R.id.btn_finish)
    AppCompatButton btnFinish;
    /**
     * Seconds left in the countdown; run restores it to 60 on reaching 0, so each new request
     * counts down from 60.
     */
    private int mSeconds = 60;
    /**
     * Set in btnFinish before the bind request, so the result Intent carries the number that was
     * submitted even if the field changes meanwhile.
     */
    private String mPhoneNumber;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonaInformationPhoneBindActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persona_information_phone_bind);
        ButterKnife.bind(this);
        setTitle("手机绑定");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void callback(Message msg) {
        super.callback(msg);
        // The cast assumes every message handled here carries a TCResponseBody in obj.
        TCResponseBody body = (TCResponseBody) msg.obj;
        // A send-code reply only shows the server's message; the countdown keeps running whatever
        // the outcome.
        if (msg.what == RequestAdapter.USERS_SEND_CODE) {
            ToastUtil.show(mContext, body.getMessage());

        } else if (msg.what == RequestAdapter.COMPARE_MESSAGE_CODE) {
            // 验证的码比较
            ToastUtil.show(mContext, body.getMessage());
            // This path returns the field's current text, not mPhoneNumber.
            if (body.isSuccess()) {
                Intent intent = new Intent();
                intent.putExtra("phoneNumber", etPhoneNumber.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

        } else if (msg.what == RequestAdapter.USERS_BINDING_PHONE_FOR_MY) {
            // 绑定手机号码
            String errorCode = body.getErrorCode();
            // The message is shown only for error code "0". 1003 and 1004 go to App.otherUserLogin
            // and App.notLogin, and any other code is ignored.
            if ("0".equals(errorCode)) {
                ToastUtil.show(mContext, body.getMessage());
                if (body.isSuccess()) {
                    Intent intent = new Intent();
                    intent.putExtra("phoneNumber", mPhoneNumber);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            } else if ("1003".equals(errorCode)) {
                App.otherUserLogin(this);
            } else if ("1004".equals(errorCode)) {
                App.notLogin(this);
            }
        }
    }

    /**
     * 点击获取验证码
     */
    public void getValidationCode() {
        // TextUtils.isEmpty treats null or zero length as empty; a number made only of spaces
        // still passes.
        if (TextUtils.isEmpty(etPhoneNumber.getText())) {
            ToastUtil.show(mContext, "手机号不能为空");
        } else {
            // Disabled before the request so repeated taps cannot start a second countdown chain;
            // run re-enables it at zero.
            tvGetVerificationCode.setEnabled(false);
            // The first tick is posted 1000 ms later, so the label text does not change until
            // then.
            countdownVerificationCode();
            HashMap<String, String> params = new HashMap<>();
            params.put("username", etPhoneNumber.getText().toString());
            // The same "mark" value is sent here and in Validation.
            params.put("mark", "4");
            getRequestAdapter().usersSendCode(params);

        }

    }

    /**
     * 验证||比较验证码是否正确
     */
    public void Validation() {
        // Sends the number, mark and entered code for comparison; the reply is handled in the
        // COMPARE_MESSAGE_CODE branch of callback.
        HashMap<String, String> params = new HashMap<>();
        params.put("username", etPhoneNumber.getText().toString());
        params.put("mark", "4");
        params.put("messageCode", etVerificationCode.getText().toString());
        // The session id from App.jsessionid is passed as the suffix ";jsessionid=" followed by
        // its value.
        getRequestAdapter().compareMessageCode(params, ";jsessionid=" + App.jsessionid);

    }


    private void usersBindingPhoneForMy(String messageCode, String phoneNumberText) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneNumberText);
        params.put("messageCode", messageCode);

        getRequestAdapter().usersBindingPhoneForMy(params);
    }

    @OnClick({R.id.tv_get_verification_code, R.id.btn_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verification_code:
                //点击获取验证码
                getValidationCode();
                break;
            case R.id.btn_finish:
                btnFinish();
                break;
        }
    }


    private void btnFinish() {
        //点击完成按钮
        if (TextUtils.isEmpty(etPhoneNumber.getText())) {
            ToastUtil.show(mContext, "手机号不能为空");
        } else if (TextUtils.isEmpty(etVerificationCode.getText())) {
            ToastUtil.show(mContext, "验证码不能为空");
        } else {
            // The "" branch cannot be taken here, since an empty number was already rejected
            // above.
            mPhoneNumber = TextUtils.isEmpty(etPhoneNumber.getText().toString()) ? "" : etPhoneNumber.getText().toString();
            usersBindingPhoneForMy(etVerificationCode.getText().toString(), etPhoneNumber.getText().toString());

        }
    }


    @Override
    public void run() {
        // Example: the first tick after a tap makes mSeconds 59 and shows "59秒后重新获取". After 60
        // ticks mSeconds is 0, and the next tick, about 61 s after the tap, resets it to 60,
        // re-enables the label and shows "重新获取".
        if (mSeconds == 0) {
            mSeconds = 60;
            tvGetVerificationCode.setEnabled(true);
            tvGetVerificationCode.setText("重新获取");
        } else {
            // The next tick is reposted before the text changes, so the chain continues each
            // second until zero.
            mSeconds--;
            countdownVerificationCode();
            tvGetVerificationCode.setText(String.valueOf(mSeconds + "秒后重新获取"));

        }
    }

    private void countdownVerificationCode() {
        tvGetVerificationCode.postDelayed(this, 1000);
    }

    @Override
    protected void onDestroy() {
        // Removes any pending tick so run does not touch the label after the activity is
        // destroyed.
        tvGetVerificationCode.removeCallbacks(this);
        super.onDestroy();
    }

    @Override
    public String onPageName() {
        return "编辑个人信息-手机号码绑定页";
    }
}

/*
 * Verifies a phone number by SMS code and then claims a reward. Getting a code disables the
 * button, starts a 60-second countdown driven by run() on the button's message queue, and sends
 * the number with mark "3". The server's reply supplies the session id used when comparing the
 * code. The finish button checks both fields and compares the code. On success callback claims the
 * reward for the item id from the arguments, posts MyRewardFragmentEvent on RxBus and finishes the
 * activity.
 */
package com.synerel.fargao.project.mine.mall.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerel.fargao.project.mine.mall.event.MyRewardFragmentEvent;
import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.utils.rx.RxBus;

import java.util.HashMap;

/**
 * 手机号码验证页
 * <p>
 */

public class MobilePhoneNumberValidationFragment extends TCFragment implements Runnable
{
    @BindView(R.id.et_phone_number) AppCompatEditText etPhoneNumber;
    @BindView(R.id.et_verification_code) AppCompatEditText etVerificationCode;
    @BindView(R.id.tv_get_verification_code) AppCompatTextView tvGetVerificationCode;
    @BindView(R.id.btn_finish) AppCompatButton btnFinish;
    /**
     * Taken from the send-code reply and appended as ";jsessionid=" to the compare request, so a
     * code should be requested before finishing.
     */
    private String mJSessionId;
    /**
     * Seconds left before another code can be requested; run() counts it down and resets it to 60.
     */
    private int mSeconds = 60;
    private String mPhoneNumber;
    private String mGoodsId;

    public static void initFragment(TCActivity tcActivity, int containerViewId, String itemId)
    {
        MobilePhoneNumberValidationFragment mMobilePhoneNumberValidationFragment = new MobilePhoneNumberValidationFragment();
        mMobilePhoneNumberValidationFragment.setContainerId(containerViewId);

        Bundle arguments = new Bundle();
        arguments.putString("id", itemId);

        mMobilePhoneNumberValidationFragment.setArguments(arguments);

        tcActivity.switchFragmentContent(mMobilePhoneNumberValidationFragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View inflate = inflater.inflate(R.layout.fragment_mobile_phone_number_validation, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        findViewForToolbar(getActivity().getWindow().getDecorView());
        setTitle("手机号码验证页");
        // The item id comes from the arguments set in initFragment; goodsReceiveRewardForMy sends
        // "" when it is null.
        mGoodsId = getArguments().getString("id");
    }

    @Override
    public String onPageName()
    {
        return "手机号码验证页";
    }

    @OnClick({R.id.tv_get_verification_code, R.id.btn_finish})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_get_verification_code:
                getValidationCode();
                break;
            case R.id.btn_finish:
                btnFinish();
                break;
        }
    }

    private void btnFinish()
    {
        if (TextUtils.isEmpty(etPhoneNumber.getText()))
        {
            ToastUtil.show(getContext(), "手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(etVerificationCode.getText()))
        {
            ToastUtil.show(getContext(), "验证码不能为空");
            return;
        }
        // The number is saved here because the reward claim is sent later, from callback, after
        // the code comparison replies.
        mPhoneNumber = TextUtils.isEmpty(etPhoneNumber.getText().toString())?"":etPhoneNumber.getText().toString();
        Validation();
    }

    @Override
    public void callback(Message msg)
    {
        super.callback(msg);
        // msg.obj is cast to TCResponseBody before the message type is checked, so every reply
        // this fragment handles must be of that type.
        TCResponseBody mTemp = (TCResponseBody) msg.obj;
        if (msg.what == RequestAdapter.USERS_SEND_CODE)
        {
            mJSessionId = (String) mTemp.getResult();
            ToastUtil.show(getContext(), mTemp.getMessage());
        } else if (msg.what == RequestAdapter.COMPARE_MESSAGE_CODE)
        {
            // The reward is claimed only when the comparison succeeds. The server message is shown
            // in both cases.
            if (mTemp.isSuccess())
            {
                goodsReceiveRewardForMy();
            }
            ToastUtil.show(getContext(), mTemp.getMessage());
        } else if (msg.what == RequestAdapter.GOODS_RECEIVE_REWARD_FOR_MY)
        {
            String errorCode = mTemp.getErrorCode();
            if ("0".equals(errorCode))
            {
                if (mTemp.isSuccess())
                {
                    // The event notifies other RxBus subscribers of the claim before this screen
                    // closes. This happens only for errorCode "0" with a successful reply.
                    RxBus.getInstance().post(new MyRewardFragmentEvent());
                    getActivity().finish();
                }
            } else if ("1003".equals(errorCode))
            {
                App.otherUserLogin(getActivity());
            } else if ("1004".equals(errorCode))
            {
                App.notLogin(getActivity());
            }
        }
    }

    /**
     * 获取验证码
     */
    public void getValidationCode()
    {
        if (TextUtils.isEmpty(etPhoneNumber.getText()))
        {
            ToastUtil.show(getContext(), "手机号不能为空");
            return;
        }
        // The countdown starts and the button is disabled before the request goes out, so repeated
        // taps cannot send more requests during the wait.
        tvGetVerificationCode.setEnabled(false);
        countdownVerificationCode();
        HashMap<String, String> maps = new HashMap<>();
        maps.put("username", etPhoneNumber.getText().toString());
        maps.put("mark", "3");
        getRequestAdapter().usersSendCode(maps);
    }

    /**
     * 验证方法
     */
    public void Validation()
    {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("username", etPhoneNumber.getText().toString());
        maps.put("mark", "3");
        maps.put("messageCode", etVerificationCode.getText().toString());
        // The session id travels as a URL path suffix rather than as a map entry.
        getRequestAdapter().compareMessageCode(maps, ";jsessionid=" + mJSessionId);
    }

    /**
     * 领取
     */
    public void goodsReceiveRewardForMy()
    {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("id", mGoodsId == null ? "" : mGoodsId);
        maps.put("phoneNumber", mPhoneNumber);
        getRequestAdapter().goodsReceiveRewardForMy(maps);
    }

    @Override
    public void run()
    {
        // Trace: the first tick, one second after the request, shows "59…"; the 60th tick shows
        // "0…"; the 61st finds 0, restores 60 and re-enables the button, so the wait is about 61
        // seconds.
        if (mSeconds == 0)
        {
            mSeconds = 60;
            tvGetVerificationCode.setEnabled(true);
            tvGetVerificationCode.setText("重新获取");
            return;
        }
        mSeconds--;
        countdownVerificationCode();
        tvGetVerificationCode.setText(mSeconds + "秒后重新获取");
    }

    /**
     * 倒计时验证码
     */
    private void countdownVerificationCode()
    {
        // The fragment itself is the Runnable, so each tick schedules the next one on the text
        // view's handler.
        tvGetVerificationCode.postDelayed(this, 1000);
    }

    @Override
    public void onDestroyView()
    {
        // Removing the pending tick stops run() from touching a destroyed view; resetting the
        // count means a rebuilt view starts a fresh 60 seconds.
        tvGetVerificationCode.removeCallbacks(this);
        mSeconds = 60;
        super.onDestroyView();
    }
}

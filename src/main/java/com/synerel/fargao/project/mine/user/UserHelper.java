/*
 * Keeps the login and identity values in App's static fields in step with the stored preferences.
 * At startup, setLoginState loads the user id and session from the config preferences and gets a
 * sole id through getSoleId. After login, saveUserSP writes every account field and refreshes the
 * same App fields. isLogin and isLogin2 read only App.jsessionid, so they reflect whichever of
 * these paths ran last. The nested VerificationVip and UserInfo classes each start a request in
 * their constructor and pass the typed response to a callback supplied by the caller.
 */
package com.synerel.fargao.project.mine.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.main.home.event.NewHomeFragmentEvent;
import com.synerel.fargao.project.mine.vip.bean.VerifyVipInfoBean;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.ChangeLogin;
import com.ixrotra.popupwindow.bean.UserVIPStateResponse;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;
import com.ixrotra.utils.rx.RxBus;
import com.ixrotra.version.UMengUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

public class UserHelper {
    /**
     * Shared by every caller. It starts at 0 and is changed only when initUserVerifyVip parses a
     * reply whose error code is "0".
     */
    private static int type;//会员类型
    /**
     * 返回当前用户是否登录，1、根据jsessionId 2：如果没有登录，跳转到LoginActivity
     */
    public static boolean isLogin(Context context) {
        // A null and an empty session id both count as logged out; in that case the user gets a
        // toast and the login screen is started from the given context before false is returned.
        if (Strings.isNullOrEmpty(App.jsessionid)) {
            ToastUtil.show(context, "请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * 返回当前用户是否登录，根据jsessionId
     */
    public static boolean isLogin2() {
        // Same test as isLogin but with no toast or navigation, so it can be called where no UI
        // should appear.
        return !Strings.isNullOrEmpty(App.jsessionid);
    }

    /**
     * Accepts either the enum's code or its display name for each gender, so both the female code
     * and the female name give the female drawable; null or any other text falls through to the
     * last drawable.
     */
    public static int getUserHearResId(String gender) {
        if (Users.GenderEnum.female.getGender().equals(gender) ||
                Users.GenderEnum.female.getGenderName().equals(gender)) {
            return R.mipmap.famale;
        } else if (Users.GenderEnum.male.getGender().equals(gender) ||
                Users.GenderEnum.male.getGenderName().equals(gender)) {
            return R.mipmap.male;
        }
        return R.mipmap.grouno;//保密
    }

    /**
     * Converts the Chinese male or female label to the matching enum code; any other input,
     * including null or a value that is already a code, yields the secret code.
     */
    public static String getUserGender(String gender) {
        if ("男".equals(gender)) {
            return Users.GenderEnum.male.getGender();
        }else if("女".equals(gender)){
            return Users.GenderEnum.female.getGender();
        }else{
            return Users.GenderEnum.secret.getGender();
        }
    }

    /**
     * 多帐号登陆 code  1004
     */
    public static void loginMoreAccount(Context context, String message) {
        // Acts only when a session exists and the message is exactly "1004"; Objects.equal lets a
        // null message simply not match. The steps then run in order: exit handling, the cache
        // clear, setting App.isDown, the home refresh event, and finally opening the login screen.
        if (isLogin2() && Objects.equal(message, "1004")) {
            App.exitApp(context);
            SharedPreferenceUtil.clearThirdPartyLogin();//清空第三方登陆的缓存
            App.isDown = true;
            RxBus.getInstance().post(new NewHomeFragmentEvent());// 通知主页刷新
            IntentAllActivityHelper.startActivity(context, LoginActivity.class,null, false);
        }
    }
    //获取他的唯一标识符
    public static String getSoleId() {
        // Returns a stable id for this install: the stored value when one exists, otherwise a new
        // random UUID that is saved so every later call returns the same one. In both cases
        // App.soleId is set before returning.
        String soleId;
        String idByShared = SharedPreferenceUtil.getUserConfig("soleId");
        if(Strings.isNullOrEmpty(idByShared)) {
            soleId = UUID.randomUUID().toString();
            App.soleId = soleId;
            SharedPreferenceUtil.saveUserConfig("soleId", App.soleId);
        }else{
            App.soleId = idByShared;
        }
        return App.soleId;
    }
    public static void setLoginState(Context context) {
        String use_id;
        SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // A missing use_id becomes "" and a missing sessionId defaults to "", so App.jsessionid is
        // never null after this and isLogin2 stays false until a session is saved.
        use_id = sharedPreferences.getString("use_id", null);
        if (null == use_id) {
            use_id = "";
        }
        String jsessionId = sharedPreferences.getString("sessionId", "");
        App.user_id = use_id;
        App.jsessionid = jsessionId;
        // getSoleId has already assigned App.soleId, so this assignment stores the same value
        // again.
        App.soleId = getSoleId();
        //设置登录标志
        App.flag = true;
    }
    /**
     * 拆解Meta-data中的配置信息
     */
    public static void configurationInformation() {
        // <!--- 应用名称 -->
        String appName=UMengUtil.getAppMetaData(TCApp.get(), "APP_NAME");
        // <!--- APPKEY -->
        String umengAppkey= UMengUtil.getAppMetaData(TCApp.get(), "UMENG_APPKEY");
        // <!--- CHANNEL -->
        String umengChannel=UMengUtil.getAppMetaData(TCApp.get(), "UMENG_CHANNEL");
        // <!--- 这个数字是百度移动联盟的SDK-ID -->
        String baiDuSdkid=UMengUtil.getAppMetaData(TCApp.get(), "BaiduMobAd_STAT_ID");
        //<!--- 渠道名称 -->
        String channelName=UMengUtil.getAppMetaData(TCApp.get(), "BaiduMobAd_CHANNEL");
        //	<!--- Jpush 配置信息 -->
        String jpushTag=UMengUtil.getAppMetaData(TCApp.get(), "JPushTag");
    }
    //TODO 为了取得唯一操作者登陆的sole id 应该传入一个唯一的不可更改的字符串，考虑Unique device
    public static void setSole(Activity context) {
        // Fills in the sole id only when none is set yet, taking the device id from
        // TelephonyManager and storing it under "soleId" in the config preferences; an existing id
        // is kept.
        if(TextUtils.isEmpty(App.soleId)) {
            App.soleId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
            editor.putString("soleId", App.soleId);
            editor.apply();
        }
    }

    public static void saveUserSP(ChangeLogin changeLogin) {
        // Copies every ChangeLogin field into the user preferences under its own key, including
        // sessionId and soleId.
        SharedPreferences.Editor edit = SharedPreferenceUtil.getUserSharedPreferences().edit();
        edit.putString("id", changeLogin.getId());
        edit.putString("username", changeLogin.getUsername());
        edit.putString("nickname", changeLogin.getNickname());
        edit.putString("realname", changeLogin.getRealname());
        edit.putString("head", changeLogin.getHead());
        edit.putString("password", changeLogin.getPassword());
        edit.putString("sex", changeLogin.getSex());
        edit.putString("brithday", changeLogin.getBrithday());
        edit.putString("province", changeLogin.getProvince());
        edit.putString("city", changeLogin.getCity());
        edit.putString("county", changeLogin.getCounty());
        edit.putString("school", changeLogin.getSchool());
        edit.putString("grade", changeLogin.getGrade());
        edit.putString("identity", changeLogin.getIdentity());
        edit.putString("roleId", changeLogin.getRoleId());
        edit.putString("idnumber", changeLogin.getIdnumber());
        edit.putString("createtime", changeLogin.getCreatetime());
        edit.putString("lastTime", changeLogin.getLastTime());
        edit.putString("groupId", changeLogin.getGroupId());
        edit.putString("status", changeLogin.getStatus());
        edit.putString("email", changeLogin.getEmail());
        edit.putString("phonenumber", changeLogin.getPhonenumber());
        edit.putString("headspace2", changeLogin.getHeadspace2());
        edit.putString("headspace3", changeLogin.getHeadspace3());
        edit.putString("headspace4", changeLogin.getHeadspace4());
        edit.putString("headspace5", changeLogin.getHeadspace5());
        edit.putString("wenResult", changeLogin.getWenResult());
        edit.putString("setstore", changeLogin.getSetstore());
        edit.putString("registertime", changeLogin.getRegistertime());
        edit.putString("soleId", changeLogin.getSoleId());
        edit.putString("sessionId", changeLogin.getSessionId());

//		保存用户信息
        edit.putString("use_id", changeLogin.getId());

        // The App fields are updated before apply(), so the in-memory session is current at once
        // while the preference write finishes asynchronously.
        App.user_id = changeLogin.getId();
        App.jsessionid = changeLogin.getSessionId();
        App.soleId = changeLogin.getSoleId();
        edit.apply();
    }
    //判断用户的VIP类型
    public static int userVerifyVip(final Context mContext, String type) {
        // Posts the type to the VIP check endpoint and returns at once with whatever
        // UserHelper.type holds at that moment; the network reply arrives later through the
        // callback.
        String url = Constants.USING_LIBRARY + Constants.USER_VERIFY_VIP + RequestAdapter.getForMyParams();

        OkHttpUtils.post().url(url).addParams("type", type).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response) throws Exception {
                // Returns the body text unparsed; decoding is done by initUserVerifyVip.
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        initUserVerifyVip(mContext, response);
                    }
                });
            }
        });

        return UserHelper.type;
    }

    private static int initUserVerifyVip(Context context, String json) {
        // Error code "0" stores the result's type in the shared field and returns it. Code "1013"
        // shows the server's message, and any other code shows a parse-error toast; both of those
        // paths return 0.
        VerifyVipInfoBean verifyVipInfoBean = JsonUtil.jsonToBean(json, VerifyVipInfoBean.class);
        String errorCode = verifyVipInfoBean.getErrorCode();
        if (errorCode.equals("0")) {
            type = verifyVipInfoBean.getResult().getType();
            return  type;
        } else if (errorCode.equals("1013")) {
            Toast.makeText(context, verifyVipInfoBean.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "解析错误", Toast.LENGTH_SHORT).show();
        }

        return 0;
    }

    /**
     * Asks for the user's VIP state as soon as it is constructed and forwards the response to the
     * callback. The two-argument constructor sends type "1"; the three-argument one sends the
     * given type.
     */
    public static class VerificationVip implements TRequestDelegate{
        private VerificationCallback mVerificationCallback;

        public VerificationVip(Context context, VerificationCallback callback){
            mVerificationCallback = callback;
            VerificationVipRequest mRequest = new VerificationVipRequest(context,this);
            mRequest.holdUntilAnswered();
            mRequest.submitData("1");
        }

        public VerificationVip(Context context, VerificationCallback callback, String type){
            mVerificationCallback = callback;
            VerificationVipRequest mRequest = new VerificationVipRequest(context,this);
            mRequest.holdUntilAnswered();
            mRequest.submitData(type);
        }

        @Override
        public void requestCallback(Object response, int code) {
           // A null response is dropped, so the callback is called only with a real result, cast
           // to UserVIPStateResponse.
           if(response == null){
               return;
           }else {
               mVerificationCallback.verificationCallback((UserVIPStateResponse) response);
           }
       }

        public class VerificationVipRequest extends TRequest{
            public VerificationVipRequest(Context context, TRequestDelegate delegate) {
                super(context, delegate);

            }

            public  void submitData(String type){

                // The map is sent empty; the VIP type travels to the adapter as a separate
                // argument.
                HashMap<String, String> parameters = new HashMap<>();
                getRequestAdapter().usersVerificationVipForMy(parameters,type);
            }
        }

        public interface VerificationCallback{
            void verificationCallback(UserVIPStateResponse response);
        }
    }




    /**
     * Fetches the user's contribution data as soon as it is constructed and forwards it to the
     * callback as a ContributeUserInfoResponse.
     */
    public static class UserInfo implements TRequestDelegate{
        private UserInfoCallback mUserInfoCallback;

        public UserInfo(Context context,UserInfoCallback callback){
            mUserInfoCallback = callback;
            UserInfoRequest mRequest = new UserInfoRequest(context,this);
            mRequest.holdUntilAnswered();
            mRequest.submitData();
        }

        @Override
        public void requestCallback(Object response, int code) {
            // Unlike VerificationVip, this forwards a null response whenever a callback is set, so
            // callers must handle null.
            if(mUserInfoCallback != null){
                mUserInfoCallback.userInfoCallback((ContributeUserInfoResponse) response);
            }
        }
        public class UserInfoRequest extends TRequest{
            public UserInfoRequest(Context context, TRequestDelegate delegate) {
                super(context, delegate);
            }

            @Override
            public void submitData() {
                // The base submitData runs before the adapter call, and then an empty parameter
                // map is sent.
                super.submitData();
                HashMap<String, String> parameters = new HashMap<>();
                getRequestAdapter().usersInfoGetUserInfoForMy(parameters);
            }
        }
        public interface UserInfoCallback{
            void userInfoCallback(ContributeUserInfoResponse response);
        }
    }
}

/*
 * Builds the home screen. Once the activity exists, it asks for runtime permissions, sends
 * requests for the system dictionary, VIP verification and a behavior record, and places
 * HomeInfoListFragment in frame_home_list. Request-adapter replies come back through
 * callback(Message). User info is stored and checked against version 2.2. Dictionary entries are
 * copied into static Constants fields and shared preferences. onResume re-requests user info on
 * every return and, with onStop, uses two static HomePopupWindow flags to grant the praise reward
 * only after a stop-and-resume cycle. RxBus events open home popups, the share popup or a VIP
 * check.
 */
package com.synerel.fargao.project.main.home.fragment;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.OnClick;

import com.google.common.base.Strings;
import com.synerel.fargao.project.appreciate.event.MainActivityEvent;
import com.synerel.fargao.project.appreciate.event.MainActivityShareEvent;
import com.synerel.fargao.project.appreciate.event.MainActivityUserVIPStateEvent;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.main.home.bean.SysDictionary;
import com.synerel.fargao.project.main.home.bean.SysDictionaryResponse;
import com.synerel.fargao.project.mine.user.ContributeUserInfoResponse;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.mine.user.UserInfo;
import com.synerel.fargao.project.mine.user.userinfo.UserInfoOrm;
import com.synerel.fargao.project.mine.vip.bean.VerifyVipInfoBean;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.MessageActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.popupwindow.HomePopupWindow;
import com.ixrotra.popupwindow.bean.UserVIPStateResponse;
import com.ixrotra.popupwindow.enums.UserVIPStateEnum;
import com.ixrotra.utils.rx.RxBus;
import com.ixrotra.version.VersionUpdateDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 首页Fragment
 */

public class HomeFragment extends TCFragment {

    /**
     * This request code is sent with the whole permission batch, not only phone state, and
     * onRequestPermissionsResult does not check it.
     */
    private static final int PERMISSION_READ_PHONE_STATE = 100;

    /**
     * 首页信息列表 Fragment
     */
    private HomeInfoListFragment homeInfoListFragment;

    /**
     * 构建一个新的Fragment
     */
    public static HomeFragment newInstance() {
        // setArguments gets an empty Bundle, and this class reads no arguments from it.
        final Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // container only supplies layout parameters.
        return inflater.inflate(R.layout.fragment_home_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs here rather than in onCreateView because it casts mActivity and switches
        // child fragments, which both need the host activity.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so user info and the updatePopup version check refresh each
        // time the screen comes back.
        requestUserInfo();

        // Both flags must be set: PRAISE marks a pending praise, and onStop sets PRAISE_STOP only
        // while PRAISE is true. For example, PRAISE is true, the user leaves (onStop sets
        // PRAISE_STOP), then returns, so this toast shows and the record is added once. Clearing
        // both flags stops a second award on the next resume.
        if(HomePopupWindow.HOME_POPUP_WINDOW_PRAISE_STOP && HomePopupWindow.HOME_POPUP_WINDOW_PRAISE) {
            ToastUtil.show(mContext, "感谢好评, 恭喜获得100贡献点");
            HomePopupWindow.HOME_POPUP_WINDOW_PRAISE_STOP = false;
            HomePopupWindow.HOME_POPUP_WINDOW_PRAISE = false;
            ((MainActivity) mActivity).addIntegralRecordHighPraise();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //控制好评获得贡献点
        if(HomePopupWindow.HOME_POPUP_WINDOW_PRAISE) {
            // This records that the screen really went to the background while a praise reward was
            // pending, which onResume needs before it grants the reward.
            HomePopupWindow.HOME_POPUP_WINDOW_PRAISE_STOP = true;
        }
    }

    @Override
    public void initView() {
        super.initView();
        initPermission(); //请求权限
        // The empty map requests every dictionary entry, and the reply arrives in callback under
        // SYS_DICTIONARY_GET_ALL_SYS_DICTIONARY.
        getRequestAdapter().sysDictionaryGetAllSysDictionary(new HashMap<String, String>());
        UserHelper.setLoginState(mFragmentContext);
        UserHelper.configurationInformation();
        // This is called directly once as well as on each MainActivityEvent, and it does nothing
        // while isActive is false.
        onMainActivityEvent();
        ((TCActivity) mActivity).showHighPraisePopupWindow2(); //好评
        // Sends a VIP verification POST with type 1 to the URL built from Constants plus
        // RequestAdapter.getForMyParams(), outside the request adapter's callback path.
        OkHttpUtils.post().url(Constants.USING_LIBRARY + Constants.USER_VERIFY_VIP + RequestAdapter.getForMyParams())
                .addParams("type", "1")
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        // The raw body string is handed unchanged to onResponse for parsing.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Call call, final String response) {
                        // handler was created with the fragment, so parsing and toasts run on the
                        // looper of the thread that built the fragment.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                VerifyVipInfoBean verifyVipInfoBean= JsonUtil.jsonToBean(response,VerifyVipInfoBean.class);
                                String errorCode=verifyVipInfoBean.getErrorCode();
                                // Code "0" reads the result type; "1003" goes to
                                // App.otherUserLogin, "1004" to App.notLogin, "1013" shows the
                                // server message, and any other code shows a parse-error toast.
                                if(errorCode.equals("0")){
                                    verifyVipInfoBean.getResult().getType();
                                } else if ("1003".equals(errorCode)) {
                                    App.otherUserLogin(getActivity());
                                } else if ("1004".equals(errorCode)) {
                                    App.notLogin(getActivity());
                                } else if (errorCode.equals("1013")){
                                    Toast.makeText(mFragmentContext, verifyVipInfoBean.getMessage(), Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(mFragmentContext, "解析错误", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }
                });


        // The close time comes from the stored "behaviorAddRecord" preference; if it is null or
        // empty, it is left out of the request.
        behaviorAddRecord(SharedPreferenceUtil.getString("behaviorAddRecord"));
        // Each initView call creates a new list fragment and switches it into frame_home_list.
        homeInfoListFragment = new HomeInfoListFragment();
        homeInfoListFragment.setContainerId(R.id.frame_home_list);
        switchFragment(homeInfoListFragment);
    }

    /**
     * This is created during fragment construction and is used only to post the VIP reply
     * handling.
     */
    private Handler handler = new Handler();

    @Override
    protected Subscription subscribeEvents() {
        // All bus events are observed on the main thread; only the three event types below are
        // acted on, and any other object is ignored.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof MainActivityEvent) {
                            onMainActivityEvent();
                        } else if (event instanceof MainActivityShareEvent){
                            onMainActivityShareEvent((MainActivityShareEvent) event);
                        } else if (event instanceof MainActivityUserVIPStateEvent){
                            callMainActivityUserVIPStateEvent();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * 查询用户的VIP状态,VIP用户显示登录提示
     */
    private void callMainActivityUserVIPStateEvent(){
        //查询VIP状态
        HashMap<String, String> hashMap = new HashMap<>();
        // Sends the VIP request with type "1" through the adapter, then builds a
        // UserHelper.VerificationVip whose callback gets a UserVIPStateResponse.
        getRequestAdapter().usersVerificationVipForMy(hashMap, "1");
        new UserHelper.VerificationVip(mContext, new UserHelper.VerificationVip.VerificationCallback() {
            @Override
            public void verificationCallback(UserVIPStateResponse userVIPStateResponse) {
                // A null result or null type shows nothing; only the VIP_USER type opens the login
                // dialog.
                if (userVIPStateResponse.getResult() == null) {
                    return;
                }
                if (userVIPStateResponse.getResult().getType() != null) {
                    if (userVIPStateResponse.getResult().getType().equals(UserVIPStateEnum.VIP_USER.getType())) { //是VIP用户
                        ((TCActivity) mActivity).showSPVIPLoginDialog();
                    }
                }
            }
        });
    }

    /**
     * 分享事件
     * @param event
     */
    private void onMainActivityShareEvent(MainActivityShareEvent event) {
        ((TCActivity) mActivity).showFirstSharePopupWindow();
    }
    /**
     * 请求首页弹窗
     */
    private void onMainActivityEvent(){
        // isActive gates the popup request, so events that arrive while the page is inactive are
        // dropped, not queued.
        if (!isActive) { //页面未激活时不处理
            return;
        }
        ((TCActivity) mActivity).requestHomePagePopupWindow();

    }

    /**
     * 比较版本号
     *
     * @param version1
     * @param version2
     * @return 0为相等， 正数version1大于version2， 负数version1小于version2
     * @throws Exception
     */
    public static int compareVersion(String version1, String version2) throws Exception {
        // A null argument throws instead of returning a value, so callers must catch Exception.
        if (version1 == null || version2 == null) {
            throw new Exception("compareVersion error:illegal params.");
        }

        // The dot is escaped because split takes a regex, where a bare "." would match every
        // character.
        String[] split1 = version1.split("\\.");
        String[] split2 = version2.split("\\.");
        int len = Math.min(split1.length, split2.length);
        int ret = 0;
        for (int i = 0; i < len; i++) {
            // Comparing segment lengths first orders numeric segments by digit count: "10" against
            // "9" gives 2 - 1 = 1, so 10 ranks higher, where plain string order would rank 9
            // higher.
            ret = split1[i].length() - split2[i].length();
            if (ret != 0) {
                break;
            }

            // With equal lengths, string order matches numeric order for digits: "2.2" against
            // "2.3" gives '2' - '3' = -1.
            ret = split1[i].compareTo(split2[i]);
            if (ret != 0) {
                break;
            }
        }
        // If all shared segments match, the longer version ranks higher: "2.2" against "2.2.1"
        // gives 2 - 3 = -1. Only the sign of the result matters.
        if (ret == 0) {
            ret = split1.length - split2.length;
        }
        return ret;
    }

    /**
     * 比较app版本
     */
    private void updatePopup(UserInfo userInfo) {
        // No popup is shown when the server-reported version is null or empty.
        if(Strings.isNullOrEmpty(userInfo.getAppVersion())) {
            return;
        }

        String appVersion = userInfo.getAppVersion();
        // A version with no dot, such as "2", is skipped and never compared.
        if(!appVersion.contains(".")) {
            return;
        }

        try {
            // A positive result means the reported version is below 2.2: "2.1" gives '2' - '1' =
            // 1, so the update popup shows.
            int result = compareVersion("2.2", appVersion);
            if (result > 0) {
                ((TCActivity) mActivity).showUpdatePopupWindow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_notification)
    public void onClick(View v) {
        // For a user who is not logged in, the click does nothing here.
        if (UserHelper.isLogin(mFragmentContext))
            IntentAllActivityHelper.startActivity(mFragmentContext, MessageActivity.class, null, true);
    }

    @Override
    public void callback(Message msg) {
        super.callback(msg);
        // USERS_INFO_GET_USER_INFO_FOR_MY carries the user info reply. A null reply, or a
        // successful one without a result, is dropped, and failure codes go to
        // UserHelper.loginMoreAccount. SYS_DICTIONARY_GET_ALL_SYS_DICTIONARY carries the system
        // dictionary list.
        switch (msg.what) {
            case RequestAdapter.USERS_INFO_GET_USER_INFO_FOR_MY: { //获取/刷新用户信息
                ContributeUserInfoResponse contributeUserInfoResponse = (ContributeUserInfoResponse) msg.obj;
                if (contributeUserInfoResponse == null) {
                    return;
                }
                if (contributeUserInfoResponse.isSuccess()) {
                    if (contributeUserInfoResponse.getResult() == null) {
                        return;
                    }
                    // The reply is saved locally before updatePopup reads the user info from the
                    // same result.
                    UserInfoOrm.updateUserInfo(mFragmentContext, contributeUserInfoResponse.getResult());
                    updatePopup(contributeUserInfoResponse.getResult().getUserInfo());
                } else {
                    UserHelper.loginMoreAccount(mFragmentContext, contributeUserInfoResponse.getErrorCode());
                }
                break;
            }
            case RequestAdapter.SYS_DICTIONARY_GET_ALL_SYS_DICTIONARY: {
                SysDictionaryResponse bodyData = (SysDictionaryResponse) msg.obj;
                sysDictionary(bodyData);
                break;
            }
        }
    }
    private void sysDictionary(SysDictionaryResponse bodyData) {
        // A null response or a null result list is ignored, and no constants change.
        if (bodyData == null || bodyData.getResult() == null) {
            return;
        }
        for (SysDictionary sysDictionary : bodyData.getResult()) {
            // Keys are matched exactly, and unknown keys fall through with no effect.
            switch (sysDictionary.getKey()) {
                case "android_version":
                    // Only the text before the first "_" is the version: "2.3_x" gives "2.3".
                    String version = sysDictionary.getValue().split("_")[0];
                    // A null flag becomes "0" before Integer.parseInt, so the dialog always gets
                    // an int.
                    String versionFlag = sysDictionary.getFlag() == null ? "0" : sysDictionary.getFlag().toString();
                    String describe = sysDictionary.getDescribe();
                    // This is an exact string check, not compareVersion, so any other version,
                    // higher or lower, opens the dialog.
                    if (!version.equals("2.2")) {
                        VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(mContext, version, describe, Integer.parseInt(versionFlag));
                        // Making the dialog non-cancelable stops back-press or an outside tap from
                        // closing it.
                        versionUpdateDialog.setCancelable(false);
                        versionUpdateDialog.show();
                    }
                    break;
                case "web_version":
                    Constants.FIND_MESSAGE = sysDictionary.getValue();
                    break;
                case "service_url":
                    sysDictionary.getValue();
                    break;
                case "system_name":
                    String systemName = sysDictionary.getValue();
                    // system_name goes to a private "config" preferences file, unlike the later
                    // keys, which use SharedPreferenceUtil; apply() writes asynchronously.
                    SharedPreferences share = mFragmentContext.getSharedPreferences(
                            "config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = share.edit();
                    edit.putString("system_name", systemName);
                    edit.apply();
                    break;
                case "web_show":
                    String webShow = sysDictionary.getValue();
                    Constants.WEB_SHOW = webShow;
                    break;
                case "web_ykzn":
                    String ykznWeb = sysDictionary.getValue();
                    Constants.YKZN = ykznWeb;
                    break;
                case "daily_question_time":
                    //每日一练时间
                    String dailyQuestionTime = sysDictionary.getValue();
                    Constants.DAILY_QUESTION_TIME = dailyQuestionTime;
                    break;
                case "web_show_individual":
                    String webShowIndividuali = sysDictionary.getValue();
                    Constants.WEB_SHOW_INDIVIDUAL = webShowIndividuali;
                    break;
                case "appShare":
                    String appShare = sysDictionary.getValue();
                    Constants.APPSHARE = appShare;
                    break;
                case "video_head":
                    String vedio_head = sysDictionary.getValue();
                    Constants.VEDIO_HEAD = vedio_head;
                    break;
                case "lottery_time":
                    //开奖时间
                    Constants.OpenJiang = sysDictionary.getValue();
                    // The static field only lasts for the process, so the value is also saved
                    // under "lotteryTime" to survive a restart.
                    SharedPreferenceUtil.saveString("lotteryTime", Constants.OpenJiang);
                    break;
                case "random_chance":
                    //抽奖次数机会
                    SharedPreferenceUtil.saveString("randomChance", sysDictionary.getValue());
                    break;
                case "phone_number":
                    Constants.PHONE_NUMBER = sysDictionary.getValue();
                    SharedPreferenceUtil.saveString("phone_number", sysDictionary.getValue());
                    break;
                case "we_chat_number":
                    //微信公众号
                    Constants.WE_CHAT_NUMBER = sysDictionary.getValue();
                    SharedPreferenceUtil.saveString("we_chat_number", sysDictionary.getValue());
                    break;
                case "web_examination":
                    //考试web_url
                    Constants.WEB_EXAMINATION = sysDictionary.getValue();
                    SharedPreferenceUtil.saveString("web_examination", sysDictionary.getValue());
                    break;
                case "agreement_url":
                    //会员协议服务地址
                    Constants.AGREEMENT_URL = sysDictionary.getValue();
                    SharedPreferenceUtil.saveString("agreement_url", sysDictionary.getValue());
                    break;
                case "vip_time_limit":
                    // Appending "" turns a null flag into the string "null" instead of throwing.
                    Constants.VIP_ACTIVITY_FLAG = sysDictionary.getFlag() + "";
                    // The same entry carries the start time in value and the end time in describe.
                    Constants.VIP_ACTIVITY_START_TIME = sysDictionary.getValue();
                    Constants.VIP_ACTIVITY_END_TIME = sysDictionary.getDescribe();
                    String vip_activity_flag = sysDictionary.getFlag() + "";
                    String start_time = sysDictionary.getValue().toString();
                    String end_time = sysDictionary.getDescribe().toString();
                    //VIP活动时间
                    SharedPreferenceUtil.saveString("vip_activity_flag", vip_activity_flag);
                    SharedPreferenceUtil.saveString("vip_start_time", start_time);
                    SharedPreferenceUtil.saveString("vip_end_time", end_time);

                    break;
                case "vocal_music_address":
                    //声乐考级地址
                    Constants.VOCAL_MUSIC_ADDRESS = sysDictionary.getValue();
                    SharedPreferenceUtil.saveString("vocal_music_address", sysDictionary.getValue());
                    break;
                case "exam_guaranteed_card":
                    //高考保障卡
                    Constants.EXAM_GUARANTEED_CARD = sysDictionary.getValue();
                    SharedPreferenceUtil.saveString("exam_guaranteed_card", sysDictionary.getValue());
                    break;
                case "examinationNew_share_info":
                    //分享地址
                    Constants.SOUND_BASE_SHARE_ADDRESS = sysDictionary.getValue();
                    //分享标题
                    Constants.SOUND_BASE_SHARE_TITLE = sysDictionary.getName();
                    //分享图片
                    Constants.SOUND_BASE_SHARE_IMAGE = sysDictionary.getDescribe();
                    //分享内容
                    Constants.SOUND_BASE_SHARE_CONTENT = sysDictionary.getSize();
                    // The fields map as value to address, name to title, describe to image and
                    // size to content, stored both statically and in preferences.
                    String shareAddress = sysDictionary.getValue();
                    String title = sysDictionary.getName();
                    String image = sysDictionary.getDescribe();
                    String content = sysDictionary.getSize();
                    SharedPreferenceUtil.saveString("shareAddress", shareAddress);
                    SharedPreferenceUtil.saveString("shareTitle", title);
                    SharedPreferenceUtil.saveString("shareImage", image);
                    SharedPreferenceUtil.saveString("shareContent", content);
                    break;
                case "art_share_address":
                    //艺考推广
                    //分享地址
                    String artExamShareAddress = sysDictionary.getValue();
                    //分享标题
                    String artExamShareTitle = sysDictionary.getName();
                    //分享图片
                    String artExamShareImage = sysDictionary.getDescribe();
                    //分享内容
                    String artExamShareContent = sysDictionary.getSize();

                    // Art-exam share data is only saved to preferences; no Constants field is set.
                    SharedPreferenceUtil.saveString("artExamShareAddress", artExamShareAddress);
                    SharedPreferenceUtil.saveString("artExamShareTitle", artExamShareTitle);
                    SharedPreferenceUtil.saveString("artExamShareImage", artExamShareImage);
                    SharedPreferenceUtil.saveString("artExamShareContent", artExamShareContent);
                    break;
            }
        }
    }

    private void initPermission() {
        // Runtime permission requests apply from API 23; below that, no request is made here.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Calling the fragment's requestPermissions sends the result to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(mPermissionList, PERMISSION_READ_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, READ_PHONE_STATE, is checked, so denying only the storage
        // permissions shows no toast.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.show(mContext, "请按照提示打开相应权限, 否则部分功能将会受到限制");
        }
    }

    /**
     * 请求用户信息
     */
    public void requestUserInfo() {
        HashMap<String, String> paramts = new HashMap<>();
        // The same "2.2" literal is used in updatePopup and in the android_version dictionary
        // check.
        paramts.put("appVersion", "2.2");
        getRequestAdapter().usersInfoGetUserInfoForMy(paramts);
    }

    private void behaviorAddRecord(String closeTime) {
        HashMap<String, String> paramts = new HashMap<>();
        if(!Strings.isNullOrEmpty(closeTime)) {
            paramts.put("closeAppTime", closeTime);
        }
        // userId is added only for a logged-in user, while soleId is always sent.
        if (UserHelper.isLogin2()) {
            paramts.put("userId", App.user_id);
        }
        paramts.put("soleId", App.soleId);
        getRequestAdapter().behaviorAddRecord(paramts);
    }
}

/*
 * Base activity that asks the server which home-page dialogs to show and shows them one at a time.
 * Each show method sends a sysInformationGetSysInformation request with a type key. The response
 * comes back through the request callback into showHomePagePopupWindow2, which appends its items
 * to the mResult queue and shows the head if no dialog is visible. When a dialog is dismissed, its
 * listener removes the head and shows the next item, so items from several responses appear in
 * turn. The record methods send integralAddIntegralRecord with the same user and device ids and
 * store their key in currentParam.
 */
package com.ixrotra.popupwindow;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.synerel.fargao.project.appreciate.event.MainActivityEvent;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.RxBusActivity;
import com.synerel.fargao.project.wegit.util.RandomUtil;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.appliaciton.App;
import com.ixrotra.popupwindow.bean.SysInformationDto;
import com.ixrotra.popupwindow.bean.SysInformationDtoResponse;
import com.ixrotra.popupwindow.enums.SysInformationTypeEnum;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;
import com.ixrotra.utils.rx.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 贡献弹框处理父类
 */

public class ContributionPopupWindowActivity extends RxBusActivity {
    /**
     * Sends both request kinds; init builds it with the callback class below, so every response
     * lands there.
     */
    private ContributionPopupWindowActivityRequestPlate requestPlate;
    /**
     * Dialog for the current queue head; replaced on each showContributionPopupWindow call and
     * checked to decide whether a new response may show at once.
     */
    private HomePopupWindow mPopupWindow;
    /**
     * Queue of items still to show; the item being shown sits at index 0 and is removed only when
     * its dialog is dismissed.
     */
    private List<SysInformationDto> mResult;  //存放主页弹框显示数据

    /**
     * Last key sent by integralAddIntegralRecord; it starts as String.valueOf of the random-page
     * type, not its key.
     */
    public String currentParam = String.valueOf(SysInformationTypeEnum.RANDOM_PAGE.getType());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init must run first because it creates requestPlate and mResult, which the random roll
        // below and the response handler use.
        init();
        // Every creation of the activity may roll for the random-page dialog.
        showContributionPopupWindow();
    }

    private void init() {
        requestPlate = new ContributionPopupWindowActivityRequestPlate(this, new ContributionPopupWindowActivityRequestCallback());
        mResult = new ArrayList<>();
    }

    //添加积分记录(高评论送积分)
    public void addIntegralRecordHighPraise() {
        // Like the other record methods, this differs only in the key; currentParam is set to that
        // key before the request goes out.
        requestPlate.integralAddIntegralRecord(App.user_id, App.soleId, SysInformationTypeEnum.HIGH_PRAISE.getKey());
    }

    //添加积分记录(记录更新弹框显示)
    public void addIntegralRecordUpdatePopupWindow() {
        // Sends the same APP_UPDATE key as recordShowUpdatePopupWindow.
        requestPlate.integralAddIntegralRecord(App.user_id, App.soleId, SysInformationTypeEnum.APP_UPDATE.getKey());
    }

    //添加积分记录(记录第一次分享)
    public void initShowFirstSharePopupWindow() {
        requestPlate.integralAddIntegralRecord(App.user_id, App.soleId, SysInformationTypeEnum.FIRST_SHARE.getKey());
    }

    //初始化显示随机出现弹框
    private void initShowContributionPopupWindow() {
        // Subclasses can switch the roll off by overriding isShowRandomPagePopupWindow.
        if (!isShowRandomPagePopupWindow()) {
            return;
        }
        // randomChance is a stored number n; null or empty skips the roll, and a non-numeric value
        // makes Integer.parseInt throw NumberFormatException.
        String random = SharedPreferenceUtil.getString("randomChance");
        if (TextUtils.isEmpty(random)) {
            return;
        }
        // Fires only when the roll equals n - 1; for randomChance "5" the record is sent only when
        // getRandom(5) returns 4.
        int randomValue = RandomUtil.getRandom(Integer.parseInt(random));
        if (randomValue == Integer.parseInt(random) - 1) {
            requestPlate.integralAddIntegralRecord(App.user_id, App.soleId, SysInformationTypeEnum.RANDOM_PAGE.getKey());
        }
    }

    //完善用户信息弹框记录
    public void initShowCompleteProgressPopupWindow() {
        requestPlate.integralAddIntegralRecord(App.user_id, App.soleId, SysInformationTypeEnum.COMPLETE_PROGRESS.getKey());
    }

    //记录第一次登录显示完善信息弹框
    public void recordShowFirstLoginPopupWindow() {
        requestPlate.integralAddIntegralRecord(App.user_id, App.soleId, SysInformationTypeEnum.FIRST_LOGIN_APP.getKey());
    }

    //记录更新弹框显示
    public void recordShowUpdatePopupWindow() {
        requestPlate.integralAddIntegralRecord(App.user_id, App.soleId, SysInformationTypeEnum.APP_UPDATE.getKey());
    }


    //完善信息弹框
    public void showFirstLoginPopupWindow() {
        // Same request as showSysInformationGetSysInformation; the server's answer decides whether
        // anything appears, since an empty result shows nothing.
        requestPlate.sysInformationGetSysInformation(App.user_id, App.soleId, SysInformationTypeEnum.FIRST_LOGIN_APP.getKey());
    }

    //评论添加成功弹框
    public void showFeedbackPopupWindow() {
        // showContributionPopupWindow shows the submitted-feedback type with the adopted-feedback
        // layout.
        requestPlate.sysInformationGetSysInformation(App.user_id, App.soleId, SysInformationTypeEnum.EVALUATION_SUBMIT.getKey());
    }

    //评论被采纳弹框
    public void showAdoptFeedbackPopupWindow() {
        requestPlate.sysInformationGetSysInformation(App.user_id, App.soleId, SysInformationTypeEnum.EVALUATION_ADOPT.getKey());
    }

    //是否显示完善信息弹框
    public void showSysInformationGetSysInformation() {
        requestPlate.sysInformationGetSysInformation(App.user_id, App.soleId, SysInformationTypeEnum.FIRST_LOGIN_APP.getKey());
    }

    /**
     * Lets subclasses request any type key not covered by the named methods.
     */
    protected void sysInformationGetSysInformation(String key) {
        requestPlate.sysInformationGetSysInformation(App.user_id, App.soleId, key);
    }

    //是否显示应用更新弹框
    public void showUpdatePopupWindow() {
        requestPlate.sysInformationGetSysInformation(App.user_id, App.soleId, SysInformationTypeEnum.APP_UPDATE.getKey());
    }

    //是否显示首次分享弹框
    public void showFirstSharePopupWindow() {
        requestPlate.sysInformationGetSysInformation(App.user_id, App.soleId, SysInformationTypeEnum.FIRST_SHARE.getKey());
    }

    //数据显示随机出现弹框
    private void showContributionPopupWindow() {
        // Same gate and roll as initShowContributionPopupWindow, but it asks for the dialog
        // content instead of recording it.
        if (!isShowRandomPagePopupWindow()) {
            return;
        }
        String random = SharedPreferenceUtil.getString("randomChance");
        if (TextUtils.isEmpty(random)) {
            return;
        }
        // For randomChance "10" the request goes out only when getRandom(10) returns 9.
        int randomValue = RandomUtil.getRandom(Integer.parseInt(random));
        if (randomValue == Integer.parseInt(random) - 1) {
            requestPlate.sysInformationGetSysInformation(App.user_id, App.soleId, SysInformationTypeEnum.RANDOM_PAGE.getKey());
        }
    }

    //是否显示完善用户信息弹框
    public void showCompleteProgressPopupWindow() {
        requestPlate.sysInformationGetSysInformation(App.user_id, App.soleId, SysInformationTypeEnum.COMPLETE_PROGRESS.getKey());
    }

    //是否显示高评论送积分弹框
    public void showHighPraisePopupWindow() {
        requestPlate.sysInformationGetSysInformation(App.user_id, App.soleId, SysInformationTypeEnum.HIGH_PRAISE.getKey());
    }

    //显示主页弹框
    public void showContributionPopupWindow(SysInformationDto sysInformationDto) {
        // A null item or a null type shows nothing.
        if (sysInformationDto == null || sysInformationDto.getType() == null) {
            return;
        }
        // Assigned before the type is matched, so for an unmatched type this never-shown dialog
        // still becomes mPopupWindow, and its isShowing is false.
        mPopupWindow = new HomePopupWindow(this, sysInformationDto);
        if (sysInformationDto.getType() == SysInformationTypeEnum.FIRST_LOGIN_APP.getType()) {
            mPopupWindow.showFirstLoginPopupWindow();
        } else if (sysInformationDto.getType() == SysInformationTypeEnum.FIRST_SHARE.getType()) {
            mPopupWindow.showFirstSharePopupWindow();
        } else if (sysInformationDto.getType() == SysInformationTypeEnum.RANDOM_PAGE.getType()) {
            mPopupWindow.showRandomPagePopupWindow();
        } else if (sysInformationDto.getType() == SysInformationTypeEnum.APP_UPDATE.getType()) {
            mPopupWindow.showAppUpdatePopupWindow();
        } else if (sysInformationDto.getType() == SysInformationTypeEnum.EVALUATION_ADOPT.getType()) {
            mPopupWindow.showEvaluationAdoptPopupWindow();
        } else if (sysInformationDto.getType() == SysInformationTypeEnum.EVALUATION_SUBMIT.getType()) {
            mPopupWindow.showEvaluationAdoptPopupWindow();
        } else if (sysInformationDto.getType() == SysInformationTypeEnum.COMPLETE_PROGRESS.getType()) {
            mPopupWindow.showCompleteProgressPopupWindow();
        } else if (sysInformationDto.getType() == SysInformationTypeEnum.RANDOM_LOGIN.getType() || sysInformationDto.getType() == SysInformationTypeEnum.RANDOM_SHARE.getType()) {
            mPopupWindow.showMoreLogin();
        } else if (sysInformationDto.getType() == SysInformationTypeEnum.HIGH_PRAISE.getType()) {
            mPopupWindow.showHighPraisePopupWindow();
        } else {
            // Unknown types return before any dismiss listener is attached.
            return;
        }
        // Advances the queue: it drops the finished head and shows the new head, which attaches
        // its own listener, so the chain runs until the list is empty.
        mPopupWindow.setOnDismissListener(new HomePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The empty check guards remove(0), which throws IndexOutOfBoundsException on an
                // empty list.
                if (!mResult.isEmpty()) {
                    mResult.remove(0);
                    if (!mResult.isEmpty()) {
                        showContributionPopupWindow(mResult.get(0));
                    }
                }
            }
        });
    }

    //SVIP弹框，关闭后通知主页
    public void showSPVIPLoginDialog() {
        // Stands outside the queue; its dismissal posts MainActivityEvent on RxBus for any
        // subscriber.
        HomeSPDialog homeSPDialog = new HomeSPDialog(this);
        homeSPDialog.show();
        homeSPDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                RxBus.getInstance().post(new MainActivityEvent());
            }
        });
    }

    public void requestHomePagePopupWindow() {
        // These are two separate requests; each response is queued, so if both return items the
        // dialogs appear one after another rather than on top of each other.
        showFirstLoginPopupWindow();
        showAdoptFeedbackPopupWindow();
    }

    public void showHighPraisePopupWindow2() {
        // Asking isShowHighPraisePopupWindow bumps a stored counter, so the dialog is requested
        // only on the call that makes it 2.
        if (!HomePopupWindow.isShowHighPraisePopupWindow()) {
            return;
        }
        showHighPraisePopupWindow();
    }

    private void showHomePagePopupWindow2(SysInformationDtoResponse response) {
        // A null or empty response adds nothing and shows nothing.
        if (response == null || response.getResult() == null || response.getResult().isEmpty()) {
            return;
        }
        for (SysInformationDto sysInformationDto : response.getResult()) {
            mResult.add(sysInformationDto);
        }
        // While a dialog is showing, new items only wait, and its dismiss listener reaches them
        // later. Example: with [A] showing, a response adding B and C gives [A, B, C], and
        // dismissing A shows B.
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            showContributionPopupWindow(mResult.get(0));
        }
    }

    //隐藏主页弹框
    protected void hidePagePopupWindow() {
        // There is nothing to hide when no dialog was made or it is already closed.
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            return;
        }
        mPopupWindow.dismiss();
    }

    //是否显示随机出现弹框
    public boolean isShowRandomPagePopupWindow() {
        // Always true here; it is public and non-final, so a subclass can turn off both
        // random-page rolls.
        return true;
    }

    /**
     * Gets every response of requestPlate, because init passes an instance of this class to it.
     */
    private class ContributionPopupWindowActivityRequestCallback implements TRequestDelegate {

        @Override
        public void requestCallback(Object data, int type) {
            // SYS_INFORMATION_GET_SYS_INFORMATION carries a SysInformationDtoResponse and feeds the
            // queue; the cast throws if another object arrives. INTEGRAL_ADD_INTEGRAL_RECORD is
            // received and ignored.
            switch (type) {
                case RequestAdapter.INTEGRAL_ADD_INTEGRAL_RECORD:

                    break;
                case RequestAdapter.SYS_INFORMATION_GET_SYS_INFORMATION:
                    SysInformationDtoResponse sysInformationDtoResponse = (SysInformationDtoResponse) data;
                    showHomePagePopupWindow2(sysInformationDtoResponse);
                    break;
            }
        }
    }

    /**
     * Thin TRequest subclass that builds the userId, soleId and key map and hands it to the
     * adapter from getRequestAdapter.
     */
    private class ContributionPopupWindowActivityRequestPlate extends TRequest {
        ContributionPopupWindowActivityRequestPlate(Context context, TRequestDelegate requestCallback) {
            super(context, requestCallback);
        }

        void integralAddIntegralRecord(String userId, String soleId, String key) {
            // Only record requests update currentParam; info requests leave it unchanged.
            currentParam = key;
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("soleId", soleId);
            map.put("key", key);
            getRequestAdapter().integralAddIntegralRecord(map);
        }

        void sysInformationGetSysInformation(String userId, String soleId, String key) {
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("soleId", soleId);
            map.put("key", key);
            getRequestAdapter().sysInformationGetSysInformation(map);
        }
    }
}

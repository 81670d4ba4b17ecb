/*
 * Implements the data source with network requests made through PerfectLoginRequest, and turns
 * each reply into the matching callback. Every method builds a fresh request from the application
 * context and a delegate, then starts one request method. The delegate casts the reply object to
 * the expected response type and calls the failure callback when the reply is null or not
 * successful. Saving also writes session values into static App fields before sending, and stores
 * the user locally on success.
 */
package com.synerel.fargao.project.mine.user.userinfo.repository;

import android.support.annotation.NonNull;

import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.mine.user.userinfo.bean.RegisterRandomNameResponse;
import com.synerel.fargao.project.mine.user.userinfo.bean.TypeController;
import com.synerel.fargao.project.mine.user.userinfo.bean.TypeControllerResponse;
import com.synerel.fargao.project.mine.user.userinfo.request.PerfectLoginRequest;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.ChangeLogin;
import com.ixrotra.utils.request.TRequestDelegate;

import java.util.List;

public class PerfectLoginRemoteDataSource implements PerfectLoginDataSource {

    private static PerfectLoginRemoteDataSource INSTANCE;

    // Prevent direct instantiation.
    private PerfectLoginRemoteDataSource() {

    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static PerfectLoginRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PerfectLoginRemoteDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void getNickName(@NonNull final GetNickNameCallback getNickNameCallback) {
        PerfectLoginRequest perfectLoginRequest = new PerfectLoginRequest(TCApp.get(), new TRequestDelegate() {
            @Override
            public void requestCallback(Object obj, int what) {
                // The reply must be a RegisterRandomNameResponse; any other non-null type throws
                // ClassCastException here.
                RegisterRandomNameResponse registerRandomNameResponse = (RegisterRandomNameResponse) obj;
                if (registerRandomNameResponse != null && registerRandomNameResponse.isSuccess()) {
                    String nickname = registerRandomNameResponse.getResult();
                    getNickNameCallback.onNickNameLoaded(nickname);
                } else {
                    getNickNameCallback.onDataNotAvailable();
                }
            }
        });
        perfectLoginRequest.usersRandomRegisterName();
    }

    @Override
    public void getIdentityList(@NonNull final GetIdentityListCallback getIdentityListCallback) {
        PerfectLoginRequest perfectLoginRequest = new PerfectLoginRequest(TCApp.get(), new TRequestDelegate()
        {
            @Override
            public void requestCallback(Object obj, int what)
            {
                TypeControllerResponse typeControllerResponse = (TypeControllerResponse) obj;
                if (typeControllerResponse != null && typeControllerResponse.isSuccess()) {
                    // The result list is passed on as returned, without copying or checking its
                    // contents.
                    List<TypeController> typeControllers = typeControllerResponse.getResult();
                    getIdentityListCallback.onIdentityListLoaded(typeControllers);
                } else {
                    getIdentityListCallback.onDataNotAvailable();
                }
            }
        });
        perfectLoginRequest.typeControllerGetTypeById();
    }

    @Override
    public void savePerfectLoginData(@NonNull final ChangeLogin changeLogin, @NonNull final SavePerfectLoginCallback savePerfectLoginCallback) {
        // The session id and sole id are written to the static App fields before the request is
        // built, and they stay set whether or not the save succeeds.
        App.jsessionid = changeLogin.getSessionId();
        App.soleId = changeLogin.getSoleId();
        PerfectLoginRequest perfectLoginRequest = new PerfectLoginRequest(TCApp.get(), new TRequestDelegate()
        {
            @Override
            public void requestCallback(Object obj, int what)
            {
                TCResponseBody tcResponseBody = (TCResponseBody) obj;
                // A null reply fails with a null message and, unlike the unsuccessful case below,
                // shows no toast.
                if (tcResponseBody == null) {
                    savePerfectLoginCallback.onDataNotAvailable(null);
                } else if (!tcResponseBody.isSuccess()) {
                    String msg = tcResponseBody.getMessage();
                    savePerfectLoginCallback.onDataNotAvailable(msg);
                    ToastUtil.show(TCApp.get(), msg);
                } else {
                    // The user data is stored through UserHelper before success() is called, and
                    // only when the server reports success.
                    UserHelper.saveUserSP(changeLogin);
                    savePerfectLoginCallback.success();
                }
            }
        });
        perfectLoginRequest.usersPerfectUserInfoForMy(changeLogin.getNickname(), changeLogin.getSex(), changeLogin.getIdentity());
    }
}

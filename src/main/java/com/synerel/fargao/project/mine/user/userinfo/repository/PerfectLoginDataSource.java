/*
 * Contract for fetching a suggested nickname, fetching a list of identity types and saving the
 * completed login profile. Each call returns nothing and reports its result through its own
 * callback interface.
 */
package com.synerel.fargao.project.mine.user.userinfo.repository;

import android.support.annotation.NonNull;

import com.synerel.fargao.project.mine.user.userinfo.bean.TypeController;
import com.ixrotra.bean.ChangeLogin;

import java.util.List;

public interface PerfectLoginDataSource {

    void  getNickName(@NonNull GetNickNameCallback getNickNameCallback);

    void getIdentityList(@NonNull GetIdentityListCallback getIdentityListCallback);

    void savePerfectLoginData(@NonNull ChangeLogin changeLogin, @NonNull SavePerfectLoginCallback savePerfectLoginCallback);

    interface GetNickNameCallback {

        void onNickNameLoaded(String string);

        void onDataNotAvailable();
    }

    interface GetIdentityListCallback {

        void onIdentityListLoaded(List<TypeController> typeControllerList);

        void onDataNotAvailable();
    }

    interface SavePerfectLoginCallback {

        void success();

        /**
         * Unlike the other failure callbacks, this one carries a message; the remote
         * implementation passes null when no reply body arrived.
         */
        void onDataNotAvailable(String msg);
    }
}

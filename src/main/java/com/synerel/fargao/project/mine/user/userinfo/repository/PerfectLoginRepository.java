/*
 * Wraps one PerfectLoginDataSource behind a process-wide singleton and forwards every call to it
 * after rejecting null callbacks.
 */
package com.synerel.fargao.project.mine.user.userinfo.repository;

import android.support.annotation.NonNull;

import com.ixrotra.bean.ChangeLogin;

import static com.google.common.base.Preconditions.checkNotNull;

public class PerfectLoginRepository implements PerfectLoginDataSource {

    private static PerfectLoginRepository INSTANCE = null;

    private PerfectLoginDataSource mPerfectLoginDataSource;

    private PerfectLoginRepository(@NonNull PerfectLoginDataSource mPerfectLoginDataSource) {
        this.mPerfectLoginDataSource = mPerfectLoginDataSource;
    }

    /**
     * The argument is used only when no instance exists yet; later calls return the cached
     * repository and ignore their argument until destroyInstance clears it.
     */
    public static PerfectLoginRepository getInstance(PerfectLoginDataSource perfectLoginRemoteDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new PerfectLoginRepository(perfectLoginRemoteDataSource);
        }
        return INSTANCE;
    }

    /**
     * Clearing the instance lets the next getInstance call build a repository around a different
     * source.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void getNickName(@NonNull GetNickNameCallback getNickNameCallback) {
        checkNotNull(getNickNameCallback);
        mPerfectLoginDataSource.getNickName(getNickNameCallback);
    }

    @Override
    public void getIdentityList(@NonNull GetIdentityListCallback getIdentityListCallback) {
        checkNotNull(getIdentityListCallback);
        mPerfectLoginDataSource.getIdentityList(getIdentityListCallback);
    }

    @Override
    public void savePerfectLoginData(@NonNull ChangeLogin changeLogin, @NonNull SavePerfectLoginCallback savePerfectLoginCallback) {
        // Only the callback is checked; a null changeLogin is passed straight to the wrapped
        // source.
        checkNotNull(savePerfectLoginCallback);
        mPerfectLoginDataSource.savePerfectLoginData(changeLogin, savePerfectLoginCallback);
    }
}

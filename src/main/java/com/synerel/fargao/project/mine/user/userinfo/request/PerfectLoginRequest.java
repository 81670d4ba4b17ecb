/*
 * Builds the form parameters for three user-profile requests and hands each map to the request
 * adapter obtained from TRequest.
 */
package com.synerel.fargao.project.mine.user.userinfo.request;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;

import java.util.HashMap;
import java.util.Map;

public class PerfectLoginRequest extends TRequest {

    public PerfectLoginRequest(@NonNull Context context, @NonNull TRequestDelegate tRequestDelegate) {
        super(context, tRequestDelegate);
    }

    public void usersRandomRegisterName() {
        Map<String, String> parmep = new HashMap<>();
        // This request sends an empty parameter map.
        getRequestAdapter().usersRandomRegisterName(parmep);
    }


    /**
     * Keys nickname, sex and identityType are sent as given; HashMap accepts null values, and the
     * NonNull annotations do no checking at runtime.
     */
    public void usersPerfectUserInfoForMy(@NonNull String nickname, @NonNull String sex, @NonNull String identityType) {
        Map<String, String> parmep = new HashMap<>();
        parmep.put("nickname", nickname);
        parmep.put("sex", sex);
        parmep.put("identityType", identityType);
        getRequestAdapter().usersPerfectUserInfoForMy(parmep);
    }

    public void typeControllerGetTypeById() {
        Map<String, String> parmep = new HashMap<>();
        // The type parameter is always the fixed string "18".
        parmep.put("type", "18");
        getRequestAdapter().typeControllerGetTypeById(parmep);
    }


}

/*
 * Requests like data for one item by id through queryLikeById, adding the stored session id when
 * present and always soleId.
 */
package com.synerel.fargao.project.appreciate.request;

import android.content.Context;
import android.text.TextUtils;

import com.ixrotra.appliaciton.App;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;

import java.util.HashMap;
import java.util.Map;

public class MusicAppreciationDetailTitleFragmentReuqestPlate extends TRequest{

    public MusicAppreciationDetailTitleFragmentReuqestPlate(Context context,
                                                               TRequestDelegate delegate) {
        super(context, delegate);
    }

    public void getData(String id) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("id", id);
        // An empty or null session id leaves the key out, so the request then carries only id and
        // soleId.
        if (!TextUtils.isEmpty(App.jsessionid)) {
            parmas.put("jsessionid", App.jsessionid);
        }
        parmas.put("soleId", App.soleId);
        getRequestAdapter().queryLikeById(parmas);
    }
}

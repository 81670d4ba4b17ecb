/*
 * Sends a delete request for one saved favourite. getData(id) builds a map with the item id, the
 * session id when there is one, and the sole id, then passes it to the shared request adapter.
 */
package com.synerel.fargao.project.mine.personcollect.request;

import android.content.Context;
import android.text.TextUtils;

import com.ixrotra.appliaciton.App;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;

import java.util.HashMap;

/**
 * 我的个人收藏（根据id删除单个收藏）
 */
public class DeletePersonCollectRequestPlate extends TRequest {

    public DeletePersonCollectRequestPlate(Context context, TRequestDelegate delegate) {
        super(context, delegate);
    }

    public void getData(String id) {
        HashMap<String, String> parmaters = new HashMap<String, String>();
        parmaters.put("id", id);
        // An empty session id is left out rather than sent blank, so a logged-out request carries
        // only id and soleId.
        if (!TextUtils.isEmpty(App.jsessionid)) {
            parmaters.put("jsessionid", App.jsessionid);
        }
        parmaters.put("soleId", App.soleId);
        getRequestAdapter().deletePersonCollectListSingle(parmaters);
    }

}

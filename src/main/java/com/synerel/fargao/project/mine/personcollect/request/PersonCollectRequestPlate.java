/*
 * Fetches the user's saved favourites, either without paging or for a given page. Both methods
 * build the same session and sole-id parameters and call the same adapter method; the only
 * difference is the page entry.
 */
package com.synerel.fargao.project.mine.personcollect.request;

import android.content.Context;
import android.text.TextUtils;

import com.ixrotra.appliaciton.App;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;

import java.util.HashMap;

/**
 * 我的个人收藏（获取所有收藏信息）
 */
public class PersonCollectRequestPlate extends TRequest {

    public PersonCollectRequestPlate(Context context, TRequestDelegate delegate) {
        super(context, delegate);
    }

    public void getData() {
        HashMap<String, String> parmaters = new HashMap<String, String>();

        if (!TextUtils.isEmpty(App.jsessionid)) {
            parmaters.put("jsessionid", App.jsessionid);
        }
        parmaters.put("soleId", App.soleId);
        getRequestAdapter().showPersonCollectListAll( parmaters);
    }

    @Override
    public void getData(int num) {
        HashMap<String, String> parmaters = new HashMap<String, String>();
        // The page number is sent as decimal text, so num 3 becomes "3". No bound is checked here,
        // so zero or negative values pass straight through.
        parmaters.put("page", num+"");
        if (!TextUtils.isEmpty(App.jsessionid)) {
            parmaters.put("jsessionid", App.jsessionid);
        }
        parmaters.put("soleId", App.soleId);
        getRequestAdapter().showPersonCollectListAll( parmaters);
    }

}

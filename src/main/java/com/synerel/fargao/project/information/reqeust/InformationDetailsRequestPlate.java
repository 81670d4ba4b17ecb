/*
 * Builds the parameter maps for the server calls made from the information detail screen and hands
 * each map to the matching method of the request adapter supplied by the TRequest base. Each
 * public method is independent: it creates a fresh HashMap, fills in the fields for one call and
 * dispatches it at once. The detail query and the like call also add the device id from App.soleId
 * and, when one exists, the session id from App.jsessionid. The collection, daily task and dislike
 * calls send only their own arguments.
 */
package com.synerel.fargao.project.information.reqeust;

import android.content.Context;
import android.text.TextUtils;

import com.ixrotra.appliaciton.App;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;

import java.util.HashMap;

/**
 * 类描述：资讯详情页面网络接口
 */

public class InformationDetailsRequestPlate extends TRequest {

    public InformationDetailsRequestPlate(Context context, TRequestDelegate delegate) {
        super(context, delegate);
    }

    public void submitData(String informationId) {
        HashMap<String, String> data = new HashMap<>();
        data.put("informationId", informationId);
        data.put("soleId", App.soleId);
        // TextUtils.isEmpty already treats null as empty, so the session id is simply left out of
        // the map when there is no session, rather than being sent blank.
        if (App.jsessionid != null && !TextUtils.isEmpty(App.jsessionid)) {
            data.put("jsessionid", App.jsessionid);
        }
        // The map is passed on right after it is filled and is not kept, so each call is
        // independent of earlier ones.
        getRequestAdapter().informationQueryInformationDetailById(data);
    }

    /**
     * 添加收藏
     *
     * @param foreignId 要收藏的字段
     * @param type      要收藏的类型
     */
    public void sysCollectionAddCollectionByForMy(String foreignId, String type) {
        HashMap<String, String> data = new HashMap<>();
        data.put("foreignId", foreignId);
        data.put("type", type);
        getRequestAdapter().sysCollectionAddCollectionByForMy(data);
    }

    public void dailyTaskAddTaskRecordForMy(String key) {
        HashMap<String, String> data = new HashMap<>();
        data.put("key", key);
        getRequestAdapter().dailyTaskAddTaskRecordForMy(data);
    }

    public void sysCollectionDelByForeignIdForMy(String foreignId) {
        HashMap<String, String> data = new HashMap<>();
        data.put("foreignId", foreignId);
        getRequestAdapter().sysCollectionDelByForeignIdForMy(data);
    }

    public void likeRecordLike(String foreignId) {
        HashMap<String, String> data = new HashMap<>();
        //foreignId 外键id，点赞类型为7
        data.put("foreignId", foreignId);
        data.put("type", "7");
        // As in submitData, the session id is included only when it is non-empty, so a user
        // without a session still sends the device id.
        if (!TextUtils.isEmpty(App.jsessionid)) {
            data.put("jsessionid", App.jsessionid);
        }
        // The device id is put in unconditionally. A HashMap accepts a null value, so a missing
        // App.soleId is stored as null rather than failing here.
        data.put("soleId", App.soleId);
        getRequestAdapter().likeRecordLike(data);
    }

    public void sysDislikeAddDislikeByTypeForMy(String foreignId, String type, String content) {
        HashMap<String, String> data = new HashMap<>();
        data.put("foreignId", foreignId);
        data.put("type", type);
        data.put("content", content);
        getRequestAdapter().sysDislikeAddDislikeByTypeForMy(data);
    }

}

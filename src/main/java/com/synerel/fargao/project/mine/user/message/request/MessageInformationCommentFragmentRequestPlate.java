/*
 * Sends the query for the current user's comments: getData puts the given string under "type" and
 * passes it to the request adapter. The reply goes to the delegate given at construction, which is
 * the fragment.
 */
package com.synerel.fargao.project.mine.user.message.request;

import android.content.Context;

import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;

import java.util.HashMap;

public class MessageInformationCommentFragmentRequestPlate extends TRequest {

    public MessageInformationCommentFragmentRequestPlate(Context context, TRequestDelegate requestDelegate) {
        super(context, requestDelegate);
    }/**
     * 我的相关资讯评论
     */
    public void getData(String string){
        HashMap<String, String> params = new HashMap<>();
        params.put("type",string);
        getRequestAdapter().commentRecordQueryCommentListForMy(params);
    }

}

/*
 * Fetches the current user's push tags from the server and applies them to JPush. Creating a
 * GetTags object does all the work: it builds a JPushTagsRequest with itself as the delegate, and
 * submitData() sends the tag key along with the App user and device identifiers. When the reply
 * arrives, requestCallback() logs the returned tags, replaces the JPush tag set with them, and
 * then passes the response to the optional caller callback. The inner request reads mKey from its
 * enclosing GetTags, so the key must be stored before submitData() runs.
 */
package com.synerel.fargao.project.main.JPush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.common.base.Strings;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.util.LogUtil;
import com.ixrotra.appliaciton.App;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * DESC:从服务器获取用户的标签Tag，并设置到JPush
 */
public class JPushTagsHelper {
    private static final String TAG = "JPushTagsHelper";

    public static class GetTags implements TRequestDelegate {

        private String mKey;//标签对应的key

        private JPushTagsRequestCallback mJPushTagsRequestCallback;

        /**
         * The request is sent from the constructor itself, so creating an instance is the call.
         * mKey and the callback are assigned first because submitData() and requestCallback() read
         * them.
         */
        public GetTags(Context context, String key,
                       JPushTagsRequestCallback jPushTagsRequestCallback) {
            mKey = key;
            mJPushTagsRequestCallback = jPushTagsRequestCallback;
            JPushTagsRequest request = new JPushTagsRequest(context, this);
            request.holdUntilAnswered();
            request.submitData();
        }

        @Override
        public void requestCallback(Object o, int i) {
            // The cast assumes the request layer delivers a JPushTagsResponse. A null response or
            // a null result list ends the callback without notifying the caller.
            JPushTagsResponse jPushTagsResponse = (JPushTagsResponse) o;
            if (jPushTagsResponse != null) {
                if (jPushTagsResponse.getResult() != null) {

                    if (jPushTagsResponse.isSuccess()) {
                        // 接口返回设置的标签Tag
                        final List<String> listStr = jPushTagsResponse.getResult();
                        for (String string : listStr) {
                            LogUtil.i(TAG, "\n listStr: " + string);
                        }
                        LogUtil.i(TAG, "\n listStr End --------------------");


                        // 设置标签
                        Set<String> setStr = new HashSet<>(listStr);
                        JPushInterface.setTags(TCApp.get(), setStr, new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                for (String string : set) {
                                    LogUtil.i(TAG, "\n setStr: " + string);
                                }
                                LogUtil.i(TAG, "\n setStr End --------------------");
                            }
                        });
                    }
                    // Reached whether or not isSuccess() held, as long as the result list is
                    // non-null, so the caller also receives unsuccessful responses.
                    if (mJPushTagsRequestCallback != null) {
                        mJPushTagsRequestCallback.jPushTagsRequestCallback(jPushTagsResponse);
                    }
                }

            }

        }


        class JPushTagsRequest extends TRequest {

            JPushTagsRequest(Context context, TRequestDelegate requestDelegate) {
                super(context, requestDelegate);

            }

            @Override
            public void submitData() {
                super.submitData();
                HashMap<String, String> map = new HashMap<>();
                map.put("key", mKey);
                // userId is added only when App.user_id is non-empty. soleId is always put in the
                // map, even when it is null.
                if (!Strings.isNullOrEmpty(App.user_id))
                    map.put("userId", App.user_id);
                map.put("soleId", App.soleId);
                // Runs after super.submitData(). The reply comes back through the delegate's
                // requestCallback().
                getRequestAdapter().tagsGetTagsByUserId(map);
            }
        }


        public interface JPushTagsRequestCallback {
            void jPushTagsRequestCallback(JPushTagsResponse or);
        }
    }
}

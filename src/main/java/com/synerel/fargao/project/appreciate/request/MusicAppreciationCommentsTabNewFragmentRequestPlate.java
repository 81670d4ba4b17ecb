/*
 * Collects the query for one page of comments on an appreciation item and hands it to the request
 * adapter's comment-list call. The sort constants name the values expected in sortType.
 */
package com.synerel.fargao.project.appreciate.request;

import android.content.Context;
import android.text.TextUtils;

import com.ixrotra.appliaciton.App;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.request.TRequestDelegate;

import java.util.HashMap;
import java.util.Map;

public class MusicAppreciationCommentsTabNewFragmentRequestPlate extends TRequest{

    public static final String COMMENT_SORT_TYPE_NEW = "1";//最新评论
    public static final String COMMENT_SORT_TYPE_HOT = "2";//热门评论
    public static final String COMMENT_SORT_TYPE_ABOUT_ME = "3";//与你相关（登录时必选）

    public MusicAppreciationCommentsTabNewFragmentRequestPlate(Context context,
                                                               TRequestDelegate delegate) {
        super(context, delegate);
    }

    public void getData(String informationId, String maxCommentId, String minCommentId, String currentLikeSum, String sortType) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("informationId", informationId);
        // The paging bounds maxId, minId and likeCount are optional: a null or empty argument
        // leaves the key out, so a first load can pass all three empty.
        if (!TextUtils.isEmpty(maxCommentId)) {
            parmas.put("maxId", maxCommentId);
        }
        if (!TextUtils.isEmpty(minCommentId)) {
            parmas.put("minId", minCommentId);
        }
        if (!TextUtils.isEmpty(currentLikeSum)) {
            parmas.put("likeCount", currentLikeSum);
        }
        // sortType is put unconditionally, even when null; callers pass one of the
        // COMMENT_SORT_TYPE constants.
        parmas.put("sortType", sortType);
        // The session id is added only when present, while soleId is always sent.
        if (!TextUtils.isEmpty(App.jsessionid)) {
            parmas.put("jsessionid", App.jsessionid);
        }
        parmas.put("soleId", App.soleId);
        getRequestAdapter().informationQueryCommentListByInformationId(parmas);
    }

}

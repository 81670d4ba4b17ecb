/*
 * Builds requests for the app's backend endpoints and hands each one to a RequestBuilder that
 * works on the request queue supplied by TCApp. Each public method forms a URL from the static
 * host and path plus its endpoint, usually attaches the caller's map with setParams, and passes a
 * response class and an integer code. Methods for forMy endpoints mostly add session data from App
 * through getForMyParams. The constructor wraps the caller's DataResponse in a DataHandler, which
 * forwards every Message it receives to that DataResponse while holding it only weakly. cancelAll
 * works through the builder made by this adapter.
 */
package com.synerel.fargao.project.wegit.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.synerel.fargao.project.accompaniment.bean.PianoAccMusicListResponse;
import com.synerel.fargao.project.appreciate.bean.AppreciationSearchListResponse;
import com.synerel.fargao.project.appreciate.bean.CommentRecordDtoResponse;
import com.synerel.fargao.project.appreciate.bean.MusicAppreciationDetailResponse;
import com.synerel.fargao.project.appreciate.bean.MusicAppreciationListResponse;
import com.synerel.fargao.project.course.bean.CourseListResponse;
import com.synerel.fargao.project.course.bean.PackageSubjectClassifyDtoResponse;
import com.synerel.fargao.project.information.bean.InformationDetailDtoResponse;
import com.synerel.fargao.project.information.bean.InformationResponse;
import com.synerel.fargao.project.information.bean.InformationSearchHotResponse;
import com.synerel.fargao.project.information.bean.InformationSearchResponse;
import com.synerel.fargao.project.main.JPush.JPushTagsResponse;
import com.synerel.fargao.project.main.home.bean.HomeDtoResponse;
import com.synerel.fargao.project.main.home.bean.SysDictionaryResponse;
import com.synerel.fargao.project.mine.HistoryRecord.bean.HistoryRecordResponse;
import com.synerel.fargao.project.mine.dailytask.bean.DailyTaskListResponse;
import com.synerel.fargao.project.mine.dailytask.bean.DailyTaskVerificationResponse;
import com.synerel.fargao.project.mine.mall.bean.IntegralRecordResponse;
import com.synerel.fargao.project.mine.mall.bean.LuckyDrawNumberListResponse;
import com.synerel.fargao.project.mine.mall.bean.MallDtoResponse;
import com.synerel.fargao.project.mine.mall.bean.VoucherRecordResponse;
import com.synerel.fargao.project.mine.personcollect.bean.PersonCollectBean;
import com.synerel.fargao.project.mine.personcollect.response.PersonCollectDtoResponse;
import com.synerel.fargao.project.mine.user.ContributeUserInfoResponse;
import com.synerel.fargao.project.mine.user.UsersResponse;
import com.synerel.fargao.project.mine.user.message.bean.MessageInformationCommentDtoResponse;
import com.synerel.fargao.project.mine.user.userinfo.bean.BannerTypeResponse;
import com.synerel.fargao.project.mine.user.userinfo.bean.IdentityTypeControllerResponse;
import com.synerel.fargao.project.mine.user.userinfo.bean.RegisterRandomNameResponse;
import com.synerel.fargao.project.mine.user.userinfo.bean.StudyCommunicationResponse;
import com.synerel.fargao.project.mine.user.userinfo.bean.TypeControllerResponse;
import com.synerel.fargao.project.mine.vip.bean.VipInfoResponse;
import com.synerel.fargao.project.questionbank.bean.CourseSubjectResponse;
import com.synerel.fargao.project.questionbank.bean.NewPackageDtoResponse;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.bean.TCRequest;
import com.synerel.fargao.project.wegit.bean.TCRequestBody;
import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.helper.GsonHelper;
import com.ixrotra.Constants;
import com.ixrotra.appliaciton.App;
import com.ixrotra.popupwindow.bean.SysInformationDtoResponse;
import com.ixrotra.popupwindow.bean.UserVIPStateResponse;
import com.ixrotra.version.bean.VersionUpdateResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RequestAdapter {

    /**
     * Each public method passes one of these codes as the last argument to buildAndAddRequest,
     * which tags the request it enqueues. BASE goes with base1, and the remaining codes are named
     * after their endpoints.
     */
    public static final int BASE = 0;
    public static final int GET_UPDATE_PATH_BY_KEY = 100;
    public static final int GET_APPRECIATION_LIST = 102;
    public static final int GET_APPRECIATION = 103;
    public static final int GET_TYPE_BY_ID = 104;
    public static final int GET_APPRECIATION_SEARCH_LIST = 105;
    public static final int GET_APPRECIATION_BY_ID = 106;
    public static final int QUERY_LIKE_BY_ID = 107;
    public static final int COMMENT_RECORD_LIKE_COMMENT = 108;
    public static final int COMMENT_RECORD_QUERY_COMMENT_LIST_FOR_MY = 109;
    public static final int COMMENT_RECORD_SAVE_COMMENT = 110;
    public static final int COMMENT_RECORD_REPORT_COMMENT = 111;
    public static final int MUSIC_APPRECIATION_QUERY_COMMENT_RECORD_BY_USER_ID_AND_FOREIGN_ID = 112;
    public static final int SYS_INFORMATION_GET_SYS_INFORMATION = 113;
    public static final int INTEGRAL_ADD_INTEGRAL_RECORD = 114;
    public static final int USERS_INFO_GET_USER_INFO_FOR_MY = 115;
    public static final int GOODS_GET_GOOD_RECORD_BY_USER_ID_FOR_MY = 116;
    public static final int GOODS_GET_GOODS_LIST = 117;
    public static final int INTEGRAL_GET_INTEGRAL_HISTORY_FOR_MY = 118;
    public static final int RECORD_SHOW_PACKAGE_HISTORY_RECORD_FOR_MY = 119;
    public static final int USERS_SEND_CODE = 120;
    public static final int COMPARE_MESSAGE_CODE = 121;
    public static final int PIANO_ACC_GET_PIANO_ACC_BY_ID = 122;
    public static final int GOODS_RECEIVE_REWARD_FOR_MY = 123;
    public static final int USERS_LOGIN_THIRD_PARTY = 124;
    public static final int RECORD_ADD_RECORD_FOR_MY = 125;
    public static final int MESSAGE_DEL_ALL_USER_MESSAGE_READ_FOR_MY = 126;
    public static final int COMMENT_RECORD_DEL_COMMENT_BY_IS_DEL_FOR_MY = 127;
    public static final int INFORMATION_QUERY_INFORMATION_LIST = 128;
    public static final int THIRD_PARTY_AUTHORIZATION_GET_UNION_ID = 129;
    public static final int GOODS_SAVE_PRIZE_DRAW_NUM_FOR_MY = 130;
    public static final int GOODS_GET_NUM_LIST_FOR_MY = 131;
    public static final int INFORMATION_HOST_INFORMATION_SEARCH = 132;
    public static final int WEIXIN_RESULT_NOTICE_FOR_MY = 133;
    public static final int SHARE_SAVE_SHARE_RECORD = 134;
    public static final int INFORMATION_QUERY_INFORMATION_BY_LIKE_TITLE = 135;
    public static final int LIKE_RECORD_LIKE = 136;
    public static final int DAILY_TASK_ADD_TASK_RECORD_FOR_MY = 137;
    public static final int DAILY_TASK_UN_LOCK_BY_TYPE_FOR_MY = 138;
    public static final int EXPERIENCE_VALUE_RECEIVE_EXPERIENCE_VALUE = 139;
    public static final int VIP_DETAILS_GET_VIP_DETAILS_LIST = 140;
    /**
     * typeControllerGetTypeById and indentityTypeControllerGetTypeById both send this code and
     * differ only in the response class they ask for, so a receiver can't tell them apart by code
     * alone.
     */
    public static final int TYPE_CONTROLLER_GET_TYPE_BY_ID = 141;
    public static final int USERS_SET_USER_INFO_FOR_MY = 142;
    public static final int LEARNING_EXCHANGE_GET_ALL = 143;
    public static final int BANNER_GET_BANNER_BY_TYPE = 144;
    public static final int EVALUATION_ADD_MESSAGE = 145;
    public static final int EVALUATION_ADD_MESSAGE_FOR_MY = 146;
    public static final int USERS_VERIFICATION_VIP_FOR_MY = 147;
    public static final int USERS_VIP_ORDER_ADD_VIP_ORDER_FOR_MY = 148;
    public static final int SHOW_PACKAGE_GET_PACKAGE_BY_SUBJECT_CLASSIFY_ID = 149;
    public static final int MUSIC_SCORE_CENTER_ADD_USERS_DOWN_FOR_MY = 150;
    public static final int DAILY_TASK_VERIFICATION_FOR_MY = 151;
    public static final int USERS_BINDING_PHONE_FOR_MY = 152;
    public static final int TAGS_GET_TAGS_BY_USER_ID = 153;
    public static final int HOME_ITEM_GET_HOME = 154;
    public static final int SYS_DICTIONARY_GET_ALL_SYS_DICTIONARY = 155;
    public static final int SHOW_PACKAGE_GET_VIDEO_HOME = 156;
    public static final int SHOW_PACKAGE_QUERY_ALL_SUBJECT = 157;
    public static final int SHOW_PACKAGE_QUERY_NEW_PACKAGE_ALL = 158;
    public static final int SHOW_PERSON_COLLECT_LIST_ALL = 159;
    public static final int DELETE_PERSON_COLLECT_LIST_SINGLE = 160;

    /**
     * This range starts at 200, so its values can't collide with the 100 to 160 range above.
     */
    public static final int INFORMATION_QUERY_INFORMATION_DETAIL_BY_ID = 200;

    public static final int SYS_COLLECTION_ADD_COLLECTION_BY_FOR_MY = 201;

    public static final int INFORMATION_QUERY_COMMENT_LIST_BY_INFORMATION_ID = 202;

    public static final int SYS_COLLECTION_DEL_BY_FOREIGN_ID_FOR_MY = 203;

    public static final int SYS_DISLIKE_ADD_DISLIKE_BY_TYPE_FOR_MY = 204;

    public static final int BEHAVIOR_ADD_RECORD = 205;

    public static final int USERS_PERFECT_USER_INFO_FOR_MY = 206;

    public static final int USERS_RANDOM_REGISTER_NAME = 207;

    public static final int COMMENT_RECORD_DEL_COMMENT_BY_ID_FOR_MY = 208;

    public static final int SINA_STATUSES = 259;

    private final Context mContext;

    /**
     * These fields are public and static, so all adapters share them and any code can reassign
     * them. getUrl reads them on every call, so a change affects every URL built afterwards.
     */
    public static String SERVER_HOST;
    public static String SERVER_PATH;

    static {
        // This block runs once, when the class is loaded, and it calls TCApp.get(). The
        // application object must therefore already be available the first time RequestAdapter is
        // used.
        SERVER_PATH = "";
        SERVER_HOST = Constants.USING_LIBRARY;
        if (TCApp.get().DEBUG_SERVER) {
            SERVER_HOST = Constants.USING_LIBRARY;
            SERVER_PATH = "";
        }
    }

    public static String getSign() {
        return new StringBuilder().toString();
    }

    /**
     * Joins host, path and endpoint in that order without adding any separator, so SERVER_HOST
     * plus SERVER_PATH must end exactly where endpoint text can follow. Whatever getSign returns
     * is added at the very end, and only when it is non-empty.
     */
    private String getUrl(String path) {
        String url = SERVER_HOST + SERVER_PATH + path;

        if (!TextUtils.isEmpty(getSign())) {
            url += getSign();
        }
        return url;
    }

    /**
     * Builds the session suffix for forMy endpoints: the jsessionid is written as a path parameter
     * before the query, and soleId always opens the query string. Example: jsessionid A1 and
     * soleId 7 give ";jsessionid=A1?soleId=7"; with a null or empty jsessionid the result is
     * "?soleId=7". Because the result already contains "?", callers add further values with "&".
     */
    public static String getForMyParams() {
        if (App.jsessionid != null && !TextUtils.isEmpty(App.jsessionid)) {
            return ";jsessionid=" + App.jsessionid + "?soleId=" + App.soleId;
        }
        return "?soleId=" + App.soleId;
    }

    /**
     * The id is always added. Example: jsessionid "A1", soleId "7", id
     * "9" give ";jsessionid=A1?soleId=7&id=9". With no session the result is "?soleId=7&id=9".
     */
    public static String getForMyParams(String id) {
        if (App.jsessionid != null && !TextUtils.isEmpty(App.jsessionid)) {
            return ";jsessionid=" + App.jsessionid + "?soleId=" + App.soleId + "&id=" + id;
        }
        return "?soleId=" + App.soleId + "&id=" + id;
    }

    private String getJsessionIdParams() {
        return ";jsessionid=" + App.jsessionid;
    }

    /**
     * Created in the constructor and used by every request method, so an adapter must be fully
     * constructed before any request is sent.
     */
    private RequestBuilder mRequestBuilder;

    /**
     * Stays null when the constructing thread has no Looper; otherwise one handler is created per
     * adapter.
     */
    private DataHandler mDataHandler;

    private Gson mGson;

    /**
     * 请求体转为JSON
     */
    private String getRequestBodyString(TCRequestBody requestBody) {
        return mGson.toJson(requestBody);
    }

    /**
     * 将请求体包装为请求后转为JSON
     */
    private String getRequestString(TCRequestBody requestBody) {
        TCRequest tcRequest = new TCRequest();
        tcRequest.setBody(requestBody);
        return mGson.toJson(tcRequest);
    }

    /**
     * 获取请求参数
     */
    private HashMap<String, String> getRequestParams() {
        return null;
    }

    /**
     * Receives results for an adapter: DataHandler calls callback with each Message it handles.
     * refreshView is never invoked anywhere in RequestAdapter.
     */
    public interface DataResponse {
        void callback(Message msg);

        void refreshView(TCResponseBody responseBody);
    }

    public interface DataRequest {
        void initView();

        void refreshData();

        void loadMoreData();

        void getData(int position);

        void submitData();
    }

    /**
     * target and dataResponse take separate routes. target goes to RequestBuilder together with
     * TCApp's request queue, while dataResponse is wrapped in a DataHandler. context is only
     * stored.
     */
    public RequestAdapter(Object target, Context context,
                          DataResponse dataResponse) {
        mContext = context;
        // An Android Handler needs a Looper on the current thread, so on a thread without one no
        // handler is made and RequestBuilder receives null. When a handler is made it binds to
        // this thread's Looper, so its messages are handled on the thread that built the adapter.
        if (Looper.myLooper() != null && mDataHandler == null) {
            mDataHandler = new DataHandler(dataResponse);
        }
        // The queue is taken from TCApp rather than created here, so adapters don't each own a
        // queue. The builder, however, is created per adapter.
        mRequestBuilder = new RequestBuilder(target, TCApp.get()
                .getRequestQueue(), mDataHandler);
        mGson = GsonHelper.get();
    }

    /**
     * 取消全部请求
     */
    public void cancelAll() {
        // Each adapter creates its own RequestBuilder, so this cancel acts only through this
        // adapter's builder.
        mRequestBuilder.cancelAll();
    }

    /**
     * The class is static, so it holds no implicit reference to an adapter. The DataResponse sits
     * behind a WeakReference, so messages still waiting in the queue don't keep it reachable; once
     * it is collected, those messages are dropped silently.
     */
    static class DataHandler extends Handler {
        private final WeakReference<DataResponse> mWeakReference;

        public DataHandler(DataResponse dataResponse) {
            mWeakReference = new WeakReference<DataResponse>(dataResponse);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            // 已被内存清理
            if (mWeakReference.get() == null) {
                return;
            }
            // The referent can be cleared between the check above and this call, which is why the
            // value is tested for null again before use.
            DataResponse dataResponse = mWeakReference.get();
            if (dataResponse != null) {
                dataResponse.callback(msg);
            }
        }
    }

    /**
     * Sends the single value name under the key "base" and expects only the generic
     * TCResponseBody, tagged with code BASE.
     */
    public void base1(String name) {
        RequestEntity params = new RequestEntity(getUrl("base"));
        params.addParam("base", name);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class, BASE);
    }

    public void getUpdatePathByKey(HashMap<String, String> parmas) {
        // The caller's map is passed straight to setParams, and VersionUpdateResponse is given as
        // the response class.
        RequestEntity params = new RequestEntity(getUrl("sysAndroidMarket/getUpdatePathByKey"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, VersionUpdateResponse.class, GET_UPDATE_PATH_BY_KEY);
    }

    /**
     * 获取所有音乐欣赏列表
     */
    public void getAppreciationList(Map<String, String> parmas) {
        // Takes any Map rather than requiring a HashMap, like a few other methods here; the map
        // goes to setParams unchanged.
        RequestEntity params = new RequestEntity(getUrl("musicAppreciation/getAppreciationList"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, MusicAppreciationListResponse.class,GET_APPRECIATION_LIST );
    }

    /**
     * 查询可以进行搜索的分类以及歌手
     */
    public void getAppreciationSearchList() {
        // No parameters are attached, so the request is defined by its URL alone.
        RequestEntity params = new RequestEntity(getUrl("musicAppreciation/getAppreciationSearchList"));
        mRequestBuilder.buildAndAddRequest(params, AppreciationSearchListResponse.class,GET_APPRECIATION_SEARCH_LIST );
    }

    /**
     * 根据id查询音乐
     */
    public void getAppreciationById(Map<String, String> parmas) {
        // Looks up a single piece by the id carried in the map. The detail type
        // MusicAppreciationDetailResponse is paired with GET_APPRECIATION_BY_ID.
        RequestEntity params = new RequestEntity(getUrl("musicAppreciation/getAppreciationById"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, MusicAppreciationDetailResponse.class,GET_APPRECIATION_BY_ID );
    }

    /**
     * 根据id查询是否喜爱
     */
    public void queryLikeById(Map<String, String> parmas) {
        // Only a status is expected back, so the generic TCResponseBody serves as the response
        // class.
        RequestEntity params = new RequestEntity(getUrl("musicAppreciation/queryLikeById"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,QUERY_LIKE_BY_ID );
    }

    /**
     * 评论点赞
     */
    public void commentRecordLikeComment(HashMap<String, String> parmas) {
        // No session suffix is added, so anything that identifies the user or the comment has to
        // travel in the map.
        RequestEntity params = new RequestEntity(getUrl("commentRecord/likeComment"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,COMMENT_RECORD_LIKE_COMMENT );
    }

    /**
     * 查询我的评论消息
     */
    public void commentRecordQueryCommentListForMy(HashMap<String, String> parmas) {
        // The session suffix is built inside getUrl, so anything getSign adds lands after
        // "?soleId=...". Methods that append getForMyParams outside getUrl place it before.
        RequestEntity params = new RequestEntity(getUrl("commentRecord/queryCommentList/forMy"+getForMyParams()));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, MessageInformationCommentDtoResponse.class,COMMENT_RECORD_QUERY_COMMENT_LIST_FOR_MY );
    }

    /**
     * 保存评论
     */
    public void commentRecordSaveComment(HashMap<String, String> parmas) {
        // Uses the same suffix placement as the comment list above. The comment content itself
        // travels in the map.
        RequestEntity params = new RequestEntity(getUrl("commentRecord/saveComment/forMy"+getForMyParams()));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,COMMENT_RECORD_SAVE_COMMENT );
    }

    /**
     * 举报评论
     */
    public void commentRecordReportComment(HashMap<String, String> parmas) {
        // Unlike saving a comment, this request goes out without session data.
        RequestEntity params = new RequestEntity(getUrl("commentRecord/reportComment"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,COMMENT_RECORD_REPORT_COMMENT );
    }

    /**
     * 需要显示的评论 评论列表
     */
    public void musicAppreciationQueryCommentRecordByUserIdAndForeignId(HashMap<String, String> parmas) {
        // informationQueryCommentListByInformationId uses the same CommentRecordDtoResponse class
        // but a different code, so the code is what separates the two.
        RequestEntity params = new RequestEntity(getUrl("musicAppreciation/queryCommentRecordByUserIdAndForeignId"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, CommentRecordDtoResponse.class,MUSIC_APPRECIATION_QUERY_COMMENT_RECORD_BY_USER_ID_AND_FOREIGN_ID );
    }

    /**
     * 系统公告 公告
     */
    public void sysInformationGetSysInformation(HashMap<String, String> parmas) {
        // The response class comes from the popup-window bean package rather than from this
        // project's own beans.
        RequestEntity params = new RequestEntity(getUrl("sysInformation/getSysInformation"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, SysInformationDtoResponse.class,SYS_INFORMATION_GET_SYS_INFORMATION );
    }

    /**
     * 积分 添加记录
     */
    public void integralAddIntegralRecord(HashMap<String, String> parmas) {
        // Carries no session suffix, so the user and the amount must both be supplied in the map.
        RequestEntity params = new RequestEntity(getUrl("integral/addIntegralRecord"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,INTEGRAL_ADD_INTEGRAL_RECORD );
    }

    /**
     * 用户 获取用户信息
     */
    public void usersInfoGetUserInfoForMy(HashMap<String, String> parmas) {
        // The suffix sits inside getUrl here, and ContributeUserInfoResponse is the expected
        // response class.
        RequestEntity params = new RequestEntity(getUrl("usersInfo/getUserInfo/forMy"+getForMyParams()));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, ContributeUserInfoResponse.class,USERS_INFO_GET_USER_INFO_FOR_MY );
    }

    /**
     * 抽奖 获取奖券记录
     */
    public void goodsGetGoodRecordByUserIdForMy(HashMap<String, String> parmas) {
        // Uses the same in-getUrl suffix placement as the user info request, and
        // VoucherRecordResponse as the response class.
        RequestEntity params = new RequestEntity(getUrl("goods/getGoodRecordByUserId/forMy"+getForMyParams()));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, VoucherRecordResponse.class,GOODS_GET_GOOD_RECORD_BY_USER_ID_FOR_MY );
    }

    /**
     * 商城 获取商城列表
     */
    public void goodsGetGoodsList(HashMap<String, String> parmas) {
        // Here getForMyParams is appended outside getUrl, so the suffix follows anything getSign
        // adds. MallDtoResponse is the response class for this code.
        RequestEntity params = new RequestEntity(getUrl("goods/getGoodsList/forMy")+getForMyParams());
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, MallDtoResponse.class,GOODS_GET_GOODS_LIST );
    }

    /**
     * 获取积分历史
     */
    public void integralGetIntegralHistoryForMy(HashMap<String, String> parmas) {
        // Suffix inside getUrl, with IntegralRecordResponse as the response class.
        RequestEntity params = new RequestEntity(getUrl("integral/getIntegralHistory/forMy"+getForMyParams()));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, IntegralRecordResponse.class,INTEGRAL_GET_INTEGRAL_HISTORY_FOR_MY );
    }

    /**
     * mine历史纪录
     */
    public void recordShowPackageHistoryRecordForMy(HashMap<String, String> parmas) {
        // Suffix inside getUrl, with HistoryRecordResponse as the response class.
        RequestEntity params = new RequestEntity(getUrl("record/showPackageHistoryRecord/forMy"+getForMyParams()));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, HistoryRecordResponse.class,RECORD_SHOW_PACKAGE_HISTORY_RECORD_FOR_MY );
    }

    /**
     * Login 发送登录验证码
     */
    public void usersSendCode(HashMap<String, String> parmas) {
        // Needs no session, so it can be sent before login. The phone number and any other fields
        // must come from the map.
        RequestEntity params = new RequestEntity(getUrl("users/sendCodeNew"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,USERS_SEND_CODE );
    }

    /**
     * Login 校验登录验证码
     */
    public void compareMessageCode(HashMap<String, String> parmas,String phone) {
        // phone is concatenated right after the path with no separator added. For example, phone
        // "X" gives ".../compareMessageCodeNewX", so any separator must be part of the argument.
        RequestEntity params = new RequestEntity(getUrl("users/compareMessageCodeNew")+phone);
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,COMPARE_MESSAGE_CODE );
    }

    /**
     * PianoAcc 伴奏
     */
    public void pianoAccGetPianoAccById(HashMap<String, String> parmas) {
        // The accompaniment id travels in the map, and PianoAccMusicListResponse is the expected
        // response class.
        RequestEntity params = new RequestEntity(getUrl("pianoAcc/getPianoAccById"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, PianoAccMusicListResponse.class,PIANO_ACC_GET_PIANO_ACC_BY_ID );
    }

    /**
     * 抽奖 兑换
     */
    public void goodsReceiveRewardForMy(HashMap<String, String> parmas) {
        // Suffix inside getUrl. Only a status body is expected for the exchange.
        RequestEntity params = new RequestEntity(getUrl("goods/receiveReward/forMy"+getForMyParams()));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,GOODS_RECEIVE_REWARD_FOR_MY );
    }

    /**
     * 第三方登录
     */
    public void usersLoginThirdParty(HashMap<String, String> parmas) {
        // Carries no session suffix and returns UsersResponse, from which the caller can take the
        // logged-in user's data.
        RequestEntity params = new RequestEntity(getUrl("users/loginThirdParty"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, UsersResponse.class,USERS_LOGIN_THIRD_PARTY );
    }
    /**
     * mine 添加记录
     */
    public void recordAddRecordForMy(HashMap<String, String> parmas) {
        // Suffix appended after getUrl. The record details come from the map.
        RequestEntity params = new RequestEntity(getUrl("record/addRecord/forMy")+getForMyParams());
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,RECORD_ADD_RECORD_FOR_MY );
    }
    /**
     * message 删除全部 已读信息
     */
    public void messageDelAllUserMessageReadForMy(HashMap<String, String> parmas) {
        // Suffix appended after getUrl. The map is still attached even though the path alone names
        // the action.
        RequestEntity params = new RequestEntity(getUrl("message/delAllUserMessageRead/forMy")+getForMyParams());
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,MESSAGE_DEL_ALL_USER_MESSAGE_READ_FOR_MY );
    }
    /**
     * 根据 isDel 删除评论
     */
    public void commentRecordDelCommentByIsDelForMy(HashMap<String, String> parmas) {
        // Suffix appended after getUrl. The isDel value and the comment reference go in the map.
        RequestEntity params = new RequestEntity(getUrl("commentRecord/delCommentByIsDel/forMy")+getForMyParams());
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,COMMENT_RECORD_DEL_COMMENT_BY_IS_DEL_FOR_MY );
    }
    /**
     * 热点列表
     */
    public void informationQueryInformationList(HashMap<String, String> parmas) {
        // No session suffix is added, so the list can be requested without being logged in.
        RequestEntity params = new RequestEntity(getUrl("information/queryInformationList"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, InformationResponse.class,INFORMATION_QUERY_INFORMATION_LIST );
    }

    /**
     * 三方授权获取UnionID
     */
    public void thirdPartyAuthorizationGetUnionID(HashMap<String, String> parmas) {
        // Targets an external OAuth endpoint directly and bypasses getUrl, so neither SERVER_HOST
        // nor getSign applies. The token is read under the key ACCESSTOKEN; if that key is
        // missing, StringBuilder writes the text null into the URL, and a null map throws before
        // any request is made.
        String url = new StringBuilder()
                .append("https://graph.qq.com/oauth2.0/me")
                .append("?access_token=")
                .append(parmas.get("ACCESSTOKEN"))
                .append("&unionid=")
                .append("1")
                .toString();
        RequestEntity params = new RequestEntity(url);
        // The method is set to GET only for this request; every other request keeps whatever
        // method RequestEntity sets by default.
        params.setMethodCode(com.android.volley.Request.Method.GET);
        // String.class is passed as the response class, so the reply is requested as plain text
        // rather than as a TCResponseBody type.
        mRequestBuilder.buildAndAddRequest(params, String.class,THIRD_PARTY_AUTHORIZATION_GET_UNION_ID );
    }

    /**
     * 增加抽奖券
     */
    public void goodsSavePrizeDrawNumForMy(HashMap<String, String> parmas) {
        // Every value goes into the URL and no map is attached. Example: soleId 7, no session,
        // prizeDrawId 3, voucherId 5 and prizeDrawNum 2 give a suffix of
        // "?soleId=7&prizeDrawId=3&voucherId=5&prizeDrawNum=2". Values are inserted exactly as
        // given, and a missing key appears as null.
        RequestEntity params = new RequestEntity(getUrl("goods/savePrizeDrawNum/forMy") + getForMyParams()
                + "&prizeDrawId=" + parmas.get("prizeDrawId")
                +"&voucherId=" + parmas.get("voucherId")
                + "&prizeDrawNum=" + parmas.get("prizeDrawNum"));
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,GOODS_SAVE_PRIZE_DRAW_NUM_FOR_MY );
    }
    /**
     * 获取抽奖号码列表
     */
    public void goodsGetNumListForMy(HashMap<String, String> parmas) {
        // prizeDrawId goes into the URL and is also passed again through the whole map with
        // setParams.
        RequestEntity params = new RequestEntity(getUrl("goods/getNumList/forMy") + getForMyParams()
                + "&prizeDrawId=" + parmas.get("prizeDrawId"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, LuckyDrawNumberListResponse.class,GOODS_GET_NUM_LIST_FOR_MY );
    }

    /**
     * 热点 查询热点
     */
    public void informationHostInformationSearch(HashMap<String, String> parmas) {
        // Unlike the like-title search, this one uses InformationSearchHotResponse and its own
        // code.
        RequestEntity params = new RequestEntity(getUrl("information/hostInformationSearch"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, InformationSearchHotResponse.class,INFORMATION_HOST_INFORMATION_SEARCH );
    }
    /**
     * 微信支付结果通知
     */
    public void weixinResultNoticeForMy(HashMap<String, String> parmas) {
        // Suffix appended after getUrl. The payment result fields are supplied in the map.
        RequestEntity params = new RequestEntity(getUrl("weixin/resultNotice/forMy")+getForMyParams());
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,WEIXIN_RESULT_NOTICE_FOR_MY );
    }
    /**
     * 添加分享记录
     */
    public void shareSaveShareRecord(HashMap<String, String> parmas) {
        // Sent without session data, so the map must identify the user and the shared item.
        RequestEntity params = new RequestEntity(getUrl("share/saveShareRecord"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,SHARE_SAVE_SHARE_RECORD );
    }

    /**
     * 热点 模糊查询
     */
    public void informationQueryInformationByLikeTitle(HashMap<String, String> parmas) {
        // The search text goes in the map, and InformationSearchResponse is the response class.
        RequestEntity params = new RequestEntity(getUrl("information/queryInformationByLikeTitle"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, InformationSearchResponse.class,INFORMATION_QUERY_INFORMATION_BY_LIKE_TITLE );
    }

    /**
     * 添加喜爱
     */
    public void likeRecordLike(HashMap<String, String> parmas) {
        // No session suffix is added. The liked item and the user must be given in the map.
        RequestEntity params = new RequestEntity(getUrl("likeRecord/like"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,LIKE_RECORD_LIKE );
    }

    /**
     * 添加每日任务
     */
    public void dailyTaskAddTaskRecordForMy(HashMap<String, String> parmas) {
        // Suffix appended after getUrl. The task type and any details come from the map.
        RequestEntity params = new RequestEntity(getUrl("dailyTask/addTaskRecord/forMy") + getForMyParams());
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,DAILY_TASK_ADD_TASK_RECORD_FOR_MY );
    }

    /**
     * 每日任务 解锁
     */
    public void dailyTaskUnLockByTypeForMy(HashMap<String, String> parmas) {
        // Suffix appended after getUrl. The map carries the type to unlock.
        RequestEntity params = new RequestEntity(getUrl("dailyTask/unLockByType/forMy") + getForMyParams());
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,DAILY_TASK_UN_LOCK_BY_TYPE_FOR_MY );
    }

    /**
     * 经验值
     */
    public void experienceValueReceiveExperienceValueForMy(HashMap<String, String> parmas) {
        // The response class is DailyTaskListResponse, so the reply is expected in the same shape
        // as the daily task list.
        RequestEntity params = new RequestEntity(getUrl("experienceValue/receiveExperienceValue/forMy")+getForMyParams());
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, DailyTaskListResponse.class,EXPERIENCE_VALUE_RECEIVE_EXPERIENCE_VALUE );
    }

    /**
     * VIP详情
     */
    public void vipDetailsGetVipDetailsList() {
        // Takes no arguments: only the session suffix identifies the user, and no map is attached.
        RequestEntity params = new RequestEntity(getUrl("vipDetails/getVipDetailsList/forMy") + getForMyParams());
        mRequestBuilder.buildAndAddRequest(params, VipInfoResponse.class,VIP_DETAILS_GET_VIP_DETAILS_LIST );
    }

    /**
     * 获取类型
     */
    public void typeControllerGetTypeById(Map<String, String> parmas) {
        // Shares its endpoint and code with indentityTypeControllerGetTypeById; only the response
        // class, TypeControllerResponse, differs.
        RequestEntity params = new RequestEntity(getUrl("typeController/getTypeById"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TypeControllerResponse.class,TYPE_CONTROLLER_GET_TYPE_BY_ID );
    }
    /**
     * 获取类型
     */
    public void indentityTypeControllerGetTypeById(HashMap<String, String> parmas) {
        // Same URL and code as typeControllerGetTypeById, but it asks for
        // IdentityTypeControllerResponse.
        RequestEntity params = new RequestEntity(getUrl("typeController/getTypeById"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, IdentityTypeControllerResponse.class,TYPE_CONTROLLER_GET_TYPE_BY_ID );
    }

    /**
     * 设置用户信息
     */
    public void usersSetUserInfoForMy(HashMap<String, String> parmas) {
        // Suffix appended after getUrl. The fields to change travel in the map.
        RequestEntity params = new RequestEntity(getUrl("users/setUserInfo/forMy")+getForMyParams());
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,USERS_SET_USER_INFO_FOR_MY );
    }

    /**
     * Sends neither parameters nor a session suffix, and expects StudyCommunicationResponse.
     */
    public void learningExchangeGetAll() {
        RequestEntity params = new RequestEntity(getUrl("learningExchange/getAll"));
        mRequestBuilder.buildAndAddRequest(params, StudyCommunicationResponse.class,LEARNING_EXCHANGE_GET_ALL );
    }

    /**
     * 广告 根据类获取广告列表
     */
    public void bannerGetBannerByType(HashMap<String, String> parmas) {
        // The banner type is carried in the map, and BannerTypeResponse is the response class.
        RequestEntity params = new RequestEntity(getUrl("banner/getBannerByType"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, BannerTypeResponse.class,BANNER_GET_BANNER_BY_TYPE );
    }

    /**
     * 添加评语
     */
    public void evaluationAddMessage(HashMap<String, String> parmas) {
        // The counterpart of evaluationAddMessageForMy, but without the session suffix and with
        // its own code.
        RequestEntity params = new RequestEntity(getUrl("evaluation/addMessage"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,EVALUATION_ADD_MESSAGE );
    }

    /**
     * 添加评语（登录用户）
     */
    public void evaluationAddMessageForMy(HashMap<String, String> parmas) {
        // Same endpoint as evaluationAddMessage plus the forMy path and the session suffix, so the
        // server can associate the message with the logged-in user.
        RequestEntity params = new RequestEntity(getUrl("evaluation/addMessage/forMy")+getForMyParams());
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,EVALUATION_ADD_MESSAGE_FOR_MY );
    }

    /**
     * vip验证
     */
    public void usersVerificationVipForMy(HashMap<String, String> parmas,String type) {
        // type is added after the suffix. Example: soleId 7, no session and type "2" end the URL
        // with "?soleId=7&type=2".
        RequestEntity params = new RequestEntity(getUrl("users/verificationVip/forMy")+getForMyParams()+ "&type="+type);
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, UserVIPStateResponse.class,USERS_VERIFICATION_VIP_FOR_MY );
    }

    /**
     * 购买VIP
     */
    public void usersVipOrderAddVipOrderForMy(Map<String, String> parmas) {
        // Accepts any Map. The order details go to setParams, and the session suffix is appended
        // after getUrl.
        RequestEntity params = new RequestEntity(getUrl("usersVipOrder/addVipOrder/forMy")+getForMyParams());
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,USERS_VIP_ORDER_ADD_VIP_ORDER_FOR_MY );
    }

    /**
     * 根据SubjectClassifyId查询package
     */
    public void showPackageGetPackageBySubjectClassifyId(String subjectClassifyId) {
        // The id is carried only in the URL and no map is attached. Example: soleId 7, no session
        // and id "12" end the URL with "?soleId=7&subjectClassifyId=12". The endpoint path is
        // getNewPackageBySubjectClassifyId.
        RequestEntity params = new RequestEntity(getUrl("showPackage/getNewPackageBySubjectClassifyId/forMy")+getForMyParams()+"&subjectClassifyId="+subjectClassifyId);
        mRequestBuilder.buildAndAddRequest(params, PackageSubjectClassifyDtoResponse.class,SHOW_PACKAGE_GET_PACKAGE_BY_SUBJECT_CLASSIFY_ID );
    }

    /**
     * 乐谱中心 添加用户下载记录
     */
    public void musicScoreCenterAddUsersDownForMy(HashMap<String, String> parmas) {
        // Suffix appended after getUrl. The download details come from the map.
        RequestEntity params = new RequestEntity(getUrl("musicScoreCenter/addUsersDown/forMy") + getForMyParams());
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,MUSIC_SCORE_CENTER_ADD_USERS_DOWN_FOR_MY );
    }

    /**
     * 解锁验证
     */
    public void dailyTaskVerificationForMy() {
        // Takes no arguments: only the session suffix is sent, and the result is given as
        // DailyTaskVerificationResponse.
        RequestEntity params = new RequestEntity(getUrl("dailyTask/verification/forMy")+ getForMyParams());
        mRequestBuilder.buildAndAddRequest(params, DailyTaskVerificationResponse.class,DAILY_TASK_VERIFICATION_FOR_MY );
    }

    /**
     * 绑定手机
     */
    public void usersBindingPhoneForMy(HashMap<String, String> parmas) {
        // Suffix appended after getUrl. The phone number and code must be supplied in the map.
        RequestEntity params = new RequestEntity(getUrl("users/bindingPhone/forMy")+ getForMyParams());
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,USERS_BINDING_PHONE_FOR_MY );
    }

    /**
     * Needs no session. The user id must be in the map, and JPushTagsResponse is the response
     * class.
     */
    public void tagsGetTagsByUserId(HashMap<String, String> parmas) {
        RequestEntity params = new RequestEntity(getUrl("tags/getTagsByUserId"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, JPushTagsResponse.class,TAGS_GET_TAGS_BY_USER_ID );
    }

    /**
     * 获取home
     */
    public void homeItemGetHome(HashMap<String, String> parmas) {
        // The home screen content comes back as HomeDtoResponse; any filters are passed in the
        // map.
        RequestEntity params = new RequestEntity(getUrl("homeItem/getHome"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, HomeDtoResponse.class,HOME_ITEM_GET_HOME );
    }

    /**
     * 获取分类列表
     */
    public void sysDictionaryGetAllSysDictionary(HashMap<String, String> parmas) {
        // Any selection is passed in the map, and SysDictionaryResponse holds the categories.
        RequestEntity params = new RequestEntity(getUrl("sysDictionary/getAllSysDictionary"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, SysDictionaryResponse.class,SYS_DICTIONARY_GET_ALL_SYS_DICTIONARY );
    }

    /**
     * 推荐
     */
    public void showPackageGetVideoHome(HashMap<String, String> parmas) {
        // The response class is CourseListResponse, even though the endpoint sits under
        // showPackage.
        RequestEntity params = new RequestEntity(getUrl("showPackage/getVideoHome"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, CourseListResponse.class,SHOW_PACKAGE_GET_VIDEO_HOME );
    }

    /**
     * Loads the subject list as CourseSubjectResponse, with no session suffix.
     */
    public void showPackageQueryAllSubject(HashMap<String, String> parmas) {
        RequestEntity params = new RequestEntity(getUrl("showPackage/queryAllSubject"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, CourseSubjectResponse.class,SHOW_PACKAGE_QUERY_ALL_SUBJECT );
    }

    /**
     * Loads all new packages as NewPackageDtoResponse, with no session suffix.
     */
    public void showPackageQueryNewPackageAll(HashMap<String, String> parmas) {
        RequestEntity params = new RequestEntity(getUrl("showPackage/queryNewPackageAll"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, NewPackageDtoResponse.class,SHOW_PACKAGE_QUERY_NEW_PACKAGE_ALL );
    }

    /**
     * mine 收藏列表
     */
    public void showPersonCollectListAll(HashMap<String, String> parmas) {
        // This forMy path gets no getForMyParams suffix, so only the map and the URL go out.
        RequestEntity params = new RequestEntity(getUrl("sysCollection/queryByUser/forMy"));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, PersonCollectDtoResponse.class,SHOW_PERSON_COLLECT_LIST_ALL );
    }
    /**
     * 通用请求：按路径、返回类型和结果码发送
     */
    private <T> void linkServer(HashMap<String, String> parmas,String url, Class<T> cls,int resultCode) {
        RequestEntity params = new RequestEntity(getUrl(url));
        params.setParams(parmas);
        mRequestBuilder.buildAndAddRequest(params, cls,resultCode );
    }

    /**
     * mine 收藏 单项item 删除
     */
    public void deletePersonCollectListSingle(HashMap<String, String> parmas) {
        // Goes through linkServer, so the forMy path gets no session suffix, and PersonCollectBean
        // is the response class.
        linkServer(parmas,"sysCollection/delById/forMy",PersonCollectBean.class,DELETE_PERSON_COLLECT_LIST_SINGLE);
    }

    /**热点 里的 详情页面接口（详情码流）*/

    public void informationQueryInformationDetailById(HashMap<String, String> param){
        // The information id goes in the map, and InformationDetailDtoResponse is the response
        // class.
        RequestEntity params = new RequestEntity(getUrl("information/queryInformationDetailById"));
        params.setParams(param);
        mRequestBuilder.buildAndAddRequest(params, InformationDetailDtoResponse.class,INFORMATION_QUERY_INFORMATION_DETAIL_BY_ID);
    }

    /**
     * 加入收藏码流
     */
    public void sysCollectionAddCollectionByForMy(HashMap<String, String> param){
        // Suffix appended after getUrl. The item to collect is described in the map.
        RequestEntity params = new RequestEntity(getUrl("sysCollection/addCollectionBy/forMy") + getForMyParams());
        params.setParams(param);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,SYS_COLLECTION_ADD_COLLECTION_BY_FOR_MY);
    }

    /**
     *   获取热点评论 码流
     */
    public void informationQueryCommentListByInformationId(Map<String, String> param){
        // Accepts any Map and no session suffix is added. It shares CommentRecordDtoResponse with
        // the music appreciation comment list.
        RequestEntity params = new RequestEntity(getUrl("information/queryCommentListByInformationId"));
        params.setParams(param);
        mRequestBuilder.buildAndAddRequest(params, CommentRecordDtoResponse.class,INFORMATION_QUERY_COMMENT_LIST_BY_INFORMATION_ID);
    }

    /**
     * 推荐码流 取消收藏
     */
    public void sysCollectionDelByForeignIdForMy(HashMap<String, String> param){
        // Suffix appended after getUrl. The map identifies the collected item by its foreign id.
        RequestEntity params = new RequestEntity(getUrl("sysCollection/delByForeignId/forMy") + getForMyParams());
        params.setParams(param);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,SYS_COLLECTION_DEL_BY_FOREIGN_ID_FOR_MY);
    }

    /**
     * 推荐码流 不喜爱
     */
    public void sysDislikeAddDislikeByTypeForMy(HashMap<String, String> param){
        // Suffix appended after getUrl. The dislike type and the target item come from the map.
        RequestEntity params = new RequestEntity(getUrl("sysDislike/addDislikeByType/forMy") + getForMyParams());
        params.setParams(param);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,SYS_DISLIKE_ADD_DISLIKE_BY_TYPE_FOR_MY);
    }

    /**
     *  添加推荐码流的用户行为
     */
    public void behaviorAddRecord(HashMap<String, String> param){
        // No session suffix is added, so any user identification must be in the map.
        RequestEntity params = new RequestEntity(getUrl("behavior/addRecord"));
        params.setParams(param);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,BEHAVIOR_ADD_RECORD);
    }

    /**
     *  完善个人信息
     */
    public void usersPerfectUserInfoForMy(Map<String, String> param){
        // Accepts any Map, and the session suffix is appended after getUrl.
        RequestEntity params = new RequestEntity(getUrl("users/perfectUserInfo/forMy") + getForMyParams());
        params.setParams(param);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,USERS_PERFECT_USER_INFO_FOR_MY);
    }

    /**
     * 随机获取姓名
     */
    public void usersRandomRegisterName(Map<String, String> param){
        // Needs no session and expects RegisterRandomNameResponse; the map may be used to shape
        // the request.
        RequestEntity params = new RequestEntity(getUrl("users/randomRegisterName"));
        params.setParams(param);
        mRequestBuilder.buildAndAddRequest(params, RegisterRandomNameResponse.class,USERS_RANDOM_REGISTER_NAME);
    }

    /**
     *   评论页面删除评论
     */
    public void commentRecordDelCommentByIdForMy(HashMap<String, String> param){
        // Suffix appended after getUrl. The comment id comes from the map; by-id deletion uses a
        // different code from delCommentByIsDel.
        RequestEntity params = new RequestEntity(getUrl("commentRecord/delCommentById/forMy")+ getForMyParams());
        params.setParams(param);
        mRequestBuilder.buildAndAddRequest(params, TCResponseBody.class,COMMENT_RECORD_DEL_COMMENT_BY_ID_FOR_MY);
    }
}

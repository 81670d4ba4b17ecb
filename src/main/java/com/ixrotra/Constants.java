/*
 * Holds the app's shared-preference keys, its server base URLs and a long list of endpoint paths
 * that are meant to be joined to a base URL. The six base URLs each read the system property
 * "musicapp.api" and fall back to their own default only when it is unset. Almost all endpoint
 * paths are relative, with no leading slash, so they rely on a base that ends in "/", as each
 * default does. Non-final fields can be reassigned at runtime, and those declared without a value
 * hold null until some other code sets them.
 */
package com.ixrotra;

/**
 * Only static fields live here, with no methods. All values are fixed when the class is first
 * initialized, and Java runs those initializers top to bottom in declaration order.
 */
public class Constants {

    //存放SP的名称
    public static final String SP_NAME = "app";
    //是否显示引导页
    public static final String SP_KEY_GUIDE = "guide";
    //欢迎页对应的版本
    public static final String SP_KEY_WELCOME_SHOW_VER = "wsv";
    //声卡赠送福利  的图片地址（分享）
    public static String SOUND_BASE_SHARE_ADDRESS;

    /**
     * The share content, title and image fields, like the share address above, start as null.
     * Anything that reads them has to cope with null until they are assigned.
     */
    public static String SOUND_BASE_SHARE_CONTENT;
    public static String SOUND_BASE_SHARE_TITLE;
    public static String SOUND_BASE_SHARE_IMAGE;

    public static String LOCAL_HANBIN = System.getProperty("musicapp.api", "http://192.168.199.5:8080/musicapp-api/");
    public static String FORMAL_LIBRARY = System.getProperty("musicapp.api", "http://m.api.musicapp.example/musicapp-api/");
    public static String TEST_LIBRARY = System.getProperty("musicapp.api", "http://test.musicapp.example/musicapp-api/");
    public static String DEVELOP_LIBRARY = System.getProperty("musicapp.api", "http://developer.musicapp.example/musicapp-api/");
    public static String PREPARE_LIBRARY = System.getProperty("musicapp.api", "http://prepare.musicapp.example/musicapp-api/");
    public static String BASE_LIBRARY = System.getProperty("musicapp.api", "http://questionbank.musicapp.example/musicapp-api/");
    /**
     * This takes a copy of the string that FORMAL_LIBRARY holds at class initialization. Its
     * declaration must stay below FORMAL_LIBRARY, because Java rejects a simple-name forward
     * reference in a static initializer.
     */
    public static String USING_LIBRARY = FORMAL_LIBRARY;
    /**
     * WEB_EXAMINATION and WE_CHAT_NUMBER are declared without values, so they are null until
     * assigned elsewhere.
     */
    public static String WEB_EXAMINATION;
    public static  String WE_CHAT_NUMBER;
    public static final String RANDOM_REGISTER_NICKNAME  = USING_LIBRARY + "users/randomRegisterName";
    /**
     * Built from FORMAL_LIBRARY directly rather than from USING_LIBRARY, so pointing USING_LIBRARY
     * at another base does not move this URL. The field is not final and can still be replaced
     * outright.
     */
    public static String YKZN = FORMAL_LIBRARY + "news/ykznLogin";
    /**
     * deviceToken and VEDIO_HEAD start as null.
     */
    public static String deviceToken;
    public static String VEDIO_HEAD;
    //热点广告
    public static final String ADVERTISEMENT_HOME = "article/queryHotNew";
    //获取天数积分
    public static final String DAY_INTEGRAL = "integral/getAwardPage";
    //发布问题
    public static final String COMMITQUESTION = "ansQuestion/addQuestion/forMy";
    //删除问题
    public static final String DELETEQUESTION = "ansQuestion/deleteQuestion/forMy";
    /**
     * COMMIT_ORDER holds the same path string as CREATE_CART, GENERATE_COURSE_ORDER and
     * GENERATE_ORDER. They are separate fields, so editing one leaves the others as they were.
     */
    public static final String COMMIT_ORDER = "order/commitOrder/forMy";
    //主页
    public static String HOME_MODULE = "homeItem/getHome";
    /**
     * STUDYCOURSEURL and STUDY_COURSE hold identical paths.
     */
    public static final String STUDYCOURSEURL = "courseCenter/courseCenterList.do";
    public static final String STUDY_COURSE = "courseCenter/courseCenterList.do";
    /**
     * CourseListURL holds the same path as COMMONCOURSE_URL.
     */
    public static final String CourseListURL = "showPackage/queryAllPackage";
    /**
     * Some paths end in ".do" and others do not. Each string is used exactly as written, so the
     * suffix has to be kept when editing.
     */
    public static final String CHECKED_LOG = "login_register/check.do";
    public static final String CHECK_FINISH = "comleteRecord/insertComleteRecord.do";
    public static final String CHANGE_DEVICEID = "push/push.do";
    public static final String INFORM_SERVICE = "record/addRecord.do";
    public static final String SUGGESTIONFEEDBACK = "evaluation/addMessage";
    //分享积分
    public static final String ADD_SHARE_INTERGER = "share/addShareIntegral/forMy";
    public static String XIU_CHANG_INFO = "share/addShareRecord";
    //第一次进入app
    public static String FIND_MESSAGE = "";
    //每日问答
    public static final String GET_THESAME_DAY_QUESTION = "dailyQuestion/getDailyQuestion";
    /**
     * A time of day written as hours, minutes and seconds. The field is not final, so other code
     * may replace it.
     */
    public static String DAILY_QUESTION_TIME = "00:00:00";
    public static String ANSER_LOOK = "pageDailyQuestion/getAnswerAnalysis";
    //日常任务接口
    public static final String GET_THE_DAILYTASK_FIRST = "dailyTask/getHome";
    //任务内容接口
    public static final String GET_THE_DAILYTASK_DETAIL = "dailyTask/queryTaskListByType/forMy";
    //校验验证码
    public static final String COMAPRE_CODE = "users/compareMessageCodeNew";
    /**
     * The three VIP sound-base activity fields (flag, start and end time) are null until assigned.
     */
    public static String VIP_SOUND_BASE_ACTIVITY_FLAG;
    public static String VIP_SOUND_BASE_ACTIVITY_START_TIME;
    public static String VIP_SOUND_BASE_ACTIVITY_END_TIME;

    //特惠商品列表接口
    public static String GET_PACKAGE_BY_SUBJECT_CLASSIFY_ID = "showPackage/getPackageBySubjectClassifyId";

    //店主服务码
    public static final String GET_VIPCODE = "users/getVipcode/forMy";

    //根据课程查询科目
    public static final String QUESTION_BANK_LIST = "showPackage/queryAllSubject";
    /**
     * QUERY_ALL_SUBJECT carries the same path as the final QUESTION_BANK_LIST, but this one can be
     * reassigned.
     */
    public static String QUERY_ALL_SUBJECT = "showPackage/queryAllSubject";
    //推荐老师
    public static final String TEARCHER_RECOMMAND = "teacher/queryTeacherLevel";
    //特定老师
    public static final String NEW_TEACHER_RECOMMAND = "classFy/getRecommendList";
    //老师详情
    public static final String ARTEXAM_HEADLINE_TEACHER = "classFy/getTeacher";
    //大学
    public static final String ARTEXAM_HEADLINE_UNIVERSITY = "article/getUniversity";
    //艺考
    public static final String UNIVERSITY_THROUGH = "article/getYiKao";
    //身份类型
    public static final String IDENTITY_TYPE_LIST = "typeController/getTypeById";

    //分校城市
    public static final String GETBRANCH_CITY = "branchInfo/getBranchInfoCity";
    //分校列表
    public static final String GETBRANCH_INFOLIST = "branchInfo/getBranchInfoList";
    //分校详情
    public static final String GETBRANCH_INFO_LIST_BY_ID = "branchInfo/getBranchInfoById";

    //支付
    public static final String ALIPAY = "order/updateOrder.do";
    //支付记录
    public static final String WILLPAY = "order/myOrders/forMy";

    // 提交天数一场积分
    public static final String RECEIVEAWARD = "integral/receiveAwardForIntegral/forMy";

    //精品课
    public static final String NEW_COURSE = "showPackage/queryAllPackageByCondition";
    //当月已付
    public static final String HAVEPAY = "shoppingRecord/myShoppingPackage/forMy";
    //过期付款
    public static final String PASTPAY = "shoppingRecord/timeOutPackage/forMy";
    /**
     * Not the same path as LOOK_ZONGHE_PINGFEN. That one ends in "/forMy" where this one ends in
     * ".do".
     */
    public static final String COMPREHENSIVE_TEST = "question/getCompositeScord.do";
    //设置手机号码
    public static final String BIND_TELEPHONE = "users/bindingPhone/forMy";
    //栏目(功能出售)
    public static final String COMMONCOURSE_URL = "showPackage/queryAllPackage";
    //新的商品列表
    public static final String COMMONCOURSE_URL_USER = "showPackage/queryAllPackage/forMy";

    //视唱练耳
    public static final String NEW_SMALL_COURSE_TEST = "question/getQuestionByPacId.do";

    //精品开通小课程这个接口你买的是自由试用课程，调用这这个接口。
    public static final String NEW_SMALLCOURSE = "order/commitRenewOrder";
    //自由试用
    public static final String COURSE_XUFEI = "order/renewOrder";
    //首页学习课程
    public static final String NEW_STUDY_COURSE = "courseCenter/newCourseCenterList.do";
    /**
     * 题库（免费录音测评）
     */
    public static final String FREE_YUELI_TEST = "question/YLfreeQuestion.do";
    /**
     * FREE_YUE_LI, FREE_LIANER_TEST, LIANER_FREE_PRIMARY_TEST and FREE_PRIMARY_TEST all hold
     * "question/freeQuestion".
     */
    public static String FREE_YUE_LI = "question/freeQuestion";

    //主课程页细节
    public static final String SMALL_COURSE = "showPackage/queryUserClassify";

    //金币
    public static final String GETINTEGRALCOUNT_FORDAILY = "integral/getIntegralCountForDaily/forMy";

    /**
     * These two are complete absolute URLs rather than relative paths, so they are not meant to be
     * joined to a base URL.
     */
    public static final String PIANO_BASE_SKILL = "http://203.0.113.10/video/1.mp4";
    public static final String PRIMARY_YUELI_VUDEI = "http://203.0.113.10/video/11.mp4";

    //免费试听（动听与和弦，在线测试）
    public static final String FREE_AUDITION_TEST = "question/SCfreeQuestion.do";

    public static final String FREE_LIANER_TEST = "question/freeQuestion";
    //视唱练耳的地址
    public static final String LIANER_CONTENT = "courseCenter/courseCenterUnit.do";
    public static final String LIANER_SECOND = "courseCenter/courseCenterChapter.do";
    public static final String LIANER_FREE_PRIMARY_TEST = "question/freeQuestion";

    // 确认订单页面支付接口
    public static final String BUY_COURSE = "order/submitOrder";
    // 点击特惠购买的新接口
    public static final String BUY_NEW_COURSE = "order/commitSingleOrder/forMy";
    //科目
    public static final String COURSE_INFO_LIST = "showPackage/getVideoHome";
    //通过科目进入具体课程
    public static final String SPECIFIC_CONTENT = "courseCenter/courseCenterSection";
    //购买下架商品接口
    public static final String CREATE_CART = "order/commitOrder/forMy";

    //练习数据上传
    public static final String UPLOAD_TEST_COURSE = "questionbank/insertScore.do";

    //弦乐的地址
    public static final String STUDY_YUELI_TEST = "question/getTestQuestion.do";
    //钢琴课程--拥有权限可以看的
    public static final String STUDY_FRANCE_SHOW = "courseCenter/getFranceByCourseId";
    //用户列表
    public static String LOOK_HAVA_PAY_SUBJECT = "showPackage/queryUserClassify/forMy";
    /**
     * Unlike most neighbouring paths this one is not final, so its value can change at runtime.
     */
    public static String USER_VERIFY_VIP = "users/verificationVip/forMy";
    public static final String INFO_SERVER_DAY_QUAN = "voucher/receiveAward/forMy";//领取每日奖品

    /**
     * DOWN_PIC and GETHOME_PIC hold the same path.
     */
    public static String DOWN_PIC = "homeItem/getAllhomeItem";

    //根据课程科目进入课程内容
    public static String LOOK_COURSE_YILAN = "courseCenter/courseCenterList/forMy";
    //根据点击课程id获取课程详情
    public static String LOOL_COURSE = "courseCenter/courseCenterChapter/forMy";
    //课程详情
    public static String LOOK_COURSE_SMALL = "courseCenter/courseCenterSection/forMy";
    //主体景点
    public static String LOOK_COURSE_THEME = "courseCenter/courseCenterUnit/forMy";
    //最新课程
    public static String LOOK_NEW_COURSE = "courseCenter/newCourseCenterList/forMy";
    //课程列表
    public static String GET_COURSE_LIST = "courseCenter/getCourseList/forMy";

    //综合评分
    public static String LOOK_ZONGHE_PINGFEN = "question/getCompositeScord/forMy";
    /**
     * A different path from GET_PACKAGE_BY_PACKAGE_ID_FOR_MY: "queryPackageById" here versus
     * "getPackageById" there.
     */
    public static final String QUERYPACKAGE_BYID = "showPackage/queryPackageById/forMy";

    //考试保障包
    public static String EXAM_GUARANTEED_CARD;

    /**
     * 新专业的练习题途径
     */
    public static  String NEW_ZONGHE_BIG="question/getQuestions";

    /**
     * The same path as NEW_SMALL_COURSE_TEST, but without its ".do" suffix.
     */
    public static String NEW_SAMLL_CHAI_FEN="question/getQuestionByPacId";
    //不包括用户
    public static String LOOK_LIANXI_TEST = "question/getTestQuestion";

    //支付成功
    public static String UPDATE_VOUCHER = "order/updateOrder/forMy";
    //短信验证码
    public static final String VERIFICAITON_CODE = "users/sendCode";
    //短信验证码 2.0
    public static final String VERIFICAITON_CODE_NEW = "users/sendCodeNew";
    //获取优惠券列表
    public static final String GET_VOUCHER = "voucher/getVoucherList";

    //获取优惠券列表
    public static final String GET_VOUCHER_LIST = "voucher/getVoucherListByUserId/forMy";
    //上传日常任务做题结果
    public static final String PUT_EVERYDAY_QUESTION = "dailyQuestion/saveAnswer/forMy";
    //获取每日一题
    public static final String GET_USER_QUESTION = "dailyQuestion/getUserDailyData/forMy";
    //获取每日一题结果
    public static final String GET_USER_QUESTION_RESULT = "dailyQuestion/getUserDailyResult/forMy";


    //日常任务
    public static String DAILY_TASK = "dailyTask";



    //注册接口
    public static final String REGISTER_URL = "users/register";
    //忘记密码
    public static final String FORGET_PASSWORD = "users/forgetPassword";
    /**
     * Both this path and the next use the ".do" form with underscores in the first segment.
     */
    public static final String MYHOMEWORK_STUDY = "answer_question/selectAllTasks.do";
    public static final String ONEQUESTION_ALLANWSER = "answer_answer/selectAnswers.do";
    public static final String UPDATA_HEAD = "users/setHead/forMy";//修改上传头像地址
    public static final String MYQUESTION_STUDY = "ansQuestion/myAnsQuestion/forMy";
    public static final String ADD_COMMITANWSER = "ansQuestion/addAnswer/forMy";
    /**
     * LOGIN_URL and LOGIN_VERIFICATION are distinct paths under "users/".
     */
    public static final String LOGIN_URL = "users/login";

    /**
     * Sits beside LOGIN_URL under "users/" but is a separate endpoint.
     */
    public static final String LOGIN_VERIFICATION = "users/loginVerify";
    public static final String FREE_PRIMARY_TEST = "question/freeQuestion";
    //获取个人信息的接口
    public static final String GETUSERINFO = "usersInfo/getUserInfo/forMy";
    //修改个人信息
    public static final String LogedChangInfo = "users/setUserInfo/forMy";

    /**
     * Follows the same "users/.../forMy" pattern as GET_VIPCODE, with "setVipcode" in place of
     * "getVipcode".
     */
    public static final String INSERTVIPCODE_LOGCHANGED = "users/setVipcode/forMy";

    //退出登录
    public static final String LOG_OFF = "users/logout/forMy";
    //修改密码
    public static final String UPDATE_PWD = "users/setPassword/forMy";
    //获取所有的订单信息-->待支付
    public static final String IS_HAVA_NOPAY = "order/getNoPayOrders/forMy";
    //获取每月的登录情况
    public static final String LOGIN_DAtE_LIST_FORMONTH = "behavior/getLoginDateListForMonth/forMy";




    //获取消息列表
    public static final String GETUSER_MESSAGELIST = "message/getUserMessageList/forMy";
    //设置消息已读
    public static final String SET_USER_MESSAGE_READ = "message/setUserMessageRead/forMy";
    //获取手机配置表
    public static final String DOWN_APP = "sysDictionary/getAllSysDictionary";
    //获取下载地址接口
    public static String GETALLSYSDIC = "sysDictionary/getAllSysDictionary";
    /**
     * Differs from INFORM_SERVICE: "record/addRecord/forMy" here versus "record/addRecord.do"
     * there.
     */
    public static String RECORD_LOOKS = "record/addRecord/forMy";
    //公用的下载
    public static final String DOWN_FRANCE_HTML = "configKV/updateVersion.do";
    //币的获取
    public static final String GETINTEGRAL_COUNT = "integral/getIntegralCount/forMy";
    /**
     * 主页面视频列表接口
     */
    public static final String GETHOME = "homeItem/getHome";
    public static final String CANCEL_SHOP = "/order/deleteOrder/forMy";
    /**
     * 获取视频分页
     */
    public static final String STUDY_SUB_PINAO_DETIAL = "getContentBySourceId";
    /**
     * 获取视频分页
     */
    public static final String STUDY_PINAO_DETAIL = "getContentBySource";

    //获取票数
    public static final String HAVA_LOG_DAY_INTEGRAL = "integral/getAwardPage/forMy";

    //获取用户可用的优惠券
    public static final String CAN_USE_VOUCHER = "voucher/getVoucherListByUserId/forMy";
    //查看优惠券数量
    public static final String VOUCHER_COUT = "voucher/getVoucherCount/forMy";
    //点赞
    public static final String LIKECOMMENT = "information/likeComment";
    /**
     * A separate path from LIKECOMMENT: this one sits under "commentRecord/", that one under
     * "information/".
     */
    public static final String COMMENTRECORD_LIKECOMMENT = "commentRecord/likeComment";

    // 详情页面详情的获取
    public static final String QUERY_INFORMATION_DETAILBYID = "information/queryInformationDetailById";
    // 具体评论列表
    public static final String QUERY_COMMENTLIST_BYID = "information/queryCommentListByInformationId";
    /**
     * Mutable, and ends in "/forMy", unlike QUERY_COMMENTLIST_BYID above.
     */
    public static String COMMENT_RECORD = "commentRecord/queryCommentList/forMy";
    //主页列表
    public static final String QUERY_INFORMATION_LIST = "information/queryInformationList";


     /**
      * AGREEMENT_URL starts as null.
      */
     public static String AGREEMENT_URL;
    public static String GETHOME_PIC = "homeItem/getAllhomeItem";


    //支付宝支付回调地址
    public static String ALIPAY_CALLBACK = "alipay/callBack";

    /**
     * APPSHARE starts as null.
     */
    public static String APPSHARE;

//获取专业下一级别列表（在 专业题库下）
  public static  String DEPEND_ALL_COURSE = "showPackage/getPackageList";

    //收货地址
  public static String GET_USER_ADDRESS    ="usersInfo/getConsigneeInformation/forMy";
  /**
   * Pairs with GET_USER_ADDRESS. Both are under "usersInfo/", with "save" here in place of "get".
   */
  public static String KEEP_USER_ADDRESS   ="usersInfo/saveConsigneeInformation/forMy";

  public static final String RETURN_MESSAGE      = "ansQuestion/updateBaseValue/forMy";

  public static String GET_WEIXIN_INFO="weixin/getInfo/forMy";



    /**
     * This group of three goods paths are all mutable fields.
     */
    public static String GET_CURRENT_PHONE="goods/getNumList/forMy";
    public static String MY_PHONE="pageGoods/myNumber/forMy";
    public static String KEEP_MY_PHONE="goods/savePrizeDrawNum/forMy";


    public static String GET_RAFFLE_XINXI="goods/getPrizeDrawGoodsById";
    /**
     * Same path as GET_RAFFLE_XINXI with "/forMy" appended.
     */
    public static String GET_RAFFLE_XINXI_FOR_MY="goods/getPrizeDrawGoodsById/forMy";
    public static String OPEN_RECORD="pageGoods/lotteryRecord";

     public static String GET_JIFEN="goods/getGoodsList";
    public static String GET_GOODS_BYID="goods/getGoodsById";
    /**
     * Same path as GET_GOODS_BYID with "/forMy" appended.
     */
    public static String GET_GOODS_BYID_FOR_MY="goods/getGoodsById/forMy";


    public static String GET_MY_CHANGE="goods/getGoodRecordByUserId/forMy";

    //兑换积分
    public static String EXCHANGE_INTEGRAL_COUNT="integral/exchangeIntegralCount/forMy";


    /**
     * A different path from GETHOME: "getHomeCustom" in place of "getHome".
     */
    public static final String GETHOME_CUSTOM = "homeItem/getHomeCustom";
    public static String GET_TEACHER_DETAIL = "classFy/getTeacherById";

    public static String FRANCE_SMALL_COURSE="showPackage/queryFranceByPacId/forMy";
    public static String GENERATE_COURSE_ORDER = "order/commitOrder/forMy";
    /**
     * GET_UPDATE_PATH_BY_KEY and VERSION_UPDATE hold the same path.
     */
    public static String GET_UPDATE_PATH_BY_KEY="sysAndroidMarket/getUpdatePathByKey";


    public static final String SAVECOMMENT_FORMY = "information/saveComment/forMy";
    /**
     * The two save-comment paths differ in their first segment: "information/" for
     * SAVECOMMENT_FORMY and "commentRecord/" for this one.
     */
    public static final String SAVECOMMENT_FORMY_16 = "commentRecord/saveComment/forMy";
    public static final String SUGGESTIONFEEDBACK_FROMY = "evaluation/addMessage/forMy";
    public static final String REPORT_COMMENT = "information/reportComment";
    //第三方登录
    public static final String USERS_LOGIN_THIRD_PARTY="users/loginThirdParty";

    /**
     * Under "behavior/", next to LOGIN_DAtE_LIST_FORMONTH, but without "/forMy".
     */
    public static String CLOSE_APP_TIME =  "behavior/addRecord";

    public static String VERSION_UPDATE="sysAndroidMarket/getUpdatePathByKey";


    /**
     * Mutable field; its path sits under "usersVipOrder/".
     */
    public static String GENERATE_VIP_ORDER="usersVipOrder/addVipOrder/forMy";

    public static String GET_PACKAGE_BY_PACKAGE_ID_FOR_MY="showPackage/getPackageById/forMy";


////////////////乐谱-------
    public static String DOWN_MUSICSCORE="musicScoreCenter/downMusicScore";//乐谱
    //通过ID获取乐谱内容
    public static String GETMUSICSCORE="musicScoreCenter/getMusicScoreOpernById";
    /**
     * Same path as GETMUSICSCORE with "/forMy" appended.
     */
    public static String GETMUSICSCOREFORMY="musicScoreCenter/getMusicScoreOpernById/forMy";
    //热门乐谱通过此接口获得
    public static String GETMUSICSCORELIST="musicScoreCenter/getMusicScoreList";
    public static String GET_MUSICER_LIST="musicScoreCenter/getMusicScoreListById";
    public static String GET_TYPE_LIST="musicScoreCenter/getTypeList";
    //获取明星乐谱
    public static String GETMUSICSCORE_CELEBRITY="musicScoreCenter/getMusicScoreCelebrity";
    //获取明星乐谱列表
    public static String GETMUXICSCORE_CELEBRITYLIST="musicScoreCenter/getMusicScoreCelebrityList";
    /**
     * Another "getHome" endpoint, this time under "musicScoreCenter/", alongside the ones under
     * "homeItem/" and "pianoAcc/".
     */
    public static  String MUSICSCORECENTER_GETHOME="musicScoreCenter/getHome";


    public static String GET_ART_TRAINING_LIST="subjectClassify/getArtTrainingList";
    public static String GET_RECOMMEND_SUBJECT_LIST="subjectClassify/getRecommendSubjectList";
    public static String GET_SUBJECT_LIST_BY_CLASSIFY_ID="subjectClassify/getSubjectListByClassifyId";
    public static String GET_NEW_PACKAGE_BY_SUBJECT_CLASSIFY_ID="showPackage/getNewPackageBySubjectClassifyId/forMy";
    /**
     * GENERATE_ORDER duplicates the path held by COMMIT_ORDER.
     */
    public static String GENERATE_ORDER="order/commitOrder/forMy";
    public static String GET_PIANO_COURSE="courseCenter/getContentBySource/forMy";


    public static String GET_PIANO_LIST_BY_ALBUM_ID="pianoAcc/getPianoListByAlbumId";

    public static String PAINOACC_PIANOACCBYID="pianoAcc/getPianoAccById";
    /**
     * Shares its trailing comment with PAINOACC_GRADINGList, but the two paths differ:
     * "getPianoListByUniversity" here and "getPianoListByType" on the next line.
     */
    public static String PAINOACC_GRADING="pianoAcc/getPianoListByUniversity";//等级列表
    public static String PAINOACC_GRADINGList="pianoAcc/getPianoListByType";//等级列表

    public static String PAINOACC_SEARCHLIST="pianoAcc/getPianoAccListForSearch";//搜索接口
    public static String PAINOACC_SHOUYE="pianoAcc/getHome";//主页接口
    public static String PAINOACC_PIANOACCBYLIST="pianoAcc/getPianoAccListByPage";//分页接口

    /////----------********----------****试用课-----
    public static String WEB_SHOW="";
    /**
     * WEB_SHOW_INDIVIDUAL is null, while WEB_SHOW above is initialized to an empty string, so code
     * that reads them sees different default values.
     */
    public static String WEB_SHOW_INDIVIDUAL;
    public static String AT_THE_LIBRARY = "atTheLibrary";    //对话乐库


      /**
       * Same path as HAVEPAY with "History" appended to the last segment.
       */
      public static String SHOPPING_RECORD="shoppingRecord/myShoppingPackageHistory/forMy";


     /**
      * VOCAL_MUSIC_ADDRESS starts as null.
      */
     public static String VOCAL_MUSIC_ADDRESS;
      /**
       * HOME_INFORMATION_LIST and QUERY_INFORMATION_LIST hold the same path; only this one can be
       * reassigned.
       */
      public static String HOME_INFORMATION_LIST  =  "information/queryInformationList";
      public static String RECOMMAND_LIST = "showPackage/getRecommendList";

    /**
     * OpenJiang is null until assigned.
     */
    public static  String OpenJiang;
    public static String PERFECT_NICH="users/perfectUserInfo/forMy";
    /**
     * The VIP activity flag, start and end fields are null until assigned, like the VIP sound-base
     * activity fields above.
     */
    public static  String VIP_ACTIVITY_FLAG;
    public static  String VIP_ACTIVITY_START_TIME;
    public static  String VIP_ACTIVITY_END_TIME;
    /**
     * A different path from CHECK_FINISH. The first segment, "completeRecord" versus
     * "comleteRecord", and the suffix, "/forMy" versus ".do", both differ.
     */
    public static  String COURSE_RECORD="completeRecord/insertComleteRecord/forMy";
     /**
      * PHONE_NUMBER starts as null.
      */
     public static  String PHONE_NUMBER;
}

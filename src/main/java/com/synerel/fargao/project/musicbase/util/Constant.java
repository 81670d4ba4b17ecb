/*
 * Holds the music-basics module's server endpoints and session values as static strings, all of
 * them non-final except SD_CARD. Each one is computed once, in declaration order, when Constant is
 * first initialised. Most URLs are Constants.USING_LIBRARY plus a path. The session fields copy
 * App's fields as they stand at that moment.
 */
package com.synerel.fargao.project.musicbase.util;

import android.os.Environment;

import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.appliaciton.App;

/**
 * MUSIC_BASE_HOME alone lacks the USING_LIBRARY prefix and stays a bare path. Four fields, from
 * QUERY_SOUND_BASE_COLLEGE_LIST to SOUND_BASE_TITLE_INFO, hold the identical getExamUser path, so
 * editing one leaves the other three unchanged. QUERY_VIP_LIST, ADD_PINAO_VOCAL_RECORD and
 * VERIFY_USER_VIP call RequestAdapter.getForMyParams() once, at class load, so what it returned
 * then stays in those strings until they are reassigned.
 */
public class Constant {
    /**
     * 乐器音乐 首页
     */
    public static String MUSIC_BASE_HOME = "examinationNew/index/forMy";
    /**
     * 获取乐器音乐院校列表
     */
    public static String QUERY_SOUND_BASE_COLLEGE_LIST = Constants.USING_LIBRARY + "examinationNew/getExamUser/forMy";
    /**
     * 乐器音乐 登录后跳转到主页 查询当前用户信息
     */
    public static String SOUND_BASE_WELCOME_LOGIN = Constants.USING_LIBRARY + "examinationNew/getExamUser/forMy";
    /**
     * 乐器音乐 查询个人考试信息
     */
    public static String SOUND_BASE_PERSON_RECORD = Constants.USING_LIBRARY + "examinationNew/getExamUser/forMy";
    /**
     * 乐器音乐 查询称号信息接口
     */
    public static String SOUND_BASE_TITLE_INFO = Constants.USING_LIBRARY + "examinationNew/getExamUser/forMy";
    /**
     * 乐器音乐 根据类型查询每日任务列表
     */
    public static String QUERY_SOUND_BASE_DAILY_TASK_LIST = Constants.USING_LIBRARY + "dailyTask/queryTaskListByType/forMy";
    /**
     * 乐器音乐 根据考级 查询个人排名列表
     */
    public static String QUERY_SOUND_BASE_RANKINHG_LIST = Constants.USING_LIBRARY + "examinationNew/ranking";
    /**
     * 乐器音乐 根据考级查询考试列表
     */
    public static String QUERY_SOUND_BASE_CHECKPOINT_LIST = Constants.USING_LIBRARY + "examinationNew/queryByschoolId/forMy";
    /**
     * 乐器音乐 根据考级 学科查询类别列表
     */
    public static String QUERY_SOUND_BASE_QUESTION_TYPE_LIST = Constants.USING_LIBRARY + "examinationNew/queryTypeBySubjectId/forMy";
    /**
     * 乐器音乐 根据类型id查询题目列表
     */
    public static String QUERY_SOUND_BASE_QUESTION_LIST = Constants.USING_LIBRARY + "examinationNew/queryQuestionByTypeId/forMy";
    /**
     * 乐器音乐 查询视唱题型列表接口
     */
    public static String QUERY_SOUND_BASE_SIGHT_SING_QUESTION_TYPE_LIST = Constants.USING_LIBRARY + "examinationNew/getSingByTypeId";
    /**
     * 乐器音乐 查询视唱题目列表接口
     */
    public static String SOUND_BASE_SIGHT_SING_QUESTION = Constants.USING_LIBRARY + "examinationNew/getSingByExaminationTypeId/forMy";
    /**
     * 乐器音乐 查询模拟考试类别列表接口
     */
    public static String QUERY_SOUND_BASE_MOCK_EXAM_TYPE_DATA = Constants.USING_LIBRARY + "examinationNew/queryExam/forMy";
    /**
     * 乐器音乐 根据考试类别id查询题目列表
     */
    public static String QUERY_SOUND_BASE_MOCK_EXAM_DATA = Constants.USING_LIBRARY + "examinationNew/queryExamQuestion/forMy";
    /**
     * 乐器音乐 保存模拟考试分数记录
     */
    public static String SAVE_SOUND_BASE_MOCK_DATA = Constants.USING_LIBRARY + "examinationNew/saveExam/forMy";
    /**
     * 乐器音乐 保存用户答题记录
     */
    public static String SAVE_QUESTION_ANSWER = Constants.USING_LIBRARY + "examinationNew/saveQuestionAnswer/forMy";
    /**
     * 乐器音乐 根据usersId查询模拟考试记录接口
     */
    public static String GET_MOCK_CHECKPOINT_RECORD_DATA = Constants.USING_LIBRARY + "examinationNew/getExam/forMy";
    /**
     * 乐器音乐 查询挑战赛列表
     */
    public static String QUERY_SOUND_BASE_CHALLENGE_LIST = Constants.USING_LIBRARY + "examinationNew/queryDekaronByUserId/forMy";
    /**
     * 乐器音乐 查询个人挑战赛记录
     */
    public static String QUERY_SOUND_BASE_PERSONAL_CHALLENGE_RECORD = Constants.USING_LIBRARY + "examinationNew/queryRecordByUserId/forMy";
    /**
     * 乐器音乐 校验用户闯关是否可以继续
     */
    public static String SOUND_BASE_VERIFY_CHEXKPOINT_ENERGY = Constants.USING_LIBRARY + "examinationNew/verifyCheckpointAndEnergy/forMy";
    /**
     * 乐器音乐获取结果列表
     */
    public static String GET_MUSIC_BASE_RESULT = Constants.USING_LIBRARY + "examinationNew/getExamResult/forMy";
    /**
     * 乐器音乐 根据考段随机出每日任务题目
     */
    public static String QUERY_SOUND_BASE_ONE_DAILY_TASK_RANDOM = Constants.USING_LIBRARY + "dailyTask/randByExamOne/forMy";
    /**
     * 乐器音乐 保存每日任务记录
     */
    public static String ADD_SOUND_BASE_DAILY_TASK_COMPLETE_RECORD = Constants.USING_LIBRARY + "dailyTask/addTaskRecord/forMy";
    /**
     * 领取经验值
     */
    public static String RECEIVE_SOUND_BASE_DAILY_TASK_EXPERIENCE_VALUE = Constants.USING_LIBRARY + "experienceValue/receiveExperienceValue/forMy";
    /**
     * 乐器音乐 设置能量值
     */
    public static String SOUND_BASE_ADD_ENERGY_VALUE = Constants.USING_LIBRARY + "share/saveShareRecord";
    /**
     * 乐器音乐 免费领取3天会员
     */
    public static String SOUND_BASE_VIP_RECEIVE_FREE_THREE_DAY = Constants.USING_LIBRARY + "usersVip/receiveFreeVip/forMy";
    /**
     * 查询会员权益列表
     */
    public static String QUERY_VIP_LIST = Constants.USING_LIBRARY + "vipDetails/getVipDetailsList/forMy" + RequestAdapter.getForMyParams();
    /**
     * 添加练琴记录
     */
    public static String ADD_PINAO_VOCAL_RECORD = Constants.USING_LIBRARY + "share/addPianoVocalismRecord/forMy" + RequestAdapter.getForMyParams();
    /**
     * 查询会员接口
     */
    public static String VERIFY_USER_VIP = Constants.USING_LIBRARY + "users/verificationVip/forMy" + RequestAdapter.getForMyParams();



    /**
     * Built from App.jsessionid and App.soleId when the class loads, as a ;jsessionid= path
     * parameter followed by a soleId query. It reads App directly, not the jsessionid and soleId
     * fields below, so reassigning those leaves this string as it was.
     */
    public static String forMy = ";jsessionid=" + App.jsessionid + "?" + "soleId=" + App.soleId;
    /**
     * These copy App's values when Constant loads, and again whenever a music-basics screen is made
     * (BaseScreenOrientationActivity), so that a later login's session is the one sent.
     */
    public static String jsessionid = App.jsessionid;
    /**
     * Copied from App.soleId at class load; it is a separate String reference, so a later change
     * to App.soleId reaches it only by reassigning this field.
     */
    public static String soleId = App.soleId;
    /**
     * Copied from App.user_id at class load under the name userId; unlike the other two session
     * fields it takes no part in the forMy string.
     */
    public static String userId = App.user_id;


    /**
     * sd卡文件路径
     */
    public final static String SD_CARD = Environment.getExternalStorageDirectory().getAbsolutePath();
}

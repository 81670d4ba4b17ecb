/*
 * Holds the server endpoint strings used by the art-exam and sound-base screens, each formed by
 * appending a path to Constants.USING_LIBRARY, along with session values copied from App and the
 * external storage path. Every field is static and is computed once when the class is first
 * initialized. Later changes to USING_LIBRARY or to App's session fields therefore do not reach
 * strings already built here. The fields are not final, so callers can reassign them at run time.
 */
package com.synerel.fargao.project.artexam.util;

import android.os.Environment;

import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.ixrotra.Constants;
import com.ixrotra.appliaciton.App;

public class Constant {

    public static String ART_EXAM_HOME = Constants.USING_LIBRARY + "art/index/forMy";


    /**
     * MUSIC_BASE_VIP, ART_EXAM_VIP, COMMON_VIP and the start of QUERY_VIP_LIST all use the same
     * path; only the field name callers use differs.
     */
    public static String MUSIC_BASE_VIP = Constants.USING_LIBRARY + "vipDetails/getVipDetailsList/forMy";


    public static String ART_EXAM_VIP = Constants.USING_LIBRARY + "vipDetails/getVipDetailsList/forMy";


    public static String COMMON_VIP = Constants.USING_LIBRARY + "vipDetails/getVipDetailsList/forMy";


    public static String ART_EXAM_COURSE_DETAIL_INFO = Constants.USING_LIBRARY + "showPackage/getNewPackageBySubjectClassifyId/forMy";

    public static String GET_USER_INFO = Constants.USING_LIBRARY + "usersInfo/getUserInfo/forMy";


    /**
     * SOUND_BASE_PERSON_RECORD and the next field resolve to the same endpoint string.
     */
    public static String SOUND_BASE_PERSON_RECORD = Constants.USING_LIBRARY + "examinationNew/getExamUser/forMy";

    public static String SOUND_BASE_TITLE_INFO = Constants.USING_LIBRARY + "examinationNew/getExamUser/forMy";

    public static String QUERY_SOUND_BASE_DAILY_TASK_LIST = Constants.USING_LIBRARY + "dailyTask/queryTaskListByType/forMy";

    /**
     * Unlike most entries, this path carries no forMy suffix, as is also the case for the
     * sight-sing type list and the share-record path.
     */
    public static String QUERY_SOUND_BASE_RANKINHG_LIST = Constants.USING_LIBRARY + "examinationNew/ranking";



    public static String QUERY_SOUND_BASE_CHECKPOINT_LIST = Constants.USING_LIBRARY + "examinationNew/queryByschoolId/forMy";


    public static String QUERY_SOUND_BASE_QUESTION_TYPE_LIST = Constants.USING_LIBRARY + "examinationNew/queryTypeBySubjectId/forMy";


    public static String QUERY_SOUND_BASE_QUESTION_LIST = Constants.USING_LIBRARY + "examinationNew/queryQuestionByTypeId/forMy";


    public static String QUERY_SOUND_BASE_SIGHT_SING_QUESTION_TYPE_LIST = Constants.USING_LIBRARY + "examinationNew/getSingByTypeId";


    public static String SOUND_BASE_SIGHT_SING_QUESTION = Constants.USING_LIBRARY + "examinationNew/getSingByExaminationTypeId/forMy";


    public static String QUERY_SOUND_BASE_MOCK_EXAM_TYPE_DATA = Constants.USING_LIBRARY + "examinationNew/queryExam/forMy";


    public static String QUERY_SOUND_BASE_MOCK_EXAM_DATA = Constants.USING_LIBRARY + "examinationNew/queryExamQuestion/forMy";


    public static String SAVE_SOUND_BASE_MOCK_DATA = Constants.USING_LIBRARY + "examinationNew/saveExam/forMy";



    public static String SAVE_QUESTION_ANSWER = Constants.USING_LIBRARY + "examinationNew/saveQuestionAnswer/forMy";


    public static String GET_MOCK_CHECKPOINT_RECORD_DATA = Constants.USING_LIBRARY + "examinationNew/getExam/forMy";

    public static String QUERY_SOUND_BASE_CHALLENGE_LIST = Constants.USING_LIBRARY + "examinationNew/queryDekaronByUserId/forMy";


    public static String QUERY_SOUND_BASE_PERSONAL_CHALLENGE_RECORD = Constants.USING_LIBRARY + "examinationNew/queryRecordByUserId/forMy";


    public static String SOUND_BASE_VERIFY_CHEXKPOINT_ENERGY = Constants.USING_LIBRARY + "examinationNew/verifyCheckpointAndEnergy/forMy";

    public static String GET_MUSIC_BASE_RESULT = Constants.USING_LIBRARY + "examinationNew/getExamResult/forMy";

    public static String QUERY_SOUND_BASE_ONE_DAILY_TASK_RANDOM = Constants.USING_LIBRARY + "dailyTask/randByExamOne/forMy";

    public static String ADD_SOUND_BASE_DAILY_TASK_COMPLETE_RECORD = Constants.USING_LIBRARY + "dailyTask/addTaskRecord/forMy";

    public static String RECEIVE_SOUND_BASE_DAILY_TASK_EXPERIENCE_VALUE = Constants.USING_LIBRARY + "experienceValue/receiveExperienceValue/forMy";

    public static String SOUND_BASE_ADD_ENERGY_VALUE = Constants.USING_LIBRARY + "share/saveShareRecord";

    public static String SOUND_BASE_VIP_RECEIVE_FREE_THREE_DAY = Constants.USING_LIBRARY + "usersVip/receiveFreeVip/forMy";

    /**
     * RequestAdapter.getForMyParams() is called once at class initialization. The query part
     * appended to this URL and the next two reflects the values at that moment, not at request
     * time.
     */
    public static String QUERY_VIP_LIST = Constants.USING_LIBRARY+ "vipDetails/getVipDetailsList/forMy"+ RequestAdapter.getForMyParams();

    public static String ADD_PINAO_VOCAL_RECORD=Constants.USING_LIBRARY+"share/addPianoVocalismRecord/forMy"+RequestAdapter.getForMyParams();

    public static String VERIFY_USER_VIP=Constants.USING_LIBRARY+"users/verificationVip/forMy"+RequestAdapter.getForMyParams();


    /**
     * Built from App.jsessionid and App.soleId as they stand when this class is loaded; if either
     * is null then, Java concatenation puts the text null into the string.
     */
    public static String forMy = ";jsessionid=" + App.jsessionid + "?soleId=" + App.soleId;


    /**
     * These three fields copy App's session values at class load; reassigning the App fields
     * afterwards does not update them.
     */
    public static String jsessionid = App.jsessionid;

    public static String soleId = App.soleId;

    public static String userId = App.user_id;

    /**
     * Resolved through Environment at class load, giving the absolute path of the primary external
     * storage directory.
     */
    public static final String SD_CARD = Environment.getExternalStorageDirectory().getAbsolutePath();

}

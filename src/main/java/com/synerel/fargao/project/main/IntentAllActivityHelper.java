/*
 * Turns in-app link strings into Activity launches and provides shared launch helpers. androidLink
 * parses a link into a screen key plus Intent extras in one of three ways: prefix stripping for
 * the web-view keys, query parameters when a "?" is present, or a single "key=id" split. It then
 * hands the key and the Intent to startActivityFromAndroidLink. That method maps the key to a
 * target screen, adds key-specific extras and decides whether the launch needs a login. Every
 * branch of that method ends in the four-argument startActivity, and unrecognized keys fall back
 * to MainActivity.
 */
package com.synerel.fargao.project.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.synerel.fargao.project.accompaniment.activity.MusicPlayerActivity;
import com.synerel.fargao.project.appreciate.activity.MusicAppreciationDetailActivity;
import com.synerel.fargao.project.appreciate.activity.MusicAppreciationListActivity;
import com.synerel.fargao.project.course.activity.CourseDetailActivity;
import com.synerel.fargao.project.course.activity.CourseListActivity;
import com.synerel.fargao.project.course.activity.ExaminationOfArtActivity;
import com.synerel.fargao.project.course.activity.FeaturesCourseDetailActivity;
import com.synerel.fargao.project.course.activity.NewCourseDetailActivity;
import com.synerel.fargao.project.information.activity.InformationDetailsActivity;
import com.synerel.fargao.project.information.activity.InformationListActivity;
import com.synerel.fargao.project.information.activity.InstitutionsActivity;
import com.synerel.fargao.project.main.home.MainActivity;
import com.synerel.fargao.project.mine.HistoryRecord.activity.HistoryRecordActivity;
import com.synerel.fargao.project.mine.mall.activity.ContributionMallActivity;
import com.synerel.fargao.project.mine.mall.activity.HistoricalContributionsActivity;
import com.synerel.fargao.project.mine.mall.activity.MyRewardActivity;
import com.synerel.fargao.project.mine.user.userinfo.activity.FeedBackActivity;
import com.synerel.fargao.project.mine.user.userinfo.activity.PersonaInformationActivity;
import com.synerel.fargao.project.mine.user.userinfo.activity.StudyCommunicationActivity;
import com.synerel.fargao.project.mine.vip.activity.VipExclusiveActivity;
import com.synerel.fargao.project.music.widget.metronome.MusicMetronomeActivity;
import com.synerel.fargao.project.music.widget.piano.PianoKeyboardActivity;
import com.synerel.fargao.project.musicbase.activity.CheckpointQuestionActivity;
import com.synerel.fargao.project.musicbase.activity.MockExamSingleActivity;
import com.synerel.fargao.project.musicbase.activity.SightSingQuestionActivity;
import com.synerel.fargao.project.musicbase.util.GetParamsUtil;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.LoginUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.activity.AboutUsActivity;
import com.ixrotra.activity.AdDetailActivity;
import com.ixrotra.activity.AdvancedLianErActivity;
import com.ixrotra.activity.BaseH5Activity;
import com.ixrotra.activity.BranchDetailActivity;
import com.ixrotra.activity.BuyProtocolActivity;
import com.ixrotra.activity.CopyRightStatementActivity;
import com.ixrotra.activity.DailyTaskActivity;
import com.ixrotra.activity.DaySubjectActivity;
import com.ixrotra.activity.JiFenDetailActivity;
import com.ixrotra.activity.LogedChangePassActivity;
import com.ixrotra.activity.MessageActivity;
import com.ixrotra.activity.MusicPreviewActivity;
import com.ixrotra.activity.NewTeacherDetailActivity;
import com.ixrotra.activity.NewTeacherRecommandActivity;
import com.ixrotra.activity.PianoAccActivity;
import com.ixrotra.activity.PianoMusicActivity;
import com.ixrotra.activity.RaffleActivity;
import com.ixrotra.activity.RegisterProtocolActivity;
import com.ixrotra.activity.SettingActivity;

/**
 * @description： Activity跳转
 */
public class IntentAllActivityHelper {

    /**
     * 页面跳转
     */
    public static void startActivity(Context context,
                                     Class<? extends Activity> target,
                                     Intent data,
                                     boolean checkLoginState) {
        // A caller-supplied Intent keeps its extras and only has its component replaced, so extras
        // added before the call (as androidLink does) reach the target screen.
        if (data == null) data = new Intent(context, target);
        else  data.setClass(context,target);

        // The target class is set before this check. When a login is required and
        // LoginUtil.isNotLogin returns true, the method returns without launching and the prepared
        // Intent is dropped; any prompt shown in that case comes from LoginUtil.
        if (checkLoginState) {
            if (LoginUtil.isNotLogin(context)) {
                return;
            }
        }
        context.startActivity(data);
    }

    /**
     * Convenience form with no extras and no login check; it always launches.
     */
    public static void startActivity(Context context, Class<? extends Activity> target) {
        Intent data = new Intent(context, target);
        context.startActivity(data);
    }

    /**
     * The result comes back to this fragment's onActivityResult. The request code is always 1, so
     * a fragment that opens several targets through this helper has to tell the results apart some
     * other way.
     */
    public static void fragmentStartActivityForResult(TCFragment fragment,Intent data, Class<? extends Activity> target){
        // A null Intent is replaced by an empty one so that the target class can be set on it.
        if (data == null) data = new Intent();
        data.setClass(fragment.getContext(),target);
        fragment.startActivityForResult(data, 1);
    }


    /**
     * Entry point for link strings. The key decides the screen, and the remaining text becomes
     * extras on one shared Intent that is passed along for the launch.
     */
    public static void androidLink(Context context,String androidLink){
        Intent intent = new Intent();
        // A null or empty link launches nothing.
        if(androidLink==null||TextUtils.isEmpty(androidLink))return;
        // The web-view checks run before the "?" split. A web link that carries its own query
        // string therefore stays whole and reaches the web screen instead of being broken into a
        // key and parameters.
        if(androidLink.contains("appCustomWebView")){
            // The cut is the key's 16 characters plus one separator, counted from index 0, so the
            // key is expected at the start. Example: "appCustomWebView=abc" loses its first 17
            // characters, leaving "abc". replace removes every occurrence of that 17-character
            // string, not only the leading one.
            String id=androidLink.replace(androidLink.substring(0, Math.min("appCustomWebView".length()+1, androidLink.length())),"");
            intent.putExtra("id",id);
            startActivityFromAndroidLink(context,intent,"appCustomWebView");
            return;
        }
        // Same prefix stripping as appCustomWebView, cut after the key wherever it stands. Here the
        // remainder is later used as the url for AdDetailActivity.
        if(androidLink.contains("appWebView")){
            // Example: "xappWebView=abc" gives indexOf 1, plus 10 for the key, plus 1 for the
            // separator, which is 12. Stripping "xappWebView=" leaves "abc".
            String id=androidLink.replace(androidLink.substring(0, Math.min(androidLink.indexOf("appWebView")+"appWebView".length()+1, androidLink.length())),"");
            intent.putExtra("id",id);
            startActivityFromAndroidLink(context,intent,"appWebView");
            return;
        }

        if(androidLink.contains("appExaminationNewHome")){
            // Strips the 21-character key plus one separator from the start. It then dispatches
            // under "appWebView", so the remainder opens the same web screen as its url; the
            // original key is not passed on.
            String id=androidLink.replace(androidLink.substring(0, Math.min("appExaminationNewHome".length()+1, androidLink.length())),"");
            intent.putExtra("id",id);
            startActivityFromAndroidLink(context,intent,"appWebView");
            return;
        }
        //如果有带?后面参数的，则用这种方式
        if(androidLink.contains("?")){
            // The "?" is escaped because split takes a regular expression. Only the text before
            // the first "?" becomes the screen key.
            String[] link=androidLink.split("\\?");
            String three_link=link[0];
            // Parameters are looked up in the whole link, not only in the part after "?". Each
            // result is stored as an extra whatever GetParamsUtil returns for a name that is
            // absent.
            String schoolId= GetParamsUtil.getValueByName(androidLink,"schoolId");
            String subjectId= GetParamsUtil.getValueByName(androidLink,"subjectId");
            String typeId = GetParamsUtil.getValueByName(androidLink,"typeId");
            String name = GetParamsUtil.getValueByName(androidLink,"name");
            String position = GetParamsUtil.getValueByName(androidLink,"position");
            String rank = GetParamsUtil.getValueByName(androidLink,"rank");
            String experienceValue = GetParamsUtil.getValueByName(androidLink,"experienceValue");
            String energyValue = GetParamsUtil.getValueByName(androidLink,"energyValue");
            String examLevel = GetParamsUtil.getValueByName(androidLink,"examLevel");
            String informationId = GetParamsUtil.getValueByName(androidLink,"informationId");
            intent.putExtra("schoolId",schoolId);
            intent.putExtra("subjectId",subjectId);
            intent.putExtra("typeId",typeId);
            intent.putExtra("name",name);
            intent.putExtra("position",position);
            // The first matching substring in this else-if chain sets flag (the subject) and
            // collegeGrade (the level), while the switch later needs an exact key. Example:
            // "examinationMediumSing?schoolId=3" gives flag "sing" and collegeGrade
            // "examinationMedium", and opens SightSingQuestionActivity.
            if(three_link.contains("PrimaryMusic")){
                intent.putExtra("flag","music");
                intent.putExtra("collegeGrade","examinationPrimary");
            }else if(three_link.contains("PrimaryEarTrainging")){
                intent.putExtra("flag","earTraining");
                intent.putExtra("collegeGrade","examinationPrimary");
            }else if(three_link.contains("PrimaryCommonSense")){
                intent.putExtra("flag","commonSense");
                intent.putExtra("collegeGrade","examinationPrimary");
            }else if(three_link.contains("PrimarySing")){
                intent.putExtra("flag","sing");
                intent.putExtra("collegeGrade","examinationPrimary");
            }else if(three_link.contains("PrimaryExamTest")){
                intent.putExtra("flag","examinationTest");
                intent.putExtra("collegeGrade","examinationPrimary");
            }else if(three_link.contains("MediumMusic")){
                intent.putExtra("flag","music");
                intent.putExtra("collegeGrade","examinationMedium");
            }else if(three_link.contains("MediumEarTrainging")){
                intent.putExtra("flag","earTraining");
                intent.putExtra("collegeGrade","examinationMedium");
            }else if(three_link.contains("MediumCommonSense")){
                intent.putExtra("flag","commonSense");
                intent.putExtra("collegeGrade","examinationMedium");
            }else if(three_link.contains("MediumSing")){
                intent.putExtra("flag","sing");
                intent.putExtra("collegeGrade","examinationMedium");
            }else if(three_link.contains("MediumExamTest")){
                intent.putExtra("flag","examinationTest");
                intent.putExtra("collegeGrade","examinationMedium");
            }else if(three_link.contains("appInformationDetail")){
                // informationId goes under "id" so the detail screen finds its id under the same
                // key as in the "key=id" form. Only this exact key is mapped;
                // appMusicInformationDetail is not.
                intent.putExtra("id",informationId);
            }


            intent.putExtra("rank",rank);
            intent.putExtra("experienceValue",experienceValue);
            intent.putExtra("energyValue",energyValue);
            intent.putExtra("examLevel",examLevel);
            // The key is passed on unchanged. A key that no case matches, even one that received
            // exam extras above, opens MainActivity.
            startActivityFromAndroidLink(context,intent,three_link);
        }else{//否则用这种方式
            // Only one "=" is supported. "key=" splits to just ["key"], because split drops
            // trailing empty strings, and so counts as a key with no id. "a=b=c" splits into three
            // parts and shows the error toast.
            String[] link=androidLink.split("=");
            if(link.length==1){//如果只有一个标识
                String three_link=link[0];
                // An empty key stops here without launching anything.
                if(TextUtils.isEmpty(three_link))return;
                startActivityFromAndroidLink(context,intent,three_link);
            }else if(link.length==2){//有标识，又有id的情况
                String three_link=link[0];
                String id=link[1];
                // The id stays a String here; the detail cases that need a number convert it
                // later.
                intent.putExtra("id",id);
                if(TextUtils.isEmpty(three_link))return;
                startActivityFromAndroidLink(context,intent,three_link);
            }else{
                ToastUtil.show(context,"地址错误");
            }
        }


    }

    /**
     * Also public, so callers can pass a prepared Intent. data must be non-null because extras are
     * put on it before the launch. Keys match exactly and case-sensitively.
     */
    public static void startActivityFromAndroidLink(Context context, Intent data, String androidLink) {
         switch (androidLink) {
            // Both keys open MainActivity and attach the key itself. The default branch does not
            // add this extra, so MainActivity can tell these links apart from a fallback.
            case "appCourseCenter":
            case "appUserCenter":
                data.putExtra("androidLink",androidLink);
                startActivity(context, MainActivity.class,data,false);
                break;
            case "appPianoPromotion":
                startActivity(context, InstitutionsActivity.class,data,false);
                break;
            case "appPianoPromotionDetail":
                startActivity(context, BranchDetailActivity.class,data,false);
                break;
            case "appInformation":
                startActivity(context, InformationListActivity.class,data,false);
                break;
            case "appInformationDetail":
                startActivity(context, InformationDetailsActivity.class,data,false);
                break;
            case "appPianoScore":
                startActivity(context, PianoMusicActivity.class,data,false);
                break;
            case "appPianoScoreDetail":
                startActivity(context, MusicPreviewActivity.class,data,false);
                break;
            case "appMusicAppreciation":
                startActivity(context, MusicAppreciationListActivity.class,data,false);
                break;
            case "appMusicAppreciationDetail":
                startActivity(context, MusicAppreciationDetailActivity.class,data,false);
                break;
             // Shares the information detail screen with appInformationDetail and reads the same
             // "id" extra.
             case "appMusicInformationDetail":
                 startActivity(context, InformationDetailsActivity.class,data,false);
                 break;
            case "appRecommended":
                startActivity(context, NewTeacherRecommandActivity.class,data,false);
                break;
            case "appRecommendedDetail":
                startActivity(context, NewTeacherDetailActivity.class,data,false);
                break;

            case "appPianoAccompaniment":
                startActivity(context, PianoAccActivity.class,data,false);
                break;
            case "appPianoAccompanimentDetail":
                startActivity(context, MusicPlayerActivity.class,data,false);
                break;
            case "appArtTraining":
                startActivity(context, ExaminationOfArtActivity.class,data,false);
                break;

            case "appCourseDetail":
                // The id arrives as a String and is replaced under the same key by a long. It must
                // be a decimal number, or Long.parseLong throws NumberFormatException to the
                // caller of androidLink. A link without an id opens the screen without one, as
                // the other detail keys do.
                if (data.getStringExtra("id") != null)
                    data.putExtra("id", Long.parseLong(data.getStringExtra("id")));
                // NewCourseDetailActivity receives the id as a long, not as the String that
                // androidLink stored.
                startActivity(context, NewCourseDetailActivity.class,data,false);
                break;

            case "appPackageCourseDetail":
                // Same String-to-long conversion as appCourseDetail, with the same requirement
                // that id is numeric when given.
                if (data.getStringExtra("id") != null)
                    data.putExtra("id", Long.parseLong(data.getStringExtra("id")));
                startActivity(context, CourseDetailActivity.class,data,false);
                break;
            case "appDailyTest":
                startActivity(context, DaySubjectActivity.class,data,false);
                break;

            // Fixed course values are put as long extras, while course_type stays a String. This
            // practice screen requires a login, unlike most keys here.
            case "appMusicTheoryTest":
                data.putExtra("pac_id", Long.parseLong("16"));
                data.putExtra("course_id", Long.parseLong("5"));
                data.putExtra("course_name", "乐理中级");
                data.putExtra("course_type", "1");
                data.putExtra("claId", Long.parseLong("4"));
                startActivity(context, AdvancedLianErActivity.class,data,true);
                break;
            // Same shape as appMusicTheoryTest but with its own fixed values, and it also requires
            // a login.
            case "appSolfeggioTest":
                data.putExtra("pac_id", Long.parseLong("13"));
                data.putExtra("course_id", Long.parseLong("2"));
                data.putExtra("course_name", "练耳中级");
                data.putExtra("course_type", "3");
                data.putExtra("claId", Long.parseLong("5"));
                startActivity(context, AdvancedLianErActivity.class,data,true);
                break;

            // Among the point-mall keys, the mall, its history and the user's exchanges require a
            // login; goods detail and lottery detail open without one.
            case "appUserPointMall":
                startActivity(context, ContributionMallActivity.class,data,true);
                break;
            case "appUserPointHistory":
                startActivity(context, HistoricalContributionsActivity.class,data,true);
                break;
            case "appGoodsDetail":
                startActivity(context, JiFenDetailActivity.class,data,false);
                break;
            case "appLotteryGoodsDetail":
                startActivity(context, RaffleActivity.class,data,false);
                break;
            case "appMyExchange":
                startActivity(context, MyRewardActivity.class,data,true);
                break;
            case "appUserLearnHistory":
                startActivity(context, HistoryRecordActivity.class,data,true);
                break;
            case "appMyMessage":
                startActivity(context, MessageActivity.class,data,true);
                break;
            case "appSetting":
                startActivity(context, SettingActivity.class,data,false);
                break;
            case "appAboutMe":
                startActivity(context, AboutUsActivity.class,data,false);
                break;
            case "appAboutFeedback":
                startActivity(context, FeedBackActivity.class,data,false);
                break;
            case "appAboutReadMeRegisterAgreement":
                startActivity(context, RegisterProtocolActivity.class,data,false);
                break;
            case "appAboutReadMeBuyAgreement":
                startActivity(context, BuyProtocolActivity.class,data,false);
                break;

            case "appAboutCopyrightStatement":
                startActivity(context, CopyRightStatementActivity.class,data,false);
                break;

            // Opens the same screen as appAboutMe and differs only by the "from" extra.
            case "appAboutAboutEClass":
                data.putExtra("from","aboutEClass");
                startActivity(context, AboutUsActivity.class,data,false);
                break;

            // Profile editing and password change both require a login.
            case "appUserEdit":
                startActivity(context, PersonaInformationActivity.class,data,true);
                break;
            case "appUserChangePassword":
                startActivity(context, LogedChangePassActivity.class,data,true);
                break;

            // The url is the "id" that androidLink produced by prefix stripping. This is the only
            // web-view key that requires a login; appWebView does not.
            case "appCustomWebView":
                data.putExtra("url",data.getStringExtra("id"));
                data.putExtra("from","yinji");
                data.putExtra("title","音基测试");
                startActivity(context, BaseH5Activity.class,data,true);
                break;
            // Also reached through appExaminationNewHome. The title is set to an empty String
            // rather than left absent.
            case "appWebView":
                data.putExtra("url",data.getStringExtra("id"));
                data.putExtra("title","");
                startActivity(context, AdDetailActivity.class,data,false);
                break;
            case "appDailyTask":
                startActivity(context, DailyTaskActivity.class,data,false);
                break;
            // The key and a fixed "where_id" are both passed, so the list screen can see which
            // link opened it.
            case "appFeaturesCourse":
                data.putExtra("androidLink",androidLink);
                data.putExtra("where_id","member");
                startActivity(context, CourseListActivity.class,data,false);
                break;
            case "appFeaturesCourseDetail":
                // The id is copied to subjectClassifyId; the original "id" extra also stays on the
                // Intent.
                data.putExtra("subjectClassifyId",data.getStringExtra("id"));
                startActivity(context, FeaturesCourseDetailActivity.class,data,false);
                break;

            // The six exam keys come in primary/medium pairs that share a screen, and the key
            // itself tells the screen which level it is. flag and collegeGrade are present only
            // when the link came in the "?" form.
            case "examinationPrimaryMusic":
            case "examinationMediumMusic":
                data.putExtra("androidLink",androidLink);
                startActivity(context, CheckpointQuestionActivity.class,data,false);
                break;
            case "examinationPrimaryEarTrainging":
            case "examinationMediumEarTrainging":
                data.putExtra("androidLink",androidLink);
                startActivity(context, CheckpointQuestionActivity.class,data,false);
                break;
            case "examinationPrimaryCommonSense":
            case "examinationMediumCommonSense":
                data.putExtra("androidLink",androidLink);
                startActivity(context, CheckpointQuestionActivity.class,data,false);
                break;

            // The sing exam keys use a separate screen from the other exam keys.
            case "examinationPrimarySing":
            case "examinationMediumSing":
                data.putExtra("androidLink",androidLink);
                startActivity(context, SightSingQuestionActivity.class,data,false);
                break;
            // The mock exam keys use a third screen.
            case "examinationPrimaryExamTest":
            case "examinationMediumExamTest":
                data.putExtra("androidLink",androidLink);
                startActivity(context, MockExamSingleActivity.class,data,false);
                break;

            case "appVipExclusive":
                startActivity(context, VipExclusiveActivity.class,data,false);
                break;
            case "appStudyCommunication":
                startActivity(context, StudyCommunicationActivity.class,data,false);
                break;
            case "appStepper":
                startActivity(context, MusicMetronomeActivity.class,data,false);
                break;
            case "appPianoKeyboard":
                startActivity(context, PianoKeyboardActivity.class,data,false);
                break;

            // Any key not listed, including a mistyped one or a "?" key that the chain above did
            // not match, opens MainActivity with the extras it has. Unlike appCourseCenter, no
            // "androidLink" extra is added here.
            default:
                startActivity(context, MainActivity.class,data,false);
                break;
        }
    }



}

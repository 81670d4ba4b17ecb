/*
 * Binds one practice package row in the challenge list and, on tap, checks the user's membership
 * on the server before opening the matching practice screen. refresh copies the package's id,
 * title, class id, video url and paid flag into fields, then sets up the level badge, the
 * shortened name and the free tag. A tap copies those fields into locals, posts a user-info
 * request and handles the reply on the handler's thread. Art members can open the screen for any
 * known class id. Other users get in only for free packages and see a purchase dialog for paid
 * ones.
 */
package com.synerel.fargao.project.questionbank.viewholder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.mine.personcollect.bean.UserInformationBean;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.mine.vip.bean.VerifyVipInfoBean;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.synerel.fargao.project.questionbank.bean.PackageQueryDto;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.ViewUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.FranceShowActivity;
import com.ixrotra.activity.FreeAuditionActivity;
import com.ixrotra.activity.StudyTestActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.popupwindow.VIPArtExamBuyDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;

public class QuestionChallengeListRightViewHolder extends TViewHolder {
    @BindView(R.id.rl_background)
    RelativeLayout rlBackground;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_free)
    TextView tvFree;
    private SharedPreferences sharedPreferences;

    /**
     * Created when the holder is constructed, so it posts to the looper of that thread, and the
     * response handling below runs there, starting activities and showing toasts.
     */
    private Handler handler = new Handler();

    /**
     * Every refresh overwrites these fields. onViewClicked copies the ones it needs into locals
     * before the request, so a later rebind of this recycled holder cannot change which package a
     * pending reply opens.
     */
    private String pac_id, type, studyTestType, title, flag,claId,videoUrl;
    /**
     * Paid flag of the bound package: 0 means free and 1 means a purchase is required. Other
     * values have no branch in refresh or in the click handling.
     */
    private int isVip;
    private Integer subClassifyType;
    private PackageQueryDto packageQueryDto;

    /**
     * Class id values compared as strings against claId, which refresh builds by appending the
     * package's class id to an empty string; for example, 4 becomes "4".
     */
    public static final String COURSE_MUSIC_THEORY = "4";
    public static final String COURSE_AURAL = "5";
    public static final String COURSE_SOLFEGGIO = "6";

    public static final String COURSE_FRANCE_SOLFEGGIO = "15";

    @Override
    protected int getResId() {
        return R.layout.viewholder_question_challenge_list_right_layout;
    }

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object item) {
        // Fields are set here and read later by onViewClicked. The level badge is drawn first so
        // that an empty or unknown level hides it for this row.
        packageQueryDto = (PackageQueryDto) item;
        setLevelImage(packageQueryDto.getDegreeName(), tvLevel);
        pac_id = "" + packageQueryDto.getPacId();
        title = packageQueryDto.getName();
        claId = ""+packageQueryDto.getClaId();
        studyTestType = ""+packageQueryDto.getCourse_type();
        // Names longer than 12 characters are cut to their first 13 characters plus an ellipsis;
        // for example, a 20-character name shows characters 0 to 12 followed by "...".
        if (packageQueryDto.getName().length() > 12) {
            tvContent.setText(packageQueryDto.getName().substring(0, 13) + "...");
        } else {
            tvContent.setText(packageQueryDto.getName());
        }
        videoUrl = packageQueryDto.getVideoUrl();
        isVip = packageQueryDto.getIsVip();
        // 0 shows the free tag and 1 hides it. Any other value leaves the visibility from this
        // holder's previous bind in place.
        switch (isVip) {
            case 0:
                tvFree.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvFree.setVisibility(View.GONE);
                break;
        }
        ViewUtil.screenAdaptation(rlBackground, -1, 48);
    }

    private void initUserVerifyVip(final Context mContext, String resp, PackageQueryDto packageQueryDto) {
        //解析
        VerifyVipInfoBean vipInfoBean = JsonUtil.jsonToBean(resp, VerifyVipInfoBean.class);
        String notice = vipInfoBean.getErrorCode();
        if (notice.equals("0")) {
            if (vipInfoBean.getResult().getType() == 7) {
                packageQueryDto.setIsVip(1);
                ToastUtil.showShortToast(mContext, "艺考会员");
            }
        } else if (notice.equals("1013")) {
            Toast.makeText(mContext, vipInfoBean.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Styles the level badge by level name. It is called with tvLevel, so objview and tvLevel are
     * the same view, and setting text on tvLevel labels the badge that was just styled.
     */
    private void setLevelImage(String content, TextView objview) {
        // Null or empty text hides the badge and returns. Otherwise the badge is made visible
        // first, so a recycled row that was hidden before shows again.
        if (TextUtils.isEmpty(content)) {
            objview.setVisibility(View.GONE);
            return;
        } else {
            objview.setVisibility(View.VISIBLE);
        }
        // Each of the three known level names picks a blue, yellow or red background with a
        // matching text color. Any other text hides the badge again, even though it was just made
        // visible.
        switch (content) {
            case "初级":
                objview.setBackgroundResource(R.drawable.shape_question_challenge_level_blue);
                objview.setTextColor(ContextCompat.getColor(context, R.color.color_5BA7FF));
                tvLevel.setText("初级");
                break;
            case "中级":
                objview.setBackgroundResource(R.drawable.shape_question_challenge_level_yellow);
                objview.setTextColor(ContextCompat.getColor(context, R.color.color_F5A623));
                tvLevel.setText("中级");
                break;
            case "高级":
                objview.setBackgroundResource(R.drawable.shape_question_challenge_level_red);
                objview.setTextColor(ContextCompat.getColor(context, R.color.color_FF4C4C));
                tvLevel.setText("高级");
                break;
            default:
                objview.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Tap handler for the row background; it stops here whenever UserHelper.isLogin returns false.
     */
    @OnClick(R.id.rl_background)
    public void onViewClicked() {
        if (!UserHelper.isLogin(context)) {
            return;
        }
        // Snapshot of the bound package taken at click time. The callbacks below read these
        // locals, not the fields, so the reply acts on the package that was tapped.
        final String pac_id = this.pac_id, title = this.title, claId = this.claId, videoUrl = this.videoUrl;
        final PackageQueryDto packageQueryDto = this.packageQueryDto;
        // The query string from RequestAdapter.getForMyParams is appended directly to the path,
        // and the request is sent without a body.
        OkHttpUtils.post()
                .url(Constants.USING_LIBRARY + "usersInfo/getUserInfo/forMy" + RequestAdapter.getForMyParams())
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(okhttp3.Response response) throws Exception {
                        // Reads the whole body as a string inside the library's response parsing;
                        // that string is what onResponse receives.
                        String resp = response.body().string();
                        return resp;
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Call call, final String resp) {
                        // The work is posted to the holder's handler, so the JSON parsing and the
                        // navigation run on that handler's thread rather than inside the callback.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                UserInformationBean userInformationBean = null;
                                //解析
                                userInformationBean = JsonUtil.jsonToBean(resp, UserInformationBean.class);
                                String notice = userInformationBean.getErrorCode();
                                // errorCode "0" means user info came back. "1003" and "1004" are
                                // handed to App.otherUserLogin and App.notLogin, and any other
                                // code shows a toast.
                                if (notice.equals("0")) {
                                    UserInformationBean.ResultBean result = userInformationBean.getResult();
                                    //是否是vip或者是艺考vip
                                    result.getIsVip();
                                    int isSpVip = result.getIsSpVip();
                                    int isExamVip = result.getIsExamVip();
                                    int isExamSpVip = result.getIsExamSpVip();
                                    int isArtVip = result.getIsArtVip();
                                    int isArtSpVip = result.getIsArtSpVip();
                                    int isExamTestVip = result.getIsExamTestVip();

                                    // Only the two art membership flags are checked here. When
                                    // either one equals 1, the package opens regardless of its own
                                    // paid flag.
                                    if (isArtVip == 1 || isArtSpVip == 1) {//艺术会员所有课程免费
                                        // Class ids 4 and 5 both open StudyTestActivity and differ
                                        // only in the type extra, which is empty for 4 and
                                        // "lianer" for 5. 6 opens FreeAuditionActivity with the
                                        // request url built from the library base. 15 opens
                                        // FranceShowActivity with the logged-in user id. Any other
                                        // class id opens nothing.
                                        if (COURSE_MUSIC_THEORY.equals(claId)) {
                                            //语法理论课
                                            Intent intent = new Intent(context, StudyTestActivity.class);
                                            intent.putExtra("pacId", pac_id);
                                            intent.putExtra("studyTestType", "1");
                                            intent.putExtra("pacName", title);
                                            intent.putExtra("flag", "1");
                                            intent.putExtra("type", "");
                                            // Unlike pacId, this extra is the value read from the
                                            // package itself rather than the string copy held in
                                            // claId.
                                            intent.putExtra("claId", packageQueryDto.getClaId());
                                            intent.putExtra("videoUrl",videoUrl);
                                            context.startActivity(intent);
                                        } else if (COURSE_AURAL.equals(claId)) {
                                            //听音课
                                            Intent intent = new Intent(context, StudyTestActivity.class);
                                            intent.putExtra("pacId", pac_id);
                                            intent.putExtra("studyTestType", "1");
                                            intent.putExtra("pacName", title);
                                            intent.putExtra("flag", "1");
                                            intent.putExtra("type", "lianer");
                                            intent.putExtra("claId", packageQueryDto.getClaId());
                                            intent.putExtra("videoUrl",videoUrl);
                                            context.startActivity(intent);
                                        } else if (COURSE_SOLFEGGIO.equals(claId)) {
                                            //视唱课
                                            Intent intent = new Intent(context, FreeAuditionActivity.class);
                                            intent.putExtra("pacId", pac_id);
                                            intent.putExtra("flag", "2");
                                            intent.putExtra("studyTestType", "1");
                                            intent.putExtra("url", Constants.USING_LIBRARY + Constants.NEW_SAMLL_CHAI_FEN);
                                            // For this screen the package title is sent in the
                                            // type extra, not in pacName.
                                            intent.putExtra("type", title);
                                            intent.putExtra("videoUrl",videoUrl);
                                            context.startActivity(intent);
                                        } else if(COURSE_FRANCE_SOLFEGGIO.equals(claId)){
                                            Intent intent = new Intent(context, FranceShowActivity.class);
                                            intent.putExtra("pacId", pac_id);
                                            intent.putExtra("userId", App.user_id);
                                            intent.putExtra("videoUrl",videoUrl);
                                            context.startActivity(intent);
                                        }

                                    } else {
                                        // Users without an art membership fall back to the
                                        // package's own paid flag. This also overwrites the isVip
                                        // field, which refresh sets again on the next bind.
                                        isVip = packageQueryDto.getIsVip();
                                        switch (isVip) {
                                            case 0:
                                                // A free package opens exactly as in the member
                                                // branch above, with the same class id routing and
                                                // extras.
                                                if (COURSE_MUSIC_THEORY.equals(claId)) {
                                                    //语法理论课
                                                    Intent intent = new Intent(context, StudyTestActivity.class);
                                                    intent.putExtra("pacId", pac_id);
                                                    intent.putExtra("studyTestType", "1");
                                                    intent.putExtra("pacName", title);
                                                    intent.putExtra("flag", "1");
                                                    intent.putExtra("type", "");
                                                    intent.putExtra("claId", packageQueryDto.getClaId());
                                                    intent.putExtra("videoUrl",videoUrl);
                                                    context.startActivity(intent);
                                                } else if (COURSE_AURAL.equals(claId)) {
                                                    //听音课
                                                    Intent intent = new Intent(context, StudyTestActivity.class);
                                                    intent.putExtra("pacId", pac_id);
                                                    intent.putExtra("studyTestType", "1");
                                                    intent.putExtra("pacName", title);
                                                    intent.putExtra("flag", "1");
                                                    intent.putExtra("type", "lianer");
                                                    intent.putExtra("claId", packageQueryDto.getClaId());
                                                    intent.putExtra("videoUrl",videoUrl);
                                                    context.startActivity(intent);
                                                } else if (COURSE_SOLFEGGIO.equals(claId)) {
                                                    //视唱课
                                                    Intent intent = new Intent(context, FreeAuditionActivity.class);
                                                    intent.putExtra("pacId", pac_id);
                                                    intent.putExtra("flag", "2");
                                                    intent.putExtra("studyTestType", "1");
                                                    intent.putExtra("url", Constants.USING_LIBRARY + Constants.NEW_SAMLL_CHAI_FEN);
                                                    intent.putExtra("type", title);
                                                    intent.putExtra("videoUrl",videoUrl);
                                                    context.startActivity(intent);
                                                } else if(COURSE_FRANCE_SOLFEGGIO.equals(claId)){
                                                    Intent intent = new Intent(context, FranceShowActivity.class);
                                                    intent.putExtra("pacId", pac_id);
                                                    intent.putExtra("userId", App.user_id);
                                                    intent.putExtra("videoUrl",videoUrl);
                                                    context.startActivity(intent);
                                                }
                                                break;
                                            case 1:
                                                // A paid package shows the purchase dialog instead
                                                // of opening a screen; any isVip value other than 0
                                                // or 1 does nothing.
                                                new VIPArtExamBuyDialog(context).show();
                                                break;
                                        }
                                    }
                                } else if ("1003".equals(notice)) {
                                    //异地登陆
                                    App.otherUserLogin(context);
                                } else if ("1004".equals(notice)) {
                                    //未登录
                                    App.notLogin(context);
                                } else {
                                    Toast.makeText(context, "解析错误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }
}

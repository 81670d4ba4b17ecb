/*
 * Binds one PackageQueryDto to a course-directory list row and turns taps on that row into login,
 * ordering or study navigation. inflate() must run before refresh(), because it fills the views
 * and creates the RequestPlate that later paths use. refresh() rewrites every visible part of the
 * reused row and installs a DirectoryOnClickListener holding the current item. On a tap,
 * logged-out users go to LoginActivity; otherwise isVip and buyStatus choose between buyNowClick,
 * which orders through Volley and then opens PayActivity for a non-zero sum, and goToLearnClick,
 * which picks a study screen from the adapter tag's packageType, subClassifyType and claId.
 */
package com.synerel.fargao.project.course.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.course.fragment.MainCourseFragment;
import com.synerel.fargao.project.course.helper.CourseHelper;
import com.synerel.fargao.project.mine.personcollect.bean.UserInformationBean;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.AdvancedLianErActivity;
import com.ixrotra.activity.FranceShowActivity;
import com.ixrotra.activity.FreeAuditionActivity;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.activity.PayActivity;
import com.ixrotra.activity.StudyTestActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.PackageQueryDto;
import com.ixrotra.bean.PackageSubjectClassifyDto;
import com.ixrotra.popupwindow.VIPArtExamBuyDialog;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.VolleyUtils;
import com.ixrotra.utils.request.TRequestDelegate;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程目录
 */

public class CourseDirectoryViewHolder extends TViewHolder {

    private static final String TAG = "CourseDirectoryViewHold";

    /**
     * 立即购买
     */
    public static final String BUY_NOW = "立即购买";

    /**
     * 再次购买
     */
    public static final String BUY_AGAIN = "再次购买";

    /**
     * 去学习
     */
    public static final String GO_TO_LEARN = "去学习";
    /**
     * Filled by CourseDirectoryViewHolder_ViewBinding, which inflate() runs before refresh()
     * calls showLine().
     */
    @BindView(R.id.view_headLine)
    View viewHeadLine;
    /**
     * Bound by ButterKnife together with viewHeadLine; nothing in this class changes its
     * visibility, so it keeps whatever the layout sets.
     */
    @BindView(R.id.view_footLine)
    View viewFootLine;
    /**
     * 等级
     */
    public ImageView mImageViewleven;

    /**
     * 右边更多课程
     */
    public ImageView mImageViewRightMoreCourse;

    /**
     * 课程名
     */
    public TextView mTextViewName;

    /**
     * 现价
     */
    public TextView mTextViewPresentPrice;

    /**
     * 原价
     */
    public TextView mTextViewOriginalPrice;

    /**
     * 右边购买按钮
     */
    public TextView mTextViewRightButton;

    /**
     * 右边购买按钮的背景
     */
    public RelativeLayout mRelativeLayoutRightButton;

    /**
     * 价格
     */
    public LinearLayout mLinearLayoutPrice;

    /**
     * true 表示课程没有价格(免费)
     */
    private boolean isBuyNow = false;

    /**
     * 主页
     */
    public RelativeLayout mRelativeLayoutMainView;

    /**
     * 是否显示VIP图标
     */
    public TextView tv_is_vip ;

    /**
     * Created once per holder in inflate(); goToLearnClick uses it only to record a study entry
     * when its fallback branch plays a claId-16 video.
     */
    private RequestPlate mRequestPlate;

    /**
     * Built with the holder, so it posts to the looper of the thread that constructed the holder;
     * the OkHttp callbacks in onClick route all their UI work through it.
     */
    private Handler handler = new Handler();


    /**
     * ButterKnife.bind runs first so the two divider fields are set before anything reads them;
     * the remaining views are then looked up by id with findView.
     */
    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
        mImageViewleven = findView(R.id.iv_leven);
        mImageViewRightMoreCourse = findView(R.id.iv_right_more_course);
        mTextViewName = findView(R.id.tv_name);
        mTextViewPresentPrice = findView(R.id.tv_present_price);
        mTextViewOriginalPrice = findView(R.id.tv_original_price);
        mTextViewRightButton = findView(R.id.tv_right_button);
        mRelativeLayoutRightButton = findView(R.id.rl_right_button);
        mLinearLayoutPrice = findView(R.id.ll_price);
        mRelativeLayoutMainView = findView(R.id.rl_main_view);
        tv_is_vip = findView(R.id.tv_is_vip);

        // The RequestCallback handed in has an empty method, so replies to recordAddRecordForMy
        // have no effect on this row.
        mRequestPlate = new RequestPlate(context, new RequestCallback());
    }

    /**
     * Casts the bound item to PackageQueryDto, so the adapter must supply only that type or the
     * cast throws ClassCastException. Every visible part is set on each call because the same row
     * is reused for different items, and the row click listener is replaced through
     * setRightButton.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void refresh(Object data) {
        PackageQueryDto packageQueryDto = (PackageQueryDto) data;

        //判断等级图标的显示
        setLevenImage(packageQueryDto.getDegreeName());

        //赋值课程名称
        mTextViewName.setText(packageQueryDto.getName());

        // Only the exact string "1" shows the VIP badge; null or any other value hides it.
        if ("1".equals(packageQueryDto.getIsVip())) {
            tv_is_vip.setVisibility(View.VISIBLE);
        } else {
            tv_is_vip.setVisibility(View.GONE);
        }

        //原价也现价
        setPirce(packageQueryDto);

        //设置每个课程的按钮
        setRightButton(packageQueryDto);

        // Runs last and hides the head divider on every bind, whatever item is shown.
        showLine();
    }

    /**
     * 隐藏头部分割线
     */
    private void showLine() {
        viewHeadLine.setVisibility(View.GONE);
    }

    /**
     * 显示等级
     */
    public void setLevenImage(String degreeName) {
        Integer resId;
        // Empty or null names hide the icon and return before Glide is called, so a reused row
        // shows no stale level image.
        if (TextUtils.isEmpty(degreeName)) {
            mImageViewleven.setVisibility(View.GONE);
            return;
        }
        mImageViewleven.setVisibility(View.VISIBLE);
        // Each known name (入门 entry, 初级 primary, 中级 intermediate, 高级 senior) maps to one resource;
        // comparison is exact, so extra spaces or other wording reach the hiding branch.
        if (degreeName.equals("入门")) {
            resId = R.mipmap.rumen;
        } else if (degreeName.equals("初级")) {
            resId = R.drawable.ic_course_primary;
        } else if (degreeName.equals("中级")) {
            resId = R.drawable.ic_course_medium;
        } else if (degreeName.equals("高级")) {
            resId = R.drawable.ic_course_senior;
        } else {
            mImageViewleven.setVisibility(View.GONE);
            return;
        }
        // Loads the resource id through Glide, showing the placeholder until the image is ready
        // and then cross-fading it in.
        Glide.with(context).load(resId)
                .placeholder(R.mipmap.stanceimg)
                .crossFade()
                .into(mImageViewleven);
    }

    /**
     * Picks one of three price layouts. The local named vipPrice holds getPrice() and the one
     * named price holds getVipPrice(). Zero is tested with BigDecimal.equals, which also compares
     * scale, so 0 matches ZERO while 0.00 does not and is shown as "￥0.00".
     */
    @SuppressLint("SetTextI18n")
    public void setPirce(PackageQueryDto packageQueryDto) {
        BigDecimal vipPrice = packageQueryDto.getPrice();
        BigDecimal price = packageQueryDto.getVipPrice();
        // No base price: the whole price row turns INVISIBLE, which keeps its space in the layout.
        if (vipPrice == null || vipPrice.equals(BigDecimal.ZERO)) {
            mLinearLayoutPrice.setVisibility(View.INVISIBLE);
        } else {
            // Base price but no second price: only the base price is shown, without
            // strike-through.
            if (price == null || price.equals(BigDecimal.ZERO)) {
                mLinearLayoutPrice.setVisibility(View.VISIBLE);
                mTextViewPresentPrice.setVisibility(View.GONE);
                mTextViewOriginalPrice.setVisibility(View.VISIBLE);
                mTextViewOriginalPrice.setText("￥" + packageQueryDto.getPrice());
                // Clears only the strike-through bit and keeps the other paint flags, since a
                // reused row may still carry the strike set by the two-price branch.
                mTextViewOriginalPrice.setPaintFlags(mTextViewOriginalPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // Both prices set, for example getPrice() 199 and getVipPrice() 99, show "￥99" as
                // the current price and "￥199" struck through.
                mLinearLayoutPrice.setVisibility(View.VISIBLE);
                mTextViewPresentPrice.setVisibility(View.VISIBLE);
                mTextViewOriginalPrice.setVisibility(View.VISIBLE);
                mTextViewPresentPrice.setText("￥" + price);
                mTextViewOriginalPrice.setText("￥" + vipPrice);
                // setFlags replaces the whole flag set with strike-through alone, so anti-aliasing
                // has to be turned back on in the next line.
                mTextViewOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置文字中间线
                mTextViewOriginalPrice.getPaint().setAntiAlias(true);//取消文字锯齿
            }
        }
    }

    /**
     * 设置按钮是去购买,还是去观看
     *
     * @param packageQueryDto
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setRightButton(PackageQueryDto packageQueryDto) {
        // The switch unboxes buyStatus: 0 and 2 both get BUY_NOW, 1 gets GO_TO_LEARN, and any
        // other value skips setBuyButton.
        Integer buyStatus = packageQueryDto.getBuyStatus();

        // Shown first as the default; setBuyButton hides it again for free courses.
        mRelativeLayoutRightButton.setVisibility(View.VISIBLE);
        switch (buyStatus) {
            case 0:
                setBuyButton(BUY_NOW, packageQueryDto);
                break;
            case 1:
                setBuyButton(GO_TO_LEARN, packageQueryDto);
                break;
            case 2:
                setBuyButton(BUY_NOW, packageQueryDto);
                break;
        }

        // A new listener on each bind captures this item, so a tap on a reused row acts on the
        // item it currently shows.
        mRelativeLayoutMainView.setOnClickListener(new DirectoryOnClickListener(packageQueryDto));

    }

    /**
     * 设置按钮
     *
     * @param buttonText
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setBuyButton(String buttonText, PackageQueryDto packageQueryDto) {
        // A course counts as free when getPrice() is null or its toString() is exactly "0"; a
        // value such as 0.00 prints as "0.00" and is treated as paid. Free rows show the
        // more-course arrow in place of the button.
        if (packageQueryDto.getPrice() == null || packageQueryDto.getPrice().toString().equals("0")) { //免费试听课程
            mImageViewRightMoreCourse.setVisibility(View.VISIBLE);
            mRelativeLayoutRightButton.setVisibility(View.GONE);
            isBuyNow = true;
        } else {
            mImageViewRightMoreCourse.setVisibility(View.GONE);
            mRelativeLayoutRightButton.setVisibility(View.VISIBLE);
            isBuyNow = false;
            Drawable drawable = null;
            // The background follows the text: green for BUY_NOW, yellow for GO_TO_LEARN; any
            // other text leaves drawable null, and setBackground(null) removes the background.
            if (buttonText.equals(BUY_NOW)) {
                drawable = ContextCompat.getDrawable(context, R.drawable.background_course_directory_green);
            } else if (buttonText.equals(GO_TO_LEARN)) {
                drawable = ContextCompat.getDrawable(context, R.drawable.background_course_directory_yellow);
            }
            mTextViewRightButton.setText(buttonText);
            // View.setBackground exists from API 16, which matches the @RequiresApi(JELLY_BEAN) on
            // this method and its callers.
            mRelativeLayoutRightButton.setBackground(drawable);
        }
    }


    /**
     * 请求回调
     */
    private class RequestCallback implements TRequestDelegate {

        /**
         * Empty, so any reply delivered to this delegate is dropped.
         */
        @Override
        public void requestCallback(Object data, int requestId) {
        }
    }

    /**
     * 课程学习记录请求
     */
    private class RequestPlate extends TRequest {

        /**
         * Passes the context and delegate to TRequest, which supplies getRequestAdapter().
         */
        RequestPlate(Context context, TRequestDelegate delegate) {
            super(context, delegate);
        }


        /**
         * Sends a single course_id parameter; its only caller passes the package id, pacId, as
         * that value.
         */
        public void recordAddRecordForMy(String course_id) {
            HashMap<String, String> param = new HashMap<>();
            param.put("course_id", course_id);
            getRequestAdapter().recordAddRecordForMy(param);
        }
    }

    /**
     * 点击事件
     */
    private class DirectoryOnClickListener implements View.OnClickListener {

        /**
         * The item captured in setRightButton; the zero-sum order path in downData updates its
         * buyStatus in place.
         */
        PackageQueryDto packageQueryDto;

        public DirectoryOnClickListener(PackageQueryDto packageQueryDto) {
            this.packageQueryDto = packageQueryDto;
        }

        @Override
        public void onClick(View view) {
            // A null or empty App.jsessionid counts as logged out, and then the tap only opens
            // LoginActivity.
            if (App.jsessionid == null || "".equals(App.jsessionid)) {
                //未登录
                context.startActivity(new Intent(context, LoginActivity.class));
            } else {
                //已登录
                switch (packageQueryDto.getIsVip()) {
                    // Non-VIP items route straight by buyStatus; an isVip value other than "0" or
                    // "1" matches no case, and the tap does nothing.
                    case "0":
                        switch (packageQueryDto.getBuyStatus()) {
                            case 0://未购买
                                buyNowClick(packageQueryDto);
                                break;
                            case 1://已购买
                                goToLearnClick(packageQueryDto);
                                break;
                            case 2://正在开售
                                buyNowClick(packageQueryDto);
                                break;
                        }
                        break;
                    // VIP items first fetch the user profile and continue only if the account
                    // holds an art VIP flag.
                    case "1":
                        //请求接口
                        OkHttpUtils
                                .post()
                                .url(Constants.USING_LIBRARY + "usersInfo/getUserInfo/forMy" + RequestAdapter.getForMyParams())
                                .build()
                                .execute(new Callback<String>() {
                                    // Turns the response body into the String that onResponse
                                    // receives as resp.
                                    @Override
                                    public String parseNetworkResponse(Response response) throws Exception {
                                        return response.body().string();
                                    }

                                    // Network failures show a short toast message.
                                    @Override
                                    public void onError(Call call, Exception e) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.show(context, "网络错误");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onResponse(Call call, final String resp) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The reply is mapped to UserInformationBean.
                                                // errorCode "0" means success, "1003" and "1004"
                                                // pass the session problem to App, and any other
                                                // code shows a parse-error toast.
                                                UserInformationBean userInformationBean = JsonUtil.jsonToBean(resp, UserInformationBean.class);
                                                String errorCode = userInformationBean.getErrorCode();

                                                if (errorCode.equals("0")) {
                                                    UserInformationBean.ResultBean result = userInformationBean.getResult();
                                                    int isVip = result.getIsVip();
                                                    int isSpVip = result.getIsSpVip();
                                                    int isExamVip = result.getIsExamVip();
                                                    int isExamSpVip = result.getIsExamSpVip();
                                                    int isArtVip = result.getIsArtVip();
                                                    int isArtSpVip = result.getIsArtSpVip();
                                                    int isExamTestVip = result.getIsExamTestVip();

                                                    // If either art flag is 1, the tap continues by
                                                    // buyStatus exactly as for non-VIP items; otherwise
                                                    // VIPArtExamBuyDialog opens.
                                                    if (isArtVip == 1 || isArtSpVip == 1) {
                                                        switch (packageQueryDto.getBuyStatus()) {
                                                            case 0://未购买
                                                                buyNowClick(packageQueryDto);
                                                                break;
                                                            case 1://已购买
                                                                goToLearnClick(packageQueryDto);
                                                                break;
                                                            case 2://正在开售
                                                                buyNowClick(packageQueryDto);
                                                                break;
                                                        }
                                                    } else {
                                                        new VIPArtExamBuyDialog(context).show();
                                                    }
                                                } else if ("1003".equals(errorCode)) {//账号其它地方登陆
                                                    App.otherUserLogin(context);
                                                } else if ("1004".equals(errorCode)) {
                                                    App.notLogin(context);
                                                } else {
                                                    Toast.makeText(context, "解析错误", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });

                                    }
                                });

                        break;
                }
            }

        }

        /**
         * 进入视唱
         */
        private void intoAudio(PackageQueryDto packageQueryDto) {
            // Opens FreeAuditionActivity with mode flag "1", the course name as type, pacId as a
            // String, and a practice URL carrying the course id as course_type_point_id and status
            // 1.
            Intent intent = new Intent();
            intent.setClass(context, FreeAuditionActivity.class);
            intent.putExtra("course_id", packageQueryDto.getCourse_id());
            intent.putExtra("flag", "1");
            intent.putExtra("type", packageQueryDto.getCourse_name());
            intent.putExtra("pacId", packageQueryDto.getPacId() + "");
            intent.putExtra("url", Constants.USING_LIBRARY + Constants.LOOK_LIANXI_TEST + "?&course_type_point_id=" +
                    packageQueryDto.getCourse_id() + "&status=" + "1");
            context.startActivity(intent);
        }

        public void intoSecond(PackageQueryDto packageQueryDto) {
            // Used for claId 5 and 4 when the package type is 0; passes the package, course and
            // class ids and the course name and type to AdvancedLianErActivity.
            Intent intent = new Intent(context, AdvancedLianErActivity.class);
            intent.putExtra("pac_id", packageQueryDto.getPacId());
            intent.putExtra("course_id", packageQueryDto.getCourse_id());
            intent.putExtra("course_name", packageQueryDto.getCourse_name());
            intent.putExtra("course_type", packageQueryDto.getCourse_type());
            intent.putExtra("claId", packageQueryDto.getClaId());
            context.startActivity(intent);
        }

        public void intoPiano(PackageQueryDto packageQueryDto) {
            // Plays the item's video URL full screen with an empty title.
            JCVideoPlayerStandard.startFullscreen(context, JCVideoPlayerStandard.class, packageQueryDto.getVideoUrl(), "");
        }

        /**
         * 去学习点击事件
         */
        private void goToLearnClick(PackageQueryDto packageQueryDto) {
            // Set on every call, before any branch is chosen, even when the result is only the
            // not-found toast.
            MainCourseFragment.UPDATE_LEARN_FLAG = true;
            // getPacId() must be non-null here; its String form is what the study screens receive.
            String pacId = packageQueryDto.getPacId().toString(); //课程包ID
            String title = packageQueryDto.getName();
            String url = packageQueryDto.getVideoUrl();
            long claId = packageQueryDto.getClaId();
            Integer classifyType = packageQueryDto.getSubClassifyType();

            PackageSubjectClassifyDto packageSubjectClassifyDto = null;
            // When set, the adapter's tag must be a PackageSubjectClassifyDto; its packageType
            // picks between the two routing tables below.
            if (adapter.getTag() != null)
                packageSubjectClassifyDto = (PackageSubjectClassifyDto) adapter.getTag();

            Integer packageType = packageSubjectClassifyDto != null ? packageSubjectClassifyDto.getPackageType() : null;
            // Package type 0 routes by claId alone, after a cast to int for the switch. For
            // example, claId 6 opens intoAudio, claId 16 plays the video through intoPiano, and
            // claId 7 shows the not-found toast.
            if (packageType != null && packageType == 0) {
                switch ((int) claId) {
                    case CourseHelper.COURSE_AURAL: {
                        intoSecond(packageQueryDto);
                        break;
                    }
                    case CourseHelper.COURSE_MUSIC_THEORY: {
                        intoSecond(packageQueryDto);
                        break;
                    }
                    case CourseHelper.COURSE_SOLFEGGIO: {
                        intoAudio(packageQueryDto);
                        break;
                    }
                    case CourseHelper.COURSE_FEATURE: {
                        intoPiano(packageQueryDto);
                        break;
                    }
                    default: {
                        ToastUtil.show(context, "没有找到当前课程");
                        break;
                    }
                }
            } else {
                //小班课逻辑
                if (classifyType != null && classifyType == CourseHelper.SUBCLASSIFYTYPE_SOLFEGGIO) {
                    //视唱
                    Intent intent = new Intent(context, FreeAuditionActivity.class);
                    // subClassifyType is tested before claId, so an item with subClassifyType 1
                    // and claId 5 lands here and not in StudyTestActivity. Mode flag "2" and the
                    // fixed small-class URL set this path apart from intoAudio.
                    intent.putExtra("pacId", pacId);
                    intent.putExtra("flag", "2");
                    intent.putExtra("studyTestType", "1");
                    intent.putExtra("url", Constants.USING_LIBRARY + Constants.NEW_SAMLL_CHAI_FEN);
                    intent.putExtra("type", title);
                    context.startActivity(intent);
                } else if (classifyType != null && classifyType == CourseHelper.SUBCLASSIFYTYPE_FRANCE_SOLFEGGIO) {
                    //智能视唱
                    Intent intent = new Intent(context, FranceShowActivity.class);
                    // FranceShowActivity gets the logged-in App.user_id along with the package id.
                    intent.putExtra("pacId", pacId);
                    intent.putExtra("userId", App.user_id);
                    context.startActivity(intent);
                } else if (claId == CourseHelper.COURSE_AURAL) {
                    //练耳
                    Intent intent = new Intent(context, StudyTestActivity.class);
                    intent.putExtra("pacId", pacId);
                    intent.putExtra("studyTestType", "1");
                    intent.putExtra("pacName", title);
                    intent.putExtra("flag", "1");
                    intent.putExtra("type", "lianer");
                    intent.putExtra("claId", claId);
                    context.startActivity(intent);
                } else if (claId == CourseHelper.COURSE_MUSIC_THEORY) {
                    //乐理
                    Intent intent = new Intent(context, StudyTestActivity.class);
                    // The aural and music-theory branches differ only in the type extra: "lianer"
                    // for claId 5 and empty for claId 4.
                    intent.putExtra("pacId", pacId);
                    intent.putExtra("studyTestType", "1");
                    intent.putExtra("pacName", title);
                    intent.putExtra("flag", "1");
                    intent.putExtra("type", "");
                    intent.putExtra("claId", claId);
                    context.startActivity(intent);
                } else if (claId == CourseHelper.COURSE_FRANCE_SOLFEGGIO) {
                    //即兴钢琴
                    JCVideoPlayerStandard.startFullscreen(context, JCVideoPlayerStandard.class, url, "");
                    // After playback starts, records a study entry keyed by pacId.
                    // COURSE_FRANCE_SOLFEGGIO has the same value, 16, as COURSE_FEATURE, so this
                    // branch handles claId 16.
                    mRequestPlate.recordAddRecordForMy(pacId);
                } else {
                    ToastUtil.show(context, "没有找到当前课程");
                }
            }
        }

        /**
         * 立即购买
         */
        private void buyNowClick(PackageQueryDto packageQueryDto) {
            // Uses the same free test as setBuyButton: free items skip ordering and go straight to
            // the study screen.
            if (packageQueryDto.getPrice() == null || packageQueryDto.getPrice().toString().equals("0")) { //免费试听课程
                goToLearnClick(packageQueryDto);
            } else {
                // Paid items create an order. The session id travels on the URL as a ;jsessionid=
                // path parameter, and the package id and name go to downData.
                downData(Constants.USING_LIBRARY + Constants.GENERATE_ORDER + ";jsessionid=" + App.jsessionid,
                        packageQueryDto.getPacId().toString(), packageQueryDto.getName(), packageQueryDto);
            }
        }

        private void downData(String url, final String pac_id, final String title, final PackageQueryDto packageQueryDto) {
            // A Volley POST whose form body comes from getParams below.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new com.android.volley.Response.Listener<String>() {

                        @Override
                        public void onResponse(String result) {
                            boolean success = false;
                            String orderId = null;
                            String orderSum = null;
                            String date = null;

                            // Fields are read in order. A JSONException stops the reading and is
                            // only logged, and anything not yet reached keeps its initial value,
                            // so a reply without a success key leaves success false and nothing
                            // happens.
                            try {
                                JSONObject json = new JSONObject(result);
                                success = json.getBoolean("success");
                                JSONObject jResult = json.getJSONObject("result");
                                orderId = jResult.getString("orderId");
                                orderSum = jResult.getString("orderSum");
                                date = jResult.getString("days");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (success) {
                                // Zero sums are matched as the strings "0", "0.00" and "0.0". Such
                                // an order counts as bought at once: buyStatus becomes 1 on the
                                // captured item, so the next tap goes to goToLearnClick, while the
                                // button text changes only when refresh runs again.
                                if ("0".equals(orderSum) || "0.00".equals(orderSum) || "0.0".equals(orderSum)) {
                                    Toast.makeText(context.getApplicationContext(), "课程购买成功", Toast.LENGTH_SHORT).show();
                                    packageQueryDto.setBuyStatus(1);

                                } else {
                                    // Non-zero sums open PayActivity with the order id, sum, name
                                    // and days; the item itself travels as a Serializable under
                                    // "Course".
                                    Intent intent = new Intent(context, PayActivity.class);
                                    intent.putExtra("type", "smallClass");
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("flag", "study");
                                    intent.putExtra("price", orderSum);
                                    intent.putExtra("name", title);
                                    intent.putExtra("date", date);

                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("Course", packageQueryDto);
                                    intent.putExtras(bundle);

                                    context.startActivity(intent);
                                }
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, including an HTTP error status, shows the network-error
                    // toast.
                    ToastUtil.show(context, "网络错误");
                }
            }) {
                @Override
                protected Map<String, String> getParams()
                        throws AuthFailureError {
                    // Form parameters: App.soleId and the package id.
                    Map<String, String> map = new HashMap<>();
                    map.put("soleId", App.soleId);
                    map.put("pacId", pac_id);
                    return map;
                }
            };

            // Enqueued on the VolleyUtils queue obtained with the application context.
            VolleyUtils.getQueue(context.getApplicationContext()).add(
                    stringRequest);
        }
    }

    /**
     * Layout resource for this row; every id looked up in inflate() or bound by ButterKnife must
     * exist in it.
     */
    @Override
    protected int getResId() {
        return R.layout.viewholder_course_directory;
    }
}

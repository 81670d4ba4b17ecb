/*
 * Binds one course package to a list row and routes taps on that row. refresh fills the level
 * badge, name, price, action button and free-course icon, and setRightButton attaches a
 * DirectoryOnClickListener that holds that package. For a logged-in user, a tap on a package with
 * buyStatus 0 or 2 posts an order request with Volley and opens payment. A tap on a package with
 * status 1 may first query VIP status with OkHttp before picking a learning screen. The adapter
 * tag must be a Bundle holding "vipType" and "packageSubjectClassifyDto", and network callbacks
 * hand UI work to this holder's Handler.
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
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.course.fragment.MainCourseFragment;
import com.synerel.fargao.project.mine.personcollect.bean.UserInformationBean;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.AdvancedLianErActivity;
import com.ixrotra.activity.FranceShowActivity;
import com.ixrotra.activity.FreeAuditionActivity;
import com.ixrotra.activity.PayActivity;
import com.ixrotra.activity.StudyTestActivity;
import com.ixrotra.appliaciton.App;
import com.ixrotra.bean.PackageQueryDto;
import com.ixrotra.bean.PackageSubjectClassifyDto;
import com.ixrotra.popupwindow.VIPCourseBuyDialog;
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

public class CourseFeaturesDirectoryViewHolder extends TViewHolder {
    private static final String TAG = "CourseDirectoryViewHold";
    /**
     * Button labels: setBuyButton compares its text argument with BUY_NOW and GO_TO_LEARN to pick
     * the button background, and the same string is shown on the button.
     */
    public static final String BUY_NOW = "立即购买";
    public static final String GO_TO_LEARN = "去学习";
    public static final String BUY_AGAIN = "再次购买";

    public ImageView mImageViewleven;
    public ImageView mImageViewRightMoreCourse;
    public TextView mTextViewName;
    public TextView mTextViewPresentPrice;
    public TextView mTextViewOriginalPrice;
    public TextView mTextViewRightButton;
    public RelativeLayout mRelativeLayoutRightButton;
    public RelativeLayout mRelativeLayoutMainView;
    public LinearLayout mLinearLayoutPrice;
    @BindView(R.id.iv_course_free_icon)
    ImageView ivCourseFreeIcon;
    /**
     * Created with the holder, so it posts to the Looper of the thread that built it; both OkHttp
     * callbacks run their toast, dialog and navigation work through it.
     */
    private Handler handler = new Handler();
    /**
     * Built in inflate with a callback that does nothing, so the record request it sends for piano
     * lessons is fire-and-forget.
     */
    private RequestPlate mRequestPlate;
    /**
     * Set by setBuyButton: true when the package price counts as free (the button is then hidden),
     * false otherwise.
     */
    private boolean isBuyNow = false;

    @Override
    protected int getResId() {
        return R.layout.viewholder_course_features_directory_layout;
    }

    @Override
    protected void inflate() {
        // Binding must come first: it fills ivCourseFreeIcon, which setFreeCourseState uses on
        // every refresh; the other views are looked up one by one just below.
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
        // The delegate ignores every result, so the holder reacts to nothing from this request
        // object.
        mRequestPlate = new RequestPlate(context, new RequestCallback());
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void refresh(Object object) {
        // A null item returns at once and leaves whatever a recycled row showed before. Price is
        // bound before the button, and setRightButton also replaces the row click listener, so a
        // tap always uses the package bound last.
        final PackageQueryDto packageQueryDto = (PackageQueryDto) object;
        if (packageQueryDto == null) return;
        setLevenImage(packageQueryDto.getDegreeName());
        mTextViewName.setText(packageQueryDto.getName());
        setPirce(packageQueryDto);
        setRightButton(packageQueryDto);
        setFreeCourseState(packageQueryDto);
    }

    private void setFreeCourseState(PackageQueryDto packageQueryDto) {
        // The cast requires the adapter tag to be a Bundle. A missing "vipType" gives null, which
        // selects the first branch below.
        String vipType = ((Bundle) adapter.getTag()).getString("vipType", null);
        // Icon and text colour are reset before the checks because rows are reused. Otherwise a
        // VIP row's hidden icon would carry over to the next item.
        ivCourseFreeIcon.setVisibility(View.VISIBLE);
        mTextViewName.setTextColor(ContextCompat.getColor(context, R.color.gray6));
        // Only isVip "1" hides the free icon. Example: vipType absent and isVip "1" gives no icon
        // and #9C9C9C-style grey text. vipType set and isVip "1" gives no icon and the text stays
        // gray6. Any other isVip keeps the icon.
        if (vipType == null) {
            if ("1".equals(packageQueryDto.getIsVip())) {
                ivCourseFreeIcon.setVisibility(View.GONE);
                mTextViewName.setTextColor(ContextCompat.getColor(context, R.color.color_9C9C9C));
            }
        } else {
            if ("1".equals(packageQueryDto.getIsVip())) {
                ivCourseFreeIcon.setVisibility(View.GONE);
                mTextViewName.setTextColor(ContextCompat.getColor(context, R.color.gray6));
            }
        }
    }

    /**
     * Maps the four degree names to badge images. An empty name, or one not in the list, hides the
     * badge instead of showing a stale one.
     */
    public void setLevenImage(String levenImage) {
        if (TextUtils.isEmpty(levenImage)) {
            mImageViewleven.setVisibility(View.GONE);
            return;
        } else {
            mImageViewleven.setVisibility(View.VISIBLE);
            // Boxed so it can start as null; each branch that reaches Glide has assigned it.
            Integer levenResId = null;
            if (levenImage.equals("入门")) {
                levenResId = R.mipmap.rumen;
            } else if (levenImage.equals("初级")) {
                levenResId = R.drawable.ic_course_primary;
            } else if (levenImage.equals("中级")) {
                levenResId = R.drawable.ic_course_medium;
            } else if (levenImage.equals("高级")) {
                levenResId = R.drawable.ic_course_senior;
            } else {
                mImageViewleven.setVisibility(View.GONE);
                return;
            }
            // Glide loads the local resource id, showing the placeholder until the drawable is
            // ready.
            Glide.with(context)
                    .load(levenResId)
                    .placeholder(R.mipmap.stanceimg)
                    .crossFade()
                    .into(mImageViewleven);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setPirce(PackageQueryDto packageQueryDto) {
        BigDecimal price = packageQueryDto.getPrice();
        BigDecimal vipPrice = packageQueryDto.getVipPrice();
        // Free means null or a BigDecimal whose toString is exactly "0.00". A zero stored with
        // another scale prints "0" or "0.0" and is shown as a price.
        if (price == null || price.toString().equals("0.00")) {
            // INVISIBLE rather than GONE, so the row keeps the space the price would take.
            mLinearLayoutPrice.setVisibility(View.INVISIBLE);
        } else {
            // Without a usable VIP price, only the plain price is shown in the original-price
            // view.
            if (vipPrice == null || vipPrice.toString().equals("0.00")) {
                //显示普通的价格
                mLinearLayoutPrice.setVisibility(View.VISIBLE);
                mTextViewPresentPrice.setVisibility(View.GONE);
                mTextViewOriginalPrice.setVisibility(View.VISIBLE);
                mTextViewOriginalPrice.setText("￥" + packageQueryDto.getPrice());
                // Clears only the strike-through bit, because a recycled row may still carry it
                // from the VIP branch below.
                mTextViewOriginalPrice.getPaint().setFlags(mTextViewOriginalPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                //显示VIP的价格和原价
                mLinearLayoutPrice.setVisibility(View.VISIBLE);
                mTextViewPresentPrice.setVisibility(View.VISIBLE);
                mTextViewOriginalPrice.setVisibility(View.VISIBLE);
                // Example: price 99.00 and vipPrice 69.00 show "￥69.00" as the current price and
                // "￥99.00" struck through.
                mTextViewPresentPrice.setText("￥" + vipPrice);
                mTextViewOriginalPrice.setText("￥" + price);
                // setFlags replaces every paint flag with strike-through alone, which is why
                // anti-aliasing is switched back on in the next line.
                mTextViewOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTextViewOriginalPrice.getPaint().setAntiAlias(true);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setRightButton(PackageQueryDto packageQueryDto) {
        // The switch unboxes this Integer, so buyStatus must not be null. An unknown status leaves
        // the button visible with whatever text it had before.
        Integer buyStatus = packageQueryDto.getBuyStatus();
        mRelativeLayoutRightButton.setVisibility(View.VISIBLE);
        // Status 1 means bought (learn); 0 and 2 both show the buy label. The click listener uses
        // the same mapping.
        switch (buyStatus) {
            case 1:
                setBuyButton(GO_TO_LEARN, packageQueryDto);
                break;
            case 0:
            case 2:
                setBuyButton(BUY_NOW, packageQueryDto);
                break;
            default:
                break;

        }
        // The whole row, not just the button, carries the click. A new listener per bind ties it
        // to this package.
        mRelativeLayoutMainView.setOnClickListener(new DirectoryOnClickListener(packageQueryDto));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setBuyButton(String textContext, PackageQueryDto packageQueryDto) {
        // Uses the same "0.00" free test as setPirce. Free packages lose the action button
        // entirely, even though setRightButton has just made it visible.
        if (packageQueryDto.getPrice() == null || packageQueryDto.getPrice().toString().equals("0.00")) {
            mImageViewRightMoreCourse.setVisibility(View.GONE);
            mRelativeLayoutRightButton.setVisibility(View.GONE);
            isBuyNow = true;
        } else {
            mImageViewRightMoreCourse.setVisibility(View.GONE);
            mRelativeLayoutRightButton.setVisibility(View.VISIBLE);
            isBuyNow = false;
            // BUY_NOW gets the green background and GO_TO_LEARN the yellow one. Any other label
            // leaves drawable null, which clears the background. setBackground is why these
            // methods require API 16.
            Drawable drawable = null;
            if (textContext.equals(BUY_NOW)) {
                drawable = ContextCompat.getDrawable(context, R.drawable.background_course_directory_green);
            } else if (textContext.equals(GO_TO_LEARN)) {
                drawable = ContextCompat.getDrawable(context, R.drawable.background_course_directory_yellow);
            }
            mTextViewRightButton.setText(textContext);
            mRelativeLayoutRightButton.setBackground(drawable);
        }
    }

    /**
     * Holds the package given at bind time. A status change written into that object by downData
     * is seen on the next tap.
     */
    private class DirectoryOnClickListener implements View.OnClickListener {
        PackageQueryDto packageQueryDto;

        public DirectoryOnClickListener(PackageQueryDto packageQueryDto) {
            this.packageQueryDto = packageQueryDto;
        }

        @Override
        public void onClick(View view) {
            // Taps from users who are not logged in are ignored here.
            if (!UserHelper.isLogin(context)) return;

            switch (packageQueryDto.getBuyStatus()) {
                case 0://没购买
                case 2://增购再次购买
                    //进行购买一节课程套餐
                    buyNowClick(packageQueryDto);
                    break;
                case 1://已经购买
                    //进行验证VIP课程的查询，然后弹出VIP课程的购买
                    goToLearnClickVerificationVIP(packageQueryDto);
                    break;
                default:
                    break;
            }
        }

        //弹出VIP课程的窗口
        private void goToLearnClickVerificationVIP(final PackageQueryDto packageQueryDto) {
            // Only isVip "0" skips the check. Any other value, including null, triggers the
            // network query of the user's VIP flags.
            if ("0".equals(packageQueryDto.getIsVip())) {
                //如果不是VIP课程，直接进行去学习
                goToLearnClick(packageQueryDto);
            } else {
                //买的课程是VIP课程，先查询是否是VIP，如果是，进行去学习,如果不是VIP，进行弹出购买VIP课程的界面
                OkHttpUtils.post()
                        .url(Constants.USING_LIBRARY + "usersInfo/getUserInfo/forMy" + RequestAdapter.getForMyParams())
                        .build()
                        .execute(new Callback<String>() {
                            @Override
                            public String parseNetworkResponse(Response response) throws Exception {
                                // The raw body string becomes the resp argument of onResponse.
                                return response.body().string();
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                // Failures only show a toast, posted through the holder's Handler.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(context, "网络连接失败");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(final Call call, final String resp) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // errorCode "0" is success; "1003" and "1004" are passed
                                        // to the App handlers, and any other code shows a
                                        // parse-error toast. A bean or errorCode of null is not
                                        // handled before equals is called.
                                        final UserInformationBean userInformationBean = JsonUtil.jsonToBean(resp, UserInformationBean.class);
                                        String errorCode = userInformationBean.getErrorCode();
                                        if (errorCode.equals("0")) {
                                            UserInformationBean.ResultBean result = userInformationBean.getResult();
                                            userInformationBean.getResult().getUserInfo();

                                            int isVip = result.getIsVip();
                                            int isSpVip = result.getIsSpVip();
                                            int isExamVip = result.getIsExamVip();
                                            int isExamSpVip = result.getIsExamSpVip();
                                            int isArtVip = result.getIsArtVip();
                                            int isArtSpVip = result.getIsArtSpVip();
                                            int isExamTestVip = result.getIsExamTestVip();
                                            //只要有任意一个VIP，就可以直接进行学习
                                            if (isVip == 1 || isSpVip == 1 || isExamVip == 1 || isExamSpVip == 1 || isArtVip == 1 || isArtSpVip == 1 || isExamTestVip == 1) {
                                                goToLearnClick(packageQueryDto);
                                            } else {
                                                //如果不是vIP,弹出VIP支付窗口
                                                VIPCourseBuyDialog vipCourseBuyDialog = new VIPCourseBuyDialog(context);
                                                vipCourseBuyDialog.show();
                                            }
                                        } else if ("1003".equals(errorCode)) {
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
            }
        }

        /**
         * Opens FreeAuditionActivity in mode "1", with a practice URL built from the course id and
         * status=1.
         */
        private void intoAudio(PackageQueryDto packageQueryDto) {
            Intent intent = new Intent(context, FreeAuditionActivity.class);
            intent.putExtra("course_id", packageQueryDto.getCourse_id());
            intent.putExtra("flag", "1");
            intent.putExtra("type", packageQueryDto.getCourse_name());
            intent.putExtra("pacId", packageQueryDto.getPacId() + "");
            intent.putExtra("url", Constants.USING_LIBRARY + Constants.LOOK_LIANXI_TEST + "?&course_type_point_id=" + packageQueryDto
                    .getCourse_id() + "&status=1");
            context.startActivity(intent);
        }

        /**
         * Opens AdvancedLianErActivity with the package, course and class ids.
         */
        public void intoSecond(PackageQueryDto packageQueryDto) {
            Intent intent1 = new Intent(context, AdvancedLianErActivity.class);
            intent1.putExtra("pac_id", packageQueryDto.getPacId());
            intent1.putExtra("course_id", packageQueryDto.getCourse_id());
            intent1.putExtra("course_name", packageQueryDto.getCourse_name());
            intent1.putExtra("course_type", packageQueryDto.getCourse_type());
            intent1.putExtra("claId", packageQueryDto.getClaId());
            context.startActivity(intent1);
        }

        public void intoPiano(PackageQueryDto packageQueryDto) {
            // Plays the package video full screen with an empty title.
            JCVideoPlayerStandard.startFullscreen(context, JCVideoPlayerStandard.class, packageQueryDto.getVideoUrl(), "");
        }

        private void goToLearnClick(PackageQueryDto packageQueryDto) {
            // The static flag is set before any check, so it is true even when no screen opens
            // below.
            MainCourseFragment.UPDATE_LEARN_FLAG = true;
            // getPacId must be non-null, because toString is called on it.
            String pac_id = packageQueryDto.getPacId().toString();
            String name = packageQueryDto.getName();
            String videoUrl = packageQueryDto.getVideoUrl();
            long claId = packageQueryDto.getClaId();
            Integer subClassify = packageQueryDto.getSubClassifyType();//这是自定义的type类型
            // Reads the classify object from the adapter's Bundle tag. If it is missing, the
            // method returns silently.
            PackageSubjectClassifyDto packageSubjectClassifyDto = (PackageSubjectClassifyDto) ((Bundle) adapter.getTag()).getSerializable("packageSubjectClassifyDto");
            if (packageSubjectClassifyDto == null) return;
            Integer packageType = packageSubjectClassifyDto.getPackageType();
            // packageType 0 takes priority and routes by claId alone. Otherwise subClassify 1 and
            // 2 are checked first, then claId. Example: packageType 1, subClassify null and claId
            // 5 reach StudyTestActivity with type "lianer".
            if (packageType != null && packageType == 0) {
                // claId is a long narrowed to int for the switch; the values compared are small.
                switch ((int) claId) {
                    case 4:
                    case 5:
                        intoSecond(packageQueryDto);
                        break;
                    case 6:
                        intoAudio(packageQueryDto);
                        break;
                    case 16:
                        intoPiano(packageQueryDto);
                        break;
                    default:
                        ToastUtil.show(context, "没有找到当前课程");
                        break;
                }
            } else if (subClassify != null && subClassify == 1) {
                //自由练习
                Intent intent = new Intent(context, FreeAuditionActivity.class);
                intent.putExtra("pacId", pac_id);
                intent.putExtra("flag", "2");
                //studyTestType：统一传“1”
                intent.putExtra("studyTestType", "1");
                // Free practice uses mode "2" and a fixed URL, unlike the course-specific URL in
                // intoAudio.
                intent.putExtra("url", Constants.USING_LIBRARY + Constants.NEW_SAMLL_CHAI_FEN);
                intent.putExtra("type", name);
                context.startActivity(intent);
            } else if (subClassify != null && subClassify == 2) {
                //法语
                Intent intent = new Intent(context, FranceShowActivity.class);
                intent.putExtra("pacId", pac_id);
                intent.putExtra("userId", App.user_id);
                context.startActivity(intent);
            } else if (claId == 5) {
                Intent intent = new Intent(context, StudyTestActivity.class);
                intent.putExtra("pacId", pac_id);
                intent.putExtra("studyTestType", "1");
                intent.putExtra("pacName", name);
                intent.putExtra("flag", "1");
                // claId 5 and claId 4 differ only in the type extra: "lianer" for 5, empty for 4.
                intent.putExtra("type", "lianer");
                intent.putExtra("claId", claId);
                context.startActivity(intent);
            } else if (claId == 4) {
                Intent intent = new Intent(context, StudyTestActivity.class);
                intent.putExtra("pacId", pac_id);
                intent.putExtra("studyTestType", "1");
                intent.putExtra("pacName", name);
                intent.putExtra("flag", "1");
                intent.putExtra("type", "");
                intent.putExtra("claId", claId);
                context.startActivity(intent);
            } else if (claId == 16) {
                //钢琴课
                JCVideoPlayerStandard.startFullscreen(context, JCVideoPlayerStandard.class, videoUrl, "");
                //记录
                mRequestPlate.recordAddRecordForMy(pac_id);
            } else {
                ToastUtil.show(context, "没有找到当前课程");
            }
        }

        private void buyNowClick(PackageQueryDto packageQueryDto) {
            // A free package never creates an order, even when its status is "not bought"; it goes
            // through the VIP check and learning path instead.
            if (packageQueryDto.getPrice() == null || packageQueryDto.getPrice().toString().equals("0.00")) {
                //不是付费的VIP课程，进去进行VIP当的查询
                goToLearnClickVerificationVIP(packageQueryDto);
            } else {
                // The session id is appended to the path as ";jsessionid=", so the server can link
                // the order to the current session.
                String url = Constants.USING_LIBRARY + Constants.GENERATE_ORDER + ";jsessionid=" + App.jsessionid;
                downData(url, packageQueryDto.getPacId().toString(), packageQueryDto.getName(), packageQueryDto);
            }
        }

        /**
         * Sends soleId and pacId as form fields. The result decides whether the course is granted
         * at once or needs payment.
         */
        private void downData(String url, final String pac_id, final String title, final PackageQueryDto packageQueryDto) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            // success starts false. A JSON error is only printed, so fields read
                            // before the failure keep their values and the rest stay null.
                            boolean success = false;
                            String orderId = null, days = null, orderSum = null;
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                success = jsonObject.getBoolean("success");
                                JSONObject result = jsonObject.getJSONObject("result");
                                orderId = result.getString("orderId");
                                orderSum = result.getString("orderSum");
                                days = result.getString("days");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (success) {
                                // Treats "0", "0.00" and "0.0" as a zero order total. The package
                                // is then marked bought in memory, so the next tap on this row
                                // takes the learning path.
                                if ("0".equals(orderSum) || "0.00".equals(orderSum) || "0.0".equals(orderSum)) {
                                    Toast.makeText(context.getApplicationContext(), "课程购买成功", Toast.LENGTH_SHORT).show();
                                    packageQueryDto.setBuyStatus(1);
                                } else {
                                    // Otherwise hands the order id, total, title and days to
                                    // PayActivity, with the whole package as the serializable
                                    // "Course" extra.
                                    Intent longIntent = new Intent(context, PayActivity.class);
                                    longIntent.putExtra("type", "smallClass");
                                    longIntent.putExtra("orderId", orderId);
                                    longIntent.putExtra("flag", "study");
                                    longIntent.putExtra("price", orderSum);
                                    longIntent.putExtra("name", title);
                                    longIntent.putExtra("date", days);
                                    Bundle bun = new Bundle();
                                    bun.putSerializable("Course", packageQueryDto);
                                    longIntent.putExtras(bun);
                                    context.startActivity(longIntent);
                                }
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Volley errors only show a toast; the package state is unchanged.
                    ToastUtil.show(context, "网络连接失败");
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("soleId", App.soleId);
                    map.put("pacId", pac_id);
                    return map;
                }
            };
            // The queue is obtained with the application context, not the row's context.
            RequestQueue requestQueue = VolleyUtils.getQueue(context.getApplicationContext());
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Result sink for RequestPlate; it receives callbacks and does nothing with them.
     */
    private class RequestCallback implements TRequestDelegate {
        @Override
        public void requestCallback(Object result, int typeTag) {
        }
    }

    private class RequestPlate extends TRequest {
        RequestPlate(Context context, TRequestDelegate tRequestDelegate) {
            super(context, tRequestDelegate);
        }

        /**
         * The value passed in is stored under the "course_id" key; goToLearnClick passes the
         * package id.
         */
        public void recordAddRecordForMy(String course_id) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("course_id", course_id);
            getRequestAdapter().recordAddRecordForMy(hashMap);
        }
    }
}

/*
 * Shows a reward bubble dialog whose text comes from the description template in a
 * SysInformationDto. Each show method reads the numbers it needs from the dto and returns early
 * when the description is null or empty. Otherwise it fills placeholders such as {loginNumber} or
 * {integralCount}, splits the text on "||" into a one-line or two-line layout, colors the inserted
 * values and calls show(). The accept button's tag is set by showMoreLoginAndShare and cleared by
 * parsing, and onClick uses it to choose between the reward list and the mall. The rules link uses
 * the address from mResult.
 */
package com.ixrotra.popupwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.util.sys.ScreenUtil;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.mine.mall.activity.ContributionMallActivity;
import com.synerel.fargao.project.mine.mall.activity.MyRewardActivity;
import com.ixrotra.R;
import com.ixrotra.activity.AdDetailActivity;
import com.ixrotra.popupwindow.bean.SysInformationDto;
import com.ixrotra.popupwindow.enums.SysInformationTypeEnum;

class ContributionPopupWindow extends Dialog {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_rules)
    TextView tvRules;
    @BindView(R.id.btn_to_accept)
    Button btnToAccept;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * The rules click reads only mResult, and only the constructor and setSysInformationDto assign
     * it. The show methods never update it, so it must be non-null before tv_rules is tapped.
     */
    private SysInformationDto mResult;

    /**
     * 登陆次数
     */
    public static final String LOGIN_NUMBER = "{loginNumber}";
    /**
     * 分享次数
     */
    public static final String SHARE_NUMBER = "{shareNumber}";
    /**
     * 完成进度
     */
    public static final String COMPLETE_PROGRESS = "{completeProgress}";
    /**
     * 商品名称
     */
    public static final String GOODS_NAME = "{goodsName}";
    /**
     * 积分数量
     */
    public static final String INTEGRAL_COUNT = "{integralCount}";

    ContributionPopupWindow(Context context, SysInformationDto result) {
        super(context);
        this.mResult = result;
        init((Activity) context);
    }

    /**
     * 设置系统消息dto
     */
    public void setSysInformationDto(SysInformationDto result) {
        this.mResult = result;
    }

    private void init(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); //获取系统服务
        View contentView = inflater.inflate(R.layout.popup_window_contribution, null);
        // Binding against the freshly inflated view before setContentView makes every annotated
        // field usable by the style methods afterwards.
        ButterKnife.bind(this, contentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        setCancelable(false);
    }

    /**
     * 设置两行样式
     */
    private void set2LinesStyle() {
        // Two-line layout: the content line is shown, the prompt is set to 16sp, the rules link
        // and button are visible, and the prompt gets a 10dp bottom gap.
        tvContent.setVisibility(View.VISIBLE);
        tvPrompt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvRules.setVisibility(View.VISIBLE);
        btnToAccept.setVisibility(View.VISIBLE);
        //设置bottomMargin
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvPrompt.getLayoutParams();
        lp.bottomMargin = ScreenUtil.dip2px(10);
        tvPrompt.setLayoutParams(lp);
    }

    /**
     * 设置一行样式
     */
    private void set1LinesStyle() {
        // GONE removes the content line from the layout entirely, and the prompt shrinks to 12sp.
        tvContent.setVisibility(View.GONE);
        tvPrompt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvRules.setVisibility(View.VISIBLE);
        btnToAccept.setVisibility(View.VISIBLE);
        //设置bottomMargin
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvPrompt.getLayoutParams();
        lp.bottomMargin = ScreenUtil.dip2px(10);
        tvPrompt.setLayoutParams(lp);
    }

    /**
     * 设置3行样式
     */
    private void set3LinesStyle() {
        tvContent.setVisibility(View.VISIBLE);
        tvPrompt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // INVISIBLE hides the rules link and button but keeps their space, and the prompt's bottom
        // margin becomes -10dp instead of 10dp.
        tvRules.setVisibility(View.INVISIBLE);
        btnToAccept.setVisibility(View.INVISIBLE);
        //重新设置bottomMargin
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvPrompt.getLayoutParams();
        lp.bottomMargin = ScreenUtil.dip2px(-10);
        tvPrompt.setLayoutParams(lp);
    }

    /**
     * 显示更多登陆或者分享的气泡框
     */
    void showMoreLoginAndShare(SysInformationDto result) {
        int type = result.getType();
        String loginNumber = String.valueOf(result.getLoginNumber());
        String goodsName = String.valueOf(result.getGoodsName());
        String shareNumber = String.valueOf(result.getShareNumber());
        //设置两行样式
        set2LinesStyle();
        //更换占位符
        String[] placeholder = new String[2];
        // placeholder holds the value at index 0 and the token it replaces at index 1.
        // RANDOM_SHARE pairs the share count with {shareNumber}, and every other type pairs the
        // login count with {loginNumber}.
        if (type == SysInformationTypeEnum.RANDOM_SHARE.getType()) {//分享
            placeholder[0] = shareNumber;
            placeholder[1] = SHARE_NUMBER;
        } else {//登陆
            placeholder[0] = loginNumber;
            placeholder[1] = LOGIN_NUMBER;
        }
        String describe = result.getDescribe();
        if (describe == null || TextUtils.isEmpty(describe)) {
            return;
        }
        //替换登陆次数、分享次数、商品名称
        describe = replaceStr(describe, new String[]{placeholder[1], GOODS_NAME}, new String[]{placeholder[0], goodsName});
        //通过||进行分割
        String[] splits = describe.split("\\|\\|");
        // The regex escapes the pipes because a bare | means alternation. For example, "Login
        // {loginNumber} times||Win {goodsName}" with 5 and "Cup" becomes two parts: "5" is shown
        // blue in tvContent and "Cup" red in tvPrompt. Without a "||", the whole text goes to
        // tvPrompt and the content line is hidden.
        if (splits.length < 2) {
            setSpannableStringBuilder(describe, new String[]{placeholder[0], goodsName}, new int[]{R.color.branchblue, R.color.red}, tvPrompt);
            tvContent.setVisibility(View.GONE);
            tvPrompt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            //设置部分文字的颜色
            setSpannableStringBuilder(splits[0], new String[]{placeholder[0]}, new int[]{R.color.branchblue}, tvContent);
            setSpannableStringBuilder(splits[1], new String[]{goodsName}, new int[]{R.color.red}, tvPrompt);
        }
        //设置领奖按钮的文字
        btnToAccept.setText("去领奖");
        //设置button的tag
        btnToAccept.setTag(String.valueOf(type));
        // Only this path leaves a type tag on the button. onClick reads it back as a string and
        // compares it with the RANDOM_SHARE and RANDOM_LOGIN types.
        show();
    }

    /**
     * 显示随机页面的气泡框
     */
    void showRandomPagePopupWindow(SysInformationDto result) {
        // No count placeholder is passed, so only {integralCount} is replaced and only the
        // integral value is colored.
        String integralCount = String.valueOf(result.getIntegralCount());
        String describe = result.getDescribe();
        if (describe == null || TextUtils.isEmpty(describe)) {
            return;
        }
        //解析
        parsing(describe, null, integralCount, null);
        show();
    }

    /**
     * 显示弹出首次登陆的气泡框
     */
    void showFirstLoginPopupWindow(SysInformationDto result) {
        // Both {loginNumber} and {integralCount} are replaced here, and the login count is colored
        // blue.
        String loginNumber = String.valueOf(result.getLoginNumber());
        String integralCount = String.valueOf(result.getIntegralCount());
        String describe = result.getDescribe();
        if (describe == null || TextUtils.isEmpty(describe)) {
            return;
        }
        //解析
        parsing(describe, loginNumber, integralCount, LOGIN_NUMBER);
        show();
    }

    /**
     * 显示弹出APP更新的气泡框
     */
    void showAppUpdatePopupWindow(SysInformationDto result) {
        // Handled like the random-page bubble: only the integral count is substituted.
        String integralCount = String.valueOf(result.getIntegralCount());
        String describe = result.getDescribe();
        if (describe == null || TextUtils.isEmpty(describe)) {
            return;
        }
        //解析
        parsing(describe, null, integralCount, null);
        show();
    }

    /**
     * 显示弹出评测采纳的气泡框
     */
    void showEvaluationAdoptPopupWindow(SysInformationDto result) {
        String integralCount = String.valueOf(result.getIntegralCount());
        String describe = result.getDescribe();
        if (describe == null || TextUtils.isEmpty(describe)) {
            return;
        }
        //解析
        parsing(describe, null, integralCount, null);
        show();
    }

    /**
     * 显示弹出首次分享的气泡框
     */
    void showFirstSharePopupWindow(SysInformationDto result) {
        // The share count fills {shareNumber}, alongside {integralCount}.
        String shareNumber = String.valueOf(result.getShareNumber());
        String integralCount = String.valueOf(result.getIntegralCount());
        String describe = result.getDescribe();
        if (describe == null || TextUtils.isEmpty(describe)) {
            return;
        }
        //解析
        parsing(describe, shareNumber, integralCount, SHARE_NUMBER);
        show();
    }

    /**
     * 显示弹出完成进度的气泡框
     */
    void showCompleteProgressPopupWindow(SysInformationDto result) {
        String shareNumber = String.valueOf(result.getShareNumber());
        String integralCount = String.valueOf(result.getIntegralCount());
        String describe = result.getDescribe();
        if (describe == null || TextUtils.isEmpty(describe)) {
            return;
        }
        //解析
        parsing(describe, shareNumber, integralCount, COMPLETE_PROGRESS);
        // The share count fills {completeProgress}. set3LinesStyle runs after parsing, so it
        // overrides whichever style parsing chose and hides the rules link and button.
        set3LinesStyle();
        show();
    }

    /**
     * 解析
     */
    private void parsing(String describe, String result, String integralCount, String placeholder) {
        // Clearing the tag first means the accept button falls through to the mall in onClick,
        // even if an earlier showMoreLoginAndShare left a type on it.
        btnToAccept.setTag(null);
        // A null placeholder or null value makes replaceStr skip that pair, which is why callers
        // with no count pass null for both.
        describe = replaceStr(describe, new String[]{placeholder, INTEGRAL_COUNT}, new String[]{result, integralCount});
        //计算行数
        String[] splits = describe.split("\\|\\|");
        //少于两行 使用一行样式
        if (splits.length < 2) {
            // Without a separator, the whole text goes to the prompt. For example, "Earn
            // {integralCount} points" with 20 becomes "Earn 20 points", with 20 shown red and the
            // content line hidden.
            setSpannableStringBuilder(describe, new String[]{result, integralCount}, new int[]{R.color.branchblue, R.color.red}, tvPrompt);
            //隐藏和 设置一行的样式
            set1LinesStyle();
        } else {
            // With a separator, the first part goes to tvContent with the count in blue and the
            // second to tvPrompt with the integral count in red. Any part after the second is not
            // displayed.
            set2LinesStyle();
            setSpannableStringBuilder(splits[0], new String[]{result}, new int[]{R.color.branchblue}, tvContent);
            setSpannableStringBuilder(splits[1], new String[]{integralCount}, new int[]{R.color.red}, tvPrompt);
        }
    }

    /**
     * 替换占位符
     *
     * @param src          源字符串
     * @param placeholders 占位符
     * @param target       要替换的字符串
     */
    private String replaceStr(String src, String[] placeholders, String[] target) {
        // placeholders[i] is paired with target[i], so target must be at least as long as
        // placeholders. Each replace swaps every occurrence, and pairs run in order, so text
        // inserted earlier can still match a later placeholder.
        for (int i = 0; i < placeholders.length; i++) {
            if (placeholders[i] != null
                    && target[i] != null
                    && src.contains(placeholders[i]))
                src = src.replace(placeholders[i], target[i]);
        }
        return src;
    }

    /**
     * 设置部分文字的颜色
     *
     * @param source         源字符串
     * @param selectedString 选中的字符串
     * @param color          颜色的数组
     * @param tv             显示的TextView
     */
    private void setSpannableStringBuilder(String source, String[] selectedString, @ColorRes int[] color, TextView tv) {
        // Only the first occurrence of each selected string is colored, since indexOf finds the
        // start. In "5 of 50", "5" is colored only at position 0. color[i] must line up with
        // selectedString[i].
        SpannableStringBuilder ssb = new SpannableStringBuilder(source);
        for (int i = 0; i < selectedString.length; i++) {
            if (selectedString[i] != null && source.contains(selectedString[i])) {
                int start = source.indexOf(selectedString[i]);
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), color[i])),
                        start, start + selectedString[i].length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv.setText(ssb);
    }

    @OnClick({R.id.btn_to_accept, R.id.iv_back, R.id.tv_rules})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_to_accept://领奖或查看详情
                //判断是否是分享或者是登陆
                String type = (String) btnToAccept.getTag();
                // && binds tighter than ||, so the test is "the tag is the share type, or the tag
                // is the login type". Any other tag, or the null left by parsing, opens the mall
                // instead.
                if (type != null && type.equals(String.valueOf(SysInformationTypeEnum.RANDOM_SHARE.getType()))
                        || (type != null && type.equals(String.valueOf(SysInformationTypeEnum.RANDOM_LOGIN.getType())))) {
                    IntentAllActivityHelper.startActivity(getContext(), MyRewardActivity.class, null, true);
                } else {
                    IntentAllActivityHelper.startActivity(getContext(), ContributionMallActivity.class, null, true);
                }
                // Both reward destinations dismiss the dialog after starting the activity, while
                // the rules link leaves it open.
                dismiss();
                break;
            case R.id.iv_back://取消
                dismiss();
                break;
            case R.id.tv_rules://查看规则
                // Opens the rules page at mResult's address with a fixed title.
                AdDetailActivity.start(getContext(), mResult.getAdress(), "抽奖规则");
                break;
        }
    }

}

/*
 * Fills a header view from a ContributeUserInfo and routes its button taps. The constructor binds
 * the views and saves the accept button's original colors and background. refreshHeaderView stores
 * the result and reads avatar, sex and nickname from the "config" shared preferences. It then sets
 * the counters and button states, and asks UserHelper.VerificationVip for the VIP state, setting
 * the prompt text in its callback. onClick depends on the stored result and on the id given by
 * setId, so the rule link does nothing until a refresh has run.
 */
package com.synerel.fargao.project.mine.mall.viewholder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerel.fargao.project.mine.mall.activity.MyRewardActivity;
import com.synerel.fargao.project.mine.user.ContributeUserInfo;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.LoginUtil;
import com.ixrotra.R;
import com.ixrotra.activity.AdDetailActivity;
import com.ixrotra.activity.RaffleActivity;
import com.ixrotra.popupwindow.bean.UserVIPStateResponse;
import com.ixrotra.popupwindow.enums.UserVIPStateEnum;
import com.ixrotra.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MallHeaderView {

    @BindView(R.id.circle_image_view)
    CircleImageView circleImageView;
    @BindView(R.id.tv_contribute_current)
    TextView tvContributeCurrent;
    @BindView(R.id.tv_contribute_cumulative)
    TextView tvContributeCumulative;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_get_contribution_value)
    TextView tvGetContributionValue;
    @BindView(R.id.open_acc_number)
    TextView openAccNumber;
    @BindView(R.id.btn_to_accept)
    Button btnToAccept;
    @BindView(R.id.tv_see_number)
    TextView tvSeeNumber;
    @BindView(R.id.vip_prompt)
    TextView vipPrompt;
    @BindView(R.id.btn_need_accept)
    Button btnNeedAccept;
    @BindView(R.id.tv_my_reward)
    TextView tvMyReward;
    private Context mContext;
    /**
     * Id passed to the raffle screen. While it is empty, which is the default, the raffle button
     * does nothing.
     */
    private String id = "";
    /**
     * Last non-null result given to refreshHeaderView, or null until the first refresh.
     */
    private ContributeUserInfo mResult;
    /**
     * Original text colors and background of the accept button. They are captured in the
     * constructor so the button can be restored after a non-winner refresh grayed it out.
     */
    private ColorStateList mAcceptTextColors;
    private Drawable mAcceptBackground;

    public MallHeaderView(Context mContext, View view) {
        this.mContext = mContext;
        ButterKnife.bind(this, view);
        // These values must be read before any refreshHeaderView call changes the button, or the
        // saved values would be the gray ones.
        mAcceptTextColors = btnToAccept.getTextColors();
        mAcceptBackground = btnToAccept.getBackground();
    }

    public void setId(String id) {
        this.id = id;
    }

    @OnClick({R.id.tv_get_contribution_value, R.id.btn_to_accept, R.id.tv_see_number, R.id.btn_need_accept, R.id.tv_my_reward})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_contribution_value: {
                // Guards the rule link until a result has been stored.
                if (mResult == null) return;
                AdDetailActivity.start(mContext, mResult.getLotteryRule(), "");
                break;
            }
            case R.id.btn_to_accept: {
                // 去领奖
                if (!LoginUtil.isNotLogin(mContext)) {
                    MyRewardActivity.start(mContext);
                }
                break;
            }
            case R.id.tv_see_number: {
                AdDetailActivity.start(mContext);
                break;
            }
            case R.id.btn_need_accept: {
                Intent intent = new Intent();
                intent.putExtra("id", id);
                // The intent is built first, but nothing starts while id is empty.
                if ("".equals(id)) return;
                ((TCActivity) mContext).start(RaffleActivity.class, intent, true);
                break;
            }
            case R.id.tv_my_reward: {
                MyRewardActivity.start(mContext);
                break;
            }
        }
    }

    public void refreshHeaderView(ContributeUserInfo result) {
        // A null result leaves all views and the stored result unchanged.
        if (result == null) {
            return;
        }
        mResult = result;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        String head = sharedPreferences.getString("head", "");
        // The literal string "null" is treated like a missing avatar, and a resource chosen from
        // the stored sex is shown instead.
        if (TextUtils.isEmpty(head) || "null".equals(head)) {
            final String sex = sharedPreferences.getString("sex", "");
            final int resId = LoginUtil.getUserHearResId(sex);
            circleImageView.setImageResource(resId);
        } else {
            GlideUtil.glide2Bitmap(mContext, head, circleImageView);
        }

        // Each count is followed by a newline and a label, so a count of 120 shows as "120" above
        // the label on a second line.
        tvContributeCurrent.setText(String.valueOf(result.getUserInfo().getIntegralCount() + "\n当前贡献"));
        tvContributeCumulative.setText(String.valueOf(result.getUserInfo().getIntegralTotalCount() + "\n累计贡献"));

        // Only an isWinner of exactly 0 disables the button with gray styling. A null or any other
        // value enables it again with the colors and background saved in the constructor.
        if (result.getIsWinner() != null && result.getIsWinner() == 0) {
            btnToAccept.setText("未中奖");
            btnToAccept.setTextColor(ContextCompat.getColor(mContext, R.color.messagetext1));
            btnToAccept.setBackgroundResource(R.drawable.button_popup_window_background_normal);
            btnToAccept.setEnabled(false);
        } else {
            btnToAccept.setText("去领奖");
            btnToAccept.setTextColor(mAcceptTextColors);
            ViewCompat.setBackground(btnToAccept, mAcceptBackground);
            btnToAccept.setEnabled(true);
        }

        final String nickname = sharedPreferences.getString("nickname", "");
        tvName.setText(nickname);
        openAccNumber.setText(String.valueOf(result.getYesterdayNum()));
        // An isHaveNum of 1 shows the view-number text and enables taps. A null or any other value
        // shows "无" and disables the view, so it no longer fires onClick.
        tvSeeNumber.setText(result.getIsHaveNum() != null && result.getIsHaveNum() == 1 ? "查看我的号码" : "无");
        tvSeeNumber.setEnabled(result.getIsHaveNum() != null && result.getIsHaveNum() == 1 ? true : false);
        // setFlags replaces every paint flag with the underline flag alone.
        tvGetContributionValue.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The VIP state arrives through this callback. If the response has no result, the prompt
        // keeps its previous text.
        new UserHelper.VerificationVip(mContext, new UserHelper.VerificationVip.VerificationCallback() {
            @Override
            public void verificationCallback(UserVIPStateResponse userVIPStateResponse) {
                if (userVIPStateResponse.getResult() == null) {
                    return;
                }
                // The type is compared with VIP_USER's type using equals, so a null or any other
                // type selects the non-VIP string.
                if (userVIPStateResponse.getResult().getType() != null &&
                        userVIPStateResponse.getResult().getType().equals(UserVIPStateEnum.VIP_USER.getType())) {
                    vipPrompt.setText(mContext.getResources().getString(R.string.mall_sp_8_5));
                } else {
                    vipPrompt.setText(mContext.getResources().getString(R.string.mall_vip_8_5));
                }
            }
        });
    }

}

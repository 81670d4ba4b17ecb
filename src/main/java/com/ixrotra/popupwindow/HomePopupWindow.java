/*
 * Home-page dialog that shows one server item and picks an icon, a button set and a text layout
 * for its type. The caller builds it with an item and calls one show method. That method fills
 * tvTitle and tvDescribe, either directly or by replacing the {loginNumber} or {integralCount}
 * placeholder and colouring the inserted text, and then shows the dialog. Button clicks close the
 * dialog, open the store page or the contribution mall, or open the item's detail address. On
 * dismissal it cancels the countdown in run and then calls the owner's listener, which the
 * activity uses to show the next queued item.
 */
package com.ixrotra.popupwindow;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.util.sys.ScreenUtil;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.mine.mall.activity.ContributionMallActivity;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.synerel.fargao.project.wegit.util.ViewUtil;
import com.ixrotra.R;
import com.ixrotra.activity.AdDetailActivity;
import com.ixrotra.popupwindow.bean.SysInformationDto;
import com.ixrotra.popupwindow.enums.TCustomDialog;

public class HomePopupWindow extends TCustomDialog implements Runnable, DialogInterface.OnDismissListener {

    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_lift_btn)
    TextView tvLiftBtn;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.tv_activity_detail)
    TextView tvActivityDetail;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * The Handler is bound to the looper of the thread that builds the dialog, and it drives the
     * countdown in run.
     */
    private Handler mHandler = new Handler();
    /**
     * Countdown ticks left before run dismisses the dialog.
     */
    private int mSeconds = 3;
    private SysInformationDto mResult;
    /**
     * Set to true once the store page opens from the contribute button; it is static, so it is
     * shared across instances and outlives this dialog.
     */
    public static boolean HOME_POPUP_WINDOW_PRAISE = false;
    public static boolean HOME_POPUP_WINDOW_PRAISE_STOP = false;

    interface OnDismissListener {
        void onDismiss(DialogInterface dialog);
    }

    /**
     * Owner's listener, called from onDismiss after the countdown is cancelled; when it is null,
     * nobody is told.
     */
    private OnDismissListener mOnDismissListener;


    void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public HomePopupWindow(Context context, SysInformationDto sysInformationDto) {
        super(context);
        mResult = sysInformationDto;
    }

    @Override
    protected void init() {
        super.init();
        // Binds the views every show method uses, so no show method may run before init.
        ButterKnife.bind(this, mContentView);
        ViewUtil.addUnderline(tvActivityDetail);
        // Resolves to the inherited DialogInterface listener setter, not the package one above,
        // because this class implements DialogInterface.OnDismissListener.
        setOnDismissListener(this);
    }

    public void showFirstLoginPopupWindow() {
        ivIcon.setImageResource(R.drawable.ic_home_popup_login_icon);
        // Hides only the close text and leaves the left button as the layout sets it.
        tvClose.setVisibility(View.GONE);
        changeColor();
        show();
    }

    void showFirstSharePopupWindow() {
        ivIcon.setImageResource(R.drawable.ic_home_popup_share_icon);
        tvClose.setVisibility(View.VISIBLE);
        tvLiftBtn.setVisibility(View.GONE);
        changeColor();
        show();
    }

    void showAppUpdatePopupWindow() {
        ivIcon.setImageResource(R.drawable.ic_home_popup_update_icon);
        tvClose.setVisibility(View.VISIBLE);
        tvLiftBtn.setVisibility(View.GONE);
        changeColor();
        show();
    }

    void showRandomPagePopupWindow() {
        ivIcon.setImageResource(R.drawable.ic_home_popup_random_icon);
        tvClose.setVisibility(View.VISIBLE);
        tvLiftBtn.setVisibility(View.GONE);
        changeColor();
        show();
    }

    /**
     * Used for both adopted and submitted feedback types.
     */
    void showEvaluationAdoptPopupWindow() {
        ivIcon.setImageResource(R.drawable.ic_home_popup_feed_back_icon);
        tvClose.setVisibility(View.VISIBLE);
        tvLiftBtn.setVisibility(View.GONE);
        changeColor();
        show();
    }

    void showCompleteProgressPopupWindow() {
        ivIcon.setImageResource(R.drawable.ic_home_popup_info_icon);
        tvClose.setVisibility(View.VISIBLE);
        tvLiftBtn.setVisibility(View.GONE);
        changeColor();
        show();
    }

    void showHighPraisePopupWindow() {
        ivIcon.setImageResource(R.drawable.ic_home_popup_comment_icon);
        ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
        // These casts assume ivIcon sits in a RelativeLayout and tvLiftBtn in a LinearLayout; any
        // other parent type makes them throw ClassCastException.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) layoutParams;
        rl.bottomMargin = ScreenUtil.dip2px(55);
        ivIcon.setLayoutParams(rl);

        LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) tvLiftBtn.getLayoutParams();
        linearLayout.rightMargin = ScreenUtil.dip2px(10);
        tvLiftBtn.setLayoutParams(linearLayout);
        // onClick compares tvRightBtn's text with this string, so this text is what makes the
        // right button open the store.
        tvRightBtn.setText(getContext().getString(R.string.home_popup_window_contribute));
        tvLiftBtn.setText(getContext().getString(R.string.home_popup_window_refused));
        tvClose.setVisibility(View.GONE);
        changeColor();
        show();
    }

    void showMoreLogin() {
        ivIcon.setImageResource(R.drawable.ic_home_popup_award_icon);
        tvRightBtn.setText(getContext().getString(R.string.home_popup_window_receive_award));
        tvLiftBtn.setText(getContext().getString(R.string.home_popup_window_later));
        //设置需要变色的主标题
        String colorTitle = mResult.getTitle();
        // Formats loginNumber into the highlight text, which replaces {loginNumber} and is then
        // coloured branchblue.
        String loginNumber1 = getContext().getString(R.string.home_popup_window_more, mResult.getLoginNumber());
        String titleStr = replaceStr(colorTitle, new String[]{"{loginNumber}"}, new String[]{loginNumber1});
        setSpannableStringBuilder(titleStr, new String[]{loginNumber1}, new int[]{R.color.branchblue}, tvTitle);
        //设置需要变色的描述
        String red = getContext().getString(R.string.home_popup_window_describe_color_str);
        // loginNumber must parse as an int, and null or non-numeric values throw
        // NumberFormatException; for "3" the description is formatted with "2".
        String str = getContext().getString(R.string.home_popup_window_describe, String.valueOf(Integer.parseInt(mResult.getLoginNumber()) - 1));
        // The red suffix is appended and then coloured; only its first occurrence gets the span,
        // which is the suffix unless the same text already appears earlier.
        str = str + red;
        setSpannableStringBuilder(str, new String[]{red}, new int[]{R.color.red}, tvDescribe);
        tvClose.setVisibility(View.GONE);
        show();
    }

    private void changeColor() {
        // A title that exists and has no placeholder is shown as plain text; a null title falls to
        // the else branch, where replaceStr turns it into an empty string.
        if (mResult.getTitle() != null && mResult.getTitle().contains("{loginNumber}") == false) {
            tvTitle.setText(mResult.getTitle());
        } else {
            //设置需要变色的主标题
            String colorTitle = mResult.getTitle();
            String loginNumber1 = getContext().getString(R.string.home_popup_window_more, mResult.getLoginNumber());
            // Example: a title "A{loginNumber}B" with formatted text X gives "AXB" with X
            // coloured.
            String titleStr = replaceStr(colorTitle, new String[]{"{loginNumber}"}, new String[]{loginNumber1});
            setSpannableStringBuilder(titleStr, new String[]{loginNumber1}, new int[]{R.color.branchblue}, tvTitle);
        }
        // The description follows the same rule with {integralCount}, coloured red.
        if (mResult.getDescribe() != null && mResult.getDescribe().contains("{integralCount}") == false) {
            tvDescribe.setText(mResult.getDescribe());
        } else {
            //设置需要变色的描述
            String describe = mResult.getDescribe();
            String integralCount = getContext().getString(R.string.home_popup_window_add, mResult.getIntegralCount());
            String describeStr = replaceStr(describe, new String[]{"{integralCount}"}, new String[]{integralCount});
            setSpannableStringBuilder(describeStr, new String[]{integralCount}, new int[]{R.color.red}, tvDescribe);
        }
    }

    /**
     * Walks the parallel arrays in pairs, so replaceStrings must be at least as long as strings;
     * String.replace swaps every occurrence, and null entries are skipped.
     */
    private String replaceStr(String resource, String[] strings, String[] replaceStrings) {
        if (resource == null) {
            return "";
        }
        for (int i = 0; i < strings.length; i++) {
            if (strings[i] != null && replaceStrings[i] != null && resource.contains(strings[i])) {
                resource = resource.replace(strings[i], replaceStrings[i]);
            }
        }
        return resource;
    }

    private void setSpannableStringBuilder(String resource, String[] strings, @ColorRes int[] colorIds, TextView textView) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(resource);
        for (int i = 0; i < strings.length; i++) {
            // indexOf finds only the first occurrence, so repeated text is coloured once. Example:
            // in "ab X cd X", X is coloured from index 3 to 4.
            if (strings[i] != null && resource.contains(strings[i])) {
                int indexOf = resource.indexOf(strings[i]);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), colorIds[i])), indexOf, indexOf + strings[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannableStringBuilder);
    }

    static boolean isShowHighPraisePopupWindow() {
        // Reads the stored count, saves count + 1 and returns true only when that value is 2;
        // every call writes, so later calls return false as the count keeps rising.
        int i = SharedPreferenceUtil.getInt("highPraise") + 1;
        SharedPreferenceUtil.saveInt("highPraise", i);
        return i == 2;
    }


    @OnClick({R.id.tv_close, R.id.tv_lift_btn, R.id.tv_right_btn, R.id.tv_activity_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_lift_btn:
                dismiss();
                break;
            case R.id.tv_right_btn:
                // The action depends on the button's current text, which only the high-praise
                // layout sets to the contribute string.
                if (tvRightBtn.getText().toString().equals(getContext().getString(R.string.home_popup_window_contribute))) {
                    try {
                        Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // This flag is needed when the context is not an Activity, because
                        // starting an activity from such a context without a new task fails.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                        HOME_POPUP_WINDOW_PRAISE = true;
                    } catch (ActivityNotFoundException anfe) {
                        // When no app handles the market URI, only a toast is shown, and the
                        // dialog still closes below.
                        ToastUtil.show(getContext(), getContext().getString(R.string.home_popup_window_error));
                    }
                } else {
                    IntentAllActivityHelper.startActivity(getContext(), ContributionMallActivity.class, null, true);
                }
                // Both right-button paths dismiss, which runs onDismiss and then the owner's
                // listener.
                dismiss();
                break;
            case R.id.tv_activity_detail:
                // Opens the detail page without dismissing the dialog.
                AdDetailActivity.start(getContext(), mResult.getAdress(), getContext().getString(R.string.home_popup_window_activity_detail));
                break;
        }
    }

    @Override
    public void run() {
        // Example from 3: the ticks at 0, 1 and 2 seconds lower the count to 0, and the tick at 3
        // seconds dismisses.
        if (mSeconds == 0) {
            dismiss();
        } else {
            mHandler.postDelayed(this, 1000);
            mSeconds--;
        }
    }

    private void timeStart() {
        // Posts the first tick at once; run then reschedules itself every second.
        mHandler.postDelayed(this, 0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Removes pending ticks so run cannot dismiss again after the dialog has closed.
        mHandler.removeCallbacks(this);
        if (mOnDismissListener != null) mOnDismissListener.onDismiss(dialog);
    }

    @Override
    protected int getLayoutResId() {
        // Layout resource that TCustomDialog uses for this dialog.
        return R.layout.popup_home_layout;
    }
}

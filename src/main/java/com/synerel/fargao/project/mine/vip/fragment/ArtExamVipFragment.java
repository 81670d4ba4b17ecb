/*
 * Lists the art-exam VIP plans below a header where the user can trade contribution points for a
 * lower price, then creates an order and either completes it at once or opens a payment screen.
 * onCreateView fetches the plans and the user's VIP flags, and initRecycleView fills the list,
 * sets which promotion banners show, and wires the exchange checkbox and each plan's buy button. A
 * buy click posts an order whose price depends on whether the first plan has a discount price and
 * on the static IS_EXCHANGE_INTEGRAL_ART_EXAM flag. initGenerateOrder then treats a result of "1"
 * as a finished purchase and spends the points, or passes the order number and amounts to
 * BasePayActivity. Payment events on the RxBus trigger a refetch handled by initRecycleViewBuy,
 * which reuses the adapter and resets the exchange state. Every network reply is posted through a
 * handler that drops the work once the fragment has no activity.
 */
package com.synerel.fargao.project.mine.vip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.synerel.fargao.project.artexam.util.Constant;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.mine.user.event.PayTreasureEvent;
import com.synerel.fargao.project.mine.user.event.WeChatPayEvent;
import com.synerel.fargao.project.mine.vip.adapter.ArtExamVipAdapter;
import com.synerel.fargao.project.mine.vip.bean.ExchangeIntegralBean;
import com.synerel.fargao.project.mine.vip.bean.GenerateVipOrderNumberBean;
import com.synerel.fargao.project.mine.vip.bean.VipInfoBean;
import com.synerel.fargao.project.musicbase.util.DateUtil;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.BasePayActivity;
import com.ixrotra.activity.LoginActivity;
import com.ixrotra.utils.rx.RxBus;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Keeps the server's plan list, the user's VIP flags and the points-to-money exchange state as
 * fields, because the text watcher, the checkbox listener and the buy listeners all read them
 * after onCreateView returns.
 */
public class ArtExamVipFragment extends TCFragment {

@BindView(R.id.recyclerView)
RecyclerView recyclerView;

private ArtExamVipAdapter artExamVipAdapter;
/**
 * Plans from the last successful fetch; each fetch replaces it. The items are changed in place
 * (rounded price, integral price, VIP flags) and are the same objects the adapter shows, so such
 * changes appear after notifyDataSetChanged.
 */
private List<VipInfoBean.ResultBean.ArtVipBean> list;
/**
 * Three promotion banners in the header view; their visibility is set from the VIP flags on each
 * successful fetch.
 */
private RelativeLayout rlCommonVipActivityInfo, rlArtExamVipActivityInfo, rlArtExamVipSpVipActivityInfo;
private EditText etContributionValue;
/**
 * Created on the thread that builds the fragment. Network callbacks post their work here, and
 * because dispatchMessage skips delivery when getActivity() is null, replies that arrive after the
 * fragment is detached never touch its views.
 */
private Handler handler = new Handler() {
    @Override
    public void dispatchMessage(Message msg) {
        if (getActivity() != null) {
            super.dispatchMessage(msg);
        }
    }
};

/**
 * Promotion switch read from preferences; only the value "1" turns the common-VIP banner on.
 */
private String commonVipActivityFlag;
/**
 * Start and end of the promotion window as stored in preferences; passed unchanged to
 * DateUtil.isInDate.
 */
private String commonVipActivityStartTime;
private String commonVipActivityEndTime;
/**
 * Worked out once in onCreateView from the current time, so a window that opens or closes while
 * the screen stays open is not noticed until the view is created again.
 */
private boolean isStartCommonVipActivityFlag;
/**
 * Each is-flag holds the server's 1 or 0 for one kind of VIP the user has; together they decide
 * which banners show and whether plans are marked as bought.
 */
private int isCommonVip;
private int isSpVip;
private int isMusicBaseVip;
private int isMusicBaseSpVip;
private int isArtExamVip;
private int isArtExamSpVip;
private int isExamTestVip;
private View headView;
private CheckBox cbExchange;
/**
 * Money the entered points are worth: points divided by 100, rounded half up to one decimal. It
 * changes only when the watcher accepts the text (at least 5 and at most integralCount), so after
 * rejected input it still holds the last accepted amount.
 */
private BigDecimal exchangeMoney;
/**
 * The user's total points from the server; the upper limit the text watcher checks against.
 */
private int integralCount;
private TextView tvVipExchangeMoney;
/**
 * Argument from newInstance kept as text; "1" asks initRecycleView to turn on the exchange at once
 * if the checkbox is enabled.
 */
private String checkboxState;
/**
 * 1 while the points exchange is applied to the shown prices, 0 otherwise. Being static, it is
 * shared by every instance in the process, and the buy handlers and initGenerateOrder read it to
 * pick which price to send.
 */
public static int IS_EXCHANGE_INTEGRAL_ART_EXAM;

private int isTelecomVip;//判断是否是升级vip

/**
 * The int is stored as a string argument, so passing 1 becomes "1", which the first load compares
 * against.
 */
public static ArtExamVipFragment newInstance(int checkboxState) {
    Bundle args = new Bundle();
    ArtExamVipFragment fragment = new ArtExamVipFragment();
    args.putString("checkboxState", checkboxState + "");
    fragment.setArguments(args);
    return fragment;
}

@Nullable
@Override
public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_vip_art_exam, container, false);
    ButterKnife.bind(this, view);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    Bundle arguments = getArguments();
    // Falls back to "" when no argument was set, which never matches "1", so no automatic exchange
    // happens.
    checkboxState = arguments.getString("checkboxState", "");
    // Inflated without a parent because it is added to the adapter as a header later, in
    // initRecycleView.
    headView = getActivity().getLayoutInflater().inflate(R.layout.layout_art_exam_vip_head, null);
    rlCommonVipActivityInfo = headView.findViewById(R.id.rl_common_vip_activity_info);
    rlArtExamVipActivityInfo = headView.findViewById(R.id.rl_art_exam_vip_activity_info);
    rlArtExamVipSpVipActivityInfo = headView.findViewById(R.id.rl_art_exam_vip_sp_vip_activity_info);
    etContributionValue = headView.findViewById(R.id.et_contribution_value);
    tvVipExchangeMoney = headView.findViewById(R.id.tv_vip_exchange_money);
    cbExchange = headView.findViewById(R.id.cb_exchange);

    // Promotion settings are read before any fetch so that initRecycleView can decide banner
    // visibility as soon as the plan list arrives.
    commonVipActivityFlag = SharedPreferenceUtil.getString("vip_activity_flag");
    commonVipActivityStartTime = SharedPreferenceUtil.getString("vip_start_time");
    commonVipActivityEndTime = SharedPreferenceUtil.getString("vip_end_time");
    isStartCommonVipActivityFlag = DateUtil.isInDate(new Date(System.currentTimeMillis()), commonVipActivityStartTime, commonVipActivityEndTime);
    // Works out the exchange money from whatever text the field holds right after inflation,
    // before the watcher is attached; if the field starts empty, exchangeMoney stays null until
    // the watcher accepts some input.
    if (null != etContributionValue.getText().toString() && 0 != etContributionValue.getText().toString().length()) {
        tvVipExchangeMoney.setText(String.valueOf((BigDecimal.valueOf(Float.valueOf(etContributionValue.getText().toString())
                .floatValue() / 100).setScale(1, BigDecimal.ROUND_HALF_UP))));
        exchangeMoney = BigDecimal.valueOf(Float.valueOf(etContributionValue.getText().toString())
                .floatValue() / 100).setScale(1, BigDecimal.ROUND_HALF_UP);
    }

    etContributionValue.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text shows "0.0" and disables the checkbox, so the exchange cannot be turned
            // on with nothing entered.
            if (null == s || 0 == s.length()) {
                tvVipExchangeMoney.setText("0.0");
                cbExchange.setEnabled(false);
            } else {
                // The text is parsed as a double and truncated to an int before the limit checks,
                // so "4.9" counts as 4. The upper limit is checked first: with 300 points, typing
                // 400 shows only the over-limit toast.
                if (Double.valueOf(etContributionValue.getText().toString()).intValue() > integralCount) {
                    ToastUtil.showShortToast(mContext, "您输入的贡献值不能超过全部贡献值");
                    cbExchange.setEnabled(false);
                } else {
                    // Below 5 points the shown money is reset to "0.0" and the checkbox is
                    // disabled, but exchangeMoney keeps its earlier value.
                    if (Double.valueOf(etContributionValue.getText().toString()).intValue() < 5) {
                        ToastUtil.showShortToast(mContext, "贡献值小于5不能兑换");
                        tvVipExchangeMoney.setText("0.0");
                        cbExchange.setEnabled(false);
                    } else {
                        cbExchange.setEnabled(true);
                        // Accepted input turns points into money by dividing by 100 and rounding
                        // half up to one decimal, e.g. 250 gives 2.5 and 37 gives 0.37, shown as
                        // 0.4. The shown text and exchangeMoney use the same formula, so they
                        // always agree.
                        tvVipExchangeMoney.setText(String.valueOf((BigDecimal.valueOf(Float.valueOf(etContributionValue.getText().toString())
                                .floatValue() / 100).setScale(1, BigDecimal.ROUND_HALF_UP))));
                        exchangeMoney = BigDecimal.valueOf(Float.valueOf(etContributionValue.getText().toString())
                                .floatValue() / 100).setScale(1, BigDecimal.ROUND_HALF_UP);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    });

    // First fetch of the plans and the user's VIP flags; the reply goes through the handler to
    // initRecycleView.
    OkHttpUtils.post()
            .url(Constant.ART_EXAM_VIP + RequestAdapter.getForMyParams())
            .build()
            .execute(new Callback<String>() {
                @Override
                public String parseNetworkResponse(Response response) throws Exception {
                    return response.body().string();
                }

                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void onResponse(Call call, String response) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            initRecycleView(response);
                        }
                    });
                }
            });
    return view;
}

/**
 * Handles the first plan fetch. On error code "0" it fills the list and header, then wires the
 * checkbox and buy listeners; "1003" opens the login screen, and any other code shows a
 * parse-error toast.
 */
private void initRecycleView(String response) {
    VipInfoBean vipInfoBean = JsonUtil.jsonToBean(response, VipInfoBean.class);
    String errCode = vipInfoBean.getErrorCode();
    if (errCode.equals("0")) {
        list = vipInfoBean.getResult().getArtVip();
        // integralCount has to be set before the setText below, because setText runs the text
        // watcher at once, and the watcher compares the new text against integralCount.
        integralCount = vipInfoBean.getResult().getSmallChange();
        // Putting the full point count into the field runs the watcher, which sets exchangeMoney
        // and enables or disables the checkbox before the automatic exchange check further down.
        etContributionValue.setText(integralCount + "");
        SharedPreferenceUtil.saveUserConfig("integralCount", "" + integralCount);
        // Moves the cursor to the end of the newly set number.
        etContributionValue.setSelection(etContributionValue.getText().length());
        // If all the points are worth at least as much as the cheapest plan, the field is lowered
        // to just cover that plan. With 2500 points and a cheapest plan of 19.9: 25.0 >= 19.9, so
        // the field is set.
        if (!list.isEmpty() && integralCount / 100.0f >= minVipPrice()) {
            // The cast applies before the multiplication, so a cheapest price of 19.9 becomes 19
            // and then 1900, and the watcher turns that into 19.0 of exchange money.
            etContributionValue.setText(((int) minVipPrice() * 100) + "");
        }

        isCommonVip = vipInfoBean.getResult().getIsVip();
        isSpVip = vipInfoBean.getResult().getIsSpVip();
        isMusicBaseVip = vipInfoBean.getResult().getIsExamVip();
        isMusicBaseSpVip = vipInfoBean.getResult().getIsExamSpVip();
        isArtExamVip = vipInfoBean.getResult().getIsArtVip();
        isArtExamSpVip = vipInfoBean.getResult().getIsArtSpVip();
        isExamTestVip = vipInfoBean.getResult().getIsExamTestVip();

        // A user with any of the three sp VIP kinds has every plan marked with isSpVip = 1, so the
        // adapter can show it as bought instead of an upgrade price.
        if (isSpVip == 1 || isMusicBaseSpVip == 1 || isArtExamSpVip == 1) {
            isTelecomVip = 1;
            for (int m = 0; m < list.size(); m++) {//如果是升级vip就只显示已购买，不显示升级的价格
                list.get(m).setIsSpVip(1);
            }
        }

        // A common VIP has every plan marked with isCommonVip = 1 in the same way.
        if (isCommonVip == 1) {
            for (int n = 0; n < list.size(); n++) {//当进来时，如果是E学生vip，就显示已购买
                list.get(n).setIsCommonVip(1);
            }
        }

        // The common-VIP promotion banner shows only when the switch is "1", the current time is
        // inside the window, and the user holds none of the seven VIP kinds.
        if ("1".equals(commonVipActivityFlag) && isStartCommonVipActivityFlag && isCommonVip == 0 && isSpVip == 0 && isMusicBaseVip == 0 && isMusicBaseSpVip == 0 && isArtExamVip == 0
                && isArtExamSpVip == 0 && isExamTestVip == 0) {
            rlCommonVipActivityInfo.setVisibility(View.VISIBLE);
        } else {
            rlCommonVipActivityInfo.setVisibility(View.GONE);
        }

        // Banner for a common VIP who holds neither art-exam VIP kind.
        if (isCommonVip == 1 && isArtExamVip == 0 && isArtExamSpVip == 0) {
            rlArtExamVipActivityInfo.setVisibility(View.VISIBLE);
        } else {
            rlArtExamVipActivityInfo.setVisibility(View.GONE);
        }

        // Banner for an sp VIP who holds neither art-exam VIP kind.
        if (isSpVip == 1 && isArtExamVip == 0 && isArtExamSpVip == 0) {
            rlArtExamVipSpVipActivityInfo.setVisibility(View.VISIBLE);
        } else {
            rlArtExamVipSpVipActivityInfo.setVisibility(View.GONE);
        }

        // Turning the exchange on works out every plan's integral price once and sets the flag to
        // 1. Turning it off only resets the flag, so the integral prices keep their last values
        // until the next time it is turned on.
        cbExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null discount price turns into the string "null" when added to "", so this
                // tells whether the first plan has a discount. That one plan chooses the base
                // price for the whole list: the discount price if it has one, otherwise the plain
                // price.
                if (!"null".equals("" + list.get(0).getDiscountPrice())) {
                    if (cbExchange.isChecked() && IS_EXCHANGE_INTEGRAL_ART_EXAM == 0) {
                        for (int q = 0; q < list.size(); q++) {
                            // Integral price is the base price minus exchangeMoney, rounded half
                            // up to one decimal, e.g. a discount price of 29.9 and 2.5 of exchange
                            // money gives 27.4.
                            list.get(q).setIntegralPrice(BigDecimal.valueOf(list.get(q).getDiscountPrice()
                                    .floatValue() - exchangeMoney.floatValue()).setScale(1, BigDecimal.ROUND_HALF_UP));
                        }
                        IS_EXCHANGE_INTEGRAL_ART_EXAM = 1;
                        artExamVipAdapter.notifyDataSetChanged();
                        // The field is locked while the exchange is on, so the points cannot
                        // change after the prices have been worked out from them.
                        etContributionValue.setFocusable(false);
                        etContributionValue.setFocusableInTouchMode(false);
                    } else {
                        IS_EXCHANGE_INTEGRAL_ART_EXAM = 0;
                        artExamVipAdapter.notifyDataSetChanged();
                        etContributionValue.setFocusable(true);
                        etContributionValue.setFocusableInTouchMode(true);
                        etContributionValue.requestFocus();

                    }
                } else {
                    if (cbExchange.isChecked() && IS_EXCHANGE_INTEGRAL_ART_EXAM == 0) {
                        for (int q = 0; q < list.size(); q++) {
                            list.get(q).setIntegralPrice(BigDecimal.valueOf(list.get(q).getPrice()
                                    .floatValue() - exchangeMoney.floatValue()).setScale(1, BigDecimal.ROUND_HALF_UP));
                        }
                        IS_EXCHANGE_INTEGRAL_ART_EXAM = 1;
                        artExamVipAdapter.notifyDataSetChanged();
                        etContributionValue.setFocusable(false);
                        etContributionValue.setFocusableInTouchMode(false);
                    } else {
                        IS_EXCHANGE_INTEGRAL_ART_EXAM = 0;
                        artExamVipAdapter.notifyDataSetChanged();
                        etContributionValue.setFocusable(true);
                        etContributionValue.setFocusableInTouchMode(true);
                        etContributionValue.requestFocus();

                    }
                }
            }
        });

        // The adapter, the automatic exchange and the buy listener are only set up when at least
        // one plan came back.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Prices are rounded half up to one decimal before display and before any integral
                // price is worked out, e.g. 19.95 becomes 20.0.
                list.get(i).setPrice(list.get(i).getPrice().setScale(1, BigDecimal.ROUND_HALF_UP));
            }

            // The adapter shares this same list, so the later setIntegralPrice calls on its items
            // show after notifyDataSetChanged.
            artExamVipAdapter = new ArtExamVipAdapter(getActivity(), R.layout.item_vip_art_exam, list);
            artExamVipAdapter.openLoadAnimation(2);
            recyclerView.setAdapter(artExamVipAdapter);
            artExamVipAdapter.openLoadMore(1, true);
            artExamVipAdapter.addHeaderView(headView);
            recyclerView.setAdapter(artExamVipAdapter);
            // Automatic exchange for a fragment created with "1". cbExchange.isEnabled() shows
            // whether the watcher accepted the points set above, so the exchange is turned on only
            // when the field holds at least 5 and no more than integralCount. setChecked does not
            // fire the click listener, so the integral prices and the flag are set here directly.
            if (!"null".equals("" + list.get(0).getDiscountPrice())) {
                if ("1".equals(checkboxState) && cbExchange.isEnabled()) {
                    cbExchange.setChecked(true);
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setIntegralPrice(BigDecimal.valueOf(list.get(j).getDiscountPrice().floatValue() - exchangeMoney.floatValue()).setScale(1, BigDecimal.ROUND_HALF_UP));
                    }
                    IS_EXCHANGE_INTEGRAL_ART_EXAM = 1;
                    artExamVipAdapter.notifyDataSetChanged();
                } else {
                    IS_EXCHANGE_INTEGRAL_ART_EXAM = 0;
                    artExamVipAdapter.notifyDataSetChanged();
                }

            } else {
                if ("1".equals(checkboxState) && cbExchange.isEnabled()) {
                    cbExchange.setChecked(true);
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setIntegralPrice(BigDecimal.valueOf(list.get(j).getPrice().floatValue() - exchangeMoney.floatValue()).setScale(1, BigDecimal.ROUND_HALF_UP));
                    }
                    IS_EXCHANGE_INTEGRAL_ART_EXAM = 1;
                    artExamVipAdapter.notifyDataSetChanged();
                } else {
                    IS_EXCHANGE_INTEGRAL_ART_EXAM = 0;
                    artExamVipAdapter.notifyDataSetChanged();
                }
            }


            // Buy handler for each plan. It posts an order request whose vipPrice depends on
            // whether this plan has a discount price and on the exchange flag, then passes the
            // reply and the plan's three prices to initGenerateOrder.
            artExamVipAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    final VipInfoBean.ResultBean.ArtVipBean resultBean = list.get(position);
                    switch (view.getId()) {
                        case R.id.tv_buy:
                            // No discount price: without the exchange the plain price is sent;
                            // with the exchange the integral price is sent.
                            if ("null".equals("" + resultBean.getDiscountPrice())) {
                                switch (IS_EXCHANGE_INTEGRAL_ART_EXAM) {
                                    case 0:
                                        OkHttpUtils.post().url(Constants.USING_LIBRARY + Constants.GENERATE_VIP_ORDER + RequestAdapter.getForMyParams())
                                                .addParams("vipId", "" + resultBean.getId())
                                                .addParams("vipPrice", "" + resultBean.getPrice())
                                                .build()
                                                .execute(new Callback<String>() {
                                                    @Override
                                                    public String parseNetworkResponse(Response response) throws Exception {
                                                        return response.body().string();
                                                    }

                                                    @Override
                                                    public void onError(Call call, Exception e) {
                                                    }

                                                    @Override
                                                    public void onResponse(Call call, String response) {
                                                        handler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                initGenerateOrder(response,
                                                                        resultBean.getName(),
                                                                        "" + resultBean.getPrice(),
                                                                        "" + resultBean.getDiscountPrice(),
                                                                        "" + resultBean.getIntegralPrice());
                                                            }
                                                        });
                                                    }
                                                });
                                        break;
                                    case 1:
                                        // Only the exact strings "0" and "0.0" count as a zero
                                        // integral price; for that case "0" is sent as the price
                                        // instead.
                                        if (!"0".equals("" + resultBean.getIntegralPrice()) && !"0.0".equals("" + resultBean.getIntegralPrice())) {
                                            OkHttpUtils.post().url(Constants.USING_LIBRARY + Constants.GENERATE_VIP_ORDER + RequestAdapter.getForMyParams())
                                                    .addParams("vipId", "" + resultBean.getId())
                                                    .addParams("vipPrice", "" + resultBean.getIntegralPrice())
                                                    .build()
                                                    .execute(new Callback<String>() {
                                                        @Override
                                                        public String parseNetworkResponse(Response response) throws Exception {
                                                            return response.body().string();
                                                        }

                                                        @Override
                                                        public void onError(Call call, Exception e) {
                                                        }

                                                        @Override
                                                        public void onResponse(Call call, String response) {
                                                            handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    initGenerateOrder(response,
                                                                            resultBean.getName(),
                                                                            "" + resultBean.getPrice(),
                                                                            "" + resultBean.getDiscountPrice(),
                                                                            "" + resultBean.getIntegralPrice());
                                                                }
                                                            });
                                                        }
                                                    });
                                        } else {
                                            OkHttpUtils.post().url(Constants.USING_LIBRARY + Constants.GENERATE_VIP_ORDER + RequestAdapter.getForMyParams())
                                                    .addParams("vipId", "" + resultBean.getId())
                                                    .addParams("vipPrice", "" + "0")
                                                    .build()
                                                    .execute(new Callback<String>() {
                                                        @Override
                                                        public String parseNetworkResponse(Response response) throws Exception {
                                                            return response.body().string();
                                                        }

                                                        @Override
                                                        public void onError(Call call, Exception e) {
                                                        }

                                                        @Override
                                                        public void onResponse(Call call, String response) {
                                                            handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    initGenerateOrder(response,
                                                                            resultBean.getName(),
                                                                            "" + resultBean.getPrice(),
                                                                            "" + resultBean.getDiscountPrice(),
                                                                            "" + resultBean.getIntegralPrice());
                                                                }
                                                            });
                                                        }
                                                    });
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // With a discount price: without the exchange the discount price
                                // is sent; with the exchange the integral price is sent, or "0"
                                // when it is zero.
                                switch (IS_EXCHANGE_INTEGRAL_ART_EXAM) {
                                    case 0:
                                        OkHttpUtils.post().url(Constants.USING_LIBRARY + Constants.GENERATE_VIP_ORDER + RequestAdapter.getForMyParams())
                                                .addParams("vipId", "" + resultBean.getId())
                                                .addParams("vipPrice", "" + resultBean.getDiscountPrice())
                                                .build()
                                                .execute(new Callback<String>() {
                                                    @Override
                                                    public String parseNetworkResponse(Response response) throws Exception {
                                                        return response.body().string();
                                                    }

                                                    @Override
                                                    public void onError(Call call, Exception e) {
                                                    }

                                                    @Override
                                                    public void onResponse(Call call, String response) {
                                                        handler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                initGenerateOrder(response,
                                                                        resultBean.getName(),
                                                                        "" + resultBean.getPrice(),
                                                                        "" + resultBean.getDiscountPrice(),
                                                                        "" + resultBean.getIntegralPrice());
                                                            }
                                                        });
                                                    }
                                                });
                                        break;
                                    case 1:
                                        if (!"0".equals("" + resultBean.getIntegralPrice()) && !"0.0".equals("" + resultBean.getIntegralPrice())) {
                                            OkHttpUtils.post().url(Constants.USING_LIBRARY + Constants.GENERATE_VIP_ORDER + RequestAdapter.getForMyParams())
                                                    .addParams("vipId", "" + resultBean.getId())
                                                    .addParams("vipPrice", "" + resultBean.getIntegralPrice())
                                                    .build()
                                                    .execute(new Callback<String>() {
                                                        @Override
                                                        public String parseNetworkResponse(Response response) throws Exception {
                                                            return response.body().string();
                                                        }

                                                        @Override
                                                        public void onError(Call call, Exception e) {
                                                        }

                                                        @Override
                                                        public void onResponse(Call call, String response) {
                                                            handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    initGenerateOrder(response,
                                                                            resultBean.getName(),
                                                                            "" + resultBean.getPrice(),
                                                                            "" + resultBean.getDiscountPrice(),
                                                                            "" + resultBean.getIntegralPrice());
                                                                }
                                                            });
                                                        }
                                                    });
                                        } else {
                                            OkHttpUtils.post().url(Constants.USING_LIBRARY + Constants.GENERATE_VIP_ORDER + RequestAdapter.getForMyParams())
                                                    .addParams("vipId", "" + resultBean.getId())
                                                    .addParams("vipPrice", "" + "0")
                                                    .build()
                                                    .execute(new Callback<String>() {
                                                        @Override
                                                        public String parseNetworkResponse(Response response) throws Exception {
                                                            return response.body().string();
                                                        }

                                                        @Override
                                                        public void onError(Call call, Exception e) {
                                                        }

                                                        @Override
                                                        public void onResponse(Call call, String response) {
                                                            handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    initGenerateOrder(response,
                                                                            resultBean.getName(),
                                                                            "" + resultBean.getPrice(),
                                                                            "" + resultBean.getDiscountPrice(),
                                                                            "" + resultBean.getIntegralPrice());
                                                                }
                                                            });
                                                        }
                                                    });
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    } else if (errCode.equals("1003")) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("loginOther", "loginOther");
        mContext.startActivity(intent);
    } else {
        Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
    }
}

/**
 * Cheapest plan, using each plan's discount price when it has one and its plain price otherwise.
 * For an empty list it returns Float.MAX_VALUE; the callers check !list.isEmpty() first.
 */
private float minVipPrice() {
    float min = Float.MAX_VALUE;
    for (VipInfoBean.ResultBean.ArtVipBean bean : list) {
        min = Math.min(min, bean.getDiscountPrice() != null ? bean.getDiscountPrice().floatValue() : bean.getPrice().floatValue());
    }
    return min;
}

/**
 * Handles the order-creation reply. On code "0" a result of "1" means the purchase is complete and
 * the entered points are spent; any other result is an order number passed to the payment screen.
 * "1013" shows the server's message, and anything else shows a parse-error toast.
 */
private void initGenerateOrder(String response, String name, String price, String discountPrice, String integralPrice) {
    GenerateVipOrderNumberBean generateVipOrderNumberBean = JsonUtil.jsonToBean(response, GenerateVipOrderNumberBean.class);
    String errCode = generateVipOrderNumberBean.getErrorCode();
    if (errCode.equals("0")) {
        String orderNum = generateVipOrderNumberBean.getResult();
        if (("1").equals(orderNum)) {
            // The whole text of the contribution field is sent as the number of points to spend.
            initExchangeIntegralCountPost(etContributionValue.getText().toString());
            ToastUtil.showShortToast(getActivity(), "购买成功");
        } else {
            Intent intent = new Intent();
            intent.putExtra("orderNum", orderNum);
            // Chooses the amounts for the payment screen: orderSum is always what is to be paid
            // (plain price, discount price or integral price), and orderPrice, when present, is
            // the plain price shown for comparison. contributionValue is added only while the
            // exchange is on.
            if ("null".equals(discountPrice)) {
                switch (IS_EXCHANGE_INTEGRAL_ART_EXAM) {
                    // No discount and no exchange: only orderSum is set, since there is nothing to
                    // compare against.
                    case 0:
                        intent.putExtra("orderSum", price);
                        break;
                    case 1:
                        intent.putExtra("orderPrice", price);
                        intent.putExtra("orderSum", integralPrice);
                        intent.putExtra("contributionValue", etContributionValue.getText().toString());
                        break;
                    default:
                        break;
                }

            } else {
                switch (IS_EXCHANGE_INTEGRAL_ART_EXAM) {
                    case 0:
                        intent.putExtra("orderPrice", price);
                        intent.putExtra("orderSum", discountPrice);
                        break;
                    case 1:
                        intent.putExtra("orderPrice", price);
                        intent.putExtra("orderSum", integralPrice);
                        intent.putExtra("contributionValue", etContributionValue.getText().toString());
                        break;
                    default:
                        break;
                }
            }

            // Name, agreement link and the "artExamVip" pay type are added for every order,
            // whatever price branch was taken.
            intent.putExtra("orderName", name);
            intent.putExtra("agreementUrl", SharedPreferenceUtil.getString("agreement_url"));
            intent.putExtra("payType", "artExamVip");
            IntentAllActivityHelper.startActivity(mContext, BasePayActivity.class, intent, true);
        }
    } else if (errCode.equals("1013")) {
        Toast.makeText(getActivity(), generateVipOrderNumberBean.getMessage(), Toast.LENGTH_SHORT).show();
    } else {
        Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
    }
}

/**
 * Tells the server to deduct the given points after a purchase that needed no payment; the reply
 * goes through the handler to initExchangeIntegralCount.
 */
private void initExchangeIntegralCountPost(String contributeValue) {
    OkHttpUtils.post().url(Constants.USING_LIBRARY + Constants.EXCHANGE_INTEGRAL_COUNT + RequestAdapter.getForMyParams())
            .addParams("count", "" + contributeValue)
            .build()
            .execute(new Callback<String>() {
                @Override
                public String parseNetworkResponse(Response response) throws Exception {
                    return response.body().string();
                }

                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void onResponse(Call call, String response) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            initExchangeIntegralCount(response);
                        }
                    });
                }
            });
}

/**
 * Shows the result of the deduction: code "0" is success, "10002" means not enough points, and
 * anything else shows a parse-error toast.
 */
private void initExchangeIntegralCount(String response) {
    ExchangeIntegralBean exchangeIntegralBean = JsonUtil.jsonToBean(response, ExchangeIntegralBean.class);
    String errCode = exchangeIntegralBean.getErrorCode();
    if (errCode.equals("0")) {
        ToastUtil.showShortToast(getActivity(), "兑换成功");
    } else if (errCode.equals("10002")) {
        ToastUtil.showShortToast(getActivity(), "贡献值不足");
    } else {
        Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
    }
}

/**
 * Handles the refetch after a payment event. It repeats the first load's parsing, flags and banner
 * logic, and also sends the update broadcast. It replaces the checkbox listener and, if an adapter
 * already exists, feeds it the new list and clears the exchange instead of building a new adapter.
 */
private void initRecycleViewBuy(String response) {
    VipInfoBean vipInfoBean = JsonUtil.jsonToBean(response, VipInfoBean.class);
    String errCode = vipInfoBean.getErrorCode();
    if (errCode.equals("0")) {
        list = vipInfoBean.getResult().getArtVip();
        integralCount = vipInfoBean.getResult().getSmallChange();
        // As on the first load, this setText runs the watcher with the fresh integralCount, so the
        // shown money and the checkbox state follow the new point balance.
        etContributionValue.setText(integralCount + "");
        SharedPreferenceUtil.saveUserConfig("integralCount", "" + integralCount);
        etContributionValue.setSelection(etContributionValue.getText().length());
        if (!list.isEmpty() && integralCount / 100.0f >= minVipPrice()) {
            etContributionValue.setText(((int) minVipPrice() * 100) + "");
        }
        isCommonVip = vipInfoBean.getResult().getIsVip();
        isSpVip = vipInfoBean.getResult().getIsSpVip();
        isMusicBaseVip = vipInfoBean.getResult().getIsExamVip();
        isMusicBaseSpVip = vipInfoBean.getResult().getIsExamSpVip();
        isArtExamVip = vipInfoBean.getResult().getIsArtVip();
        isArtExamSpVip = vipInfoBean.getResult().getIsArtSpVip();
        isExamTestVip = vipInfoBean.getResult().getIsExamTestVip();

        // Broadcasts the updateVipBuyStateListReceiver action after each successful refetch, so
        // receivers elsewhere can refresh what they show.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.updateVipBuyStateListReceiver");
        getActivity().sendBroadcast(intent);

        if (isSpVip == 1 || isMusicBaseSpVip == 1 || isArtExamSpVip == 1) {
            isTelecomVip = 1;
            for (int m = 0; m < list.size(); m++) {//如果是升级vip就只显示已购买，不显示升级的价格
                list.get(m).setIsSpVip(1);
            }
        }

        if (isCommonVip == 1) {
            for (int n = 0; n < list.size(); n++) {//如果是E学生vip，就显示已购买
                list.get(n).setIsCommonVip(1);
            }
        }

        if ("1".equals(commonVipActivityFlag) && isStartCommonVipActivityFlag && isCommonVip == 0 && isSpVip == 0 && isMusicBaseVip == 0 && isMusicBaseSpVip == 0 && isArtExamVip == 0
                && isArtExamSpVip == 0 && isExamTestVip == 0) {
            rlCommonVipActivityInfo.setVisibility(View.VISIBLE);
        } else {
            rlCommonVipActivityInfo.setVisibility(View.GONE);
        }

        if (isCommonVip == 1 && isArtExamVip == 0 && isArtExamSpVip == 0) {
            rlArtExamVipActivityInfo.setVisibility(View.VISIBLE);
        } else {
            rlArtExamVipActivityInfo.setVisibility(View.GONE);
        }

        if (isSpVip == 1 && isArtExamVip == 0 && isArtExamSpVip == 0) {
            rlArtExamVipSpVipActivityInfo.setVisibility(View.VISIBLE);
        } else {
            rlArtExamVipSpVipActivityInfo.setVisibility(View.GONE);
        }

        // This replacement listener computes integral prices and sets the flag like the first one,
        // but it does not lock or unlock the contribution field.
        cbExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"null".equals("" + list.get(0).getDiscountPrice())) {
                    if (cbExchange.isChecked() && IS_EXCHANGE_INTEGRAL_ART_EXAM == 0) {
                        for (int q = 0; q < list.size(); q++) {
                            list.get(q).setIntegralPrice(BigDecimal.valueOf(list.get(q).getDiscountPrice()
                                    .floatValue() - exchangeMoney.floatValue()).setScale(1, BigDecimal.ROUND_HALF_UP));
                        }
                        IS_EXCHANGE_INTEGRAL_ART_EXAM = 1;
                        artExamVipAdapter.notifyDataSetChanged();
                    } else {
                        IS_EXCHANGE_INTEGRAL_ART_EXAM = 0;
                        artExamVipAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (cbExchange.isChecked() && IS_EXCHANGE_INTEGRAL_ART_EXAM == 0) {
                        for (int q = 0; q < list.size(); q++) {
                            list.get(q).setIntegralPrice(BigDecimal.valueOf(list.get(q).getPrice()
                                    .floatValue() - exchangeMoney.floatValue()).setScale(1, BigDecimal.ROUND_HALF_UP));
                        }
                        IS_EXCHANGE_INTEGRAL_ART_EXAM = 1;
                        artExamVipAdapter.notifyDataSetChanged();
                    } else {
                        IS_EXCHANGE_INTEGRAL_ART_EXAM = 0;
                        artExamVipAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setPrice(list.get(i).getPrice().setScale(1, BigDecimal.ROUND_HALF_UP));
            }
            // A new adapter is created only when none exists yet; otherwise the existing one takes
            // the new list.
            if (artExamVipAdapter == null) {
                artExamVipAdapter = new ArtExamVipAdapter(getActivity(), R.layout.item_vip_art_exam, list);
                artExamVipAdapter.openLoadAnimation(2);
                recyclerView.setAdapter(artExamVipAdapter);
                artExamVipAdapter.openLoadMore(1, true);
            } else {
                // A checked box is cleared and the flag reset, because the integral prices were
                // worked out from the old list and point balance.
                if (cbExchange.isChecked()) {
                    cbExchange.setChecked(false);
                    IS_EXCHANGE_INTEGRAL_ART_EXAM = 0;
                }
                artExamVipAdapter.setNewData(list);
                artExamVipAdapter.notifyDataSetChanged();
            }

        }
    } else if (errCode.equals("1003")) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("loginOther", "loginOther");
        mContext.startActivity(intent);
    } else {
        Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
    }
}

/**
 * Clears the stored "isExchangeIntegral" value each time the view is torn down.
 */
@Override
public void onDestroyView() {
    SharedPreferenceUtil.saveUserConfig("isExchangeIntegral", "");
    super.onDestroyView();
}

/**
 * Listens on the RxBus on the main thread and sends WeChatPayEvent and PayTreasureEvent to their
 * handlers; all other event types are ignored.
 */
@Override
protected Subscription subscribeEvents() {
    return RxBus.getInstance().toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(new Action1<Object>() {
                @Override
                public void call(Object eventObject) {
                    if (eventObject instanceof WeChatPayEvent) {
                        onWeChatPayEvent((WeChatPayEvent) eventObject);
                    } else if (eventObject instanceof PayTreasureEvent) {
                        onPayTreasureEvent((PayTreasureEvent) eventObject);
                    }

                }
            })
            .subscribe(RxBus.defaultSubscriber());
}

/**
 * After this payment event, the plans and VIP flags are fetched again so that the list shows what
 * was bought; the reply goes through the handler to initRecycleViewBuy.
 */
private void onPayTreasureEvent(PayTreasureEvent payTreasureEvent) {
    OkHttpUtils.post()
            .url(Constant.ART_EXAM_VIP + RequestAdapter.getForMyParams())
            .build()
            .execute(new Callback<String>() {
                @Override
                public String parseNetworkResponse(Response response) throws Exception {
                    return response.body().string();
                }

                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void onResponse(Call call, String response) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            initRecycleViewBuy(response);
                        }
                    });
                }
            });
}

/**
 * Same refetch as for PayTreasureEvent, triggered by WeChatPayEvent.
 */
private void onWeChatPayEvent(WeChatPayEvent weChatPayEvent) {
    OkHttpUtils.post()
            .url(Constant.ART_EXAM_VIP + RequestAdapter.getForMyParams())
            .build()
            .execute(new Callback<String>() {
                @Override
                public String parseNetworkResponse(Response response) throws Exception {
                    return response.body().string();
                }

                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void onResponse(Call call, String response) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            initRecycleViewBuy(response);
                        }
                    });
                }
            });
}
}

/*
 * Shows the general VIP plans in a list under a header that lets the user trade contribution
 * points for a price cut, then starts an order for the chosen plan. onCreateView wires the header,
 * reads the promotion window from preferences and requests VIP info; the reply builds the list in
 * initRecycleView. The exchange checkbox rewrites each plan's integral price from exchangeMoney,
 * which the input watcher keeps in step with the typed points. A buy tap posts an order request,
 * and initGenerateOrder either finishes a purchase at once or hands price extras to
 * BasePayActivity. Payment events from the RxBus and a finished purchase both refetch VIP info
 * into initRecycleViewBuy, and every network reply is posted through a handler that drops it once
 * the fragment has no activity.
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
import com.synerel.fargao.project.mine.mall.activity.ContributionMallActivity;
import com.synerel.fargao.project.mine.user.event.PayTreasureEvent;
import com.synerel.fargao.project.mine.user.event.WeChatPayEvent;
import com.synerel.fargao.project.mine.vip.adapter.CommonVipAdapter;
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
import com.ixrotra.activity.DailyTaskActivity;
import com.ixrotra.activity.PianoMusicActivity;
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

public class CommonVipFragment extends TCFragment{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private View headView;
    /**
     * Runnables given to post() also pass through dispatchMessage, so any reply posted to this
     * handler is dropped once getActivity() returns null. That is why the code these runnables run
     * can call getActivity() and touch the header views without checking that the fragment is
     * still attached.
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
     * Created only by the first successful VIP info reply that holds at least one plan, so it
     * stays null until then; initRecycleViewBuy reuses it after that.
     */
    private CommonVipAdapter commonVipAdapter;
    /**
     * Plans from the latest successful VIP info reply. The listeners read this field each time
     * they run rather than holding a copy, so after initRecycleViewBuy swaps in a new list they
     * act on the new plans.
     */
    private List<VipInfoBean.ResultBean.VipBean> list;
    private TextView tvVipExchangeMoney;
    private EditText etContributionValue;
    private CheckBox cbExchange;
    /**
     * Promotion switch read from preferences; only the value "1" lets the promotion banner show.
     */
    private String commonVipActivityFlag;
    private String commonVipActivityStartTime;
    private String commonVipActivityEndTime;
    /**
     * Computed once in onCreateView from the current time and the two preference strings, so the
     * banner decision does not change if the window opens or closes while this fragment lives.
     */
    private boolean isStartCommonVipActivityFlag;
    private RelativeLayout rlCommonVipActivityInfo;
    /**
     * Holds the newInstance argument as text; "1" asks for the exchange box to be ticked as soon
     * as the plans load.
     */
    private String checkboxState;
    private TextView tvVipVideoplay;
    private TextView tvVipPinaoLibrary;
    private TextView tvVipMall;
    private TextView tvVipDailyTask;
    /**
     * Static, so one value is shared by every instance of this fragment and survives after one is
     * gone. It is set to 1 when integral prices are applied to the plans and back to 0 on other
     * clicks, on a load without pre-tick, or when a refresh unticks the box. The buy handler and
     * initGenerateOrder choose which price to charge from it.
     */
    public static int IS_EXCHANGE_INTEGRAL_COMMON;  //0未兑换  1已兑换
    /**
     * The seven membership flags below come straight from the reply; the banner needs every one of
     * them to be 0, and a 1 in any of the three sp flags marks every plan as sp.
     */
    private int isCommonVip;
    private int isMusicBaseVip;
    private int isArtExamVip;
    private int isExamTestVip;
    private int isSpVip;
    private int isMusicBaseSpVip;
    private int isArtExamSpVip;
    /**
     * Money value of the typed points: points divided by 100, rounded half up to one decimal, so
     * 1234 points give 12.3. It stays null until the field first holds an amount the watcher
     * accepts, and it keeps its last value when the field is cleared or out of range.
     */
    private BigDecimal exchangeMoney;
    /**
     * Point balance from the latest reply; it is the upper limit the watcher accepts in the input
     * field.
     */
    private int integralCount;

    /**
     * Passes the flag as a string under "checkboxState"; a value of 1 makes the first load tick
     * the exchange box when it is enabled.
     */
    public static CommonVipFragment newInstance(int checkbox){
        Bundle bundle = new Bundle();
        CommonVipFragment commonVipFragment = new CommonVipFragment();
        bundle.putString("checkboxState",checkbox+"");
        commonVipFragment.setArguments(bundle);
        return commonVipFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_common, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Falls back to "" when the argument is missing, which counts as no pre-tick.
        checkboxState = getArguments().getString("checkboxState","");
        // Inflated without a parent and only shown once initRecycleView adds it to the adapter as
        // the first list row; it holds the points input, the money label, the exchange box, the
        // promotion banner and four shortcuts.
        headView = getActivity().getLayoutInflater().inflate(R.layout.layout_common_vip_head, null);
        rlCommonVipActivityInfo = (RelativeLayout) headView.findViewById(R.id.rl_common_vip_activity_info);
        etContributionValue = (EditText) headView.findViewById(R.id.et_contribution_value);
        tvVipExchangeMoney = (TextView) headView.findViewById(R.id.tv_vip_exchange_money);
        cbExchange = (CheckBox) headView.findViewById(R.id.cb_exchange);
        tvVipVideoplay = (TextView) headView.findViewById(R.id.tv_vip_video_play);
        tvVipPinaoLibrary = (TextView) headView.findViewById(R.id.tv_vip_piano_library);
        tvVipMall = (TextView) headView.findViewById(R.id.tv_vip_mall);
        tvVipDailyTask = (TextView) headView.findViewById(R.id.tv_vip_daily_task);
        tvVipVideoplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the course feature through the app's link helper using the key
                // "appFeaturesCourse".
                IntentAllActivityHelper.androidLink(mContext,"appFeaturesCourse");
            }
        });
        tvVipPinaoLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The extra asks the piano library screen to open on its VIP-only part.
                intent.putExtra("VipExclusiveFragment",true);
                IntentAllActivityHelper.startActivity(mContext, PianoMusicActivity.class, intent, false);
            }
        });
        tvVipMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentAllActivityHelper.startActivity(mContext, ContributionMallActivity.class,null,true);
            }
        });
        tvVipDailyTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentAllActivityHelper.startActivity(mContext, DailyTaskActivity.class,null,true);
            }
        });
        // The start and end strings are passed unchanged to DateUtil.isInDate together with the
        // current time; how they are parsed lives in that helper.
        commonVipActivityFlag = SharedPreferenceUtil.getString("vip_activity_flag");
        commonVipActivityStartTime = SharedPreferenceUtil.getString("vip_start_time");
        commonVipActivityEndTime = SharedPreferenceUtil.getString("vip_end_time");
        isStartCommonVipActivityFlag = DateUtil.isInDate(new Date(System.currentTimeMillis()),commonVipActivityStartTime,commonVipActivityEndTime);
        // Shows a money value right away only if the field already holds text at inflation;
        // otherwise the label and exchangeMoney are first set by the watcher when a reply writes
        // the balance into the field.
        if (etContributionValue.getText().toString() == null || etContributionValue.getText().toString().length() == 0){}else{
            tvVipExchangeMoney.setText(String.valueOf(BigDecimal.valueOf(Float.valueOf(etContributionValue.getText().toString())/100).setScale(1, BigDecimal.ROUND_HALF_UP)));
            exchangeMoney = BigDecimal.valueOf(Float.valueOf(etContributionValue.getText().toString())/100).setScale(1, BigDecimal.ROUND_HALF_UP);
        }
        // onTextChanged fires on every change, including setText calls from this class, so each
        // reply that writes the balance also updates exchangeMoney and the box's enabled state
        // through this watcher.
        etContributionValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field shows 0.0 and disables the box, but exchangeMoney keeps whatever
                // it held before.
                if (charSequence == null || charSequence.length() == 0){
                    tvVipExchangeMoney.setText("0.0");
                    cbExchange.setEnabled(false);
                }else {
                    // An amount above the balance, e.g. 500 typed with a balance of 300, shows a
                    // toast and disables the box while the label and exchangeMoney keep their
                    // previous values.
                    if (Double.valueOf(etContributionValue.getText().toString())>integralCount){
                        ToastUtil.showShortToast(mContext,"您输入的贡献值不能超过全部贡献值");
                        cbExchange.setEnabled(false);
                    }else if (Double.valueOf(etContributionValue.getText().toString())<5){
                        ToastUtil.showShortToast(mContext,"贡献值小于5不能兑换");
                        tvVipExchangeMoney.setText("0.0");
                        cbExchange.setEnabled(false);
                    }else {
                        cbExchange.setEnabled(true);
                        tvVipExchangeMoney.setText(String.valueOf(BigDecimal.valueOf(Float.valueOf(etContributionValue.getText().toString())/100).setScale(1, BigDecimal.ROUND_HALF_UP)));
                        exchangeMoney = BigDecimal.valueOf(Float.valueOf(etContributionValue.getText().toString())/100).setScale(1, BigDecimal.ROUND_HALF_UP);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // First load of VIP info, sent with only the common parameters from RequestAdapter.
        // onError does nothing, and the header is added to the list only in initRecycleView, so a
        // failed request leaves the list without header or plans.
        OkHttpUtils.post().url(Constant.ART_EXAM_VIP+RequestAdapter.getForMyParams()).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call,final String resp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        initRecycleView(resp);
                    }
                });
            }
        });
        return view;
    }

    /**
     * Fills the fields from a VIP info reply, sets the point field, decides the banner, installs
     * the exchange box listener and, when there are plans, builds the adapter, applies any
     * pre-tick and installs the buy listener.
     */
    private void initRecycleView(String resp) {
        final VipInfoBean mBean = JsonUtil.jsonToBean(resp,VipInfoBean.class);
        // Any error code other than "0" only shows a generic parse-error toast and leaves the
        // screen as it was.
        if (mBean.getErrorCode().equals("0")){
            list = mBean.getResult().getVip();
            isCommonVip = mBean.getResult().getIsVip();
            isMusicBaseVip = mBean.getResult().getIsExamVip();
            isArtExamVip = mBean.getResult().getIsArtVip();
            isExamTestVip = mBean.getResult().getIsExamTestVip();
            isSpVip = mBean.getResult().getIsSpVip();
            isMusicBaseSpVip = mBean.getResult().getIsExamSpVip();
            isArtExamSpVip = mBean.getResult().getIsArtSpVip();
            // Any of the three sp flags set marks every plan with isSpVip 1 before the adapter is
            // built.
            if (isSpVip == 1 || isMusicBaseSpVip == 1 || isArtExamSpVip == 1) {
                for (int j = 0; j < list.size(); j++) {
                    list.get(j).setIsSpVip(1);
                }
            }
            integralCount = mBean.getResult().getSmallChange();
            // Writing the balance runs the watcher, so this line sets exchangeMoney and the box's
            // enabled state before the pre-tick further down reads cbExchange.isEnabled().
            etContributionValue.setText(""+integralCount);
            etContributionValue.setSelection(etContributionValue.getText().length());
            // If the balance's money value covers the cheapest plan, the field is lowered to that
            // plan's price in points. The cast applies before the multiplication, so the price is
            // truncated first: a cheapest price of 19.9 with a balance of 3000 gives 19 * 100 =
            // 1900, and the watcher then sets exchangeMoney to 19.0.
            if (!list.isEmpty() && integralCount/100.0f>=minVipPrice()){
                etContributionValue.setText(""+(int) minVipPrice()*100);
            }
            // The promotion banner shows only when the switch is "1", the current time is inside
            // the window and the user holds none of the seven memberships.
            if ("1".equals(commonVipActivityFlag) && isStartCommonVipActivityFlag && isCommonVip == 0 && isSpVip == 0 && isMusicBaseVip == 0 && isMusicBaseSpVip == 0 && isArtExamVip == 0 && isArtExamSpVip == 0 && isExamTestVip == 0){
                rlCommonVipActivityInfo.setVisibility(View.VISIBLE);
            }else{
                rlCommonVipActivityInfo.setVisibility(View.GONE);
            }
            cbExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Concatenating a null getDiscountPrice() with "" yields "null", so this tests
                    // whether the first plan has a discount; that one plan decides whether every
                    // plan's integral price starts from its discount price or from its base price.
                    if (!"null".equals(""+list.get(0).getDiscountPrice())){
                        // A tick while no exchange is applied sets each plan's integral price to
                        // its base minus exchangeMoney, rounded half up to one decimal, e.g. 29.9
                        // - 19.0 = 10.9. The field is then locked so the points cannot change
                        // while the prices depend on them.
                        if (cbExchange.isChecked() && IS_EXCHANGE_INTEGRAL_COMMON==0) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setIntegralPrice(BigDecimal.valueOf(list.get(i).getDiscountPrice().floatValue() - exchangeMoney.floatValue()).setScale(1, BigDecimal.ROUND_HALF_UP));
                            }
                            IS_EXCHANGE_INTEGRAL_COMMON = 1;
                            commonVipAdapter.notifyDataSetChanged();
                            etContributionValue.setFocusable(false);//输入框不可编辑
                            etContributionValue.setFocusableInTouchMode(false);
                        }else {
                            IS_EXCHANGE_INTEGRAL_COMMON =0;
                            commonVipAdapter.notifyDataSetChanged();
                            etContributionValue.setFocusable(true);//输入框可编辑
                            etContributionValue.setFocusableInTouchMode(true);
                            etContributionValue.requestFocus();
                        }
                    }else{
                        // Same steps as above, starting from each plan's base price because the
                        // first plan has no discount.
                        if (cbExchange.isChecked() && IS_EXCHANGE_INTEGRAL_COMMON==0) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setIntegralPrice(BigDecimal.valueOf(list.get(i).getPrice().floatValue() - exchangeMoney.floatValue()).setScale(1, BigDecimal.ROUND_HALF_UP));
                            }
                            IS_EXCHANGE_INTEGRAL_COMMON = 1;
                            commonVipAdapter.notifyDataSetChanged();
                            etContributionValue.setFocusable(false);//输入框不可编辑
                            etContributionValue.setFocusableInTouchMode(false);
                        }else {
                            IS_EXCHANGE_INTEGRAL_COMMON = 0;
                            commonVipAdapter.notifyDataSetChanged();
                            etContributionValue.setFocusable(true);//输入框可编辑
                            etContributionValue.setFocusableInTouchMode(true);
                            etContributionValue.requestFocus();
                        }
                    }
                }
            });
            // Adapter and header are set up only when the reply holds at least one plan.
            if (list != null && list.size() > 0) {
                commonVipAdapter = new CommonVipAdapter(getActivity(), R.layout.item_vip_common,list);
                commonVipAdapter.openLoadAnimation(2);
                recyclerView.setAdapter(commonVipAdapter);
                // Adds the header as the first row, so the points input and shortcuts scroll with
                // the plans.
                commonVipAdapter.addHeaderView(headView);
                recyclerView.setAdapter(commonVipAdapter);
                // Applies the pre-tick asked for through newInstance. cbExchange.isEnabled()
                // reflects the watcher's check of the amount written above, so a balance under 5
                // points skips it.
                if (!"null".equals(""+list.get(0).getDiscountPrice())) {
                    if ("1".equals(checkboxState) && cbExchange.isEnabled()) {
                        cbExchange.setChecked(true);
                        for (int i = 0;i<list.size();i++){
                            list.get(i).setIntegralPrice(BigDecimal.valueOf(list.get(i).getDiscountPrice().floatValue()-exchangeMoney.floatValue()).setScale(1, BigDecimal.ROUND_HALF_UP));
                        }
                        IS_EXCHANGE_INTEGRAL_COMMON = 1;
                        commonVipAdapter.notifyDataSetChanged();
                    } else {
                        // Without a pre-tick the static flag is cleared here, since an earlier
                        // instance may have left it at 1.
                        IS_EXCHANGE_INTEGRAL_COMMON = 0;
                        commonVipAdapter.notifyDataSetChanged();
                    }
                } else {
                    if ("1".equals(checkboxState) && cbExchange.isEnabled()){
                        cbExchange.setChecked(true);
                        for (int i = 0;i<list.size();i++){
                            list.get(i).setIntegralPrice(BigDecimal.valueOf(list.get(i).getPrice().floatValue()-exchangeMoney.floatValue()).setScale(1, BigDecimal.ROUND_HALF_UP));
                        }
                        IS_EXCHANGE_INTEGRAL_COMMON = 1;
                        commonVipAdapter.notifyDataSetChanged();
                    }else {
                        IS_EXCHANGE_INTEGRAL_COMMON = 0;
                        commonVipAdapter.notifyDataSetChanged();
                    }
                }
                // Handles taps on a plan's buy button by posting an order request; the vipPrice
                // sent depends on whether the plan has a discount and on the exchange flag.
                commonVipAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped position is used directly as the index into list.
                        final VipInfoBean.ResultBean.VipBean commonVipBean = list.get(position);
                        switch (view.getId()){
                            case R.id.tv_buy:
                                // For a plan without a discount, no exchange charges the base
                                // price.
                                if ("null".equals(""+commonVipBean.getDiscountPrice())){
                                    switch (IS_EXCHANGE_INTEGRAL_COMMON){
                                        case 0:
                                            OkHttpUtils.post()
                                                    .url(Constants.USING_LIBRARY + Constants.GENERATE_VIP_ORDER + RequestAdapter.getForMyParams())
                                                    .addParams("vipId", "" + commonVipBean.getId())
                                                    .addParams("vipPrice", "" + commonVipBean.getPrice())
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
                                                        public void onResponse(Call call,final String resp) {
                                                            handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // All order replies pass the plan's name and its
                                                                    // three prices as strings to initGenerateOrder, with
                                                                    // "null" standing for a missing discount or integral
                                                                    // price.
                                                                    initGenerateOrder(resp, commonVipBean.getName(), "" + commonVipBean.getPrice(), "" + commonVipBean.getDiscountPrice(), "" + commonVipBean.getIntegralPrice());
                                                                }
                                                            });
                                                        }
                                                    });
                                            break;
                                        case 1:
                                            // With the exchange applied, an integral price that
                                            // prints as "0" or "0.0" is sent as "0"; a scale-1
                                            // zero prints as "0.0", so a plan whose base equals
                                            // the exchanged money, e.g. 19.0 - 19.0, takes this
                                            // branch.
                                            if ("0".equals(""+commonVipBean.getIntegralPrice()) || "0.0".equals(""+commonVipBean.getIntegralPrice())){
                                                OkHttpUtils.post()
                                                        .url(Constants.USING_LIBRARY + Constants.GENERATE_VIP_ORDER + RequestAdapter.getForMyParams())
                                                        .addParams("vipId", "" + commonVipBean.getId())
                                                        .addParams("vipPrice", "0")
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
                                                            public void onResponse(Call call,final String resp) {
                                                                handler.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        initGenerateOrder(resp, commonVipBean.getName(), "" + commonVipBean.getPrice(), "" + commonVipBean.getDiscountPrice(), "" + commonVipBean.getIntegralPrice());
                                                                    }
                                                                });
                                                            }
                                                        });
                                            }else {
                                                // Otherwise the reduced integral price is sent as
                                                // the price.
                                                OkHttpUtils.post()
                                                        .url(Constants.USING_LIBRARY + Constants.GENERATE_VIP_ORDER + RequestAdapter.getForMyParams())
                                                        .addParams("vipId", "" + commonVipBean.getId())
                                                        .addParams("vipPrice", "" + commonVipBean.getIntegralPrice())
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
                                                            public void onResponse(Call call,final String resp) {
                                                                handler.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        initGenerateOrder(resp, commonVipBean.getName(), "" + commonVipBean.getPrice(), "" + commonVipBean.getDiscountPrice(), "" + commonVipBean.getIntegralPrice());
                                                                    }
                                                                });
                                                            }
                                                        });
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }else {
                                    // For a plan with a discount, no exchange charges the discount
                                    // price; the exchange case below follows the same zero rule as
                                    // the one above.
                                    switch (IS_EXCHANGE_INTEGRAL_COMMON){
                                        case 0:
                                            OkHttpUtils.post()
                                                    .url(Constants.USING_LIBRARY + Constants.GENERATE_VIP_ORDER + RequestAdapter.getForMyParams())
                                                    .addParams("vipId", "" + commonVipBean.getId())
                                                    .addParams("vipPrice", "" + commonVipBean.getDiscountPrice())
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
                                                        public void onResponse(Call call,final String resp) {
                                                            handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    initGenerateOrder(resp, commonVipBean.getName(), "" + commonVipBean.getPrice(), "" + commonVipBean.getDiscountPrice(), "" + commonVipBean.getIntegralPrice());
                                                                }
                                                            });
                                                        }
                                                    });
                                            break;
                                        case 1:
                                            if ("0".equals(""+commonVipBean.getIntegralPrice()) || "0.0".equals(""+commonVipBean.getIntegralPrice())){
                                                OkHttpUtils.post()
                                                        .url(Constants.USING_LIBRARY + Constants.GENERATE_VIP_ORDER + RequestAdapter.getForMyParams())
                                                        .addParams("vipId", "" + commonVipBean.getId())
                                                        .addParams("vipPrice", "0")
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
                                                            public void onResponse(Call call,final String resp) {
                                                                handler.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        initGenerateOrder(resp, commonVipBean.getName(), "" + commonVipBean.getPrice(), "" + commonVipBean.getDiscountPrice(), "" + commonVipBean.getIntegralPrice());
                                                                    }
                                                                });
                                                            }
                                                        });
                                            }else {
                                                OkHttpUtils.post()
                                                        .url(Constants.USING_LIBRARY + Constants.GENERATE_VIP_ORDER + RequestAdapter.getForMyParams())
                                                        .addParams("vipId", "" + commonVipBean.getId())
                                                        .addParams("vipPrice", "" + commonVipBean.getIntegralPrice())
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
                                                            public void onResponse(Call call,final String resp) {
                                                                handler.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        initGenerateOrder(resp, commonVipBean.getName(), "" + commonVipBean.getPrice(), "" + commonVipBean.getDiscountPrice(), "" + commonVipBean.getIntegralPrice());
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
        } else {
            Toast.makeText(getActivity(),"解析错误",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cheapest plan price, taking a plan's discount price when it has one and its base price
     * otherwise; prices 30 without discount and 49 discounted to 39.9 give 30. An empty list
     * returns Float.MAX_VALUE, which is why both callers check !list.isEmpty() first.
     */
    private float minVipPrice() {
        float min = Float.MAX_VALUE;
        for (VipInfoBean.ResultBean.VipBean bean : list) {
            min = Math.min(min, bean.getDiscountPrice() != null ? bean.getDiscountPrice().floatValue() : bean.getPrice().floatValue());
        }
        return min;
    }

    /**
     * Turns the order reply into either a finished purchase or a launch of the pay screen with the
     * price extras that match the discount and the exchange flag.
     */
    private void initGenerateOrder(String resp,String name,String orderPrice,String orderDiscountPrice,String orderIntegralPrice) {
        GenerateVipOrderNumberBean mBean = JsonUtil.jsonToBean(resp,GenerateVipOrderNumberBean.class);
        String errorCode = mBean.getErrorCode();
        // On "0" the result string is the order number passed on as "orderNum".
        if (errorCode.equals("0")) {
            String result = mBean.getResult();
            Intent intent = new Intent();
            intent.putExtra("orderNum",result);
            // A result of "1" is treated as a finished purchase (the toast says so): the points
            // now in the field are spent through the exchange endpoint, VIP info is fetched again
            // into initRecycleViewBuy, and the method returns without opening the pay screen.
            if ("1".equals(result)){
                initExchangeIntegralCountPost(etContributionValue.getText().toString());
                ToastUtil.showShortToast(getActivity(),"购买成功");
                OkHttpUtils.post().url(Constant.ART_EXAM_VIP+RequestAdapter.getForMyParams()).build().execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Call call,final String resp) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initRecycleViewBuy(resp);
                            }
                        });
                    }
                });
                return;
            } else if ("null".equals(orderDiscountPrice)){
                switch (IS_EXCHANGE_INTEGRAL_COMMON){
                    case 0:
                        intent.putExtra("orderSum",orderPrice);
                        break;
                    case 1:
                        intent.putExtra("orderPrice",orderPrice);
                        intent.putExtra("orderSum",orderIntegralPrice);
                        intent.putExtra("contributionValue",etContributionValue.getText().toString());
                        break;
                    default:
                        break;
                }
            }else {
                // With a discount, no exchange sends the base price as "orderPrice" and the
                // discount price as "orderSum"; the exchange case matches the one above.
                switch (IS_EXCHANGE_INTEGRAL_COMMON){
                    case 0:
                        intent.putExtra("orderPrice", orderPrice);
                        intent.putExtra("orderSum",orderDiscountPrice);
                        break;
                    case 1:
                        intent.putExtra("orderPrice",orderPrice);
                        intent.putExtra("orderSum",orderIntegralPrice);
                        intent.putExtra("contributionValue",etContributionValue.getText().toString());
                        break;
                    default:
                        break;
                }
            }
            // Extras common to both price cases: the plan name, the agreement address stored in
            // preferences and payType "commonVip".
            intent.putExtra("orderName",name);
            intent.putExtra("agreementUrl", SharedPreferenceUtil.getString("agreement_url"));
            intent.putExtra("payType","commonVip");
            IntentAllActivityHelper.startActivity(mContext, BasePayActivity.class, intent, true);
        }else if (errorCode.equals("1013")){
            Toast.makeText(getActivity(),mBean.getMessage(),Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(getActivity(),"解析错误",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Spends the given number of points by sending the text unchanged as "count"; the reply is
     * shown by initExchangeIntegralCount.
     */
    private void initExchangeIntegralCountPost(String content) {
        OkHttpUtils.post()
                .url(Constants.USING_LIBRARY + Constants.EXCHANGE_INTEGRAL_COUNT + RequestAdapter.getForMyParams())
                .addParams("count", "" + content)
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
                    public void onResponse(Call call, final String resp) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initExchangeIntegralCount(resp);
                            }
                        });
                    }
                });
    }

    /**
     * Maps the exchange reply to a toast: "0" for success, "10002" for too few points, anything
     * else for a parse error.
     */
    private void initExchangeIntegralCount(String resp) {
        ExchangeIntegralBean mBean = JsonUtil.jsonToBean(resp,ExchangeIntegralBean.class);
        String errorCode = mBean.getErrorCode();
        if (errorCode.equals("0")) {
            ToastUtil.showShortToast(getActivity(), "兑换成功");
        }else if (errorCode.equals("10002")){
            ToastUtil.showShortToast(getActivity(),"贡献值不足");
        }else{
            Toast.makeText(getActivity(),"解析错误",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Refresh used after a purchase or a payment event: it updates the fields and the point field
     * like initRecycleView, but reuses the adapter instead of building a new one with a header.
     */
    private void initRecycleViewBuy(String resp) {
        VipInfoBean mBean = JsonUtil.jsonToBean(resp,VipInfoBean.class);
        if (mBean.getErrorCode().equals("0")){
            list = mBean.getResult().getVip();
            isCommonVip = mBean.getResult().getIsVip();
            isMusicBaseVip = mBean.getResult().getIsExamVip();
            isArtExamVip = mBean.getResult().getIsArtVip();
            isExamTestVip = mBean.getResult().getIsExamTestVip();
            isSpVip = mBean.getResult().getIsSpVip();
            isMusicBaseSpVip = mBean.getResult().getIsExamSpVip();
            isArtExamSpVip = mBean.getResult().getIsArtSpVip();
            Intent intent = new Intent();
            // Sent on every successful refresh, before the list is processed, so receivers for
            // this action can update their VIP state. getActivity() is not null here because the
            // handler only runs this while the fragment is attached.
            intent.setAction("android.intent.action.updateVipBuyStateListReceiver");
            getActivity().sendBroadcast(intent);
            if (isSpVip == 1 || isMusicBaseSpVip == 1 || isArtExamSpVip == 1) {
                for (int i = 0;i<list.size();i++){
                    list.get(i).setIsSpVip(1);
                }
            }
            integralCount = mBean.getResult().getSmallChange();
            etContributionValue.setText(""+integralCount);
            etContributionValue.setSelection(etContributionValue.getText().length());
            if (!list.isEmpty() && integralCount/100.0f>=minVipPrice()){
                etContributionValue.setText(""+(int) minVipPrice()*100);
            }
            if ("1".equals(commonVipActivityFlag) && isStartCommonVipActivityFlag && isCommonVip == 0 && isSpVip == 0 && isMusicBaseVip == 0 && isMusicBaseSpVip == 0 && isArtExamVip == 0 && isArtExamSpVip == 0 && isExamTestVip == 0){
                rlCommonVipActivityInfo.setVisibility(View.VISIBLE);
            }else{
                rlCommonVipActivityInfo.setVisibility(View.GONE);
            }
            // Replaces the box listener with one that applies or clears integral prices the same
            // way but does not lock or unlock the points field.
            cbExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!"null".equals(""+list.get(0).getDiscountPrice())){
                        if (cbExchange.isChecked() && IS_EXCHANGE_INTEGRAL_COMMON==0) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setIntegralPrice(BigDecimal.valueOf(list.get(i).getDiscountPrice().floatValue() - exchangeMoney.floatValue()).setScale(1, BigDecimal.ROUND_HALF_UP));
                            }
                            IS_EXCHANGE_INTEGRAL_COMMON = 1;
                            commonVipAdapter.notifyDataSetChanged();
                        }else {
                            IS_EXCHANGE_INTEGRAL_COMMON =0;
                            commonVipAdapter.notifyDataSetChanged();
                        }
                    }else{
                        if (cbExchange.isChecked() && IS_EXCHANGE_INTEGRAL_COMMON==0) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setIntegralPrice(BigDecimal.valueOf(list.get(i).getPrice().floatValue() - exchangeMoney.floatValue()).setScale(1, BigDecimal.ROUND_HALF_UP));
                            }
                            IS_EXCHANGE_INTEGRAL_COMMON = 1;
                            commonVipAdapter.notifyDataSetChanged();
                        }else {
                            IS_EXCHANGE_INTEGRAL_COMMON = 0;
                            commonVipAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            if (list != null && list.size() > 0) {
                // With no adapter yet, one is created from the new list and set on the list view;
                // the header and buy listener are added only in initRecycleView.
                if (commonVipAdapter == null) {
                    commonVipAdapter = new CommonVipAdapter(getActivity(), R.layout.item_vip_common, list);
                    recyclerView.setAdapter(commonVipAdapter);
                } else {
                    // setChecked does not call the OnClickListener, so the flag is reset by hand;
                    // the new plans carry no integral prices from this fragment, so the flag has
                    // to be 0 for buy taps to charge their normal price.
                    if (cbExchange.isChecked()){
                        cbExchange.setChecked(false);
                        IS_EXCHANGE_INTEGRAL_COMMON = 0;
                    }
                    // The existing adapter, with its header and buy listener, gets the new plans;
                    // the buy listener reads the list field, so later taps use these plans.
                    commonVipAdapter.setNewData(list);
                    commonVipAdapter.notifyDataSetChanged();
                }
            }
        }else{
            Toast.makeText(getActivity(),"解析错误",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Listens to the app's event bus on the main thread and returns the Subscription to the base
     * class; only the two payment event types below trigger a refresh and any other event is
     * ignored.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().
                toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof WeChatPayEvent) {
                            onWeChatPayEvent((WeChatPayEvent) event);
                        }else if (event instanceof PayTreasureEvent){
                            onPayTreasureEvent((PayTreasureEvent) event);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * A payment event refetches VIP info and feeds it to initRecycleViewBuy; the event's contents
     * are not read and a failed request is ignored.
     */
    private void onPayTreasureEvent(PayTreasureEvent event) {
        OkHttpUtils.post().url(Constant.ART_EXAM_VIP+RequestAdapter.getForMyParams()).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call,final String resp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        initRecycleViewBuy(resp);
                    }
                });
            }
        });
    }

    /**
     * Same refresh as for the other payment event, started when a WeChatPayEvent arrives on the
     * bus.
     */
    private void onWeChatPayEvent(WeChatPayEvent event) {
        OkHttpUtils.post().url(Constant.ART_EXAM_VIP+RequestAdapter.getForMyParams()).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call,final String resp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        initRecycleViewBuy(resp);
                    }
                });
            }
        });
    }

}

/*
 * Shows the VIP plans in a RecyclerView under a header where the user can spend contribution value
 * as money, at 100 contribution value per unit of price, and then buys a plan. onCreateView builds
 * the header, attaches the text watcher and requests VIP info. initRecycleView then fills the
 * list, the membership flags and the three banners, and installs the checkbox and buy listeners. A
 * buy posts to the order endpoint, and initGenerateOrder either opens BasePayActivity or, when the
 * order number is "1", exchanges the contribution value and reloads through initRecycleViewBuy,
 * which the pay events also use. Each network reply is posted through handler, and the static
 * IS_EXCHANGE_INTEGRAL_MUSIC_BASE flag tells the buy and order paths whether to charge the
 * integral-reduced price.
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
import com.synerel.fargao.project.mine.vip.adapter.MusicBaseVipAdapter;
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

/*
 *
 *
 *（1）已开启通信和贡献值活动，下面要分三种情况
 *（2）1.如果为不是VIP，显示“通信和贡献值活动”
 *（3）2.如果是普通VIP，显示“通信和欢乐谱VIP特惠活动”
 *（4）3.如果是欢乐谱VIP，显示“欢乐谱VIP特惠活动”
 */
public class MusicBaseVipFragment extends TCFragment {

    /**
     * Bound by ButterKnife.bind in onCreateView, so it must not be used before that call; the
     * header and the plan rows are both shown in it through the adapter.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Three banners inside headView. onCreateView first sets rlCommonVipActivityInfo from the
     * stored activity flag and time window alone, and every later load recomputes all three from
     * the server's membership flags.
     */
    private RelativeLayout rlCommonVipActivityInfo;
    private RelativeLayout rlMusicBaseVipActivityInfo;
    private RelativeLayout rlMusicBaseVipSpVipActivityInfo;
    /**
     * Header inflated without a parent. It holds the banners, the contribution field, the amount
     * label and the checkbox, and is attached only in initRecycleView when the first reply has at
     * least one plan.
     */
    private View headView;
    /**
     * Holds the result of DateUtil.isInDate for the stored start and end times. It is computed
     * once in onCreateView and reused by every later banner decision, so it is not refreshed while
     * the fragment lives.
     */
    private boolean isStartCommonVipActivityFlag;//是否在时间范围内
    /**
     * Read from the SharedPreferences key vip_activity_flag; only the exact string "1" lets the
     * first banner show.
     */
    private String commonVipActivityFlag;//活动标识变量
    private String commonVipActivityStartTime;
    private String commonVipActivityEndTime;
    /**
     * Plans from the latest VIP info reply. It is replaced on each load and shared by the adapter,
     * the checkbox listener and the buy listener, which picks an item by the clicked position.
     */
    private List<VipInfoBean.ResultBean.ExamVipBean> list;
    /**
     * Static, so one value is shared by every instance of this fragment and outlives a single
     * view. When it is 1, a buy sends the item's integralPrice and the pay screen also gets
     * contributionValue; when it is 0, the base or discount price is charged.
     */
    public static int IS_EXCHANGE_INTEGRAL_MUSIC_BASE = 0;//0，不显示贡献值兑换，1，显示贡献值兑换，
    /**
     * Runs reply processing on the looper of the thread that created the fragment. dispatchMessage
     * drops any message or posted Runnable once getActivity() is null, so the posted callbacks
     * below can use getActivity() without checking it.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (getActivity() != null) {
                super.dispatchMessage(msg);
            }
        }
    };
    //musicbaseVip授权
    private int isArtExamVip;     //	是否是美术联考VIP
    private int isArtExamSpVip;	//是否是美术联考SP_VIP
    private int isExamTestVip;	//是否是专业考试VIP
    private int isMusicBaseVip;
    private int isMusicBaseSpVip;
    private int isSpVip;
    private int isCommonVip;    //	是否是普通VIP
    /**
     * Set to 1 when any of isSpVip, isMusicBaseSpVip or isArtExamSpVip is 1; neither load path
     * sets it back to 0.
     */
    private int isTelecomVip;   //	是否是电信VIP
    /**
     * Total contribution value from the reply's smallChange. The text watcher uses it as the upper
     * bound, so it must be assigned before the field text is changed programmatically.
     */
    private int integralCount;//全部积分
    /**
     * Amount of contribution value to spend. Its text is also sent as count when exchanging and as
     * contributionValue to the pay screen.
     */
    private EditText etContributionValue;
    private TextView tvVipExchangeMoney;
    private CheckBox cbExchange;//是否兑换
    /**
     * Money worth of the entered amount, text / 100 rounded half-up to one decimal, e.g. 250 gives
     * 2.5. It stays null until a valid amount has been converted, and it is subtracted from each
     * plan's price when the checkbox is ticked.
     */
    private BigDecimal exchangeMoney;//兑换的金额
    //美术音乐VIP适配器
    private MusicBaseVipAdapter musicBaseVipAdapter;
    /**
     * Pass-through values read from the fragment arguments and forwarded unchanged in the pay
     * intent. Bundle.getString returns null for each key the caller did not put in the arguments.
     */
    private String flagSoundBaseVip;
    private String collegeGrade;
    private String schoolId;
    private String subjectId;
    private String flag;
    /**
     * String form of the state given to newInstance. "1" asks initRecycleView to tick the checkbox
     * by itself when the checkbox is enabled after loading.
     */
    private String checkboxState;	//通信与贡献值显示与隐藏打标志参数

    /**
     * Stores state as a decimal string under checkboxState, so 1 becomes "1", the only value that
     * triggers the automatic exchange. The other keys read in onCreateView (vipFlag, collegeGrade,
     * schoolId, subjectId, flag) are not put here.
     */
    public static MusicBaseVipFragment newInstance(int state) {
        Bundle args = new Bundle();
        MusicBaseVipFragment fragment = new MusicBaseVipFragment();
        args.putString("checkboxState",state+"");
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the layout, wires the header views and reads the arguments and stored activity
     * settings synchronously, then starts the VIP info request. The list, flags and listeners
     * arrive only later in initRecycleView, so the returned view starts with no rows.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_music_base, container, false);
        ButterKnife.bind(this,view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Bundle bundle = getArguments();
        // Defaults to an empty string, so a missing state simply turns off the automatic exchange.
        checkboxState = bundle.getString("checkboxState","");
        // Inflated with a null root because the adapter attaches it as a header later, not the
        // container.
        headView = getActivity().getLayoutInflater().inflate(R.layout.layout_music_base_vip_head, null);
        //通信和贡献值VIP活动
        rlCommonVipActivityInfo = (RelativeLayout) headView.findViewById(R.id.rl_common_vip_activity_info);
        //通信和欢乐谱VIP活动
        rlMusicBaseVipActivityInfo = (RelativeLayout) headView.findViewById(R.id.rl_music_base_vip_activity_info);
        //通信和欢乐谱VIP特惠活动
        rlMusicBaseVipSpVipActivityInfo = (RelativeLayout) headView.findViewById(R.id.rl_music_base_vip_sp_vip_activity_info);
        etContributionValue = (EditText) headView.findViewById(R.id.et_contribution_value);
        tvVipExchangeMoney = (TextView) headView.findViewById(R.id.tv_vip_exchange_money);
        cbExchange = (CheckBox) headView.findViewById(R.id.cb_exchange);
        Bundle arguments = getArguments();
        flagSoundBaseVip = arguments.getString("vipFlag");
        collegeGrade = arguments.getString("collegeGrade");
        schoolId = arguments.getString("schoolId");
        subjectId = arguments.getString("subjectId");
        flag = arguments.getString("flag");
        //活动标识变量
        commonVipActivityFlag = SharedPreferenceUtil.getString("vip_activity_flag");
        //活动开始与结束时间
        commonVipActivityStartTime = SharedPreferenceUtil.getString("vip_start_time");
        commonVipActivityEndTime = SharedPreferenceUtil.getString("vip_end_time");
        //判断是否在时间范围内
        isStartCommonVipActivityFlag = DateUtil.isInDate(new Date(System.currentTimeMillis()),commonVipActivityStartTime, commonVipActivityEndTime);
        //已开启通信和贡献值活动，下面要分三种情况
        //1.如果为不是VIP，显示“通信和贡献值活动”
        //2.如果是普通VIP，显示“通信和欢乐谱VIP特惠活动”
        //3.如果是欢乐谱VIP，显示“欢乐谱VIP特惠活动”
        if("1".equals(commonVipActivityFlag) && isStartCommonVipActivityFlag){
            rlCommonVipActivityInfo.setVisibility(View.VISIBLE);
        }else{
            rlCommonVipActivityInfo.setVisibility(View.GONE);
        }
        // Converts any text the field already holds in the same way as the watcher, e.g. "1234"
        // gives 12.34, which rounds half-up to 12.3. An empty field leaves the label unchanged and
        // exchangeMoney null.
        if(etContributionValue.getText().toString()!=null){
            if(etContributionValue.getText().toString().length()!=0){
                tvVipExchangeMoney.setText(BigDecimal.valueOf(Float.valueOf(etContributionValue.getText().toString())/100).setScale(1,BigDecimal.ROUND_HALF_UP)+"");
                exchangeMoney=BigDecimal.valueOf(Float.valueOf(etContributionValue.getText().toString())/100).setScale(1,BigDecimal.ROUND_HALF_UP);
            }

        }
        // Revalidates on every change, including the setText calls in both load methods. An amount
        // above integralCount or below 5 disables the checkbox, and an empty field shows 0.0 and
        // disables it. Only amounts from 5 to integralCount update the label and exchangeMoney and
        // enable the checkbox.
        etContributionValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() != 0) {
                    // Over the total: the checkbox is disabled, but the label and exchangeMoney
                    // keep their last values.
                    if (Double.valueOf(etContributionValue.getText().toString())>integralCount){
                        ToastUtil.showShortToast(mContext,"您输入的贡献值不能超过全部贡献值");
                        cbExchange.setEnabled(false);
                    }else if (Double.valueOf(etContributionValue.getText().toString())<5){
                        ToastUtil.showShortToast(mContext,"贡献值小于5不能兑换");
                        tvVipExchangeMoney.setText("0.0");
                        cbExchange.setEnabled(false);
                    }else{
                        // In range: the checkbox is enabled and the amount is converted, e.g. 1900
                        // gives 19.0.
                        cbExchange.setEnabled(true);
                        //输入的积分
                        tvVipExchangeMoney.setText(BigDecimal.valueOf(Float.valueOf(etContributionValue.getText().toString())/100).setScale(1,BigDecimal.ROUND_HALF_UP)+"");
                        exchangeMoney=BigDecimal.valueOf(Float.valueOf(etContributionValue.getText().toString())/100).setScale(1,BigDecimal.ROUND_HALF_UP);
                    }
                } else {
                    // An empty field counts as no exchange: the label shows 0.0 and the checkbox
                    // cannot be ticked.
                    tvVipExchangeMoney.setText("0.0");
                    cbExchange.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Initial VIP info request. Its reply goes through handler to initRecycleView, and a
        // failed request leaves the screen with no rows and only the provisional banner.
        OkHttpUtils.post()
                .url(Constant.ART_EXAM_VIP + RequestAdapter.getForMyParams())
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        // Reads the whole body as a string, which is what onResponse receives.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        final String resp = response;
                        // Posting through handler defers parsing until the fragment still has an
                        // activity; otherwise the reply is dropped.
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
     * Parses a VIP info reply. On errorCode "0" it fills the list and the flags, preloads the
     * contribution field, sets the banners and builds the adapter with the header. "1003" opens
     * LoginActivity, and any other code shows a parse-error toast.
     */
    private void initRecycleView(String response) {
        VipInfoBean vipInfoBean = JsonUtil.jsonToBean(response, VipInfoBean.class);
        String errorCode = vipInfoBean.getErrorCode();
        if (errorCode.equals("0")) {
            list = vipInfoBean.getResult().getExamVip();
            // Assigned before the setText below, because that setText runs the watcher, which
            // compares against integralCount.
            integralCount = vipInfoBean.getResult().getSmallChange();
            // Fills the field with the whole total, which runs the watcher. For a total of 0 the
            // text "0" is below 5, so the checkbox becomes disabled.
            etContributionValue.setText(integralCount+"");
            etContributionValue.setSelection(etContributionValue.getText().length());
            float smallChange = integralCount;
            // If the total covers the cheapest plan, the field is lowered to that plan's price in
            // contribution value. With smallChange 3000 and a cheapest price of 19.9, 30 ≥ 19.9,
            // and the cast truncates 19.9 to 19 before multiplying, so the field becomes 1900. The
            // isEmpty check skips minVipPrice, which returns Float.MAX_VALUE for an empty list.
            if (!list.isEmpty() && (smallChange / 100f)>=minVipPrice()){
                etContributionValue.setText( ((int) minVipPrice()*100) + "");
            }
            // Getter names differ from the fields: getIsVip feeds isCommonVip, getIsExamVip feeds
            // isMusicBaseVip, and getIsArtVip feeds isArtExamVip.
            isCommonVip = vipInfoBean.getResult().getIsVip();
            isSpVip = vipInfoBean.getResult().getIsSpVip();
            isMusicBaseVip = vipInfoBean.getResult().getIsExamVip();
            isMusicBaseSpVip = vipInfoBean.getResult().getIsExamSpVip();
            isArtExamVip = vipInfoBean.getResult().getIsArtVip();
            isArtExamSpVip = vipInfoBean.getResult().getIsArtSpVip();
            isExamTestVip = vipInfoBean.getResult().getIsExamTestVip();
            // Any of the three SP flags marks every item as SP. Items are only ever set to 1 here,
            // so otherwise they keep the values the parser gave them.
            if(isSpVip == 1||isMusicBaseSpVip == 1||isArtExamSpVip == 1) {
                isTelecomVip = 1;
                for (int i = 0; i <list.size() ; i++) {
                    list.get(i).setIsSpVip(1);
                }
            }
            // A common VIP marks every item with setIsCommonVip(1) for the adapter.
            if (isCommonVip == 1) {
                for (int i = 0; i <list.size() ; i++) {
                    list.get(i).setIsCommonVip(1);
                }
            }
            // isExamTestVip also counts as music base membership for the item marks.
            if (isMusicBaseVip==1||isMusicBaseSpVip==1||isExamTestVip == 1) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIsMusicBaseVip(1);
                }
            }
            //点击是否勾选
            cbExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first item decides for the whole list: concatenating a null discount
                    // price yields "null", and then base prices are used instead.
                    if (!"null".equals(list.get(0).getDiscountPrice()+"")){
                        if (cbExchange.isChecked() && IS_EXCHANGE_INTEGRAL_MUSIC_BASE == 0) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setIntegralPrice(BigDecimal.valueOf((list.get(i).getDiscountPrice().floatValue() - exchangeMoney.floatValue())).setScale(1, BigDecimal.ROUND_HALF_UP));
                            }
                            IS_EXCHANGE_INTEGRAL_MUSIC_BASE = 1;
                            musicBaseVipAdapter.notifyDataSetChanged();
                            // Locking the field keeps the amount, and so exchangeMoney, from
                            // changing after the integral prices have been computed from it.
                            etContributionValue.setFocusable(false);
                            etContributionValue.setFocusableInTouchMode(false);
                        } else {
                            // Clearing the flag makes buys charge the normal price again. The
                            // computed integral prices stay on the items but are ignored while the
                            // flag is 0.
                            IS_EXCHANGE_INTEGRAL_MUSIC_BASE = 0;
                            musicBaseVipAdapter.notifyDataSetChanged();
                            etContributionValue.setFocusable(true);
                            etContributionValue.setFocusableInTouchMode(true);
                            etContributionValue.requestFocus();
                        }
                    }else{
                        if (cbExchange.isChecked() && IS_EXCHANGE_INTEGRAL_MUSIC_BASE == 0) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setIntegralPrice(BigDecimal.valueOf((list.get(i).getPrice().floatValue() - exchangeMoney.floatValue())).setScale(1, BigDecimal.ROUND_HALF_UP));
                            }
                            IS_EXCHANGE_INTEGRAL_MUSIC_BASE = 1;
                            musicBaseVipAdapter.notifyDataSetChanged();
                            etContributionValue.setFocusable(false);
                            etContributionValue.setFocusableInTouchMode(false);
                        } else {
                            IS_EXCHANGE_INTEGRAL_MUSIC_BASE = 0;
                            musicBaseVipAdapter.notifyDataSetChanged();
                            etContributionValue.setFocusable(true);
                            etContributionValue.setFocusableInTouchMode(true);
                            etContributionValue.requestFocus();
                        }
                    }

                }
            });
            //1.是否允许显示“通信和贡献值VIP活动”,是否是普通VIP，是否是欢乐谱VIP，是否是综合素质测试VIP,是否是联考VIP,是否是美术专业VIP,是否是美术联考专业VIP
            if ("1".equals(commonVipActivityFlag) && isStartCommonVipActivityFlag && isCommonVip == 0 && isSpVip == 0 && isMusicBaseVip==0&&isMusicBaseSpVip==0&&isArtExamVip==0&&isArtExamSpVip==0&&isExamTestVip==0) {
                rlCommonVipActivityInfo.setVisibility(View.VISIBLE);
            }else {
                rlCommonVipActivityInfo.setVisibility(View.GONE);
            }
            //2.如果是普通VIP

            if(isCommonVip==1&&isMusicBaseVip==0&&isMusicBaseSpVip==0&&isExamTestVip==0){
                rlMusicBaseVipActivityInfo.setVisibility(View.VISIBLE);
            }else{
                rlMusicBaseVipActivityInfo.setVisibility(View.GONE);
            }

            //3.如果是欢乐谱VIP
            if(isSpVip == 1&&isMusicBaseVip==0&&isMusicBaseSpVip==0&&isExamTestVip==0){
                rlMusicBaseVipSpVipActivityInfo.setVisibility(View.VISIBLE);
            }else{
                rlMusicBaseVipSpVipActivityInfo.setVisibility(View.GONE);
            }
            // The adapter, and with it the header, is created only for a non-empty list, so an
            // empty first reply shows neither.
            if (list != null && list.size() > 0) {
                musicBaseVipAdapter = new MusicBaseVipAdapter(getActivity(), R.layout.item_vip_music_base, list);
                musicBaseVipAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                recyclerView.setAdapter(musicBaseVipAdapter);
                musicBaseVipAdapter.openLoadMore(1,true);
                musicBaseVipAdapter.addHeaderView(headView);
                recyclerView.setAdapter(musicBaseVipAdapter);
                // Automatic exchange for checkboxState "1". cbExchange.isEnabled reflects the
                // watcher run by the setText calls above, so this check must stay after them. It
                // repeats the checkbox listener's price calculation without locking the field.
                if (!"null".equals(list.get(0).getDiscountPrice()+"")){
                    if ("1".equals(checkboxState) && cbExchange.isEnabled()) {
                        cbExchange.setChecked(true);
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setIntegralPrice(BigDecimal.valueOf((list.get(i).getDiscountPrice().floatValue() - exchangeMoney.floatValue())).setScale(1, BigDecimal.ROUND_HALF_UP));
                        }
                        IS_EXCHANGE_INTEGRAL_MUSIC_BASE = 1;
                        musicBaseVipAdapter.notifyDataSetChanged();
                    } else {
                        // Resetting the static flag here clears a 1 left over from an earlier
                        // instance.
                        IS_EXCHANGE_INTEGRAL_MUSIC_BASE = 0;
                        musicBaseVipAdapter.notifyDataSetChanged();
                    }
                }else{
                    if ("1".equals(checkboxState) && cbExchange.isEnabled()) {
                        cbExchange.setChecked(true);
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setIntegralPrice(BigDecimal.valueOf((list.get(i).getPrice().floatValue() - exchangeMoney.floatValue())).setScale(1, BigDecimal.ROUND_HALF_UP));
                        }
                        IS_EXCHANGE_INTEGRAL_MUSIC_BASE = 1;
                        musicBaseVipAdapter.notifyDataSetChanged();
                    } else {
                        IS_EXCHANGE_INTEGRAL_MUSIC_BASE = 0;
                        musicBaseVipAdapter.notifyDataSetChanged();
                    }
                }
                //绑定item子控件点击事件
                musicBaseVipAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        final VipInfoBean.ResultBean.ExamVipBean vipData = list.get(position);
                        switch (view.getId()) {
                            case R.id.tv_buy:
                                //发送购买请求生成订单
                                if ("null".equals(vipData.getDiscountPrice() + "")) {
                                    switch (IS_EXCHANGE_INTEGRAL_MUSIC_BASE) {
                                        case 0:
                                            OkHttpUtils.post()
                                                    .url(Constants.USING_LIBRARY + Constants.GENERATE_VIP_ORDER + RequestAdapter.getForMyParams())
                                                    .addParams("vipId", vipData.getId() + "")
                                                    .addParams("vipPrice", vipData.getPrice() + "")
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
                                                            final String resp = response;
                                                            handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    //转跳到BasePayActivity页面
                                                                    initGenerateOrder(resp, vipData.getName(), vipData.getPrice() + "", vipData.getDiscountPrice() + "", vipData.getIntegralPrice() + "");
                                                                }
                                                            });

                                                        }
                                                    });
                                            break;
                                        case 1:
                                            // A BigDecimal of scale 1 prints zero as "0.0", and
                                            // "0" covers an unscaled zero. A fully covered plan is
                                            // ordered with vipPrice "0".
                                            if ("0".equals(vipData.getIntegralPrice() + "") || "0.0".equals(vipData.getIntegralPrice() + "")) {
                                                OkHttpUtils.post()
                                                        .url(Constants.USING_LIBRARY + Constants.GENERATE_VIP_ORDER + RequestAdapter.getForMyParams())
                                                        .addParams("vipId", vipData.getId() + "")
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
                                                            public void onResponse(Call call, String response) {
                                                                final String resp = response;
                                                                handler.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        //转跳到BasePayActivity页面
                                                                        initGenerateOrder(resp, vipData.getName(), vipData.getPrice() + "", vipData.getDiscountPrice() + "", vipData.getIntegralPrice() + "");
                                                                    }
                                                                });

                                                            }
                                                        });
                                            } else {
                                                OkHttpUtils.post()
                                                        .url(Constants.USING_LIBRARY + Constants.GENERATE_VIP_ORDER + RequestAdapter.getForMyParams())
                                                        .addParams("vipId", vipData.getId() + "")
                                                        .addParams("vipPrice", vipData.getIntegralPrice() + "")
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
                                                                final String resp = response;
                                                                handler.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        //转跳到BasePayActivity页面
                                                                        initGenerateOrder(resp, vipData.getName(), vipData.getPrice() + "", vipData.getDiscountPrice() + "", vipData.getIntegralPrice() + "");
                                                                    }
                                                                });

                                                            }
                                                        });
                                            }
                                            break;

                                    }

                                } else {
                                    // Discount present: with flag 0 the discount price is charged;
                                    // with flag 1 the integral price, or "0" when it is zero.
                                    switch (IS_EXCHANGE_INTEGRAL_MUSIC_BASE) {
                                        case 0:
                                            OkHttpUtils.post()
                                                    .url(Constants.USING_LIBRARY + Constants.GENERATE_VIP_ORDER + RequestAdapter.getForMyParams())
                                                    .addParams("vipId", vipData.getId() + "")
                                                    .addParams("vipPrice", vipData.getDiscountPrice() + "")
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
                                                            final String resp = response;
                                                            handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    //转跳到BasePayActivity页面
                                                                    initGenerateOrder(resp, vipData.getName(), vipData.getPrice() + "", vipData.getDiscountPrice() + "", vipData.getIntegralPrice() + "");
                                                                }
                                                            });

                                                        }
                                                    });
                                            break;
                                        case 1:
                                            if ("0".equals(vipData.getIntegralPrice() + "") || "0.0".equals(vipData.getIntegralPrice() + "")) {
                                                OkHttpUtils.post()
                                                        .url(Constants.USING_LIBRARY + Constants.GENERATE_VIP_ORDER + RequestAdapter.getForMyParams())
                                                        .addParams("vipId", vipData.getId() + "")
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
                                                            public void onResponse(Call call, String response) {
                                                                final String resp = response;
                                                                handler.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        //转跳到BasePayActivity页面
                                                                        initGenerateOrder(resp, vipData.getName(), vipData.getPrice() + "", vipData.getDiscountPrice() + "", vipData.getIntegralPrice() + "");
                                                                    }
                                                                });

                                                            }
                                                        });
                                            } else {
                                                OkHttpUtils.post()
                                                        .url(Constants.USING_LIBRARY + Constants.GENERATE_VIP_ORDER + RequestAdapter.getForMyParams())
                                                        .addParams("vipId", vipData.getId() + "")
                                                        .addParams("vipPrice", vipData.getIntegralPrice() + "")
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
                                                                final String resp = response;
                                                                handler.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        //转跳到BasePayActivity页面
                                                                        initGenerateOrder(resp, vipData.getName(), vipData.getPrice() + "", vipData.getDiscountPrice() + "", vipData.getIntegralPrice() + "");
                                                                    }
                                                                });

                                                            }
                                                        });
                                            }
                                            break;
                                    }
                                }

                                break;
                        }
                    }
                });
            }


        } else if (errorCode.equals("1003")) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("loginOther", "loginOther");
            mContext.startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cheapest effective price, using the discount price when it is present and the base price
     * otherwise. Plans priced 30 with discount 25 and 60 without one give 25. An empty list
     * returns Float.MAX_VALUE, so callers check isEmpty first.
     */
    private float minVipPrice() {
        float min = Float.MAX_VALUE;
        for (VipInfoBean.ResultBean.ExamVipBean bean : list) {
            float p = bean.getDiscountPrice() != null ? bean.getDiscountPrice().floatValue() : bean.getPrice().floatValue();
            min = Math.min(min, p);
        }
        return min;
    }

    //发送订单请求
    private void initGenerateOrder(String response,String name,String vipPrice,String discountPrice,String integralPrice) {
        // Handles the create-order reply. On errorCode "0" the result is the order number, and "1"
        // means no payment page is needed; any other number opens BasePayActivity with the
        // amounts. "1013" shows the server's message, and any other code shows a parse-error
        // toast.
        GenerateVipOrderNumberBean numberBean = JsonUtil.jsonToBean(response, GenerateVipOrderNumberBean.class);
        String errorCode = numberBean.getErrorCode();
        if (errorCode.equals("0")) {
            //转跳到BasePayActivity页面
            final String orderNum = numberBean.getResult();
            Intent intent = new Intent();
            intent.putExtra("orderNum",orderNum);
            // The "1" path exchanges the contribution value and reloads the plans. Both requests
            // are sent back to back, and nothing here orders their replies.
            if ("1".equals(orderNum)) {
                // Sends the field text as it is when this reply is handled as the amount to
                // exchange.
                initExchangeIntegralCountPost(etContributionValue.getText().toString());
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
                                final String resp = response;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        initRecycleViewBuy(resp);
                                    }
                                });

                            }
                        });
                // Shown at once, before either of the two replies above has arrived.
                ToastUtil.showShortToast(getActivity(),"购买成功");
            }else {
                //折扣价为null时按原价，否则按折扣价；兑换贡献值时按兑换后的价格
                if ("null".equals(discountPrice)) {
                    // No discount: without exchange the pay screen gets only orderSum = base
                    // price. With exchange it gets the base price as orderPrice, the integral
                    // price as orderSum and the field text as contributionValue.
                    switch (IS_EXCHANGE_INTEGRAL_MUSIC_BASE) {
                        case 0:
                            intent.putExtra("orderSum", vipPrice);
                            break;
                        case 1:
                            intent.putExtra("orderPrice", vipPrice);
                            intent.putExtra("orderSum", integralPrice);
                            intent.putExtra("contributionValue", etContributionValue.getText().toString());
                            break;
                    }
                } else {
                    // Discount present: orderPrice is always the base price, and orderSum is the
                    // discount price without exchange or the integral price with it, the latter
                    // adding contributionValue.
                    switch (IS_EXCHANGE_INTEGRAL_MUSIC_BASE) {
                        case 0:
                            intent.putExtra("orderPrice", vipPrice);
                            intent.putExtra("orderSum", discountPrice);
                            break;
                        case 1:
                            intent.putExtra("orderPrice", vipPrice);
                            intent.putExtra("orderSum", integralPrice);
                            intent.putExtra("contributionValue", etContributionValue.getText().toString());
                            break;
                    }
                }
                // Extras common to every pay order: the name, the stored agreement URL, payType
                // "musicBaseVip" and the pass-through argument values.
                intent.putExtra("orderName", name);
                intent.putExtra("agreementUrl", SharedPreferenceUtil.getString("agreement_url"));
                intent.putExtra("payType","musicBaseVip");
                intent.putExtra("vipFlag",flagSoundBaseVip);
                intent.putExtra("collegeGrade",collegeGrade);
                intent.putExtra("schoolId",schoolId);
                intent.putExtra("subjectId",subjectId);
                intent.putExtra("flag",flag);
                IntentAllActivityHelper.startActivity(mContext, BasePayActivity.class, intent,true);
            }
        } else if (errorCode.equals("1013")) {
            // Code 1013 shows the server's own message instead of the generic parse error.
            Toast.makeText(getActivity(), numberBean.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    //兑换数字化贡献值请求
    private void initExchangeIntegralCountPost(String exchangeIntegralCount) {
        // Posts the amount as count and hands the reply to initExchangeIntegralCount through
        // handler; a failed request produces no message.
        OkHttpUtils.post()
                .url(Constants.USING_LIBRARY + Constants.EXCHANGE_INTEGRAL_COUNT + RequestAdapter.getForMyParams())
                .addParams("count", exchangeIntegralCount + "")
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
                        final String resp = response;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initExchangeIntegralCount(resp);
                            }
                        });
                    }
                });
    }
    //兑换数字化贡献值请求结果
    private void initExchangeIntegralCount(String response) {
        // Code "0" ticks the checkbox and shows a success toast, "10002" unticks it silently, and
        // any other code shows a parse-error toast. setChecked does not run the click listener, so
        // IS_EXCHANGE_INTEGRAL_MUSIC_BASE is left unchanged.
        ExchangeIntegralBean exchangeIntegralBean = JsonUtil.jsonToBean(response, ExchangeIntegralBean.class);
        String errorCode = exchangeIntegralBean.getErrorCode();
        if (errorCode.equals("0")) {
            cbExchange.setChecked(true);
            ToastUtil.showShortToast(getActivity(),"兑换成功");
        } else if (errorCode.equals("10002")) {
            cbExchange.setChecked(false);
        } else {
            Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void initRecycleViewBuy(String response) {
        // Reload after a purchase or a pay event. It parses and marks the data like
        // initRecycleView, and also broadcasts a refresh action and reuses the existing adapter.
        // It neither re-adds the header nor applies the automatic exchange.
        VipInfoBean vipInfoBean = JsonUtil.jsonToBean(response, VipInfoBean.class);
        String errorCode2 = vipInfoBean.getErrorCode();
        if (errorCode2.equals("0")) {
            list = vipInfoBean.getResult().getExamVip();
            integralCount = vipInfoBean.getResult().getSmallChange();
            etContributionValue.setText(integralCount+"");
            etContributionValue.setSelection(etContributionValue.getText().length());
            float smallChange = integralCount;
            if (!list.isEmpty() && (smallChange / 100f)>=minVipPrice()){
                // Same adjustment as in initRecycleView: a cheapest price of 19.9 is truncated to
                // 19, so the field becomes 1900.
                etContributionValue.setText( (int) minVipPrice()*100 + "");
            }
            Intent intent = new Intent();
            // Custom action string for a broadcast. Any receiver registered for it elsewhere in
            // the app is told that VIP purchase state changed.
            intent.setAction("android.intent.action.updateVipBuyStateListReceiver");
            getActivity().sendBroadcast(intent);//(2)发送广播，发送自定义动作广播,看所有的广播接收者动作是否配配
            isCommonVip = vipInfoBean.getResult().getIsVip();
            isSpVip = vipInfoBean.getResult().getIsSpVip();
            isMusicBaseVip = vipInfoBean.getResult().getIsExamVip();
            isMusicBaseSpVip = vipInfoBean.getResult().getIsExamSpVip();
            isArtExamVip = vipInfoBean.getResult().getIsArtVip();
            isArtExamSpVip = vipInfoBean.getResult().getIsArtSpVip();
            isExamTestVip = vipInfoBean.getResult().getIsExamTestVip();
            if(isSpVip == 1||isMusicBaseSpVip == 1||isArtExamSpVip == 1) {
                isTelecomVip = 1;
                for (int i = 0; i <list.size() ; i++) {
                    list.get(i).setIsSpVip(1);
                }
            }
            if (isCommonVip == 1) {
                for (int i = 0; i <list.size() ; i++) {
                    list.get(i).setIsCommonVip(1);
                }
            }
            if (isMusicBaseVip==1||isMusicBaseSpVip==1||isExamTestVip == 1) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIsMusicBaseVip(1);
                }
            }
            // Replaces the listener set by initRecycleView. Unlike that one, it does not lock or
            // unlock the contribution field.
            cbExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"null".equals(list.get(0).getDiscountPrice()+"")){
                        if (cbExchange.isChecked() && IS_EXCHANGE_INTEGRAL_MUSIC_BASE == 0) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setIntegralPrice(BigDecimal.valueOf((list.get(i).getDiscountPrice().floatValue() - exchangeMoney.floatValue())).setScale(1, BigDecimal.ROUND_HALF_UP));
                            }
                            IS_EXCHANGE_INTEGRAL_MUSIC_BASE = 1;
                            musicBaseVipAdapter.notifyDataSetChanged();
                        } else {
                            IS_EXCHANGE_INTEGRAL_MUSIC_BASE = 0;
                            musicBaseVipAdapter.notifyDataSetChanged();
                        }
                    }else{
                        if (cbExchange.isChecked() && IS_EXCHANGE_INTEGRAL_MUSIC_BASE == 0) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setIntegralPrice(BigDecimal.valueOf((list.get(i).getPrice().floatValue() - exchangeMoney.floatValue())).setScale(1, BigDecimal.ROUND_HALF_UP));
                            }
                            IS_EXCHANGE_INTEGRAL_MUSIC_BASE = 1;
                            musicBaseVipAdapter.notifyDataSetChanged();
                        } else {
                            IS_EXCHANGE_INTEGRAL_MUSIC_BASE = 0;
                            musicBaseVipAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            //1.是否允许显示“通信和贡献值VIP活动”,是否是普通VIP，是否是欢乐谱VIP，是否是综合素质测试VIP,是否是联考VIP,是否是美术专业VIP,是否是美术联考专业VIP
            if ("1".equals(commonVipActivityFlag) && isStartCommonVipActivityFlag && isCommonVip == 0 && isSpVip == 0 && isMusicBaseVip==0&&isMusicBaseSpVip==0&&isArtExamVip==0&&isArtExamSpVip==0&&isExamTestVip==0) {
                rlCommonVipActivityInfo.setVisibility(View.VISIBLE);
            }else {
                rlCommonVipActivityInfo.setVisibility(View.GONE);
            }
            //2.如果是普通VIP

            if(isCommonVip==1&&isMusicBaseVip==0&&isMusicBaseSpVip==0&&isExamTestVip==0){
                rlMusicBaseVipActivityInfo.setVisibility(View.VISIBLE);
            }else{
                rlMusicBaseVipActivityInfo.setVisibility(View.GONE);
            }

            //3.如果是欢乐谱VIP
            if(isSpVip == 1&&isMusicBaseVip==0&&isMusicBaseSpVip==0&&isExamTestVip==0){
                rlMusicBaseVipSpVipActivityInfo.setVisibility(View.VISIBLE);
            }else{
                rlMusicBaseVipSpVipActivityInfo.setVisibility(View.GONE);
            }
            if (list != null && list.size() > 0) {
                // With no adapter yet (the first reply had no plans), a bare adapter is created
                // here without the header or the load animation.
                if (musicBaseVipAdapter == null) {
                    musicBaseVipAdapter = new MusicBaseVipAdapter(getActivity(), R.layout.item_vip_music_base, list);
                    recyclerView.setAdapter(musicBaseVipAdapter);
                } else {
                    // New plans carry no integral prices computed here, so the box and the flag
                    // are cleared to keep buys from sending stale integral prices.
                    if (cbExchange.isChecked()) {
                        cbExchange.setChecked(false);
                        IS_EXCHANGE_INTEGRAL_MUSIC_BASE = 0;
                    }
                    // setNewData hands the fresh list to the existing adapter, which matches the
                    // list field replaced above.
                    musicBaseVipAdapter.setNewData(list);
                    musicBaseVipAdapter.notifyDataSetChanged();
                }
            }
        } else if (errorCode2.equals("1003")) {
            // Code 1003 sends the user to LoginActivity with the loginOther extra, as the first
            // load does.
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("loginOther", "loginOther");
            mContext.startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Listens on the RxBus stream on the main thread. Either pay event type triggers a fresh VIP
     * info request handled by initRecycleViewBuy, and all other event types pass through without
     * effect.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof WeChatPayEvent) {
                            onWeChatPayEvent((WeChatPayEvent) event);
                        } else if (event instanceof PayTreasureEvent) {
                            onPayTreasureEvent((PayTreasureEvent) event);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * The event's contents are not read. It only triggers a reload so that membership, prices and
     * the contribution total reflect the completed payment.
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
                        final String resp = response;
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
     * Same reload as onPayTreasureEvent for the other pay event type; its reply is also dropped if
     * the fragment has no activity when it arrives.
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
                        final String resp = response;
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

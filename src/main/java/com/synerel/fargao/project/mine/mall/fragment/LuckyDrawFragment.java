/*
 * Runs a lottery number picker: three NumberPickerView wheels (hundreds, tens, ones) show entries
 * from a string array resource, and their selected indexes are joined into a three-character
 * number. The random button starts a Handler loop that rolls all three wheels about every 100 ms
 * for roughly two seconds. The buttons come back only after every wheel reports it has stopped.
 * Confirming sends the number with the optional prizeDrawId and voucherId; callback then adds it
 * to the grid of numbers already taken and opens LuckyDrawDialog. The grid is loaded from the
 * server on start, and this fragment also acts as the grid adapter's delegate.
 */
package com.synerel.fargao.project.mine.mall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.mine.mall.adapter.LuckyDrawFragmentAdapter;
import com.synerel.fargao.project.mine.mall.bean.LuckyDrawNumberListResponse;
import com.synerel.fargao.project.mine.mall.dialog.LuckyDrawDialog;
import com.synerel.fargao.project.mine.mall.viewholder.LuckyDrawFragmentViewHolder;
import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.LogUtil;
import com.synerel.fargao.project.wegit.util.RandomUtil;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 抽奖页
 * <p>
 */
public class LuckyDrawFragment extends TCFragment implements NumberPickerView.OnScrollListener, NumberPickerView.OnValueChangeListener, NumberPickerView.OnValueChangeListenerInScrolling, TAdapterDelegate
{
    private static final String TAG = "LuckyDrawFragment";
    /**
     * Read from the arguments in onAttach; prizeDrawId keys both the list request and the save
     * request.
     */
    private String prizeDrawId;
    private String voucherId;
    private String cost;
    private LuckyDrawFragmentAdapter mAdapter;

    /**
     * Packs the three strings into the arguments Bundle, which is where onAttach reads them back,
     * so the fragment should be created only through this method.
     */
    public static void initFragment(TCActivity mActivity, int contentViewID, String prizeDrawId, String voucherId, String cost)
    {
        LuckyDrawFragment fragment = new LuckyDrawFragment();
        fragment.setContainerId(contentViewID);
        Bundle bundle = new Bundle();
        bundle.putString("prizeDrawId", prizeDrawId);
        bundle.putString("voucherId", voucherId);
        bundle.putString("cost", cost);
        fragment.setArguments(bundle);
        mActivity.switchFragmentContent(fragment);
    }

    @BindView(R.id.picker_Hundreds) NumberPickerView pickerHundreds;
    @BindView(R.id.picker_ten) NumberPickerView pickerTen;
    @BindView(R.id.picker_single) NumberPickerView pickerSingle;
    @BindView(R.id.ll_number_picker_view) LinearLayout llNumberPickerView;
    @BindView(R.id.iv_line) ImageView ivLine;
    @BindView(R.id.grid_view) GridView gridView;
    @BindView(R.id.tv_random_number) TextView tvRandomNumber;
    @BindView(R.id.tv_confirm_lucky_draw) TextView tvConfirmLuckyDraw;
    @BindView(R.id.ll_bottom_view) LinearLayout llBottomView;
    @BindView(R.id.tv_lottery_time) TextView tvLotteryTime;
    /**
     * Display strings for the wheels; a picker's getValue() is used as an index into this array,
     * so it must be loaded before any number is read or rolled.
     */
    private String[] mData;
    /**
     * Each flag turns true when its picker reports scroll state 0. The buttons are re-enabled only
     * when all three are true and isClick is set. initScrollState clears them; showDiaLog and the
     * random button call it.
     */
    private boolean pickerSingleScroll, pickerTenScroll, pickerHundredsScroll;
    /**
     * Set once all three wheels have stopped after a random roll; initScrollState clears it.
     */
    private boolean isScrollComplete;
    /**
     * Set by the random button after the flags are cleared, so stop events only re-enable the
     * buttons while a roll is active.
     */
    private boolean isClick;
    private LuckyDrawDialog mLuckyDrawDialog;
    /**
     * Backing list handed to the adapter; callback later changes it through mAdapter.getItems().
     */
    private List<String> mResult = new ArrayList<>();
    /**
     * Time covered by the current roll, in ms; mRunnable adds SCROLL_TIME each tick and puts it
     * back to 0 when the roll ends.
     */
    private int time = 0;
    /**
     * With SCROLL_TIME at 100, a roll ends on the tick where time reaches 2000, which is the 20th
     * call of mRunnable.
     */
    private static int SCROLL_TIME_COMPLETE = 1000 * 2;
    private static int SCROLL_TIME = 100;
    private String prizeDrawNum;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // getArguments() is non-null only when the fragment was built through initFragment.
        prizeDrawId = getArguments().getString("prizeDrawId");
        voucherId = getArguments().getString("voucherId");
        cost = getArguments().getString("cost");
    }

    @Override
    public String onPageName()
    {
        return "选择号码";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_lucky_draw, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The wheels and mData are set up first, because the grid's list request and any roll read
        // mData through the callbacks.
        initNumberPickerData();
        initDiaLog();
        initGridView();
    }

    /**
     * 初始化grid
     */
    private void initGridView()
    {
        mAdapter = new LuckyDrawFragmentAdapter(mFragmentContext, mResult, this);
        gridView.setAdapter(mAdapter);
        getDataList();
        // With no stored lotteryTime the label is left empty instead of showing the prefix with no
        // time.
        String lotteryTime = SharedPreferenceUtil.getString("lotteryTime");
        tvLotteryTime.setText(null != lotteryTime ? "开奖时间: " + lotteryTime : "");
    }

    /**
     * 初始化dialog
     */
    private void initDiaLog()
    {
        mLuckyDrawDialog = new LuckyDrawDialog(mFragmentContext);
    }

    /**
     * 初始化numberPicker数据
     */
    private void initNumberPickerData()
    {
        mData = mFragmentContext.getResources().getStringArray(R.array.number_picker_data);

        pickerSingle.refreshByNewDisplayedValues(mData);
        pickerTen.refreshByNewDisplayedValues(mData);
        pickerHundreds.refreshByNewDisplayedValues(mData);

        // One listener serves all three wheels, so onScrollStateChange tells them apart by
        // comparing the view.
        pickerSingle.setOnScrollListener(this);
        pickerSingle.setOnValueChangedListener(this);
        pickerSingle.setOnValueChangeListenerInScrolling(this);

        pickerTen.setOnScrollListener(this);
        pickerTen.setOnValueChangedListener(this);
        pickerTen.setOnValueChangeListenerInScrolling(this);

        pickerHundreds.setOnScrollListener(this);
        pickerHundreds.setOnValueChangedListener(this);
        pickerHundreds.setOnValueChangeListenerInScrolling(this);
    }

    @Override
    public void onScrollStateChange(NumberPickerView view, int scrollState)
    {
        LogUtil.i(TAG, "onScrollStateChange : " + scrollState);
        // Only state 0 counts as "stopped"; every other state change is just logged.
        if (scrollState == 0)
        {
            if (view == pickerSingle)
            {
                pickerSingleScroll = true;
            } else if (view == pickerTen)
            {
                pickerTenScroll = true;
            } else
            {
                pickerHundredsScroll = true;
            }
            // All three stop events must have arrived after the click. If one wheel lands on its
            // current value and never reports stopping, the buttons stay disabled.
            if (pickerSingleScroll && pickerTenScroll && pickerHundredsScroll && isClick)
            {
                isScrollComplete = true;
                // Posting to the UI thread keeps the setEnabled calls on the main thread,
                // whichever thread the listener is called on.
                mActivity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        setButtonEnable(true);
                    }
                });
            }
        }
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal)
    {
        LogUtil.i(TAG, "onValueChange " + "oldVal : " + oldVal + " newVal : " + newVal);
    }

    @Override
    public void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal)
    {
        LogUtil.i(TAG, "onValueChangeInScrolling " + "oldVal : " + oldVal + " newVal : " + newVal);
    }

    @OnClick({R.id.tv_random_number, R.id.tv_confirm_lucky_draw})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_random_number: //随机号码
                // Flags are cleared before isClick is set, so stop events from an earlier roll
                // cannot count toward this one. The buttons are disabled until the wheels have all
                // settled.
                initScrollState();
                isClick = true;
                mHandler.post(mRunnable);
                setButtonEnable(false);
                break;

            case R.id.tv_confirm_lucky_draw:    //确认开始抽奖
                requestData();
                break;
        }
    }

    /**
     * 抽奖网络请求   prizeDrawId、voucherId不一定有
     */
    private void requestData()
    {
        HashMap<String, String> maps = new HashMap<>();
        // An id is sent only when it is non-null, non-empty and not the literal text "null". For
        // example, a voucherId of "null" is left out of the map.
        if (prizeDrawId != null && !prizeDrawId.equals("null") && !TextUtils.isEmpty(prizeDrawId))
        {
            maps.put("prizeDrawId", prizeDrawId);
        }
        if (voucherId != null && !voucherId.equals("null") && !TextUtils.isEmpty(voucherId))
        {
            maps.put("voucherId", voucherId);
        }
        // The number currently on the wheels is what gets saved; callback reads the wheels again
        // to add it to the grid.
        maps.put("prizeDrawNum", getNumberPickerValues());
        getRequestAdapter().goodsSavePrizeDrawNumForMy(maps);
    }

    /**
     * 获取已选取得号码
     */
    private void getDataList()
    {
        HashMap<String, String> maps = new HashMap<>();
        // Sent even when prizeDrawId is null.
        maps.put("prizeDrawId", prizeDrawId);
        getRequestAdapter().goodsGetNumListForMy(maps);

    }

    /**
     * Moves all three wheels to the same index.
     */
    private void pickerViewsScrollToValue(int value)
    {
        pickerSingle.smoothScrollToValue(value);
        pickerTen.smoothScrollToValue(value);
        pickerHundreds.smoothScrollToValue(value);
    }

    /**
     * 设置随机号码
     */
    private void setRandomNumber()
    {
        // Each wheel gets its own roll, so the three positions are chosen independently of each
        // other.
        pickerSingle.smoothScrollToValue(setRandomNumberNoRepeat(pickerSingle.getValue()));
        pickerTen.smoothScrollToValue(setRandomNumberNoRepeat(pickerTen.getValue()));
        pickerHundreds.smoothScrollToValue(setRandomNumberNoRepeat(pickerHundreds.getValue()));
    }

    /**
     * 随机号码且与当前值不同
     */
    private int setRandomNumberNoRepeat(int value)
    {
        // The call repeats until the text at the wheel's current index differs from the rolled
        // number, so each tick moves every wheel to a different value.
        int i = RandomUtil.getRandom(9);
        if (mData[value].equals(String.valueOf(i)))
        {
            return setRandomNumberNoRepeat(value);
        } else
        {
            return i;
        }
    }

    /**
     * 获取选择的值
     */
    private String getNumberPickerValues()
    {
        // Read as hundreds, then tens, then ones; wheels showing "3", "0" and "7" give "307".
        String result = mData[pickerHundreds.getValue()] + mData[pickerTen.getValue()] + mData[pickerSingle.getValue()];
        return result;
    }

    /**
     * 设置初始状态
     */
    private void initScrollState()
    {
        isClick = false;
        isScrollComplete = false;
        pickerSingleScroll = false;
        pickerTenScroll = false;
        pickerHundredsScroll = false;
    }

    /**
     * 显示diaLog
     */
    private void showDiaLog()
    {
        mLuckyDrawDialog.setNumberText(getNumberPickerValues());
        mLuckyDrawDialog.show();
        // Clearing the flags after showing the dialog keeps later stray stop events from changing
        // the buttons.
        initScrollState();
    }

    /**
     * 设置按钮可点击效果
     */
    private void setButtonEnable(boolean enable)
    {
        tvRandomNumber.setEnabled(enable);
        tvConfirmLuckyDraw.setEnabled(enable);
    }

    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Tick trace: calls 1 through 19 raise time to 100…1900 and post again after 100 ms;
            // call 20 reaches 2000, rolls one last time, resets time and stops posting.
            time = time + SCROLL_TIME;
            if (time >= SCROLL_TIME_COMPLETE)
            {
                setRandomNumber();
                time = 0;
                return;
            }
            setRandomNumber();
            mHandler.postDelayed(mRunnable, SCROLL_TIME);
        }
    };

    @Override
    public boolean enabled(int pos)
    {
        // Grid cells report themselves as disabled, and every position uses
        // LuckyDrawFragmentViewHolder as its single view type.
        return false;
    }

    @Override
    public int getViewTypeCount()
    {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position)
    {
        return LuckyDrawFragmentViewHolder.class;
    }

    @Override
    public void callback(Message msg)
    {
        super.callback(msg);
        // Save-number reply. Only errorCode "0" goes on to the success check; "1003" and "1004"
        // are handed to App's login handlers, and any other code is ignored.
        if (RequestAdapter.GOODS_SAVE_PRIZE_DRAW_NUM_FOR_MY == msg.what)
        {
            TCResponseBody mTemp = (TCResponseBody) msg.obj;
            String errorCode = mTemp.getErrorCode();
            if ("0".equals(errorCode))
            {
                if (mTemp == null) return;
                if (mTemp.isSuccess())
                {
                    // Posted to the grid so the list change, the adapter reset and the scroll to
                    // the last item all happen on the grid's UI queue before the dialog opens.
                    gridView.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mAdapter.getItems().add(getNumberPickerValues());
                            gridView.setAdapter(mAdapter);
                            gridView.setSelection(mAdapter.getCount());
                            showDiaLog();
                        }
                    });
                } else
                {
                    ToastUtil.show(mFragmentContext, mTemp.getMessage());
                }
                // The buttons come back after any "0" reply, whether it succeeded or not.
                setButtonEnable(true);
            } else if ("1003".equals(errorCode))
            {
                App.otherUserLogin(getActivity());
            } else if ("1004".equals(errorCode))
            {
                App.notLogin(getActivity());
            }
        } else if (RequestAdapter.GOODS_GET_NUM_LIST_FOR_MY == msg.what)
        {
            LuckyDrawNumberListResponse mTemp = (LuckyDrawNumberListResponse) msg.obj;
            String errorCode = mTemp.getErrorCode();
            if ("0".equals(errorCode))
            {
                // A reply with no result list leaves the grid unchanged.
                if (mTemp == null || mTemp.getResult() == null) return;
                List<String> result = mTemp.getResult();
                if (mTemp.isSuccess())
                {
                    // The list is replaced in place, so the adapter keeps the same backing list
                    // and only has to be notified.
                    mAdapter.getItems().clear();
                    mAdapter.getItems().addAll(result);
                    mAdapter.notifyDataSetChanged();
                } else
                {
                    ToastUtil.show(mFragmentContext, mTemp.getMessage());
                }
            } else if ("1003".equals(errorCode))
            {
                App.otherUserLogin(getActivity());
            } else if ("1004".equals(errorCode))
            {
                App.notLogin(getActivity());
            }
        }
    }
}

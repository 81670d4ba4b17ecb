/*
 * Shows a centered offer to unlock all levels with a monthly exam-VIP price. The constructor posts
 * to the VIP list address, and the response is handed to the handler and parsed by
 * initRecycleView. That method reads a stored activity flag and time window. If the activity is
 * running, it shows the discount price of the first exam-VIP entry. Otherwise it shows the regular
 * price and then asks the server for the user's VIP type, which can switch the label back to the
 * discount price. Errors in either request are ignored, leaving the label as it was, and the two
 * buttons forward to the listener.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.mine.vip.bean.VipInfoBean;
import com.synerel.fargao.project.musicbase.bean.VerificationVipBean;
import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.DateUtil;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;
import com.ixrotra.popupwindow.enums.UserVIPStateEnum;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/*解锁全部弹窗*/
public class UnlockAllCheckpointDialog extends Dialog implements View.OnClickListener {
    /**
     * The only view bound by ButterKnife here; the binding class assigns it from
     * tv_exam_vip_price.
     */
    @BindView(R.id.tv_exam_vip_price)
    ArtTextView tvExamVipPrice;
    private Context mContext;
    private OnButtonClickListener onButtonClickListener;
    private String vipActivityFlag;//vip活动标记，0：表示活动结束，1：表示活动开始
    private String vipActivityStartTime;//vip开始时间
    private String vipActivityEndTime;//vip结束时间
    private boolean isStartVipActivityFlag;//vip获取当前时间是否在指定的范围内
    private String vipSoundBaseActivityFlag;
    /**
     * Created on the constructing thread; only the outer VIP-list response passes through it.
     */
    private Handler handler = new Handler();
    /**
     * Only key 1 is stored: the key-press sound id played by both buttons.
     */
    private Map<Integer, Integer> soundPoolMap;/*声音池*/
    private String vipType;//VIP类型
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }


    public UnlockAllCheckpointDialog(final Context mContext) {
        super(mContext, R.style.sexDialog);
        setContentView(R.layout.layout_dialog_unlock_all_checkpoint);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        this.mContext = mContext;
        soundPoolMap = new HashMap<Integer, Integer>();//存放按键声音
        soundPoolMap.put(1, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_PRESS_KEY));
        // Sent with no form parameters, straight from the constructor, before the dialog is shown.
        OkHttpUtils
                .post()
                .url(Constant.QUERY_VIP_LIST)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }

                    // A failed request changes nothing, so the price label keeps the text from the
                    // layout.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Call call, final String resp) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initRecycleView(mContext,resp);
                            }
                        });
                    }
                });

        // Only these two ids reach onClick.
        findViewById(R.id.iv_open_vip).setOnClickListener(this);
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
    }

    /*解析数据*/
    private void initRecycleView(Context context, String content) {
        // errorCode is compared as "0".equals(...), so a null code takes the else branch and shows
        // the parse-error toast.
        VipInfoBean vipListBean = JsonUtil.jsonToBean(content, VipInfoBean.class);
        if ("0".equals(vipListBean.getErrorCode())) {
            vipActivityFlag = SharedPreferenceUtil.getString("vip_activity_flag");//vip活动标记，0：表示活动结束，1：表示活动开始
            vipActivityStartTime = SharedPreferenceUtil.getString("vip_start_time");//vip开始时间
            vipActivityEndTime = SharedPreferenceUtil.getString("vip_end_time");//vip结束时间
            isStartVipActivityFlag = DateUtil.isInDate(new Date(System.currentTimeMillis()), vipActivityStartTime, vipActivityEndTime);//vip获取当前时间是否在指定的范围内
            // Flag "1" with the current time inside the window shows the discount price and skips
            // the user check. Flag "0", or flag "1" outside the window, takes the next branch. Any
            // other flag value, including null, matches neither, and the label is left unchanged.
            if ("1".equals(vipActivityFlag) && isStartVipActivityFlag) {//活动开始且当前时间在活动范围内
                List<VipInfoBean.ResultBean.ExamVipBean> examVipListBeen = vipListBean.getResult().getExamVip();
                // Only the first exam-VIP entry is read; its discount price fills the label.
                tvExamVipPrice.setText("每月仅需" + examVipListBeen.get(0).getDiscountPrice() + "元");
            } else if ("0".equals(vipActivityFlag) || ("1".equals(vipActivityFlag) && !isStartVipActivityFlag)) {//活动结束或当前时间不在活动范围内
                // Declared final so the nested callback below can read it.
                final List<VipInfoBean.ResultBean.ExamVipBean> examVipListBeen = vipListBean.getResult().getExamVip();
                // The regular price is shown first and stays if the verification request fails or
                // returns a non-"0" code.
                tvExamVipPrice.setText("每月仅需" + examVipListBeen.get(0).getPrice() + "元");
                // The user check runs only in this branch, after the regular price is already on
                // screen.
                OkHttpUtils
                        .post()
                        .url(Constant.VERIFY_USER_VIP)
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
                            public void onResponse(Call call, String content) {
                                VerificationVipBean verificationVipBean = JsonUtil.jsonToBean(content, VerificationVipBean.class);
                                if ("0".equals(verificationVipBean.getErrorCode())) {
                                    // The numeric type is turned into its decimal string with +
                                    // "", so it can be compared with the string from each
                                    // UserVIPStateEnum getType().
                                    vipType = verificationVipBean.getResult().getType() + "";
                                    // VIP_USER and VIP_SOUND_BASE_AND_SP_USER get the discount
                                    // price. NORMAL_USER, VIP_SOUND_BASE_USER and any unmatched
                                    // type get the regular price.
                                    if (vipType.equals(UserVIPStateEnum.VIP_USER.getType())) {//是否是vip的认证
                                        tvExamVipPrice.setText("每月仅需" + examVipListBeen.get(0).getDiscountPrice() + "元");
                                    } else if (vipType.equals(UserVIPStateEnum.NORMAL_USER.getType())) {//是否是普通用户
                                        tvExamVipPrice.setText("每月仅需" + examVipListBeen.get(0).getPrice() + "元");
                                    } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_USER.getType())) {//是否是音基的认证
                                        tvExamVipPrice.setText("每月仅需" + examVipListBeen.get(0).getPrice() + "元");
                                    } else if (vipType.equals(UserVIPStateEnum.VIP_SOUND_BASE_AND_SP_USER.getType())) {
                                        tvExamVipPrice.setText("每月仅需" + examVipListBeen.get(0).getDiscountPrice() + "元");
                                    } else {
                                        tvExamVipPrice.setText("每月仅需" + examVipListBeen.get(0).getPrice() + "元");
                                    }

                                }

                            }
                        });
            }

        } else {
            Toast.makeText(context, "解析错误", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Neither button dismisses the dialog; the sound plays only when SoundUtil.SOUND_SWITCH is 1,
     * and the action is then left to the listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_open_vip:
                if(SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));//播放按键声音
                }
                onButtonClickListener.openMusicBaseVip();
                break;
            case R.id.iv_dialog_close:
                if(SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));//播放按键声音
                }
                onButtonClickListener.close();
                break;
            default:
                break;
        }

    }

    /**
     * Implemented by the host: openMusicBaseVip answers the open-VIP button, and close answers the
     * close icon.
     */
    public interface OnButtonClickListener {

        void openMusicBaseVip();

        void close();
    }
}

/*
 * Shows a dialog listing daily tasks from the server and lets the user act on each row: start the
 * task, claim its experience reward, or (status 2) just hear the tap sound. The constructor sends
 * the first list request. Every network reply is posted through the shared handler before it
 * touches the list, the adapter or any view. Starting a non-exam task first asks the server about
 * energy; too little energy opens a reminder dialog, whose share buttons lead to umShareListener
 * and a request for extra energy. Claiming a reward, or a broadcast received while shown,
 * refetches the whole list and replaces one row.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.mine.vip.activity.VipExclusiveActivity;
import com.synerel.fargao.project.musicbase.activity.CheckpointActivity;
import com.synerel.fargao.project.musicbase.adapter.DailyTaskAdapter;
import com.synerel.fargao.project.musicbase.bean.DailyTaskBean;
import com.synerel.fargao.project.musicbase.bean.ReceiveExperienceBean;
import com.synerel.fargao.project.musicbase.bean.ShareAddEnergyBean;
import com.synerel.fargao.project.musicbase.bean.VerifyCheckpointEnergyBean;
import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.GetParamsUtil;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.synerel.fargao.project.musicbase.util.ToastUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callers pass the user's grade, school, rank, experience, energy and exam level as strings. Task
 * links are extended with rank, experience, energy and exam level on click, and grade and school
 * go to the VIP page.
 */
public class DailyTaskDialog extends Dialog implements View.OnClickListener {
    /**
     * Null until the first list request succeeds. The same list is handed to the adapter, and the
     * single-row refreshes overwrite its entries by position.
     */
    private List<DailyTaskBean.ResultBean> list;
    private RecyclerView rvDailyTask;
    /**
     * Created only when the first load returns a non-empty list, so a failed or empty first load
     * leaves it null.
     */
    private DailyTaskAdapter dailyTaskAdapter;
    private OnButtonClickListener onButtonClickListener;
    private OnDailyTaskCountListener onDailyTaskCountListener;

    /**
     * Each URL is built once, when the dialog is constructed, from whatever Constant and
     * RequestAdapter hold at that moment.
     */
    private String url_daily_task_list = Constant.QUERY_SOUND_BASE_DAILY_TASK_LIST + RequestAdapter.getForMyParams();
    private String url_receive_experience = Constant.RECEIVE_SOUND_BASE_DAILY_TASK_EXPERIENCE_VALUE + RequestAdapter.getForMyParams();
    private String url_verify_checkpoint_energy = Constant.SOUND_BASE_VERIFY_CHEXKPOINT_ENERGY + RequestAdapter.getForMyParams();
    /**
     * Used only by the share callback, and its query carries soleId alone.
     */
    private String url_add_energy_value = Constant.SOUND_BASE_ADD_ENERGY_VALUE + "?soleId=" + Constant.soleId;

    private String mSchoolId;
    private String mCollegeGrade;
    private String mExperienceValue;
    private String mEnergyValue;
    private String mRank;
    private String mExamLevel;

    private Context mContext;
    /**
     * The value 1 marks a VIP user; only that value lets exam-test tasks open their link directly.
     */
    private int mIsVip;
    private String shareAddress;
    private String shareTitle;
    private String shareImage;
    private String shareContent;
    /**
     * Stays null when collegeGrade is neither of the two examination grades matched in the
     * constructor.
     */
    private String collegeParam;//3小学；4中学

    private UpdateDailyTaskListBroadcastReceiver updateDailyTaskListBroadcastReceiver;
    /**
     * Set by the share callback: "1" for WeChat Moments, "2" for Qzone. A success on any other
     * platform reuses the previous value, which is null before the first share.
     */
    private String shareType;

    // 声音池相关全局变量
    private Map<Integer, Integer> soundPoolMap;
    //重新请求任务列表并刷新指定位置的条目
    private Handler handler = new Handler() {
        // Built with the no-argument Handler constructor, so it runs on the looper of the thread
        // that constructs the dialog. Every network callback posts here before touching views or
        // the list.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by initReceiveExperience after a reward is claimed; arg1 carries the
                // adapter position of the claimed row, for example 2 for the third task.
                case 168888:
                    final int mPosition = msg.arg1;
                    // The whole list is fetched again with the same type parameter as the first
                    // load, and only entry mPosition of the reply is used.
                    OkHttpUtils.post().url(url_daily_task_list).addParams("type", collegeParam).build().execute(new com.zhy.http.okhttp.callback.Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // Posting to handler keeps the toast and any view update on the
                            // handler's thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, final String resp) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Uses the dialog's stored fields; only the position comes
                                    // from the message.
                                    DailyTaskDialog.this.initRecycleView1(mContext, resp, mCollegeGrade, mSchoolId, mRank, mExperienceValue, mEnergyValue, mExamLevel, mPosition);
                                }
                            });
                        }
                    });
                    break;
            }

        }
    };

    /**
     * Receives the outcome of the WeChat Moments and Qzone shares started from the energy reminder
     * dialog.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        //成功
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            // Only these two platforms set shareType, but the energy request below is sent after
            // any successful share.
            if(platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE))
            {
                shareType = "1";
                Toast.makeText(mContext, "微信 分享成功", Toast.LENGTH_SHORT).show();
            }
            else if(platform.equals(SHARE_MEDIA.QZONE))
            {
                shareType = "2";
                Toast.makeText(mContext, "QQ 分享成功", Toast.LENGTH_SHORT).show();
            }

            // Asks the server to add energy for the share, with type "2" and key "firstshare". The
            // reply is handled by initShareAddEnergyValue.
            OkHttpUtils.post().url(url_add_energy_value)
                    .addParams("userId", Constant.userId)
                    .addParams("type", "2")
                    .addParams("shareType", shareType)
                    .addParams("key", "firstshare")
                    .build().execute(new Callback<String>() {

                @Override
                public String parseNetworkResponse(Response response) throws Exception {
                    return response.body().string();
                }

                @Override
                public void onError(Call call, Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final String resp) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            DailyTaskDialog.this.initShareAddEnergyValue(resp);
                        }
                    });

                }
            });
        }

        @Override
        //失败
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failure and cancel request no energy; the toast and the log are their only effects.
            Toast.makeText(mContext, platform + " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        //取消
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, platform + " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    public void setOnDailyTaskCountListener(OnDailyTaskCountListener onDailyTaskCountListener) {
        this.onDailyTaskCountListener = onDailyTaskCountListener;
    }

    /**
     * Lets the host react after a reward is claimed (updateDailyTaskCount) or after a share added
     * energy (updateEnergyValue). The dialog keeps no counts of its own.
     */
    public interface OnDailyTaskCountListener {
        void updateDailyTaskCount();

        void updateEnergyValue();

    }


    /**
     * collegeGrade must not be null, because the switch below calls a method on it.
     */
    public DailyTaskDialog(final Context context, final String collegeGrade, final String schoolId, final String rank, final String experienceValue, final String energyValue, final String examLevel, int isVip) {
        super(context, R.style.sexDialog);

        setContentView(R.layout.layout_dialog_task);
        Window dialogWindow = getWindow();
        // The window is widened to full screen width, wrapped to its content height and centered.
        dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        mContext = context;
        mCollegeGrade = collegeGrade;
        mSchoolId = schoolId;
        mExperienceValue = experienceValue;
        mEnergyValue = energyValue;
        mRank = rank;
        mExamLevel = examLevel;
        mIsVip = isVip;

        // 声音池的一些基本操作
        soundPoolMap = new HashMap<Integer, Integer>();
        // Keys 1, 8 and 12 are the lookup numbers used later: 1 for button taps, 8 when another
        // dialog opens, 12 when experience is gained.
        soundPoolMap.put(1, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_PRESS_KEY));
        soundPoolMap.put(8, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_DIALOG));
        soundPoolMap.put(12, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_GAIN_EXPERIENCE));

        // Share text, image and target address are read once here and reused for every share
        // started from this dialog.
        shareAddress = SharedPreferenceUtil.getString("shareAddress");
        shareTitle = SharedPreferenceUtil.getString("shareTitle");
        shareImage = SharedPreferenceUtil.getString("shareImage");
        shareContent = SharedPreferenceUtil.getString("shareContent");

        rvDailyTask = (RecyclerView) findViewById(R.id.rv_daily_task);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDailyTask.setLayoutManager(linearLayoutManager);

        collegeParam = null;
        // Example: "examinationMedium" yields "4", so every list request from this dialog sends
        // type=4.
        switch (collegeGrade) {
            case "examinationPrimary":
                collegeParam = "3";
                break;
            case "examinationMedium":
                collegeParam = "4";
                break;
            default:
                break;
        }


        // The first load builds the adapter. Later loads only replace single rows. A failed
        // request shows a toast and leaves the list empty.
        OkHttpUtils.post().url(url_daily_task_list).addParams("type", collegeParam).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response) throws Exception {

                return response.body().string();

            }

            @Override
            public void onError(Call call, Exception e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final String resp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Passes the constructor's own parameters, which equal the fields stored
                        // above.
                        DailyTaskDialog.this.initRecycleView(mContext, resp, collegeGrade, schoolId, rank, experienceValue, energyValue, examLevel);
                    }
                });
            }
        });


        // The close icon only forwards to onButtonClickListener; see onClick.
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);

    }

    //接口
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        // Must be called before the close icon can be tapped, because onClick calls the listener
        // without a null check.
        this.onButtonClickListener = onButtonClickListener;
    }

    //接口
    public interface OnButtonClickListener {
        abstract void close();
    }

    //3. 刷新数据 点击领取经验更新为已领取
    private void initRecycleView1(final Context context, String result, final String collegeGrade
            , final String schoolId, String rank, String experienceValue, String energyValue, String examLevel
            , int mPosition) {
        // Replaces row mPosition with the entry at the same index in the new reply, so the server
        // must return tasks in the same order. A null or empty result changes nothing.
        final DailyTaskBean mDailyTaskBean = com.synerel.fargao.project.musicbase.util.JsonUtil
                .jsonToBean(result, DailyTaskBean.class);

        if (mDailyTaskBean.getErrorCode().equals("0")) {
            List<DailyTaskBean.ResultBean> tempResult = mDailyTaskBean.getResult();


            final int position = mPosition;
            if (tempResult != null && tempResult.size() > 0) {
                // list.set changes the list handed to the adapter, and notifyItemChanged redraws
                // only that row.
                list.set(position, tempResult.get(position));
                dailyTaskAdapter.notifyItemChanged(position);


            }

        } else {
            Toast.makeText(context, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    //3. 刷新数据 点击领取经验更新为已领取
    private void initRecycleView2(final Context context, String result, final String collegeGrade
            , final String schoolId, String rank, String experienceValue, String energyValue, String examLevel
            , int mPosition) {
        // Same row replacement as initRecycleView1, but driven by the broadcast receiver, and it
        // also resets dailyTaskFlag to false.
        final DailyTaskBean mDailyTaskBean = com.synerel.fargao.project.musicbase.util.JsonUtil
                .jsonToBean(result, DailyTaskBean.class);

        if (mDailyTaskBean.getErrorCode().equals("0")) {

            //弹窗是否消失的变量改为false
            SharedPreferenceUtil.saveBoolean("dailyTaskFlag", false);

            List<DailyTaskBean.ResultBean> tempResult = mDailyTaskBean.getResult();


            final int position = mPosition;
            // Skips positions outside either list, and calls made before the adapter exists.
            // Example: position 5 with four tasks leaves the list untouched.
            if (tempResult != null && position >= 0 && position < tempResult.size()
                    && list != null && position < list.size() && dailyTaskAdapter != null) {
                list.set(position, tempResult.get(position));
                dailyTaskAdapter.notifyItemChanged(position);

            }

        } else {
            Toast.makeText(context, "解析错误", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Builds the adapter from the first reply and wires the per-row click logic.
     */
    private void initRecycleView(final Context context, String result, final String collegeGrade
            , final String schoolId, final String rank, final String experienceValue, final String energyValue, final String examLevel) {
        DailyTaskBean mDailyTaskBean = com.synerel.fargao.project.musicbase.util.JsonUtil
                .jsonToBean(result, DailyTaskBean.class);
        if (mDailyTaskBean.getErrorCode().equals("0")) {
            list = mDailyTaskBean.getResult();
            // With an empty list, the RecyclerView gets no adapter and no click handler is
            // installed.
            if (list != null && list.size() > 0) {
                dailyTaskAdapter = new DailyTaskAdapter(mContext, R.layout.item_daily_task, list);
                rvDailyTask.setAdapter(dailyTaskAdapter);
                dailyTaskAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {

                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                        // The bean is read from the adapter at click time, so a row replaced by a
                        // refresh is seen with its new status.
                        DailyTaskBean.ResultBean bean = (DailyTaskBean.ResultBean) adapter.getItem(position);

                        // Only taps on the receive icon act; other child views in the row are
                        // ignored.
                        if (view.getId() == R.id.iv_receive) {

                            //点击领取获取经验值
                            final int status = bean.getStatus();
                            // The name and key must be non-null, because toString is called on
                            // them.
                            final String name = bean.getName().toString();
                            final String key = bean.getKey().toString();
                            // Example: link "A?typeId=7" for row 3 becomes
                            // "A?typeId=7&name=N&rank=R&experienceValue=E&energyValue=V&examLevel=L&position=3".
                            // Here energyValue is still the method parameter.
                            String androidLink = bean.getAndroidLink().concat("&name=").concat(name).concat("&rank=").concat(rank)
                                    .concat("&experienceValue=").concat(experienceValue).concat("&energyValue=").concat(energyValue)
                                    .concat("&examLevel=").concat(examLevel).concat("&position=").concat(position + "");

                            final String link = androidLink;
                            // Status 0 starts the task, 1 claims its experience and 2 only plays
                            // the tap sound. Other values do nothing.
                            switch (status) {
                                case 0:

                                    //按钮点击音效
                                    if (SoundUtil.SOUND_SWITCH == 1) {
                                        // SOUND_SWITCH 1 plays the sound; any other value stays
                                        // silent.
                                        SoundPoolModule.playSound(soundPoolMap.get(1));
                                    } else if (SoundUtil.SOUND_SWITCH == 0) {
                                        // do nothing
                                    }

                                    //从链接中获取跳转页面
                                    String activityName = link.split("\\?")[0];
                                    // typeId is read from the full extended link. activityName is
                                    // the text before the first question mark.
                                    final String typeId = GetParamsUtil.getValueByName(link, "typeId");

                                    // type is the energy code sent to the server: "5" for music,
                                    // ear-training and common-sense tasks, "0" for singing. It
                                    // stays null if no name matches. Matching uses contains, so
                                    // the first matching branch wins.
                                    String type = null;
                                    if (activityName.contains("PrimaryMusic")) {
                                        type = "5";
                                    } else if (activityName.contains("PrimaryEarTrainging")) {
                                        type = "5";
                                    } else if (activityName.contains("PrimaryCommonSense")) {
                                        type = "5";
                                    } else if (activityName.contains("PrimarySing")) {
                                        type = "0";
                                    } else if (activityName.contains("PrimaryExamTest")) {
                                        // Exam tests skip the energy check. VIP users open the
                                        // link directly, others get the unlock dialog, and either
                                        // way the method returns before any request.
                                        if (mIsVip == 1) { // 是vip
                                            // dailyTaskFlag is stored as true before each launch
                                            // of a task link; initRecycleView2 sets it back to
                                            // false.
                                            SharedPreferenceUtil.saveBoolean("dailyTaskFlag", true);
                                            IntentAllActivityHelper.androidLink(mContext, link);
                                        } else { // 不是vip
                                            // Dismissing this dialog unregisters its receiver. The
                                            // unlock dialog's close button shows this dialog
                                            // again, which registers a new receiver.
                                            final CheckPointUnlockDialog checkPointUnlockDialog = new CheckPointUnlockDialog(mContext);
                                            checkPointUnlockDialog.show();
                                            DailyTaskDialog.this.dismiss();
                                            if (SoundUtil.SOUND_SWITCH == 1) {
                                                SoundPoolModule.playSound(soundPoolMap.get(8));
                                            } else if (SoundUtil.SOUND_SWITCH == 0) {
                                                // do nothing
                                            }

                                            checkPointUnlockDialog.setOnButtonClickListener(new CheckPointUnlockDialog.OnButtonClickListener() {
                                                @Override
                                                public void openAllCheckpoint() {
                                                    checkPointUnlockDialog.dismiss();
                                                    // Opens the VIP page with the stored grade and
                                                    // school and the fixed vipFlag value.
                                                    Intent intent = new Intent(mContext, VipExclusiveActivity.class);
                                                    intent.putExtra("collegeGrade", mCollegeGrade);
                                                    intent.putExtra("schoolId", mSchoolId);
                                                    intent.putExtra("vipFlag", "soundBaseVipPageCheckpoint");
                                                    mContext.startActivity(intent);
                                                }

                                                @Override
                                                public void slowlyCheckpoint() {
                                                    // Only the unlock dialog closes; this dialog stays
                                                    // dismissed.
                                                    checkPointUnlockDialog.dismiss();
                                                }

                                                @Override
                                                public void close() {
                                                    checkPointUnlockDialog.dismiss();
                                                    DailyTaskDialog.this.show();
                                                }
                                            });
                                        }
                                        return;

                                    } else if (activityName.contains("MediumMusic")) {
                                        type = "5";
                                    } else if (activityName.contains("MediumEarTrainging")) {
                                        type = "5";
                                    } else if (activityName.contains("MediumCommonSense")) {
                                        type = "5";
                                    } else if (activityName.contains("MediumSing")) {
                                        type = "0";
                                    } else if (activityName.contains("MediumExamTest")) {
                                        // Same VIP handling as the primary exam test above.
                                        if (mIsVip == 1) {
                                            SharedPreferenceUtil.saveBoolean("dailyTaskFlag", true);
                                            IntentAllActivityHelper.androidLink(mContext, link);
                                        } else { // 不是vip
                                            final CheckPointUnlockDialog checkPointUnlockDialog = new CheckPointUnlockDialog(mContext);
                                            checkPointUnlockDialog.show();
                                            DailyTaskDialog.this.dismiss();
                                            if (SoundUtil.SOUND_SWITCH == 1) {
                                                SoundPoolModule.playSound(soundPoolMap.get(8));
                                            } else if (SoundUtil.SOUND_SWITCH == 0) {
                                                // do nothing
                                            }

                                            checkPointUnlockDialog.setOnButtonClickListener(new CheckPointUnlockDialog.OnButtonClickListener() {
                                                @Override
                                                public void openAllCheckpoint() {
                                                    checkPointUnlockDialog.dismiss();
                                                    Intent intent = new Intent(mContext, VipExclusiveActivity.class);
                                                    intent.putExtra("collegeGrade", mCollegeGrade);
                                                    intent.putExtra("schoolId", mSchoolId);
                                                    intent.putExtra("vipFlag", "soundBaseVipPageCheckpoint");
                                                    mContext.startActivity(intent);
                                                }

                                                @Override
                                                public void slowlyCheckpoint() {
                                                    checkPointUnlockDialog.dismiss();
                                                }

                                                @Override
                                                public void close() {
                                                    checkPointUnlockDialog.dismiss();
                                                    DailyTaskDialog.this.show();
                                                }
                                            });
                                        }
                                        return;
                                    }

                                    // This local shadows the energyValue parameter. It carries the
                                    // energy code chosen above, not the user's energy value
                                    // appended to the link.
                                    final String energyValue = type;
                                    // OkHttp请求网络
                                    OkHttpUtils.post().url(url_verify_checkpoint_energy)
                                            .addParams("energyValue", energyValue)
                                            .addParams("examinationNewTypeId", typeId)
                                            .build().execute(new Callback<String>() {

                                        @Override
                                        public String parseNetworkResponse(Response response) throws Exception {

                                            return response.body().string();

                                        }

                                        @Override
                                        public void onError(Call call, Exception e) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onResponse(Call call, final String result) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // The server's answer decides between launching the
                                                    // link, the energy reminder and the unlock dialog;
                                                    // see initVerifyResult.
                                                    DailyTaskDialog.this.initVerifyResult(context, result, collegeGrade, schoolId, link, position);
                                                }
                                            });

                                        }
                                    });


                                    break;
                                // Claims the task's reward by its key; the reply goes to
                                // initReceiveExperience together with the row position.
                                case 1:

                                    //按钮点击音效
                                    if (SoundUtil.SOUND_SWITCH == 1) {
                                        SoundPoolModule.playSound(soundPoolMap.get(1));
                                    } else if (SoundUtil.SOUND_SWITCH == 0) {
                                        // do nothing
                                    }

                                    // OkHttp请求网络
                                    OkHttpUtils.post().url(url_receive_experience)
                                            .addParams("key", key)
                                            .build().execute(new Callback<String>() {

                                        @Override
                                        public String parseNetworkResponse(Response response) throws Exception {

                                            return response.body().string();

                                        }

                                        @Override
                                        public void onError(Call call, Exception e) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onResponse(Call call, final String result) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {

                                                    DailyTaskDialog.this.initReceiveExperience(mContext, result, position);
                                                }
                                            });

                                        }
                                    });
                                    break;
                                // No request is sent for this status.
                                case 2:

                                    //按钮点击音效
                                    if (SoundUtil.SOUND_SWITCH == 1) {
                                        SoundPoolModule.playSound(soundPoolMap.get(1));
                                    } else if (SoundUtil.SOUND_SWITCH == 0) {
                                        // do nothing
                                    }

                                    break;
                                default:
                                    break;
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
     * Acts on the server's energy check: "0" launches the link, "12001" offers sharing for energy
     * and "12002" shows the unlock dialog. Any other code does nothing.
     */
    private void initVerifyResult(final Context context, String result, final String collegeGrade, final String schoolId, final String link, int position) {
        VerifyCheckpointEnergyBean mVerifyCheckpointEnergyBean = JsonUtil.jsonToBean(result, VerifyCheckpointEnergyBean.class);
        final String errorCode = mVerifyCheckpointEnergyBean.getErrorCode();
        if (errorCode.equals("0")) {

            // 体力充足，跳转到相应页面
            SharedPreferenceUtil.saveBoolean("dailyTaskFlag", true);
            IntentAllActivityHelper.androidLink(context, link);


        } else if (errorCode.equals("12001")) { // 体力不足


            final EnergyRemindDialog energyRemindDialog = new EnergyRemindDialog(context);
            energyRemindDialog.show();
            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(8));
            } else if (SoundUtil.SOUND_SWITCH == 0) {
                // do nothing
            }

            // The dialog is hidden, not dismissed, so the energy dialog's close, share or cancel
            // can show it again. Hiding also unregisters the update receiver until then.
            DailyTaskDialog.this.hide();
            // The cancel listener covers a back press or an outside tap. The button listener's
            // close does the same through the dialog's own button.
            energyRemindDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    DailyTaskDialog.this.show();
                }
            });

            energyRemindDialog.setOnButtonClickListener(new EnergyRemindDialog.OnButtonClickListener() {

                @Override
                public void close() {
                    energyRemindDialog.dismiss();
                    DailyTaskDialog.this.show();
                }

                @Override
                public void shareToWX() {


                    energyRemindDialog.dismiss();
                    DailyTaskDialog.this.show();
                    // The image comes from the stored shareImage and is resized to 100 by 100
                    // before sharing.
                    UMImage image = new UMImage(mContext, shareImage);
                    image.resize(100, 100);
                    // The cast requires the dialog's context to be a CheckpointActivity. The share
                    // result arrives at umShareListener.
                    new ShareAction((CheckpointActivity)mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withTargetUrl(shareAddress)
                            .withText(shareContent)
                            .withTitle(shareTitle)
                            .withMedia(image)
                            .setCallback(umShareListener)
                            .share();

                }

                @Override
                public void shareToQQ() {
                    energyRemindDialog.dismiss();
                    DailyTaskDialog.this.show();
                    UMImage image = new UMImage(mContext, shareImage);
                    image.resize(100, 100);
                    // Same share as above but to Qzone, which makes the callback set shareType to
                    // "2".
                    new ShareAction((CheckpointActivity)mContext).setPlatform(SHARE_MEDIA.QZONE)
                            .withTargetUrl(shareAddress)
                            .withText(shareContent)
                            .withTitle(shareTitle)
                            .withMedia(image)
                            .setCallback(umShareListener)
                            .share();
                }
            });

        } else if (errorCode.equals("12002")) { //未解锁

            // 弹出未解锁对话框
            final CheckPointUnlockDialog checkPointUnlockDialog = new CheckPointUnlockDialog(context);
            checkPointUnlockDialog.show();

            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(8));
            } else if (SoundUtil.SOUND_SWITCH == 0) {
                // do nothing
            }

            // Uses dismiss rather than hide, so closing the unlock dialog calls show, which
            // registers a fresh receiver.
            DailyTaskDialog.this.dismiss();

            checkPointUnlockDialog.setOnButtonClickListener(new CheckPointUnlockDialog.OnButtonClickListener() {
                @Override
                public void openAllCheckpoint() {
                    checkPointUnlockDialog.dismiss();
                    // Here grade and school come from this method's arguments, which the click
                    // handler took from initRecycleView's parameters rather than the fields.
                    Intent intent = new Intent(mContext, VipExclusiveActivity.class);
                    intent.putExtra("collegeGrade", collegeGrade);
                    intent.putExtra("schoolId", schoolId);
                    intent.putExtra("vipFlag", "soundBaseVipPageCheckpoint");
                    context.startActivity(intent);
                }

                @Override
                public void slowlyCheckpoint() {
                    checkPointUnlockDialog.dismiss();
                }

                @Override
                public void close() {
                    checkPointUnlockDialog.dismiss();
                    DailyTaskDialog.this.show();
                }
            });
        }
    }

    //领取经验
    private void initReceiveExperience(final Context context, String result, final int position) {

        // On "0" it plays the gain sound, refreshes the row and notifies the host. "13001" means
        // the reward was already claimed, and any other code shows the parse-error toast.
        ReceiveExperienceBean mReceiveExperienceBean = com.synerel.fargao.project.musicbase.util.JsonUtil
                .jsonToBean(result, ReceiveExperienceBean.class);

        final String errorCode = mReceiveExperienceBean.getErrorCode();

        if (errorCode.equals("0")) {

            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(12));
            } else if (SoundUtil.SOUND_SWITCH == 0) {
                // do nothing
            }

            ToastUtil.showShortToast(context, "成功领取经验");
            // The worker thread only sends the message. handler then runs the refetch on its own
            // looper, where the row at position is replaced.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = Message.obtain();
                    msg.what = 168888;
                    msg.arg1 = position;

                    handler.sendMessage(msg);

                }
            }).start();

            // Called at once, without waiting for the refetch started above.
            if (onDailyTaskCountListener != null) {
                onDailyTaskCountListener.updateDailyTaskCount();
            }


            String mNewExperienceValue = mReceiveExperienceBean.getResult().getExperienceValue() + "";
            mReceiveExperienceBean.getResult().getIsContinuLogin().toString();


        } else if (errorCode.equals("13001")) {
            ToastUtil.showShortToast(context, "您已经领取过经验了！");
        } else {
            ToastUtil.showShortToast(context, "解析错误");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener.
        if (v.getId() == R.id.iv_dialog_close) {

            //按钮点击音效
            if (SoundUtil.SOUND_SWITCH == 1) {
                SoundPoolModule.playSound(soundPoolMap.get(1));
            } else if (SoundUtil.SOUND_SWITCH == 0) {
                // do nothing
            }

            // The dialog does not dismiss itself; closing is left to the listener.
            onButtonClickListener.close();

        }
    }

    //分享
    private void initShareAddEnergyValue(String result) {
        // updateEnergyValue is called without a null check, so a successful share needs
        // onDailyTaskCountListener set.
        ShareAddEnergyBean mShareAddEnergyBean = JsonUtil.jsonToBean(result, ShareAddEnergyBean.class);
        if (mShareAddEnergyBean.getErrorCode().equals("0")) {
            onDailyTaskCountListener.updateEnergyValue();
            ToastUtil.showShortToast(mContext, "体力 +5");
        } else {
            Toast.makeText(mContext, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }


    //注册广播接收器
    private void registerUpdateDailyTaskListBroadcast(Context context) {
        // Each call creates a new receiver. hide and dismiss unregister the one held in the field
        // and clear it.
        updateDailyTaskListBroadcastReceiver = new UpdateDailyTaskListBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        // Senders must broadcast this exact action string, and they pass the row position as a
        // string extra.
        filter.addAction("android.intent.action.updateDailyTaskList");
        context.registerReceiver(updateDailyTaskListBroadcastReceiver, filter);
    }

    //自定义广播接收器类
    public class UpdateDailyTaskListBroadcastReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {

            // Example: extra "3" refreshes row 3, a missing extra refreshes row 0, and "abc" or
            // "-1" is ignored.
            String mPosition = intent.getStringExtra("position");
            final String finalMPosition = (mPosition == null) ? "0" : mPosition;
            final int positionIndex;
            try {
                positionIndex = Integer.parseInt(finalMPosition);
            } catch (NumberFormatException e) {
                return;
            }
            if (positionIndex < 0) {
                return;
            }
            // Fetches the full list and hands the parsed position to initRecycleView2, which
            // checks it against both lists.
            OkHttpUtils.post().url(url_daily_task_list).addParams("type", collegeParam).build().execute(new Callback<String>() {
                @Override
                public String parseNetworkResponse(Response response) throws Exception {

                    return response.body().string();

                }

                @Override
                public void onError(Call call, Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final String resp) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            DailyTaskDialog.this.initRecycleView2(mContext, resp, mCollegeGrade, mSchoolId, mRank, mExperienceValue, mEnergyValue, mExamLevel, positionIndex);
                        }
                    });
                }
            });
        }
    }

    //展示dialog时注册广播接收器
    @Override
    public void show() {
        // Registering before super.show gives every show a live receiver, including the shows
        // after hide or after the unlock dialog closes.
        registerUpdateDailyTaskListBroadcast(mContext);
        super.show();
    }

    @Override
    public void hide() {
        // The null check and the reset let a second hide, or a dismiss after hide, skip
        // unregistering; unregistering a receiver that is not registered would throw.
        if (updateDailyTaskListBroadcastReceiver != null) {
            mContext.unregisterReceiver(updateDailyTaskListBroadcastReceiver);
            updateDailyTaskListBroadcastReceiver = null;
        }
        super.hide();
    }

    @Override
    public void dismiss() {
        // Same guarded unregister as hide. dismiss is used when this dialog gives way to the
        // unlock dialog.
        if (updateDailyTaskListBroadcastReceiver != null) {
            mContext.unregisterReceiver(updateDailyTaskListBroadcastReceiver);
            updateDailyTaskListBroadcastReceiver = null;
        }
        super.dismiss();
    }
}

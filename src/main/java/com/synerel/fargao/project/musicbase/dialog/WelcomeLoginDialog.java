/*
 * Shows a centered login-welcome dialog and fills it with the user's stats from a server reply.
 * The constructor sets the stored nickname at once, then posts the school id. The reply is handed
 * through a Handler to initRecycleView, which fills the counters, rank, avatar and grade, works
 * out the days since registration and rebroadcasts the daily task link and name. While the dialog
 * is shown, an inner receiver updates the task text from a daily-task broadcast; show registers
 * it, and hide, dismiss and window detachment unregister it. Each button plays a key sound when
 * the sound switch is on and forwards to OnButtonClickListener.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.musicbase.bean.WelcomeLoginBean;
import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;
import com.ixrotra.utils.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WelcomeLoginDialog extends Dialog implements View.OnClickListener {
    /**
     * Built once at field initialization, so the parameters from RequestAdapter are fixed for this
     * dialog's lifetime.
     */
    private String url_base = Constant.SOUND_BASE_WELCOME_LOGIN + RequestAdapter.getForMyParams();
    private String mSchoolId;
    private Context mContext;

    @BindView(R.id.tv_nickname)
    ArtTextView tvNickname;
    @BindView(R.id.tv_day_login)
    ArtTextView tvDayLogin;
    @BindView(R.id.tv_rank)
    ArtTextView tvRank;
    @BindView(R.id.tv_grade_name)
    ArtTextView tvGradeName;
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_count_pass_through)
    ArtTextView tvCountPassThrough;
    @BindView(R.id.tv_count_challenge)
    ArtTextView tvCountChallenge;
    @BindView(R.id.tv_complete_challenge)
    ArtTextView tvCompleteChallenge;
    @BindView(R.id.iv_complete)
    ImageView ivComplete;

    /**
     * Created with the constructing thread's looper; the network callbacks post view work through
     * it.
     */
    private Handler handler = new Handler();
    private OnButtonClickListener onButtonClickListener;
    private MyReceiver myReceiver;
    /**
     * Key 1 holds the loaded key-press sound id, and all three buttons play that entry.
     */
    private Map<Integer,Integer> soundPoolMap;

    public WelcomeLoginDialog(final Context context, String schoolId) {
        super(context, R.style.sexDialog);
        this.setContentView(R.layout.layout_dialog_welcome_login);
        // Must follow setContentView, because binding looks up ids in the layout just set; the
        // fields below are null until it runs.
        ButterKnife.bind(this);
        Window dialogWindow = this.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        // Canceling a dialog goes through dismiss, so an outside tap also runs the receiver
        // cleanup below.
        this.setCanceledOnTouchOutside(true);
        mContext = context;
        mSchoolId = schoolId;
        soundPoolMap = new HashMap<Integer,Integer>();
        soundPoolMap.put(1, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_PRESS_KEY));

        // Filled from local preferences before the request, so the name shows even if the request
        // fails.
        String userName = SharedPreferenceUtil.getUserConfig("nickname");
        tvNickname.setText(userName);
        // The request starts from the constructor, so each new dialog fetches again. After a
        // failure a toast is shown and the stat views keep their layout defaults.
        OkHttpUtils
                .post()
                .url(url_base)
                .addParams("schoolId", mSchoolId)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        // Runs off the UI thread, so only the raw body string is produced here and
                        // views are left alone.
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
                    public void onResponse(Call call, final String response) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The constructor's context is passed on for toasts, image loading
                                // and the broadcast.
                                initRecycleView(context, response);
                            }
                        });
                    }
                });
        // iv_complete is also bound as ivComplete, but its click listener is set here by id.
        findViewById(R.id.iv_complete).setOnClickListener(this);
        findViewById(R.id.iv_refresh).setOnClickListener(this);
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Fills the views only when errorCode is exactly "0"; a null or any other code shows a toast
     * and leaves the layout defaults.
     */
    private void initRecycleView(Context context, String response) {
        WelcomeLoginBean wlb = JsonUtil.jsonToBean(response, WelcomeLoginBean.class);

        String erroCode = wlb.getErrorCode();
        if (erroCode != null && erroCode.equals("0")) {
            WelcomeLoginBean.ResultBean result = wlb.getResult();
            //通关的关数
            tvCountPassThrough.setText(result.getCumulativePassCount() + "关");
            //战绩的次数
            tvCountChallenge.setText(result.getCumulativeDekaronCount() + "次");
            tvCompleteChallenge.setText(result.getDailyTastName());
            tvRank.setText(result.getRanking() + "名");
            //是否是VIP回员
            SharedPreferenceUtil.saveUserConfig("isSoundVip", result.getIsVip()+"");
            String path = SharedPreferenceUtil.getUserConfig("head");
            String sex = SharedPreferenceUtil.getUserConfig("sex");

            // With no stored head path, a built-in avatar chosen from the stored sex is used
            // instead of loading an image.
            if (TextUtils.isEmpty(path)) {
                ivPhoto.setImageResource(UserHelper.getUserHearResId(sex));
            } else {
                GlideUtil.glide2Bitmap(context, path, ivPhoto);
            }

            // Levels 1 to 4 set both a grade name and a matching avatar frame; any other level
            // leaves both at their layout defaults.
            switch (result.getExamLevel()){
                case 1:
                    tvGradeName.setText("勇者灌木");
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_welcome_login_brave_bush);
                    break;
                case 2:
                    tvGradeName.setText("无畏玄铁");
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_fearless_darksteel);
                    break;
                case 3:
                    tvGradeName.setText("智者白银");

                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_wise_silver);
                    break;
                case 4:
                    tvGradeName.setText("超神黄金");
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_super_golden);
                    break;
            }

            //登陆天数
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Long timestamp = System.currentTimeMillis();
            // createTime is read as epoch milliseconds, which is how SimpleDateFormat formats a
            // Number.
            Long createTime = new Long(result.getCreateTime());
            String now = formatter.format(timestamp);  //字符串类型的系统时间
            // Formatting then parsing back drops the milliseconds from both times, so the
            // difference is counted in whole seconds.
            String registerTime = formatter.format(createTime);//字符串类型的注册时间

            try {
                Date formatRegTime = formatter.parse(registerTime);//将注册时间格式化为Date型
                //计算注册天数
                long cha = formatter.parse(now).getTime() - formatRegTime.getTime();
                // The division gives fractional days and the cast truncates them: a gap of 3 days
                // 5 hours gives 3.21, shown as "3天"; under one day shows "0天".
                double day = cha * 1.0 / (1000 * 60 * 60 * 24);
                tvDayLogin.setText((long) day + "天");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String androidDailyTastLink = result.getAndroidDailyTastLink();
            String dailyTastName = result.getDailyTastName();

            // Receivers of this action must use these exact extra keys, which differ in spelling
            // from the bean getters.
            Intent intent = new Intent();
            intent.putExtra("androidDailyTaskLink",androidDailyTastLink);
            intent.putExtra("androidDailyTaskName",dailyTastName);
            intent.setAction("android.intent.action.androidDailyTaskLink");
            context.sendBroadcast(intent);

        } else {
            Toast.makeText(context, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    // 初始化广播
    private void registerBroadcast(Context context) {
        //实例化广播接收器
        myReceiver = new MyReceiver();
        //实例化广播过滤器
        IntentFilter filter = new IntentFilter();

        // Only this one action is matched, and its extra "dailyTaskName" is what MyReceiver reads.
        filter.addAction("android.intent.action.dailyTask");

        // Registered on the constructor's context; the same context is used to unregister, so the
        // two must stay the same object.
        context.registerReceiver(myReceiver, filter);
    }

    @Override
    public void onClick(View v) {
        // Each branch calls onButtonClickListener without a check, so setOnButtonClickListener
        // must be called before the dialog can be tapped.
        switch (v.getId()) {
            case R.id.iv_complete:
                if (SoundUtil.SOUND_SWITCH == 1){
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                onButtonClickListener.complete();
                break;
            case R.id.iv_refresh:
                if (SoundUtil.SOUND_SWITCH == 1){
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                onButtonClickListener.getOneDailyTask();
                break;
            case R.id.iv_dialog_close:
                if (SoundUtil.SOUND_SWITCH == 1){
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                // The close button only reports to the listener; closing the dialog is left to the
                // listener.
                onButtonClickListener.close();
                break;
        }
    }

    @Override
    public void show() {
        // Registers a receiver when none is held; hide, dismiss or the window's removal with its
        // host unregisters it and clears the field.
        if (myReceiver == null) {
            registerBroadcast(mContext);
        }
        super.show();
    }

    @Override
    public void hide() {
        // 只注销一次，避免 hide 之后再 dismiss 时重复注销
        if (myReceiver != null) {
            mContext.unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.hide();
    }

    @Override
    public void dismiss() {
        // Same guard as in hide, so a dialog hidden and later dismissed unregisters only once.
        if (myReceiver != null) {
            mContext.unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        // The host can be destroyed while the dialog still shows, without hide or dismiss.
        if (myReceiver != null) {
            mContext.unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onDetachedFromWindow();
    }

    //接收每日任务更新的广播
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread because it is registered without a handler, so setting the
            // text here is allowed.
            Bundle bundle = intent.getExtras();
            String dailyTaskName = bundle.getString("dailyTaskName");
            tvCompleteChallenge.setText(dailyTaskName);
        }
    }

    /**
     * One callback per button: iv_complete, iv_refresh and iv_dialog_close.
     */
    public interface OnButtonClickListener{
        void complete();

        void getOneDailyTask();

        void close();
    }
}

/*
 * Builds a centered dialog that lists colleges in a horizontal RecyclerView, fetching the list
 * while the dialog is still being constructed. The network callbacks post their work through a
 * Handler, so the toast and initRecycleView run on the thread that built the dialog. Tapping a
 * row's entry button does several things in order: it notifies the dismiss listener, plays the key
 * sound, saves the row's id and key in shared preferences, and opens CheckpointActivity with the
 * same two values. The close button, introduce image and introduce text play the same sound and
 * then call the OnButtonClickListener, which must be set after construction.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.synerel.fargao.project.musicbase.activity.CheckpointActivity;
import com.synerel.fargao.project.musicbase.adapter.CollegeAdapter;
import com.synerel.fargao.project.musicbase.bean.CollegeBean;
import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.synerel.fargao.project.musicbase.view.CustomLayoutManager;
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

public class CollegeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    @BindView(R.id.iv_adventure_introduce)
    ImageView ivAdventureIntroduce;
    @BindView(R.id.tv_adventure_introduce)
    ArtTextView tvAdventureIntroduce;
    private RecyclerView rvMain;
    //适配器
    private CollegeAdapter toneCollegeAdapter;
    //获取数据的地址
    private String url = Constant.QUERY_SOUND_BASE_COLLEGE_LIST + RequestAdapter.getForMyParams();
    //用来post请求的handel
    private Handler handler = new Handler();
    /**
     * This button starts hidden and is shown only if the static isShow flag is true when the
     * constructor runs; changing the flag later does not affect a dialog already built.
     */
    @BindView(R.id.iv_dialog_close)
    ImageView ivDialogClose;
    //是否显示关闭按钮
    public static boolean isShow = false;
    /**
     * Notified when a row's entry button is tapped, before the sound plays and the activity
     * starts; if it is null that step is skipped.
     */
    private OnDismissCollegeDialogListener onDismissCollegeDialogListener;
    /**
     * ButterKnife.bind must come after setContentView, because it looks up the annotated views in
     * the layout just set; until then those fields are null.
     */
    public CollegeDialog(final Context context, OnDismissCollegeDialogListener onDismissCollegeDialogListener) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.layout_dialog_college);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        this.setCanceledOnTouchOutside(true);
        this.onDismissCollegeDialogListener = onDismissCollegeDialogListener;
        mContext = context;

        //初始化音效
        soundPoolMap = new HashMap<Integer, Integer>();
        // Key 1 holds the key-press sound id, and every click path in this class plays
        // soundPoolMap.get(1).
        soundPoolMap.put(1, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_PRESS_KEY));
        ivDialogClose.setVisibility(View.GONE);
        if (isShow) {
            ivDialogClose.setVisibility(View.VISIBLE);
        }
        tvAdventureIntroduce.setTextColor(Color.parseColor("#7EE2FE"));
        rvMain = (RecyclerView) findViewById(R.id.rv_main);
        // Rows scroll horizontally, in normal rather than reversed order.
        CustomLayoutManager linearLayoutManager = new CustomLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setSpeedRatio(0.3);
        rvMain.setLayoutManager(linearLayoutManager);
        // The list is requested as soon as the dialog is built, whether or not it is shown. An
        // error response shows a toast and leaves the list empty.
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        // The body can be read only once per response; the returned text is what
                        // onResponse receives as resp.
                        String result = response.body().string();
                        return result;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Posting moves the toast onto the handler's thread, whichever thread
                        // invokes this callback.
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
                                // initRecycleView parses resp, shows a toast on a non-zero error
                                // code, and otherwise installs the adapter.
                                initRecycleView(context, resp);
                            }
                        });
                    }
                });
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
        findViewById(R.id.iv_adventure_introduce).setOnClickListener(this);
        findViewById(R.id.tv_adventure_introduce).setOnClickListener(this);
    }

    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * close() is reached only from the close button; adventureDialog() is reached from either the
     * introduce image or its text.
     */
    public interface OnButtonClickListener {
        void close();

        void adventureDialog();
    }

    /**
     * Assigned in the constructor with a single entry under key 1.
     */
    private Map<Integer, Integer> soundPoolMap;

    /**
     * 初始化RecycleView数据
     *
     * @param context
     * @param resp
     */
    private void initRecycleView(Context context, final String resp) {
        //解析数据
        CollegeBean collegeBean = JsonUtil.jsonToBean(resp, CollegeBean.class);
        //请求成功
        if (collegeBean.getErrorCode().equals("0")) {
            //获取学院列表
            List<CollegeBean.ResultBean.SchoolListBean> schoolList = collegeBean.getResult().getSchoolList();
            // A null or empty list leaves the RecyclerView without an adapter, so nothing is shown
            // and no toast appears.
            if (schoolList != null && schoolList.size() > 0) {
                //未创建适配器，就创建适配器
                if (toneCollegeAdapter == null) {
                    // Created only if no adapter exists yet; on the constructor path this method
                    // runs once per dialog, so the adapter holds the first successful list.
                    toneCollegeAdapter = new CollegeAdapter(R.layout.item_main, schoolList);
                }
                //为RecycleView设置适配器
                rvMain.setAdapter(toneCollegeAdapter);
                //设置监听事件
                toneCollegeAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The item is read from the adapter at the tapped position, so it is the
                        // row that was clicked.
                        CollegeBean.ResultBean.SchoolListBean checkpointListBean = (CollegeBean.ResultBean.SchoolListBean) adapter.getItem(position);

                        //点击关卡入口时
                        if (view.getId() == R.id.iv_checkpoint_entry) {

                            //如果点击了关卡，关掉dialog
                            if (CollegeDialog.this.onDismissCollegeDialogListener != null) {
                                // The listener is told first, before the sound plays and before
                                // the new screen is started.
                                CollegeDialog.this.onDismissCollegeDialogListener.dismissCollegeDialog();
                            }
                            //播放音效
                            if (SoundUtil.SOUND_SWITCH == 1) {
                                // The sound plays only when the global switch is exactly 1; for
                                // any other value the tap is silent.
                                SoundPoolModule.playSound(soundPoolMap.get(1));
                            } else if (SoundUtil.SOUND_SWITCH == 0) {
                            }
                            // Appending an empty string turns the name and id into text whatever
                            // their types; the key uses toString() directly, so it must not be
                            // null.
                            String collegeName = checkpointListBean.getName() + "";
                            String schoolId = checkpointListBean.getId() + "";
                            String collegeGrade = checkpointListBean.getKey().toString();
                            // The same id and key are stored under fixed preference keys and also
                            // sent as intent extras, so they persist after the activity is opened.
                            SharedPreferenceUtil.saveString("schoolId", schoolId);
                            SharedPreferenceUtil.saveString("collegeGrade", collegeGrade);
                            //新建意图
                            Intent intent = new Intent(mContext, CheckpointActivity.class);
                            intent.putExtra("collegeGrade", collegeGrade);
                            intent.putExtra("schoolId", schoolId);
                            //打开新的界面
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        } else {
            //解析错误
            Toast.makeText(context, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Each button plays the key sound when the switch is 1 and then calls
        // onButtonClickListener with no null check, so the listener must be set before any button
        // can be tapped.
        switch (v.getId()) {
            case R.id.iv_dialog_close:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else if (SoundUtil.SOUND_SWITCH == 0) {
                }
                onButtonClickListener.close();
                break;
            case R.id.iv_adventure_introduce:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else if (SoundUtil.SOUND_SWITCH == 0) {
                }
                // The image and the text share this action, so tapping either one reaches
                // adventureDialog().
                onButtonClickListener.adventureDialog();
                break;
            case R.id.tv_adventure_introduce:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                } else if (SoundUtil.SOUND_SWITCH == 0) {
                }
                onButtonClickListener.adventureDialog();
                break;
        }
    }

    /**
     * Lets the caller close the dialog once a college entry is chosen.
     */
    public interface OnDismissCollegeDialogListener {
        void dismissCollegeDialog();
    }
}

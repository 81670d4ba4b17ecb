/*
 * Shows the player's record card: the nickname comes from saved user settings, and the level,
 * experience, energy, ranking, counts and badge avatars come from the server. The constructor
 * binds the views, loads the press sound and sends a POST to the record URL. The reply is passed
 * through a Handler to initRecycleView, which parses it and fills the views. The rank and close
 * buttons play the press sound when the sound switch is 1, then call refresh() or close() on the
 * listener, which must be set before either is tapped.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.musicbase.bean.PersonRecordBean;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人记录弹框
 */

public class PersonRecordDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.tv_grade_name)
    ArtTextView tvGradeName;
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_nickname)
    ArtTextView tvNickname;
    @BindView(R.id.tv_experience_value)
    ArtTextView tvExperienceValue;
    @BindView(R.id.tv_challenge_count)
    ArtTextView tvChallengeCount;

    @BindView(R.id.tv_energy_value)
    ArtTextView tvEnergyValue;

    @BindView(R.id.tv_rank_value)
    ArtTextView tvRankValue;
    @BindView(R.id.tv_adventure_day_count)
    ArtTextView tvAdventureDayCount;

    @BindView(R.id.tv_grade_name_below)
    ArtTextView tvGradeNameBelow;

    @BindView(R.id.iv_rank)
    ImageView ivRank;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * The four badge avatars fill up by level: level 1 shows only the first, each higher level
     * adds the next one, and level 4 shows all four.
     */
    @BindView(R.id.iv_photo_brave_bush)
    CircleImageView ivPhotoBraveBush;
    @BindView(R.id.iv_photo_fearless_darksteel)
    CircleImageView ivPhotoFearlessDarksteel;
    @BindView(R.id.iv_photo_wish_silver)
    CircleImageView ivPhotoWishSilver;
    @BindView(R.id.iv_photo_super_golden)
    CircleImageView ivPhotoSuperGolden;

    private Context mContext;

    private OnButtonClickListener onButtonClickListener;
    //音效
    private Map<Integer, Integer> soundPoolMap;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Field initializers run before this body, so handler and url_person_record, declared further
     * down, are already set when the request below is sent.
     */
    public PersonRecordDialog(Context context) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.layout_dialog_person_record);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        mContext = context;
        //音效
        soundPoolMap = new HashMap<>();
        soundPoolMap.put(1, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_PRESS_KEY));

        // The nickname is read from local settings rather than from the reply, so it is shown
        // immediately.
        String nickName = SharedPreferenceUtil.getUserConfig("nickname");
        tvNickname.setText(nickName);
        // The record is fetched from the constructor, so every new dialog sends a fresh request.
        // On error a toast is shown and nothing changes beyond the nickname.
        OkHttpUtils.post().url(url_person_record).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response) throws Exception {
                // The body is read as one string here and passed unchanged to onResponse as resp.
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e) {
                // Both outcomes are posted to handler, which was created with the looper of the
                // thread that built the dialog, so the toast and the view updates run on that
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final String resp) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The constructor's context is passed on so that initRecycleView can load
                        // images and show toasts with it.
                        initRecycleView(context, resp);
                    }
                });
            }
        });
        findViewById(R.id.iv_rank).setOnClickListener(this);
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
    }

    /**
     * Parses the JSON reply into PersonRecordBean and fills the card only when errorCode is "0".
     * Any other code shows a parse-error toast and leaves the views as they were. The level switch
     * then picks the grade name, avatar frame and rank button for levels 1 to 4.
     */
    private void initRecycleView(Context context, String resp) {
        PersonRecordBean bean = JsonUtil.jsonToBean(resp, PersonRecordBean.class);
        if (bean.getErrorCode().equals("0")) {
            PersonRecordBean.ResultBean resultBean = bean.getResult();
            // Each number is joined with "" to turn it into a String before it is displayed.
            tvEnergyValue.setText(resultBean.getEnergy().getExaminationValue() + "");
            tvExperienceValue.setText(resultBean.getExamValue() + "");
            tvRankValue.setText(resultBean.getRanking() + "");
            tvAdventureDayCount.setText(resultBean.getCumulativePassCount() + "");
            tvChallengeCount.setText(resultBean.getCumulativeDekaronCount() + "");

            String head = SharedPreferenceUtil.getUserConfig("head");
            String sex = SharedPreferenceUtil.getUserConfig("sex");
            // With no saved head URL, the built-in avatar for the saved sex is used; otherwise
            // GlideUtil.glide2Bitmap is given the URL and the target view. The same choice is
            // repeated for each badge avatar below.
            if (TextUtils.isEmpty(head)) {
                ivPhoto.setImageResource(UserHelper.getUserHearResId(sex));
            } else {
                GlideUtil.glide2Bitmap(context, head, ivPhoto);
            }

            // The bar runs up to 5800, so an experience value of 2900 fills half of it, and
            // ProgressBar clamps any value above the maximum to a full bar.
            int examValue = resultBean.getExamValue();
            progressBar.setMax(5800);
            progressBar.setProgress(examValue);

            // Each case is independent, whatever its order here. A level outside 1 to 4 falls to
            // default and keeps the layout's own grade text, frame and rank icon.
            switch (resultBean.getExamLevel()) {
                case 1:
                    tvGradeName.setText("勇者灌木");
                    tvGradeNameBelow.setText("勇者灌木");
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_person_record_brave_bush);
                    ivRank.setImageResource(R.drawable.selector_btn_rank_brave_bush);
                    // Level 1 fills only the first badge avatar.
                    if (TextUtils.isEmpty(head)) {
                        ivPhotoBraveBush.setImageResource(UserHelper.getUserHearResId(sex));
                    } else {
                        GlideUtil.glide2Bitmap(context, head, ivPhotoBraveBush);
                    }
                    break;
                case 4:
                    tvGradeName.setText("超神黄金");
                    tvGradeNameBelow.setText("超神黄金");
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_person_record_super_golden);
                    ivRank.setImageResource(R.drawable.selector_btn_rank_super_golden);
                    // Level 4 fills all four badge avatars.
                    if (TextUtils.isEmpty(head)) {
                        ivPhotoBraveBush.setImageResource(UserHelper.getUserHearResId(sex));
                        ivPhotoFearlessDarksteel.setImageResource(UserHelper.getUserHearResId(sex));
                        ivPhotoWishSilver.setImageResource(UserHelper.getUserHearResId(sex));
                        ivPhotoSuperGolden.setImageResource(UserHelper.getUserHearResId(sex));
                    } else {
                        GlideUtil.glide2Bitmap(context, head, ivPhotoBraveBush);
                        GlideUtil.glide2Bitmap(context, head, ivPhotoFearlessDarksteel);
                        GlideUtil.glide2Bitmap(context, head, ivPhotoWishSilver);
                        GlideUtil.glide2Bitmap(context, head, ivPhotoSuperGolden);
                    }
                    break;
                case 2:
                    tvGradeName.setText("无畏玄铁");
                    tvGradeNameBelow.setText("无畏玄铁");
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_person_record_fearless_darksteel);
                    ivRank.setImageResource(R.drawable.selector_btn_rank_fearless_darksteel);
                    // Level 2 fills the first two badge avatars.
                    if (TextUtils.isEmpty(head)) {
                        ivPhotoBraveBush.setImageResource(UserHelper.getUserHearResId(sex));
                        ivPhotoFearlessDarksteel.setImageResource(UserHelper.getUserHearResId(sex));
                    } else {
                        GlideUtil.glide2Bitmap(context, head, ivPhotoBraveBush);
                        GlideUtil.glide2Bitmap(context, head, ivPhotoFearlessDarksteel);
                    }
                    break;
                case 3:
                    tvGradeName.setText("智者白银");
                    tvGradeNameBelow.setText("智者白银");
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_person_record_wise_silver);
                    ivRank.setImageResource(R.drawable.selector_btn_rank_wise_silver);
                    // Level 3 fills the first three badge avatars.
                    if (TextUtils.isEmpty(head)) {
                        ivPhotoBraveBush.setImageResource(UserHelper.getUserHearResId(sex));
                        ivPhotoFearlessDarksteel.setImageResource(UserHelper.getUserHearResId(sex));
                        ivPhotoWishSilver.setImageResource(UserHelper.getUserHearResId(sex));
                    } else {
                        GlideUtil.glide2Bitmap(context, head, ivPhotoBraveBush);
                        GlideUtil.glide2Bitmap(context, head, ivPhotoFearlessDarksteel);
                        GlideUtil.glide2Bitmap(context, head, ivPhotoWishSilver);
                    }
                    break;
                default:

                    break;
            }
        } else {
            Toast.makeText(context, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    private Handler handler = new Handler();
    /**
     * The URL is built once per dialog, at construction, from the record endpoint plus the
     * parameters returned by RequestAdapter.getForMyParams().
     */
    private String url_person_record = Constant.SOUND_BASE_PERSON_RECORD + RequestAdapter.getForMyParams();

    /**
     * The press sound starts before the listener runs. Tapping iv_rank, which also shows the
     * level's rank button image, asks the listener to refresh() instead of reloading anything
     * here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_rank:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                onButtonClickListener.refresh();
                break;
            case R.id.iv_dialog_close:
                if (SoundUtil.SOUND_SWITCH == 1) {
                    SoundPoolModule.playSound(soundPoolMap.get(1));
                }
                onButtonClickListener.close();
                break;
        }
    }

    public interface OnButtonClickListener {
        void close();

        void refresh();
    }
}

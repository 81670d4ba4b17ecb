/*
 * Shows a full-screen versus card that sets the signed-in user against an opponent, then plays an
 * entrance animation before handing control back to the caller. The constructor fills the opponent
 * half from its arguments. It fills the user's name and avatar from stored preferences, then
 * fetches the user's own record over HTTP. The reply is parsed on the main thread to fill the
 * rank, count and level on the user's half. startAnimation waits for layout, grows the left panel,
 * then the right panel, then the VS image, and finally explodes the banner and runs the caller's
 * callback 450 ms later.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.musicbase.activity.ChallengeQuestionActivity;
import com.synerel.fargao.project.musicbase.bean.PersonRecordBean;
import com.synerel.fargao.project.musicbase.module.SoundPoolModule;
import com.synerel.fargao.project.musicbase.util.Constant;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.SoundUtil;
import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;
import com.ixrotra.utils.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import tyrantgit.explosionfield.ExplosionField;

/**
 * When animated, the dialog must be built with a ChallengeQuestionActivity as its context, because
 * the last animation step casts mContext to that type to find the explosion overlay.
 */
public class ChallengeOtherDialog extends Dialog {
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_nickname)
    ArtTextView tvNickname;
    @BindView(R.id.tv_exam_level)
    ArtTextView tvExamLevel;
    @BindView(R.id.tv_complete_challenge_count)
    ArtTextView tvCompleteChallengeCount;
    @BindView(R.id.tv_rank)
    ArtTextView tvRank;
    @BindView(R.id.iv_photo_other)
    CircleImageView ivPhotoOther;
    @BindView(R.id.tv_nickname_other)
    ArtTextView tvNicknameOther;
    @BindView(R.id.tv_exam_level_other)
    ArtTextView tvExamLevelOther;
    @BindView(R.id.tv_complete_challenge_other)
    ArtTextView tvCompleteChallengeOther;
    @BindView(R.id.tv_rank_other)
    ArtTextView tvRankOther;
    private ExplosionField explosionField;
    /**
     * Maps key 17 to the loaded versus sound id; the click handler that explodes the banner reads
     * the same key.
     */
    private Map<Integer, Integer> soundPoolMap;
    /**
     * Looked up by id in the constructor, so it is the same view as llChallengeVsOther; it is the
     * view that gets the click listener that explodes it.
     */
    private LinearLayout llChallengeOther;

    /**
     * Built once when the dialog object is created, so it uses whatever session id and soleId
     * Constant holds at that moment.
     */
    private String url_person_record = Constant.SOUND_BASE_PERSON_RECORD + ";jsessionid=" + Constant.jsessionid + "?soleId=" + Constant.soleId;
    private Context mContext;
    /**
     * Duration in milliseconds of each step of the entrance animation; defaults to 1000.
     */
    private int time = 1000;
    // Message 0 triggers the click on the VS banner, which explodes it
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                llChallengeOther.performClick();
            }
        }
    };
    @BindView(R.id.iv_vs)
    ImageView ivVs;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.ll_challenge_vs_other)
    LinearLayout llChallengeVsOther;

    /**
     * levelOther must parse as an integer, or Integer.parseInt throws NumberFormatException;
     * values outside 1 to 4 leave the opponent's frame and level title as laid out. completeCount
     * and rankOther are inserted as given into fixed label text.
     */
    public ChallengeOtherDialog(final Context context, String photoOther, String nickNameOther, String levelOther, String completeCount, String rankOther) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.layout_dialog_challenge_other);
        mContext = context;
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置出现的位置
        window.setGravity(Gravity.CENTER);
        //点击外部可以取消
        setCanceledOnTouchOutside(true);

        soundPoolMap = new HashMap<>();
        // Loaded up front so the sound is ready to play when the banner explodes at the end of the
        // animation.
        soundPoolMap.put(17, SoundUtil.getSoundId(mContext, SoundUtil.SOUND_VS_DOWN));
        llChallengeOther = (LinearLayout) window.findViewById(R.id.ll_challenge_vs_other);

        // A null or empty photo URL keeps whatever image the layout gives the opponent avatar.
        if (photoOther != null && !"".equals(photoOther)) {
            Picasso.with(context).load(photoOther).into(ivPhotoOther);
        }
        tvNicknameOther.setText(nickNameOther);
        String nickname = SharedPreferenceUtil.getUserConfig("nickname");
        String headImgUrl = SharedPreferenceUtil.getUserConfig("head");
        String sex = SharedPreferenceUtil.getUserConfig("sex");
        // The request completes asynchronously; onError does nothing, so on failure the user's
        // rank, count and level stay as laid out.
        OkHttpUtils.post()
                .url(url_person_record)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        String strResponse = response.body().string();
                        return strResponse;
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Call call, final String response) {
                        // The views are updated inside a Runnable posted to the handler, which was
                        // created on the thread that constructs the dialog.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initRecycleView(context, response);
                            }
                        });
                    }
                });

        tvCompleteChallengeOther.setText("成功挑战" + completeCount + "次");
        tvRankOther.setText("总排名" + rankOther);
        int level = Integer.parseInt(levelOther);
        switch (level) {
            case 1:
                ivPhotoOther.setBackgroundResource(R.drawable.icon_bg_photo_brave_bush);
                tvExamLevelOther.setText("勇者灌木");
                break;
            case 2:
                ivPhotoOther.setBackgroundResource(R.drawable.icon_bg_photo_fearless_darksteel);
                tvExamLevelOther.setText("无畏玄铁");
                break;
            case 3:
                ivPhotoOther.setBackgroundResource(R.drawable.icon_bg_photo_wise_silver);
                tvExamLevelOther.setText("智者白银");
                break;
            case 4:
                ivPhotoOther.setBackgroundResource(R.drawable.icon_bg_photo_super_golden);
                tvExamLevelOther.setText("超神黄金");
                break;
            default:
                break;
        }
        // An empty or missing avatar URL falls back to a built-in picture chosen from the stored
        // sex.
        if (TextUtils.isEmpty(headImgUrl)) {
            ivPhoto.setImageResource(UserHelper.getUserHearResId(sex));
        } else {
            GlideUtil.glide2Bitmap(context, headImgUrl, ivPhoto);
        }
        tvNickname.setText(nickname);
    }


    /**
     * Takes effect only if called before the work posted by startAnimation runs, since each
     * animator reads time when it is built.
     */
    public void setDurationTime(int durationTime) {
        time = durationTime;
    }

    /**
     * Fills the user's half only when errorCode is the string "0"; any other code shows a toast
     * and leaves that half as the constructor set it. On success it sets rank and challenge count,
     * reloads the avatar the same way as the constructor, and maps exam level 1 to 4 to a frame
     * and title.
     */
    private void initRecycleView(Context context, String response) {
        PersonRecordBean personRecordBean = JsonUtil.jsonToBean(response, PersonRecordBean.class);
        if (personRecordBean.getErrorCode().equals("0")) {
            PersonRecordBean.ResultBean result = personRecordBean.getResult();
            tvRank.setText("总排名" + result.getRanking());
            tvCompleteChallengeCount.setText("成功挑战" + result.getCumulativeDekaronCount() + "次");

            String headImgUrl = SharedPreferenceUtil.getUserConfig("head");
            String sex = SharedPreferenceUtil.getUserConfig("sex");
            if (TextUtils.isEmpty(headImgUrl)) {
                ivPhoto.setImageResource(UserHelper.getUserHearResId(sex));
            } else {
                GlideUtil.glide2Bitmap(context, headImgUrl, ivPhoto);
            }
            switch (result.getExamLevel()) {
                case 1:
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_brave_bush);
                    tvExamLevel.setText("勇者灌木");
                    break;
                case 2:
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_fearless_darksteel);
                    tvExamLevel.setText("无畏玄铁");
                    break;
                case 3:
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_wise_silver);
                    tvExamLevel.setText("智者白银");
                    break;
                case 4:
                    ivPhoto.setBackgroundResource(R.drawable.icon_bg_photo_super_golden);
                    tvExamLevel.setText("超神黄金");
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(context, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Posting to rl defers the work until after layout, so the heights read in startAnimation1_
     * are measured values rather than zero. runnable is called once the whole sequence, including
     * the explosion, has played.
     */
    public void startAnimation(final Runnable runnable) {
        rl.post(new Runnable() {
            @Override
            public void run() {
                startAnimation1_(runnable);
            }
        });
    }

    /**
     * Slides both panels instead of growing them. The left panel moves right by half the container
     * width minus twice the VS height minus 10, and down by half the spare height; the right panel
     * mirrors it. For a 1000 by 800 container, a 300 px high left panel and a 100 px high VS
     * image, that is 290 px across and 250 px down.
     */
    private void startAnimation_(final Runnable runnable) {
        int conWidth = rl.getWidth();
        int conHeight = rl.getHeight();
        int paddingTop = (conHeight - rlLeft.getHeight()) / 2;

        Log.e("TAG", conWidth / 2 + ", X ," + rlLeft.getHeight());

        ObjectAnimator s1 = ObjectAnimator.ofFloat(rlLeft, "translationX", 0, conWidth / 2 - (ivVs.getHeight() * 2) - 10);
        ObjectAnimator s2 = ObjectAnimator.ofFloat(rlLeft, "translationY", 0, paddingTop);

        ObjectAnimator s6 = ObjectAnimator.ofFloat(rlRight, "translationX", 0, -conWidth / 2 + 10 + (ivVs.getHeight() * 2));
        ObjectAnimator s7 = ObjectAnimator.ofFloat(rlRight, "translationY", 0, paddingTop);

        // The start scale is an integer quotient, so 800 / 100 gives 8 and the image shrinks from
        // eight times its size to normal.
        ObjectAnimator s11 = ObjectAnimator.ofFloat(ivVs, "scaleX", conHeight / ivVs.getHeight(), 1);
        ObjectAnimator s12 = ObjectAnimator.ofFloat(ivVs, "scaleY", conHeight / ivVs.getHeight(), 1);


        // Each with() pairs two animators to run together, and after() makes the next pair wait
        // for the previous one; setDuration gives every child the same length.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(s1).with(s2);
        animatorSet.play(s6).after(s1);
        animatorSet.play(s6).with(s7);
        animatorSet.play(s12).after(s6);
        animatorSet.play(s12).with(s11);
        animatorSet.setDuration(time);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (runnable != null)
                    runnable.run();
            }
        });
    }

    /**
     * Animates scaleY from scre to target and copies each frame's value to scaleX, so the view
     * scales evenly in both directions.
     */
    private ObjectAnimator setScale(final View view, float scre, float target) {
        ObjectAnimator s6 = ObjectAnimator.ofFloat(view, "scaleY", scre, target).setDuration(time);
        s6.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setScaleX(value);
            }
        });
        return s6;
    }

    /**
     * Reuses an explosion overlay already on the activity's content root, so showing the dialog
     * again does not stack another overlay; only when none is found is a new one attached.
     */
    private ExplosionField obtainExplosionField(ChallengeQuestionActivity activity) {
        ViewGroup root = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof ExplosionField) {
                return (ExplosionField) root.getChildAt(i);
            }
        }
        return ExplosionField.attach2Window(activity);
    }

    private ObjectAnimator setScale1(final View view, float scre, float target) {
        ObjectAnimator s6 = ObjectAnimator.ofFloat(view, "scaleY", scre, target).setDuration(time);
        s6.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setScaleX(value);
            }
        });
        return s6;
    }

    /**
     * Chains three steps through end listeners: the left panel grows from nothing, then the right
     * panel, then the VS image shrinks from the container's height to its normal size. With rl 600
     * px high and the VS image 150 px, scale is 4.0.
     */
    private void startAnimation1_(final Runnable runnable) {
        int conHeight = rl.getHeight();
        Log.e("TAG", ivVs.getHeight() + "adsf");
        float scale = conHeight * 1.0f / ivVs.getMeasuredHeight();

        // Hidden until its own step starts.
        ivVs.setVisibility(View.GONE);

        final ObjectAnimator animator = setScale1(rlLeft, 0, 1f);
        final ObjectAnimator animator2 = setScale1(rlRight, 0, 1f);
        final ObjectAnimator animator3 = setScale(ivVs, scale, 1f);

        rlLeft.setVisibility(View.VISIBLE);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                rlRight.setVisibility(View.VISIBLE);
                animator2.start();
            }
        });

        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                ivVs.setVisibility(View.VISIBLE);
                animator3.start();
            }
        });

        animator3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Casts mContext, so the dialog must have been created with a
                // ChallengeQuestionActivity.
                explosionField = obtainExplosionField((ChallengeQuestionActivity) mContext);
                llChallengeOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The sound plays only when the global sound switch is 1, and the banner
                        // is then hidden.
                        explosionField.explode(view);
                        switch (SoundUtil.SOUND_SWITCH) {
                            case 1:
                                SoundPoolModule.playSound(soundPoolMap.get(17));
                                break;
                            case 2:
                                break;
                        }
                        llChallengeOther.setVisibility(View.GONE);
                    }
                });
                // Message 0 makes the handler click the banner; if the banner is already hidden,
                // no click is sent.
                if (llChallengeOther.getVisibility() == View.VISIBLE) {
                    handler.sendEmptyMessage(0);
                }
                // Gives the explosion 450 ms to play before the caller's callback runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runnable.run();
                    }
                }, 450);
            }
        });

        animator.start();
    }

}

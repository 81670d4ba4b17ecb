/*
 * Runs a metronome in which each tick plays a strong sound on the first beat and a weak one on the
 * rest. Each tick also checks the matching radio button and reposts itself on a Handler after
 * mSpeed milliseconds. init must be called first to build the beat buttons, create the Handler and
 * load every sound. After that, start and pause add or remove the pending tick, and updateCount
 * rebuilds the buttons. The current strong and weak sound pair is shared between run and
 * changeTone.
 */
package com.synerel.fargao.project.music.widget.metronome;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.gaoyuan.gylibrary.widget.nim.common.util.sys.ScreenUtil;
import com.synerel.fargao.project.music.widget.piano.SoundPlayUtils;
import com.ixrotra.R;

import java.util.HashMap;

public class BeatIndicateView implements Runnable {
    private Handler mHandler;

    private RadioGroup mRadioGroup;
    /**
     * Index of the next beat to sound; run wraps it back to 0 once it reaches the button count.
     */
    private int mCurrentIndex = 0;
    /**
     * Delay between ticks in milliseconds; for example, 500 gives 60000 / 500 = 120 beats per
     * minute.
     */
    private int mSpeed;
    private int mCount;

    private Context mContext;

    private boolean isPlaying;
    private boolean activityPause;

    private int currentStrongResId = R.raw.test1;
    private int currentWeakResId = R.raw.test2;
    private SoundPlayUtils mSoundPlayUtils = new SoundPlayUtils();
    /**
     * Maps a raw resource id to the id returned by setUpRawFile, so run and changeTone can play by
     * resource.
     */
    private HashMap<Integer, Integer> mSoundIdMap = new HashMap<>();

    public void init(Context context, RadioGroup radioGroup, int speed, int count) {
        mSpeed = speed;
        mCount = count;

        mContext = context;
        mRadioGroup = radioGroup;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                .LayoutParams.WRAP_CONTENT);

        mRadioGroup.setLayoutParams(layoutParams);
        mRadioGroup.setOrientation(LinearLayout.HORIZONTAL);

        createRadioButton();

        // Created here, so ticks are posted to the looper of the thread that calls init.
        mHandler = new Handler();

        mSoundIdMap.put(R.raw.test1, mSoundPlayUtils.setUpRawFile(mContext, R.raw.test1));
        mSoundIdMap.put(R.raw.test2, mSoundPlayUtils.setUpRawFile(mContext, R.raw.test2));
        mSoundIdMap.put(R.raw.test3, mSoundPlayUtils.setUpRawFile(mContext, R.raw.test3));
        mSoundIdMap.put(R.raw.test4, mSoundPlayUtils.setUpRawFile(mContext, R.raw.test4));
        mSoundIdMap.put(R.raw.electronic_strong, mSoundPlayUtils.setUpRawFile(mContext, R.raw.electronic_strong));
        mSoundIdMap.put(R.raw.electronic_weak, mSoundPlayUtils.setUpRawFile(mContext, R.raw.electronic_weak));
        mSoundIdMap.put(R.raw.drum_strong, mSoundPlayUtils.setUpRawFile(mContext, R.raw.drum_strong));
        mSoundIdMap.put(R.raw.drum_weak, mSoundPlayUtils.setUpRawFile(mContext, R.raw.drum_weak));
        mSoundIdMap.put(R.raw.wooden_fish_strong, mSoundPlayUtils.setUpRawFile(mContext, R.raw.wooden_fish_strong));
        mSoundIdMap.put(R.raw.wooden_fish_weak, mSoundPlayUtils.setUpRawFile(mContext, R.raw.wooden_fish_weak));
    }

    @Override
    public void run() {
        // With four buttons the index runs 0, 1, 2, 3 and then wraps, so only index 0 gets the
        // strong sound.
        if (mCurrentIndex == mRadioGroup.getChildCount()) mCurrentIndex = 0;
        if (mCurrentIndex == 0) {
            mSoundPlayUtils.play(mSoundIdMap.get(currentStrongResId));
        } else {
            mSoundPlayUtils.play(mSoundIdMap.get(currentWeakResId));
        }

        ((RadioButton) mRadioGroup.getChildAt(mCurrentIndex)).setChecked(true);
        mCurrentIndex++;

        // mSpeed is read afresh on each tick, which is how updateSpeed takes effect without a
        // restart.
        mHandler.postDelayed(this, mSpeed);
    }

    private void createRadioButton() {
        //设置按钮的宽高
        for (int i = 0; i < mCount; i++) {
            //每个拍子块的宽度
            int velvetWidth = ScreenUtil.screenWidth / (mCount + 2);
            //剩余宽度等分成拍子块之间及两端的间距
            int velvetGap = (ScreenUtil.screenWidth - (mCount * velvetWidth)) / (mCount + 1);

            RadioButton radioButton = new RadioButton(mContext);

            // Ids start at 0, which lets check(0) below select the first beat.
            radioButton.setId(i);
            radioButton.setButtonDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Only run changes the checked button; taps do not.
            radioButton.setClickable(false);
            mRadioGroup.addView(radioButton);

            radioButton.setButtonDrawable(null);

            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.selector_beat_indicate_view);
            drawable.setBounds(0, 0, velvetWidth, drawable.getIntrinsicHeight());
            radioButton.setCompoundDrawables(drawable, null, null, null);

            // Read after addView, because the group supplies RadioGroup layout params when the
            // child is added.
            RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) radioButton.getLayoutParams();

            layoutParams.width = velvetWidth;
            layoutParams.height = RadioGroup.LayoutParams.WRAP_CONTENT;

            // Every button gets a left gap and the last one also gets a right gap. With
            // screenWidth 1080 and four beats, width is 1080/6 = 180 and gap is (1080 - 720)/5 =
            // 72, so 4×180 + 5×72 = 1080.
            layoutParams.leftMargin = velvetGap;
            if (i == mCount - 1)
                layoutParams.rightMargin = velvetGap;

            radioButton.setLayoutParams(layoutParams);
        }

        mRadioGroup.check(0);
    }

    public void pause() {
        isPlaying = false;
        // Removing the pending tick stops the loop, since each run posts the next one.
        mHandler.removeCallbacks(this);
    }

    public void start() {
        isPlaying = true;
        // Posts the first tick immediately; later ticks come from run itself.
        mHandler.post(this);
    }

    public void release() {
        pause();
        mSoundPlayUtils.release();
    }

    public boolean isPlaying() {
        return isPlaying;
    }


    public void updateCount(int count, boolean start) {
        // Returns to the first beat and stops ticking before removing the buttons that run indexes
        // into.
        mCurrentIndex = 0;
        pause();

        mCount = count;
        mRadioGroup.removeAllViews();
        createRadioButton();

        if (start)
            start();
    }

    public void updateSpeed(int speed) {
        mSpeed = speed;

    }

    public boolean isActivityPause() {
        return activityPause;
    }

    public void setActivityPause(boolean activityPause) {
        this.activityPause = activityPause;
    }

    /**
     * Cycles the sound pair test1/test2, then test4/test2, then drum, then wooden fish, then back
     * to test1/test2, and plays the new strong sound as a preview. A strong id outside this cycle
     * is left as it is.
     */
    public void changeTone() {
        if (currentStrongResId == R.raw.test1) {
            currentStrongResId = R.raw.test4;
            currentWeakResId = R.raw.test2;
        } else if (currentStrongResId == R.raw.test4) {
            currentStrongResId = R.raw.drum_strong;
            currentWeakResId = R.raw.drum_weak;
        } else if (currentStrongResId == R.raw.drum_strong) {
            currentStrongResId = R.raw.wooden_fish_strong;
            currentWeakResId = R.raw.wooden_fish_weak;
        } else if (currentStrongResId == R.raw.wooden_fish_strong) {
            currentStrongResId = R.raw.test1;
            currentWeakResId = R.raw.test2;
        }
        mSoundPlayUtils.play(mSoundIdMap.get(currentStrongResId));
    }
}

/*
 * Runs the metronome screen around a tempo in BPM that lives as text in tvSpeed and is clamped to
 * 30–500. The tempo can come from the dial (onSpeedChange), the minus and plus buttons, the keypad
 * dialog, or four taps on the hand. Each source writes tvSpeed, syncs the dial through isAdd, and
 * passes BeatIndicateView a beat period in milliseconds from calculateSpeed. A beat string such as
 * "3/4" from the dialog or popup is parsed, and its first number becomes the beat count. onPause
 * pauses playback and saves speed and beat, initView restores them, onResume restarts only what
 * onPause stopped, and onDestroyView releases the players.
 */
package com.synerel.fargao.project.music.widget.metronome;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.synerel.fargao.project.music.widget.piano.SoundPlayUtils;
import com.synerel.fargao.project.music.widget.util.MediaPlayerUtil;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.R;

import java.util.HashMap;

public class MusicMetronomeFragment extends TCFragment implements TouchImageView.SpeedChangeListener ,
        KeyboardViewDialog.KeyboardViewCompleteListener, BeatDialog.BeatDialogSetCompleteListener,
        BeatPopupWindow.BeatPopupWindowViewHolderAdapter.OnItemClickListener{


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_beat_setting)
    TextView tvBeatSetting;
    @BindView(R.id.metronome_rotate_view)
    TouchImageView metronomeRotateView;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.ll_speed)
    LinearLayout llSpeed;
    @BindView(R.id.iv_beat_minus)
    ImageView ivBeatMinus;
    @BindView(R.id.iv_iv_beat_add)
    ImageView ivIvBeatAdd;
    @BindView(R.id.iv_play_toggle)
    AppCompatImageView ivPlayToggle;
    @BindView(R.id.iv_rotate_background)
    ImageView ivRotateBackground;
    @BindView(R.id.ll_beat)
    LinearLayout llBeat;
    @BindView(R.id.tv_beat)
    TextView tvBeat;
    /**
     * Set in onCreateView and unbound in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_metronome_view)
    RadioGroup llMetronomeView;
    @BindView(R.id.iv_indicator1)
    AppCompatImageView ivIndicator1;
    @BindView(R.id.iv_indicator2)
    AppCompatImageView ivIndicator2;
    @BindView(R.id.iv_indicator3)
    AppCompatImageView ivIndicator3;
    @BindView(R.id.iv_hand)
    AppCompatImageView ivHand;
    @BindView(R.id.tv_change_the_tone)
    TextView tvChangeTheTone;

    private KeyboardViewDialog mKeyboardViewDialog;

    private BeatDialog mBeatDialog;

    /**
     * These players are shared with the two dialogs and released in onDestroyView.
     */
    private MediaPlayerUtil mMediaPlayerError;
    private MediaPlayerUtil mMediaPlayerBeat;
    private MediaPlayerUtil mMediaPlayerAdd;

    private BeatIndicateView mBeatIndicateView;

    private BeatPopupWindow mBeatPopupWindow;

    /**
     * Holds the time of the first tap in the current hand-tap sequence. The fourth tap measures
     * from it.
     */
    private long mFirstHandPressTime = 0L;

    private SoundPlayUtils mSoundPlayUtils = new SoundPlayUtils();

    /**
     * Filled by initSoundPlayUtils with raw resource id → SoundPlayUtils id. Every play call in
     * this class looks up one of those four keys.
     */
    private HashMap<Integer, Integer> mSoundMusicMetronomeMap = new HashMap<>(); //缓存索引合集


    public static MusicMetronomeFragment newInstance() {
        Bundle args = new Bundle();
        MusicMetronomeFragment fragment = new MusicMetronomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_metronome_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views were bound in onCreateView, so by now initView can use them and the activity
        // window.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mMediaPlayerAdd = new MediaPlayerUtil(mFragmentContext, R.raw.add);
        mMediaPlayerError = new MediaPlayerUtil(mFragmentContext, R.raw.error);
        mMediaPlayerBeat = new MediaPlayerUtil(mFragmentContext, R.raw.beat);

        initSoundPlayUtils();

        metronomeRotateView.setSpeedChangeListener(this);

        mKeyboardViewDialog = new KeyboardViewDialog(mFragmentContext, mMediaPlayerError);
        mKeyboardViewDialog.getWindow().setGravity(Gravity.BOTTOM);
        mKeyboardViewDialog.setKeyboardViewCompleteListener(this);

        mBeatDialog = new BeatDialog(mFragmentContext, mMediaPlayerBeat,mMediaPlayerAdd);
        mBeatDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBeatDialog.setBeatDialogSetCompleteListener(this);

        mBeatPopupWindow = new BeatPopupWindow(mActivity);
        mBeatPopupWindow.getAdapter().setOnItemClickListener(this);

        mBeatIndicateView = new BeatIndicateView();
        // Starts at a 1000 ms period, which is calculateSpeed(60), with 4 beats, until the saved
        // values below override them.
        mBeatIndicateView.init(mFragmentContext, llMetronomeView, calculateSpeed(60), 4);

        // These are the strings saved in onPause. The speed goes through parseInt, so it must be
        // plain digits.
        String speed = SharedPreferenceUtil.getString("MusicMetronomeFragmentSpeed");
        String beat = SharedPreferenceUtil.getString("MusicMetronomeFragmentBeat");
        if (!Strings.isNullOrEmpty(speed)){
            tvSpeed.setText(speed);
            metronomeRotateView.isAdd(Integer.parseInt(speed));
        }
        if (!Strings.isNullOrEmpty(beat)) {
            parsingBeat(beat);
        }

        ivHand.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN counts as a tap. Returning true keeps the matching ACTION_UP
                // coming so the hand's selected state can be cleared.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ivHand.setSelected(true);
                        handTouchActionDown();
                        break;
                    case MotionEvent.ACTION_UP:
                        ivHand.setSelected(false);

                        break;
                }
                return true;
            }
        });
    }

    private void handTouchActionDown() {
        mSoundPlayUtils.play(mSoundMusicMetronomeMap.get(R.raw.add));
        // The three indicators record taps 1–3. The fourth tap finds all three selected and turns
        // the elapsed time into a tempo.
        if (!ivIndicator1.isSelected()) {
            ivIndicator1.setSelected(true);
            mFirstHandPressTime = System.currentTimeMillis();
        } else if (!ivIndicator2.isSelected()) {
            ivIndicator2.setSelected(true);
        } else if (!ivIndicator3.isSelected()) {
            ivIndicator3.setSelected(true);
        } else if (ivIndicator3.isSelected()) {
            // average interval over the three taps, converted to beats per minute
            int speed = (int) (60F / ((System.currentTimeMillis() - mFirstHandPressTime) / 3F / 1000F));
            // Example: a fourth tap 1500 ms after the first gives 1500/3/1000 = 0.5 s per beat, so
            // 60/0.5 = 120 BPM. Four taps inside 300 ms would give 600, which is capped at 500.
            if (speed<30){
                speed = 30;
            }else if (speed>500){
                speed = 500;
            }
            tvSpeed.setText(String.valueOf(speed));
            metronomeRotateView.isAdd(speed);
            mBeatIndicateView.updateSpeed(calculateSpeed(speed));
            // A tapped tempo starts playback if it was stopped, then the indicators reset for the
            // next sequence.
            if (!mBeatIndicateView.isPlaying()) {
                playBtnToggle();
            }
            clearSelectIndicator();
        }

    }

    private void initSoundPlayUtils(){
        // Each raw sound is loaded once here, and the returned ids go into the map for later play
        // calls.
        int soundRotateId = mSoundPlayUtils.setUpRawFile(mFragmentContext, R.raw.rotate);
        int soundAddId = mSoundPlayUtils.setUpRawFile(mFragmentContext, R.raw.add);
        int soundErrorId = mSoundPlayUtils.setUpRawFile(mFragmentContext, R.raw.error);
        int soundBeatId = mSoundPlayUtils.setUpRawFile(mFragmentContext, R.raw.beat);

        mSoundMusicMetronomeMap.put(R.raw.rotate,soundRotateId);
        mSoundMusicMetronomeMap.put(R.raw.add,soundAddId);
        mSoundMusicMetronomeMap.put(R.raw.error, soundErrorId);
        mSoundMusicMetronomeMap.put(R.raw.beat, soundBeatId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mSoundPlayUtils.release();
        mMediaPlayerError.releasePlayer();
        mMediaPlayerBeat.releasePlayer();
        mMediaPlayerAdd.releasePlayer();
        mBeatIndicateView.release();
    }


    @OnClick({R.id.iv_back, R.id.tv_beat_setting, R.id.iv_beat_minus, R.id.tv_change_the_tone,
            R.id.iv_iv_beat_add, R.id.iv_play_toggle, R.id.ll_beat, R.id.ll_speed})
    public void onClick(View view) {
        // Any button click drops a half-finished hand-tap sequence.
        clearSelectIndicator();
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.tv_beat_setting:
                mSoundPlayUtils.play(mSoundMusicMetronomeMap.get(R.raw.beat));
                mBeatDialog.show();
                break;
            case R.id.iv_beat_minus:
                mSoundPlayUtils.play(mSoundMusicMetronomeMap.get(R.raw.add));
                // The text is compared with the bound before it is parsed, so minus stops at 30
                // and plus stops at 500. Each step writes the text and then reads it back for the
                // dial.
                if (Objects.equal(tvSpeed.getText().toString(), "30"))
                    break;
                tvSpeed.setText(String.valueOf(Integer.parseInt(tvSpeed.getText().toString()) - 1));
                metronomeRotateView.isAdd(Integer.parseInt(tvSpeed.getText().toString()));
                break;
            case R.id.iv_iv_beat_add:
                mSoundPlayUtils.play(mSoundMusicMetronomeMap.get(R.raw.add));
                if (Objects.equal(tvSpeed.getText().toString(), "500"))
                    break;
                tvSpeed.setText(String.valueOf(Integer.parseInt(tvSpeed.getText().toString()) + 1));
                metronomeRotateView.isAdd(Integer.parseInt(tvSpeed.getText().toString()));
                break;
            case R.id.iv_play_toggle:
                playBtnToggle();
                break;
            case R.id.ll_beat:
                mSoundPlayUtils.play(mSoundMusicMetronomeMap.get(R.raw.add));
                // Shows the popup below tvBeat, shifted left by half of tvBeat's width.
                mBeatPopupWindow.showAsDropDown(tvBeat, -tvBeat.getWidth() / 2, 0);
                break;
            case R.id.ll_speed:
                mSoundPlayUtils.play(mSoundMusicMetronomeMap.get(R.raw.add));
                mKeyboardViewDialog.show();
                break;
            case R.id.tv_change_the_tone:
                mBeatIndicateView.changeTone();
                break;

        }
    }

    /**
     * The button's selected state follows BeatIndicateView's playing state, and each call flips
     * both.
     */
    private void playBtnToggle() {
        if (mBeatIndicateView.isPlaying()) {
            ivPlayToggle.setSelected(false);
            mBeatIndicateView.pause();
        } else {
            ivPlayToggle.setSelected(true);
            mBeatIndicateView.start();
        }
    }

    private void clearSelectIndicator() {
        ivIndicator1.setSelected(false);
        ivIndicator2.setSelected(false);
        ivIndicator3.setSelected(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only playback that onPause stopped is resumed. A metronome the user paused stays paused.
        if (mBeatIndicateView.isActivityPause()) {
            mBeatIndicateView.start();
            mBeatIndicateView.setActivityPause(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set before pausing so that onResume can tell this pause apart from one the
        // user made.
        if (mBeatIndicateView.isPlaying()) {
            mBeatIndicateView.setActivityPause(true);
            mBeatIndicateView.pause();
        }

        // Saves the text exactly as shown, which initView later reads back.
        SharedPreferenceUtil.saveString("MusicMetronomeFragmentSpeed", tvSpeed.getText().toString());
        SharedPreferenceUtil.saveString("MusicMetronomeFragmentBeat", tvBeat.getText().toString());
    }


    /**
     * 旋转圆点
     * @param speed 当前BPM
     */
    @Override
    public void onSpeedChange(int speed) {
        // Plays the rotate sound on every dial change. Only an out-of-range value is pushed back
        // to the dial, so the dial snaps to 30 or 500.
        mSoundPlayUtils.play(mSoundMusicMetronomeMap.get(R.raw.rotate));
        if (speed<30) {
            speed = 30;
            metronomeRotateView.isAdd(speed);
        } else if (speed> 500) {
            speed = 500;
            metronomeRotateView.isAdd(speed);
        }
        tvSpeed.setText(String.valueOf(speed));
        mBeatIndicateView.updateSpeed(calculateSpeed(speed));
    }

    @Override
    public void keyboardViewComplete(String speed) {
        // Unlike the other sources, this path does no clamping; the text goes straight to
        // parseInt.
        tvSpeed.setText(speed);
        metronomeRotateView.isAdd(Integer.parseInt(speed));
        mBeatIndicateView.updateSpeed(calculateSpeed(Integer.parseInt(speed)));
    }

    /**
     * 设置拍子
     * @param beat
     */
    @Override
    public void onSetComplete(String beat) {
        parsingBeat(beat);
    }


    private void parsingBeat(String beat) {
        // The text is shown even when it is empty, before the checks. Example: "3/4" splits to
        // ["3","4"] and sets 3 beats. "/" splits to an empty array, which the length check stops.
        tvBeat.setText(beat);
        if (Strings.isNullOrEmpty(beat)) return;
        String[] split = beat.split("/");
        if (split.length<=0)return;
        // Passing the current playing state keeps playback running or stopped across the count
        // change.
        mBeatIndicateView.updateCount(Integer.parseInt(split[0]), mBeatIndicateView.isPlaying());
    }

    @Override
    public void onItemClickListener(BeatPopupWindow.BeatPopupWindowViewHolderAdapter adapter, View view, int position) {
        String item = adapter.getItem(position);
        mBeatPopupWindow.dismiss();
        parsingBeat(item);
    }

    //毫秒
    // 60×1000÷转速
    private int calculateSpeed(int rpm){
        // Divides in float before the cast. Example: 120 BPM gives 60/120*1000 = 500 ms, 30 gives
        // 2000, and 500 gives 120. An input of 0 gives Infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        return (int) (60F / rpm * 1000F);
    }

}

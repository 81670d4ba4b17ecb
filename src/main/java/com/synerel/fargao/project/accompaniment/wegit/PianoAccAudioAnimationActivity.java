/*
 * Base activity that places the four-bar audio indicator in the toolbar's right container and
 * keeps it in step with background playback. The initial state comes from the playback service's
 * play flag. Later changes arrive as broadcasts carrying an "isPlay" extra, sent through
 * sendBroadcastServiceIsPlaying. Each broadcast rebuilds the bars as animated or still. Tapping
 * the container opens the music player, and onDestroy unregisters the receiver and tears the
 * indicator down.
 */
package com.synerel.fargao.project.accompaniment.wegit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.synerel.fargao.project.accompaniment.activity.MusicPlayerActivity;
import com.synerel.fargao.project.accompaniment.ormlite.LiteOrmUtils;
import com.synerel.fargao.project.accompaniment.player.PlayerBackService;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.LogUtil;
import com.ixrotra.bean.PianoAccMusicListBean;

import java.util.List;

public class PianoAccAudioAnimationActivity extends TCActivity implements View.OnClickListener {

    private AudioAnimationView mAudioAnimationView;
    private MusicReceiver mReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewForToolbar();
        clearRightContainer();
        // The receiver is registered before the indicator exists; isPlaying ignores broadcasts
        // while mAudioAnimationView is null.
        registerReceiver();
        // When a subclass returns false, mAudioAnimationView stays null. The start and stop paths
        // dereference it.
        if (isShowAudioAnimation()) {
            initAudioAnimationView();
        }
        getRightContainer().setOnClickListener(this);
    }

    private void initAudioAnimationView() {
        mAudioAnimationView = new AudioAnimationView(mContext);
        if (PlayerBackService.PLAYER_BACK_SERVICE_IS_PLAY) {
            mAudioAnimationView.initAudioAnimationStart(getRightContainer());
        } else {
            mAudioAnimationView.initAudioAnimation(getRightContainer());
        }
    }

    protected AudioAnimationView getAudioAnimationView() {
        return mAudioAnimationView;
    }

    protected boolean isShowAudioAnimation() {
        return true;
    }

    protected void startAudioAnimation() {
        mAudioAnimationView.startObjectAnimator();
    }

    /**
     * Cancelling alone would leave the bars at whatever scale they had reached. Rebuilding
     * restores the fixed idle heights.
     */
    protected void stopAudioAnimation() {
        mAudioAnimationView.stopObjectAnimator();
        mAudioAnimationView.initAudioAnimation(getRightContainer());
    }

    @Override
    public void onClick(View view) {
        // While playing or paused, reopen the player with the currently stored music
        if ((mAudioAnimationView != null && mAudioAnimationView.isRunning()) || PlayerBackService.PLAYER_BACK_SERVICE_IS_PAUSED) {
            // The stored current-music database is opened before querying it. The first row is
            // passed on, or null when the table is empty.
            LiteOrmUtils.createDb(mContext, LiteOrmUtils.DB_NAME_PIANO_ACC_MUSIC_CURRENT_MUSIC);
            List list = LiteOrmUtils.getQueryAll(PianoAccMusicListBean.class);
            MusicPlayerActivity.start(mContext, list != null && !list.isEmpty() ? (PianoAccMusicListBean) list.get(0) : null, "normal");
        } else {
            MusicPlayerActivity.start(mContext, null, "normal");
        }
    }

    private void registerReceiver() {
        // Returning early here keeps the same receiver from being registered twice.
        if (mReceiver != null) {
            return;
        }
        mReceiver = new MusicReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PlayerBackService.AUDIO_ANIMATION_ACTIVITY_ACTION);
        registerReceiver(mReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        unregisterReceiver(mReceiver);
        // Clearing the field lets registerReceiver register a new receiver later.
        mReceiver = null;
    }

    public class MusicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.e(TAG, "onReceive action = " + action);
            isPlaying(intent);
        }
    }

    /**
     * A true "isPlay" extra starts the bars only if none are running. A false or missing extra
     * stops them and redraws the still bars.
     */
    private void isPlaying(Intent intent) {
        if (mAudioAnimationView == null) {
            return;
        }
        boolean isPlay = intent.getBooleanExtra("isPlay", false);
        if (isPlay) {
            // Repeated play broadcasts therefore do not rebuild bars that are already moving.
            if (!mAudioAnimationView.isRunning()) {
                mAudioAnimationView.initAudioAnimationStart(getRightContainer());
            }
        } else {
            mAudioAnimationView.stopObjectAnimator();
            mAudioAnimationView.initAudioAnimation(getRightContainer());
        }
    }

    /**
     * Broadcasts the play state from any Context; every receiver registered for this action,
     * including MusicReceiver in each live instance, reads the "isPlay" extra.
     */
    public static void sendBroadcastServiceIsPlaying(Context context, boolean isPlay) {
        Intent intent = new Intent();
        intent.setAction(PlayerBackService.AUDIO_ANIMATION_ACTIVITY_ACTION);
        intent.putExtra("isPlay", isPlay);
        context.sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered before the bars are cleared, so no late broadcast can
        // rebuild them during teardown.
        unregisterReceiver();
        if (mAudioAnimationView != null) {
            mAudioAnimationView.clearAnimation();
        }
    }
}

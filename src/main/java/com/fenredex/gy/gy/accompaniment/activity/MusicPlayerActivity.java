/*
 * Hosts the accompaniment player screen. `start` packs a song bean and a load mode into intent
 * extras. `onCreate` sets up a dim-screen wake lock and shows a PlayerFragment that receives those
 * extras as its arguments. The wake lock is acquired in `onResume` and released in `onPause`, so
 * it is held only while the screen is in the foreground.
 */
package com.fenredex.gy.gy.accompaniment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import com.ixrotra.R;
import com.ixrotra.bean.PianoAccMusicListBean;
import com.fenredex.gy.gy.accompaniment.fragment.MusicPlayerFragment;
import com.fenredex.gy.gy.accompaniment.fragment.PlayerFragment;
import com.synerel.fargao.project.wegit.ui.TCActivity;

public class MusicPlayerActivity extends TCActivity {

    private PianoAccMusicListBean bean;
    private String loadMode;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;

    @Override
    public boolean getShowToolBar() {
        return false;
    }

    /**
     * Puts the bean under "pianoAccMusicListBean" and the mode under "loadMode"; `readIntentArgs`
     * reads the same keys, so the two must change together.
     */
    public static void start(Context context, PianoAccMusicListBean bean, String loadMode) {
        Intent intent = new Intent();
        intent.setClass(context, MusicPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pianoAccMusicListBean", bean);
        bundle.putString("loadMode", loadMode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_music_player);

        // The wake lock must exist before the first `onResume`, because `onResume` acquires it
        // without a null check.
        initWakeLock();
        showPlayerFragment();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the release in `onPause`; since reference counting is off, repeated acquires
        // are undone by a single release.
        wakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wakeLock.release();
    }

    private void initWakeLock() {
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, while audio plays.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Lock");
        //不计引用次数，一次release()即释放
        wakeLock.setReferenceCounted(false);
    }

    private void showMusicFragment() {
        MusicPlayerFragment musicPlayerFragment = new MusicPlayerFragment();
        musicPlayerFragment.setRequestCode(R.id.activity_music_player);
        musicPlayerFragment.setArguments(readIntentArgs());
        switchFragmentContent(musicPlayerFragment);
    }

    private void showPlayerFragment() {
        PlayerFragment fragment = new PlayerFragment();
        fragment.setRequestCode(R.id.activity_music_player);
        fragment.setArguments(readIntentArgs());
        switchFragmentContent(fragment);
    }

    /**
     * Copies the two extras into a fresh Bundle for a fragment and also caches them in the `bean`
     * and `loadMode` fields; a missing extra is copied through as null.
     */
    private Bundle readIntentArgs() {
        bean = (PianoAccMusicListBean) getIntent().getSerializableExtra("pianoAccMusicListBean");
        loadMode = getIntent().getStringExtra("loadMode");
        Bundle bundle = new Bundle();
        bundle.putSerializable("pianoAccMusicListBean", bean);
        bundle.putString("loadMode", loadMode);
        return bundle;
    }
}

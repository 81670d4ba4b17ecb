/*
 * Hosts the music player screen. It either takes a music bean straight from the intent or fetches
 * one by id through the request adapter, then places a PlayerFragment that carries the bean and a
 * load mode in its arguments. callback receives the by-id result and adds the fragment then. A
 * screen-dim wake lock, created in init, is held from onResume to onPause. onNewIntent reuses the
 * running screen for a new bean or id. onDestroy stops the background player service only when the
 * screen was opened by id.
 */
package com.synerel.fargao.project.accompaniment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import com.synerel.fargao.project.accompaniment.bean.PianoAccMusicListResponse;
import com.synerel.fargao.project.accompaniment.fragment.MusicPlayerFragment;
import com.synerel.fargao.project.accompaniment.fragment.PlayerFragment;
import com.synerel.fargao.project.accompaniment.player.PlayerBackService;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.bean.PianoAccMusicListBean;

import java.util.HashMap;

/**
 * 音乐播放
 */
public class MusicPlayerActivity extends TCActivity{

    /**
     * Music data handed to the fragment. It is set from the intent extra, from the by-id network
     * response, or from a later intent.
     */
    private PianoAccMusicListBean pianoAccMusicListBean;

    /**
     * Non-null only when the screen was opened or re-targeted by id. onDestroy uses it to decide
     * whether to stop the background player.
     */
    private String mId;

    /**
     * One of MusicPlayerFragment.SING_LOAD_MODE or NORMAL_LOAD_MODE. It is copied into every
     * fragment's arguments.
     */
    private String loadMode;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;


    /**
     * 启动方式: 直接从列表中获取音乐数据,不需要网络获取
     * @param context
     * @param pianoAccMusicListBean
     * @param loadMode
     */
    public static void start(Context context,
                             PianoAccMusicListBean pianoAccMusicListBean, String loadMode) {
        // Uses the same two extra keys that initData and onNewIntent read back, so a bean passed
        // here skips the network request.
        Intent intent = new Intent();
        intent.setClass(context, MusicPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pianoAccMusicListBean", pianoAccMusicListBean);
        bundle.putString(MusicPlayerFragment.LOAD_MODE, loadMode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        // init must run before initData and before onResume, because onResume and onPause use the
        // wake lock it creates.
        init();
        initData();
    }

    @Override
    public void callback(Message msg) {
        super.callback(msg);
        // Only the by-id response is handled; its obj must be a PianoAccMusicListResponse, or the
        // cast throws.
        if (RequestAdapter.PIANO_ACC_GET_PIANO_ACC_BY_ID == msg.what){
            PianoAccMusicListResponse pianoAccMusicListResponse = (PianoAccMusicListResponse) msg.obj;
            pianoAccMusicListBean = pianoAccMusicListResponse.getResult();
            addNewFragment();
        }
    }

    private void initData(){
        pianoAccMusicListBean = (PianoAccMusicListBean) getIntent().getSerializableExtra("pianoAccMusicListBean");

        // 如果跳转过来已带有音乐数据的话
        if(pianoAccMusicListBean!=null){
            // With a ready bean, the caller's load mode is kept as given.
            loadMode = getIntent().getStringExtra(MusicPlayerFragment.LOAD_MODE);
            addNewFragment();
        }else{
            // Without a bean, the screen always starts in normal mode, whether it fetches by id or
            // not.
            loadMode = MusicPlayerFragment.NORMAL_LOAD_MODE;
            mId = getIntent().getStringExtra("id");
            if(mId != null){// 数据是直接的id.需要重新网络请求
                HashMap<String, String> paramHashMap = new HashMap<>();
                paramHashMap.put("id", mId);
                // The fragment is added later, in callback, once the response arrives.
                getRequestAdapter().pianoAccGetPianoAccById(paramHashMap);
            }else {
                 // With neither a bean nor an id, the fragment is still added, carrying a null
                 // bean.
                 addNewFragment();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only screens opened by id stop the background player and reset its current directory.
        // Screens opened with a bean leave it running.
        if (mId!=null && !TextUtils.isEmpty(mId)){
            PlayerBackService.stopService(this);
            PlayerBackService.currentPlayMusicDir = "";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because reference counting is off, one release in onPause undoes any number of acquires
        // here.
        wakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wakeLock.release();
    }

    /**
     * 初始化
     */
    private void init() {
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Lock");
        // With reference counting off, acquire and release act as plain on and off switches
        // instead of counted holds.
        wakeLock.setReferenceCounted(false);
    }


    private void addNewFragment(){
        // Each call builds a fresh fragment from the current bean and load mode.
        PlayerFragment playerFragment = new PlayerFragment();
        playerFragment.setContainerId(R.id.activity_music_player);
        playerFragment.setArguments(getBundle());
        switchFragmentContent(playerFragment);
    }

    /**
     * pianoAccMusicListBean: 音乐信息
     * loadMode: 加载模式
     * @return
     */
    private Bundle getBundle(){
        Bundle bundle = new Bundle();
        // Same keys as start uses, so the fragment reads its arguments the same way the activity
        // reads its intent.
        bundle.putSerializable("pianoAccMusicListBean", pianoAccMusicListBean);
        bundle.putString(MusicPlayerFragment.LOAD_MODE, loadMode);
        return bundle;
    }

    @Override
    public boolean getShowToolBar() {
        return false;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A bean in the new intent takes priority over an id.
        PianoAccMusicListBean newBean = (PianoAccMusicListBean) intent.getSerializableExtra("pianoAccMusicListBean");
        if (newBean != null){
            // Clearing mId here means onDestroy will not stop the background service for this
            // screen.
            mId = null;
            pianoAccMusicListBean = newBean;
            loadMode = intent.getStringExtra(MusicPlayerFragment.LOAD_MODE);
            addNewFragment();
            return;
        }
        // Before switching to a track fetched by id, the background player is stopped.
        PlayerBackService.stopService(this);
        mId = intent.getStringExtra("id");
        if (mId!=null && !TextUtils.isEmpty(mId)){
            loadMode = MusicPlayerFragment.NORMAL_LOAD_MODE;
            HashMap<String, String> paramHashMap = new HashMap<>();
            paramHashMap.put("id", mId);
            getRequestAdapter().pianoAccGetPianoAccById(paramHashMap);
        }else{
            // When the id is missing or empty, only a toast is shown and the current fragment
            // stays.
            ToastUtil.show(this, "参数错误");
        }
    }
}

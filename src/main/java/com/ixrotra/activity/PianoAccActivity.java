/*
 * Hosts the piano accompaniment home screen: two fragment tabs in a ViewPager, a search entry, a
 * first-run tip overlay and a small audio animation that mirrors background playback. onCreate
 * builds the views, shows the overlay once, posts a request whose result fills totleCount for the
 * search screen, registers a broadcast receiver and starts PlayerBackService. onDestroy reverses
 * the service and receiver steps. Playback state reaches the animation two ways: the static
 * PlayerBackService flags, read at startup and on tap, and broadcasts that MusicReceiver forwards
 * to isPlaying. Tapping the animation opens MusicPlayerActivity, passing the first stored current
 * track when playback is running or paused.
 */
package com.ixrotra.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.synerel.fargao.project.accompaniment.activity.MusicPlayerActivity;
import com.synerel.fargao.project.accompaniment.ormlite.LiteOrmUtils;
import com.synerel.fargao.project.accompaniment.player.PlayerBackService;
import com.synerel.fargao.project.accompaniment.wegit.AudioAnimationView;
import com.synerel.fargao.project.main.JPush.JPushTagsHelper;
import com.synerel.fargao.project.main.JPush.TagsKeyEnum;
import com.synerel.fargao.project.wegit.TCApp;
import com.synerel.fargao.project.wegit.util.LogUtil;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.adapter.MyShopingPagerAdapter;
import com.ixrotra.bean.PianoAccMusicListBean;
import com.ixrotra.fragment.BaseFragment;
import com.ixrotra.fragment.PianoAccDianGeTaiFragment;
import com.ixrotra.fragment.PianoAccYiDianGeFragment;
import com.ixrotra.utils.MyLog;
import com.ixrotra.view.GuideView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick(View) serves the back button, the search bar and the tip overlay, dispatched by
 * view id; the no-argument onClick further down is a separate handler for the animation view.
 */
public class PianoAccActivity extends FragmentActivity implements View.OnClickListener {

    private static final String TAG = "PianoAccActivity";

    private ViewPager viewPager;
    private TextView pianoacc_search_text;
    private LinearLayout pianoacc_search_layout,ll_pianoacc;
    private LinearLayout mengcen;
    private FrameLayout mengcfr;
    private Button btn_mengcen_topLeft,btn_mengcen_topRight,btn_mengcen_Mid;
    private ImageView iv_mengcen_topleft,iv_mengcen_topright,iv_mengcen_mid;
    private GuideView guideView,guideView2, guideView3;
    /**
     * Stays null until doPost gets a successful response, and is passed to the search screen
     * exactly as it is at tap time.
     */
    String totleCount;

    /**
     * Non-null only while the receiver is registered; registerReceiver uses it as a guard and
     * unregisterReceiver resets it.
     */
    private MusicReceiver mReceiver;
    private AudioAnimationView mAudioAnimationView;
    /**
     * Index of the tab selected at startup; 0 selects the first fragment added in initView.
     */
    private int flag = 0;

    /**
     * Filled by ButterKnife.bind in onCreate and null before that, so initAudioAnimation and
     * setGuideView only work after binding.
     */
    @BindView(R.id.ll_audio_animation)
    LinearLayout llAudioAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pianoacc);
        // Binding must come before initAudioAnimation, which draws into llAudioAnimation.
        ButterKnife.bind(this);
        initView();
        // mengcen is looked up in initView, so this check must follow it. The flag is saved as
        // soon as the overlay is shown, so it appears on the first launch only, even if the user
        // leaves before stepping through it.
        if (!SharedPreferenceUtil.getBoolean("firstTips")) {
            mengcen.setVisibility(View.VISIBLE);
            SharedPreferenceUtil.saveBoolean("firstTips",true);
        }
        doPost();
        registerReceiver();
        initAudioAnimation();
        // Started here and stopped in onDestroy, so the service is tied to the life of this
        // activity.
        PlayerBackService.startService(this);

        new JPushTagsHelper.GetTags(this, TagsKeyEnum.TAGS_PIANO.getKey(), null);
    }

    /**
     * Picks the playing or the idle animation from the service's static flag at creation time;
     * later changes arrive through isPlaying.
     */
    private void initAudioAnimation() {
        mAudioAnimationView = new AudioAnimationView(PianoAccActivity.this);
        if (PlayerBackService.PLAYER_BACK_SERVICE_IS_PLAY) {
            mAudioAnimationView.initAudioAnimationStart(llAudioAnimation);
        } else {
            mAudioAnimationView.initAudioAnimation(llAudioAnimation);
        }
    }

    private void initView() {
        ll_pianoacc = (LinearLayout) findViewById(R.id.ll_pianoacc);
        mengcen = (LinearLayout) findViewById(R.id.ll_mengcen);
        mengcen.setOnClickListener(this);
        btn_mengcen_topLeft = (Button) findViewById(R.id.btn_topleft);
        btn_mengcen_topLeft.setOnClickListener(this);
        btn_mengcen_topRight = (Button) findViewById(R.id.btn_topright);
        btn_mengcen_topRight.setOnClickListener(this);
        btn_mengcen_Mid = (Button) findViewById(R.id.btn_mengcen_mid);
        btn_mengcen_Mid.setOnClickListener(this);
        iv_mengcen_topleft = (ImageView) findViewById(R.id.iv_mengcen_topleft);
        iv_mengcen_topright = (ImageView) findViewById(R.id.iv_mengcen_topright);
        iv_mengcen_mid = (ImageView) findViewById(R.id.iv_mengcen_mid);
        // Only the top-left tip starts visible, and the other two tip buttons are made
        // unclickable, so the overlay begins at the first of the three steps that onClick walks
        // through.
        iv_mengcen_topright.setVisibility(View.GONE);
        iv_mengcen_mid.setVisibility(View.GONE);
        btn_mengcen_topRight.setClickable(false);
        btn_mengcen_Mid.setClickable(false);
        findViewById(R.id.back_PainAccActivity).setOnClickListener(this);

        TabLayout pianoacc_tab = (TabLayout) findViewById(R.id.pianoacc_bar);
        viewPager = (ViewPager) findViewById(R.id.pianoacc_viewpager);
        pianoacc_search_text= (TextView) findViewById(R.id.pianoacc_search_text);
        pianoacc_search_layout= (LinearLayout) findViewById(R.id.pianoacc_search_layout);
        pianoacc_search_layout.setOnClickListener(this);
        // List order is tab order: index 0 is the first fragment and index 1 the second, and flag
        // selects among these indexes.
        List<BaseFragment> baseFragmentList = new LinkedList<>();
        BaseFragment dianGeTai;
        BaseFragment yiDianGe;
        dianGeTai = new PianoAccDianGeTaiFragment();
        yiDianGe = new PianoAccYiDianGeFragment();
        baseFragmentList.add(dianGeTai);
        baseFragmentList.add(yiDianGe);
        //给viewPager设置适配器
        MyShopingPagerAdapter myAdapter = new MyShopingPagerAdapter(getSupportFragmentManager(), baseFragmentList);
        viewPager.setAdapter(myAdapter);
        //把TabLayout和ViewPager关联起来，注意：这行代码一定得在viewPager的适配器设置完成之后再使用，
        //否则viewPager获取不到已经设置好的Fragment
        pianoacc_tab.setupWithViewPager(viewPager);
        //滚到指定位置
        viewPager.setCurrentItem(flag);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Ids without a case here fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.back_PainAccActivity:
                finish();
                break;
            case R.id.pianoacc_search_layout:
                intent = new Intent(this, PianoAccSearchListActivity.class);
                // If the home request has not succeeded yet, this extra is null.
                intent.putExtra("totleCount",totleCount);
                startActivity(intent);
                break;
            case R.id.ll_mengcen:
                // Each tap on the overlay advances one step, top-left to top-right to middle. For
                // example, the third tap hides the middle image and then the overlay itself.
                if (iv_mengcen_topleft.getVisibility() == View.VISIBLE) {
                    iv_mengcen_topleft.setVisibility(View.GONE);
                    iv_mengcen_topright.setVisibility(View.VISIBLE);
                } else if (iv_mengcen_topright.getVisibility() == View.VISIBLE) {
                    iv_mengcen_topright.setVisibility(View.GONE);
                    iv_mengcen_mid.setVisibility(View.VISIBLE);
                } else if (iv_mengcen_mid.getVisibility() == View.VISIBLE) {
                    iv_mengcen_mid.setVisibility(View.GONE);
                    mengcen.setVisibility(View.GONE);
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPause, so each page start pairs with a page end.
        MobclickAgent.onPageStart("钢琴伴奏首页");
        MobclickAgent.onResume(this);
    }

    /**
     * Adds the layer as the top child of the given activity's content root; returns silently if
     * either argument is null.
     */
    public void addLayer(Activity act, View layer) {
        if (act == null || layer == null) {
            return;
        }
        ViewGroup rootView = (ViewGroup) act.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        rootView.addView(layer);
    }

    /**
     * Builds three guide overlays chained by their click callbacks: the first hides itself and
     * shows the second, the second shows the third, and the third only hides. This method shows
     * none of them, so guideView.show() starts the chain.
     */
    private void setGuideView() {
        MyLog.e("cccc","111111");
        ImageView iv_search_layout = new ImageView(this);
        iv_search_layout.setImageResource(R.drawable.searchwantmusic);
        RelativeLayout.LayoutParams lp_iv_search = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iv_search_layout.setLayoutParams(lp_iv_search);
        ImageView iv_audio = new ImageView(this);
        iv_audio.setImageResource(R.drawable.jumpersing);
        RelativeLayout.LayoutParams lp_iv_audio = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iv_audio.setLayoutParams(lp_iv_audio);
        ImageView iv_scan_bottom = new ImageView(this);
        iv_scan_bottom.setImageResource(R.drawable.thereyouuse);
        LinearLayout.LayoutParams lp_iv_scan = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iv_scan_bottom.setLayoutParams(lp_iv_audio);

        guideView = GuideView.Builder
                .newInstance(this)
                .setTargetView(pianoacc_search_layout)
                .setCustomGuideView(iv_search_layout)
                .setDirction(GuideView.Direction.LEFT_BOTTOM)
                    .setShape(GuideView.MyShape.CIRCULAR)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClickedGuideView() {
                        guideView.hide();
                        guideView2.show();
                    }
                })
                .build();
        guideView2 = GuideView.Builder
                .newInstance(this)
                .setTargetView(llAudioAnimation)
                .setCustomGuideView(iv_audio)
                .setDirction(GuideView.Direction.LEFT_BOTTOM)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClickedGuideView() {
                        guideView2.hide();
                        guideView3.show();
                    }
                })
                .build();
        guideView3 = GuideView.Builder
                .newInstance(this)
                .setTargetView(llAudioAnimation)
                .setCustomGuideView(iv_scan_bottom)
                .setDirction(GuideView.Direction.LEFT_BOTTOM)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClickedGuideView() {
                        guideView3.hide();
                    }
                })
                .build();
    }

    //使用友盟统计
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("钢琴伴奏首页");
        MobclickAgent.onPause(this);
    }

    private void doPost() {
        // Posts with no form parameters. On success:true it reads result.totleCount. A missing key
        // throws JSONException, which is logged and leaves totleCount unchanged, and network
        // errors are ignored.
        StringRequest request = new StringRequest(Request.Method.POST, Constants.USING_LIBRARY + Constants.PAINOACC_SHOUYE, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws if a key is absent, so errorCode and message must be
                    // present even though only success decides the outcome.
                    String errcode = jsonObject.getString("errorCode");
                    String message = jsonObject.getString("message");
                    Boolean result = jsonObject.getBoolean("success");
                    if(result){
                        JSONObject jsonResult = jsonObject.getJSONObject("result");
                        totleCount = jsonResult.getString("totleCount");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String,String> params = new HashMap<>();

                return params;
            }
        };
        // Goes through the application-wide request queue rather than a per-activity one.
        TCApp.get().getRequestQueue().add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the service that onCreate started, then releases the animation and the receiver.
        PlayerBackService.stopService(this);
        mAudioAnimationView.clearAnimation();
        unregisterReceiver();
    }

    /**
     * Example: if the animation is idle and the service is not paused, the player opens with no
     * track. If it is running or paused, the current-music table is read and its first row is
     * passed, or null when the table is empty.
     */
    @OnClick(R.id.ll_audio_animation)
    public void onClick() {
        if (!mAudioAnimationView.isRunning() && !PlayerBackService.PLAYER_BACK_SERVICE_IS_PAUSED) {
            MusicPlayerActivity.start(this, null, "normal");
        } else {
            // The database is created under the current-music name before the query runs, so the
            // query reads that table.
            LiteOrmUtils.createDb(this, LiteOrmUtils.DB_NAME_PIANO_ACC_MUSIC_CURRENT_MUSIC);
            List<PianoAccMusicListBean> all = LiteOrmUtils.getQueryAll(PianoAccMusicListBean.class);
            MusicPlayerActivity.start(this, all != null && !all.isEmpty() ? all.get(0) : null, "normal");
        }
    }

    private void registerReceiver() {
        // Guards against registering the same receiver twice.
        if (mReceiver != null) {
            return;
        }
        mReceiver = new MusicReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(PlayerBackService.AUDIO_ANIMATION_ACTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }

    private void unregisterReceiver() {
        // The field is cleared after unregistering so that registerReceiver can register a new
        // receiver later.
        unregisterReceiver(mReceiver);
        mReceiver = null;
    }


    /**
     * Reads the "isPlay" extra with a default of false, so a broadcast without it counts as
     * stopped. When true, the animation starts only if it is not already running, which avoids a
     * restart. When false, the animator is stopped and the idle view is rebuilt.
     */
    public void isPlaying(Intent intent) {
        boolean isPlay;
        isPlay = intent.getBooleanExtra("isPlay", false);
        if (isPlay) {
            if (!mAudioAnimationView.isRunning()) {
                mAudioAnimationView.initAudioAnimationStart(llAudioAnimation);
            }
        } else {
            mAudioAnimationView.stopObjectAnimator();
            mAudioAnimationView.initAudioAnimation(llAudioAnimation);
        }
    }

    /**
     * Non-static inner class so it can call isPlaying on the enclosing activity. It receives only
     * AUDIO_ANIMATION_ACTIVITY_ACTION broadcasts, as set by registerReceiver.
     */
    public class MusicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e(TAG, "onReceive action = " + intent.getAction());
            isPlaying(intent);
        }
    }
}

/*
 * Runs the VIP page, where a cover flow of three images picks which VIP tier fragment fills
 * R.id.frame_vip_exclusive, and tvBuyState shows whether the selected tier is bought. onCreate
 * decodes the cover bitmaps, posts a purchase-status query and shows the music-base fragment with
 * the launch extras copied into args. The query reply is passed through handler to the main
 * thread, where it fills the six state fields and only then installs the cover-flow listener, so
 * switching tiers by cover position starts only after a successful reply. A broadcast receiver
 * registered in onCreate and unregistered in onDestroy re-queries the states when a purchase is
 * announced.
 */
package com.synerel.fargao.project.mine.vip.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.artexam.util.Constant;
import com.synerel.fargao.project.mine.vip.bean.VipInfoBean;
import com.synerel.fargao.project.mine.vip.fragment.ArtExamVipFragment;
import com.synerel.fargao.project.mine.vip.fragment.CommonVipFragment;
import com.synerel.fargao.project.mine.vip.fragment.MusicBaseVipFragment;
import com.synerel.fargao.project.mine.vip.indicator.CoverFlowAdapter;
import com.synerel.fargao.project.mine.vip.indicator.CoverFlowView;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class VipExclusiveActivity extends TCActivity {

    @BindView(R.id.tl_view_pager)
    TabLayout tlViewPager;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_buy_state)
    TextView tvBuyState;

    /**
     * Registered in onCreate and unregistered in onDestroy, and the same instance must reach both
     * calls.
     */
    private UpdateVipBuyStateListReceiver updateVipBuyStateListReceiver;

    /**
     * Purchase flags copied from the status reply, where the code treats 1 as bought. They stay 0
     * until a reply with error code "0" arrives.
     */
    private int commonVipBuyState;
    private int musicBaseVipBuyState;
    private int artExamVipBuyState;
    private int musicBaseSpVipBuyState;
    private int artExamSpVipBuyState;
    /**
     * Read only for the first label in initRecycleView, not when the music-base cover is later
     * selected.
     */
    private int musicBaseTestVipState;

    private CoverFlowView<MyCoverFlowAdapter> coverFlowView;
    /** 调起本页的 vipFlag 等参数, 音基会员页支付后按它返回 */
    private Bundle args;
    /**
     * Cover bitmaps in display order: index 0 common, 1 music base, 2 art exam, which are the
     * positions handled in imageOnTop.
     */
    private ArrayList<Bitmap> imgList;

    /**
     * Main-thread handler: the network callbacks post Runnables here so that view updates run on
     * the UI thread. A message whose what is 88888888 sets the label to bought, in white.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 88888888) {
                tvBuyState.setText("已购买");
                tvBuyState.setTextColor(Color.parseColor("#FFFFFF"));
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Starts the page with no extras, so each getStringExtra in onCreate returns null and args
     * carries null values.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VipExclusiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_exclusive);
        ButterKnife.bind(this);

        // Registered before the first request so that a purchase broadcast sent during loading is
        // still received.
        registerBroadcastVipBuyState(this);
        setTitle("会员");
        Intent intent = getIntent();
        String vipFlag = intent.getStringExtra("vipFlag");
        String collegeGrade = intent.getStringExtra("collegeGrade");
        String schoolId = intent.getStringExtra("schoolId");
        String subjectId = intent.getStringExtra("subjectId");
        String flag = intent.getStringExtra("flag");


        coverFlowView = (CoverFlowView<MyCoverFlowAdapter>) this.findViewById(
                R.id.cover_flow_view);
            /* 创建图片资源列表 */
        imgList = new ArrayList<Bitmap>();
        // The order of these adds fixes the cover positions that imageOnTop switches on.
        imgList.add(BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_vip_flag_common));
        imgList.add(BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_vip_flag_music_base));
        imgList.add(BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_vip_flag_art_exam));
            /* 创建适配器 */
        MyCoverFlowAdapter adapter = new MyCoverFlowAdapter();
            /* 设置适配器 */
        coverFlowView.setAdapter(adapter);

        //查询会员购买状态
        OkHttpUtils.post().url(Constant.ART_EXAM_VIP + RequestAdapter.getForMyParams()).build()
                .execute(new Callback<String>() {

                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure only a "network connection failed" toast appears: the flags
                        // stay 0 and no cover listener is installed.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(VipExclusiveActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final String resp) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // initRecycleView changes views, so it is run through handler
                                // rather than on the callback thread.
                                initRecycleView(resp);
                            }
                        });
                    }
                });

        // The music-base tier is the first content shown, and the first label in initRecycleView
        // is computed for this tier.
        MusicBaseVipFragment fragment = MusicBaseVipFragment.newInstance(MusicBaseVipFragment.IS_EXCHANGE_INTEGRAL_MUSIC_BASE);
        fragment.setContainerId(R.id.frame_vip_exclusive);

        // Kept as a field so that case 1 of imageOnTop can copy the same launch extras into each
        // new music-base fragment.
        args = new Bundle();
        args.putString("vipFlag", vipFlag);
        args.putString("collegeGrade", collegeGrade);
        args.putString("schoolId", schoolId);
        args.putString("subjectId", subjectId);
        args.putString("flag", flag);
        fragment.setArguments(args);

        switchFragmentContent(fragment);
    }

    /**
     * Parses the status JSON. Error code "0" stores the six flags, sets the label and installs the
     * cover listener. "1003" and "1004" hand off to App.otherUserLogin and App.notLogin, and any
     * other code shows a "parse error" toast.
     */
    private void initRecycleView(String json) {
        VipInfoBean vipInfoBean = JsonUtil.jsonToBean(json, VipInfoBean.class);
        String errorCode = vipInfoBean.getErrorCode();
        if (errorCode.equals("0")) {
            commonVipBuyState = vipInfoBean.getResult().getIsVip();
            musicBaseVipBuyState = vipInfoBean.getResult().getIsExamVip();
            artExamVipBuyState = vipInfoBean.getResult().getIsArtVip();
            musicBaseSpVipBuyState = vipInfoBean.getResult().getIsExamSpVip();
            artExamSpVipBuyState = vipInfoBean.getResult().getIsArtSpVip();
            musicBaseTestVipState = vipInfoBean.getResult().getIsExamTestVip();

            // Any of the three music-base flags set to 1 counts as bought. For example,
            // isExamTestVip 1 with the rest 0 gives "已购买".
            if (musicBaseVipBuyState == 1 || musicBaseSpVipBuyState == 1 || musicBaseTestVipState == 1) {
                tvBuyState.setText("已购买");
                tvBuyState.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                tvBuyState.setText("未购买");
                tvBuyState.setTextColor(Color.parseColor("#696969"));
            }

            // The listener reads the fields on each call, not values copied now, so later
            // refreshes from initRecycleViewBuy take effect the next time a cover reaches the top.
            coverFlowView.setCoverFlowListener(new CoverFlowView.CoverFlowListener<MyCoverFlowAdapter>() {
                @Override
                public void imageOnTop(CoverFlowView<MyCoverFlowAdapter> view, final int position, float left, float top, float right, float bottom) {
                    // position is the imgList index of the top cover. Each case replaces the
                    // fragment, sets the label for that tier and moves viewPager to the same
                    // index.
                    switch (position) {
                        case 0:
                            CommonVipFragment fragment = CommonVipFragment.newInstance(CommonVipFragment.IS_EXCHANGE_INTEGRAL_COMMON);
                            fragment.setContainerId(R.id.frame_vip_exclusive);
                            switchFragmentContent(fragment);
                            // Only 0 and 1 are handled, so any other value leaves the previous
                            // tier's label text in place.
                            switch (commonVipBuyState) {
                                case 0:
                                    tvBuyState.setText("未购买");
                                    tvBuyState.setTextColor(Color.parseColor("#696969"));
                                    break;
                                case 1:
                                    tvBuyState.setText("已购买");
                                    tvBuyState.setTextColor(Color.parseColor("#FFFFFF"));
                                    break;
                            }
                            viewPager.setCurrentItem(position);
                            break;
                        case 1:
                            MusicBaseVipFragment fragment1 = MusicBaseVipFragment.newInstance(MusicBaseVipFragment.IS_EXCHANGE_INTEGRAL_MUSIC_BASE);
                            // Merges the launch extras into the new fragment's arguments so it
                            // gets vipFlag, collegeGrade, schoolId, subjectId and flag.
                            fragment1.getArguments().putAll(args);
                            fragment1.setContainerId(R.id.frame_vip_exclusive);
                            switchFragmentContent(fragment1);
                            // The test flag is not counted here: isExamTestVip 1 alone gives "未购买"
                            // once this cover is selected.
                            if (musicBaseVipBuyState == 1 || musicBaseSpVipBuyState == 1) {
                                tvBuyState.setText("已购买");
                                tvBuyState.setTextColor(Color.parseColor("#FFFFFF"));
                            } else {
                                tvBuyState.setText("未购买");
                                tvBuyState.setTextColor(Color.parseColor("#696969"));
                            }
                            viewPager.setCurrentItem(position);
                            break;
                        case 2:
                            ArtExamVipFragment fragment2 = ArtExamVipFragment.newInstance(ArtExamVipFragment.IS_EXCHANGE_INTEGRAL_ART_EXAM);
                            fragment2.setContainerId(R.id.frame_vip_exclusive);
                            switchFragmentContent(fragment2);
                            // Either art-exam flag set to 1 marks the tier as bought.
                            if (artExamVipBuyState == 1 || artExamSpVipBuyState == 1) {
                                tvBuyState.setText("已购买");
                                tvBuyState.setTextColor(Color.parseColor("#FFFFFF"));
                            } else {
                                tvBuyState.setText("未购买");
                                tvBuyState.setTextColor(Color.parseColor("#696969"));
                            }
                            viewPager.setCurrentItem(position);
                            break;
                    }
                }

                @Override
                public void topImageClicked(CoverFlowView<MyCoverFlowAdapter> view, int position) {

                }

                @Override
                public void invalidationCompleted() {

                }
            });
        } else if ("1003".equals(errorCode)) {
            App.otherUserLogin(this);
        } else if ("1004".equals(errorCode)) {
            App.notLogin(this);
        } else {
            Toast.makeText(this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    //注册广播
    private void registerBroadcastVipBuyState(Context context) {
        updateVipBuyStateListReceiver = new UpdateVipBuyStateListReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.updateVipBuyStateListReceiver");
        context.registerReceiver(updateVipBuyStateListReceiver, intentFilter);
    }

    /**
     * Serves imgList to the cover flow, so getCount is 3 and positions 0 to 2 are valid.
     */
    public class MyCoverFlowAdapter extends CoverFlowAdapter {

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public Bitmap getImage(int position) {
            return imgList.get(position);
        }

    }

    /**
     * Non-static inner class so it can reach handler, the state fields and tvBuyState.
     */
    public class UpdateVipBuyStateListReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getExtras();
            //查询会员购买状态
            OkHttpUtils.post().url(Constant.ART_EXAM_VIP + RequestAdapter.getForMyParams()).build()
                    .execute(new Callback<String>() {

                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(Call call, final String resp) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Refreshes only the flags, and the label is not recomputed
                                    // from the reply.
                                    initRecycleViewBuy(resp);
                                }
                            });
                        }
                    });
            // Set right away, before the re-query returns, whichever cover is on top.
            tvBuyState.setText("已购买");
            tvBuyState.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Parses the reply the same way as initRecycleView, but on success it only updates the six
     * flags and leaves the label and the listener alone.
     */
    private void initRecycleViewBuy(String json) {
        VipInfoBean vipInfoBean = JsonUtil.jsonToBean(json, VipInfoBean.class);
        String errorCode = vipInfoBean.getErrorCode();
        if (errorCode.equals("0")) {
            commonVipBuyState = vipInfoBean.getResult().getIsVip();
            musicBaseVipBuyState = vipInfoBean.getResult().getIsExamVip();
            artExamVipBuyState = vipInfoBean.getResult().getIsArtVip();
            musicBaseSpVipBuyState = vipInfoBean.getResult().getIsExamSpVip();
            artExamSpVipBuyState = vipInfoBean.getResult().getIsArtSpVip();
            musicBaseTestVipState = vipInfoBean.getResult().getIsExamTestVip();
        } else if ("1003".equals(errorCode)) {
            App.otherUserLogin(this);
        } else if ("1004".equals(errorCode)) {
            App.notLogin(this);
        } else {
            Toast.makeText(this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate and is needed so the receiver does not stay
        // registered after the activity is gone.
        unregisterReceiver(updateVipBuyStateListReceiver);
    }

    @Override
    public boolean getShowToolBar() {
        return true;
    }
}

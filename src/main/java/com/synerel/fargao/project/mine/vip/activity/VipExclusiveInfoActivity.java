/*
 * Shows a VIP membership screen with three channels, offered in two linked views: a cover flow of
 * channel images that swaps a fragment into the frame_vip_exclusive container, and a tabbed
 * ViewPager holding one fragment per channel. onCreate builds both, shows the first channel's
 * fragment in the frame and posts a request for the user's VIP status. The reply is handed to the
 * main-thread handler and parsed in initRecycleView, which writes the buy-state label. Only then
 * is the cover-flow selection listener attached, so picking a cover before a successful reply
 * changes neither the frame nor the pager. Indices 0, 1 and 2 name the same channel in the image
 * array, fragmentList and the tab titles.
 */
package com.synerel.fargao.project.mine.vip.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.artexam.util.Constant;
import com.synerel.fargao.project.main.adapter.ImageCoverAdapter;
import com.synerel.fargao.project.mine.vip.adapter.CoverFlowAdapter;
import com.synerel.fargao.project.mine.vip.adapter.CoverFlowView;
import com.synerel.fargao.project.mine.vip.bean.ChannelBean;
import com.synerel.fargao.project.mine.vip.bean.VipInfoBean;
import com.synerel.fargao.project.mine.vip.fragment.ArtExamVipFragment;
import com.synerel.fargao.project.mine.vip.fragment.CommonVipFragment;
import com.synerel.fargao.project.mine.vip.fragment.MusicBaseVipFragment;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.ui.TFragmentPagerAdapter;
import com.ixrotra.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VipExclusiveInfoActivity extends TCActivity {
    private CoverFlowView coverFlowView;
    private ImageCoverAdapter coverFlowAdapter;
    /**
     * One ChannelBean per entry of channelImgs, in the same order, built in onCreate and handed to
     * the cover-flow adapter.
     */
    private List<ChannelBean> channelBeanList;
    /**
     * Pager page shown when the pager is first set up; it is read only once, in onCreate, and only
     * setmPosition changes it.
     */
    private int mPosition = 0;
    @BindView(R.id.tl_view_pager)
    TabLayout tlViewPager;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_buy_state)
    TextView tvBuyState;
    /**
     * Cover images, one per channel, in the same order as fragmentList and the tab titles, so a
     * cover index and a pager index mean the same channel.
     */
    public static final int[] channelImgs = {R.drawable.icon_vip_flag_common,
            R.drawable.icon_vip_flag_art_exam,
            R.drawable.icon_vip_flag_music_base
    };

    /**
     * Pager pages; a fragment's place in this list is its tab index, so the order must match
     * getPageTitle.
     */
    private List<TCFragment> fragmentList = new ArrayList<>();
    /**
     * Created while the activity is constructed on the main thread, so it is bound to that
     * thread's Looper; the network callbacks post Runnables here so that views and toasts are
     * touched on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    /**
     * Starts this screen from the given Context with an Intent that carries no extras.
     */
    public static void start ( Context context){
        Intent intent = new Intent(context, VipExclusiveInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean getShowToolBar() {
        return true;
    }

    /**
     * Accepts only 0 to 2, the three pager indices; for example, 3 or -1 returns early and keeps
     * the previous value.
     */
    public void setmPosition(int position) {
        if (position < 0 || position >= 3){
            return;
        }
        this.mPosition = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_exclusive);
        ButterKnife.bind(this);

        channelBeanList = new ArrayList<>();
        for (int i = 0; i < channelImgs.length; i++) {
            ChannelBean channelBean = new ChannelBean();
            channelBean.setImg(channelImgs[i]);
            channelBeanList.add(channelBean);
        }
        coverFlowView = (CoverFlowView) findViewById(R.id.cover_flow_view);
        CoverFlowAdapter coverFlowAdapter = new CoverFlowAdapter(mContext, channelBeanList);
        coverFlowView.setAdapter(coverFlowAdapter);
        // The request runs asynchronously, so its callbacks fire after onCreate has finished
        // building the pager; until a reply is parsed, the label is not set by this class.
        OkHttpUtils.post().url(Constant.ART_EXAM_VIP + RequestAdapter.getForMyParams())
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        // The whole body is read as one String, and that String is what onResponse
                        // receives.
                        return response.body().string();
                    }

                    @Override
                    public void onResponse(Call call, final String response) {
                        // Parsing is deferred to the handler so that initRecycleView, which
                        // updates views, runs on the main thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {//解析recyclew
                                initRecycleView(response);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // The error toast is also posted to the handler so it is shown from the UI
                        // thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(VipExclusiveInfoActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
        Intent intent = getIntent();
        intent.getStringExtra("vipFlag");
        intent.getStringExtra("collegeGrade");
        intent.getStringExtra("schoolId");
        intent.getStringExtra("subjectId");
        intent.getStringExtra("flag");


        setTitle("会员");
        // Fills the frame with the first channel's fragment, matching cover index 0 before any
        // cover is selected.
        CommonVipFragment commonVipFragment = CommonVipFragment.newInstance((CommonVipFragment.IS_EXCHANGE_INTEGRAL_COMMON));
        commonVipFragment.setContainerId(R.id.frame_vip_exclusive);
        switchFragmentContent(commonVipFragment);
        //选项卡中的页面
        CommonVipFragment commonPagerFragment1 = CommonVipFragment.newInstance(CommonVipFragment.IS_EXCHANGE_INTEGRAL_COMMON);
        ArtExamVipFragment commonPagerFragment2 = ArtExamVipFragment.newInstance(ArtExamVipFragment.IS_EXCHANGE_INTEGRAL_ART_EXAM);
        MusicBaseVipFragment commonPagerFragment3 = MusicBaseVipFragment.newInstance(MusicBaseVipFragment.IS_EXCHANGE_INTEGRAL_MUSIC_BASE);

        fragmentList.add(commonPagerFragment1);
        fragmentList.add(commonPagerFragment2);
        fragmentList.add(commonPagerFragment3);

        CourseMainViewPagerAdapter vipMainViewPagerAdapter = new CourseMainViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(vipMainViewPagerAdapter);
        // A limit of 3 exceeds the two other pages, so all three fragments stay alive while the
        // user swipes between tabs.
        viewPager.setOffscreenPageLimit(3);
        // Set before setupWithViewPager so that the tab layout starts on the same page as the
        // pager.
        viewPager.setCurrentItem(mPosition);
        tlViewPager.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {//页面左右滑动监听页面滚动执行此方法

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        viewPager.setCurrentItem(position);
                        break;
                    case 1:
                        viewPager.setCurrentItem(position);
                        break;
                    case 2:
                        viewPager.setCurrentItem(position);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {  //页面滚动状态变化
            }
        });
    }

    private void initRecycleView(String string) {
        // An errorCode of "0" is the success case; any other code shows a toast instead and leaves
        // the cover flow without a selection listener.
        VipInfoBean vipInfoBean = JsonUtil.jsonToBean(string, VipInfoBean.class);
        if (vipInfoBean.getErrorCode().equals("0")) {
            final int commonVipBuyState = vipInfoBean.getResult().getIsVip();
            final int musicBaseVipBuyState = vipInfoBean.getResult().getIsExamVip();
            final int artExamVipBuyState = vipInfoBean.getResult().getIsArtVip();
            // All three switches write the same TextView, so afterwards the label reflects the
            // last of the three states that is 0 or 1. For example, isVip 1, isExamVip 0 and
            // isArtVip 2 give the purchased text, then the not-purchased text, then no change,
            // which leaves the not-purchased text. Values other than 0 and 1 leave the label
            // untouched.
            switch (commonVipBuyState){
                case 0:
                    tvBuyState.setText("未购买");
                    break;
                case 1:
                    tvBuyState.setText("已购买");
                    break;
                default:
                    break;
            }
            switch (musicBaseVipBuyState){
                case 0:
                    tvBuyState.setText("未购买");
                    break;
                case 1:
                    tvBuyState.setText("已购买");
                    break;
                default:
                    break;
            }
            switch (artExamVipBuyState){
                case 0:
                    tvBuyState.setText("未购买");
                    break;
                case 1:
                    tvBuyState.setText("已购买");
                    break;
                default:
                    break;
            }
            // The listener captures the three states as finals, so later cover selections relabel
            // from this one reply without refetching. Each case builds a new fragment, places it
            // in frame_vip_exclusive, relabels from one captured state and moves the pager to the
            // same index so both views agree. Positions outside 0 to 2 skip all of that, and only
            // the toast is shown.
            coverFlowView.setOnPageSelectedListener(new CoverFlowView.OnPageSelectedListener() {

                @Override
                public void onPageSelected(int position, View v, int id) {
                    switch (position){
                        case 0:
                            CommonVipFragment commonVipFragment = CommonVipFragment.newInstance((CommonVipFragment.IS_EXCHANGE_INTEGRAL_COMMON));
                            commonVipFragment.setContainerId(R.id.frame_vip_exclusive);
                            switchFragmentContent(commonVipFragment);
                            switch (commonVipBuyState){
                                case 0:
                                    tvBuyState.setText("未购买");
                                    break;
                                case 1:
                                    tvBuyState.setText("已购买");
                                    break;
                                default:
                                    break;
                            }
                            viewPager.setCurrentItem(position);
                            break;
                        case 1:
                            ArtExamVipFragment artExamVipFragment = ArtExamVipFragment.newInstance((ArtExamVipFragment.IS_EXCHANGE_INTEGRAL_ART_EXAM));
                            artExamVipFragment.setContainerId(R.id.frame_vip_exclusive);
                            switchFragmentContent(artExamVipFragment);
                            switch (musicBaseVipBuyState){
                                case 0:
                                    tvBuyState.setText("未购买");
                                    break;
                                case 1:
                                    tvBuyState.setText("已购买");
                                    break;
                                default:
                                    break;
                            }
                            viewPager.setCurrentItem(position);
                            break;
                        case 2:
                            MusicBaseVipFragment musicBaseVipFragment = MusicBaseVipFragment.newInstance((MusicBaseVipFragment.IS_EXCHANGE_INTEGRAL_MUSIC_BASE));
                            musicBaseVipFragment.setContainerId(R.id.frame_vip_exclusive);
                            switchFragmentContent(musicBaseVipFragment);
                            switch (artExamVipBuyState){
                                case 0:
                                    tvBuyState.setText("未购买");
                                    break;
                                case 1:
                                    tvBuyState.setText("已购买");
                                    break;
                                default:
                                    break;
                            }
                            viewPager.setCurrentItem(position);
                            break;
                        default:
                            break;
                    }
                    Toast.makeText(VipExclusiveInfoActivity.this, position + "NBA", Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            Toast.makeText(this, "解析错误", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Pager adapter over fragmentList whose titles follow the same 0 to 2 channel order; any other
     * position gets an empty title.
     */
    private class CourseMainViewPagerAdapter extends TFragmentPagerAdapter {//重写TFragmentPagerAdapter的方法

        CourseMainViewPagerAdapter(FragmentManager fm, List<TCFragment> fragments) {
            super(fm, fragments);
        }

        @Override
        public CharSequence getPageTitle(int position) {//标题
            if (position == 0) {
                return "普通";
            } else if (position == 1) {
                return "艺考";
            } else if (position == 2) {
                return "音基";
            }
            return "";
        }
    }

}

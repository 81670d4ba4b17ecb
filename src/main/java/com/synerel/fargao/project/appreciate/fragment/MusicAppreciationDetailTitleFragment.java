/*
 * Shows the header of a detail item from the MusicAppreciationDto passed in as an argument. For
 * video type 2 it shows a thumbnail that opens a web page; for other types it shows a video
 * player. It also shows a like counter and an expandable introduction. A like tap sends a request,
 * raises the shown count locally, posts a MusicAppreciationUpdatePraise event on RxBus and records
 * a daily task; the reply's message is only shown as a toast. Pausing while the shared media
 * player is playing clicks the player's start button and records a watch task.
 */
package com.synerel.fargao.project.appreciate.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.util.sys.ScreenUtil;
import com.google.common.base.Preconditions;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.synerel.fargao.project.appreciate.activity.MusicAppreciationDetailWebViewActivity;
import com.synerel.fargao.project.appreciate.bean.MusicAppreciationDto;
import com.synerel.fargao.project.appreciate.event.MusicAppreciationUpdatePraise;
import com.synerel.fargao.project.appreciate.request.MusicAppreciationDetailTitleFragmentReuqestPlate;
import com.synerel.fargao.project.mine.dailytask.enums.DailyTaskEnum;
import com.synerel.fargao.project.wegit.bean.TCResponseBody;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.synerel.fargao.project.widget.CustomWebView;
import com.ixrotra.R;
import com.ixrotra.activity.VideoActivity;
import com.ixrotra.utils.GlideUtil;
import com.ixrotra.utils.request.TRequestDelegate;
import com.ixrotra.utils.rx.RxBus;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.HashMap;

public class MusicAppreciationDetailTitleFragment extends TCFragment implements TRequestDelegate {

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.seek_bar)
    AppCompatSeekBar seekBar;
    @BindView(R.id.tv_full_screen)
    TextView tvFullScreen;

    @BindView(R.id.rl_seek_bar_group)
    RelativeLayout rlSeekBarGroup;
    @BindView(R.id.rl_surface_view)
    RelativeLayout rlSurfaceView;
    @BindView(R.id.expandable_text)
    TextView expandableText;
    @BindView(R.id.expand_collapse)
    ImageButton expandCollapse;
    @BindView(R.id.expand_text_view)
    ExpandableTextView expandTextView;

    @BindView(R.id.tv_praise)
    AppCompatTextView tvPraise;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.webView)
    CustomWebView mWebView;

    @BindView(R.id.video_player)
    JCVideoPlayerStandard videoPlayer;
    @BindView(R.id.iv_thumbnail)
    ImageView ivThumbnail;

    @BindView(R.id.tv_music_app_detail_up)
    TextView tvMusicAppDetailUp;
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    /**
     * Request plate used only for like requests; its replies arrive in requestCallback.
     */
    private MusicAppreciationDetailTitleFragmentReuqestPlate detailTitleFragmentReuqestPlate;
    private MusicAppreciationDto mMusicAppreciationDto;
    /**
     * Set by a tap in this instance, or when the server's isClick reports the item as already
     * liked, so repeat taps are blocked.
     */
    private boolean isClickPrize;
    /**
     * Video path of the item, used both to set up the player and to start the activity opened by
     * the play image.
     */
    private String mUrl;
     /**
      * Video type from the DTO; 2 selects web mode and any other value selects video mode.
      */
     private int mPlayType;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewGroup = inflater.inflate(R.layout.fragment_music_appreciation_detail_title, container, false);
        ButterKnife.bind(this, viewGroup);
        return viewGroup;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }


    private void init() {
        detailTitleFragmentReuqestPlate = new MusicAppreciationDetailTitleFragmentReuqestPlate(getContext(), this);
        mMusicAppreciationDto = (MusicAppreciationDto) getArguments().getSerializable("musicAppreciationDto");
        // Throws NullPointerException when the argument is missing, before any view is filled.
        Preconditions.checkNotNull(mMusicAppreciationDto);
        refresh(mMusicAppreciationDto);
    }


    private void refresh(MusicAppreciationDto responseObject) {
        //视频
        initVideo(responseObject);

        //赞
        tvPraise.setText(responseObject.getLikeCount() != null ? responseObject.getLikeCount().toString() : "0");
        //1为未赞过
        if (responseObject.getIsClick() != null && (responseObject.getIsClick() == 1)) {
            tvPraise.setSelected(false);
        } else {
            tvPraise.setSelected(true);
            // A null isClick highlights the button but still allows taps, while any value other
            // than 1 blocks later taps.
            isClickPrize = responseObject.getIsClick() != null;
        }
        //简介内容
        expandTextView.setText(responseObject.getIntroduction() != null ? responseObject.getIntroduction() : "");
        // Taps on the separate "up" text are handed to expandTextView as its click listener, so
        // they toggle the same text.
        tvMusicAppDetailUp.setOnClickListener(expandTextView);
        // The listener is never removed, so this check runs after each layout pass and hides the
        // "up" text whenever the collapse button is gone.
        expandTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //行数够展示，隐藏收起按钮
                if(expandCollapse.getVisibility() == View.GONE) {
                    tvMusicAppDetailUp.setVisibility(View.GONE);
                }
            }
        });


    }

    private void initVideo(MusicAppreciationDto responseObject) {
        mUrl = responseObject.getVideoPath();
        mPlayType = responseObject.getVideoType();
        // Type 2 hides the player and shows the thumbnail box; type 1, 0 or any other value hides
        // the box and shows the player.
        if(mPlayType == 2){
            hideVideoView();
            showWebView(responseObject);
        }else{
            //1.视频
            hideWebView();
            showVideoView(responseObject);
        }

    }

    /**
     * Hides rlSurfaceView, the box that calculate169 sizes and that is shown only in web mode.
     */
    private void hideWebView() {
        rlSurfaceView.setVisibility(View.GONE);

    }

    private void hideVideoView() {
        videoPlayer.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_play)
    public void onClick() {
        // The same mUrl opens the web page activity in web mode and the video activity otherwise.
        if(mPlayType == 2){
            MusicAppreciationDetailWebViewActivity.start(mFragmentContext, mUrl);
        }else{
            VideoActivity.start(getContext(), mUrl);
        }
    }

    private void calculate169() {
        //屏幕宽度
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Multiplying before dividing, so a width of 1080 gives 1080 * 9 / 16 = 607.
        int height = width * 9 / 16;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height);
        // rlSurfaceView gets LinearLayout params and the two images get RelativeLayout params, so
        // each must match the layout type of its parent.
        rlSurfaceView.setLayoutParams(layoutParams);
        ivThumbnail.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        ivPlay.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }

    private void showWebView(MusicAppreciationDto responseObject) {
        rlSurfaceView.setVisibility(View.VISIBLE);
        calculate169();
        // Only the picture is loaded here; the web page itself opens when the play image is
        // tapped.
        GlideUtil.normLoadImage(mFragmentContext, responseObject.getPicPath(), ivThumbnail);
    }

    @OnClick(R.id.tv_praise)
    public void OnCheckedChanged(View view) {
        if (isClickPrize) {
            ToastUtil.show(mFragmentContext, "您已经点过赞了");
            return;
        }
        // A null id is sent as an empty string. The shown count comes from the DTO, not the
        // current text: a like count of 12 shows 13, and null shows 1.
        detailTitleFragmentReuqestPlate.getData(mMusicAppreciationDto.getId() != null ? mMusicAppreciationDto.getId().toString() : "");

        tvPraise.setText(String.valueOf((mMusicAppreciationDto.getLikeCount() != null ? mMusicAppreciationDto.getLikeCount().intValue() : 0) + 1));
        // Set at once, before any reply, so later taps in this instance are blocked whatever the
        // reply says.
        isClickPrize = true;
        tvPraise.setSelected(true);
        //通知其他页面更新点赞
        RxBus.getInstance().post(new MusicAppreciationUpdatePraise(String.valueOf(mMusicAppreciationDto.getId())));
        dailyTaskAddTaskRecordForMy(DailyTaskEnum.musicAppreciationLike.toString());
    }


    @Override
    public void requestCallback(Object result, int responseId) {
        // Any TCResponseBody reply only shows its message, and the view stays as the tap left it.
        if (result instanceof TCResponseBody) {
            TCResponseBody tcResponseBody = (TCResponseBody) result;
            ToastUtil.show(getContext(), tcResponseBody.getMessage());
        }
    }

    private void showVideoView(MusicAppreciationDto responseObject) {
        videoPlayer.setVisibility(View.VISIBLE);
        // The cast requires the player's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoPlayer.getLayoutParams();
        // Uses the same 16:9 height as calculate169, based on ScreenUtil's width.
        layoutParams.height = ScreenUtil.screenWidth * 9 / 16;
        videoPlayer.setLayoutParams(layoutParams);
        videoPlayer.setUp(mUrl, 0, "");
        GlideUtil.normLoadImage(mFragmentContext, responseObject.getPicPath(), videoPlayer.thumbImageView);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // JCMediaManager.instance() is one shared manager, so this check sees whichever player is
        // playing, not only this one.
        if (JCMediaManager.instance().mediaPlayer == null) return;
        if(JCMediaManager.instance().mediaPlayer.isPlaying()){
            //记录任务
            videoPlayer.startButton.performClick();
            dailyTaskAddTaskRecordForMy(DailyTaskEnum.musicAppreciationLook.toString());
        }

    }

    private void dailyTaskAddTaskRecordForMy(String task) {
        HashMap<String, String> map = new HashMap<>();
        // The task name is stored under "key" and comes from the DailyTaskEnum constant's
        // toString.
        map.put("key",task);
        getRequestAdapter().dailyTaskAddTaskRecordForMy(map);
    }


}

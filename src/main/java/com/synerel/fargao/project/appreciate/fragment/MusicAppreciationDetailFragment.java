/*
 * Shows the detail screen of one music appreciation item. It reads an "id" argument, requests the
 * detail, and on reply fills the toolbar title and up to five child sections: header, good
 * comments, recommendations, related information and bottom comments. A share button in the
 * toolbar shares the data of the last stored reply. RxBus events either open another detail screen
 * or re-request the same id. mObjectEvent is written by the bus handler and read by refresh, and
 * it decides whether a reply rebuilds every section or only the comments or information section.
 * The bottom comment fragment calls back here to scroll to the top.
 */
package com.synerel.fargao.project.appreciate.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.media.UMImage;
import com.synerel.fargao.project.appreciate.activity.MusicAppreciationDetailActivity;
import com.synerel.fargao.project.appreciate.bean.CommentRecordDto;
import com.synerel.fargao.project.appreciate.bean.InformationDto;
import com.synerel.fargao.project.appreciate.bean.MusicAppreciation;
import com.synerel.fargao.project.appreciate.bean.MusicAppreciationDetailResponse;
import com.synerel.fargao.project.appreciate.bean.MusicAppreciationDto;
import com.synerel.fargao.project.appreciate.event.GoodCommentsFragmentsEvent;
import com.synerel.fargao.project.appreciate.event.MusicAppreciationDetailFragmentEvent;
import com.synerel.fargao.project.appreciate.event.PopularInformationEvent;
import com.synerel.fargao.project.appreciate.request.MusicAppreciationDetailFragmentRequestPlate;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.R;
import com.ixrotra.utils.request.TRequestDelegate;
import com.ixrotra.utils.rx.RxBus;
import com.ixrotra.utils.share.UMShare;

import java.io.Serializable;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the request delegate for its own request plate and as the back-to-top listener of the
 * bottom comment fragment it creates.
 */
public class MusicAppreciationDetailFragment extends TCFragment implements TRequestDelegate, MusicAppreciationDetailBottomCommentFragment.BackToTopImageOnClickListener {

    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.progress_load)
    ProgressBar progressLoad;
    /**
     * Item id passed to addRightImageView in init and matched in onMenuSelected; the share button
     * is the only right-side item this fragment adds.
     */
    private final int MENU_SHARE_ID = 0;
    private String mId;
    private MusicAppreciationDetailFragmentRequestPlate mDetailFragmentRequestPlate;
    /**
     * Last reply of the detail type, stored whether or not it reports success; it stays null until
     * the first such reply arrives.
     */
    private MusicAppreciationDetailResponse mMusicAppreciationListResponse;
    /**
     * Holds the latest RxBus event of any type; it starts as a plain Object so the first reply
     * takes the full-build branch of refresh.
     */
    private Object mObjectEvent = new Object();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewGroup = inflater.inflate(R.layout.fragment_music_appreciation_detail, container, false);
        ButterKnife.bind(this, viewGroup);
        return viewGroup;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hooks toolbar handling to the activity's decor view before the title is cleared and init
        // adds the share button.
        findViewForToolbar(getActivity().getWindow().getDecorView());
        setTitle("");
        init();
    }

    private void init() {
        // The spinner stays visible until refresh runs, which hides it for any detail reply,
        // successful or not.
        progressLoad.setVisibility(View.VISIBLE);
        // The arguments bundle must exist, or this line throws NullPointerException; a null "id"
        // is passed on to the request unchanged.
        mId = getArguments().getString("id");
        mDetailFragmentRequestPlate = new MusicAppreciationDetailFragmentRequestPlate(getContext(), this);
        mDetailFragmentRequestPlate.getData(mId);
        clearRightContainer();
        addRightImageView(R.drawable.message_share, MENU_SHARE_ID);
    }

    @Override
    protected void onMenuSelected(int itemId) {
        super.onMenuSelected(itemId);
        if (itemId == MENU_SHARE_ID) {
            // With no reply yet, a toast is shown; with a reply but no result, the tap does
            // nothing.
            if (mMusicAppreciationListResponse != null) {
                MusicAppreciationDto musicAppreciationDto = mMusicAppreciationListResponse.getResult();
                if (null == musicAppreciationDto) {
                    return;
                }
                UMShare.ShareOption shareOption = new UMShare.ShareOption();
                shareOption.text = musicAppreciationDto.getShareDetailTitle();
                shareOption.title = musicAppreciationDto.getShareListTitle();
                shareOption.url = musicAppreciationDto.getShareUrl();
                // The share uses the detail title as text, the list title as title and the item
                // picture as image.
                shareOption.image = new UMImage(mFragmentContext, musicAppreciationDto.getPicPath());
                UMShare.openShare((TCActivity) mActivity, shareOption, null);
            } else {
                ToastUtil.show(getContext(), "分享地址有误");
            }
        }
    }

    @Override
    public void requestCallback(Object result, int responseId) {
        // Only detail replies are handled, and responseId is not used. The reply is stored before
        // refresh, so sharing can use it even when refresh returns early.
        if (result instanceof MusicAppreciationDetailResponse) {
            mMusicAppreciationListResponse = (MusicAppreciationDetailResponse) result;
            refresh(mMusicAppreciationListResponse, mObjectEvent);
        }
    }

    private void refresh(MusicAppreciationDetailResponse responseObject, Object objectEvent) {
        progressLoad.setVisibility(View.GONE);
        // A reply with no result returns before the success check, so a failure reply that carries
        // a null result shows no message.
        if (responseObject == null
                || responseObject.getResult() == null) {
            return;
        }
        if (!responseObject.isSuccess()) {
            ToastUtil.show(mFragmentContext, responseObject.getMessage());
            return;
        }
        // After a GoodCommentsFragmentsEvent only the comments section is rebuilt, and after a
        // PopularInformationEvent only the information section. After any other event, or none,
        // the title and every section are built.
        if (objectEvent instanceof GoodCommentsFragmentsEvent) {
            initGoodCommentsFragment(responseObject.getResult().getCommentRecordDtoList());
        } else if (objectEvent instanceof PopularInformationEvent) {
            initPopularInformationFragment(responseObject.getResult().getInformationList());
        } else {
            //标题
            setTitle(responseObject.getResult().getDetailTitle() != null ? responseObject.getResult().getDetailTitle() : "");
            //头部
            initVideoFragment(responseObject.getResult());
            //优秀评论
            initGoodCommentsFragment(responseObject.getResult().getCommentRecordDtoList());
            //你可能也喜欢
            initSimilarToRecommendFragment(responseObject.getResult().getReleaseMusicAppreciation());
            //相关资讯
            initPopularInformationFragment(responseObject.getResult().getInformationList());
            //底部评论
            initMusicAppreciationDetailBottomCommentFragment(responseObject.getResult().getId());
        }
    }

    /**
     * 底部评论
     */
    private void initMusicAppreciationDetailBottomCommentFragment(long id) {
        // The bottom comment section is built on every full build, keyed by the item id as a
        // string (id 42 becomes "42"); the back-to-top listener is attached after switchFragment.
        MusicAppreciationDetailBottomCommentFragment musicAppreciationDetailBottomCommentFragment = new MusicAppreciationDetailBottomCommentFragment();
        musicAppreciationDetailBottomCommentFragment.setContainerId(R.id.frame_layout_music_app_detail_bottom_comments);
        Bundle mBundle = new Bundle();
        mBundle.putString("foreignId", String.valueOf(id));
        musicAppreciationDetailBottomCommentFragment.setArguments(mBundle);
        switchFragment(musicAppreciationDetailBottomCommentFragment);
        musicAppreciationDetailBottomCommentFragment.setBackToTopImageOnClickListener(this);
    }


    /**
     * 相关资讯
     */
    private void initPopularInformationFragment(List<InformationDto> responseObject) {
        // A null or empty list creates no fragment for this section; the same rule holds for the
        // recommendation and comment sections below.
        if (responseObject == null || responseObject.isEmpty()) {
            return;
        }
        PopularInformationFragment popularInformationFragment = new PopularInformationFragment();
        popularInformationFragment.setContainerId(R.id.frame_layout_music_app_detail_popular_information);
        Bundle mBundle = new Bundle();
        // The list must be Serializable at runtime, or this cast throws ClassCastException; the
        // recommendation and comment lists below are cast the same way.
        mBundle.putSerializable("informationList", (Serializable) responseObject);
        popularInformationFragment.setArguments(mBundle);
        switchFragment(popularInformationFragment);
    }


    /**
     * 你可能也喜欢
     */
    private void initSimilarToRecommendFragment(List<MusicAppreciation> responseObject) {
        if (responseObject == null || responseObject.isEmpty()) {
            return;
        }
        SimilarToRecommendFragment similarToRecommendFragment = new SimilarToRecommendFragment();
        similarToRecommendFragment.setContainerId(R.id.frame_layout_music_app_detail_similar_to_recommend);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("releaseMusicAppreciation", (Serializable) responseObject);
        similarToRecommendFragment.setArguments(mBundle);
        switchFragment(similarToRecommendFragment);
    }


    /**
     * 优秀评论
     */
    private void initGoodCommentsFragment(List<CommentRecordDto> responseObject) {
        if (responseObject == null || responseObject.isEmpty()) {
            return;
        }
        GoodCommentsFragment goodCommentsFragment = new GoodCommentsFragment();
        goodCommentsFragment.setContainerId(R.id.frame_layout_music_app_detail_good_comments);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("commentRecordDtoList", (Serializable) responseObject);
        goodCommentsFragment.setArguments(mBundle);
        switchFragment(goodCommentsFragment);
    }


    /**
     * Passes the whole result object to the header fragment, which reads it back under
     * "musicAppreciationDto" and requires it to be present.
     */
    private void initVideoFragment(MusicAppreciationDto musicAppreciationDto) {
        if (musicAppreciationDto == null) {
            return;
        }
        MusicAppreciationDetailTitleFragment musicAppreciationDetailTitleFragment = new MusicAppreciationDetailTitleFragment();
        musicAppreciationDetailTitleFragment.setContainerId(R.id.frame_layout_music_app_detail_title);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("musicAppreciationDto", musicAppreciationDto);
        musicAppreciationDetailTitleFragment.setArguments(mBundle);
        switchFragment(musicAppreciationDetailTitleFragment);
    }

    @Override
    public void backToTopOnClick(View view) {
        // Called by the bottom comment fragment's back-to-top button; scrolls the whole detail
        // page back to its top-left corner.
        mScrollView.smoothScrollTo(0, 0);
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread, so the handlers below and the write to
        // mObjectEvent run there.
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof MusicAppreciationDetailFragmentEvent) {
                            onMusicAppreciationDetailFragmentEvent((MusicAppreciationDetailFragmentEvent) event);
                        } else if (event instanceof GoodCommentsFragmentsEvent) {
                            callGoodCommentsFragmentsEvent();
                        } else if (event instanceof PopularInformationEvent) {
                            callPopularInformationEvent();
                        }
                        // Every event, including types not handled above, overwrites mObjectEvent
                        // after its handler runs. A reply that arrives later is routed by refresh
                        // according to whatever value is current then.
                        mObjectEvent = event;
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    private void callPopularInformationEvent() {
        requestData();
    }

    private void onMusicAppreciationDetailFragmentEvent(MusicAppreciationDetailFragmentEvent musicAppreciationDetailFragmentEvent) {
        // Opens a new detail screen for the id in the event; this fragment is not reloaded. Only
        // the visible detail answers, so details further down the stack open no extra screens.
        if (!isActive) return;
        // Converts the event's id to a string for the new screen, so 17 is passed as "17".
        MusicAppreciationDetailActivity.start(getContext(), String.valueOf(musicAppreciationDetailFragmentEvent.getId()));
    }

    private void callGoodCommentsFragmentsEvent() {
        requestData();
    }

    private void requestData() {
        // Re-requests the id read in init, and the reply goes through requestCallback and refresh
        // again.
        mDetailFragmentRequestPlate.getData(mId);
    }
}

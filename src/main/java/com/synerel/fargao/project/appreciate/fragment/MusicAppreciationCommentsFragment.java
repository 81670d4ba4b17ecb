/*
 * Hosts the comment screen for one item: a two-tab pager of comment lists, a title bar with back
 * and notification icons, and an entry that opens the comment-writing page. onActivityCreated
 * first builds both tab fragments from the foreignId argument, each tagged with its own sortType.
 * It then wires the fragments into the pager and starts a user-info request, whose callback
 * switches the notification icon according to the user's unread counts. The fragment must be
 * created with an arguments bundle; if foreignId is absent, null is passed on to the tabs and to
 * the comment page.
 */
package com.synerel.fargao.project.appreciate.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerel.fargao.project.appreciate.activity.MusicAppreciationDetailCommentsActivity;
import com.synerel.fargao.project.appreciate.adapter.MusicAppreciationCommentsFragmentPagerAdapter;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.mine.user.ContributeUserInfoResponse;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.mine.user.UserInfo;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.R;
import com.ixrotra.activity.MessageActivity;

import java.util.ArrayList;
import java.util.List;

public class MusicAppreciationCommentsFragment extends TCFragment {

    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.view_pager_tab_layout)
    TabLayout mViewPagerTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_comment_input)
    TextView tvCommentInput;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Built in init from the fragments list, which initFragment has to fill first.
     */
    private MusicAppreciationCommentsFragmentPagerAdapter pagerAdapter;
    private List<TCFragment> fragments = new ArrayList<>();
    private String foreignId;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_appreciation_comments, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here: init hands the fragments list to the pager adapter, so building the
        // tabs after init would leave the adapter without them.
        initFragment();
        init();
    }

    private void initFragment() {
        // Must be read before the two builders run, because each builder copies foreignId into its
        // own bundle.
        foreignId = getArguments().getString("foreignId");
        // The hot tab is added first, so index 0 of the list is the fragment with sortType "2" and
        // index 1 the one with sortType "1".
        fragments.add(initHotFragment());
        fragments.add(initNewFragment());
    }

    private TCFragment initHotFragment() {
        MusicAppreciationCommentsTabNewFragment musicAppreciationCommentsTabFragment = new MusicAppreciationCommentsTabNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("foreignId", foreignId);
        bundle.putString("sortType", "2");
        musicAppreciationCommentsTabFragment.setArguments(bundle);
        return musicAppreciationCommentsTabFragment;
    }

    private TCFragment initNewFragment() {
        MusicAppreciationCommentsTabNewFragment musicAppreciationCommentsTabFragment = new MusicAppreciationCommentsTabNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("foreignId", foreignId);
        bundle.putString("sortType", "1");
        musicAppreciationCommentsTabFragment.setArguments(bundle);
        return musicAppreciationCommentsTabFragment;
    }

    private void init() {
        getArguments().getString("title", "");
        // The title is a fixed string; the title argument read on the previous line is not used
        // for it.
        tvTitle.setText("评论");
        pagerAdapter = new MusicAppreciationCommentsFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mViewPagerTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of two keeps both tabs' fragments alive while the user switches between them, so
        // neither page is rebuilt.
        mViewPager.setOffscreenPageLimit(2);

        //获取消息个数
        new UserHelper.UserInfo(mFragmentContext, new UserHelper.UserInfo.UserInfoCallback() {
            @Override
            public void userInfoCallback(ContributeUserInfoResponse userInfoResponse) {
                if (userInfoResponse == null) {
                    return;
                }
                if (userInfoResponse.isSuccess()) {
                    if (userInfoResponse.getResult() != null) {
                        UserInfo userInfo = userInfoResponse.getResult().getUserInfo();
                        downMessageStatus(userInfo);
                    }
                }
            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onClick() {
        // Closes the hosting activity through mActivity when the back icon is tapped.
        mActivity.finish();
    }

    @OnClick({R.id.iv_notification, R.id.tv_comment_input, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_notification:
                // Opens the message screen only for a logged-in user; otherwise the tap does
                // nothing.
                if (UserHelper.isLogin(mFragmentContext)) {
                    IntentAllActivityHelper.startActivity(mFragmentContext, MessageActivity.class, null, true);
                }
                break;
            case R.id.tv_comment_input:
                //跳转到写评论页面
                MusicAppreciationDetailCommentsActivity.start(getContext(), foreignId, "", "说点什么吧...", "写评论", "2");
                break;
            case R.id.tv_submit:

                break;
        }
    }

    /**
     * 根据消息个数更新通知图标
     */
    private void downMessageStatus(UserInfo userInfo) {
        // This check uses isLogin2, whereas the notification click uses isLogin with a context; a
        // logged-out result always shows the plain icon.
        if (!UserHelper.isLogin2()) {
            ivNotification.setImageResource(R.drawable.ic_home_notify_false);
            return;
        }
        if (userInfo == null) {
            ivNotification.setImageResource(R.drawable.ic_home_notify_false);
        } else {
            // Sums the three unread counts. For example, 0 messages, 2 music appreciation replies
            // and 0 replies give 2, which shows ic_home_notify; all zeros show
            // ic_home_notify_false.
            int i = userInfo.getMessageCount() + userInfo.getMusicAppreReplyCount() + userInfo.getReplyCount();
            if (i != 0) {
                ivNotification.setImageResource(R.drawable.ic_home_notify);
            } else {
                ivNotification.setImageResource(R.drawable.ic_home_notify_false);
            }
        }
    }

}

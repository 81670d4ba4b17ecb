/*
 * Shows the contribution mall as a grid of goods under a header that shows the user's info and the
 * prize-draw item. onActivityCreated builds the request plate and the pull-to-refresh and
 * load-more handlers, adds the header, sets up the toolbar and then sends the first request. The
 * request plate's delegate receives both kinds of response: the goods list goes to refreshGridView
 * and the user info goes to the header. isPullToRefresh is set before each list request and read
 * when the response arrives, which decides between replacing the adapter and appending a page to
 * it.
 */
package com.synerel.fargao.project.mine.mall.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.mine.mall.activity.HistoricalContributionsActivity;
import com.synerel.fargao.project.mine.mall.bean.MallDto;
import com.synerel.fargao.project.mine.mall.bean.MallDtoResponse;
import com.synerel.fargao.project.mine.mall.viewholder.ContributionMallFragmentViewHolder;
import com.synerel.fargao.project.mine.mall.viewholder.MallHeaderView;
import com.synerel.fargao.project.mine.user.ContributeUserInfoResponse;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.R;
import com.ixrotra.appliaciton.App;
import com.ixrotra.request.TRequest;
import com.ixrotra.utils.DisplayUtil;
import com.ixrotra.utils.PageNumberUtil;
import com.ixrotra.utils.request.TRequestDelegate;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;

/**
 * 贡献商城（贡献中心）
 */
public class ContributionMallFragment extends TCFragment implements TAdapterDelegate {
    @BindView(R.id.rotate_header_grid_view)
    GridViewWithHeaderAndFooter mRotateHeaderGridView;
    @BindView(R.id.load_more_grid_view_container)
    LoadMoreGridViewContainer mLoadMoreGridViewContainer;
    @BindView(R.id.rotate_header_grid_view_frame)
    PtrClassicFrameLayout mRotateHeaderGridViewFrame;

    /**
     * Created in init; its submitData and loadMoreData send the list and header requests, and
     * their results come back through the delegate built there.
     */
    private ContributionMallFragmentRequestPlate mRequestPlate;
    private ContributionMallFragmentAdapter mAdapter;
    private boolean isPullToRefresh;//是否下拉刷新,否则加载更多

    /**
     * Grid header; it receives the user-info result and the id of the prize-draw item taken out of
     * a refresh page.
     */
    private MallHeaderView mHeaderView;
    /**
     * Feature id that onMenuSelected matches to open the history screen.
     */
    private final int MENU_RIGHT_TEXT = 0;
    private TextView tvEnsure;

    @Override
    public String onPageName() {
        return "贡献商城";
    }

    /**
     * 启动该Fragment的辅助类
     *
     * @param tcActivity
     * @param contanierId
     */
    public static void initFragment(TCActivity tcActivity, int contanierId) {
        // An empty Bundle is set; the fragment's own code reads no arguments from it.
        ContributionMallFragment neededFragment = new ContributionMallFragment();
        neededFragment.setContainerId(contanierId);
        neededFragment.setArguments(new Bundle());
        tcActivity.switchFragmentContent(neededFragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contribution_mall, container, false);
        // Fills the three @BindView fields; everything done in onActivityCreated depends on them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: init creates mRequestPlate, which showProgress uses, and initHeaderView
        // creates mHeaderView before any list response can reach screeningResult.
        init();
        initHeaderView();
        initTitleRightButton();
        showProgress();
    }

    private void initTitleRightButton() {
        // The toolbar is located from the activity window's decor view before its right text and
        // title are set.
        View decorView = getActivity().getWindow().getDecorView();
        findViewForToolbar(decorView);

        // Tapping the right text opens the history screen, the same action onMenuSelected takes
        // for MENU_RIGHT_TEXT.
        tvEnsure = setRightText("历史贡献", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoricalContributionsActivity.start(getContext());
            }
        });
        tvEnsure.setTextSize(16);
        tvEnsure.setTextColor(Color.BLACK);
        setTitle("贡献商城");

    }

    @Override
    protected void onMenuSelected(int featureId) {
        super.onMenuSelected(featureId);
        switch (featureId) {
            case MENU_RIGHT_TEXT:
                HistoricalContributionsActivity.start(getContext());
                break;
        }
    }

    /**
     * 初始化头布局
     */
    private void initHeaderView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.head_new_voucher_activity, null);
        mHeaderView = new MallHeaderView(getActivity(), headerView);
        // The header is added here in onActivityCreated, before refreshGridView first calls
        // setAdapter.
        mRotateHeaderGridView.addHeaderView(headerView);
    }


    private void init() {
        // The 1dp spacing together with the gray4 background lets the background show through the
        // gaps as thin lines between cells.
        mRotateHeaderGridView.setVerticalSpacing(DisplayUtil.dip2px(getContext(), 1f));
        mRotateHeaderGridView.setHorizontalSpacing(DisplayUtil.dip2px(getContext(), 1f));
        mRotateHeaderGridView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray4));
        mRequestPlate = new ContributionMallFragmentRequestPlate(getContext(), new TRequestDelegate() {
            @Override
            public void requestCallback(Object object, int type) {
                // The loading indicator is hidden on every callback, whichever response arrives
                // first.
                hideProgress();
                switch (type) {
                    case RequestAdapter.GOODS_GET_GOODS_LIST:
                        refreshGridView(object);
                        break;
                    case RequestAdapter.USERS_INFO_GET_USER_INFO_FOR_MY:
                        ContributeUserInfoResponse userInfoResponse
                                = (ContributeUserInfoResponse) object;
                        // A null user-info response leaves the header unchanged.
                        if (null == userInfoResponse) {
                            return;
                        }
                        mHeaderView.refreshHeaderView(userInfoResponse.getResult());
                        break;
                }
            }
        });
        initUltraPullToRefreshDefaultParams(mRotateHeaderGridViewFrame, new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the grid itself, so a pull starts a refresh only when the grid cannot
                // scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRotateHeaderGridView,
                        header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Set before the request so that refreshGridView replaces the adapter; submitData
                // also reloads the header.
                isPullToRefresh = true;
                mRequestPlate.submitData();
            }
        }, false);

        initLoadMoreGridViewContainerDefaultParams(mLoadMoreGridViewContainer, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Cleared so that the next list response is appended to the existing adapter.
                isPullToRefresh = false;
                mRequestPlate.loadMoreData();
            }
        });
    }

    /**
     * Only error code "0" updates the grid. "1003" calls App.otherUserLogin, "1004" calls
     * App.notLogin, and any non-zero code stops the refresh and load-more indicators.
     */
    private void refreshGridView(Object object) {
        MallDtoResponse dtoResponse = (MallDtoResponse) object;
        String errorCode = dtoResponse == null ? null : dtoResponse.getErrorCode();
        // A null response also enters this branch and returns at the next check, stopping both
        // indicators and reporting no more data.
        if (dtoResponse == null || "0".equals(errorCode)) {
            if (dtoResponse == null || dtoResponse.getResult() == null) {
                mRotateHeaderGridViewFrame.refreshComplete();
                mLoadMoreGridViewContainer.loadMoreFinish(false, false);
                return;
            }
            List<MallDto> mallDtoResponseResult = dtoResponse.getResult();
            if (mallDtoResponseResult != null) {
                // Only a refresh page passes through screeningResult. A load-more page is appended
                // as received, onto the adapter made by an earlier refresh response.
                if (isPullToRefresh) {
                    mAdapter = new ContributionMallFragmentAdapter(getContext(), screeningResult(mallDtoResponseResult), this);
                    mRotateHeaderGridView.setAdapter(mAdapter);
                } else {
                    mAdapter.addItems(mallDtoResponseResult);
                }
                mRotateHeaderGridViewFrame.refreshComplete();
                // A page of 0 items ends load-more, and any non-empty page keeps it on.
                mLoadMoreGridViewContainer.loadMoreFinish(false,
                        mallDtoResponseResult.size() != 0);
            }
        } else if ("1003".equals(errorCode)) {
            App.otherUserLogin(getActivity());
        } else if ("1004".equals(errorCode)) {
            App.notLogin(getActivity());
        }
        if (!"0".equals(errorCode)) {
            mRotateHeaderGridViewFrame.refreshComplete();
            mLoadMoreGridViewContainer.loadMoreFinish(false, false);
        }

    }

    /**
     * 把抽奖商品从列表中取出，交给头布局
     *
     * @param mallDtoResponseResult
     * @return
     */
    private List<MallDto> screeningResult(List<MallDto> mallDtoResponseResult) {
        // Removes, in place, only the first item whose isPrizeDraw is "1" and gives its id to the
        // header. For example, [A "0", B "1", C "1"] sets B's id and returns [A, C]. The list
        // returned is the argument itself.
        for (int i = 0; i < mallDtoResponseResult.size(); i++) {
            if (mallDtoResponseResult.get(i).getIsPrizeDraw().equals("1")) {
                MallDto mallDto = mallDtoResponseResult.get(i);
                mHeaderView.setId(mallDto.getId());
                mallDtoResponseResult.remove(i);
                break;
            }
        }
        return mallDtoResponseResult;
    }

    @Override
    public boolean enabled(int position) {
        // Reports every position to the adapter as disabled.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        // Every cell uses this one view holder class, which matches the view type count of 1.
        return ContributionMallFragmentViewHolder.class;
    }

    /**
     * Plain TAdapter over MallDto; this fragment is its delegate and supplies the view holder
     * class.
     */
    class ContributionMallFragmentAdapter extends TAdapter<MallDto> {
        ContributionMallFragmentAdapter(Context context, List<MallDto> mallDtoResponseResult, TAdapterDelegate aDelegate) {
            super(context, mallDtoResponseResult, aDelegate);
        }
    }

    /**
     * Builds the goods-list and user-info requests; both results return through the delegate
     * passed in from init.
     */
    class ContributionMallFragmentRequestPlate extends TRequest {

        ContributionMallFragmentRequestPlate(Context context, TRequestDelegate requestDelegate) {
            super(context, requestDelegate);
        }

        @Override
        public void getData(int page) {
            super.getData(page);

            HashMap<String, String> parameters = new HashMap<>();
            // The page number is the only parameter sent with the goods-list request.
            parameters.put("page", String.valueOf(page));
            getRequestAdapter().goodsGetGoodsList(parameters);
        }

        @Override
        public void loadMoreData() {
            getData(PageNumberUtil.addPage());
        }

        @Override
        public void submitData() {
            // A refresh asks for the page given by addFirstPage() and then reloads the header, so
            // each pull refreshes both.
            getData(PageNumberUtil.addFirstPage());
            submitHeaderData();
        }

        /**
         * 请求头数据
         */
        void submitHeaderData() {
            HashMap<String, String> parameters = new HashMap<>();
            // Sent with an empty parameter map; the result arrives in the delegate as
            // USERS_INFO_GET_USER_INFO_FOR_MY.
            getRequestAdapter().usersInfoGetUserInfoForMy(parameters);
        }
    }

    /**
     * 请求首页数据并显示菊花
     */
    private void showProgress() {
        // The first load counts as a pull-to-refresh, so its response creates mAdapter instead of
        // appending to it.
        isPullToRefresh = true;
        mRequestPlate.submitData();
        showLoading(true);
    }

    /**
     * 隐藏菊花
     */
    private void hideProgress() {
        showLoading(false);
    }

}

/*
 * Shows a pull-to-refresh list of Information items for one category id, loading data through the
 * RequestAdapter list query and choosing each row's view holder through
 * InformationNewFragmentFactory. onAttach reads the id and an optional flag from the arguments set
 * by newInstance, and also sets a push tag for four known category types. onActivityCreated calls
 * onRefreshBegin and shows the loading view. requestPlate fills in the request parameters. Each
 * response returns through requestCallback, which ends the refresh or load-more indicator and
 * passes a non-null result to refreshData. A refresh replaces the adapter and the title, and a
 * load-more appends rows.
 */
package com.synerel.fargao.project.information.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.google.common.base.Objects;
import com.synerel.fargao.project.information.adapter.InformationNewFragmentAdapter;
import com.synerel.fargao.project.information.bean.Information;
import com.synerel.fargao.project.information.bean.InformationResponse;
import com.synerel.fargao.project.information.enums.InformationHomeTitleTypeEnum;
import com.synerel.fargao.project.information.factory.InformationNewFragmentFactory;
import com.synerel.fargao.project.main.JPush.TagsKeyEnum;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TFragmentPullToRefresh;
import com.synerel.fargao.project.wegit.util.CalendarUtil;
import com.synerel.fargao.project.wegit.util.LogUtil;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.synerel.fargao.project.wegit.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class InformationListFragment extends TFragmentPullToRefresh implements TAdapterDelegate {

    private static final String TAG = "InformationListFragment";

    //分类ID，为 "1" 时不按分类查询
    private String mId;
    private List<Information> mResult;
    private InformationNewFragmentAdapter mAdapter;

    /**
     * When equal to "webVocalMusic", requestPlate queries by pianoAccType instead of by category.
     * Only onAttach assigns this field, so every request this fragment makes takes that same
     * branch.
     */
    private String flag;

    /**
     * Returns null until onAttach has read the arguments.
     */
    public String getInformationId() {
        return mId;
    }

    public static InformationListFragment newInstance(String type, String flag) {
        Bundle args = new Bundle();
        args.putString("id", type);
        args.putString("flag", flag);
        InformationListFragment fragment = new InformationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With no "id" argument the category defaults to the 头条 type as a string, which
        // setJPushTag then maps to TAGS_INFORMATION_TOP.
        mId = getArguments().getString("id", String.valueOf(InformationHomeTitleTypeEnum.头条.getType()));
        flag = getArguments().getString("flag");
        setJPushTag(mId);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViewForToolbar(getActivity().getWindow().getDecorView());
        setTitle("");
        // The loading view shown next is hidden again by requestCallback2 or by the null-result
        // refresh branch of requestCallback.
        onRefreshBegin(null);
        showLoading(true);
    }

    @Override
    protected boolean isAutoRefresh() {
        return false;
    }


    @Override
    protected int getRefreshType() {
        return 0;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void requestPlate(HashMap<String, String> params, RequestAdapter requestAdapter) {
        //带 webVocalMusic 标记时按 pianoAccType 查询，并清空保存的标记
        if (flag != null && "webVocalMusic".equals(flag)) {
        params.put("pianoAccType", "1");
        params.put("requestTime", CalendarUtil.getFormatedDateTime("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        requestAdapter.informationQueryInformationList(params);
        // Saving an empty string clears the stored webVocalMusicFlag preference once the request
        // is sent; the in-memory flag is not changed.
        SharedPreferenceUtil.saveString("webVocalMusicFlag", "");
    } else {
            // Category "1" sends no type parameter, so the query is unfiltered; for mId "3" the
            // request carries type=3.
            if (!Objects.equal(mId, "1")) {
            params.put("type", mId);
        }
        params.put("requestTime", CalendarUtil.getFormatedDateTime("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        requestAdapter.informationQueryInformationList(params);
    }
    }

    @Override
    public void requestCallback(Object o, int what) {
        if (o == null) return;
        InformationResponse response = (InformationResponse) o;
        List<Information> result = response.getResult();
        // A null result on refresh closes the header, hides the loading view and shows a "no data"
        // toast. The adapter keeps its old rows.
        if (result == null && isPullToRefresh()) {
            if (getRefreshType() == 0) {
                getListViewViewHolder().rotateHeaderListViewFrame.refreshComplete();
            } else if (getRefreshType() == 2) {
                getExpandableListViewViewHolder().rotateHeaderListViewFrame.refreshComplete();
            } else {
                getGridViewViewHolder().rotateHeaderGridViewFrame.refreshComplete();
            }
            showLoading(false);
            ToastUtil.show(mFragmentContext, "暂无数据");
            return;
        }

        // A null result on load-more closes the header and finishes loading with both flags false;
        // this branch does not hide the loading view.
        if (result == null && !isPullToRefresh()) {
            if (getRefreshType() == 0) {
                getListViewViewHolder().rotateHeaderListViewFrame.refreshComplete();
                getListViewViewHolder().loadMoreListViewContainer.loadMoreFinish(false, false);
            } else if (getRefreshType() == 2) {
                getExpandableListViewViewHolder().rotateHeaderListViewFrame.refreshComplete();
                getExpandableListViewViewHolder().loadMoreListViewContainer.loadMoreFinish(false, false);
            } else {
                getGridViewViewHolder().rotateHeaderGridViewFrame.refreshComplete();
                getGridViewViewHolder().loadMoreGridViewContainer.loadMoreFinish(false, false);
            }
            return;
        }
        // requestCallback2 updates the data before the indicators are finished below.
        requestCallback2(o, what);
        LogUtil.i(TAG, "requestCallback: \n o: \n what: \n isPullToRefresh: " + isPullToRefresh());
        if (getRefreshType() == 0) {
            getListViewViewHolder().rotateHeaderListViewFrame.refreshComplete();
            // The second flag is true only when rows came back: a page of 10 gives true, and an
            // empty page gives false.
            getListViewViewHolder().loadMoreListViewContainer.loadMoreFinish(false, !(result.size() == 0));
        } else if (getRefreshType() == 2) {
            getExpandableListViewViewHolder().rotateHeaderListViewFrame.refreshComplete();
            getExpandableListViewViewHolder().loadMoreListViewContainer.loadMoreFinish(false, !(result.size() == 0));
        } else {
            getGridViewViewHolder().rotateHeaderGridViewFrame.refreshComplete();
            getGridViewViewHolder().loadMoreGridViewContainer.loadMoreFinish(false, !(result.size() == 0));
        }
    }

    protected void requestCallback2(Object o, int what) {
        showLoading(false);
        // Only the list response changes the data. Other codes just hide the loading view.
        if (what == RequestAdapter.INFORMATION_QUERY_INFORMATION_LIST) {
            refreshData(o);
        }
    }

    @Override
    protected void requestCallback(Object o, int what, boolean error) {

    }

    private void refreshData(Object o) {
        InformationResponse response = (InformationResponse) o;
        List<Information> result = response.getResult();
        // A null or empty page changes nothing, so an empty refresh keeps the previous rows on
        // screen.
        if (result == null || result.isEmpty()) return;
        if (isPullToRefresh()) {
            // mResult and the new adapter both receive result, and viewHolderAtPosition reads
            // mResult by position; mResult is reassigned only on a refresh.
            mResult = result;
            mAdapter = new InformationNewFragmentAdapter(mFragmentContext, result, this);
            mAdapter.setTag("hide");
            getListViewViewHolder().listViewPullRefresh.setAdapter(mAdapter);
            // The title comes from the first item's type name, except for category "1", which gets
            // the fixed title 音乐资讯.
            if (!Objects.equal(mId, "1")) {
                setTitle(result.get(0).getInformationTypeName());
            } else {
                setTitle("音乐资讯");
            }
        } else {
            // Load-more appends to the adapter built by the last successful refresh, so a refresh
            // with rows must have run before this point.
            mAdapter.addItems(result);
        }
    }

    @Override
    public int getViewTypeCount() {
        return InformationNewFragmentFactory.getViewTypeCount();
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return InformationNewFragmentFactory.getViewHolderByType(mResult.get(position));
    }

    @Override
    public boolean enabled(int viewType) {
        return false;
    }

    /**
     * Objects.equal also accepts a null type. An id that matches none of these four types sets no
     * tag.
     */
    private void setJPushTag(String type) {
        if(Objects.equal(type, String.valueOf(InformationHomeTitleTypeEnum.头条.getType()))) {
            setJPushTags(TagsKeyEnum.TAGS_INFORMATION_TOP.getKey());
        } else if(Objects.equal(type, String.valueOf(InformationHomeTitleTypeEnum.亲子.getType()))) {
            setJPushTags(TagsKeyEnum.TAGS_INFORMATION_PARENTCHILD.getKey());
        } else if(Objects.equal(type, String.valueOf(InformationHomeTitleTypeEnum.师生.getType()))) {
            setJPushTags(TagsKeyEnum.TAGS_INFORMATION_TEACHER.getKey());
        } else if(Objects.equal(type, String.valueOf(InformationHomeTitleTypeEnum.考学.getType()))) {
            setJPushTags(TagsKeyEnum.TAGS_INFORMATION_GRADING_TEST.getKey());
        }
    }

}

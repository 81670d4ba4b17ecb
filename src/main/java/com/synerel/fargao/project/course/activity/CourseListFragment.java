/*
 * Shows a pull-to-refresh list of courses, asking the request adapter for each page with optional
 * subject and level filters. onActivityCreated starts the first load. A refresh result rebuilds
 * the list adapter and, the first time only, creates the filter popup from that result; a
 * load-more result appends to the existing adapter. Picking filters in the popup calls back
 * screenComplete, which stores both ids and starts a new refresh so requestPlate sends them.
 * showPopupWindow does nothing until a successful refresh has built the popup.
 */
package com.synerel.fargao.project.course.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.course.bean.CourseListResponse;
import com.synerel.fargao.project.course.dialog.CourseListGroupPopupWindow;
import com.synerel.fargao.project.main.home.viewholder.HomeFeaturesCourseViewHolder;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TFragmentPullToRefresh;
import com.synerel.fargao.project.wegit.util.ToastUtil;
import com.ixrotra.bean.CourseMusic;

import java.util.HashMap;
import java.util.List;

/**
 * Description:  课程列表界面
 */

public class CourseListFragment extends TFragmentPullToRefresh implements TAdapterDelegate, CourseListGroupPopupWindow.ScreenCompleteListener {

    private HomeFeaturesCourseFragmentAdapter mAdapter;

    private CourseListGroupPopupWindow mCourseListGroupPopupWindow;

    /**
     * Null means no filter for that field. Only screenComplete sets these two fields.
     */
    private Long subjectId;
    private Long levelId;

    public static CourseListFragment newInstance() {
        Bundle bundle = new Bundle();
        CourseListFragment courseListFragment = new CourseListFragment();
        courseListFragment.setArguments(bundle);
        return courseListFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts loading the first page without waiting for a user pull.
        onRefreshBegin(null);
    }

    @Override
    protected int getRefreshType() {
        return 0;
    }

    @Override
    protected void requestPlate(HashMap<String, String> params, RequestAdapter adapter) {
        // params already holds the base class's "page": 0 on refresh, then 1, 2, ... on load-more.
        // Only non-null filters are sent, so an unfiltered list carries neither key.
        if (subjectId != null) {
            params.put("subjectId", String.valueOf(subjectId));
        }
        if (levelId != null) {
            params.put("levelId", String.valueOf(levelId));
        }
        adapter.showPackageGetVideoHome(params);
    }

    @Override
    protected void requestCallback(Object obj, int action, boolean pullToRefresh) {
        // Only the course-list action is handled; any other action is ignored.
        if (action == RequestAdapter.SHOW_PACKAGE_GET_VIDEO_HOME) {
            refreshData(obj);
        }
    }

    @Override
    public void requestCallback(Object obj, int action) {
        // Forwards with the current pull-to-refresh state, so refreshData can tell a refresh from
        // a load-more.
        requestCallback(obj, action, isPullToRefresh());
    }


    @Override
    protected void lazyLoad() {

    }

    /**
     * A failed or empty response shows the server message and stops paging. A good response either
     * replaces the list (refresh) or appends to it (load-more).
     */
    private void refreshData(Object obj) {
        CourseListResponse courseListResponse = (CourseListResponse) obj;
        if (courseListResponse.isSuccess() && courseListResponse.getResult() != null) {
            CourseListResponse.CourseList courseList = courseListResponse.getResult();
            if (isPullToRefresh()) {
                mAdapter = new HomeFeaturesCourseFragmentAdapter(mFragmentContext, courseList.getSubjectClassifyList(), this);
                getListViewViewHolder().listViewPullRefresh.setAdapter(mAdapter);
                getListViewViewHolder().listViewPullRefresh.setDivider(null);
                getListViewViewHolder().listViewPullRefresh.setDividerHeight(0);

                // The popup is built once, from the first successful result's CourseList. Later
                // refreshes, filtered ones included, reuse it, so its choices stay those of the
                // first result. The listener is set again on every refresh.
                if (mCourseListGroupPopupWindow == null) {
                    mCourseListGroupPopupWindow = new CourseListGroupPopupWindow(mFragmentContext, courseList);
                }
                mCourseListGroupPopupWindow.setScreenCompleteListener(this);
            } else {
                // Load-more depends on mAdapter having been created by an earlier successful
                // refresh.
                mAdapter.addItems(courseList.getSubjectClassifyList());
            }
            boolean hasMoreData = true;
            // Any page with rows keeps load-more on, even a short one. For example, 3 rows keeps
            // it on, but 0 rows turns it off.
            if (courseList.getSubjectClassifyList().size() == 0) {
                // 已经到了尽头,没有更多数据了
                hasMoreData = false;
            }
            pullToRefreshOrLoadMoreComplete(false, hasMoreData);
        } else {
            ToastUtil.show(mFragmentContext, courseListResponse.getMessage());
            // On failure, further loading is turned off as well.
            pullToRefreshOrLoadMoreComplete(false, false);
        }
    }

    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int i) {
        return HomeFeaturesCourseViewHolder.class;
    }

    @Override
    public boolean enabled(int i) {
        return false;
    }

    /**
     * Binds CourseMusic rows, each shown with HomeFeaturesCourseViewHolder as chosen by this
     * fragment acting as delegate.
     */
    public class HomeFeaturesCourseFragmentAdapter extends TAdapter<CourseMusic> {

        public HomeFeaturesCourseFragmentAdapter(Context context, List<CourseMusic> models, TAdapterDelegate delegate) {
            super(context, models, delegate);
        }
    }

    @Override
    public void screenComplete(Long subjectId, Long levelId) {
        // Both ids are replaced, so a null coming from the popup clears that filter before the
        // refresh.
        this.subjectId = subjectId;
        this.levelId = levelId;
        onRefreshBegin(null);
    }

    public void showPopupWindow(View view) {
        if (mCourseListGroupPopupWindow != null) {
            mCourseListGroupPopupWindow.showAsDropDown(view);
        }
    }
}

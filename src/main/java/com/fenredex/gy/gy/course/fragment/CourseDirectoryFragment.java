/*
 * Lists the course directory of a package. onActivityCreated finds the ListView, then reads the
 * PackageSubjectClassifyDto from the arguments and builds a CourseDirectoryAdapter from the DTO's
 * PackageQueryDto list. The fragment also acts as the adapter's AdapterDelegate, supplying one
 * view type, the CourseDirectoryViewHolder class and disabled positions. Analytics page start and
 * end are reported on resume and pause.
 */
package com.fenredex.gy.gy.course.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.AdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.BaseViewHolder;
import com.example.gaoyuan.gylibrary.widget.nim.common.fragment.TFragment;
import com.example.gaoyuan.gylibrary.widget.nim.common.util.log.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.ixrotra.R;
import com.ixrotra.bean.PackageQueryDto;
import com.ixrotra.bean.PackageSubjectClassifyDto;
import com.synerel.fargao.project.course.adapter.CourseDirectoryAdapter;
import com.synerel.fargao.project.course.viewholder.CourseDirectoryViewHolder;

import java.util.List;

public class CourseDirectoryFragment extends TFragment implements AdapterDelegate {
    private PackageSubjectClassifyDto packageDto;

    private ListView listView;
    private CourseDirectoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_detail_directory_layout, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The ListView must be found before loadArguments sets the adapter on it.
        findViews();

        loadArguments();
    }

    private void loadArguments() {
        // The DTO arrives under this key in the bundle built by CourseDirectoryTabFragment.
        packageDto = (PackageSubjectClassifyDto) this.getArguments().getSerializable("PackageSubjectClassifyDto");
        setupAdapter(packageDto);
    }

    private void setupAdapter(PackageSubjectClassifyDto packageDto) {
        List<PackageQueryDto> packageQueryDtoList = packageDto.getPackageQueryDtoList();
        adapter = new CourseDirectoryAdapter(getContext(), packageQueryDtoList, this);
        // The adapter receives both the row list and the package that owns it.
        adapter.setPackageDto(packageDto);
        listView.setAdapter(adapter);

    }

    private void findViews() {
        listView = (ListView) findView(R.id.listView);
    }

    public void logCurrentTab() {
        LogUtil.e("CourseDirectoryFragment", " onCurrent");
    }

    /**
     * Every row shares one view type, so getViewHolderClass returns the same class for any
     * position.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends BaseViewHolder> getViewHolderClass(int position) {
        return CourseDirectoryViewHolder.class;
    }

    /**
     * Reports every position as disabled to the adapter.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts the analytics page under the directory page name. onPause ends it under the same
        // string, so the two names must stay identical for the pair to match.
        MobclickAgent.onPageStart("课程目录");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("课程目录");
    }
}

/*
 * Shows the packages of a course subject classify as a directory list. The classify DTO arrives
 * serialized in the arguments. Once the activity is created, the fragment builds the adapter over
 * the DTO's package list and asks UserHelper.VerificationVip for the user's VIP state. Only inside
 * that callback does it give the adapter a bundle holding the DTO and VIP type, and then attach
 * it. The fragment is its own TAdapterDelegate: one view type, every row a
 * CourseFeaturesDirectoryViewHolder, no position enabled.
 */
package com.synerel.fargao.project.course.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.course.adapter.CourseFeaturesDirectoryFragmentAdapter;
import com.synerel.fargao.project.course.viewholder.CourseFeaturesDirectoryViewHolder;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.R;
import com.ixrotra.bean.PackageQueryDto;
import com.ixrotra.bean.PackageSubjectClassifyDto;
import com.ixrotra.popupwindow.bean.UserVIPStateResponse;

import java.util.List;

/**
 * 功能描述：课程目录
 */

public class CourseFeaturesDirectoryFragment extends TCFragment implements TAdapterDelegate {
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Assigned in onCreateView and used in onDestroyView to release the ButterKnife bindings.
     */
    Unbinder unbinder;
    /**
     * Built in onActivityCreated, but attached to listView only after the VIP callback has run.
     */
    private CourseFeaturesDirectoryFragmentAdapter mAdapter;

    /**
     * The DTO goes in under "PackageSubjectClassifyDto", the key onActivityCreated reads back, so
     * it travels in serialized form.
     */
    public static CourseFeaturesDirectoryFragment newInstance(PackageSubjectClassifyDto packageSubjectClassifyDto) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("PackageSubjectClassifyDto",packageSubjectClassifyDto);
        CourseFeaturesDirectoryFragment courseFeaturesDirectoryFragment = new CourseFeaturesDirectoryFragment();
        courseFeaturesDirectoryFragment.setArguments(bundle);
        return courseFeaturesDirectoryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_features_directory_layout, container, false);
        // The Unbinder is kept so that onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the DTO or its package list is null, no adapter is created and the list view stays
        // empty.
        PackageSubjectClassifyDto packageSubjectClassifyDto= (PackageSubjectClassifyDto) getArguments().getSerializable("PackageSubjectClassifyDto");
        if (packageSubjectClassifyDto!=null&&packageSubjectClassifyDto.getPackageDtoList()!=null){
            List<PackageQueryDto> packageDtoList = packageSubjectClassifyDto.getPackageDtoList();
            mAdapter = new CourseFeaturesDirectoryFragmentAdapter(mFragmentContext, packageDtoList, this);
            // This bundle reaches the adapter through setTag. It stores the DTO under the
            // lower-case key "packageSubjectClassifyDto", which differs from the argument key, and
            // adds "vipType" in the callback.
            Bundle bundle = new Bundle();
            bundle.putSerializable("packageSubjectClassifyDto",packageSubjectClassifyDto);
            // The adapter is attached only from this callback, so the rows never appear without
            // the VIP state in the tag bundle.
            new UserHelper.VerificationVip(mFragmentContext, new UserHelper.VerificationVip.VerificationCallback() {
                @Override
                public void verificationCallback(UserVIPStateResponse userVIPStateResponse) {
                    // When the response has a result, its type is stored as vipType; when the
                    // result is null, an explicit null entry is stored under that key.
                    if (userVIPStateResponse.getResult()!=null&&userVIPStateResponse.getResult().getType()+""!=null){
                        bundle.putSerializable("vipType",userVIPStateResponse.getResult().getType());
                    }else {
                        bundle.putSerializable("vipType",null);
                    }
                    // ButterKnife's unbind sets bound fields to null, so a callback that arrives
                    // after onDestroyView returns here instead of touching a dead view.
                    if (listView == null) {
                        return;
                    }
                    // The tag is set before setAdapter, so rows built when the adapter is attached
                    // can already read the bundle.
                    mAdapter.setTag(bundle);
                    listView.setAdapter(mAdapter);
                }
            });
        }
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return CourseFeaturesDirectoryViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        return false;
    }


    @Override
    public String getFragmentTitle() {
        return "目录";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and releases the view references bound in onCreateView.
        unbinder.unbind();
    }
}

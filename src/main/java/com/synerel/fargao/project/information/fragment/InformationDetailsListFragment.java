/*
 * Shows the first four or fewer Information items, passed in through arguments, in a FitListView
 * whose row view holders are chosen per item by InformationNewFragmentFactory. newInstance stores
 * the list under "InformationList". onCreateView inflates and binds the layout, onActivityCreated
 * then reads and trims the list and sets the adapter, and onDestroyView unbinds the views.
 */
package com.synerel.fargao.project.information.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.gaoyuan.gylibrary.widget.FitListView;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.information.bean.Information;
import com.synerel.fargao.project.information.factory.InformationNewFragmentFactory;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.R;

import java.io.Serializable;
import java.util.List;

/**
 * @classname InformationDetailsListFragment
 * @description 详情页下的资讯列表，最多显示四条
 */
public class InformationDetailsListFragment extends TCFragment implements TAdapterDelegate {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; listView is only
     * usable between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.list_view)
    FitListView listView;

    /**
     * The trimmed list that both the adapter and viewHolderAtPosition index into, so a position
     * means the same item in both.
     */
    private List<Information> mResult;

    public static InformationDetailsListFragment newInstance(List<Information> infomationList) {
        Bundle args = new Bundle();
        // The cast succeeds only if the given list implementation is Serializable, such as an
        // ArrayList; any other list throws a ClassCastException here.
        Serializable serializable = (Serializable) infomationList;
        args.putSerializable("InformationList", serializable);
        InformationDetailsListFragment fragment = new InformationDetailsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the view is only returned here, and the fragment framework
        // adds it to container.
        View view = inflater.inflate(R.layout.fragment_information_details_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        super.initView();

        mResult = (List<Information>) (getArguments().getSerializable("InformationList"));

        if(mResult != null) {
            // Keeps at most four items: a list of 7 becomes subList(0,4) with 4 items, and a list
            // of 4 or fewer is used whole.
            mResult = mResult.size() > 3 ? mResult.subList(0,4) : mResult;
        }

        ListFragmentAdapter listFragmentAdapter = new ListFragmentAdapter(mFragmentContext, mResult, this);

        listView.setAdapter(listFragmentAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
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

    private class ListFragmentAdapter extends TAdapter<Information> {
        public ListFragmentAdapter(Context context, List<Information> datas, TAdapterDelegate delegate) {
            super(context, datas, delegate);
        }
    };
}

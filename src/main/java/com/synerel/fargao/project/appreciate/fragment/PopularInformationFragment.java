/*
 * Shows at most the first three entries of a list handed in through the fragment arguments in a
 * list view, and opens InformationListActivity when the "view more" text is tapped. The fragment
 * itself is the adapter's delegate and answers with one view type, one view-holder class and no
 * enabled positions. The list is read in onActivityCreated, after onCreateView has bound listView.
 */
package com.synerel.fargao.project.appreciate.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.FitListView;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.appreciate.adapter.PopularInformationFragmentAdapter;
import com.synerel.fargao.project.appreciate.viewholder.PopularInformationFragmentViewHolder;
import com.synerel.fargao.project.information.activity.InformationListActivity;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.R;

import java.util.List;

public class PopularInformationFragment extends TCFragment implements TAdapterDelegate {
    @BindView(R.id.listView)
    FitListView listView;
    @BindView(R.id.tv_to_view_more)
    TextView tvToViewMore;
    private PopularInformationFragmentAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popular_information, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        // Needs arguments holding a serializable List under "informationList"; missing arguments
        // or a null list end in a NullPointerException here or at size().
        List informationList = (List) getArguments().getSerializable("informationList");
        List lists = informationList;
        // Trims to three rows: a list of five shows indices 0 to 2, while a list of two or three
        // is passed whole. subList returns a view backed by the original list.
        if (informationList.size() > 3) {
            lists = informationList.subList(0, 3);
        }

        mAdapter = new PopularInformationFragmentAdapter(getContext(), lists, this);
        listView.setAdapter(mAdapter);
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return PopularInformationFragmentViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }


    @OnClick(R.id.tv_to_view_more)
    public void onClick(View view) {
        // The clicked view is not used; every tap opens the full information list.
        startActivity(new Intent(getContext(), InformationListActivity.class));
    }

}

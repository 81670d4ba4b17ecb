/*
 * Fills a grid with at most the first four items of a list passed in the fragment arguments, using
 * SimilarToRecommendFragmentGridViewHolder for every cell. The fragment serves as the adapter's
 * delegate, declaring a single view type and no enabled positions. The list is read in
 * onActivityCreated, once onCreateView has bound mGridView.
 */
package com.synerel.fargao.project.appreciate.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.appreciate.adapter.SimilarToRecommendFragmentAdapter;
import com.synerel.fargao.project.appreciate.viewholder.SimilarToRecommendFragmentGridViewHolder;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.R;
import com.ixrotra.widgets.GridView;

import java.util.List;

public class SimilarToRecommendFragment extends TCFragment implements TAdapterDelegate {
    /**
     * Created in init, so it stays null until onActivityCreated has run.
     */
    private SimilarToRecommendFragmentAdapter mAdapter;
    @BindView(R.id.gv_main_home_recommend_subject)
    GridView mGridView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_similar_to_recommend, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        // Expects a serializable List under "releaseMusicAppreciation"; missing arguments or a
        // null list throw a NullPointerException.
        List informationList = (List) getArguments().getSerializable("releaseMusicAppreciation");
        List lists = informationList;
        // Caps the grid at four cells: seven items give indices 0 to 3, while four or fewer pass
        // through unchanged.
        if (informationList.size() > 4) {
            lists = informationList.subList(0, 4);
        }

        mAdapter = new SimilarToRecommendFragmentAdapter(getContext(), lists, this);
        mGridView.setAdapter(mAdapter);
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return SimilarToRecommendFragmentGridViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}

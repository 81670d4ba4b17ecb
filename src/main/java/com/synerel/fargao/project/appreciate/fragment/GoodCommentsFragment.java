/*
 * Shows up to three comment records in a list. newInstance stores the given list in the arguments
 * bundle, onCreateView inflates the layout and binds the views, and onActivityCreated then reads
 * the list back, trims it and hands it to the adapter. The fragment also serves as the adapter's
 * delegate and supplies one view-holder type for every row. The unbinder kept from onCreateView is
 * released in onDestroyView, so the bound views must not be used after that point.
 */
package com.synerel.fargao.project.appreciate.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.gaoyuan.gylibrary.widget.FitListView;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.appreciate.adapter.GoodCommentsFragmentListAdapter;
import com.synerel.fargao.project.appreciate.bean.CommentRecordDto;
import com.synerel.fargao.project.appreciate.viewholder.GoodCommentsViewHolder;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.R;
import com.ixrotra.utils.request.TRequestDelegate;

import java.io.Serializable;
import java.util.List;

public class GoodCommentsFragment extends TCFragment implements TAdapterDelegate, TRequestDelegate {


    @BindView(R.id.listView)
    FitListView listView;
    @BindView(R.id.tv_query_all_comments)
    TextView tvQueryAllComments;

    private GoodCommentsFragmentListAdapter mAdapter;
    private List<CommentRecordDto> mCommentRecordDtoList;
    private Unbinder unbinder;

    /**
     * The list must be Serializable at runtime, such as an ArrayList, or the cast throws
     * ClassCastException. A null list is stored as null.
     */
    public static GoodCommentsFragment newInstance(List<CommentRecordDto> goodcomments) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("commentRecordDtoList", (Serializable) goodcomments);
        GoodCommentsFragment goodCommentsFragment = new GoodCommentsFragment();
        goodCommentsFragment.setArguments(bundle);
        return goodCommentsFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_app_good_comments, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; calling it a second time would throw, because
        // the binding clears its target on the first call.
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView's caller chain earlier, because init needs
        // listView to be bound already.
        init();
    }

    private void init() {
        mCommentRecordDtoList = (List<CommentRecordDto>) getArguments().getSerializable("commentRecordDtoList");
        // Keeps at most three records. A list of five becomes its first three, while lists of zero
        // to three keep their contents. subList returns a view backed by the argument list, not a
        // copy. A null list skips this step and reaches the adapter as null.
        if (mCommentRecordDtoList != null && mCommentRecordDtoList.size() > 2) {
            mCommentRecordDtoList = mCommentRecordDtoList.subList(0, 3);
        }
        mAdapter = new GoodCommentsFragmentListAdapter(getContext(), mCommentRecordDtoList, this);
        listView.setAdapter(mAdapter);
    }

    /**
     * Every row uses GoodCommentsViewHolder, which is consistent with getViewTypeCount reporting a
     * single type.
     */
    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return GoodCommentsViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void requestCallback(Object result, int requestType) {
    }

    @OnClick(R.id.tv_query_all_comments)
    public void onClick(View view) {
    }
}

/*
 * Builds a bottom bar for a detail screen with a back-to-top button and a comment entry area.
 * Back-to-top is handed to a listener the host sets, and tapping the bar opens the comments
 * activity for the foreignId in this fragment's arguments. One click handler serves both views by
 * switching on the view id.
 */
package com.synerel.fargao.project.appreciate.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerel.fargao.project.appreciate.activity.MusicAppreciationDetailCommentsActivity;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.R;

public class MusicAppreciationDetailBottomCommentFragment extends TCFragment{

    @BindView(R.id.back_top)
    ImageView backTop;
    @BindView(R.id.tc_bottom_comment)
    TextView tcBottomComment;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.relative_bottom_group)
    RelativeLayout relativeBottomGroup;

    /**
     * Set by the host. While it is null, taps on back-to-top do nothing.
     */
    private BackToTopImageOnClickListener mBackToTopImageOnClickListener;

    public void setBackToTopImageOnClickListener(BackToTopImageOnClickListener backToTopImageOnClickListener) {
        mBackToTopImageOnClickListener = backToTopImageOnClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_music_appreciation_detail_bottom_comment,container,false);
        ButterKnife.bind(this,contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Only calls super; no view setup is needed beyond binding.
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick({
            R.id.back_top,
            R.id.relative_bottom_group
    })
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_top:
                //回调置顶
                if (mBackToTopImageOnClickListener != null){
                    mBackToTopImageOnClickListener.backToTopOnClick(view);
                }

                break;
            case R.id.relative_bottom_group:
                // Arguments must be set with a "foreignId" entry, or this tap fails.
                String foreignId = getArguments().getString("foreignId");
                // Passes an empty second argument, a placeholder prompt, a "write comment" title
                // and the code "4".
                MusicAppreciationDetailCommentsActivity.start(getContext(), foreignId,"","说点什么吧...","写评论","4");
                break;
        }
    }

    /**
     * Package-private, so only types in this package can implement the back-to-top callback.
     */
    interface BackToTopImageOnClickListener{
        void backToTopOnClick(View view);
    }
}

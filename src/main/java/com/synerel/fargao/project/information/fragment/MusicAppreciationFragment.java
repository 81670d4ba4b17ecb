/*
 * Shows a grid of music appreciation items passed in as arguments, and opens a detail screen when
 * one is chosen. initFragment stores the list in the arguments. onCreateView reads the list back
 * and builds the grid adapter with this fragment as its delegate, which gives every cell the same
 * holder class. Opening a detail is driven by bus events, not by a click listener set here.
 */
package com.synerel.fargao.project.information.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.appreciate.activity.MusicAppreciationDetailActivity;
import com.synerel.fargao.project.appreciate.adapter.SimilarToRecommendFragmentAdapter;
import com.synerel.fargao.project.appreciate.bean.MusicAppreciation;
import com.synerel.fargao.project.appreciate.event.MusicAppreciationDetailFragmentEvent;
import com.synerel.fargao.project.appreciate.viewholder.SimilarToRecommendFragmentGridViewHolder;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.ixrotra.R;
import com.ixrotra.utils.rx.RxBus;
import com.ixrotra.widgets.GridView;

import java.io.Serializable;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 资讯详情中的音乐欣赏推荐：网格显示, 点击打开音乐欣赏详情
 */
public class MusicAppreciationFragment extends TCFragment implements TAdapterDelegate {

    public static void initFragment(TCActivity activity, List<MusicAppreciation> musicAppreciations, int containerId) {
        MusicAppreciationFragment fragment = new MusicAppreciationFragment();
        Bundle bundle = new Bundle();
        // The cast requires a list implementation that is Serializable; any other list throws
        // ClassCastException here.
        bundle.putSerializable("musicAppreciationList", (Serializable) musicAppreciations);
        fragment.setArguments(bundle);
        fragment.setContainerId(containerId);
        activity.switchFragmentContent(fragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_appreciation, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.gv_music_appreciation);
        // An unchecked cast that relies on the arguments set by initFragment. Without them,
        // getArguments returns null and this line throws.
        List<MusicAppreciation> list = (List<MusicAppreciation>) getArguments().getSerializable("musicAppreciationList");
        // This fragment is passed as the TAdapterDelegate, which is why it implements the three
        // methods below.
        gridView.setAdapter(new SimilarToRecommendFragmentAdapter(getContext(), list, this));
        return view;
    }

    @Override
    protected Subscription subscribeEvents() {
        // 网格项被点击时发出 MusicAppreciationDetailFragmentEvent; 只有可见的页面响应
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof MusicAppreciationDetailFragmentEvent && isActive) {
                            // The event id is turned into a string before the detail screen is
                            // started.
                            MusicAppreciationDetailActivity.start(getContext(),
                                    String.valueOf(((MusicAppreciationDetailFragmentEvent) event).getId()));
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public int getViewTypeCount() {
        // One view type, served by a single holder class for every cell.
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return SimilarToRecommendFragmentGridViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        return false;
    }
}

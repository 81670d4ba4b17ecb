/*
 * Passes only the XML-inflation constructor on to FollowListView, so the view can come from
 * layouts but has no Context-only constructor.
 */
package com.ixrotra.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.synerel.fargao.project.musicbase.view.FollowListView;

/**
 * 展开全部条目的ListView，放在ScrollView里使用
 */
public class MyListView extends FollowListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

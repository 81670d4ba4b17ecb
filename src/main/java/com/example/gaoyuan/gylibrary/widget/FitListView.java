package com.example.gaoyuan.gylibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.synerel.fargao.project.musicbase.view.FollowListView;

/**
 * ListView that is as tall as all its rows, for lists placed inside a ScrollView.
 */
public class FitListView extends FollowListView {

    public FitListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

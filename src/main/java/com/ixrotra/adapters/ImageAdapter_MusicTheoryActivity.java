/*
 * Passes the superclass three fixed image resources in order. Everything else about how they are
 * displayed comes from ImageAdapterCommonCourse.
 */
package com.ixrotra.adapters;

import android.content.Context;

import com.ixrotra.R;
import com.ixrotra.adapter.ImageAdapterCommonCourse;

/**
 * 乐理页的画廊：必考科目的三张图（乐理、视唱、练耳，与页面的 YL/SC/LE 顺序相同），循环显示。
 */
public class ImageAdapter_MusicTheoryActivity extends ImageAdapterCommonCourse {

    public ImageAdapter_MusicTheoryActivity(Context context) {
        super(context, new Integer[]{R.mipmap.commoncourse_musictheory, R.mipmap.commoncourse_auditon,
                R.mipmap.commoncourse_eartrain});
    }
}

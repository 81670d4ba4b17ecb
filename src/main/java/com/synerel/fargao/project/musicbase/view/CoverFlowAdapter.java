package com.synerel.fargao.project.musicbase.view;

import android.graphics.Bitmap;

/**
 * The pictures a CoverFlowView shows, by position.
 */
public abstract class CoverFlowAdapter {

    public abstract int getCount();

    public abstract Bitmap getImage(int position);
}

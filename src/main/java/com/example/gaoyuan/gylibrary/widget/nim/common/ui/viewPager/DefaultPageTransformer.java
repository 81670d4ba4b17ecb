package com.example.gaoyuan.gylibrary.widget.nim.common.ui.viewPager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Plain sliding: every page is drawn fully opaque at its own place.
 */
public class DefaultPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(0f);
    }
}

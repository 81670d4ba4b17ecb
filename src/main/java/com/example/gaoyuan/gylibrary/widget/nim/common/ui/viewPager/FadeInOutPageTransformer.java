package com.example.gaoyuan.gylibrary.widget.nim.common.ui.viewPager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The page leaving fades out while the page coming in fades in: a page half a width away from
 * the centre is drawn at half opacity, a page a whole width away is invisible.
 */
public class FadeInOutPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
        } else {
            page.setAlpha(1f - Math.abs(position));
        }
    }
}

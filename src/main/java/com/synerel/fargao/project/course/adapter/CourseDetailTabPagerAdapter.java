/*
 * Builds the pager adapter for the course detail tabs, with one fragment for each CourseDetailTab
 * value. A fragment of the same class that the FragmentManager already holds is reused, and any
 * other tab's fragment is created by reflection. Each fragment is bound to the adapter and to its
 * tab, then stored at the tab's tabIndex in the inherited fragments array. Page titles are looked
 * up with fromTabIndex(position), so tabIndex values have to match pager positions. Page count,
 * cache count and titles all come from the enum.
 */
package com.synerel.fargao.project.course.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.example.gaoyuan.gylibrary.widget.nim.common.ui.viewPager.SlidingTabPagerAdapter;
import com.synerel.fargao.project.course.enums.CourseDetailTab;
import com.synerel.fargao.project.course.fragment.CourseDetailTabFragment;

import java.util.List;

public class CourseDetailTabPagerAdapter extends SlidingTabPagerAdapter {

    public CourseDetailTabPagerAdapter(FragmentManager fm, Context context, ViewPager pager) {
        super(fm, CourseDetailTab.values().length, context, pager);

        for (CourseDetailTab detailTab : CourseDetailTab.values()) {
            CourseDetailTabFragment f = null;

            try {
                List<Fragment> fragments = fm.getFragments();

                // reuse a fragment of this tab that the manager already holds
                if (fragments != null)
                    for (Fragment fragment : fragments)
                        if (fragment.getClass() == detailTab.clazz) {
                            f = (CourseDetailTabFragment) fragment;
                            break;
                        }

                if (f == null) {
                    // newInstance needs an accessible no-argument constructor on the tab's
                    // fragment class.
                    f = detailTab.clazz.newInstance();
                }
                // The new or reused fragment is bound to this adapter and to its tab before it
                // is stored in the tab's tabIndex slot.
                f.setState(this);
                f.attachTabData(detailTab);
                this.fragments[detailTab.tabIndex] = f;
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCacheCount() {
        // Returns the number of tabs, the same value that getCount returns.
        return CourseDetailTab.values().length;
    }

    @Override
    public int getCount() {
        return CourseDetailTab.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // A resId of 0 means there is no title, so an unknown position or a tab with resId 0 gives
        // an empty string and no resource lookup.
        int resId = 0;
        CourseDetailTab detailTab = CourseDetailTab.fromTabIndex(position);

        if (detailTab != null)
            resId = detailTab.resId;

        return resId != 0 ? context.getText(resId) : "";
    }
}

/*
 * Pages over a list of TCFragment instances supplied by the caller. Each page title is taken from
 * the fragment at that position through getFragmentTitle.
 */
package com.synerel.fargao.project.course.adapter;

import android.support.v4.app.FragmentManager;

import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.ui.TFragmentStatePagerAdapter;

import java.util.List;

public class FeaturesCourseDetailFragmentAdapter  extends TFragmentStatePagerAdapter {

    public FeaturesCourseDetailFragmentAdapter(FragmentManager fm, List<TCFragment> fragments) {
        super(fm, fragments);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return ((TCFragment) getItem(position)).getFragmentTitle();
    }
}

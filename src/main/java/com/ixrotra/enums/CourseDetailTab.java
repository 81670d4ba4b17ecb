/*
 * Enumerates the two course detail tabs. Each one pairs an index with its fragment class, title
 * string and tab layout. fromTabIndex maps a stored index back to its constant.
 */
package com.ixrotra.enums;

import com.ixrotra.R;
import com.fenredex.gy.gy.course.fragment.CourseDetailTabFragment;
import com.fenredex.gy.gy.course.fragment.CourseDirectoryTabFragment;
import com.fenredex.gy.gy.course.fragment.CourseIntroduceTabFragment;

public enum CourseDetailTab {
    COURSE_DETAIL_INTRODUCE(
            0,
            CourseIntroduceTabFragment.class,
            R.string.course_detail_introduce_text,
            R.layout.tab_course_detail_introduce),
    COURSE_DETAIL_DIRECTORY(
            1,
            CourseDirectoryTabFragment.class,
            R.string.course_detail_directory_text,
            R.layout.tab_course_detail_directory);


    public final int tabIndex;

    public final Class<? extends CourseDetailTabFragment> clazz;

    public final int resId;

    public final int fragmentId;

    public final int layoutId;

    CourseDetailTab(int tabIndex, Class<? extends CourseDetailTabFragment> clazz, int resId, int layoutId) {
        this.tabIndex = tabIndex;
        this.clazz = clazz;
        this.resId = resId;
        // fragmentId is always copied from tabIndex, so the introduce tab gets 0 and the directory
        // tab gets 1.
        this.fragmentId = tabIndex;
        this.layoutId = layoutId;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose tabIndex matches.
     */
    public static final CourseDetailTab fromTabIndex(int tabIndex) {
        CourseDetailTab[] courseDetailTabs = values();
        for (CourseDetailTab item : courseDetailTabs) {
            if (item.tabIndex == tabIndex) {
                return item;
            }
        }
        // Any index other than 0 or 1, such as 2 or -1, reaches this line, so callers must handle
        // null.
        return null;
    }
}

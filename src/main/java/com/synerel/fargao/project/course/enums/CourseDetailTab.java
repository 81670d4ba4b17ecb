/*
 * Lists the two tabs of the course detail pager, introduction at index 0 and directory at index 1.
 * Each tab is tied to the fragment class that renders it, a title string and a tab layout.
 * fromTabIndex maps a pager position back to its tab.
 */
package com.synerel.fargao.project.course.enums;

import com.synerel.fargao.project.course.fragment.CourseDetailTabFragment;
import com.synerel.fargao.project.course.fragment.CourseDirectoryTabFragment;
import com.synerel.fargao.project.course.fragment.CourseIntroduceTabFragment;
import com.ixrotra.R;

public enum CourseDetailTab {

    COURSE_DETAIL_INTRODUCE (0, CourseIntroduceTabFragment.class, R.string.course_detail_introduce_text, R.layout.tab_course_detail_introduce),
    COURSE_DETAIL_DIRECTORY (1, CourseDirectoryTabFragment.class, R.string.course_detail_directory_text, R.layout.tab_course_detail_directory);

    public final int tabIndex;
    public final Class<? extends CourseDetailTabFragment> clazz;
    public final int fragmentId;
    public final int resId;
    public final int layoutId;

    CourseDetailTab(int tabIndex, Class<? extends CourseDetailTabFragment> clazz, int resId, int layoutId){
        this.tabIndex = tabIndex;
        this.clazz = clazz;
        // fragmentId always holds the same value as tabIndex.
        this.fragmentId = tabIndex;
        this.resId = resId;
        this.layoutId = layoutId;
    }

    /**
     * Scans both constants in order; any index other than 0 or 1 returns null, so callers must
     * handle that.
     */
    public static final CourseDetailTab fromTabIndex(int tabIndex){
        for (CourseDetailTab tab : values()) {
            if(tab.tabIndex == tabIndex){
                return tab;
            }
        }
        return null;
    }
}

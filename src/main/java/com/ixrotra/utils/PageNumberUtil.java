/*
 * Keeps one static counter shared by all callers: addFirstPage resets it to 0, and addPage
 * increments before returning, so the first addPage gives 1.
 */
package com.ixrotra.utils;

/**
 * 分页页码, 从 0 开始：刷新时回到第一页, 加载更多时取下一页
 */
public class PageNumberUtil {

    private static final int FIRST_PAGE = 0;

    private static int page = FIRST_PAGE;

    public static int addFirstPage() {
        page = FIRST_PAGE;
        return page;
    }

    public static int addPage() {
        page++;
        return page;
    }
}

/*
 * Counts pages for paged loading: addFirstPage resets the counter to 0 and returns it, and addPage
 * then advances it by one or by n.
 */
package com.ixrotra.utils.page;

public class MultiplePageUtil {

    private final int DEFAULT_PAGE_NUMBER = 1;
    private int mPageNumber = 0;

    public int addFirstPage() {
        resetPage();
        return getPage();
    }

    public int addPage() {
        return ++mPageNumber;
    }

    public int addPage(int n) {
        return mPageNumber += n;
    }

    private void resetPage() {
        this.mPageNumber = DEFAULT_PAGE_NUMBER - 1;
    }

    public int getPage() {
        return mPageNumber;
    }

}

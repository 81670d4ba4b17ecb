/*
 * Checks the "#" group before comparing letters: two "#" entries tie, a lone "#" sorts last, and
 * all others use String.compareTo.
 */
package com.ixrotra.utils;

import com.ixrotra.bean.QuPuCelebrityBean;

import java.util.Comparator;

/**
 * 名人堂按首字母排序，"#"（非字母开头）排在最后。
 */
public class PinyinComparator implements Comparator<QuPuCelebrityBean> {

    @Override
    public int compare(QuPuCelebrityBean o1, QuPuCelebrityBean o2) {
        if (o2.getSortLetters().equals("#")) {
            return o1.getSortLetters().equals("#") ? 0 : -1;
        } else if (o1.getSortLetters().equals("#")) {
            return 1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}

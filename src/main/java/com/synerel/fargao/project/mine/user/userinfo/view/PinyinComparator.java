/*
 * Orders city entries by their sort letters. "@" goes before every other value and "#" after every
 * other value; all remaining values are compared as plain strings.
 */
package com.synerel.fargao.project.mine.user.userinfo.view;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CitySortModel> {

    @Override
    public int compare(CitySortModel o1, CitySortModel o2) {
        // Equal strings return 0 first, so two "@" entries or two "#" entries tie.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}

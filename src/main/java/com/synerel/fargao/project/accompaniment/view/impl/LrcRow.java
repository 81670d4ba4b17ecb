package com.synerel.fargao.project.accompaniment.view.impl;

/**
 * One line of an lrc lyric: the time it starts, in milliseconds, and its text.
 */
public class LrcRow implements Comparable<LrcRow> {

    public String strTime;
    public long time;
    public String content;

    public LrcRow(String strTime, long time, String content) {
        this.strTime = strTime;
        this.time = time;
        this.content = content;
    }

    @Override
    public int compareTo(LrcRow another) {
        return Long.compare(time, another.time);
    }

    @Override
    public String toString() {
        return "[" + strTime + "]" + content;
    }
}

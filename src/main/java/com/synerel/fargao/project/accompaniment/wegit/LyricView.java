package com.synerel.fargao.project.accompaniment.wegit;

import android.content.Context;
import android.util.AttributeSet;

import com.synerel.fargao.project.accompaniment.view.impl.LrcRow;
import com.synerel.fargao.project.accompaniment.view.impl.LrcView;

import java.util.List;

/**
 * The lyric view of the accompaniment player: the lines LyricUtils read, the current one
 * highlighted and centred, following the playing position.
 */
public class LyricView extends LrcView {

    public LyricView(Context context) {
        super(context);
    }

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLyric(List<LrcRow> lyric) {
        setLrc(lyric);
    }

    public void setLyricIndex(int index) {
        setHighlightRow(index);
    }

    public int getLyricIndex() {
        return getHighlightRow();
    }

    /**
     * progress: the playing position in ms
     */
    public void updateProgees(int progress) {
        seekLrcToTime(progress);
    }
}

package com.synerel.fargao.project.accompaniment.view;

import com.synerel.fargao.project.accompaniment.view.impl.LrcRow;

public interface ILrcViewListener {
    /**
     * The user dragged or tapped the lyrics to the row at newPosition.
     */
    void onLrcSeeked(int newPosition, LrcRow row);
}

/*
 * A RecyclerView whose onTouchEvent returns false for every event, so it never consumes the
 * touches it receives there and leaves them to its parent.
 */
package com.synerel.fargao.project.music.widget.piano;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PianoRecyclerView extends RecyclerView {

    private static final String TAG = "PianoRecyclerView";

    public PianoRecyclerView(Context context) {
        super(context);
    }

    public PianoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PianoRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}

/*
 * A horizontal scroller that the finger cannot drag; its position changes only through code such
 * as PianoKeyboardFragment's scrollTo and scrollBy calls.
 */
package com.synerel.fargao.project.music.widget.piano;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class PianoHorizontalScrollView extends HorizontalScrollView {
    private static final String TAG = "PianoHorizontalScrollVi";

    public PianoHorizontalScrollView(Context context) {
        super(context);
    }

    public PianoHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PianoHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns true without calling super, so HorizontalScrollView's own drag and fling handling
     * never runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}

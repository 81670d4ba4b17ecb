/*
 * Gallery that turns every fling into one arrow key press, so a fling moves the selection by one
 * item.
 */
package com.ixrotra.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 课程画廊: a Gallery that moves by one item per fling, however fast the fling is.
 */
@SuppressWarnings("deprecation")
public class Gallery_CommonCourse extends Gallery {

    public Gallery_CommonCourse(Context context) {
        super(context);
    }

    public Gallery_CommonCourse(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 向左滑动显示下一项，向右滑动显示上一项
        int keyCode = velocityX < 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
        onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        // super.onFling is not called, so no momentum scroll follows the one-step move.
        return true;
    }
}

/*
 * A text view that holds one optional SelectListener, which callers read and replace through the
 * getter and setter; the view stores the listener but never calls it itself.
 */
package com.synerel.fargao.project.course.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class SelectTextView extends AppCompatTextView {

    private SelectListener mSelectListener;

    public SelectTextView(Context context) {
        super(context);
    }

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SelectListener getSelectListener() {
        return mSelectListener;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.mSelectListener = selectListener;
    }

    /**
     * Implementations receive a boolean flag and an int group position. Nothing in this class
     * invokes select, so whoever holds the view must call it.
     */
    public interface SelectListener {
        public void select(boolean isFirst, int groupPosition);
    }


}

/*
 * Item decoration that reserves a strip after each child in getItemOffsets and paints the theme's
 * listDivider drawable into that strip in onDraw. The constructor reads the drawable and its
 * thickness once, and both methods branch on the same orientation flag.
 */
package com.synerel.fargao.project.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线, 使用主题的 listDivider。
 * HORIZONTAL 在每项下方画横线(竖向列表), VERTICAL 在每项右侧画竖线(横向列表)。
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final int mOrientation;

    private Drawable mDivider;

    /**
     * Fallback thickness of 1 px, kept when the theme has no divider or the drawable reports no
     * intrinsic size, as a plain color drawable does with -1.
     */
    private int mDividerSize = 1;

    public RecycleViewDivider(Context context, int orientation) {
        mOrientation = orientation;
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The TypedArray has to be recycled once the drawable is read.
        a.recycle();
        if (mDivider != null) {
            // A horizontal line's thickness is its height, a vertical line's its width.
            int size = mOrientation == LinearLayoutManager.HORIZONTAL
                    ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
            if (size > 0) {
                mDividerSize = size;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            // Space is reserved even when mDivider is null, so items stay spaced but no line is
            // drawn.
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // Only attached children are visited, so just the items on screen get lines, and the last
        // item gets one too.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // Starts just past the child's bottom margin, inside the strip reserved in
                // getItemOffsets, and spans the parent's width within its padding.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + mDividerSize);
            } else {
                // Starts just past the child's right margin and spans the parent's height within
                // its padding.
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(),
                        left + mDividerSize, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}

/*
 * The view holds the rows, the index of the highlighted row and a vertical drag offset. onDraw
 * places each row relative to the highlight, shifted by the offset, and touch handling turns the
 * offset or a tap position back into a row index. The drag flag is shared state: while it is set,
 * seekLrcToTime does nothing, so playback cannot move the lines out from under the finger. setLrc
 * resets the highlight and the offset, so new lyrics need it before any seek.
 */
package com.synerel.fargao.project.accompaniment.view.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.synerel.fargao.project.accompaniment.view.ILrcViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌词视图: the lyric line of the current time in the middle, highlighted, with the lines before
 * and after it above and below. seekLrcToTime moves the highlight as the song plays. Dragging the
 * lines up or down, or tapping a line, picks another line and tells the listener, which seeks the
 * song there.
 */
public class LrcView extends View {

    private static final int NORMAL_COLOR = 0xFF9E9E9E;
    private static final int HIGHLIGHT_COLOR = 0xFFFF8A00;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    /**
     * Row pitch is 2.2 times the text size; it places rows when drawing and converts pixel offsets
     * back into rows on touch.
     */
    private final float mLineHeight;
    /**
     * Movement no greater than this many pixels counts as a tap rather than a drag.
     */
    private final int mTouchSlop;

    private List<LrcRow> mRows = new ArrayList<>();
    private int mHighlightRow;
    private ILrcViewListener mListener;

    private float mDownY;
    private float mDragOffset;
    private boolean mDragging;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        mLineHeight = mTextSize * 2.2f;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mTextSize);
    }

    public void setLrc(List<LrcRow> rows) {
        // Null becomes an empty list, so later code only checks isEmpty; the caller's list is kept
        // as the same object, not copied.
        mRows = rows != null ? rows : new ArrayList<LrcRow>();
        mHighlightRow = 0;
        mDragOffset = 0;
        invalidate();
    }

    public void setListener(ILrcViewListener listener) {
        mListener = listener;
    }

    /**
     * Highlights the last line that starts at or before time (ms); before the first line, the
     * first line. Ignored while the user drags the lines.
     */
    public void seekLrcToTime(long time) {
        if (mRows.isEmpty() || mDragging) {
            return;
        }
        int row = 0;
        // The linear scan depends on rows sorted by time and stops at the first later row; e.g.
        // rows at 0, 5000 and 9000 with time 7000 give row 1.
        for (int i = 0; i < mRows.size(); i++) {
            if (mRows.get(i).time <= time) {
                row = i;
            } else {
                break;
            }
        }
        // Redraws only when the highlighted row actually changes.
        if (row != mHighlightRow) {
            mHighlightRow = row;
            invalidate();
        }
    }

    protected int getHighlightRow() {
        return mHighlightRow;
    }

    protected void setHighlightRow(int row) {
        // Clamps into the rows; with an empty list the upper bound is -1, and the result then
        // becomes 0.
        mHighlightRow = Math.max(0, Math.min(row, mRows.size() - 1));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Offset from the text's vertical centre to its baseline, so each line is centred on its
        // y.
        float baseline = -(mPaint.ascent() + mPaint.descent()) / 2f;
        if (mRows.isEmpty()) {
            mPaint.setColor(NORMAL_COLOR);
            canvas.drawText("暂无歌词", centerX, centerY + baseline, mPaint);
            return;
        }
        for (int i = 0; i < mRows.size(); i++) {
            float y = centerY + (i - mHighlightRow) * mLineHeight + mDragOffset;
            // Rows more than one line height off screen are skipped.
            if (y < -mLineHeight || y > getHeight() + mLineHeight) {
                continue;
            }
            mPaint.setColor(i == mHighlightRow ? HIGHLIGHT_COLOR : NORMAL_COLOR);
            canvas.drawText(mRows.get(i).content, centerX, y + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRows.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = false;
                // Returning true on down is what lets the view receive the following move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                // The gesture becomes a drag only after passing the slop; from then on the parent,
                // such as a ScrollView, is asked not to intercept it.
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                    disallowParentIntercept(true);
                }
                if (mDragging) {
                    // The offset is measured from the down point each time, not added up per move.
                    mDragOffset = dy;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int row;
                if (mDragging) {
                    // A downward drag (positive offset) moves toward earlier rows; e.g. an 80 px
                    // offset with a 33 px pitch rounds to 2, so highlight 10 becomes 8.
                    row = mHighlightRow - Math.round(mDragOffset / mLineHeight);
                } else {
                    // A tap picks the row drawn nearest the touch; e.g. 70 px below centre with a
                    // 33 px pitch selects the highlight plus 2.
                    row = mHighlightRow + Math.round((event.getY() - getHeight() / 2f) / mLineHeight);
                }
                // Clamping keeps drags or taps past either end on the first or last row.
                row = Math.max(0, Math.min(row, mRows.size() - 1));
                mDragOffset = 0;
                mDragging = false;
                mHighlightRow = row;
                invalidate();
                // The listener is told on every up, even when the row did not change.
                if (mListener != null) {
                    mListener.onLrcSeeked(row, mRows.get(row));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops the drag and snaps back without telling the listener.
                mDragOffset = 0;
                mDragging = false;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void disallowParentIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }
}

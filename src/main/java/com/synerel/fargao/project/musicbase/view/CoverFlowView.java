/*
 * Builds on the platform Gallery. A wrapping BaseAdapter turns each CoverFlowAdapter bitmap into
 * an ImageView sized to the view's height, and static child transformations shrink and fade
 * children by their distance from the centre. The selection and click listeners set up in init
 * forward to one CoverFlowListener. setAdapter selects the middle item, onSizeChanged rebuilds the
 * items once a height is known, and each draw ends with invalidationCompleted.
 */
package com.synerel.fargao.project.musicbase.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * 封面流: the adapter's pictures side by side, the one in the middle on top at full size and the
 * others smaller and paler the farther they are. A fling or a tap brings another picture to the
 * top; the listener hears which picture is on top, and a tap on the top picture.
 */
@SuppressWarnings("deprecation")
public class CoverFlowView<T extends CoverFlowAdapter> extends Gallery {

    public interface CoverFlowListener<V extends CoverFlowAdapter> {
        /**
         * position is on top now; left to bottom are its bounds in this view.
         */
        void imageOnTop(CoverFlowView<V> coverFlowView, int position, float left, float top, float right, float bottom);

        void topImageClicked(CoverFlowView<V> coverFlowView, int position);

        /**
         * Called after each dispatchDraw, so it fires on every redraw of the children.
         */
        void invalidationCompleted();
    }

    private T mAdapter;
    private CoverFlowListener<T> mCoverFlowListener;

    public CoverFlowView(Context context) {
        super(context);
        init();
    }

    public CoverFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Needed for getChildStaticTransformation to be called for each child; without it the
        // scale and fade below are never applied.
        setStaticTransformationsEnabled(true);
        // Stops Gallery's own dimming of unselected items, leaving all fading to
        // getChildStaticTransformation.
        setUnselectedAlpha(1f);
        // With callbacks off during a fling, imageOnTop fires once the fling settles, not for
        // every item it passes.
        setCallbackDuringFling(false);
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mCoverFlowListener != null && view != null) {
                    mCoverFlowListener.imageOnTop(CoverFlowView.this, position,
                            view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Gallery can report clicks on items other than the selected one; this check
                // limits topImageClicked to the picture already on top.
                if (mCoverFlowListener != null && position == getSelectedItemPosition()) {
                    mCoverFlowListener.topImageClicked(CoverFlowView.this, position);
                }
            }
        });
    }

    /**
     * Shows the adapter's pictures with the middle one on top.
     */
    public void setAdapter(T adapter) {
        mAdapter = adapter;
        // The wrapper reads through mAdapter on every call, so counts and images follow whichever
        // CoverFlowAdapter was set last.
        super.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mAdapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return mAdapter.getImage(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Bitmap bitmap = mAdapter.getImage(position);
                imageView.setImageBitmap(bitmap);
                // Inner height is the view's height minus vertical padding. Before layout it is 0,
                // so items wrap their content until onSizeChanged refreshes them.
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                if (height > 0 && bitmap != null && bitmap.getHeight() > 0) {
                    // Width keeps the bitmap's aspect ratio at that height but is capped at two
                    // thirds of the view's width. Example: height 300 and a 400x200 bitmap give
                    // 600, which is capped to 400 in a 600-wide view.
                    int width = Math.min(height * bitmap.getWidth() / bitmap.getHeight(), getWidth() * 2 / 3);
                    imageView.setLayoutParams(new Gallery.LayoutParams(width, height));
                } else {
                    imageView.setLayoutParams(new Gallery.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                }
                return imageView;
            }
        });
        if (adapter.getCount() > 0) {
            // With 5 pictures this selects position 2; with 4 it also selects 2, the right one of
            // the middle pair.
            setSelection(adapter.getCount() / 2);
        }
    }

    /** The pictures are sized to this view's height: once it has one, they are made anew. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getAdapter() != null) {
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    public void setCoverFlowListener(CoverFlowListener<T> listener) {
        mCoverFlowListener = listener;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int center = getWidth() / 2;
        int childCenter = child.getLeft() + child.getWidth() / 2;
        // distance is how many child widths the child's centre lies from the view's centre, capped
        // at 1. Example: a 200-wide child centred 100 px off gives 0.5, so scale 0.85 and alpha
        // 0.8.
        float distance = child.getWidth() == 0 ? 0 : Math.min(1f, Math.abs(childCenter - center) / (float) child.getWidth());
        // 离中间越远越小越淡
        float scale = 1f - 0.3f * distance;
        // clear drops whatever the Transformation held before, and TYPE_BOTH makes both the alpha
        // and the matrix take effect.
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        t.setAlpha(1f - 0.4f * distance);
        Matrix matrix = t.getMatrix();
        // Scaling about the child's own centre keeps it in its slot instead of pulling it toward
        // its top-left corner.
        matrix.setScale(scale, scale, child.getWidth() / 2f, child.getHeight() / 2f);
        return true;
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mCoverFlowListener != null) {
            mCoverFlowListener.invalidationCompleted();
        }
    }
}

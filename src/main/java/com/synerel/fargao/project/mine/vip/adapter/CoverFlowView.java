/*
 * Draws the adapter's items in a Gallery and scales each child by its distance from the middle,
 * down to three quarters of full size. setAdapter wraps the adapter so that it both builds and
 * fills each view, and init routes the Gallery's selection callback to the listener.
 */
package com.synerel.fargao.project.mine.vip.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.img.coverflow.widget.ICoverFlowAdapter;

/**
 * Cover flow over an ICoverFlowAdapter: the adapter's item views side by side, the middle one at
 * full size and the others smaller. When another item settles in the middle the listener hears
 * its position, view and id.
 */
@SuppressWarnings("deprecation")
public class CoverFlowView extends Gallery {

    public interface OnPageSelectedListener {
        void onPageSelected(int position, View v, int id);
    }

    private OnPageSelectedListener mOnPageSelectedListener;

    public CoverFlowView(Context context) {
        super(context);
        init();
    }

    public CoverFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Without this the Gallery never calls getChildStaticTransformation, and every item would
        // be drawn at full size.
        setStaticTransformationsEnabled(true);
        setUnselectedAlpha(1f);
        // Selection is reported only when a fling stops, not for every item that passes the middle
        // during it.
        setCallbackDuringFling(false);
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mOnPageSelectedListener != null) {
                    mOnPageSelectedListener.onPageSelected(position, view, (int) id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Each item view comes from adapter.getView and is then filled by adapter.getData.
     */
    public void setAdapter(final ICoverFlowAdapter adapter) {
        super.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = adapter.getView(position, convertView, parent);
                // getData runs after every getView, whether or not convertView was reused, so each
                // call must set all content shown for that position.
                adapter.getData(view, position);
                return view;
            }
        });
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        mOnPageSelectedListener = listener;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int center = getWidth() / 2;
        int childCenter = child.getLeft() + child.getWidth() / 2;
        // Distance is measured in child widths and capped at 1, and the zero-width check avoids
        // dividing by zero before layout. For example, a width of 1080 gives a center of 540, and
        // a 400-wide child at left 540 is centered at 740, so distance = 200 / 400 = 0.5 and scale
        // = 0.875; at left 940 the distance is capped at 1, giving the smallest scale, 0.75.
        float distance = child.getWidth() == 0 ? 0 : Math.min(1f, Math.abs(childCenter - center) / (float) child.getWidth());
        float scale = 1f - 0.25f * distance;
        t.clear();
        t.setTransformationType(Transformation.TYPE_MATRIX);
        // Scaling about the child's own centre shrinks each item in place rather than toward its
        // top-left corner.
        t.getMatrix().setScale(scale, scale, child.getWidth() / 2f, child.getHeight() / 2f);
        return true;
    }
}

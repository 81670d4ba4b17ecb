package com.ixrotra.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 展开全部条目的GridView，放在ScrollView或ListView条目里使用
 */
public class GridView extends android.widget.GridView {

    public GridView(Context context) {
        super(context);
    }

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

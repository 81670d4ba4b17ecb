/*
 * Subclass that passes both of its constructors straight to FitGridView, so all its behaviour
 * comes from that superclass.
 */
package com.ixrotra.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.example.gaoyuan.gylibrary.widget.FitGridView;

/**
 * 展开全部条目的GridView，放在ScrollView或ListView条目里使用
 */
public class GridView extends FitGridView {

    public GridView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

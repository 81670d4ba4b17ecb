/*
 * A RecyclerView whose horizontal fling speed is multiplied by the factor given to setflingScale;
 * vertical flings are unchanged.
 */
package com.synerel.fargao.project.musicbase.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CustomRecyclerView extends RecyclerView {

    private double scale;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setflingScale(double scale) {
        this.scale = scale;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // A scale of 0.5 turns 3000 px/s into 1500 px/s, and the cast truncates toward zero.
        return super.fling((int) (velocityX * scale), velocityY);
    }

}

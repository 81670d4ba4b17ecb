/*
 * Builds a vertical LinearLayout holding a new Toolbar on top and the inflated page layout below
 * it. Callers set getContentLayout as the screen content and use getToolbar, showToolbar or
 * hideToolbar to control the bar.
 */
package com.synerel.fargao.project.wegit.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 描述：把页面布局放到 Toolbar 下方, 组成带标题栏的内容布局
 */
public class ToolbarHelper {

    private LinearLayout mContentLayout;

    private Toolbar mToolbar;

    public ToolbarHelper(Context context, int layoutId) {
        mContentLayout = new LinearLayout(context);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        mContentLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mToolbar = new Toolbar(context);
        mContentLayout.addView(mToolbar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Inflated against the wrapper so its layout params resolve, but not attached, since
        // addView below attaches it with its own params.
        View userView = LayoutInflater.from(context).inflate(layoutId, mContentLayout, false);
        // Height 0 with weight 1 gives the page all the height the Toolbar leaves, so hiding the
        // bar with GONE lets the page grow into its space.
        mContentLayout.addView(userView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * Toolbar 加页面布局
     */
    public LinearLayout getContentLayout() {
        return mContentLayout;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public void showToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    public void hideToolbar() {
        mToolbar.setVisibility(View.GONE);
    }
}

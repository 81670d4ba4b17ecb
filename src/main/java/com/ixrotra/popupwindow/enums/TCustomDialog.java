/*
 * Base dialog whose subclasses supply only a layout resource; building it with a context alone
 * inflates that layout into a transparent, untitled window that the user cannot cancel.
 */
package com.ixrotra.popupwindow.enums;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * dialog基类
 */
public abstract class TCustomDialog extends Dialog {
    protected View mContentView;

    public TCustomDialog(Context context) {
        super(context);
        // Runs the subclass's getLayoutResId before the subclass's field initialisers or
        // constructor body, so that override must not rely on its own fields.
        init();
    }

    public TCustomDialog(Context context, int themeResId) {
        // Skips init, so a subclass that uses this constructor must call init itself to get its
        // content view.
        super(context, themeResId);
    }

    protected void init() {
        mContentView = getLayoutInflater().inflate(getLayoutResId(), null);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come before setContentView, because Android rejects a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mContentView);
        // The back key and touches outside the dialog won't dismiss it; it closes only when code
        // dismisses it.
        setCancelable(false);
    }

    abstract protected int getLayoutResId();
}

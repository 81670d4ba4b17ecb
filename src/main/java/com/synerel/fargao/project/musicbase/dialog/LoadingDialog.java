/*
 * Shows a full-window loading dialog with an animated LoadSurfaceView and a text view; tapping
 * outside does not dismiss it.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.synerel.fargao.project.musicbase.view.LoadSurfaceView;
import com.ixrotra.R;

public class LoadingDialog extends Dialog {

    @BindView(R.id.loadSurfaceView)
    LoadSurfaceView loadSurfaceView;
    @BindView(R.id.textView)
    ArtTextView textView;

    public LoadingDialog(Context context) {
        // Uses the same default theme as the other dialogs in this package.
        this(context, R.style.sexDialog);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.layout_dialog_loading);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        this.setCanceledOnTouchOutside(false);
        // Must follow ButterKnife.bind, which assigns loadSurfaceView; the surface thread starts
        // while the dialog is built, before it is shown.
        loadSurfaceView.startThread();
    }
}

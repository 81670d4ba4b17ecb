/*
 * Shows a modal dialog built from the dialog_dictation_test layout. It has no title bar and a
 * transparent window background, and it closes when its confirm text view is clicked. Each of the
 * three constructors passes its arguments to Dialog and then runs the same setup, which inflates
 * the layout, sets it as the content and binds the confirm view and its click handler through
 * Butter Knife.
 */
package com.synerel.fargao.project.course.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrotra.R;

public class DictationTestDialog extends Dialog {
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    public DictationTestDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    protected DictationTestDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected DictationTestDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    private void initView() {
        // The no-title feature has to be requested before setContentView, because Android throws
        // if window features are requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // A colour of 0 is fully transparent, so only the inflated layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Touches outside the window do not dismiss the dialog, so the confirm view is the
        // in-dialog way to close it.
        setCanceledOnTouchOutside(false);
        View view= getLayoutInflater().inflate(R.layout.dialog_dictation_test,null);
        setContentView(view);
        // Binding must come after inflation so that tvConfirm and the onClick handler attach to
        // views in this layout.
        ButterKnife.bind(this,view);
    }

    /**
     * Called through the binding's debouncing listener, so a burst of rapid taps reaches dismiss
     * only once.
     */
    @OnClick(R.id.tv_confirm)
    public void onClick() {
        dismiss();
    }
}

/*
 * Shows a fixed, untitled dialog that cannot be cancelled. Its layout is inflated in the
 * constructor, and the close image is exposed as a public field so the caller can attach its own
 * click handling.
 */
package com.ixrotra.popupwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ixrotra.R;

/**
 * 弹出窗口视图
 */
public class ArtExamTrainingDialog extends Dialog {
    public View mContentView2;
    public ImageView iv_back;

    public ArtExamTrainingDialog(Context context) {
        super(context);
        // The constructor casts its context to Activity, so passing any other kind of Context
        // throws ClassCastException.
        init((Activity)context);
    }

    public void init(Activity activity){
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); //获取系统服务
        mContentView2 = inflater.inflate(R.layout.popup_window_artexamtrainning, null);

        iv_back = (ImageView) mContentView2.findViewById(R.id.iv_artexamtrainingclose);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // requestWindowFeature has to run before setContentView, as the platform requires for
        // window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(mContentView2);
        setCancelable(false);
    }
}

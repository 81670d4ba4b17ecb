/*
 * Shows a centred, full-width purchase prompt with the course price and forwards the pay, cancel
 * and close taps to one listener. The constructor does all the setup: it inflates the layout,
 * binds the annotated views, sizes the window and fills in the price, so the dialog is ready to
 * show as soon as it exists.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.fargao.project.musicbase.view.MusicBaseHomeArtTextView;
import com.ixrotra.R;

public class MusicBaseCourseBuyDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_name)
    MusicBaseHomeArtTextView tvName;
    @BindView(R.id.tv_price)
    MusicBaseHomeArtTextView tvPrice;

    private Context mContext;

    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public MusicBaseCourseBuyDialog(Context context, double price) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.layout_dialog_music_base_course_buy);
        ButterKnife.bind(this);
        mContext = context;
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        // The double is joined to the text as Java prints it, so a price of 9.9 reads "仅需9.9元" and
        // a price of 10 reads "仅需10.0元".
        tvPrice.setText("仅需"+ price +"元");

        findViewById(R.id.iv_pay).setOnClickListener(this);
        findViewById(R.id.iv_cancel).setOnClickListener(this);
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
    }

    /**
     * Cancel and the close icon share one branch, so both end in close(). The listener must be set
     * before any tap, because it is called directly.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pay:
                onButtonClickListener.coursePay();
                break;
            case R.id.iv_cancel:
            case R.id.iv_dialog_close:
                onButtonClickListener.close();
                break;
        }
    }

    public interface OnButtonClickListener {
        void close();

        void coursePay();
    }
}

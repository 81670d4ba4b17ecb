/*
 * Shows a centred, full-width panel with a course introduction and reports taps on its close icon
 * to a listener. The text is passed to the constructor and set only once, so showing different
 * text means building a new dialog.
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

public class MusicBaseCourseIntroduceDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_name)
    MusicBaseHomeArtTextView tvName;
    @BindView(R.id.tv_course_introduce)
    MusicBaseHomeArtTextView tvCourseIntroduce;

    private Context mContext;

    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public MusicBaseCourseIntroduceDialog(Context context, String content) {
        super(context, R.style.sexDialog);
        setContentView(R.layout.layout_dialog_music_base_course_introduce);
        ButterKnife.bind(this);
        mContext = context;
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        tvCourseIntroduce.setText(content);

        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
    }

    /**
     * Only the close icon gets a click handler, so close() is the only callback. Set the listener
     * before the dialog is shown, because it is called without a check.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                onButtonClickListener.close();
                break;
        }
    }

    public interface OnButtonClickListener {
        void close();
    }
}

/*
 * Renders one keypad key and forwards its taps to the listener held by KeyboardViewDialogAdapter.
 * The listener is copied from the adapter when the holder inflates. refresh shrinks the "确定" label
 * to 24sp, while other keys use 36sp.
 */
package com.synerel.fargao.project.music.widget.metronome;

import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.ixrotra.R;

public class KeyboardViewViewHolder extends TViewHolder {
    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
        // Copied once, so the adapter's listener must already be set when this key is inflated.
        itemOnClickListener = ((KeyboardViewDialogAdapter) adapter).getOnItemClickListener();
    }

    @Override
    protected void refresh(Object item) {
        String s = ((String) item);
        tvKeyboard.setText(s);

        if (Objects.equal(s, "确定")) {
            tvKeyboard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        } else {
            tvKeyboard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        }
    }

    @BindView(R.id.tv_keyboard)
    AppCompatTextView tvKeyboard;

    KeyboardViewDialogAdapter.OnItemClickListener itemOnClickListener;

    @OnClick(R.id.tv_keyboard)
    public void onClick(View v) {
        AppCompatTextView textView = ((AppCompatTextView) v);
        // Both checks throw NullPointerException before forwarding; the dialog then reads the
        // label from this same view.
        Preconditions.checkNotNull(textView.getText());
        Preconditions.checkNotNull(itemOnClickListener);
        itemOnClickListener.onItemClick(v);
    }

    @Override
    protected int getResId() {
        return R.layout.viewholder_keyboard_view_layout;
    }
}

/*
 * Shows a numeric keypad for typing a tempo. Keys from a string array fill a grid, each tap
 * reaches onItemClick through the key holder and the adapter, and the typed digits build up in the
 * head text view. "C" clears the text, "确定" submits a value from 30 to 500 to the listener and
 * closes the dialog, and any other key appends its label. Closing the dialog by any route empties
 * the typed text.
 */
package com.synerel.fargao.project.music.widget.metronome;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.synerel.fargao.project.music.widget.util.MediaPlayerUtil;
import com.ixrotra.R;
import com.ixrotra.popupwindow.enums.TCustomDialog;

import java.util.Arrays;

public class KeyboardViewDialog extends TCustomDialog implements TAdapterDelegate, KeyboardViewDialogAdapter.OnItemClickListener, DialogInterface
        .OnDismissListener {
    interface KeyboardViewCompleteListener {
        void keyboardViewComplete(String result);
    }

    private KeyboardViewCompleteListener mKeyboardViewCompleteListener;

    public void setKeyboardViewCompleteListener(KeyboardViewCompleteListener keyboardViewCompleteListener) {
        mKeyboardViewCompleteListener = keyboardViewCompleteListener;
    }

    public KeyboardViewDialog(Context context, MediaPlayerUtil mediaPlayerUtil) {
        super(context);

        // Played when a submitted value is rejected.
        mMediaPlayerError = mediaPlayerUtil;
    }

    private MediaPlayerUtil mMediaPlayerError;

    @Override
    public boolean enabled(int position) {
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return KeyboardViewViewHolder.class;
    }

    @BindView(R.id.tv_head_view)
    TextView tvHeadView;
    @BindView(R.id.grid_view)
    GridView gridView;

    private String[] mResult;
    private KeyboardViewDialogAdapter mAdapter;

    @Override
    protected void init() {
        super.init();

        ButterKnife.bind(this, mContentView);
        setCancelable(true);

        mResult = getContext().getResources().getStringArray(R.array.metronomeKeyboard);

        mAdapter = new KeyboardViewDialogAdapter(getContext(), Arrays.asList(mResult), this);
        // The adapter hands this listener to each key holder as it is inflated, so it must be set
        // before the grid gets the adapter.
        mAdapter.setOnItemClickListener(this);
        gridView.setAdapter(mAdapter);
        setOnDismissListener(this);
    }

    @Override
    public void onItemClick(View view) {
        TextView textView = ((TextView) view);
        String s = textView.getText().toString();
        String headS = tvHeadView.getText().toString();

        if (Objects.equal(s, "C")) {
            tvHeadView.setText("");
            return;
        }

        if (Objects.equal(s, "确定")) {
            // Confirming with nothing typed just closes the dialog, without calling the listener.
            if (headS.isEmpty()) {
                dismiss();
                return;
            }

            boolean inRange;
            try {
                // parseInt also throws for digits beyond int range, which the catch treats as out
                // of range.
                int tempo = Integer.parseInt(headS);
                // For example, "120" passes, while "25" or "600" fails, plays the error sound and
                // leaves the text for editing.
                inRange = tempo >= 30 && tempo <= 500;
            } catch (NumberFormatException e) {
                inRange = false;
            }
            if (!inRange) {
                mMediaPlayerError.play();
            } else {
                // Throws NullPointerException if no listener was set.
                Preconditions.checkNotNull(mKeyboardViewCompleteListener);
                mKeyboardViewCompleteListener.keyboardViewComplete(tvHeadView.getText().toString());
                dismiss();
            }

            return;
        }

        // For example, pressing 1, 2, 0 leaves "120" in the head view.
        tvHeadView.setText(tvHeadView.getText().toString() + textView.getText().toString());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_keyboard_view_layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Resets the display so the next showing starts empty.
        tvHeadView.setText("");
    }
}

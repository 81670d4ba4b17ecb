/*
 * Lets the user pick a time signature on two scrolling pickers and reports it as one "left/right"
 * string. The pickers are filled from two string arrays in init, and each scroll step plays the
 * beat sound. Tapping the down arrow plays the add sound, hands the joined string to the
 * completion listener and closes the dialog. The listener must be set, and init must have run,
 * before the arrow is tapped or setValue is called.
 */
package com.synerel.fargao.project.music.widget.metronome;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.google.common.base.Preconditions;
import com.synerel.fargao.project.music.widget.util.MediaPlayerUtil;
import com.ixrotra.R;
import com.ixrotra.popupwindow.enums.TCustomDialog;

public class BeatDialog extends TCustomDialog implements NumberPickerView.OnScrollListener, NumberPickerView.OnValueChangeListener, NumberPickerView.OnValueChangeListenerInScrolling {

    /**
     * Receives the chosen signature: the left picker's label, a slash, then the right picker's
     * label.
     */
    interface BeatDialogSetCompleteListener {
        void onSetComplete(String result);
    }

    private BeatDialogSetCompleteListener mBeatDialogSetCompleteListener;

    public void setBeatDialogSetCompleteListener(BeatDialogSetCompleteListener beatDialogSetCompleteListener) {
        mBeatDialogSetCompleteListener = beatDialogSetCompleteListener;
    }

    /**
     * Both players come from the caller; the beat one sounds on each scroll step and the add one
     * on confirming.
     */
    private MediaPlayerUtil mMediaPlayerBeat;
    private MediaPlayerUtil mMediaPlayerAdd;

    public BeatDialog(Context context, MediaPlayerUtil mediaPlayerUtil, MediaPlayerUtil mediaPlayerAdd) {
        super(context);

        mMediaPlayerBeat = mediaPlayerUtil;
        mMediaPlayerAdd = mediaPlayerAdd;
    }

    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.picker1)
    NumberPickerView picker1;
    @BindView(R.id.picker2)
    NumberPickerView picker2;

    private String[] mBeats;
    private String[] mBeatsRight;

    @Override
    protected void init() {
        super.init();
        setCancelable(true);

        // Binding must come before every picker access below, since the annotated fields stay null
        // until it runs.
        ButterKnife.bind(this, mContentView);

        mBeats = getContext().getResources().getStringArray(R.array.beat);
        mBeatsRight = getContext().getResources().getStringArray(R.array.beat2);

        picker1.refreshByNewDisplayedValues(mBeats);
        picker2.refreshByNewDisplayedValues(mBeatsRight);

        picker1.setOnScrollListener(this);
        picker1.setOnValueChangedListener(this);
        picker1.setOnValueChangeListenerInScrolling(this);

        picker2.setOnScrollListener(this);
        picker2.setOnValueChangedListener(this);
        picker2.setOnValueChangeListenerInScrolling(this);
    }

    @Override
    public void onScrollStateChange(NumberPickerView view, int scrollState) {

    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {

    }

    @Override
    public void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal) {
        mMediaPlayerBeat.play();

    }

    @OnClick(R.id.iv_down)
    public void onClick() {
        mMediaPlayerAdd.play();
        // Throws NullPointerException if no listener was set, after the add sound has already
        // started.
        Preconditions.checkNotNull(mBeatDialogSetCompleteListener);
        // Picker values serve directly as indexes into the same arrays they display, so if the
        // left picker shows "3" and the right shows "4", the listener receives "3/4".
        mBeatDialogSetCompleteListener.onSetComplete(mBeats[picker1.getValue()] + "/" + mBeatsRight[picker2.getValue()]);

        dismiss();
    }

    /**
     * Both arguments are positions in the displayed arrays, not labels; call only after init has
     * bound the pickers.
     */
    public void setValue(int value, int value2) {
        picker1.setValue(value);
        picker2.setValue(value2);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_beat_layout;
    }
}

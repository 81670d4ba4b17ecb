/*
 * Wires one MusicMetronomeFragment to its inflated view tree. The constructor finds each id under
 * source, casts the view to the field's type and stores it on the fragment. For the eight
 * clickable views it also keeps the view in a private field and installs a debouncing listener
 * that calls the fragment's single onClick, which must tell the buttons apart by the view it
 * receives. Build the binding after the layout is inflated, and call unbind once when the views
 * are dropped; after that the fragment's view fields are null and taps no longer reach it.
 */
package com.synerel.fargao.project.music.widget.metronome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

/**
 * Binds a MusicMetronomeFragment's views, and sends the clicks of its eight buttons to onClick(View).
 * unbind() undoes every assignment made here.
 */
public class MusicMetronomeFragment_ViewBinding<T extends MusicMetronomeFragment> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here is how unbind knows it has already
     * run.
     */
    protected T target;
    /**
     * Each ...ClickView field keeps the view that got a listener, so unbind can still remove that
     * listener after the fragment's own field for the view has been nulled.
     */
    private View ivBackClickView;
    private View tvBeatSettingClickView;
    private View llSpeedClickView;
    private View ivBeatMinusClickView;
    private View ivIvBeatAddClickView;
    private View ivPlayToggleClickView;
    private View llBeatClickView;
    private View tvChangeTheToneClickView;

    @UiThread
    public MusicMetronomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException quoting this description when the id is
        // absent, so a layout without iv_back fails here rather than with a later
        // NullPointerException.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        // castView checks the found view against ImageView and throws with the field's description
        // on a mismatch.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        // Each view gets its own anonymous listener, and target is final so the listener can
        // capture it. The debouncing base drops clicks that arrive before the reset it posts to
        // the main thread has run, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_beat_setting, "field 'tvBeatSetting' and method 'onClick'");
        target.tvBeatSetting = Utils.castView(view, R.id.tv_beat_setting, "field 'tvBeatSetting'", TextView.class);
        tvBeatSettingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType finds and casts in one step, so the layout must declare
        // metronome_rotate_view as a TouchImageView; no click listener is set on it here.
        target.metronomeRotateView = Utils.findRequiredViewAsType(source, R.id.metronome_rotate_view, "field 'metronomeRotateView'", TouchImageView.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_speed, "field 'llSpeed' and method 'onClick'");
        target.llSpeed = Utils.castView(view, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
        llSpeedClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_beat_minus, "field 'ivBeatMinus' and method 'onClick'");
        target.ivBeatMinus = Utils.castView(view, R.id.iv_beat_minus, "field 'ivBeatMinus'", ImageView.class);
        ivBeatMinusClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_iv_beat_add, "field 'ivIvBeatAdd' and method 'onClick'");
        target.ivIvBeatAdd = Utils.castView(view, R.id.iv_iv_beat_add, "field 'ivIvBeatAdd'", ImageView.class);
        ivIvBeatAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play_toggle, "field 'ivPlayToggle' and method 'onClick'");
        target.ivPlayToggle = Utils.castView(view, R.id.iv_play_toggle, "field 'ivPlayToggle'", AppCompatImageView.class);
        ivPlayToggleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivRotateBackground = Utils.findRequiredViewAsType(source, R.id.iv_rotate_background, "field 'ivRotateBackground'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_beat, "field 'llBeat' and method 'onClick'");
        target.llBeat = Utils.castView(view, R.id.ll_beat, "field 'llBeat'", LinearLayout.class);
        llBeatClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvBeat = Utils.findRequiredViewAsType(source, R.id.tv_beat, "field 'tvBeat'", TextView.class);
        // The view at ll_metronome_view must be a RadioGroup, or the cast fails at binding.
        target.llMetronomeView = Utils.findRequiredViewAsType(source, R.id.ll_metronome_view, "field 'llMetronomeView'", RadioGroup.class);
        target.ivIndicator1 = Utils.findRequiredViewAsType(source, R.id.iv_indicator1, "field 'ivIndicator1'", AppCompatImageView.class);
        target.ivIndicator2 = Utils.findRequiredViewAsType(source, R.id.iv_indicator2, "field 'ivIndicator2'", AppCompatImageView.class);
        target.ivIndicator3 = Utils.findRequiredViewAsType(source, R.id.iv_indicator3, "field 'ivIndicator3'", AppCompatImageView.class);
        target.ivHand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_change_the_tone, "field 'tvChangeTheTone' and method 'onClick'");
        target.tvChangeTheTone = Utils.castView(view, R.id.tv_change_the_tone, "field 'tvChangeTheTone'", TextView.class);
        tvChangeTheToneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The check comes before any clearing, so a second call throws before it touches the click
        // fields, which are null by then and would otherwise throw NullPointerException.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every view field lets the fragment drop its hold on the view tree; fragment
        // code that reads these fields after unbind sees null.
        target.ivBack = null;
        target.tvBeatSetting = null;
        target.metronomeRotateView = null;
        target.tvSpeed = null;
        target.llSpeed = null;
        target.ivBeatMinus = null;
        target.ivIvBeatAdd = null;
        target.ivPlayToggle = null;
        target.ivRotateBackground = null;
        target.llBeat = null;
        target.tvBeat = null;
        target.llMetronomeView = null;
        target.ivIndicator1 = null;
        target.ivIndicator2 = null;
        target.ivIndicator3 = null;
        target.ivHand = null;
        target.tvChangeTheTone = null;

        // Listeners are detached from the views themselves because each one holds the fragment
        // through its captured target; nulling only the field would leave the view able to call
        // onClick on the fragment.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        tvBeatSettingClickView.setOnClickListener(null);
        tvBeatSettingClickView = null;
        llSpeedClickView.setOnClickListener(null);
        llSpeedClickView = null;
        ivBeatMinusClickView.setOnClickListener(null);
        ivBeatMinusClickView = null;
        ivIvBeatAddClickView.setOnClickListener(null);
        ivIvBeatAddClickView = null;
        ivPlayToggleClickView.setOnClickListener(null);
        ivPlayToggleClickView = null;
        llBeatClickView.setOnClickListener(null);
        llBeatClickView = null;
        tvChangeTheToneClickView.setOnClickListener(null);
        tvChangeTheToneClickView = null;

        // Marks this binding as spent, so any further unbind throws.
        this.target = null;
    }
}

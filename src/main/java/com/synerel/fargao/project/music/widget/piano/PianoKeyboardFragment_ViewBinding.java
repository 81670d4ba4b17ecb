/*
 * Wires a PianoKeyboardFragment to its inflated layout. The constructor looks up eight views by id
 * in the source view and stores them in the fragment's fields. It also gives five of the image
 * views click listeners that all forward to the fragment's single onClick, which has to tell the
 * buttons apart by the view passed in. unbind undoes this by nulling the fragment's fields,
 * detaching those listeners and dropping the target, and it may run only once.
 */
package com.synerel.fargao.project.music.widget.piano;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class PianoKeyboardFragment_ViewBinding<T extends PianoKeyboardFragment> implements Unbinder {

    /**
     * Held until unbind; a null value marks the bindings as cleared, which is why a second unbind
     * call throws.
     */
    protected T target;

    /**
     * The five clickable views are kept here as well as in the fragment, so unbind can still
     * remove their listeners after it has nulled the fragment's fields.
     */
    private View ivBackView;
    private View ivLeftFastForwardArrowView;
    private View ivLeftArrowView;
    private View ivRightArrowView;
    private View ivRightFastForwardArrowView;

    @UiThread
    public PianoKeyboardFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id and puts the description string in
        // its message; castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Clicks are debounced, so taps that land in quick succession reach onClick once rather
        // than repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left_fast_forward_arrow, "field 'ivLeftFastForwardArrow' and method 'onClick'");
        target.ivLeftFastForwardArrow = Utils.castView(view, R.id.iv_left_fast_forward_arrow, "field 'ivLeftFastForwardArrow'", ImageView.class);
        ivLeftFastForwardArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left_arrow, "field 'ivLeftArrow' and method 'onClick'");
        target.ivLeftArrow = Utils.castView(view, R.id.iv_left_arrow, "field 'ivLeftArrow'", ImageView.class);
        ivLeftArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right_arrow, "field 'ivRightArrow' and method 'onClick'");
        target.ivRightArrow = Utils.castView(view, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
        ivRightArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right_fast_forward_arrow, "field 'ivRightFastForwardArrow' and method 'onClick'");
        target.ivRightFastForwardArrow = Utils.castView(view, R.id.iv_right_fast_forward_arrow, "field 'ivRightFastForwardArrow'", ImageView.class);
        ivRightFastForwardArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views have no click handler, so a single call does both the lookup and the
        // type check, and no field is needed for unbinding them.
        target.slidView = Utils.findRequiredViewAsType(source, R.id.slid_view, "field 'slidView'", PianoKeyboardSlideView.class);
        target.ivTitleBackground = Utils.findRequiredViewAsType(source, R.id.iv_title_background, "field 'ivTitleBackground'", ImageView.class);
        target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollView, "field 'horizontalScrollView'", PianoHorizontalScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice fails here with a clear message instead of a NullPointerException
        // on the view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.ivLeftFastForwardArrow = null;
        target.ivLeftArrow = null;
        target.ivRightArrow = null;
        target.ivRightFastForwardArrow = null;
        target.slidView = null;
        target.ivTitleBackground = null;
        target.horizontalScrollView = null;

        // Removing each listener drops the anonymous class's reference to the fragment, so these
        // views cannot keep it reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivLeftFastForwardArrowView.setOnClickListener(null);
        ivLeftFastForwardArrowView = null;
        ivLeftArrowView.setOnClickListener(null);
        ivLeftArrowView = null;
        ivRightArrowView.setOnClickListener(null);
        ivRightArrowView = null;
        ivRightFastForwardArrowView.setOnClickListener(null);
        ivRightFastForwardArrowView = null;

        this.target = null;
    }
}

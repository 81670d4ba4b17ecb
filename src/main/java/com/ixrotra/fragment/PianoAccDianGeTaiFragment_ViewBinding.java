/*
 * ButterKnife binding for PianoAccDianGeTaiFragment. The constructor finds convenient_banner in
 * the inflated view and stores it in the fragment, and fails if the view is absent or of another
 * type.
 */
package com.ixrotra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixrotra.R;

public class PianoAccDianGeTaiFragment_ViewBinding<T extends PianoAccDianGeTaiFragment> implements Unbinder
{
    protected T target;

    @UiThread
    public PianoAccDianGeTaiFragment_ViewBinding(T target, View source)
    {
        this.target = target;

        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.convenientBanner = null;

        this.target = null;
    }
}

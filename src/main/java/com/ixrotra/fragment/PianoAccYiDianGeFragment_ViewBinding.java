/*
 * ButterKnife binding for PianoAccYiDianGeFragment. It stores the clear button and list view in
 * the fragment and routes clear-button clicks to clearMusicList, and unbind reverses both.
 */
package com.ixrotra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class PianoAccYiDianGeFragment_ViewBinding<T extends PianoAccYiDianGeFragment> implements Unbinder
{
    protected T target;

    private View pianoaccYidiangeClearView;

    @UiThread
    public PianoAccYiDianGeFragment_ViewBinding(final T target, View source)
    {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, and the view is kept so unbind
        // can detach the listener.
        view = Utils.findRequiredView(source, R.id.pianoacc_yidiange_clear, "field 'pianoaccYidiangeClear' and method 'clearMusicList'");
        target.pianoaccYidiangeClear = Utils.castView(view, R.id.pianoacc_yidiange_clear, "field 'pianoaccYidiangeClear'", Button.class);
        pianoaccYidiangeClearView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first is handled,
        // so one tap clears the list once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.clearMusicList(clicked);
            }
        });
        target.pianoaccYidiangeListview = Utils.findRequiredViewAsType(source, R.id.pianoacc_yidiange_listview, "field 'pianoaccYidiangeListview'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.pianoaccYidiangeClear = null;
        target.pianoaccYidiangeListview = null;

        // Removing the listener stops a click on the old view from reaching a fragment whose
        // fields are already null.
        pianoaccYidiangeClearView.setOnClickListener(null);
        pianoaccYidiangeClearView = null;

        this.target = null;
    }
}

/*
 * Assigns the three view fields of MockScoreDialog by looking up each required view in the given
 * source view, and clears them again on unbind. The constructor fails if any of the three ids is
 * missing or has another view type.
 */
package com.synerel.fargao.project.musicbase.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

public class MockScoreDialog_ViewBinding<T extends MockScoreDialog> implements Unbinder {
    protected T target;

    @UiThread
    public MockScoreDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", ArtTextView.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandListView, "field 'expandableListView'", ExpandableListView.class);
        target.rlMockText = Utils.findRequiredViewAsType(source, R.id.rl_mock_text, "field 'rlMockText'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once per binding, because a second call finds target null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTotalScore = null;
        target.expandableListView = null;
        target.rlMockText = null;

        this.target = null;
    }
}

/*
 * Binds the fragment's two ListView fields to the list_view_left and list_view_right views of the
 * inflated layout; unbind sets both fields to null and drops the target, so a second call fails.
 */
package com.synerel.fargao.project.questionbank.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class QuestionChallengeListFragment_ViewBinding<T extends QuestionChallengeListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public QuestionChallengeListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.listViewLeft = Utils.findRequiredViewAsType(source, R.id.list_view_left, "field 'listViewLeft'", ListView.class);
        target.listViewRight = Utils.findRequiredViewAsType(source, R.id.list_view_right, "field 'listViewRight'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After a first unbind, target is null, so a repeated call throws here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listViewLeft = null;
        target.listViewRight = null;

        this.target = null;
    }
}

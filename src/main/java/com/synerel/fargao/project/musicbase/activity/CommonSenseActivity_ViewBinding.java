/*
 * Attaches the views of the common sense question screen to the fields of a CommonSenseActivity,
 * and sends clicks on the back and next-question buttons to its onViewClicked(View). The
 * constructor resolves each id in the source hierarchy, checks its class and assigns it, keeping
 * the two clickable views for later. unbind reverses this once: it nulls the fields, removes both
 * listeners and drops the target.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

public class CommonSenseActivity_ViewBinding<T extends CommonSenseActivity> implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    protected T target;

    /**
     * Kept so unbind can detach the back click listener.
     */
    private View ivBackView;

    /**
     * Kept so unbind can detach the next-question click listener.
     */
    private View ivNextQuestionView;

    /**
     * A lookup throws, naming the quoted field, if an id is missing or its view has an unexpected
     * class, so each of these fields is non-null after construction.
     */
    @UiThread
    public CommonSenseActivity_ViewBinding(final T target, View source) {

        this.target = target;

        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Debouncing ignores a click arriving too soon after the last one, so a double tap runs
        // onViewClicked once. Both buttons share that method and pass in the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", ArtTextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", ArtTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivQuestionPic = Utils.findRequiredViewAsType(source, R.id.iv_question_pic, "field 'ivQuestionPic'", ImageView.class);
        target.progressbar1 = Utils.findRequiredViewAsType(source, R.id.progressbar1, "field 'progressbar1'", ProgressBar.class);
        target.rlProgressbar = Utils.findRequiredViewAsType(source, R.id.rl_progressbar, "field 'rlProgressbar'", RelativeLayout.class);
        // Two progress bars are bound: progressbar1 from id progressbar1, and progressBar from id
        // progressbar; the two field names differ only in case.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_next_question, "field 'ivNextQuestion' and method 'onViewClicked'");
        target.ivNextQuestion = Utils.castView(view, R.id.iv_next_question, "field 'ivNextQuestion'", ImageView.class);
        ivNextQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", ArtTextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        
        T target = this.target;
        // Guards against a second unbind, which would find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clearing the fields releases the views held by the activity.
        target.ivBack = null;
        target.tvTimer = null;
        target.tvNumber = null;
        target.tvCount = null;
        target.tvTitle = null;
        target.ivQuestionPic = null;
        target.progressbar1 = null;
        target.rlProgressbar = null;
        target.progressBar = null;
        target.recyclerView = null;
        target.ivNextQuestion = null;
        target.tvQuestionType = null;

        // Removing the listeners releases the anonymous listener objects that hold target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivNextQuestionView.setOnClickListener(null);
        ivNextQuestionView = null;

        this.target = null;


    }

}

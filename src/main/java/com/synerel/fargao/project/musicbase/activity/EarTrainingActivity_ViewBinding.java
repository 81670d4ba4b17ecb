/*
 * Fills the views of the ear training screen into an EarTrainingActivity and forwards clicks on
 * the next-question button to the activity's no-argument onViewClicked(). The constructor finds
 * each view by id in source, checks its class and assigns it. Only the next-question view is
 * remembered, because it is the only one given a listener. unbind may run once: it clears every
 * field, detaches that listener and drops the target.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

public class EarTrainingActivity_ViewBinding<T extends EarTrainingActivity> implements Unbinder {


    /**
     * Null after unbind, which is what the guard in unbind tests.
     */
    protected T target;

    /**
     * The only clickable view in this binding, kept so unbind can remove its listener.
     */
    private View ivNextQuestionView;

    @UiThread
    public EarTrainingActivity_ViewBinding(final T target, View source) {

        this.target = target;

        // A missing id or a wrong view class throws here, with the quoted text naming the field,
        // instead of leaving the field null.
        target.flQuestion = Utils.findRequiredViewAsType(source, R.id.fl_question, "field 'flQuestion'", FrameLayout.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", ArtTextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", ArtTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivQuestionPic = Utils.findRequiredViewAsType(source, R.id.iv_question_pic, "field 'ivQuestionPic'", ImageView.class);
        target.progressbar1 = Utils.findRequiredViewAsType(source, R.id.progressbar1, "field 'progressbar1'", ProgressBar.class);
        target.rlProgressbar = Utils.findRequiredViewAsType(source, R.id.rl_progressbar, "field 'rlProgressbar'", RelativeLayout.class);
        // Three bars come from three ids, progressbar1, progressbar and progressbar_yellow, each
        // going into the field of matching name.
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.progressbarYellow = Utils.findRequiredViewAsType(source, R.id.progressbar_yellow, "field 'progressbarYellow'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.iv_next_question, "field 'ivNextQuestion' and method 'onViewClicked'");
        target.ivNextQuestion = Utils.castView(view, R.id.iv_next_question, "field 'ivNextQuestion'", ImageView.class);
        ivNextQuestionView = view;
        // The debouncing listener drops a click that comes too soon after the previous one. The
        // clicked view is not passed on, which matches the no-argument onViewClicked used here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The back button is bound only as a field; no click listener is set on it here.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", ArtTextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {


        T target = this.target;
        // A second unbind fails here because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");



        target.flQuestion = null;
        target.tvTimer = null;
        target.tvNumber = null;
        target.tvCount = null;
        target.tvTitle = null;
        target.ivQuestionPic = null;
        target.progressbar1 = null;
        target.rlProgressbar = null;
        target.progressbar = null;
        target.progressbarYellow = null;
        target.recyclerView = null;
        target.ivNextQuestion = null;
        target.ivBack = null;
        target.tvQuestionType = null;

        // Detaching the listener frees the anonymous object that captures target.
        ivNextQuestionView.setOnClickListener(null);
        ivNextQuestionView = null;


        this.target = null;
    }


}

/*
 * Wires the checkpoint question screen's views into the fields of a CheckpointQuestionActivity,
 * and routes clicks on the back button and the next-question area to the activity's
 * onViewClicked(View). The constructor looks up every view in the source hierarchy, checks its
 * class and stores it on the target. It also keeps the two clicked views so unbind can later
 * detach their listeners. The instance holds the target until unbind clears it, and unbind may run
 * only once.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerel.fargao.project.musicbase.view.ArtTextView;
import com.ixrotra.R;

public class CheckpointQuestionActivity_ViewBinding<T extends CheckpointQuestionActivity> implements Unbinder {

    /**
     * Activity whose fields are filled in; it is null after unbind, which is how a second unbind
     * call is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the back button's click listener.
     */
    private View ivBackView;

    /**
     * The next-question container has no field on the activity, so this reference is the only
     * handle unbind has on it.
     */
    private View rlNextQuestionView;

    /**
     * Each findRequired lookup throws an exception naming the quoted field or method when the id
     * is absent from source, and the cast lookups throw when the view has another class. A layout
     * change that drops or retypes one of these views therefore breaks construction instead of
     * leaving a null field.
     */
    @UiThread
    public CheckpointQuestionActivity_ViewBinding(final T target, View source) {

        this.target = target;

        target.flQuestion = Utils.findRequiredViewAsType(source, R.id.fl_question, "field 'flQuestion'", FrameLayout.class);
        // The back button is looked up once and serves both as a typed field and as a click
        // source; the untyped View is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores a click that follows another too quickly, so rapid taps
        // do not run onViewClicked twice. The activity receives the clicked view so it can branch
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", ArtTextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", ArtTextView.class);
        target.tvProgressValue = Utils.findRequiredViewAsType(source, R.id.tv_progress_value, "field 'tvProgressValue'", ArtTextView.class);
        // The view with id progressbar lands in the field progressbarGreen, so the id and the
        // field name differ here.
        target.progressbarGreen = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbarGreen'", ProgressBar.class);
        target.progressbarYellow = Utils.findRequiredViewAsType(source, R.id.progressbar_yellow, "field 'progressbarYellow'", ProgressBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivQuestionPic = Utils.findRequiredViewAsType(source, R.id.iv_question_pic, "field 'ivQuestionPic'", ImageView.class);
        target.rlProgressbar = Utils.findRequiredViewAsType(source, R.id.rl_progressbar, "field 'rlProgressbar'", RelativeLayout.class);
        target.tvPlayingCount = Utils.findRequiredViewAsType(source, R.id.tv_playing_count, "field 'tvPlayingCount'", TextView.class);
        target.progressbarPlayingCount = Utils.findRequiredViewAsType(source, R.id.progressbar_playing_count, "field 'progressbarPlayingCount'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // ivNextQuestion is bound only as a field and gets no listener; next-question clicks
        // arrive through rl_next_question below.
        target.ivNextQuestion = Utils.findRequiredViewAsType(source, R.id.iv_next_question, "field 'ivNextQuestion'", ImageView.class);
        target.ivSubmitQuestion = Utils.findRequiredViewAsType(source, R.id.iv_submit_question, "field 'ivSubmitQuestion'", ImageView.class);
        target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", ArtTextView.class);
        target.ivQuestionPictureCommonSense = Utils.findRequiredViewAsType(source, R.id.iv_question_picture_common_sense, "field 'ivQuestionPictureCommonSense'", ImageView.class);
        target.llTitleImage = Utils.findRequiredViewAsType(source, R.id.ll_title_image, "field 'llTitleImage'", LinearLayout.class);
        // Reuses the local view variable; this container is bound for the click only and is never
        // assigned to the target.
        view = Utils.findRequiredView(source, R.id.rl_next_question, "method 'onViewClicked'");
        rlNextQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {

        // Reads the field into a local so the null check and the clears below all work on one
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling every field lets the views be collected once the activity drops its layout.
        target.flQuestion = null;
        target.ivBack = null;
        target.tvTimer = null;
        target.tvNumber = null;
        target.tvCount = null;
        target.tvProgressValue = null;
        target.progressbarGreen = null;
        target.progressbarYellow = null;
        target.tvTitle = null;
        target.ivQuestionPic = null;
        target.rlProgressbar = null;
        target.tvPlayingCount = null;
        target.progressbarPlayingCount = null;
        target.recyclerView = null;
        target.ivNextQuestion = null;
        target.ivSubmitQuestion = null;
        target.tvQuestionType = null;
        target.ivQuestionPictureCommonSense = null;
        target.llTitleImage = null;

        // Removing the listeners drops the anonymous objects that capture target, so the views no
        // longer keep the activity reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlNextQuestionView.setOnClickListener(null);
        rlNextQuestionView = null;

        // Cleared last, so a repeat call hits the IllegalStateException above.
        this.target = null;

    }

}

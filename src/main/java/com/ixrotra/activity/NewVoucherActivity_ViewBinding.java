/*
 * Connects NewVoucherActivity's annotated fields and click handlers to views found under a source
 * view. The constructor looks up each required view and casts it into the matching field. For each
 * of the four clickable views it also keeps the view and sets a debouncing listener that calls the
 * activity's handler. unbind undoes this: it nulls the fields, removes the listeners and drops the
 * target, so it can run only once.
 */
package com.ixrotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewVoucherActivity_ViewBinding<T extends NewVoucherActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each clicked view is kept here so unbind can still remove its listener after the activity's
   * field has been nulled.
   */
  private View view2131296485;

  private View view2131298859;

  private View view2131296478;

  private View view2131298760;

  @UiThread
  public NewVoucherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These lookups fail with an exception naming the field when the view is missing or of another
    // type, so the layout must contain every id used below.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circle_image_view, "field 'circleImageView'", CircleImageView.class);
    target.tvContributeCurrent = Utils.findRequiredViewAsType(source, R.id.tv_contribute_current, "field 'tvContributeCurrent'", TextView.class);
    target.tvContributeCumulative = Utils.findRequiredViewAsType(source, R.id.tv_contribute_cumulative, "field 'tvContributeCumulative'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_accept, "field 'btnToAccept' and method 'onNewClick'");
    target.btnToAccept = Utils.castView(view, R.id.btn_to_accept, "field 'btnToAccept'", Button.class);
    view2131296485 = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous debounced click is
    // still pending, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewClick(p0);
      }
    });
    target.openAccNumber = Utils.findRequiredViewAsType(source, R.id.open_acc_number, "field 'openAccNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_number, "field 'tvSeeNumber' and method 'seeNumberOnClick'");
    target.tvSeeNumber = Utils.castView(view, R.id.tv_see_number, "field 'tvSeeNumber'", TextView.class);
    view2131298859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeNumberOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_need_accept, "field 'btnNeedAccept', method 'onNewClick', and method 'setBtnNeedAcceptOnClick'");
    target.btnNeedAccept = Utils.castView(view, R.id.btn_need_accept, "field 'btnNeedAccept'", Button.class);
    view2131296478 = view;
    // One listener serves both bindings on this button: onNewClick runs first, then
    // setBtnNeedAcceptOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewClick(p0);
        target.setBtnNeedAcceptOnClick();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_reward, "field 'tvMyReward' and method 'rewardOnClick'");
    target.tvMyReward = Utils.castView(view, R.id.tv_my_reward, "field 'tvMyReward'", TextView.class);
    view2131298760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rewardOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing later on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleImageView = null;
    target.tvContributeCurrent = null;
    target.tvContributeCumulative = null;
    target.btnToAccept = null;
    target.openAccNumber = null;
    target.tvSeeNumber = null;
    target.btnNeedAccept = null;
    target.tvName = null;
    target.tvMyReward = null;

    // Removing each listener lets the view release the anonymous listener and, with it, the
    // reference to target.
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131298859.setOnClickListener(null);
    view2131298859 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131298760.setOnClickListener(null);
    view2131298760 = null;

    this.target = null;
  }
}

/*
 * Binds the seven view fields of MusicAppreciationCommentsFragment to views under the source view.
 * Clicks on the back icon go to the no-argument onClick, and clicks on the notification icon,
 * comment input and submit text go to onClick(View), each through a debouncing listener. Each
 * clickable view is kept in its own field, so unbind can clear the fragment's fields, detach every
 * listener and then drop the target.
 */
package com.synerel.fargao.project.appreciate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class MusicAppreciationCommentsFragment_ViewBinding<T extends MusicAppreciationCommentsFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields keeps one clickable view for unbind: back, notification, submit and
   * comment input, in the order the assignments below show.
   */
  private View view2131297123;

  private View view2131297247;

  private View view2131298868;

  private View view2131298633;

  @UiThread
  public MusicAppreciationCommentsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPagerTabLayout = Utils.findRequiredViewAsType(source, R.id.view_pager_tab_layout, "field 'mViewPagerTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // findRequiredView throws if the id is absent, so the layout must provide each of these views.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back icon maps to the no-argument onClick, which finishes the activity; the other
        // three listeners call onClick(View), which switches on the view id.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'ivNotification' and method 'onClick'");
    target.ivNotification = Utils.castView(view, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_input, "field 'tvCommentInput' and method 'onClick'");
    target.tvCommentInput = Utils.castView(view, R.id.tv_comment_input, "field 'tvCommentInput'", TextView.class);
    view2131298633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131298868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener because the title is only displayed.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind, since the first call nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPagerTabLayout = null;
    target.mViewPager = null;
    target.ivBack = null;
    target.ivNotification = null;
    target.tvCommentInput = null;
    target.tvSubmit = null;
    target.tvTitle = null;

    // Detaches each listener so that the views no longer reach the fragment through the click
    // handlers, then drops the view references.
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131298633.setOnClickListener(null);
    view2131298633 = null;
    view2131298868.setOnClickListener(null);
    view2131298868 = null;

    this.target = null;
  }
}

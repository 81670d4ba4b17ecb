/*
 * Connects the views of an inflated layout to fields of an InformationDetailsFragment and sends
 * taps on ten of them to that fragment's single onClick method. The constructor looks up each
 * required id under source, checks the view's type and stores it on the target. Views that get a
 * click handler are also kept in this binding's view... fields. unbind reverses this: it nulls the
 * target's fields, removes each stored click listener and then drops the target, so it can run
 * only once per binding.
 */
package com.synerel.fargao.project.information.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.gaoyuan.gylibrary.widget.FitListView;
import com.synerel.fargao.project.widget.CustomWebView;
import com.ixrotra.R;

/**
 * Generic over T so that a subclass of InformationDetailsFragment can be bound by the same code;
 * the constructor must run on the UI thread, as its annotation states.
 */
public class InformationDetailsFragment_ViewBinding<T extends InformationDetailsFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * This and the other view... fields keep each view that got a click listener, so unbind can
   * still remove the listener after the matching target field has been set to null.
   */
  private View view2131297123;

  private View view2131298726;

  private View view2131298767;

  private View view2131298737;

  private View view2131297134;

  private View view2131297135;

  private View view2131297133;

  private View view2131297132;

  private View view2131298754;

  private View view2131298862;

  @UiThread
  public InformationDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the quoted text in its message, if the id is not found under
    // source. A layout missing any of these ids fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks that the found view is an ImageView before assigning it, and throws if it is
    // some other class.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297123 = view;
    // The debouncing listener drops a tap that arrives while an earlier debounced tap is still
    // being handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click reaches the same target.onClick, so that method can only tell the
        // views apart by the view it receives, for example by its id.
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call; no reference is kept here, so unbind only nulls their target field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_information_type, "field 'tvInformationType' and method 'onClick'");
    target.tvInformationType = Utils.castView(view, R.id.tv_information_type, "field 'tvInformationType'", TextView.class);
    view2131298726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInformationTime = Utils.findRequiredViewAsType(source, R.id.tv_information_time, "field 'tvInformationTime'", TextView.class);
    // FitListView and CustomWebView are exact type checks, so the layout must use these widget
    // classes (or subclasses) for these ids.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", FitListView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", CustomWebView.class);
    view = Utils.findRequiredView(source, R.id.tv_not_like, "field 'tvNotLike' and method 'onClick'");
    target.tvNotLike = Utils.castView(view, R.id.tv_not_like, "field 'tvNotLike'", AppCompatTextView.class);
    view2131298767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onClick'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", AppCompatTextView.class);
    view2131298737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frameInformationList = Utils.findRequiredViewAsType(source, R.id.frame_information_list, "field 'frameInformationList'", FrameLayout.class);
    target.frameInformationComment = Utils.findRequiredViewAsType(source, R.id.frame_information_comment, "field 'frameInformationComment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom_home, "field 'ivBottomHome' and method 'onClick'");
    target.ivBottomHome = Utils.castView(view, R.id.iv_bottom_home, "field 'ivBottomHome'", ImageView.class);
    view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_shape, "field 'ivBottomShape' and method 'onClick'");
    target.ivBottomShape = Utils.castView(view, R.id.iv_bottom_shape, "field 'ivBottomShape'", ImageView.class);
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_comment, "field 'ivBottomComment' and method 'onClick'");
    target.ivBottomComment = Utils.castView(view, R.id.iv_bottom_comment, "field 'ivBottomComment'", ImageView.class);
    view2131297133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_collection, "field 'ivBottomCollection' and method 'onClick'");
    target.ivBottomCollection = Utils.castView(view, R.id.iv_bottom_collection, "field 'ivBottomCollection'", ImageView.class);
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlActionBarView = Utils.findRequiredViewAsType(source, R.id.rl_action_bar_view, "field 'rlActionBarView'", RelativeLayout.class);
    target.llInformationType = Utils.findRequiredViewAsType(source, R.id.ll_information_type, "field 'llInformationType'", LinearLayout.class);
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", LinearLayout.class);
    target.llRecommendInformation = Utils.findRequiredViewAsType(source, R.id.ll_recommend_information, "field 'llRecommendInformation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more_comment, "field 'tvMoreComment' and method 'onClick'");
    target.tvMoreComment = Utils.castView(view, R.id.tv_more_comment, "field 'tvMoreComment'", TextView.class);
    view2131298754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMoreComment = Utils.findRequiredViewAsType(source, R.id.ll_more_comment, "field 'llMoreComment'", LinearLayout.class);
    target.llWonderfulComment = Utils.findRequiredViewAsType(source, R.id.ll_wonderful_comment, "field 'llWonderfulComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sofa, "field 'tvSofa' and method 'onClick'");
    target.tvSofa = Utils.castView(view, R.id.tv_sofa, "field 'tvSofa'", TextView.class);
    view2131298862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so that the null check and the field clears below work on one reference.
    T target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these clears the fragment no longer references the old view tree, and fragment code
    // that touches these fields after unbind sees null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvInformationType = null;
    target.tvInformationTime = null;
    target.listView = null;
    target.webView = null;
    target.tvNotLike = null;
    target.tvLike = null;
    target.frameInformationList = null;
    target.frameInformationComment = null;
    target.ivBottomHome = null;
    target.ivBottomShape = null;
    target.ivBottomComment = null;
    target.ivBottomCollection = null;
    target.rlActionBarView = null;
    target.llInformationType = null;
    target.llBottomView = null;
    target.llRecommendInformation = null;
    target.tvMoreComment = null;
    target.llMoreComment = null;
    target.llWonderfulComment = null;
    target.tvSofa = null;
    target.rlRootView = null;

    // Each listener is removed before its reference is dropped; the anonymous listeners hold the
    // target, so leaving them attached would keep the fragment reachable from any view that
    // outlives the binding.
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131298726.setOnClickListener(null);
    view2131298726 = null;
    view2131298767.setOnClickListener(null);
    view2131298767 = null;
    view2131298737.setOnClickListener(null);
    view2131298737 = null;
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131297133.setOnClickListener(null);
    view2131297133 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131298754.setOnClickListener(null);
    view2131298754 = null;
    view2131298862.setOnClickListener(null);
    view2131298862 = null;

    // Clearing target last is what makes the guard above reject a repeated call.
    this.target = null;
  }
}

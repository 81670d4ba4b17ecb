/*
 * Binds FranceSightSingFragment's views for ButterKnife. The constructor looks up each annotated
 * view by id in the inflated layout, stores it in the fragment's field, and wires iv_back's click
 * to onViewClicked. unbind undoes all of this once by nulling the fields and the listener.
 */
package com.synerel.fargao.project.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.gaoyuan.gylibrary.widget.nim.common.ui.viewPager.PagerSlidingTabStrip;
import com.ixrotra.R;

public class FranceSightSingFragment_ViewBinding<T extends FranceSightSingFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it was given.
   */
  private View ivBackView;

  @UiThread
  public FranceSightSingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.rlCourseTitle = Utils.findRequiredViewAsType(source, R.id.rl_course_title, "field 'rlCourseTitle'", RelativeLayout.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvStudyCount = Utils.findRequiredViewAsType(source, R.id.tv_study_count, "field 'tvStudyCount'", TextView.class);
    target.tvVipCourseLogo = Utils.findRequiredViewAsType(source, R.id.tv_vip_course_logo, "field 'tvVipCourseLogo'", TextView.class);
    target.tvVipCourseLogoPrompt = Utils.findRequiredViewAsType(source, R.id.tv_vip_course_logo_prompt, "field 'tvVipCourseLogoPrompt'", TextView.class);
    target.tlFranceSightSing = Utils.findRequiredViewAsType(source, R.id.tl_france_sight_sing, "field 'tlFranceSightSing'", PagerSlidingTabStrip.class);
    target.vpFranceSightSing = Utils.findRequiredViewAsType(source, R.id.vp_france_sight_sing, "field 'vpFranceSightSing'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores extra clicks that land before it re-enables itself, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here instead of nulling the fields of an already released
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlCourseTitle = null;
    target.ivBanner = null;
    target.tvCourseName = null;
    target.tvTeacherName = null;
    target.tvStudyCount = null;
    target.tvVipCourseLogo = null;
    target.tvVipCourseLogoPrompt = null;
    target.tlFranceSightSing = null;
    target.vpFranceSightSing = null;

    // Clearing the listener drops the view's hold on target through the anonymous class.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}

/*
 * Attaches a FeaturesCourseDetailInfoFragment to its layout by id. Every annotated field receives
 * its view, and the back button and teacher name get click listeners that call target.onClick. The
 * fragment keeps this object as its Unbinder and calls unbind from onDestroyView, which nulls the
 * fields its VIP callbacks test and detaches both listeners.
 */
package com.synerel.fargao.project.course.fragment;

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

public class FeaturesCourseDetailInfoFragment_ViewBinding<T extends FeaturesCourseDetailInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; tvTeacherNameClickView serves the same purpose.
   */
  private View ivBackClickView;

  private View tvTeacherNameClickView;

  @UiThread
  public FeaturesCourseDetailInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is absent or the view is not of the requested
    // type.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Rapid repeat clicks are suppressed, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName' and method 'onClick'");
    target.tvTeacherName = Utils.castView(view, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    tvTeacherNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStudyCount = Utils.findRequiredViewAsType(source, R.id.tv_study_count, "field 'tvStudyCount'", TextView.class);
    target.tvVipCourseLogoPrompt = Utils.findRequiredViewAsType(source, R.id.tv_vip_course_logo_prompt, "field 'tvVipCourseLogoPrompt'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvVipCourseLogo = Utils.findRequiredViewAsType(source, R.id.tv_vip_course_logo, "field 'tvVipCourseLogo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared last, so a repeat call throws here rather than failing on the
    // already-cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBanner = null;
    target.ivBack = null;
    target.tvCourseName = null;
    target.tvTeacherName = null;
    target.tvStudyCount = null;
    // Clearing this field makes the fragment's VIP callbacks return early after the view is
    // destroyed.
    target.tvVipCourseLogoPrompt = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvVipCourseLogo = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvTeacherNameClickView.setOnClickListener(null);
    tvTeacherNameClickView = null;

    this.target = null;
  }
}

/*
 * Connects a FeaturesCourseDetailFragment to its inflated layout. The constructor looks up each
 * view by id, stores it in the target's field, and gives the back button and teacher name a click
 * listener that forwards to target.onClick. unbind reverses this by nulling every field and
 * removing both listeners, and it may run only once.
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

public class FeaturesCourseDetailFragment_ViewBinding<T extends FeaturesCourseDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener it set; tvTeacherNameClickView serves the same
   * purpose.
   */
  private View ivBackClickView;

  private View tvTeacherNameClickView;

  @UiThread
  public FeaturesCourseDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted description, if the layout lacks the id or the view has
    // another type.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    // Looked up as a plain View first because the same object both fills ivBack and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Rapid repeat clicks are suppressed, so a double tap reaches onClick once instead of
    // finishing the activity or opening the teacher page twice.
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
    // target is cleared at the end, so a second unbind throws here instead of failing on the
    // already-cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBanner = null;
    target.ivBack = null;
    target.tvCourseName = null;
    target.tvTeacherName = null;
    target.tvStudyCount = null;
    target.tvVipCourseLogoPrompt = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvVipCourseLogo = null;

    // Removing the listeners drops the views' references to the target through them.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvTeacherNameClickView.setOnClickListener(null);
    tvTeacherNameClickView = null;

    this.target = null;
  }
}

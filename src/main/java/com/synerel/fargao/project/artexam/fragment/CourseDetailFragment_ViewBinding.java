/*
 * Connects CourseDetailFragment's annotated fields to views in the layout it inflated, and sends
 * taps on the teacher name to the fragment's onClick. The constructor looks up each id in source
 * and assigns the view to its field. unbind reverses this by nulling the fields and removing the
 * click listener, and it may be called only once.
 */
package com.synerel.fargao.project.artexam.fragment;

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

public class CourseDetailFragment_ViewBinding<T extends CourseDetailFragment> implements Unbinder {
  protected T target;

  private View tvTeacherNameView;

  @UiThread
  public CourseDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails with an error naming the quoted field if the layout lacks this id or the view is not
    // of the requested type.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    View view;
    // Keeps the teacher name view in a separate field, so unbind can remove its listener after
    // target's fields are cleared.
    view = Utils.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName' and method 'onClick'");
    target.tvTeacherName = Utils.castView(view, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    tvTeacherNameView = view;
    // The debouncing listener ignores quick repeated taps before it forwards a tap to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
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
    // A second call reaches this check because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBanner = null;
    target.tvCourseName = null;
    target.tvTeacherName = null;
    target.tvStudyCount = null;
    target.tvVipCourseLogoPrompt = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvVipCourseLogo = null;

    // Removes the listener so the view no longer reaches the fragment through the anonymous class.
    tvTeacherNameView.setOnClickListener(null);
    tvTeacherNameView = null;

    this.target = null;
  }
}

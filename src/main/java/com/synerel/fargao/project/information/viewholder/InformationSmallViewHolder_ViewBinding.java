/*
 * Binds the compact news row's seven views to the holder's fields and sends taps on the image, the
 * right-hand content block and the category label to the holder's onClick(View), which tells them
 * apart by view id. The tappable views are kept here so unbind can remove their listeners before
 * clearing the holder's fields; unbind throws if called twice.
 */
package com.synerel.fargao.project.information.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class InformationSmallViewHolder_ViewBinding<T extends InformationSmallViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each tappable view is kept so unbind can remove exactly the listeners set in the constructor.
   */
  private View ivImageClickable;

  private View llContentRightClickable;

  private View tvRightBtnClickable;

  @UiThread
  public InformationSmallViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView throws if the view is not an
    // ImageView, naming the field in both messages.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onClick'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageClickable = view;
    // Taps are debounced, so a rapid second tap on the same view does not open a second screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and type-checked in a single findRequiredViewAsType
    // call.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_content_right, "field 'llContentRight' and method 'onClick'");
    target.llContentRight = Utils.castView(view, R.id.ll_content_right, "field 'llContentRight'", RelativeLayout.class);
    llContentRightClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPlayBtn = Utils.findRequiredViewAsType(source, R.id.iv_play_btn, "field 'ivPlayBtn'", ImageView.class);
    target.frameImageGroup = Utils.findRequiredViewAsType(source, R.id.frame_image_group, "field 'frameImageGroup'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onClick'");
    target.tvRightBtn = Utils.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
    tvRightBtnClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target shows unbind already ran, so a second call fails instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;
    target.tvContent = null;
    target.tvComment = null;
    target.llContentRight = null;
    target.ivPlayBtn = null;
    target.frameImageGroup = null;
    target.tvRightBtn = null;

    // Listeners are cleared before the references are dropped, because after that the views can no
    // longer be reached.
    ivImageClickable.setOnClickListener(null);
    ivImageClickable = null;
    llContentRightClickable.setOnClickListener(null);
    llContentRightClickable = null;
    tvRightBtnClickable.setOnClickListener(null);
    tvRightBtnClickable = null;

    // Clearing the target last is what makes the guard above trip on any later call.
    this.target = null;
  }
}

/*
 * Binds the bottom-comment fragment's four view fields and routes clicks on the back-to-top button
 * and the bottom group to the fragment's single onClick. The clickable views are kept in fields so
 * that unbind can detach their listeners before the fragment's references are cleared.
 */
package com.synerel.fargao.project.appreciate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class MusicAppreciationDetailBottomCommentFragment_ViewBinding<T extends MusicAppreciationDetailBottomCommentFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view2131296432;

  private View view2131298068;

  @UiThread
  public MusicAppreciationDetailBottomCommentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tcBottomComment = Utils.findRequiredViewAsType(source, R.id.tc_bottom_comment, "field 'tcBottomComment'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.back_top, "field 'backTop' and method 'onClick'");
    target.backTop = Utils.castView(view, R.id.back_top, "field 'backTop'", ImageView.class);
    view2131296432 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    // Both listeners forward to target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_bottom_group, "field 'relativeBottomGroup' and method 'onClick'");
    target.relativeBottomGroup = Utils.castView(view, R.id.relative_bottom_group, "field 'relativeBottomGroup'", RelativeLayout.class);
    view2131298068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tcBottomComment = null;
    target.viewLine = null;
    target.backTop = null;
    target.relativeBottomGroup = null;

    // Detaching the listeners matters because each anonymous listener captures target, so
    // otherwise the views would keep the fragment reachable.
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131298068.setOnClickListener(null);
    view2131298068 = null;

    this.target = null;
  }
}

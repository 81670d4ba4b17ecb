/*
 * Binds the view holder's ten view fields and four click targets, and undoes both on unbind. For
 * each clickable view the constructor finds the view, casts it into the field, keeps the raw view
 * in a private field and attaches a DebouncingOnClickListener that calls the holder's handler.
 * tv_delete and tv_look both call onBotoomViewClick, which tells them apart by view id. unbind
 * nulls the fields, removes each listener and clears target, so a second call throws
 * IllegalStateException.
 */
package com.synerel.fargao.project.mine.user.message.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageInformationCommentFragmentViewHolder_ViewBinding<T extends MessageInformationCommentFragmentViewHolder> implements Unbinder {
  protected T target;

  /**
   * These raw views are kept only so that unbind can remove their listeners after the typed fields
   * are cleared.
   */
  private View view2131297517;

  private View view2131298804;

  private View view2131298682;

  private View view2131298744;

  @UiThread
  public MessageInformationCommentFragmentViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has a different type,
    // so a layout change fails at bind time rather than later.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circle_image_view, "field 'circleImageView'", CircleImageView.class);
    target.tvNikeName = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'tvNikeName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvReferenceToReply = Utils.findRequiredViewAsType(source, R.id.tv_reference_to_reply, "field 'tvReferenceToReply'", TextView.class);
    // The uncast view is fetched first because the listener is attached to it as well as cast into
    // the field.
    view = Utils.findRequiredView(source, R.id.ll_group_view, "field 'mGroupView' and method 'groupViewOnClick'");
    target.mGroupView = Utils.castView(view, R.id.ll_group_view, "field 'mGroupView'", LinearLayout.class);
    view2131297517 = view;
    // The debouncing listener suppresses rapid repeat clicks, which also limits duplicate requests
    // from double taps on these rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupViewOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tvPraise' and method 'onClick'");
    target.tvPraise = Utils.castView(view, R.id.tv_praise, "field 'tvPraise'", AppCompatTextView.class);
    view2131298804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through to the holder's like handler.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onBotoomViewClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131298682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Delete and view-details both route here with the clicked view, whose id selects the
        // branch.
        target.onBotoomViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onBotoomViewClick'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    view2131298744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBotoomViewClick(p0);
      }
    });
    // bottomView is bound without a listener; its child buttons have their own listeners.
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so it also serves as the already-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleImageView = null;
    target.tvNikeName = null;
    target.tvTime = null;
    target.tvCommentContent = null;
    target.tvReferenceToReply = null;
    target.mGroupView = null;
    target.tvPraise = null;
    target.tvDelete = null;
    target.tvLook = null;
    target.bottomView = null;

    // The saved raw views make it possible to remove the listeners even though the typed fields
    // above are already null.
    view2131297517.setOnClickListener(null);
    view2131297517 = null;
    view2131298804.setOnClickListener(null);
    view2131298804 = null;
    view2131298682.setOnClickListener(null);
    view2131298682 = null;
    view2131298744.setOnClickListener(null);
    view2131298744 = null;

    this.target = null;
  }
}

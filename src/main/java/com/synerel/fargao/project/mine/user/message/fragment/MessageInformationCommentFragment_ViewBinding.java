package com.synerel.fargao.project.mine.user.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MessageInformationCommentFragment_ViewBinding<T extends MessageInformationCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MessageInformationCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListViewPullRefresh = Utils.findRequiredViewAsType(source, R.id.listView_pull_refresh, "field 'mListViewPullRefresh'", ListView.class);
    target.mLoadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'mLoadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.mRotateHeaderListViewFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_list_view_frame, "field 'mRotateHeaderListViewFrame'", PtrClassicFrameLayout.class);
    target.fragmentCommentReply = Utils.findRequiredViewAsType(source, R.id.fragment_comment_reply, "field 'fragmentCommentReply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListViewPullRefresh = null;
    target.mLoadMoreListViewContainer = null;
    target.mRotateHeaderListViewFrame = null;
    target.fragmentCommentReply = null;

    // A null target marks the binding as released.
    this.target = null;
  }
}

/*
 * Links the name TextView of a title-popup row to mTvNameMusicAppPopup on
 * MusicAppreciationTitlePopupWindowViewHolder, and releases it in unbind. The lookup under source
 * throws when tv_name_music_app_popup is absent or not a TextView. unbind nulls the field and then
 * target, so it may run once; a second call throws.
 */
package com.synerel.fargao.project.appreciate.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class MusicAppreciationTitlePopupWindowViewHolder_ViewBinding<T extends MusicAppreciationTitlePopupWindowViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MusicAppreciationTitlePopupWindowViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvNameMusicAppPopup = Utils.findRequiredViewAsType(source, R.id.tv_name_music_app_popup, "field 'mTvNameMusicAppPopup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNameMusicAppPopup = null;

    this.target = null;
  }
}

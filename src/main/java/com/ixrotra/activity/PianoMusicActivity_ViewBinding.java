/*
 * Binds the views of a PianoMusicActivity layout into the activity's fields and wires two click
 * handlers, then undoes all of it in unbind. The constructor looks up each required view in source
 * by id and casts it to the field's declared type. For the two clickable views it also keeps the
 * view in a private field, so unbind can detach the listener later. Each click goes through a
 * debouncing listener that forwards to onSongToGuideClick or tvVipPromptOnClick on the target.
 */
package com.ixrotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;
import com.ixrotra.widgets.ObservableScrollView;

public class PianoMusicActivity_ViewBinding<T extends PianoMusicActivity> implements Unbinder {
  protected T target;

  private View view2131296855;

  private View view2131298943;

  @UiThread
  public PianoMusicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source, so the layout must contain
    // every id bound here; the quoted text names the field in that error message.
    target.ivSongToGuide1 = Utils.findRequiredViewAsType(source, R.id.iv_song_to_guide1, "field 'ivSongToGuide1'", ImageView.class);
    target.ivSongToGuide2 = Utils.findRequiredViewAsType(source, R.id.iv_song_to_guide2, "field 'ivSongToGuide2'", ImageView.class);
    target.ivSongToGuide3 = Utils.findRequiredViewAsType(source, R.id.iv_song_to_guide3, "field 'ivSongToGuide3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_song_to_guide_group, "field 'flSongToGuideGroup' and method 'onSongToGuideClick'");
    target.flSongToGuideGroup = Utils.castView(view, R.id.fl_song_to_guide_group, "field 'flSongToGuideGroup'", FrameLayout.class);
    // The clickable view is kept apart from the target field because unbind nulls the field first
    // and still needs the view to clear its listener.
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSongToGuideClick(p0);
      }
    });
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_prompt, "field 'tvVipPrompt' and method 'tvVipPromptOnClick'");
    target.tvVipPrompt = Utils.castView(view, R.id.tv_vip_prompt, "field 'tvVipPrompt'", TextView.class);
    view2131298943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvVipPromptOnClick(p0);
      }
    });
    target.ivTitleBackground = Utils.findRequiredViewAsType(source, R.id.iv_title_background, "field 'ivTitleBackground'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding instance can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSongToGuide1 = null;
    target.ivSongToGuide2 = null;
    target.ivSongToGuide3 = null;
    target.flSongToGuideGroup = null;
    target.tvAlbum = null;
    target.tvVipPrompt = null;
    target.ivTitleBackground = null;
    target.scrollView = null;

    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131298943.setOnClickListener(null);
    view2131298943 = null;

    this.target = null;
  }
}

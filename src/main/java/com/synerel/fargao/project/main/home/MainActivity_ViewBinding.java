/*
 * Connects MainActivity's fields and tab clicks to its inflated layout. The constructor looks up
 * each view by id, assigns it to the matching activity field and routes clicks on the four tab
 * check boxes to MainActivity.onClick. The four check box views are also kept here so unbind can
 * clear their listeners. unbind nulls every activity field and this object's references, and it
 * can succeed only once.
 */
package com.synerel.fargao.project.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the home box's click listener; the other three view fields do the
   * same for their boxes.
   */
  private View checkBoxHomeView;

  private View checkMusicBaseView;

  private View checkBoxArtExamView;

  private View checkBoxMineView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: ButterKnife's Utils throws if the id is missing or the view has the
    // wrong type, and the quoted text names the field in that message.
    target.frameMain = Utils.findRequiredViewAsType(source, R.id.frame_main, "field 'frameMain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.check_box_home, "field 'checkBoxHome' and method 'onClick'");
    target.checkBoxHome = Utils.castView(view, R.id.check_box_home, "field 'checkBoxHome'", CheckBox.class);
    checkBoxHomeView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks, then passes the view to
    // onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_music_base, "field 'checkMusicBase' and method 'onClick'");
    target.checkMusicBase = Utils.castView(view, R.id.check_music_base, "field 'checkMusicBase'", CheckBox.class);
    checkMusicBaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box_art_exam, "field 'checkBoxArtExam' and method 'onClick'");
    target.checkBoxArtExam = Utils.castView(view, R.id.check_box_art_exam, "field 'checkBoxArtExam'", CheckBox.class);
    checkBoxArtExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box_mine, "field 'checkBoxMine' and method 'onClick'");
    target.checkBoxMine = Utils.castView(view, R.id.check_box_mine, "field 'checkBoxMine'", CheckBox.class);
    checkBoxMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Icon views are only assigned to fields; they get no listeners and so need no view field
    // here.
    target.ivHomeChecked = Utils.findRequiredViewAsType(source, R.id.iv_home_checked, "field 'ivHomeChecked'", ImageView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.ivMusicBaseChecked = Utils.findRequiredViewAsType(source, R.id.iv_music_base_checked, "field 'ivMusicBaseChecked'", ImageView.class);
    target.ivMusicBase = Utils.findRequiredViewAsType(source, R.id.iv_music_base, "field 'ivMusicBase'", ImageView.class);
    target.ivArtExamChecked = Utils.findRequiredViewAsType(source, R.id.iv_art_exam_checked, "field 'ivArtExamChecked'", ImageView.class);
    target.ivArtExam = Utils.findRequiredViewAsType(source, R.id.iv_art_exam, "field 'ivArtExam'", ImageView.class);
    target.ivMineChecked = Utils.findRequiredViewAsType(source, R.id.iv_mine_checked, "field 'ivMineChecked'", ImageView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameMain = null;
    target.checkBoxHome = null;
    target.checkMusicBase = null;
    target.checkBoxArtExam = null;
    target.checkBoxMine = null;
    target.ivHomeChecked = null;
    target.ivHome = null;
    target.ivMusicBaseChecked = null;
    target.ivMusicBase = null;
    target.ivArtExamChecked = null;
    target.ivArtExam = null;
    target.ivMineChecked = null;
    target.ivMine = null;

    // Removing the listeners stops the views from calling back into the activity once it is
    // unbound.
    checkBoxHomeView.setOnClickListener(null);
    checkBoxHomeView = null;
    checkMusicBaseView.setOnClickListener(null);
    checkMusicBaseView = null;
    checkBoxArtExamView.setOnClickListener(null);
    checkBoxArtExamView = null;
    checkBoxMineView.setOnClickListener(null);
    checkBoxMineView = null;

    this.target = null;
  }
}

/*
 * Wires a PersonaInformationFragment to its layout: the constructor looks up each view by id,
 * checks its type, stores it in the fragment's field, and gives the clickable ones a debouncing
 * listener that calls target.onClick with the tapped view. unbind reverses this by clearing the
 * fragment fields, removing the listeners and dropping the target. Create the binding once the
 * layout exists, and unbind it exactly once before the views are discarded.
 */
package com.synerel.fargao.project.mine.user.userinfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds PersonaInformationFragment's fields. The avatar, the upload, nickname, region, phone and
 * birthday rows and the two type arrows all go to onClick.
 */
public class PersonaInformationFragment_ViewBinding<T extends PersonaInformationFragment> implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind sees the null and throws.
   */
  protected T target;
  /**
   * Each clickable view is kept here as well as in the fragment, so unbind can still remove its
   * listener after the fragment fields are cleared.
   */
  private View circleImageViewView;
  private View rlUploadPictureView;
  private View rlNickNameView;
  private View rlRegionView;
  private View rlPhoneBindView;
  private View ivMusicProfessionalView;
  private View rlBirthdayView;
  private View ivMyIdentityView;

  @UiThread
  public PersonaInformationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, naming the field and method in the
    // message, so a layout without this view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.circle_image_view, "field 'circleImageView' and method 'onClick'");
    // castView checks the found view against CircleImageView and throws on a mismatch, so a bad
    // type never surfaces later as a ClassCastException.
    target.circleImageView = Utils.castView(view, R.id.circle_image_view, "field 'circleImageView'", CircleImageView.class);
    circleImageViewView = view;
    // DebouncingOnClickListener ignores further taps until the next main thread message runs, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick, so the fragment must tell them apart by the
        // id of the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upload_picture, "field 'rlUploadPicture' and method 'onClick'");
    target.rlUploadPicture = Utils.castView(view, R.id.rl_upload_picture, "field 'rlUploadPicture'", RelativeLayout.class);
    rlUploadPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text views are bound with findRequiredViewAsType, which does the lookup and the type check
    // in one step and adds no listener.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "field 'rlNickName' and method 'onClick'");
    target.rlNickName = Utils.castView(view, R.id.rl_nick_name, "field 'rlNickName'", RelativeLayout.class);
    rlNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_region, "field 'rlRegion' and method 'onClick'");
    target.rlRegion = Utils.castView(view, R.id.rl_region, "field 'rlRegion'", RelativeLayout.class);
    rlRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToBind = Utils.findRequiredViewAsType(source, R.id.tv_to_bind, "field 'tvToBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone_bind, "field 'rlPhoneBind' and method 'onClick'");
    target.rlPhoneBind = Utils.castView(view, R.id.rl_phone_bind, "field 'rlPhoneBind'", RelativeLayout.class);
    rlPhoneBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The gender radio buttons and their group get no listener here; any change handling has to be
    // set by the fragment itself.
    target.radioBtnMale = Utils.findRequiredViewAsType(source, R.id.radio_btn_male, "field 'radioBtnMale'", AppCompatRadioButton.class);
    target.radioBtnFemale = Utils.findRequiredViewAsType(source, R.id.radio_btn_female, "field 'radioBtnFemale'", AppCompatRadioButton.class);
    target.radioBtnSecret = Utils.findRequiredViewAsType(source, R.id.radio_btn_secret, "field 'radioBtnSecret'", AppCompatRadioButton.class);
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radio_group_gender, "field 'radioGroupGender'", RadioGroup.class);
    target.tvMusicProfessional = Utils.findRequiredViewAsType(source, R.id.tv_music_professional, "field 'tvMusicProfessional'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_music_professional, "field 'ivMusicProfessional' and method 'onClick'");
    target.ivMusicProfessional = Utils.castView(view, R.id.iv_music_professional, "field 'ivMusicProfessional'", ImageView.class);
    ivMusicProfessionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMyIdentity = Utils.findRequiredViewAsType(source, R.id.tv_my_identity, "field 'tvMyIdentity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onClick'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_identity, "field 'ivMyIdentity' and method 'onClick'");
    target.ivMyIdentity = Utils.castView(view, R.id.iv_my_identity, "field 'ivMyIdentity'", ImageView.class);
    ivMyIdentityView = view;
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
    // This check is what makes a repeated unbind fail, because the last step below sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fragment fields are cleared first, so using them after unbind gives a NullPointerException
    // rather than a stale view.
    target.circleImageView = null;
    target.rlUploadPicture = null;
    target.tvNickName = null;
    target.rlNickName = null;
    target.tvRegion = null;
    target.rlRegion = null;
    target.tvToBind = null;
    target.rlPhoneBind = null;
    target.radioBtnMale = null;
    target.radioBtnFemale = null;
    target.radioBtnSecret = null;
    target.radioGroupGender = null;
    target.tvMusicProfessional = null;
    target.ivMusicProfessional = null;
    target.tvMyIdentity = null;
    target.rlBirthday = null;
    target.tvBirthday = null;
    target.ivMyIdentity = null;

    // Removing each listener drops its reference to target, so the views no longer keep the
    // fragment reachable.
    circleImageViewView.setOnClickListener(null);
    circleImageViewView = null;
    rlUploadPictureView.setOnClickListener(null);
    rlUploadPictureView = null;
    rlNickNameView.setOnClickListener(null);
    rlNickNameView = null;
    rlRegionView.setOnClickListener(null);
    rlRegionView = null;
    rlPhoneBindView.setOnClickListener(null);
    rlPhoneBindView = null;
    ivMusicProfessionalView.setOnClickListener(null);
    ivMusicProfessionalView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    ivMyIdentityView.setOnClickListener(null);
    ivMyIdentityView = null;

    // Cleared last, which arms the check at the top for any later call.
    this.target = null;
  }
}

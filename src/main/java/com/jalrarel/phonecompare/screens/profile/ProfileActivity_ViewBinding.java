/*
 * Connects a ProfileActivity's view fields to views found under a root view, and routes clicks and
 * editor actions on some of those views back to the activity's methods. The constructor looks up
 * each view by resource id, casts it to the field's type, stores it on the target and attaches any
 * listener. The five views that carry listeners are also kept in this class's own fields. unbind
 * then nulls the target's view fields, detaches those listeners through the saved references and
 * drops them, and may run only once.
 */
package com.jalrarel.phonecompare.screens.profile;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null here is how unbind detects that bindings were
   * already cleared.
   */
  private ProfileActivity target;

  /**
   * Keeps the raw view so unbind can still remove its click listener after the target's field has
   * been set to null.
   */
  private View profileIvProfileImgView;

  private View profileTvChangePhotoView;

  private View profileEtMobileView;

  private View profileEtBirthdayView;

  private View profileEtGenderView;

  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // Each findRequiredView call fails when the id is absent from source, and the quoted
    // description names the field in that failure.
    target.profile_toolbar = Utils.findRequiredView(source, R.id.profile_toolbar, "field 'profile_toolbar'");
    View view;
    view = Utils.findRequiredView(source, R.id.profile_ivProfileImg, "field 'profileIvProfileImg'");
    target.profileIvProfileImg = Utils.castView(view, R.id.profile_ivProfileImg, "field 'profileIvProfileImg'", AppCompatImageView.class);
    profileIvProfileImgView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first one
    // has been handled, so doClick does not fire twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.takePicture();
      }
    });
    // Both the profile image and this text call takePicture, so tapping either one starts the same
    // action.
    view = Utils.findRequiredView(source, R.id.profile_tvChangePhoto, "field 'profileTvChangePhoto'");
    target.profileTvChangePhoto = Utils.castView(view, R.id.profile_tvChangePhoto, "field 'profileTvChangePhoto'", AppCompatTextView.class);
    profileTvChangePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.takePicture();
      }
    });
    target.profileEtEmail = Utils.findRequiredViewAsType(source, R.id.profile_etEmail, "field 'profileEtEmail'", MaterialEditText.class);
    target.profileEtAboutMe = Utils.findRequiredViewAsType(source, R.id.profile_etAboutMe, "field 'profileEtAboutMe'", MaterialEditText.class);
    target.profileEtName = Utils.findRequiredViewAsType(source, R.id.profile_etName, "field 'profileEtName'", MaterialEditText.class);
    target.profileEtUsername = Utils.findRequiredViewAsType(source, R.id.profile_etUsername, "field 'profileEtUsername'", MaterialEditText.class);
    // The description names both the field and the method because this one view supplies the field
    // and also triggers onActionDone.
    view = Utils.findRequiredView(source, R.id.profile_etMobile, "field 'profileEtMobile' and method 'onActionDone'");
    target.profileEtMobile = Utils.castView(view, R.id.profile_etMobile, "field 'profileEtMobile'", MaterialEditText.class);
    profileEtMobileView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Returns whatever onActionDone returns for the action id. Under the
        // OnEditorActionListener contract, true means the action was consumed. The TextView and
        // KeyEvent arguments are not passed on.
        return target.onActionDone(actionId);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_etBirthday, "field 'profileEtBirthday' and method 'OnBirthdayClick'");
    target.profileEtBirthday = Utils.castView(view, R.id.profile_etBirthday, "field 'profileEtBirthday'", MaterialEditText.class);
    profileEtBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnBirthdayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_etGender, "field 'profileEtGender' and method 'OnGenderClick'");
    target.profileEtGender = Utils.castView(view, R.id.profile_etGender, "field 'profileEtGender'", MaterialEditText.class);
    profileEtGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnGenderClick();
      }
    });
    target.profileEtUsernameProgress = Utils.findRequiredViewAsType(source, R.id.profile_etUsername_progress, "field 'profileEtUsernameProgress'", ProgressBar.class);
    target.profileIvAvailability = Utils.findRequiredViewAsType(source, R.id.profile_ivAvailability, "field 'profileIvAvailability'", AppCompatImageView.class);
    target.profileEtSubscribe = Utils.findRequiredViewAsType(source, R.id.profile_etSubscribe, "field 'profileEtSubscribe'", AppCompatCheckBox.class);
    // This is not a view lookup: it reads the profile_camera array resource through source's
    // context and stores it as a TypedArray.
    target.profile_camera = source.getContext().getResources().obtainTypedArray(R.array.profile_camera);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws here instead of working on an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling below, so the target counts as unbound from this point on.
    this.target = null;

    target.profile_toolbar = null;
    target.profileIvProfileImg = null;
    target.profileTvChangePhoto = null;
    target.profileEtEmail = null;
    target.profileEtAboutMe = null;
    target.profileEtName = null;
    target.profileEtUsername = null;
    target.profileEtMobile = null;
    target.profileEtBirthday = null;
    target.profileEtGender = null;
    target.profileEtUsernameProgress = null;
    target.profileIvAvailability = null;
    target.profileEtSubscribe = null;

    // Listeners are removed through the views saved in this class, because the target's matching
    // fields were just nulled.
    profileIvProfileImgView.setOnClickListener(null);
    profileIvProfileImgView = null;
    profileTvChangePhotoView.setOnClickListener(null);
    profileTvChangePhotoView = null;
    ((TextView) profileEtMobileView).setOnEditorActionListener(null);
    profileEtMobileView = null;
    profileEtBirthdayView.setOnClickListener(null);
    profileEtBirthdayView = null;
    profileEtGenderView.setOnClickListener(null);
    profileEtGenderView = null;
  }
}

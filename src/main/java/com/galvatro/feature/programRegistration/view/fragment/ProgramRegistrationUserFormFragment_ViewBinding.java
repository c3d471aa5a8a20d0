/*
 * Wires the program registration user form. The constructor first lets
 * LoadDataFragment_ViewBinding bind its part through super. It then looks up each view by id in
 * the inflated source, casts it and stores it on the fragment. It attaches text watchers and
 * debounced click listeners that forward to the fragment's handler methods. Last it reads colors,
 * a dimension, an integer and strings into fragment fields. unbind() undoes this in reverse: it
 * clears the fragment's view fields, detaches every listener it attached, drops its own view
 * references and calls super.unbind() last.
 */
package com.galvatro.feature.programRegistration.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds ProgramRegistrationUserFormFragment's views, listeners and resource values on top of the
 * bindings made by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this
 * class assigns it directly.
 */
public class ProgramRegistrationUserFormFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until unbind(). unbind() sets it to null, so a second unbind() sees
   * null and throws.
   */
  private ProgramRegistrationUserFormFragment target;

  /**
   * The view* fields keep their own references to the views that carry listeners. This lets
   * unbind() remove those listeners after it has already nulled the matching fields on the
   * fragment.
   */
  private View viewEtProgramRegistrationName;

  /**
   * The watcher instance is stored because removeTextChangedListener only removes the exact object
   * that was added. A freshly built watcher would not match, and the old one would keep calling
   * the fragment.
   */
  private TextWatcher viewEtProgramRegistrationNameTextWatcher;

  private View viewEtProgramRegistrationMobileNumber;

  private TextWatcher viewEtProgramRegistrationMobileNumberTextWatcher;

  private View viewEtProgramRegistrationEmail;

  private TextWatcher viewEtProgramRegistrationEmailTextWatcher;

  private View viewEtProgramRegistrationDob;

  private View viewEtProgramRegistrationState;

  private View viewBtnUserFormUpload;

  private View viewTvProgramRegistrationAvatarRemove;

  private View viewBtnUserFormSubmit;

  @UiThread
  public ProgramRegistrationUserFormFragment_ViewBinding(ProgramRegistrationUserFormFragment target, View source) {
    // The base class binds its own views before this subclass adds the user-form bindings.
    // unbind() runs the other way round and calls super last.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this quoted description if the id is absent from the layout. So
    // every id used below must exist in the fragment's layout, or construction fails.
    view = Utils.findRequiredView(source, R.id.et_programRegistration_name, "field 'mEtName' and method 'onTextChangedName'");
    // castView checks the found view against TextInputEditText and throws, naming the field, if
    // the layout declares an incompatible type.
    target.mEtName = Utils.castView(view, R.id.et_programRegistration_name, "field 'mEtName'", TextInputEditText.class);
    viewEtProgramRegistrationName = view;
    // Only onTextChanged forwards, and the handler gets no arguments, so the fragment must read
    // mEtName itself. It fires on every change, including programmatic setText calls.
    viewEtProgramRegistrationNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedName();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtProgramRegistrationNameTextWatcher);
    // Unlike the name and email fields, this field is bound as AppCompatEditText and has no
    // TextInputLayout bound for it. mTvMobileError is bound separately further down.
    view = Utils.findRequiredView(source, R.id.et_programRegistration_mobileNumber, "field 'mEtMobileNumber' and method 'onTextChangedMobileNumber'");
    target.mEtMobileNumber = Utils.castView(view, R.id.et_programRegistration_mobileNumber, "field 'mEtMobileNumber'", AppCompatEditText.class);
    viewEtProgramRegistrationMobileNumber = view;
    viewEtProgramRegistrationMobileNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedMobileNumber();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtProgramRegistrationMobileNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_programRegistration_email, "field 'mEtEmail' and method 'onTextChangedEmail'");
    target.mEtEmail = Utils.castView(view, R.id.et_programRegistration_email, "field 'mEtEmail'", TextInputEditText.class);
    viewEtProgramRegistrationEmail = view;
    viewEtProgramRegistrationEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedEmail();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtProgramRegistrationEmailTextWatcher);
    // The date of birth field gets a click listener, not a text watcher. DebouncingOnClickListener
    // lets one click through and ignores further clicks until the main thread has run once, so a
    // quick double tap calls onClickDob a single time.
    view = Utils.findRequiredView(source, R.id.et_programRegistration_dob, "field 'mEtDOB' and method 'onClickDob'");
    target.mEtDOB = Utils.castView(view, R.id.et_programRegistration_dob, "field 'mEtDOB'", TextInputEditText.class);
    viewEtProgramRegistrationDob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDob();
      }
    });
    // Same click-only pattern as the date of birth field, with onClickState as the handler and its
    // view kept for unbind().
    view = Utils.findRequiredView(source, R.id.et_programRegistration_state, "field 'mEtState' and method 'onClickState'");
    target.mEtState = Utils.castView(view, R.id.et_programRegistration_state, "field 'mEtState'", TextInputEditText.class);
    viewEtProgramRegistrationState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickState();
      }
    });
    // From here on, views without listeners use findRequiredViewAsType. It does the lookup and the
    // typed cast in one step, and no extra view reference is kept for them.
    target.mTilEmail = Utils.findRequiredViewAsType(source, R.id.til_programRegistration_email, "field 'mTilEmail'", TextInputLayout.class);
    target.mTilName = Utils.findRequiredViewAsType(source, R.id.til_programRegistration_name, "field 'mTilName'", TextInputLayout.class);
    target.mTilDOB = Utils.findRequiredViewAsType(source, R.id.til_programRegistration_dob, "field 'mTilDOB'", TextInputLayout.class);
    target.mTilState = Utils.findRequiredViewAsType(source, R.id.til_programRegistration_state, "field 'mTilState'", TextInputLayout.class);
    target.mTvMobileError = Utils.findRequiredViewAsType(source, R.id.tv_programRegistration_mobileError, "field 'mTvMobileError'", AppCompatTextView.class);
    target.mTvScreenStep = Utils.findRequiredViewAsType(source, R.id.tv_userForm_screenStep, "field 'mTvScreenStep'", AppCompatTextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_programRegistration_avatar, "field 'mIvAvatar'", AppCompatImageView.class);
    // The upload button and the remove text each forward one debounced click. Their views are
    // stored so unbind() can clear the listeners.
    view = Utils.findRequiredView(source, R.id.btn_userForm_upload, "field 'mBtnPhotoUpload' and method 'onClickUploadImage'");
    target.mBtnPhotoUpload = Utils.castView(view, R.id.btn_userForm_upload, "field 'mBtnPhotoUpload'", MaterialButton.class);
    viewBtnUserFormUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUploadImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_programRegistration_avatarRemove, "field 'mTvAvatarRemove' and method 'onClickAvatarRemove'");
    target.mTvAvatarRemove = Utils.castView(view, R.id.tv_programRegistration_avatarRemove, "field 'mTvAvatarRemove'", AppCompatTextView.class);
    viewTvProgramRegistrationAvatarRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatarRemove();
      }
    });
    // The checkbox, the three gender radio buttons and the radio group get no change listener
    // here. Nothing in this binding reacts when they are checked or a gender is selected.
    target.mConfirmationCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox_userForm_confirm, "field 'mConfirmationCheckBox'", AppCompatCheckBox.class);
    target.mRadioButtonMale = Utils.findRequiredViewAsType(source, R.id.rb_userForm_male, "field 'mRadioButtonMale'", AppCompatRadioButton.class);
    target.mRadioButtonFemale = Utils.findRequiredViewAsType(source, R.id.rb_userForm_female, "field 'mRadioButtonFemale'", AppCompatRadioButton.class);
    target.mRadioButtonTransgender = Utils.findRequiredViewAsType(source, R.id.rb_userForm_transgender, "field 'mRadioButtonTransgender'", AppCompatRadioButton.class);
    // The submit button follows the same debounced pattern, so repeated taps before the main
    // thread runs again give one onClickSubmitButton call.
    view = Utils.findRequiredView(source, R.id.btn_userForm_submit, "field 'mSubmitButton' and method 'onClickSubmitButton'");
    target.mSubmitButton = Utils.castView(view, R.id.btn_userForm_submit, "field 'mSubmitButton'", MaterialButton.class);
    viewBtnUserFormSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitButton();
      }
    });
    target.mGenderRadioGroup = Utils.findRequiredViewAsType(source, R.id.userForm_radioGroup, "field 'mGenderRadioGroup'", RadioGroup.class);
    target.mPbAvatarProgress = Utils.findRequiredViewAsType(source, R.id.pb_programRegistration_avatarProgress, "field 'mPbAvatarProgress'", ProgressBar.class);

    // Resource values are read once, from the source view's context. They reflect that context's
    // configuration at bind time, are not refreshed later, and unbind() leaves them set on the
    // fragment.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color against the context's theme where the platform
    // supports it and returns a packed ARGB int.
    target.mDisabledButtonTextColor = ContextCompat.getColor(context, R.color.search_v3_primary_hint_color);
    target.mSelectionWidgetDefaultColor = ContextCompat.getColor(context, R.color.mlp_search_filter);
    // getDimensionPixelSize returns whole pixels for the current density, rounding and giving at
    // least 1 for any nonzero size. For example, 0.5dp at density 1.0 still yields 1.
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mInteger250 = res.getInteger(R.integer.max_text_length_250);
    // getString returns the localized text as written in the resource. Any format placeholders
    // stay unfilled here, so the fragment must format them where it uses them.
    target.mStringMobileError = res.getString(R.string.onBoarding_additional_info_mobile_error);
    target.mStringSomethingWentWrong = res.getString(R.string.some_thing_wrong_message);
    target.mStringNameError = res.getString(R.string.onBoaring_fname_lName_error);
    target.mStringEmailError = res.getString(R.string.signupwithemail_validation_message_email);
    target.mStringImageChooserTitle = res.getString(R.string.image_chooser_title);
    target.mStringImageUploadFailed = res.getString(R.string.onBoarding_image_upload_failed);
    target.mStringStatesTitle = res.getString(R.string.onBoarding_additional_info_states_title);
    target.mStringThankYouForRegister = res.getString(R.string.program_registration_thank_you);
    target.mStringOk = res.getString(R.string.ok);
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mGrant = res.getString(R.string.grant);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
  }

  @Override
  public void unbind() {
    // this.target is cleared before any other work. A second call then reports the bindings as
    // already cleared instead of nulling fields again.
    ProgramRegistrationUserFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled. The colors, dimension, integer and strings set in the
    // constructor stay on the fragment.
    target.mEtName = null;
    target.mEtMobileNumber = null;
    target.mEtEmail = null;
    target.mEtDOB = null;
    target.mEtState = null;
    target.mTilEmail = null;
    target.mTilName = null;
    target.mTilDOB = null;
    target.mTilState = null;
    target.mTvMobileError = null;
    target.mTvScreenStep = null;
    target.mIvAvatar = null;
    target.mBtnPhotoUpload = null;
    target.mTvAvatarRemove = null;
    target.mConfirmationCheckBox = null;
    target.mRadioButtonMale = null;
    target.mRadioButtonFemale = null;
    target.mRadioButtonTransgender = null;
    target.mSubmitButton = null;
    target.mGenderRadioGroup = null;
    target.mPbAvatarProgress = null;

    ((TextView) viewEtProgramRegistrationName).removeTextChangedListener(viewEtProgramRegistrationNameTextWatcher);
    // The reference is dropped only after the watcher is removed from its view, because removal
    // needs the exact instance added in the constructor.
    viewEtProgramRegistrationNameTextWatcher = null;
    viewEtProgramRegistrationName = null;
    ((TextView) viewEtProgramRegistrationMobileNumber).removeTextChangedListener(viewEtProgramRegistrationMobileNumberTextWatcher);
    viewEtProgramRegistrationMobileNumberTextWatcher = null;
    viewEtProgramRegistrationMobileNumber = null;
    ((TextView) viewEtProgramRegistrationEmail).removeTextChangedListener(viewEtProgramRegistrationEmailTextWatcher);
    viewEtProgramRegistrationEmailTextWatcher = null;
    viewEtProgramRegistrationEmail = null;
    // Clearing the click listeners stops a late tap from reaching a fragment whose view fields are
    // now null.
    viewEtProgramRegistrationDob.setOnClickListener(null);
    viewEtProgramRegistrationDob = null;
    viewEtProgramRegistrationState.setOnClickListener(null);
    viewEtProgramRegistrationState = null;
    viewBtnUserFormUpload.setOnClickListener(null);
    viewBtnUserFormUpload = null;
    viewTvProgramRegistrationAvatarRemove.setOnClickListener(null);
    viewTvProgramRegistrationAvatarRemove = null;
    viewBtnUserFormSubmit.setOnClickListener(null);
    viewBtnUserFormSubmit = null;
    // super.unbind() runs last, mirroring the constructor, where the base bindings were made
    // first.
    super.unbind();
  }
}

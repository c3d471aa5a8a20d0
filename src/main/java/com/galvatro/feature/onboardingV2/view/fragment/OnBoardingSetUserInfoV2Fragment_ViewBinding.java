/*
 * Wires the name, password, photo and acceptance screen into OnBoardingSetUserInfoV2Fragment. The
 * constructor looks up each required view, stores it in the fragment and attaches debounced click
 * listeners, a checked-change listener and text watchers that call the fragment's handlers with no
 * arguments. It ends by copying colors, drawables and strings from the source Context into fields.
 * The private view and watcher fields are kept only for unbind(), which can succeed once and
 * detaches everything before the superclass teardown.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds OnBoardingSetUserInfoV2Fragment's views, listeners and resource values on top of the
 * bindings made by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this
 * class assigns it directly.
 */
public class OnBoardingSetUserInfoV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by the first unbind(); a second unbind() sees null and
   * throws.
   */
  private OnBoardingSetUserInfoV2Fragment target;

  private View viewBtnOnBoardingV2UserInfoNext;

  /**
   * Holds the checkbox as a plain View so unbind() can cast it back and clear its checked-change
   * listener.
   */
  private View viewCbOnBoardingV2UserInfoUserAcceptance;

  private View viewEtvOnBoardingV2UserInfoFirstName;

  /**
   * Kept so the exact watcher instance can be passed to removeTextChangedListener during unbind().
   */
  private TextWatcher viewEtvOnBoardingV2UserInfoFirstNameTextWatcher;

  private View viewEtvOnBoardingV2UserInfoLastName;

  private TextWatcher viewEtvOnBoardingV2UserInfoLastNameTextWatcher;

  private View viewEtvOnBoardingV2UserInfoPassword;

  private TextWatcher viewEtvOnBoardingV2UserInfoPasswordTextWatcher;

  private View viewIvOnBoardingV2UserInfoPasswordToggle;

  private View viewIvOnBoardingV2UserInfoUserImageEdit;

  /**
   * super runs first so the base class bindings exist before these. A missing id or a wrong view
   * class throws here rather than leaving a field null.
   */
  @UiThread
  public OnBoardingSetUserInfoV2Fragment_ViewBinding(OnBoardingSetUserInfoV2Fragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The same view object becomes the field and receives the debounced listener, so double taps
    // reach onNextClicked once.
    view = Utils.findRequiredView(source, R.id.btn_onBoardingV2UserInfo_next, "field 'mBtnNext' and method 'onNextClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_onBoardingV2UserInfo_next, "field 'mBtnNext'", AppCompatButton.class);
    viewBtnOnBoardingV2UserInfoNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_onBoardingV2UserInfo_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    target.mCardUserAcceptanceParent = Utils.findRequiredViewAsType(source, R.id.card_onBoardingV2UserInfo_userAcceptanceParent, "field 'mCardUserAcceptanceParent'", CardView.class);
    // A checked-change listener is used instead of a click listener; it fires whenever the checked
    // state actually changes, including through setChecked from code.
    view = Utils.findRequiredView(source, R.id.cb_onBoardingV2UserInfo_userAcceptance, "field 'mCbUserAcceptance' and method 'onCheckChangedUserAcceptance'");
    target.mCbUserAcceptance = Utils.castView(view, R.id.cb_onBoardingV2UserInfo_userAcceptance, "field 'mCbUserAcceptance'", AppCompatCheckBox.class);
    viewCbOnBoardingV2UserInfoUserAcceptance = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // The new checked state is dropped, so onCheckChangedUserAcceptance has to read
      // mCbUserAcceptance to learn it.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChangedUserAcceptance();
      }
    });
    view = Utils.findRequiredView(source, R.id.etv_onBoardingV2UserInfo_firstName, "field 'mEtvFirstName' and method 'onTextChangedFirstName'");
    target.mEtvFirstName = Utils.castView(view, R.id.etv_onBoardingV2UserInfo_firstName, "field 'mEtvFirstName'", AppCompatEditText.class);
    viewEtvOnBoardingV2UserInfoFirstName = view;
    // Every edit calls onTextChangedFirstName; the before and after callbacks do nothing.
    viewEtvOnBoardingV2UserInfoFirstNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedFirstName();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtvOnBoardingV2UserInfoFirstNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.etv_onBoardingV2UserInfo_lastName, "field 'mEtvLastName' and method 'onTextChangedLastName'");
    target.mEtvLastName = Utils.castView(view, R.id.etv_onBoardingV2UserInfo_lastName, "field 'mEtvLastName'", AppCompatEditText.class);
    viewEtvOnBoardingV2UserInfoLastName = view;
    viewEtvOnBoardingV2UserInfoLastNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedLastName();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtvOnBoardingV2UserInfoLastNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.etv_onBoardingV2UserInfo_password, "field 'mEtvPassword' and method 'onTextChangedPassword'");
    target.mEtvPassword = Utils.castView(view, R.id.etv_onBoardingV2UserInfo_password, "field 'mEtvPassword'", AppCompatEditText.class);
    viewEtvOnBoardingV2UserInfoPassword = view;
    // Fires on every change to the password text, so the fragment's handler runs once per
    // keystroke.
    viewEtvOnBoardingV2UserInfoPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedPassword();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtvOnBoardingV2UserInfoPasswordTextWatcher);
    target.mGroupPassword = Utils.findRequiredViewAsType(source, R.id.group_onBoardingV2UserInfo_password, "field 'mGroupPassword'", Group.class);
    // The toggle icon's clicks are debounced before reaching onPasswordToggleClick.
    view = Utils.findRequiredView(source, R.id.iv_onBoardingV2UserInfo_passwordToggle, "field 'mIvPasswordToggle' and method 'onPasswordToggleClick'");
    target.mIvPasswordToggle = Utils.castView(view, R.id.iv_onBoardingV2UserInfo_passwordToggle, "field 'mIvPasswordToggle'", AppCompatImageView.class);
    viewIvOnBoardingV2UserInfoPasswordToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordToggleClick();
      }
    });
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_onBoardingV2UserInfo_userImage, "field 'mIvUserImage'", AppCompatImageView.class);
    // The edit icon gets the listener, not mIvUserImage, which is a plain lookup with no click
    // handling here.
    view = Utils.findRequiredView(source, R.id.iv_onBoardingV2UserInfo_userImageEdit, "field 'mIvUserImageEdit' and method 'onClickImageEdit'");
    target.mIvUserImageEdit = Utils.castView(view, R.id.iv_onBoardingV2UserInfo_userImageEdit, "field 'mIvUserImageEdit'", AppCompatImageView.class);
    viewIvOnBoardingV2UserInfoUserImageEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImageEdit();
      }
    });
    target.mProgressUserImage = Utils.findRequiredViewAsType(source, R.id.pb_onBoardingV2UserInfo_userImageProgress, "field 'mProgressUserImage'", ProgressBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_onBoardingV2UserInfo_parent, "field 'mScrollView'", ScrollView.class);
    target.mTvFnameError = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_firstNameError, "field 'mTvFnameError'", TextView.class);
    target.mTvLnameError = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_lastNameError, "field 'mTvLnameError'", TextView.class);
    target.mTvPasswordValidation = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_passwordValidationMessage, "field 'mTvPasswordValidation'", AppCompatTextView.class);
    target.mTvScreenSequence = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_screenSequence, "field 'mTvScreenSequence'", AppCompatTextView.class);
    target.mTvUserAcceptanceMessage = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_userAcceptanceMessage, "field 'mTvUserAcceptanceMessage'", AppCompatTextView.class);

    // Colors, drawables and strings are resolved once against the source view's Context and stored
    // on the fragment; nothing here refreshes them later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBoarderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mColorErrorState = ContextCompat.getColor(context, R.color.red);
    target.mColorNormalState = ContextCompat.getColor(context, R.color.color_divider_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.default_theme_btn_style);
    target.mDrawableDefaultUser = ContextCompat.getDrawable(context, R.drawable.ic_default_user);
    target.mDrawableEyeClosed = ContextCompat.getDrawable(context, R.drawable.ic_password_eye_hide);
    target.mDrawableEyeOpen = ContextCompat.getDrawable(context, R.drawable.ic_password_eye_open);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mGrant = res.getString(R.string.grant);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mPasswordConditionsStr = res.getString(R.string.password_condition_hint);
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
    target.mStrAtLeastEightCharacters = res.getString(R.string.at_least_8_characters);
    target.mStrOneNumber = res.getString(R.string.one_number);
    target.mStrOneSymbol = res.getString(R.string.one_symbol);
    target.mStrOneUpperCaseLetter = res.getString(R.string.one_uper_case_letter);
    target.mStringNameError = res.getString(R.string.onBoaring_fname_lName_error);
    target.mStringNext = res.getString(R.string.next_button_text);
    target.mStringImageUploadFail = res.getString(R.string.onBoarding_image_upload_failed);
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    target.mStringSomethingWentWong = res.getString(R.string.something_went_wrong);
  }

  /**
   * Nulls the fragment's view fields, detaches each listener through the saved views, and then
   * calls super.unbind().
   */
  @Override
  public void unbind() {
    OnBoardingSetUserInfoV2Fragment target = this.target;
    // A repeated call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marked as unbound first, so if a later step fails, the next call still reports that the
    // bindings were cleared.
    this.target = null;

    // Only view fields are reset; the resource values copied in the constructor remain.
    target.mBtnNext = null;
    target.mProgressNextButton = null;
    target.mCardUserAcceptanceParent = null;
    target.mCbUserAcceptance = null;
    target.mEtvFirstName = null;
    target.mEtvLastName = null;
    target.mEtvPassword = null;
    target.mGroupPassword = null;
    target.mIvPasswordToggle = null;
    target.mIvUserImage = null;
    target.mIvUserImageEdit = null;
    target.mProgressUserImage = null;
    target.mScrollView = null;
    target.mTvFnameError = null;
    target.mTvLnameError = null;
    target.mTvPasswordValidation = null;
    target.mTvScreenSequence = null;
    target.mTvUserAcceptanceMessage = null;

    // The saved views are used because the fragment's fields were nulled above.
    viewBtnOnBoardingV2UserInfoNext.setOnClickListener(null);
    viewBtnOnBoardingV2UserInfoNext = null;
    ((CompoundButton) viewCbOnBoardingV2UserInfoUserAcceptance).setOnCheckedChangeListener(null);
    // Cleared only after the cast view has had its checked-change listener reset.
    viewCbOnBoardingV2UserInfoUserAcceptance = null;
    ((TextView) viewEtvOnBoardingV2UserInfoFirstName).removeTextChangedListener(viewEtvOnBoardingV2UserInfoFirstNameTextWatcher);
    // Dropped only after removeTextChangedListener has used the stored instance.
    viewEtvOnBoardingV2UserInfoFirstNameTextWatcher = null;
    viewEtvOnBoardingV2UserInfoFirstName = null;
    ((TextView) viewEtvOnBoardingV2UserInfoLastName).removeTextChangedListener(viewEtvOnBoardingV2UserInfoLastNameTextWatcher);
    viewEtvOnBoardingV2UserInfoLastNameTextWatcher = null;
    viewEtvOnBoardingV2UserInfoLastName = null;
    ((TextView) viewEtvOnBoardingV2UserInfoPassword).removeTextChangedListener(viewEtvOnBoardingV2UserInfoPasswordTextWatcher);
    viewEtvOnBoardingV2UserInfoPasswordTextWatcher = null;
    viewEtvOnBoardingV2UserInfoPassword = null;
    viewIvOnBoardingV2UserInfoPasswordToggle.setOnClickListener(null);
    viewIvOnBoardingV2UserInfoPasswordToggle = null;
    viewIvOnBoardingV2UserInfoUserImageEdit.setOnClickListener(null);
    viewIvOnBoardingV2UserInfoUserImageEdit = null;
    // The superclass clears its own bindings last, after this class's listeners are detached.
    super.unbind();
  }
}

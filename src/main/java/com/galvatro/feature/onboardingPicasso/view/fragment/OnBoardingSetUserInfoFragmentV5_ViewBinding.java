/*
 * Binds the on-boarding user-info fragment to its inflated layout and detaches it again. The
 * constructor looks up every required view under the source view, stores each in a field of the
 * target fragment, and wires click, text-change and check-change listeners to the fragment's
 * handler methods. It then reads colors, drawables and strings from the source context into
 * further target fields. The binding keeps its own references to the views that carry listeners
 * and to each TextWatcher, so that unbind can remove exactly those listeners after clearing the
 * target's view fields. The constructor must run first; unbind may succeed only once per binding.
 */
package com.galvatro.feature.onboardingPicasso.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.Pinview;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Extends the base fragment binding so that the base's own bindings are set up by the super
 * constructor and released by super.unbind; this class adds only the views, listeners and
 * resources of the user-info screen.
 */
public final class OnBoardingSetUserInfoFragmentV5_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker, so it must not be reset anywhere else.
   */
  private OnBoardingSetUserInfoFragmentV5 target;

  /**
   * Each View field from here on holds one view that got a listener, kept only so unbind can
   * detach that listener without going back through the target, whose view fields are nulled
   * first.
   */
  private View backButton;

  private View userImageEditButton;

  private View userImageEdit2Button;

  private View firstNameField;

  /**
   * The exact watcher instance added to the first-name field; removeTextChangedListener matches by
   * instance, so a new watcher could not remove this one.
   */
  private TextWatcher firstNameWatcher;

  private View lastNameField;

  private TextWatcher lastNameWatcher;

  private View passwordField;

  private TextWatcher passwordWatcher;

  private View confirmPasswordField;

  private TextWatcher confirmPasswordWatcher;

  private View languageField;

  private View passwordToggleView;

  /**
   * Typed as View, not CompoundButton, and cast back in unbind, because it is taken from the same
   * reusable lookup variable as the other views.
   */
  private View userAcceptanceCheckBox;

  private View nextButton;

  private View dialCodesField;

  private View mobileField;

  private TextWatcher mobileWatcher;

  private View mobileVerifyButton;

  private View resendOtpButton;

  /**
   * The cancel view is the only listener view with no matching field on the target, so this
   * reference is the sole handle unbind has for it.
   */
  private View cancelOtpButton;

  /**
   * Must run on the main thread because it reads and changes views; any required id that is
   * missing, or whose view has the wrong type, makes the ButterKnife lookup throw
   * IllegalStateException, and the description string is used only in that message.
   */
  @UiThread
  public OnBoardingSetUserInfoFragmentV5_ViewBinding(final OnBoardingSetUserInfoFragmentV5 target,
      View source) {
    // Runs the base binding before any field here is set, so the base class's bound views already
    // exist when this screen's fields are filled.
    super(target, source);

    this.target = target;

    // Reused lookup slot: each castView call assigns it, and the very next line copies it into a
    // binding field before the next lookup overwrites it.
    View view;
    // findRequiredView gives the untyped view, which is kept for the listener, and castView then
    // checks it is an AppCompatImageView before it is stored on the target.
    target.mIvBackButton = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBackButton' and method 'onBackClicked'"), R.id.iv_back, "field 'mIvBackButton'", AppCompatImageView.class);
    backButton = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks on any such listener until the
    // main thread runs its queued re-enable step, so two taps delivered before that step give one
    // onBackClicked call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls through the constructor parameter captured by the anonymous class, not through
        // this.target, so the listener still reaches the fragment after unbind clears this.target;
        // that is why unbind also removes the listener.
        target.onBackClicked();
      }
    });
    // Plain typed lookups like this one only fill a target field and attach nothing, so unbind
    // needs no extra reference for them.
    target.mAddTV = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mAddTV'", AppCompatTextView.class);
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    target.mUserInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_title, "field 'mUserInfoTitle'", AppCompatTextView.class);
    target.mUserInfoFspDesc = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_fsp_desc, "field 'mUserInfoFspDesc'", AppCompatTextView.class);
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_onBoardingV2UserInfo_userImage, "field 'mIvUserImage'", AppCompatImageView.class);
    // Two separate image-edit views each get their own handler, onClickImageEdit and
    // onClickImageEdit2, so the fragment can tell them apart.
    target.mIvUserImageEdit = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_onBoardingV2UserInfo_userImageEdit, "field 'mIvUserImageEdit' and method 'onClickImageEdit'"), R.id.iv_onBoardingV2UserInfo_userImageEdit, "field 'mIvUserImageEdit'", AppCompatImageView.class);
    userImageEditButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickImageEdit();
      }
    });
    target.mIvUserImageEdit2 = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_onBoardingV2UserInfo_userImageEdit2, "field 'mIvUserImageEdit2' and method 'onClickImageEdit2'"), R.id.iv_onBoardingV2UserInfo_userImageEdit2, "field 'mIvUserImageEdit2'", AppCompatImageView.class);
    userImageEdit2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickImageEdit2();
      }
    });
    // The email field is bound as a plain field with no watcher, unlike the name and password
    // fields below.
    target.mEtEmailName = Utils.findRequiredViewAsType(source, R.id.etv_onBoardingV2UserInfo_emailName, "field 'mEtEmailName'", AppCompatEditText.class);
    target.mTvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_firstNameLabel, "field 'mTvFirstName'", AppCompatTextView.class);
    // The first-name field is needed twice: as the typed target field and, as a plain View, for
    // attaching and later removing the watcher.
    target.mEtvFirstName = Utils.castView(view = Utils.findRequiredView(source, R.id.etv_onBoardingV2UserInfo_firstName, "field 'mEtvFirstName' and method 'onTextChangedFirstName'"), R.id.etv_onBoardingV2UserInfo_firstName, "field 'mEtvFirstName'", AppCompatEditText.class);
    firstNameField = view;
    // Only onTextChanged forwards; the other two callbacks are left empty, and the handler gets no
    // arguments, so it has to read the current text from mEtvFirstName itself.
    firstNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Android calls this for any change to the field's text, including setText from the
        // fragment's own code, so filling the field in code also runs onTextChangedFirstName.
        target.onTextChangedFirstName();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(firstNameWatcher);
    target.mTvLastName = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_lastNameLabel, "field 'mTvLastName'", AppCompatTextView.class);
    target.mEtvLastName = Utils.castView(view = Utils.findRequiredView(source, R.id.etv_onBoardingV2UserInfo_lastName, "field 'mEtvLastName' and method 'onTextChangedLastName'"), R.id.etv_onBoardingV2UserInfo_lastName, "field 'mEtvLastName'", AppCompatEditText.class);
    lastNameField = view;
    lastNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedLastName();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(lastNameWatcher);
    target.mTvPassword = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_passwordLabel, "field 'mTvPassword'", AppCompatTextView.class);
    target.mEtvPassword = Utils.castView(view = Utils.findRequiredView(source, R.id.etv_onBoardingV2UserInfo_password, "field 'mEtvPassword' and method 'onTextChangedPassword'"), R.id.etv_onBoardingV2UserInfo_password, "field 'mEtvPassword'", AppCompatEditText.class);
    passwordField = view;
    // Same single-callback shape as the name watchers; each keystroke in the password field calls
    // onTextChangedPassword once.
    passwordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedPassword();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordWatcher);
    target.mTvConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_confirmPasswordLabel, "field 'mTvConfirmPassword'", AppCompatTextView.class);
    // The confirm-password field has its own watcher, so the fragment is notified separately for
    // the password field and for its confirmation.
    target.mEtConfirmPassword = Utils.castView(view = Utils.findRequiredView(source, R.id.etv_onBoardingV2UserInfo_confirmPassword, "field 'mEtConfirmPassword' and method 'onTextChangedConfirmPassword'"), R.id.etv_onBoardingV2UserInfo_confirmPassword, "field 'mEtConfirmPassword'", AppCompatEditText.class);
    confirmPasswordField = view;
    confirmPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedConfirmPassword();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmPasswordWatcher);
    target.mTvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_languageLabel, "field 'mTvLanguage'", AppCompatTextView.class);
    // The language field is bound as an edit text but gets a click listener and no watcher, so
    // taps reach changeLanguageOnClick rather than text changes being forwarded.
    target.mEtLanguage = Utils.castView(view = Utils.findRequiredView(source, R.id.etv_onBoardingV2UserInfo_language, "field 'mEtLanguage' and method 'changeLanguageOnClick'"), R.id.etv_onBoardingV2UserInfo_language, "field 'mEtLanguage'", AppCompatEditText.class);
    languageField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeLanguageOnClick();
      }
    });
    // The password toggle is bound as a text view, not an image view, although its field name
    // starts with mIv; castView checks against AppCompatTextView, so the layout must hold that
    // type.
    target.mIvPasswordToggle = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_onBoardingV2UserInfo_passwordToggle, "field 'mIvPasswordToggle' and method 'onPasswordToggleClick'"), R.id.tv_onBoardingV2UserInfo_passwordToggle, "field 'mIvPasswordToggle'", AppCompatTextView.class);
    passwordToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPasswordToggleClick();
      }
    });
    // The validation and error text views are bound with no listeners; they are only targets for
    // messages the fragment writes.
    target.mTvPasswordValidation = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_passwordValidationMessage, "field 'mTvPasswordValidation'", AppCompatTextView.class);
    target.mTvConfirmPasswordError = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_confirmPasswordError, "field 'mTvConfirmPasswordError'", TextView.class);
    target.mCardUserAcceptanceParent = Utils.findRequiredViewAsType(source, R.id.card_onBoardingV2UserInfo_userAcceptanceParent, "field 'mCardUserAcceptanceParent'", CardView.class);
    target.mTvUserAcceptanceMessage = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_userAcceptanceMessage, "field 'mTvUserAcceptanceMessage'", AppCompatTextView.class);
    target.mCbUserAcceptance = Utils.castView(view = Utils.findRequiredView(source, R.id.cb_onBoardingV2UserInfo_userAcceptance, "field 'mCbUserAcceptance' and method 'onCheckChangedUserAcceptance'"), R.id.cb_onBoardingV2UserInfo_userAcceptance, "field 'mCbUserAcceptance'", AppCompatCheckBox.class);
    userAcceptanceCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Unlike the click listeners, a check-change listener is not debounced, and Android also
      // calls it when setChecked changes the state in code.
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The isChecked value is not passed on, so onCheckChangedUserAcceptance must read the
        // state from mCbUserAcceptance.
        target.onCheckChangedUserAcceptance();
      }
    });
    // The next button gets a debounced click listener, so two quick taps on it give one
    // onNextClicked call.
    target.mBtnNext = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_onBoardingV2UserInfo_next, "field 'mBtnNext' and method 'onNextClicked'"), R.id.btn_onBoardingV2UserInfo_next, "field 'mBtnNext'", AppCompatButton.class);
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClicked();
      }
    });
    // A ConstraintLayout Group lets the fragment change the visibility of a set of password views
    // through one field.
    target.mGroupPassword = Utils.findRequiredViewAsType(source, R.id.group_onBoardingV2UserInfo_password, "field 'mGroupPassword'", Group.class);
    target.mProgressUserImage = Utils.findRequiredViewAsType(source, R.id.pb_onBoardingV2UserInfo_userImageProgress, "field 'mProgressUserImage'", ProgressBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_onBoardingV2UserInfo_parent, "field 'mScrollView'", ScrollView.class);
    target.mTvFnameError = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_firstNameError, "field 'mTvFnameError'", TextView.class);
    target.mTvLnameError = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_lastNameError, "field 'mTvLnameError'", TextView.class);
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_onBoardingV2UserInfo_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    target.mTvDisclaimerToConfirmNameOnCertificate = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer_to_confirm_name_on_certificate, "field 'mTvDisclaimerToConfirmNameOnCertificate'", AppCompatTextView.class);
    target.mEtisalatAppHideFieldGroup = Utils.findRequiredViewAsType(source, R.id.group_etisalat_app, "field 'mEtisalatAppHideFieldGroup'", Group.class);
    target.mClMobileOtpContainer = Utils.findRequiredViewAsType(source, R.id.mobile_otp_container, "field 'mClMobileOtpContainer'", ConstraintLayout.class);
    // The dial-code view is bound as a text view with a click listener, while the spinner bound
    // just below it gets no listener here.
    target.mEtMobileCode = Utils.castView(view = Utils.findRequiredView(source, R.id.et_otherDetails_dialCodes, "field 'mEtMobileCode' and method 'onClickDialCodes'"), R.id.et_otherDetails_dialCodes, "field 'mEtMobileCode'", AppCompatTextView.class);
    dialCodesField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDialCodes();
      }
    });
    target.mSpinnerMobileCode = Utils.findRequiredViewAsType(source, R.id.spinner_otherDetails_dialCodes, "field 'mSpinnerMobileCode'", AppCompatSpinner.class);
    // Changes to the mobile number reach the fragment through onTextChangedMobile, in the same way
    // as the name and password watchers.
    target.mEtMobile = Utils.castView(view = Utils.findRequiredView(source, R.id.et_otherDetails_mobile, "field 'mEtMobile' and method 'onTextChangedMobile'"), R.id.et_otherDetails_mobile, "field 'mEtMobile'", AppCompatEditText.class);
    mobileField = view;
    mobileWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedMobile();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(mobileWatcher);
    target.mTvMobileLabel = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_mobile, "field 'mTvMobileLabel'", AppCompatTextView.class);
    // The verify label acts as a button: clicks on it go to onClickVerifyButton through a
    // debounced listener.
    target.mTvMobileVerifyLabel = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_otherDetails_mobileVerify, "field 'mTvMobileVerifyLabel' and method 'onClickVerifyButton'"), R.id.tv_otherDetails_mobileVerify, "field 'mTvMobileVerifyLabel'", AppCompatTextView.class);
    mobileVerifyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickVerifyButton();
      }
    });
    target.mIvMobileVerifiedCheck = Utils.findRequiredViewAsType(source, R.id.iv_otherDetails_mobileVerifiedCheck, "field 'mIvMobileVerifiedCheck'", AppCompatImageView.class);
    target.mPbMobileVerifyLoader = Utils.findRequiredViewAsType(source, R.id.pb_otherDetails_mobileVerifyLoader, "field 'mPbMobileVerifyLoader'", ProgressBar.class);
    target.mClOtpView = Utils.findRequiredViewAsType(source, R.id.cl_otherDetailsOtp_otpView, "field 'mClOtpView'", ConstraintLayout.class);
    target.mTvOtpHeadline = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_headline, "field 'mTvOtpHeadline'", AppCompatTextView.class);
    target.mTvOtpTimer = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_timer, "field 'mTvOtpTimer'", AppCompatTextView.class);
    // The OTP entry view is bound without a listener here, so any input handling for it has to be
    // set up on the target.
    target.mPinViewOtp = Utils.findRequiredViewAsType(source, R.id.pinView_otherDetailsOtp_pinView, "field 'mPinViewOtp'", Pinview.class);
    target.mTvOtpError = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_otpError, "field 'mTvOtpError'", AppCompatTextView.class);
    // The resend view gets a debounced click listener; its loader, bound next, has none.
    target.mTvResendOtp = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_otherDetailsOtp_resendOtp, "field 'mTvResendOtp' and method 'onClickResendOtp'"), R.id.tv_otherDetailsOtp_resendOtp, "field 'mTvResendOtp'", AppCompatTextView.class);
    resendOtpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickResendOtp();
      }
    });
    target.mPbResendOtpLoader = Utils.findRequiredViewAsType(source, R.id.pb_otherDetailsOtp_resendOtpLoader, "field 'mPbResendOtpLoader'", ProgressBar.class);
    // The id starts with tv_ while castView checks for a LinearLayout, so the layout must use a
    // LinearLayout at this id or binding throws.
    target.mLlOtpLoader = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_otpLoader, "field 'mLlOtpLoader'", LinearLayout.class);
    // The cancel view is found only to attach onClickCancelOtp; the description names a method and
    // no field, and nothing is stored on the target.
    view = Utils.findRequiredView(source, R.id.tv_otherDetailsOtp_cancel, "method 'onClickCancelOtp'");
    cancelOtpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCancelOtp();
      }
    });
    // Every color, drawable and string below is read once from the source view's context while
    // binding; later resource or locale changes reach these fields only when the binding is built
    // again.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color through the context's theme on API levels that
    // support it, so the values follow the theme active on the source view.
    target.mColorErrorState = ContextCompat.getColor(context, R.color.red);
    target.mColorNormalState = ContextCompat.getColor(context, R.color.color_divider_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mBoarderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mColorTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    // Each drawable field gets its own call to ContextCompat.getDrawable, so the open-eye and
    // hidden-eye drawables can be swapped by the password toggle handler.
    target.mDrawableEyeOpen = ContextCompat.getDrawable(context, R.drawable.ic_password_eye_open);
    target.mDrawableEyeClosed = ContextCompat.getDrawable(context, R.drawable.ic_password_eye_hide);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.default_theme_btn_style);
    target.mDrawableDefaultUser = ContextCompat.getDrawable(context, R.drawable.ic_default_user);
    // Strings come from the context's Resources, so their language is the one in effect when this
    // line runs.
    target.mOtpTimerFormat = res.getString(R.string.onBoarding_other_details_otp_timer);
    target.mStringMobileError = res.getString(R.string.onBoarding_additional_info_mobile_error);
    target.mStringMobile = res.getString(R.string.onBoarding_additional_info_mobile);
    target.mStringMobile91 = res.getString(R.string.onBoarding_additional_info_mobile_91);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mStringVerifyOtpMaxAttemptError = res.getString(R.string.onBoarding_other_detail_otp_verify_max_attempt_error);
    target.mStringSendOtpMaxAttemptError = res.getString(R.string.onBoarding_other_detail_send_verify_max_attempt_error);
    target.mStringIncorrectOtpError = res.getString(R.string.onBoarding_other_details_otp_incorrect_error);
    target.mStringExpiredOtpError = res.getString(R.string.onBoarding_other_details_otp_expired_error);
    target.mStringOk = res.getString(R.string.ok);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    // The password rule strings are kept as separate fields so the fragment can show each rule on
    // its own.
    target.mPasswordConditionsStr = res.getString(R.string.password_condition_hint);
    target.mStrAtLeastEightCharacters = res.getString(R.string.at_least_8_characters);
    target.mStrOneUpperCaseLetter = res.getString(R.string.one_uper_case_letter);
    target.mStrOneSymbol = res.getString(R.string.one_symbol);
    target.mStrOneNumber = res.getString(R.string.one_number);
    target.mStringNameError = res.getString(R.string.only_alphabet_hyphen_allow_validation_message);
    target.mStringImageUploadFail = res.getString(R.string.onBoarding_image_upload_failed);
    target.mStringNext = res.getString(R.string.next_button_text);
    target.mShowStr = res.getString(R.string.show_label);
    target.mHideStr = res.getString(R.string.hide_label);
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    target.mStringSomethingWentWong = res.getString(R.string.something_went_wrong);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    // From here down, the label and message strings are copied onto the target in the same way;
    // unbind leaves all these resource fields in place because they hold no views.
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
    target.mMandatoryFieldConverter = res.getString(R.string.mandatory_field_converter);
    target.mFirstNameStr = res.getString(R.string.first_name_label);
    target.mLastNameStr = res.getString(R.string.last_name_label);
    target.mPasswordStr = res.getString(R.string.password_label);
    target.mConfirmPasswordStr = res.getString(R.string.edit_confirm_password);
    target.mLanguageStr = res.getString(R.string.setting_language_label);
    target.mLanguagesLabel = res.getString(R.string.languages_label);
    target.mChangedLanguageMessage = res.getString(R.string.changed_language_message);
    target.mUserInfoTitleStr = res.getString(R.string.set_user_info_title_v5);
    target.mPasswordErrorMessage = res.getString(R.string.edit_confirm_password_error_msg);
    target.mLanguageChangeString = res.getString(R.string.language_change_alert_V3_message);
    target.mYesString = res.getString(R.string.cancel_label);
    target.mChangeLanguage = res.getString(R.string.profile_update);
  }

  /**
   * Clears the target's view fields, removes every listener this binding attached, then hands over
   * to the base class; it may succeed only once.
   */
  @Override
  public void unbind() {
    // The local copy lets the guard and the clearing work on one reference while the field itself
    // is set to null.
    OnBoardingSetUserInfoFragmentV5 target = this.target;
    // A second call finds this.target already null and throws, so calling unbind twice on one
    // binding is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so a call made while this one is still running also fails the
    // guard.
    this.target = null;

    // Nulls only the target fields that were bound to views; this drops the fragment's references
    // to the layout so views are not kept alive through it.
    target.mIvBackButton = null;
    target.mAddTV = null;
    target.mScreenTitle = null;
    target.mUserInfoTitle = null;
    target.mUserInfoFspDesc = null;
    target.mIvUserImage = null;
    target.mIvUserImageEdit = null;
    target.mIvUserImageEdit2 = null;
    target.mEtEmailName = null;
    target.mTvFirstName = null;
    target.mEtvFirstName = null;
    target.mTvLastName = null;
    target.mEtvLastName = null;
    target.mTvPassword = null;
    target.mEtvPassword = null;
    target.mTvConfirmPassword = null;
    target.mEtConfirmPassword = null;
    target.mTvLanguage = null;
    target.mEtLanguage = null;
    target.mIvPasswordToggle = null;
    target.mTvPasswordValidation = null;
    target.mTvConfirmPasswordError = null;
    target.mCardUserAcceptanceParent = null;
    target.mTvUserAcceptanceMessage = null;
    target.mCbUserAcceptance = null;
    target.mBtnNext = null;
    target.mGroupPassword = null;
    target.mProgressUserImage = null;
    target.mScrollView = null;
    target.mTvFnameError = null;
    target.mTvLnameError = null;
    target.mProgressNextButton = null;
    target.mTvDisclaimerToConfirmNameOnCertificate = null;
    target.mEtisalatAppHideFieldGroup = null;
    target.mClMobileOtpContainer = null;
    target.mEtMobileCode = null;
    target.mSpinnerMobileCode = null;
    target.mEtMobile = null;
    target.mTvMobileLabel = null;
    target.mTvMobileVerifyLabel = null;
    target.mIvMobileVerifiedCheck = null;
    target.mPbMobileVerifyLoader = null;
    target.mClOtpView = null;
    target.mTvOtpHeadline = null;
    target.mTvOtpTimer = null;
    target.mPinViewOtp = null;
    target.mTvOtpError = null;
    target.mTvResendOtp = null;
    target.mPbResendOtpLoader = null;
    target.mLlOtpLoader = null;

    // Removing each listener cuts the link from the view to the anonymous class, which would
    // otherwise still reach the fragment through its captured target.
    backButton.setOnClickListener(null);
    backButton = null;
    userImageEditButton.setOnClickListener(null);
    userImageEditButton = null;
    userImageEdit2Button.setOnClickListener(null);
    userImageEdit2Button = null;
    ((TextView) firstNameField).removeTextChangedListener(firstNameWatcher);
    // The watcher reference is dropped only after removeTextChangedListener has used it, since a
    // null watcher would match nothing.
    firstNameWatcher = null;
    firstNameField = null;
    ((TextView) lastNameField).removeTextChangedListener(lastNameWatcher);
    lastNameWatcher = null;
    lastNameField = null;
    ((TextView) passwordField).removeTextChangedListener(passwordWatcher);
    passwordWatcher = null;
    passwordField = null;
    ((TextView) confirmPasswordField).removeTextChangedListener(confirmPasswordWatcher);
    confirmPasswordWatcher = null;
    confirmPasswordField = null;
    // Click listeners are removed by setting null, which replaces the debounced listener that was
    // attached during binding.
    languageField.setOnClickListener(null);
    languageField = null;
    passwordToggleView.setOnClickListener(null);
    passwordToggleView = null;
    ((CompoundButton) userAcceptanceCheckBox).setOnCheckedChangeListener(null);
    // The checkbox listener is cleared with setOnCheckedChangeListener(null), matching how it was
    // attached in the constructor.
    userAcceptanceCheckBox = null;
    nextButton.setOnClickListener(null);
    nextButton = null;
    dialCodesField.setOnClickListener(null);
    dialCodesField = null;
    ((TextView) mobileField).removeTextChangedListener(mobileWatcher);
    mobileWatcher = null;
    mobileField = null;
    mobileVerifyButton.setOnClickListener(null);
    mobileVerifyButton = null;
    resendOtpButton.setOnClickListener(null);
    resendOtpButton = null;
    // The cancel view is released here, although it was never stored on the target.
    cancelOtpButton.setOnClickListener(null);
    cancelOtpButton = null;

    // Runs last, after this class's own bindings are gone, so the base class releases its views
    // and listeners in turn.
    super.unbind();
  }
}

/*
 * Binds the views of an edit-profile layout to fields of an EditProfileFragmentV3 and connects
 * their click and text-change events to its handler methods, using ButterKnife's runtime helpers.
 * The constructor finds each view in the inflated layout and casts it to the field's type. Where a
 * handler exists, it attaches a debounced click listener or a TextWatcher to that view. It then
 * copies colors, one integer and many strings from resources into the fragment. Each view that
 * gets a listener is also kept in this object's own fields, so unbind can detach exactly those
 * listeners; unbind must run once, after the constructor.
 */
package com.galvatro.feature.editProfile.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RoundedImageView;
import com.galvatro.util.customviews.Pinview;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Extends the base fragment binding, so the base class binds its own views before this
 * constructor's work and releases them after this class's unbind work.
 */
public final class EditProfileFragmentV3_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * The fragment being bound. It is non-null from construction until the first unbind, which sets
   * it to null and uses that null as the sign that bindings are already cleared.
   */
  private EditProfileFragmentV3 target;

  /**
   * Each View field here keeps the view that received a listener, so unbind can detach that
   * listener without searching the layout again. The fragment's matching field holds a typed
   * reference to the same view, but unbind clears that first, so these untyped copies are what it
   * uses.
   */
  private View viewLearningTopicsEmptyContainer;

  private View viewDesignation;

  /**
   * Each TextWatcher field keeps the exact watcher instance added to its view.
   * removeTextChangedListener detaches only the same object that was added, so a newly built
   * watcher would not match and the old one would stay attached.
   */
  private TextWatcher viewDesignationTextWatcher;

  private View viewFirstName;

  private TextWatcher viewFirstNameTextWatcher;

  private View viewLastName;

  private TextWatcher viewLastNameTextWatcher;

  private View viewChangeCover;

  private View viewBio;

  private TextWatcher viewBioTextWatcher;

  private View viewEditImage;

  private View viewAddChange;

  private View viewDialCodes;

  private View viewMobile;

  private TextWatcher viewMobileTextWatcher;

  private View viewMobileVerify;

  private View viewResendOtp;

  private View viewCancelOtp;

  /**
   * Runs on the UI thread, with source as the root of the inflated layout. Each required lookup
   * throws if the id is missing, and each cast throws if the view has another type; the quoted
   * description names the field or method in that error. So a layout change that drops or retypes
   * any id here fails at bind time rather than later with a null field.
   */
  @UiThread
  public EditProfileFragmentV3_ViewBinding(EditProfileFragmentV3 target, View source) {
    // The base binding runs first, so any views it binds are in place before this class touches
    // the fragment.
    super(target, source);

    // Stored after super returns; unbind reads it back and uses it as its already-cleared check.
    this.target = target;

    View view;
    TextWatcher textWatcher;
    target.mLearningTopicsRV = Utils.findRequiredViewAsType(source, R.id.learning_topics_RV, "field 'mLearningTopicsRV'", RecyclerView.class);
    // This container is both a field and a click target, so it is found once as a plain View and
    // then cast for the field. The untyped reference is the one that gets the listener and is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.learning_topics_empty_view_container, "field 'mLearningTopicsEmptyViewContainer' and method 'onClickSkillsEmptyView'");
    target.mLearningTopicsEmptyViewContainer = Utils.castView(view, R.id.learning_topics_empty_view_container, "field 'mLearningTopicsEmptyViewContainer'", ConstraintLayout.class);
    viewLearningTopicsEmptyContainer = view;
    // DebouncingOnClickListener drops clicks on every debounced view until the main thread runs a
    // re-enable step it posts on the first click. So a fast double tap calls
    // onClickSkillsEmptyView only once, and a tap on another debounced view in the same moment is
    // dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSkillsEmptyView();
      }
    });
    target.mEmptyMyLearningTV = Utils.findRequiredViewAsType(source, R.id.my_learning_text_view, "field 'mEmptyMyLearningTV'", AppCompatTextView.class);
    target.mAddTopicsTV = Utils.findRequiredViewAsType(source, R.id.add_topics_text_view, "field 'mAddTopicsTV'", AppCompatTextView.class);
    target.mTvMySkillTitle = Utils.findRequiredViewAsType(source, R.id.learning_topics_TV, "field 'mTvMySkillTitle'", AppCompatTextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.edit_profile_fragment_layout, "field 'mCoordinatorLayout'", ConstraintLayout.class);
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.cover_image_view, "field 'mCoverImageView'", RoundedImageView.class);
    target.mCoverBlurImageView = Utils.findRequiredViewAsType(source, R.id.cover_image_blur_view, "field 'mCoverBlurImageView'", RoundedImageView.class);
    target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'mAvatarImageView'", AppCompatImageView.class);
    target.mDesignationInputLayout = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_designationLabel, "field 'mDesignationInputLayout'", AppCompatTextView.class);
    // Same pattern as the container above: find as View, cast to AppCompatEditText for the field,
    // keep the untyped reference for the watcher.
    view = Utils.findRequiredView(source, R.id.etv_onBoardingV2UserInfo_designation, "field 'mDesignationAutoCompleteTV' and method 'onTextChangeDesignationEditView'");
    target.mDesignationAutoCompleteTV = Utils.castView(view, R.id.etv_onBoardingV2UserInfo_designation, "field 'mDesignationAutoCompleteTV'", AppCompatEditText.class);
    viewDesignation = view;
    // Only onTextChanged forwards, and it passes none of the edit details, so the handler has to
    // read the field's text itself. The watcher fires on every change, including setText from
    // code, so filling this field from the fragment also calls onTextChangeDesignationEditView.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeDesignationEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    // Saved before it is added, so unbind removes the very same instance.
    viewDesignationTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mDesignationTextCountTV = Utils.findRequiredViewAsType(source, R.id.designation_text_count, "field 'mDesignationTextCountTV'", AppCompatTextView.class);
    target.mTvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_firstNameLabel, "field 'mTvFirstName'", AppCompatTextView.class);
    // The first- and last-name fields repeat the designation pattern: lookup, cast, keep the view
    // and watcher, then add the watcher. Each keystroke, or each setText from code, calls that
    // field's own handler with no arguments.
    view = Utils.findRequiredView(source, R.id.etv_onBoardingV2UserInfo_firstName, "field 'mEtvFirstName' and method 'onTextChangesFirstName'");
    target.mEtvFirstName = Utils.castView(view, R.id.etv_onBoardingV2UserInfo_firstName, "field 'mEtvFirstName'", AppCompatEditText.class);
    viewFirstName = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangesFirstName();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    viewFirstNameTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mTvLastName = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_lastNameLabel, "field 'mTvLastName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.etv_onBoardingV2UserInfo_lastName, "field 'mEtvLastName' and method 'onTextChangeLastName'");
    target.mEtvLastName = Utils.castView(view, R.id.etv_onBoardingV2UserInfo_lastName, "field 'mEtvLastName'", AppCompatEditText.class);
    viewLastName = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeLastName();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    viewLastNameTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    // The two name error labels are bound as plain TextView, so any TextView subclass in the
    // layout passes the cast.
    target.mTvFnameError = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_firstNameError, "field 'mTvFnameError'", TextView.class);
    target.mTvLnameError = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingV2UserInfo_lastNameError, "field 'mTvLnameError'", TextView.class);
    // A tap on the change-cover text calls uploadCoverImage. It shares the debounce with every
    // other click view here, so it can be dropped if another debounced view was tapped in the same
    // frame.
    view = Utils.findRequiredView(source, R.id.change_cover_text_view, "field 'mChangeCoverTV' and method 'uploadCoverImage'");
    target.mChangeCoverTV = Utils.castView(view, R.id.change_cover_text_view, "field 'mChangeCoverTV'", AppCompatTextView.class);
    viewChangeCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadCoverImage();
      }
    });
    // The bio field forwards every change to onTextChangeBioEditView, using the same find, cast,
    // keep and add order as the other watched fields.
    view = Utils.findRequiredView(source, R.id.etv_onBoardingV2UserInfo_bio, "field 'mBioAutoCompleteTV' and method 'onTextChangeBioEditView'");
    target.mBioAutoCompleteTV = Utils.castView(view, R.id.etv_onBoardingV2UserInfo_bio, "field 'mBioAutoCompleteTV'", AppCompatEditText.class);
    viewBio = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeBioEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    viewBioTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mProfileImageTV = Utils.findRequiredViewAsType(source, R.id.profile_image_text_view, "field 'mProfileImageTV'", AppCompatTextView.class);
    target.mTextCountTV = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCountTV'", AppCompatTextView.class);
    // The edit-image icon is an AppCompatImageView field whose tap calls editImage through a
    // debounced listener kept in viewEditImage.
    view = Utils.findRequiredView(source, R.id.edit_image_view, "field 'mIvEditProfileImage' and method 'editImage'");
    target.mIvEditProfileImage = Utils.castView(view, R.id.edit_image_view, "field 'mIvEditProfileImage'", AppCompatImageView.class);
    viewEditImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editImage();
      }
    });
    target.mTvJobFamilyTitle = Utils.findRequiredViewAsType(source, R.id.tv_editProfile_jobFamilyTitle, "field 'mTvJobFamilyTitle'", AppCompatTextView.class);
    target.mTvJobFamily = Utils.findRequiredViewAsType(source, R.id.tv_editProfile_jobFamily, "field 'mTvJobFamily'", AppCompatTextView.class);
    // A tap on the add/change label calls onClickAddChange, debounced like the other clicks.
    view = Utils.findRequiredView(source, R.id.tv_editProfile_addChange, "field 'mTvAddChange' and method 'onClickAddChange'");
    target.mTvAddChange = Utils.castView(view, R.id.tv_editProfile_addChange, "field 'mTvAddChange'", AppCompatTextView.class);
    viewAddChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddChange();
      }
    });
    // The divider is bound with findRequiredView alone and not cast, so any View type at that id
    // passes the check.
    target.mJobRoleAndFamilyDivider = Utils.findRequiredView(source, R.id.view_editProfile_jobFamilySeparator, "field 'mJobRoleAndFamilyDivider'");
    target.mClMobileOtpContainer = Utils.findRequiredViewAsType(source, R.id.mobile_otp_container, "field 'mClMobileOtpContainer'", ConstraintLayout.class);
    // The dial-code view is a clickable text view that calls onClickDialCodes. The spinner bound
    // next is only a field and gets no listener here.
    view = Utils.findRequiredView(source, R.id.et_otherDetails_dialCodes, "field 'mEtMobileCode' and method 'onClickDialCodes'");
    target.mEtMobileCode = Utils.castView(view, R.id.et_otherDetails_dialCodes, "field 'mEtMobileCode'", AppCompatTextView.class);
    viewDialCodes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDialCodes();
      }
    });
    target.mSpinnerMobileCode = Utils.findRequiredViewAsType(source, R.id.spinner_otherDetails_dialCodes, "field 'mSpinnerMobileCode'", AppCompatSpinner.class);
    // The mobile number field forwards each change to onTextChangedMobile with no arguments.
    // Programmatic text updates reach the handler too.
    view = Utils.findRequiredView(source, R.id.et_otherDetails_mobile, "field 'mEtMobile' and method 'onTextChangedMobile'");
    target.mEtMobile = Utils.castView(view, R.id.et_otherDetails_mobile, "field 'mEtMobile'", AppCompatEditText.class);
    viewMobile = view;
    textWatcher = new TextWatcher() {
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
    viewMobileTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mTvMobileLabel = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_mobile, "field 'mTvMobileLabel'", AppCompatTextView.class);
    // A tap on the verify label calls onClickVerifyButton. The check icon, loader and OTP views
    // bound after it are plain fields with no listeners.
    view = Utils.findRequiredView(source, R.id.tv_otherDetails_mobileVerify, "field 'mTvMobileVerifyLabel' and method 'onClickVerifyButton'");
    target.mTvMobileVerifyLabel = Utils.castView(view, R.id.tv_otherDetails_mobileVerify, "field 'mTvMobileVerifyLabel'", AppCompatTextView.class);
    viewMobileVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVerifyButton();
      }
    });
    target.mIvMobileVerifiedCheck = Utils.findRequiredViewAsType(source, R.id.iv_otherDetails_mobileVerifiedCheck, "field 'mIvMobileVerifiedCheck'", AppCompatImageView.class);
    target.mPbMobileVerifyLoader = Utils.findRequiredViewAsType(source, R.id.pb_otherDetails_mobileVerifyLoader, "field 'mPbMobileVerifyLoader'", ProgressBar.class);
    target.mClOtpView = Utils.findRequiredViewAsType(source, R.id.cl_otherDetailsOtp_otpView, "field 'mClOtpView'", ConstraintLayout.class);
    target.mTvOtpHeadline = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_headline, "field 'mTvOtpHeadline'", AppCompatTextView.class);
    target.mTvOtpTimer = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_timer, "field 'mTvOtpTimer'", AppCompatTextView.class);
    // Pinview is a custom view class, so a layout that puts another type at this id fails in the
    // cast at bind time.
    target.mPinViewOtp = Utils.findRequiredViewAsType(source, R.id.pinView_otherDetailsOtp_pinView, "field 'mPinViewOtp'", Pinview.class);
    target.mTvOtpError = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_otpError, "field 'mTvOtpError'", AppCompatTextView.class);
    // The resend label is both a field and a debounced click target calling onClickResendOtp.
    view = Utils.findRequiredView(source, R.id.tv_otherDetailsOtp_resendOtp, "field 'mTvResendOtp' and method 'onClickResendOtp'");
    target.mTvResendOtp = Utils.castView(view, R.id.tv_otherDetailsOtp_resendOtp, "field 'mTvResendOtp'", AppCompatTextView.class);
    viewResendOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickResendOtp();
      }
    });
    target.mPbResendOtpLoader = Utils.findRequiredViewAsType(source, R.id.pb_otherDetailsOtp_resendOtpLoader, "field 'mPbResendOtpLoader'", ProgressBar.class);
    target.mLlOtpLoader = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_otpLoader, "field 'mLlOtpLoader'", LinearLayout.class);
    // This cancel view is never stored in the fragment: its description names only the method.
    // viewCancelOtp is the only reference kept, and unbind uses it to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_otherDetailsOtp_cancel, "method 'onClickCancelOtp'");
    viewCancelOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancelOtp();
      }
    });

    // Resources are read once, from the layout's own context. The fragment keeps these values for
    // its lifetime and unbind does not clear them, so any change in resources after binding is not
    // reflected until a new binding is made.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int, so these four fields can go straight to
    // setters that take a color value, not to ones that take a resource id.
    target.mColorTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorErrorState = ContextCompat.getColor(context, R.color.red);
    target.mColorNormalState = ContextCompat.getColor(context, R.color.color_divider_v2);
    // Read with getInteger, so this field holds the resource's int value, not its id.
    target.mInteger50 = res.getInteger(R.integer.integer_50);
    target.mFirstNameStr = res.getString(R.string.edit_profile_first_name);
    target.mLastNameStr = res.getString(R.string.edit_profile_last_name);
    target.mBioNameStr = res.getString(R.string.edit_profile_bio);
    target.mProfileImageStr = res.getString(R.string.profile_image);
    // mAllowOnlyAlphabetAndHyphenMessage and mStringNameError, set at the end, both read
    // only_alphabet_hyphen_allow_validation_message, so they always hold the same text.
    target.mAllowOnlyAlphabetAndHyphenMessage = res.getString(R.string.only_alphabet_hyphen_allow_validation_message);
    target.mChangeCoverStr = res.getString(R.string.change_cover);
    target.mAddCoverStr = res.getString(R.string.add_cover);
    target.mAddSkills = res.getString(R.string.add_certificates);
    target.mEmptySkillsMessage = res.getString(R.string.empty_certificates_message);
    target.mSomethingWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mUserInfoUpdateSuccessfully = res.getString(R.string.profile_user_info_update);
    target.mUserInfoNotUpdateSuccessfully = res.getString(R.string.profile_user_info_update_error);
    target.mNoInternetMessage = res.getString(R.string.exception_message_no_connection_try_later);
    // mStringMySkillTitle and mStringMySkills, set further down, both read
    // profile_expertise_title, so they hold equal strings.
    target.mStringMySkillTitle = res.getString(R.string.profile_expertise_title);
    target.mStringMySkillsEmptyMessage = res.getString(R.string.profile_expertise_empty_msg);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mStringAdd = res.getString(R.string.add);
    target.mStringChange = res.getString(R.string.profile_job_family_change);
    target.mStringMySkills = res.getString(R.string.profile_expertise_title);
    target.mSupportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
    target.mOtpTimerFormat = res.getString(R.string.onBoarding_other_details_otp_timer);
    target.mStringMobileError = res.getString(R.string.onBoarding_additional_info_mobile_error);
    target.mStringVerifyMobileError = res.getString(R.string.onBoarding_additional_info_verify_mobile_error);
    target.mStringMobile = res.getString(R.string.onBoarding_additional_info_mobile);
    target.mStringMobile91 = res.getString(R.string.onBoarding_additional_info_mobile_91);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mStringVerifyOtpMaxAttemptError = res.getString(R.string.onBoarding_other_detail_otp_verify_max_attempt_error);
    target.mStringSendOtpMaxAttemptError = res.getString(R.string.onBoarding_other_detail_send_verify_max_attempt_error);
    target.mStringIncorrectOtpError = res.getString(R.string.onBoarding_other_details_otp_incorrect_error);
    target.mStringExpiredOtpError = res.getString(R.string.onBoarding_other_details_otp_expired_error);
    target.mStringOk = res.getString(R.string.ok);
    target.mStringNameError = res.getString(R.string.only_alphabet_hyphen_allow_validation_message);
  }

  /**
   * Releases the bindings made by the constructor. It may be called only once: a second call
   * throws.
   */
  @Override
  public void unbind() {
    EditProfileFragmentV3 target = this.target;
    // The null target is the only marker of a finished unbind, so calling this twice fails here
    // before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so a second call throws even if a later step fails.
    this.target = null;

    // Drops every view reference the fragment got from the constructor, so the fragment keeps no
    // views after unbind. The color, integer and string fields are left as they are and stay
    // usable.
    target.mLearningTopicsRV = null;
    target.mLearningTopicsEmptyViewContainer = null;
    target.mEmptyMyLearningTV = null;
    target.mAddTopicsTV = null;
    target.mTvMySkillTitle = null;
    target.mCoordinatorLayout = null;
    target.mCoverImageView = null;
    target.mCoverBlurImageView = null;
    target.mAvatarImageView = null;
    target.mDesignationInputLayout = null;
    target.mDesignationAutoCompleteTV = null;
    target.mDesignationTextCountTV = null;
    target.mTvFirstName = null;
    target.mEtvFirstName = null;
    target.mTvLastName = null;
    target.mEtvLastName = null;
    target.mTvFnameError = null;
    target.mTvLnameError = null;
    target.mChangeCoverTV = null;
    target.mBioAutoCompleteTV = null;
    target.mProfileImageTV = null;
    target.mTextCountTV = null;
    target.mIvEditProfileImage = null;
    target.mTvJobFamilyTitle = null;
    target.mTvJobFamily = null;
    target.mTvAddChange = null;
    target.mJobRoleAndFamilyDivider = null;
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

    // Each kept view loses its click listener, or its exact stored watcher, before its reference
    // is dropped. None of these fields can be null here on a first call, because the constructor's
    // required lookups throw before any view goes missing.
    viewLearningTopicsEmptyContainer.setOnClickListener(null);
    viewLearningTopicsEmptyContainer = null;
    ((TextView) viewDesignation).removeTextChangedListener(viewDesignationTextWatcher);
    viewDesignationTextWatcher = null;
    viewDesignation = null;
    ((TextView) viewFirstName).removeTextChangedListener(viewFirstNameTextWatcher);
    viewFirstNameTextWatcher = null;
    viewFirstName = null;
    ((TextView) viewLastName).removeTextChangedListener(viewLastNameTextWatcher);
    viewLastNameTextWatcher = null;
    viewLastName = null;
    viewChangeCover.setOnClickListener(null);
    viewChangeCover = null;
    ((TextView) viewBio).removeTextChangedListener(viewBioTextWatcher);
    viewBioTextWatcher = null;
    viewBio = null;
    viewEditImage.setOnClickListener(null);
    viewEditImage = null;
    viewAddChange.setOnClickListener(null);
    viewAddChange = null;
    viewDialCodes.setOnClickListener(null);
    viewDialCodes = null;
    ((TextView) viewMobile).removeTextChangedListener(viewMobileTextWatcher);
    viewMobileTextWatcher = null;
    viewMobile = null;
    viewMobileVerify.setOnClickListener(null);
    viewMobileVerify = null;
    viewResendOtp.setOnClickListener(null);
    viewResendOtp = null;
    viewCancelOtp.setOnClickListener(null);
    viewCancelOtp = null;

    // The base binding is released last, the reverse of the constructor's order, so this class's
    // cleanup finishes before the base class clears its own views.
    super.unbind();
  }
}

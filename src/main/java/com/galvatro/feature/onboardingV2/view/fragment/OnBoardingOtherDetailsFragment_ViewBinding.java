/*
 * Wires the other-details onboarding form into OnBoardingOtherDetailsFragment. The constructor
 * finds each required view in the source hierarchy and casts it into its field on the fragment. It
 * attaches debounced click listeners and text watchers that call back into the fragment, then
 * reads colors, drawables and strings from the source view's Context into fields. The private view
 * and watcher fields exist only so that unbind() can later detach the exact listeners added here.
 * unbind() may succeed once; it nulls the fragment's view fields, removes the listeners and then
 * lets the superclass clear its own bindings.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.util.customviews.Pinview;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds OnBoardingOtherDetailsFragment's views, listeners and resource values on top of the
 * bindings made by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this
 * class assigns it directly.
 */
public class OnBoardingOtherDetailsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until the first unbind(); a null here is how unbind() recognises a
   * repeated call.
   */
  private OnBoardingOtherDetailsFragment target;

  /**
   * Held only so unbind() can remove this view's click listener after the fragment's own field has
   * been nulled.
   */
  private View viewFspBackArrow;

  private View viewBtnOtherDetailsNext;

  private View viewEtOtherDetailsDob;

  /**
   * removeTextChangedListener needs the same watcher object that was added, so the instance is
   * stored rather than rebuilt at unbind time.
   */
  private TextWatcher viewEtOtherDetailsDobTextWatcher;

  /**
   * The mobile field gets a text watcher only, no click listener, so unbind() only removes the
   * watcher for it.
   */
  private View viewEtOtherDetailsMobile;

  private TextWatcher viewEtOtherDetailsMobileTextWatcher;

  /**
   * The pin-code field is the reverse case: a click listener and no watcher, so typing in it is
   * not forwarded.
   */
  private View viewEtOtherDetailsPinCode;

  private View viewEtvOtherDetailsSearch;

  private TextWatcher viewEtvOtherDetailsSearchTextWatcher;

  /**
   * A second view that also triggers onClickDob, so the label and the date field lead to the same
   * handler.
   */
  private View viewTilOtherDetailsDobTitle;

  private View viewTvOtherDetailsMobileVerify;

  private View viewTvOtherDetailsOtpResendOtp;

  /**
   * Bound only for its click; the fragment has no field for this view, so this is the sole
   * reference used to detach it.
   */
  private View viewTvOtherDetailsOtpCancel;

  /**
   * super runs first so the base class bindings exist before these are added. Each lookup uses
   * findRequiredView or findRequiredViewAsType, so a missing id or a view of the wrong class
   * throws during construction instead of leaving a field null.
   */
  @UiThread
  public OnBoardingOtherDetailsFragment_ViewBinding(OnBoardingOtherDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Reused for every view that needs both a field and a listener, so the listener goes on the
    // same object that was cast into the field.
    View view;
    // The description string only feeds the exception message when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.fsp_back_arrow, "field 'mBackArrowIV' and method 'onClickBackArrow'");
    target.mBackArrowIV = Utils.castView(view, R.id.fsp_back_arrow, "field 'mBackArrowIV'", AppCompatImageView.class);
    viewFspBackArrow = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls onClickBackArrow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackArrow();
      }
    });
    // The Next button's clicks are debounced the same way, so a double tap reaches onClickNext
    // once.
    view = Utils.findRequiredView(source, R.id.btn_otherDetails_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_otherDetails_next, "field 'mBtnNext'", AppCompatButton.class);
    viewBtnOtherDetailsNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    target.mCLSearchView = Utils.findRequiredViewAsType(source, R.id.cl_otherDetails_searchView, "field 'mCLSearchView'", ConstraintLayout.class);
    target.mCancelBtnClickTv = Utils.findRequiredViewAsType(source, R.id.pin_cancel_tv, "field 'mCancelBtnClickTv'", AppCompatTextView.class);
    target.mClOtpView = Utils.findRequiredViewAsType(source, R.id.cl_otherDetailsOtp_otpView, "field 'mClOtpView'", ConstraintLayout.class);
    target.mClParent = Utils.findRequiredViewAsType(source, R.id.cl_otherDetails_parent, "field 'mClParent'", ConstraintLayout.class);
    target.mDoneBtnClickTv = Utils.findRequiredViewAsType(source, R.id.pin_done_tv, "field 'mDoneBtnClickTv'", AppCompatTextView.class);
    target.mEtCity = Utils.findRequiredViewAsType(source, R.id.et_otherDetails_city, "field 'mEtCity'", AppCompatEditText.class);
    target.mEtCountry = Utils.findRequiredViewAsType(source, R.id.et_otherDetails_country, "field 'mEtCountry'", AppCompatEditText.class);
    // The date field gets both a click listener and a text watcher; the description string names
    // all three bindings.
    view = Utils.findRequiredView(source, R.id.et_otherDetails_dob, "field 'mEtDob', method 'onClickDob', and method 'onTextChangedDob'");
    target.mEtDob = Utils.castView(view, R.id.et_otherDetails_dob, "field 'mEtDob'", AppCompatEditText.class);
    viewEtOtherDetailsDob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDob();
      }
    });
    // Only onTextChanged forwards, and it passes none of the text or positions on, so
    // onTextChangedDob must read the field's current content itself; the before and after
    // callbacks do nothing.
    viewEtOtherDetailsDobTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedDob();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtOtherDetailsDobTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_otherDetails_mobile, "field 'mEtMobile' and method 'onTextChangedMobile'");
    target.mEtMobile = Utils.castView(view, R.id.et_otherDetails_mobile, "field 'mEtMobile'", AppCompatEditText.class);
    viewEtOtherDetailsMobile = view;
    // Called on every edit to the mobile field, including programmatic setText calls, since
    // TextWatcher does not tell the two apart.
    viewEtOtherDetailsMobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedMobile();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtOtherDetailsMobileTextWatcher);
    // Only a debounced click listener is attached here, so edits to this field never reach the
    // fragment.
    view = Utils.findRequiredView(source, R.id.et_otherDetails_pinCode, "field 'mEtPinCode' and method 'onClickPinCode'");
    target.mEtPinCode = Utils.castView(view, R.id.et_otherDetails_pinCode, "field 'mEtPinCode'", AppCompatEditText.class);
    viewEtOtherDetailsPinCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPinCode();
      }
    });
    // Each change to the search field calls onTextChangedSearch with no arguments, so the fragment
    // reads mEtSearchPinCode to get the query.
    view = Utils.findRequiredView(source, R.id.etv_otherDetails_search, "field 'mEtSearchPinCode' and method 'onTextChangedSearch'");
    target.mEtSearchPinCode = Utils.castView(view, R.id.etv_otherDetails_search, "field 'mEtSearchPinCode'", AppCompatEditText.class);
    viewEtvOtherDetailsSearch = view;
    viewEtvOtherDetailsSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedSearch();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtvOtherDetailsSearchTextWatcher);
    // Views bound without a listener are plain lookups; unbind() only nulls their fields.
    target.mEtState = Utils.findRequiredViewAsType(source, R.id.et_otherDetails_state, "field 'mEtState'", AppCompatEditText.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.fsp_registration_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    target.mIvMobileVerifiedCheck = Utils.findRequiredViewAsType(source, R.id.iv_otherDetails_mobileVerifiedCheck, "field 'mIvMobileVerifiedCheck'", AppCompatImageView.class);
    target.mLlOtpLoader = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_otpLoader, "field 'mLlOtpLoader'", LinearLayout.class);
    target.mLottieNoResultFound = Utils.findRequiredViewAsType(source, R.id.lottie_otherDetails_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    target.mPbMobileVerifyLoader = Utils.findRequiredViewAsType(source, R.id.pb_otherDetails_mobileVerifyLoader, "field 'mPbMobileVerifyLoader'", ProgressBar.class);
    target.mPbResendOtpLoader = Utils.findRequiredViewAsType(source, R.id.pb_otherDetailsOtp_resendOtpLoader, "field 'mPbResendOtpLoader'", ProgressBar.class);
    target.mPinViewOtp = Utils.findRequiredViewAsType(source, R.id.pinView_otherDetailsOtp_pinView, "field 'mPinViewOtp'", Pinview.class);
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_otherDetails_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    target.mRadioButtonFemale = Utils.findRequiredViewAsType(source, R.id.rbtn_otherDetails_female, "field 'mRadioButtonFemale'", RadioButton.class);
    target.mRadioButtonMale = Utils.findRequiredViewAsType(source, R.id.rbtn_otherDetails_male, "field 'mRadioButtonMale'", RadioButton.class);
    target.mRadioButtonOther = Utils.findRequiredViewAsType(source, R.id.rbtn_otherDetails_genderOther, "field 'mRadioButtonOther'", RadioButton.class);
    target.mRadioGroupGender = Utils.findRequiredViewAsType(source, R.id.rg_otherDetails_gender, "field 'mRadioGroupGender'", RadioGroup.class);
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_otherDetails_searchResults, "field 'mRvSearchResult'", RecyclerView.class);
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    target.mSearchProgress = Utils.findRequiredViewAsType(source, R.id.pb_otherDetails_searchProgress, "field 'mSearchProgress'", ProgressBar.class);
    target.mSecondScreenTitle = Utils.findRequiredViewAsType(source, R.id.second_screen_title, "field 'mSecondScreenTitle'", AppCompatTextView.class);
    target.mTilCity = Utils.findRequiredViewAsType(source, R.id.til_otherDetails_city, "field 'mTilCity'", AppCompatTextView.class);
    target.mTilCountry = Utils.findRequiredViewAsType(source, R.id.til_otherDetails_country, "field 'mTilCountry'", AppCompatTextView.class);
    // Gets its own listener object that calls the same onClickDob as the date field, and it is
    // detached separately in unbind().
    view = Utils.findRequiredView(source, R.id.til_otherDetails_dobTitle, "field 'mTilDob' and method 'onClickDob'");
    target.mTilDob = Utils.castView(view, R.id.til_otherDetails_dobTitle, "field 'mTilDob'", AppCompatTextView.class);
    viewTilOtherDetailsDobTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDob();
      }
    });
    target.mTilPinCode = Utils.findRequiredViewAsType(source, R.id.til_otherDetails_pinCode, "field 'mTilPinCode'", AppCompatTextView.class);
    target.mTilState = Utils.findRequiredViewAsType(source, R.id.til_otherDetails_state, "field 'mTilState'", AppCompatTextView.class);
    target.mTvDOBError = Utils.findRequiredViewAsType(source, R.id.dob_error, "field 'mTvDOBError'", AppCompatTextView.class);
    target.mTvGenderError = Utils.findRequiredViewAsType(source, R.id.gender_error, "field 'mTvGenderError'", AppCompatTextView.class);
    target.mTvMobileError = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_mobileError, "field 'mTvMobileError'", AppCompatTextView.class);
    target.mTvMobileLabel = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_mobile, "field 'mTvMobileLabel'", AppCompatTextView.class);
    // The verify label is both a field and a click target; its clicks are debounced before
    // reaching onClickVerifyButton.
    view = Utils.findRequiredView(source, R.id.tv_otherDetails_mobileVerify, "field 'mTvMobileVerifyLabel' and method 'onClickVerifyButton'");
    target.mTvMobileVerifyLabel = Utils.castView(view, R.id.tv_otherDetails_mobileVerify, "field 'mTvMobileVerifyLabel'", AppCompatTextView.class);
    viewTvOtherDetailsMobileVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerifyButton();
      }
    });
    target.mTvOtpError = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_otpError, "field 'mTvOtpError'", AppCompatTextView.class);
    target.mTvOtpHeadline = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_headline, "field 'mTvOtpHeadline'", AppCompatTextView.class);
    target.mTvOtpTimer = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_timer, "field 'mTvOtpTimer'", AppCompatTextView.class);
    target.mTvPincodeError = Utils.findRequiredViewAsType(source, R.id.pin_code_error, "field 'mTvPincodeError'", AppCompatTextView.class);
    // Resend clicks are debounced as well, so a double tap reaches onClickResendOtp once.
    view = Utils.findRequiredView(source, R.id.tv_otherDetailsOtp_resendOtp, "field 'mTvResendOtp' and method 'onClickResendOtp'");
    target.mTvResendOtp = Utils.castView(view, R.id.tv_otherDetailsOtp_resendOtp, "field 'mTvResendOtp'", AppCompatTextView.class);
    viewTvOtherDetailsOtpResendOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResendOtp();
      }
    });
    target.mTvScreenSequence = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_screenSequence, "field 'mTvScreenSequence'", AppCompatTextView.class);
    target.mTvSearchNoResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    target.mTvSearchViewHint = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_searchHint, "field 'mTvSearchViewHint'", AppCompatTextView.class);
    target.mTvSearchViewSecondaryHint = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_searchHintSecondary, "field 'mTvSearchViewSecondaryHint'", AppCompatTextView.class);
    // The description names only the method because the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_otherDetailsOtp_cancel, "method 'onClickCancelOtp'");
    viewTvOtherDetailsOtpCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelOtp();
      }
    });

    // ContextCompat resolves colors and drawables against this Context. Every value below is read
    // once and copied into the fragment, so a later resource change is only picked up by a new
    // binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorActiveColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mColorInActiveColor = ContextCompat.getColor(context, R.color.onBoarding_inactive_background_v2);
    target.mColorRed = ContextCompat.getColor(context, R.color.red_cinnabar);
    target.mColorTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    // Strings are copied as fetched; none is formatted here.
    target.mEditOtherDetails = res.getString(R.string.setting_support_edit_other_details);
    target.mOtpTimerFormat = res.getString(R.string.onBoarding_other_details_otp_timer);
    target.mStringGstCodeError = res.getString(R.string.onBoarding_additional_info_gst_code_error);
    target.mStringMobile = res.getString(R.string.onBoarding_additional_info_mobile);
    target.mStringMobile91 = res.getString(R.string.onBoarding_additional_info_mobile_91);
    target.mStringMobileError = res.getString(R.string.onBoarding_additional_info_mobile_error);
    target.mStringNext = res.getString(R.string.next_button_text);
    target.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
    target.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);
    target.mStringOk = res.getString(R.string.ok);
    target.mStringOtherDetails = res.getString(R.string.onBoarding_other_details);
    target.mStringPinCodeErrorMsg = res.getString(R.string.pincode_error_msg);
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    target.mStringSendOtpMaxAttemptError = res.getString(R.string.onBoarding_other_detail_send_verify_max_attempt_error);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mStringUpdate = res.getString(R.string.profile_update);
    target.mStringVerifyOtpMaxAttemptError = res.getString(R.string.onBoarding_other_detail_otp_verify_max_attempt_error);
  }

  /**
   * Runs in reverse dependency order: first the fragment's view fields, then the listeners through
   * the saved views, then super.unbind(), so the base bindings are cleared last.
   */
  @Override
  public void unbind() {
    OnBoardingOtherDetailsFragment target = this.target;
    // A second call fails loudly instead of calling removal methods on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the rest of the teardown, so if a later step throws, a retry still reports the
    // bindings as cleared.
    this.target = null;

    // Only view fields are reset; the colors, drawables and strings copied in the constructor stay
    // on the fragment.
    target.mBackArrowIV = null;
    target.mBtnNext = null;
    target.mCLSearchView = null;
    target.mCancelBtnClickTv = null;
    target.mClOtpView = null;
    target.mClParent = null;
    target.mDoneBtnClickTv = null;
    target.mEtCity = null;
    target.mEtCountry = null;
    target.mEtDob = null;
    target.mEtMobile = null;
    target.mEtPinCode = null;
    target.mEtSearchPinCode = null;
    target.mEtState = null;
    target.mHeaderLayoutContainer = null;
    target.mIvMobileVerifiedCheck = null;
    target.mLlOtpLoader = null;
    target.mLottieNoResultFound = null;
    target.mPbMobileVerifyLoader = null;
    target.mPbResendOtpLoader = null;
    target.mPinViewOtp = null;
    target.mProgressNextButton = null;
    target.mRadioButtonFemale = null;
    target.mRadioButtonMale = null;
    target.mRadioButtonOther = null;
    target.mRadioGroupGender = null;
    target.mRvSearchResult = null;
    target.mScreenTitle = null;
    target.mSearchProgress = null;
    target.mSecondScreenTitle = null;
    target.mTilCity = null;
    target.mTilCountry = null;
    target.mTilDob = null;
    target.mTilPinCode = null;
    target.mTilState = null;
    target.mTvDOBError = null;
    target.mTvGenderError = null;
    target.mTvMobileError = null;
    target.mTvMobileLabel = null;
    target.mTvMobileVerifyLabel = null;
    target.mTvOtpError = null;
    target.mTvOtpHeadline = null;
    target.mTvOtpTimer = null;
    target.mTvPincodeError = null;
    target.mTvResendOtp = null;
    target.mTvScreenSequence = null;
    target.mTvSearchNoResultMessage = null;
    target.mTvSearchViewHint = null;
    target.mTvSearchViewSecondaryHint = null;

    // Listeners are removed through the saved views because the fragment's fields were just
    // nulled, and the cancel view never had a fragment field.
    viewFspBackArrow.setOnClickListener(null);
    viewFspBackArrow = null;
    viewBtnOtherDetailsNext.setOnClickListener(null);
    viewBtnOtherDetailsNext = null;
    // This view carries both listener kinds, so both are removed before its reference is dropped.
    viewEtOtherDetailsDob.setOnClickListener(null);
    ((TextView) viewEtOtherDetailsDob).removeTextChangedListener(viewEtOtherDetailsDobTextWatcher);
    // The watcher reference is dropped only after removeTextChangedListener has used it.
    viewEtOtherDetailsDobTextWatcher = null;
    viewEtOtherDetailsDob = null;
    ((TextView) viewEtOtherDetailsMobile).removeTextChangedListener(viewEtOtherDetailsMobileTextWatcher);
    viewEtOtherDetailsMobileTextWatcher = null;
    viewEtOtherDetailsMobile = null;
    viewEtOtherDetailsPinCode.setOnClickListener(null);
    viewEtOtherDetailsPinCode = null;
    ((TextView) viewEtvOtherDetailsSearch).removeTextChangedListener(viewEtvOtherDetailsSearchTextWatcher);
    viewEtvOtherDetailsSearchTextWatcher = null;
    viewEtvOtherDetailsSearch = null;
    viewTilOtherDetailsDobTitle.setOnClickListener(null);
    viewTilOtherDetailsDobTitle = null;
    viewTvOtherDetailsMobileVerify.setOnClickListener(null);
    viewTvOtherDetailsMobileVerify = null;
    viewTvOtherDetailsOtpResendOtp.setOnClickListener(null);
    viewTvOtherDetailsOtpResendOtp = null;
    viewTvOtherDetailsOtpCancel.setOnClickListener(null);
    viewTvOtherDetailsOtpCancel = null;
    // Runs last so the superclass clears its bindings after this class's listeners are gone.
    super.unbind();
  }
}

/*
 * Wires the contact-details screen of an OnBoardingContactDetailsFragmentV5 to its layout. The
 * constructor looks up the back button, dial-code picker, mobile field, next button, verify label,
 * OTP panel views and their loaders. It attaches click handlers and a text watcher that call back
 * into the fragment, then copies colors and strings from resources. Each view that gets a listener
 * is also kept in a private field so unbind can detach it. The superclass binding runs first and
 * is unbound last, after this class has cleared the fragment's view fields and its own listeners.
 */
package com.galvatro.feature.onboardingPicasso.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.Pinview;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class OnBoardingContactDetailsFragmentV5_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null while bound; unbind nulls it and treats null as already unbound, so a second unbind
   * throws.
   */
  private OnBoardingContactDetailsFragmentV5 target;

  /**
   * Back button, held so its click listener can be detached.
   */
  private View view7;

  /**
   * Dial-code text view, held so its click listener can be detached.
   */
  private View view6;

  /**
   * The watcher on the mobile field. removeTextChangedListener needs this same instance, so it is
   * kept rather than rebuilt.
   */
  private TextWatcher view5;

  private View view4;

  private View view3;

  private View view2;

  /**
   * Cancel-OTP view; the fragment gets no field for it, so this binding holds the reference used
   * to detach it.
   */
  private View view1;

  /**
   * Mobile edit text that carries the watcher stored in view5.
   */
  private View view0;

  @UiThread
  public OnBoardingContactDetailsFragmentV5_ViewBinding(final OnBoardingContactDetailsFragmentV5 target,
      View source) {
    // Parent bindings are set up before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing from the inflated layout; the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBackButton' and method 'onBackClicked'");
    // castView checks the type and throws with the given description when the view is not an
    // AppCompatImageView.
    target.mIvBackButton = Utils.castView(view, R.id.iv_back, "field 'mIvBackButton'", AppCompatImageView.class);
    view7 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // handling the previous one, so a double tap calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    target.mAddTV = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mAddTV'", AppCompatTextView.class);
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.et_otherDetails_dialCodes, "field 'mEtMobileCode' and method 'onClickDialCodes'");
    target.mEtMobileCode = Utils.castView(view, R.id.et_otherDetails_dialCodes, "field 'mEtMobileCode'", AppCompatTextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDialCodes();
      }
    });
    // The spinner gets no listener here; dial-code clicks go through the text view above.
    target.mSpinnerMobileCode = Utils.findRequiredViewAsType(source, R.id.spinner_otherDetails_dialCodes, "field 'mSpinnerMobileCode'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.et_otherDetails_mobile, "field 'mEtMobile' and method 'onTextChangedMobile'");
    target.mEtMobile = Utils.castView(view, R.id.et_otherDetails_mobile, "field 'mEtMobile'", AppCompatEditText.class);
    view0 = view;
    // Only onTextChanged is forwarded. It fires on typing and also on programmatic setText, so a
    // setText from the fragment also reaches onTextChangedMobile.
    view5 = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view5);
    target.mTvMobileLabel = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_mobile, "field 'mTvMobileLabel'", AppCompatTextView.class);
    target.mTvMobileError = Utils.findRequiredViewAsType(source, R.id.tv_otherDetails_mobileError, "field 'mTvMobileError'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_onBoardingV2ContactDetails_next, "field 'mBtnNext' and method 'onNextClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_onBoardingV2ContactDetails_next, "field 'mBtnNext'", AppCompatButton.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    target.mProgressNextButton = Utils.findRequiredViewAsType(source, R.id.pb_onBoardingV2ContactDetails_nextProgress, "field 'mProgressNextButton'", ProgressBar.class);
    // The verify label is clickable, so it is found as a View first, then cast, then given a
    // listener that calls onClickVerifyButton.
    view = Utils.findRequiredView(source, R.id.tv_otherDetails_mobileVerify, "field 'mTvMobileVerifyLabel' and method 'onClickVerifyButton'");
    target.mTvMobileVerifyLabel = Utils.castView(view, R.id.tv_otherDetails_mobileVerify, "field 'mTvMobileVerifyLabel'", AppCompatTextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVerifyButton();
      }
    });
    target.mIvMobileVerifiedCheck = Utils.findRequiredViewAsType(source, R.id.iv_otherDetails_mobileVerifiedCheck, "field 'mIvMobileVerifiedCheck'", AppCompatImageView.class);
    target.mPbMobileVerifyLoader = Utils.findRequiredViewAsType(source, R.id.pb_otherDetails_mobileVerifyLoader, "field 'mPbMobileVerifyLoader'", ProgressBar.class);
    // The OTP panel views are required too, so the layout must contain every one of them or
    // binding throws.
    target.mClOtpView = Utils.findRequiredViewAsType(source, R.id.cl_otherDetailsOtp_otpView, "field 'mClOtpView'", ConstraintLayout.class);
    target.mTvOtpHeadline = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_headline, "field 'mTvOtpHeadline'", AppCompatTextView.class);
    target.mTvOtpTimer = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_timer, "field 'mTvOtpTimer'", AppCompatTextView.class);
    target.mPinViewOtp = Utils.findRequiredViewAsType(source, R.id.pinView_otherDetailsOtp_pinView, "field 'mPinViewOtp'", Pinview.class);
    target.mTvOtpError = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_otpError, "field 'mTvOtpError'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_otherDetailsOtp_resendOtp, "field 'mTvResendOtp' and method 'onClickResendOtp'");
    target.mTvResendOtp = Utils.castView(view, R.id.tv_otherDetailsOtp_resendOtp, "field 'mTvResendOtp'", AppCompatTextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickResendOtp();
      }
    });
    target.mPbResendOtpLoader = Utils.findRequiredViewAsType(source, R.id.pb_otherDetailsOtp_resendOtpLoader, "field 'mPbResendOtpLoader'", ProgressBar.class);
    target.mLlOtpLoader = Utils.findRequiredViewAsType(source, R.id.tv_otherDetailsOtp_otpLoader, "field 'mLlOtpLoader'", LinearLayout.class);
    // Looked up for its click only; no field on the fragment receives it.
    view = Utils.findRequiredView(source, R.id.tv_otherDetailsOtp_cancel, "method 'onClickCancelOtp'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancelOtp();
      }
    });
    // Resources are read only after every view lookup has succeeded. Each value is copied once, so
    // later resource or locale changes need a new binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mBoarderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mColorTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mStringScreenSequence = res.getString(R.string.onBoarding_screen_sequence);
    target.mOtpTimerFormat = res.getString(R.string.onBoarding_other_details_otp_timer);
    target.mStringMobileError = res.getString(R.string.onBoarding_additional_info_mobile_error);
    target.mStringMobile = res.getString(R.string.onBoarding_additional_info_mobile);
    target.mStringMobile91 = res.getString(R.string.onBoarding_additional_info_mobile_91);
    target.mStringUpdate = res.getString(R.string.profile_update);
    target.mStringNext = res.getString(R.string.next_button_text);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mStringVerifyOtpMaxAttemptError = res.getString(R.string.onBoarding_other_detail_otp_verify_max_attempt_error);
    target.mStringSendOtpMaxAttemptError = res.getString(R.string.onBoarding_other_detail_send_verify_max_attempt_error);
    target.mStringIncorrectOtpError = res.getString(R.string.onBoarding_other_details_otp_incorrect_error);
    target.mStringExpiredOtpError = res.getString(R.string.onBoarding_other_details_otp_expired_error);
    target.mStringOk = res.getString(R.string.ok);
    target.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the rest of unbind can still reach the
    // fragment.
    OnBoardingContactDetailsFragmentV5 target = this.target;
    // A second unbind finds null and throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are nulled so the fragment keeps no views after its layout is gone.
    target.mIvBackButton = null;
    target.mAddTV = null;
    target.mScreenTitle = null;
    target.mEtMobileCode = null;
    target.mSpinnerMobileCode = null;
    target.mEtMobile = null;
    target.mTvMobileLabel = null;
    target.mTvMobileError = null;
    target.mBtnNext = null;
    target.mProgressNextButton = null;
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

    // Each listener is detached before its holder is nulled; nulling first would throw
    // NullPointerException on the detach.
    view7.setOnClickListener(null);
    view7 = null;
    view6.setOnClickListener(null);
    view6 = null;
    ((TextView) view0).removeTextChangedListener(view5);
    view5 = null;
    view0 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view1.setOnClickListener(null);
    view1 = null;

    // Parent unbind runs last, the reverse of construction order.
    super.unbind();
  }
}

/*
 * Binds SignUpViaUserInfoFragment to its layout on top of the superclass's own bindings on the
 * same source view. Ten views are looked up. Four of them also get click listeners that call
 * getTermsOfCondition, signUpClick, birthDayClick and signInNavigation on the fragment, and
 * seventeen strings are loaded. unbind reverses this: it nulls the view fields, removes the four
 * listeners, then lets the superclass clean up.
 */
package com.galvatro.feature.signUpViaUserInfo.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds SignUpViaUserInfoFragment's views, listeners and resource values on top of the bindings
 * made by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class
 * assigns it directly.
 */
public class SignUpViaUserInfoFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Separate from any target the superclass keeps; nulling it in unbind guards this level against
   * a second call.
   */
  private SignUpViaUserInfoFragment target;

  /**
   * These four fields keep the views that received listeners, so unbind can detach them after the
   * fragment's own fields are nulled.
   */
  private View viewCheckBoxView;

  private View viewSignUpBtn;

  private View viewBirthView;

  private View viewAlreadyHaveAccountSignIn;

  @UiThread
  public SignUpViaUserInfoFragment_ViewBinding(SignUpViaUserInfoFragment target, View source) {
    // The superclass binds first; if its lookups throw, no field in this class has been set yet.
    super(target, source);

    this.target = target;

    View view;
    // Looked up and cast in two steps because the same view both fills a field and gets a
    // listener; the message names both so a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.check_box_view, "field 'mCheckBox' and method 'getTermsOfCondition'");
    target.mCheckBox = Utils.castView(view, R.id.check_box_view, "field 'mCheckBox'", AppCompatCheckBox.class);
    viewCheckBoxView = view;
    // DebouncingOnClickListener ignores a click arriving while a previous debounced click is still
    // pending re-enable on the main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, not the field, so it would
        // keep calling the fragment after unbind unless unbind detaches it.
        target.getTermsOfCondition();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_btn, "field 'mSignUpButtonView' and method 'signUpClick'");
    target.mSignUpButtonView = Utils.castView(view, R.id.sign_up_btn, "field 'mSignUpButtonView'", AppCompatButton.class);
    viewSignUpBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpClick();
      }
    });
    target.mFirstNameView = Utils.findRequiredViewAsType(source, R.id.fn_view, "field 'mFirstNameView'", AppCompatEditText.class);
    target.mLastNameView = Utils.findRequiredViewAsType(source, R.id.ln_view, "field 'mLastNameView'", AppCompatEditText.class);
    target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.email_view, "field 'mUserEmail'", AppCompatEditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.pass_view, "field 'mPasswordView'", AppCompatEditText.class);
    // mBirthView is an edit text that also takes a click handler, which routes taps to
    // birthDayClick.
    view = Utils.findRequiredView(source, R.id.birth_view, "field 'mBirthView' and method 'birthDayClick'");
    target.mBirthView = Utils.castView(view, R.id.birth_view, "field 'mBirthView'", AppCompatEditText.class);
    viewBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthDayClick();
      }
    });
    target.mAlreadyAccountView = Utils.findRequiredViewAsType(source, R.id.already_have_account, "field 'mAlreadyAccountView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.already_have_account_sign_in, "field 'mAlreadyHaveAccountSignInView' and method 'signInNavigation'");
    target.mAlreadyHaveAccountSignInView = Utils.castView(view, R.id.already_have_account_sign_in, "field 'mAlreadyHaveAccountSignInView'", AppCompatTextView.class);
    viewAlreadyHaveAccountSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInNavigation();
      }
    });
    target.mTermsAndConditionView = Utils.findRequiredViewAsType(source, R.id.terms_and_condition, "field 'mTermsAndConditionView'", AppCompatTextView.class);

    // All seventeen strings are read once at bind time through the source view's context; later
    // configuration changes show only after a new binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAlreadyAccount = res.getString(R.string.launcher_already_have_account_message);
    target.mBirthDayLabel = res.getString(R.string.sign_up_birthday);
    target.mEmailInvalidMsg = res.getString(R.string.signupwithemail_validation_message_email);
    target.mEmailNameHint = res.getString(R.string.login_screen_prompt_email);
    target.mSignUpAcceptance = res.getString(R.string.signup_text_acceptance);
    target.mBirthDayInvalidFormatMessage = res.getString(R.string.signup_validation_message_birthday);
    target.mFirstNameHint = res.getString(R.string.signup_edittext_signup_user_info_first_name_hint);
    target.mFirstNameInvalidMessage = res.getString(R.string.signup_validation_message_first_name);
    target.mLastNameHint = res.getString(R.string.signup_edittext_signup_user_info_last_name_hint);
    target.mLastNameInvalidMessage = res.getString(R.string.signup_validation_message_last_name);
    target.mSignUpMessage = res.getString(R.string.new_sign_up_message);
    target.mCurrentPasswordValidationLengthMsg = res.getString(R.string.sign_up_password_validation_msg);
    target.mPasswordNameHint = res.getString(R.string.signup_edittext_signup_user_info_password_hint);
    target.mPasswordValidationMsg = res.getString(R.string.onboarding_validation_message_password);
    target.mInvalidEmailDomainErrorMsg = res.getString(R.string.invalid_email_domain_errormsg);
    target.mTermsAndConditionMessage = res.getString(R.string.terms_and_condition_message);
    target.mAlreadyAccountSignInMessage = res.getString(R.string.log_in_text);
  }

  @Override
  public void unbind() {
    SignUpViaUserInfoFragment target = this.target;
    // A second unbind throws here, before any view or superclass state is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The ten view fields are cleared first; the string fields are left as loaded.
    target.mCheckBox = null;
    target.mSignUpButtonView = null;
    target.mFirstNameView = null;
    target.mLastNameView = null;
    target.mUserEmail = null;
    target.mPasswordView = null;
    target.mBirthView = null;
    target.mAlreadyAccountView = null;
    target.mAlreadyHaveAccountSignInView = null;
    target.mTermsAndConditionView = null;

    // Each listener is removed before its view reference is dropped, since the reference is needed
    // to reach the view.
    viewCheckBoxView.setOnClickListener(null);
    viewCheckBoxView = null;
    viewSignUpBtn.setOnClickListener(null);
    viewSignUpBtn = null;
    viewBirthView.setOnClickListener(null);
    viewBirthView = null;
    viewAlreadyHaveAccountSignIn.setOnClickListener(null);
    viewAlreadyHaveAccountSignIn = null;
    // The superclass unbinds last, so it runs only after this level's guard has passed and its own
    // fields are cleared.
    super.unbind();
  }
}

/*
 * Connects a sign-up fragment to its inflated layout. The constructor looks up each required view
 * by resource id, stores it in a field of the fragment, and attaches listeners that pass text
 * edits, checkbox changes and clicks to the fragment's handler methods. It then reads colors,
 * drawables and strings from the view's context into further fragment fields. unbind reverses the
 * view part: it clears the fragment's view fields, detaches every listener it attached and drops
 * its own references. The constructor chains to LoadDataFragment_ViewBinding first, and unbind
 * chains to it last; a binding can be unbound only once.
 */
package com.galvatro.feature.signup.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Holds the fragment plus one reference per view that received a listener, so unbind can later
 * detach exactly those listeners.
 */
public final class SignUpWithEmailV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set to null by unbind, and unbind uses the null value to refuse a second call.
   */
  private SignUpWithEmailV2Fragment target;

  /**
   * Kept only so unbind can reach the email field again when removing its watcher.
   */
  private View emailView;

  /**
   * Stored because removeTextChangedListener matches listeners by identity, so unbind needs this
   * same instance to detach it.
   */
  private TextWatcher emailTextWatcher;

  private View firstNameView;

  private TextWatcher firstNameTextWatcher;

  private View lastNameView;

  private TextWatcher lastNameTextWatcher;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  private View confirmPasswordView;

  private TextWatcher confirmPasswordTextWatcher;

  /**
   * The click-only views from here down need no watcher field; unbind clears their listener by
   * setting it to null.
   */
  private View signUpButtonView;

  private View userAcceptanceView;

  private View passwordToggleView;

  private View confirmPasswordToggleView;

  /**
   * The navigate_to_login_feature view is kept only here and is never assigned to a fragment
   * field.
   */
  private View signInButtonView;

  /**
   * Must run on the UI thread against the fragment's root view. A required id that is missing from
   * the layout makes the Butter Knife lookups throw, naming the field or method in the description
   * string.
   */
  @UiThread
  public SignUpWithEmailV2Fragment_ViewBinding(final SignUpWithEmailV2Fragment target,
      View source) {
    // The superclass binds its own views before this class fills in the sign-up fields.
    super(target, source);

    this.target = target;

    View view;
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_signup_emailLabel, "field 'mTvEmail'", AppCompatTextView.class);
    // The view is found as a plain View first so the same reference can be cast for the field and
    // also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.etv_signup_emailName, "field 'mEtvEmail' and method 'OnTextChangedEmailAutoCompleteTextView'");
    // castView checks that the view really is an AppCompatEditText, and the quoted description
    // appears in the error if it is not.
    target.mEtvEmail = Utils.castView(view, R.id.etv_signup_emailName, "field 'mEtvEmail'", AppCompatEditText.class);
    emailView = view;
    // Only onTextChanged forwards anything, and it passes no text, so the fragment handler must
    // read the current contents from mEtvEmail itself.
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every edit, including programmatic setText calls on the field, so the handler
        // also runs when the fragment changes the text.
        target.OnTextChangedEmailAutoCompleteTextView();
      }

      // Left empty; the fragment reacts only after each change.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    // The first-name, last-name, password and confirm-password blocks below repeat the email
    // pattern: a label, an edit field, and a watcher that forwards to one handler.
    target.mTvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_signup_firstNameLabel, "field 'mTvFirstName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.etv_signup_firstName, "field 'mEtvFirstName' and method 'onTextChangedFirstName'");
    target.mEtvFirstName = Utils.castView(view, R.id.etv_signup_firstName, "field 'mEtvFirstName'", AppCompatEditText.class);
    firstNameView = view;
    firstNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedFirstName();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(firstNameTextWatcher);
    target.mTvLastName = Utils.findRequiredViewAsType(source, R.id.tv_signup_lastNameLabel, "field 'mTvLastName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.etv_signup_lastName, "field 'mEtvLastName' and method 'onTextChangedLastName'");
    target.mEtvLastName = Utils.castView(view, R.id.etv_signup_lastName, "field 'mEtvLastName'", AppCompatEditText.class);
    lastNameView = view;
    lastNameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(lastNameTextWatcher);
    target.mTvPassword = Utils.findRequiredViewAsType(source, R.id.tv_signup_passwordLabel, "field 'mTvPassword'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.etv_signup_password, "field 'mEtvPassword' and method 'onTextChangedPassword'");
    target.mEtvPassword = Utils.castView(view, R.id.etv_signup_password, "field 'mEtvPassword'", AppCompatEditText.class);
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    target.mTvConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tv_signup_confirmPasswordLabel, "field 'mTvConfirmPassword'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.etv_signup_confirmPassword, "field 'mEtConfirmPassword' and method 'onTextChangedConfirmPassword'");
    target.mEtConfirmPassword = Utils.castView(view, R.id.etv_signup_confirmPassword, "field 'mEtConfirmPassword'", AppCompatEditText.class);
    confirmPasswordView = view;
    confirmPasswordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(confirmPasswordTextWatcher);
    // The sign-up button is bound both as a field, for enabling and styling, and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.button_sign_up_with_email, "field 'mEmailSignUpButton' and method 'OnClickSignupWithEmail'");
    target.mEmailSignUpButton = Utils.castView(view, R.id.button_sign_up_with_email, "field 'mEmailSignUpButton'", AppCompatButton.class);
    signUpButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the
    // sign-up twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickSignupWithEmail();
      }
    });
    // Changes to the acceptance checkbox are forwarded without the new checked state, so the
    // handler reads it from mCheckBoxUserAcceptanceMessage.
    view = Utils.findRequiredView(source, R.id.cb_signUpEmailFrag_userAcceptanceMsg, "field 'mCheckBoxUserAcceptanceMessage' and method 'onCheckChangedUserAcceptance'");
    target.mCheckBoxUserAcceptanceMessage = Utils.castView(view, R.id.cb_signUpEmailFrag_userAcceptanceMsg, "field 'mCheckBoxUserAcceptanceMessage'", AppCompatCheckBox.class);
    userAcceptanceView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Also runs when setChecked changes the state from code, not only on user taps.
        target.onCheckChangedUserAcceptance();
      }
    });
    // These six views receive no listeners, so unbind only clears their fields and keeps no extra
    // reference to them.
    target.mTextViewUserAcceptance = Utils.findRequiredViewAsType(source, R.id.tv_signUpEmailFrag_userAcceptanceMsg, "field 'mTextViewUserAcceptance'", AppCompatTextView.class);
    target.mTvFnameError = Utils.findRequiredViewAsType(source, R.id.tv_signup_firstNameError, "field 'mTvFnameError'", TextView.class);
    target.mTvLnameError = Utils.findRequiredViewAsType(source, R.id.tv_signup_lastNameError, "field 'mTvLnameError'", TextView.class);
    target.mTvEmailNameError = Utils.findRequiredViewAsType(source, R.id.tv_signup_emailNameError, "field 'mTvEmailNameError'", TextView.class);
    target.mTvPasswordValidation = Utils.findRequiredViewAsType(source, R.id.tv_signup_passwordValidationMessage, "field 'mTvPasswordValidation'", TextView.class);
    target.mTvConfirmPasswordError = Utils.findRequiredViewAsType(source, R.id.tv_signup_confirmPasswordError, "field 'mTvConfirmPasswordError'", TextView.class);
    // The password toggles are text views despite the field names; clicking one calls the matching
    // show/hide handler on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_signup_passwordToggle, "field 'mIvPasswordToggle' and method 'onPasswordToggleClick'");
    target.mIvPasswordToggle = Utils.castView(view, R.id.tv_signup_passwordToggle, "field 'mIvPasswordToggle'", AppCompatTextView.class);
    passwordToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPasswordToggleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signup_confirm_passwordToggle, "field 'mIvConfirmPasswordToggle' and method 'onConfirmPasswordToggleClick'");
    target.mIvConfirmPasswordToggle = Utils.castView(view, R.id.tv_signup_confirm_passwordToggle, "field 'mIvConfirmPasswordToggle'", AppCompatTextView.class);
    confirmPasswordToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirmPasswordToggleClick();
      }
    });
    // Only a click target: the description names a method and no field, so the view is not cast to
    // a type.
    view = Utils.findRequiredView(source, R.id.navigate_to_login_feature, "method 'navigateToLoginFeature'");
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.navigateToLoginFeature();
      }
    });
    // Resources come from the source view's context, so they follow that context's configuration
    // when the binding is created.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are resolved once into ints here. A later theme or configuration change is not picked
    // up unless a new binding is created.
    target.mBtnDisableStateColor = ContextCompat.getColor(context, R.color.secondary_btn_disable_state_text_color);
    target.mBtnActiveStateColor = ContextCompat.getColor(context, R.color.secondary_btn_active_state_text_color);
    target.mColorErrorState = ContextCompat.getColor(context, R.color.red);
    target.mColorNormalState = ContextCompat.getColor(context, R.color.color_divider_v2);
    target.mColorActive = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mGreyColor = ContextCompat.getColor(context, R.color.grey);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // The open-eye and closed-eye drawables pair with mShowStr and mHideStr as the two states of
    // each password toggle.
    target.mDrawableEyeOpen = ContextCompat.getDrawable(context, R.drawable.ic_open_eye);
    target.mDrawableEyeClosed = ContextCompat.getDrawable(context, R.drawable.ic_close_eye);
    target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    // Strings are read with getString and no format arguments, so any placeholders they contain
    // stay for the fragment to fill in.
    target.mSignupMessageSocialauthSignupWithEmailInstruction = res.getString(R.string.signup_message_socialauth_signup_with_email_instruction);
    target.mSignupMessageSocialauthSignupWithEmailInstructionGoLearn = res.getString(R.string.signup_message_socialauth_signup_with_email_instruction_go_learn);
    target.mSignUpEmailUsedText = res.getString(R.string.email_used_text);
    target.mSignUpEmailUsedTextGoLearn = res.getString(R.string.email_used_text_go_learn);
    target.mSignupEdittextSignupWithEmailHint = res.getString(R.string.signup_edittext_signup_with_email_hint);
    target.mNextButtonText = res.getString(R.string.create_account_label);
    target.mSignupEmailValidationErrorMsg = res.getString(R.string.signupwithemail_validation_message_email);
    target.mInvalidEmailDomainErrorMsg = res.getString(R.string.invalid_email_domain_errormsg);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mStringUserAcceptanceErrorMessage = res.getString(R.string.error_please_accept_terms_and_conditions);
    target.mMandatoryFieldConverter = res.getString(R.string.mandatory_field_converter);
    target.mEmailStr = res.getString(R.string.login_screen_prompt_email);
    target.mFirstNameStr = res.getString(R.string.first_name_label);
    target.mLastNameStr = res.getString(R.string.last_name_label);
    target.mPasswordStr = res.getString(R.string.set_password_label);
    target.mConfirmPasswordStr = res.getString(R.string.edit_confirm_password);
    // The strings from here to mStrOneNumber hold name and password validation messages; each
    // password rule has its own string so the fragment can show them separately.
    target.mStringNameError = res.getString(R.string.only_alphabet_hyphen_allow_validation_message);
    target.mPasswordConditionsStr = res.getString(R.string.password_condition_hint);
    target.mPasswordErrorMessage = res.getString(R.string.edit_confirm_password_error_msg);
    target.mStrAtLeastEightCharacters = res.getString(R.string.at_least_8_characters);
    target.mStrOneUpperCaseLetter = res.getString(R.string.one_uper_case_letter);
    target.mStrOneSymbol = res.getString(R.string.one_symbol);
    target.mStrOneNumber = res.getString(R.string.one_number);
    target.mShowStr = res.getString(R.string.show_label);
    target.mHideStr = res.getString(R.string.hide_label);
  }

  /**
   * Should be called once when the fragment's view is destroyed, so the fragment stops holding
   * views and listeners that point back to it.
   */
  @Override
  public void unbind() {
    // Copied into a local because the field is cleared on the next lines before the fragment's own
    // fields are cleared.
    SignUpWithEmailV2Fragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the cached colors, drawables and strings stay on the
    // fragment.
    target.mTvEmail = null;
    target.mEtvEmail = null;
    target.mTvFirstName = null;
    target.mEtvFirstName = null;
    target.mTvLastName = null;
    target.mEtvLastName = null;
    target.mTvPassword = null;
    target.mEtvPassword = null;
    target.mTvConfirmPassword = null;
    target.mEtConfirmPassword = null;
    target.mEmailSignUpButton = null;
    target.mCheckBoxUserAcceptanceMessage = null;
    target.mTextViewUserAcceptance = null;
    target.mTvFnameError = null;
    target.mTvLnameError = null;
    target.mTvEmailNameError = null;
    target.mTvPasswordValidation = null;
    target.mTvConfirmPasswordError = null;
    target.mIvPasswordToggle = null;
    target.mIvConfirmPasswordToggle = null;

    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    // Each watcher is removed before its references are dropped, because removal needs both the
    // view and the same watcher instance.
    emailTextWatcher = null;
    emailView = null;
    ((TextView) firstNameView).removeTextChangedListener(firstNameTextWatcher);
    firstNameTextWatcher = null;
    firstNameView = null;
    ((TextView) lastNameView).removeTextChangedListener(lastNameTextWatcher);
    lastNameTextWatcher = null;
    lastNameView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordTextWatcher);
    confirmPasswordTextWatcher = null;
    confirmPasswordView = null;
    // Setting the click listener to null detaches the debouncing wrapper, which held a reference
    // to the fragment.
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
    ((CompoundButton) userAcceptanceView).setOnCheckedChangeListener(null);
    userAcceptanceView = null;
    passwordToggleView.setOnClickListener(null);
    passwordToggleView = null;
    confirmPasswordToggleView.setOnClickListener(null);
    confirmPasswordToggleView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;

    // Runs last so the superclass clears its own bindings only after this subclass has finished.
    super.unbind();
  }
}

/*
 * Binds the password-login fragment's views, listeners, colors, drawables and strings with
 * ButterKnife, after the parent class has bound its own part. The constructor stores views on the
 * fragment and attaches debounced click listeners to the sign-in button, password toggle,
 * forgot-password label and sign-up view. It adds text watchers to the password and email fields
 * that call the fragment on every edit. The listener views and watchers are kept in fields so that
 * unbind() can detach exactly those instances, clear the fragment's fields and then call the
 * parent's unbind().
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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

public final class LoginWithPasswordFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set by the constructor and nulled by the first unbind(); a second unbind() throws.
   */
  private LoginWithPasswordFragment target;

  private View viewEmailEditText;

  private View viewSigninEmailButton;

  private View viewPasswordEditText;

  /**
   * Kept so unbind() can pass the same object to removeTextChangedListener; a new watcher instance
   * would not match and would stay attached.
   */
  private TextWatcher passwordTextWatcher;

  private View viewPasswordToggle;

  private TextWatcher emailTextWatcher;

  private View viewForgotPasswordLabel;

  private View viewSignUp;

  @UiThread
  public LoginWithPasswordFragment_ViewBinding(final LoginWithPasswordFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and castView throws if
    // the view is not an AppCompatButton, so a layout mismatch fails here rather than later.
    view = Utils.findRequiredView(source, R.id.signin_email_button, "field 'mEmailSignInButton' and method 'onClickSigninEmailButton'");
    target.mEmailSignInButton = Utils.castView(view, R.id.signin_email_button, "field 'mEmailSignInButton'", AppCompatButton.class);
    viewSigninEmailButton = view;
    // Debounced so a rapid second tap cannot start a second sign-in before the re-enable posted to
    // the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSigninEmailButton();
      }
    });
    target.mTvPassword = Utils.findRequiredViewAsType(source, R.id.tv_signup_passwordLabel, "field 'mTvPassword'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.etv_signup_password, "field 'mEtvPassword' and method 'onTextChangedPassword'");
    target.mEtvPassword = Utils.castView(view, R.id.etv_signup_password, "field 'mEtvPassword'", AppCompatEditText.class);
    viewPasswordEditText = view;
    // Only onTextChanged forwards to the fragment; it runs once per edit, after the buffer changes
    // and before afterTextChanged, so the fragment reads the field's new text.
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
    // The toggle is an AppCompatTextView, not an image view, despite its field name, and castView
    // checks that type.
    view = Utils.findRequiredView(source, R.id.tv_signup_passwordToggle, "field 'mIvPasswordToggle' and method 'onPasswordToggleClick'");
    target.mIvPasswordToggle = Utils.castView(view, R.id.tv_signup_passwordToggle, "field 'mIvPasswordToggle'", AppCompatTextView.class);
    viewPasswordToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPasswordToggleClick();
      }
    });
    target.mTvPasswordValidation = Utils.findRequiredViewAsType(source, R.id.tv_signup_passwordValidationMessage, "field 'mTvPasswordValidation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etv_signup_emailName, "field 'mEmail' and method 'onTextChangedEmail'");
    target.mEmail = Utils.castView(view, R.id.etv_signup_emailName, "field 'mEmail'", AppCompatEditText.class);
    viewEmailEditText = view;
    // The email watcher does the same as the password watcher, calling onTextChangedEmail on every
    // change, including programmatic setText calls.
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedEmail();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    view = Utils.findRequiredView(source, R.id.forgot_password_label, "field 'mForgotPasswordLabel' and method 'onClickForgotPasswordLabel'");
    target.mForgotPasswordLabel = Utils.castView(view, R.id.forgot_password_label, "field 'mForgotPasswordLabel'", AppCompatTextView.class);
    viewForgotPasswordLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForgotPasswordLabel();
      }
    });
    target.mCheckBoxUserAcceptanceMessage = Utils.findRequiredViewAsType(source, R.id.cb_loginWithPasswordFrag_userAcceptanceMsg, "field 'mCheckBoxUserAcceptanceMessage'", AppCompatCheckBox.class);
    target.mTextViewUserAcceptance = Utils.findRequiredViewAsType(source, R.id.tv_loginWithPasswordFrag_userAcceptanceMsg, "field 'mTextViewUserAcceptance'", AppCompatTextView.class);
    target.mTvMessageBelowLogin = Utils.findRequiredViewAsType(source, R.id.tv_loginWithPasswordFrag_messageBelowLogin, "field 'mTvMessageBelowLogin'", AppCompatTextView.class);
    // The sign-up view has no fragment field, so this class holds the only reference, which
    // unbind() uses to detach its listener.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_launcherFragment_signUp, "method 'navigateToiIndividualSignUpFeature'");
    viewSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToiIndividualSignUpFeature();
      }
    });

    Context context = source.getContext();
    Resources resources = context.getResources();
    // ContextCompat.getColor resolves the color against the context's theme, and each value is
    // stored once as an int, so later theme changes are not picked up.
    target.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mBtnDisableStateColor = ContextCompat.getColor(context, R.color.secondary_btn_disable_state_text_color);
    target.mBtnActiveStateColor = ContextCompat.getColor(context, R.color.secondary_btn_active_state_text_color);
    target.mColorErrorState = ContextCompat.getColor(context, R.color.red);
    target.mColorNormalState = ContextCompat.getColor(context, R.color.color_divider_v2);
    target.mColorActive = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mGreyColor = ContextCompat.getColor(context, R.color.grey);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // getDrawable returns a Drawable that may share state with other users of the same resource;
    // mutate() is needed before changing its bounds or tint on its own.
    target.mDrawableEyeOpen = ContextCompat.getDrawable(context, R.drawable.ic_open_eye);
    target.mDrawableEyeClosed = ContextCompat.getDrawable(context, R.drawable.ic_close_eye);
    target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    // Every string is read eagerly here, so a missing resource id fails during binding rather than
    // when the message is first shown.
    target.mLoginPasswordEmptyMsg = resources.getString(R.string.login_password_empty_message);
    target.mLoginEmailValidMsg = resources.getString(R.string.login_email_valid_message);
    target.mResetPasswordLinksMsg = resources.getString(R.string.reset_password_links_msg);
    target.mSignupEmailerrorNotFound = resources.getString(R.string.signup_email_error_not_found);
    target.mLoginScreenPromptPasswordStr = resources.getString(R.string.login_screen_prompt_password);
    target.mSigninBtnTextStr = resources.getString(R.string.launcher_btnText_signin);
    target.mForgotPasswordTextStr = resources.getString(R.string.forgot_password_label);
    target.mOkayMsg = resources.getString(R.string.okay);
    target.mEnterEmailTextMsg = resources.getString(R.string.enter_email_text);
    target.mLoginMessageError3 = resources.getString(R.string.login_message_error3);
    target.mLoginToOrgSameOrgLogin = resources.getString(R.string.login_login_to_org_error_same_org_login);
    target.mStringUserAcceptanceErrorMessage = resources.getString(R.string.error_please_accept_terms_and_conditions);
    target.mOkLabel = resources.getString(R.string.ok);
    target.mMfaSetupIncompleteLabel = resources.getString(R.string.mfa_setup_incomplete_label);
    target.mPleaseFollowStepsForSuccessfulSetupLabel = resources.getString(R.string.please_follow_steps_for_a_successful_setup_label);
    target.mPasswordConditionsStr = resources.getString(R.string.password_condition_hint);
    target.mStrAtLeastEightCharacters = resources.getString(R.string.at_least_8_characters);
    target.mShowStr = resources.getString(R.string.show_label);
    target.mHideStr = resources.getString(R.string.hide_label);
  }

  @Override
  public void unbind() {
    LoginWithPasswordFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is nulled first so that a repeated unbind() throws at the check above instead of
    // touching cleared fields.
    this.target = null;

    target.mEmailSignInButton = null;
    target.mTvPassword = null;
    target.mEtvPassword = null;
    target.mIvPasswordToggle = null;
    target.mTvPasswordValidation = null;
    target.mEmail = null;
    target.mForgotPasswordLabel = null;
    target.mCheckBoxUserAcceptanceMessage = null;
    target.mTextViewUserAcceptance = null;
    target.mTvMessageBelowLogin = null;

    viewSigninEmailButton.setOnClickListener(null);
    viewSigninEmailButton = null;
    ((TextView) viewPasswordEditText).removeTextChangedListener(passwordTextWatcher);
    // The watcher is removed before the reference is dropped; after this, edits to the field no
    // longer reach the fragment.
    passwordTextWatcher = null;
    viewPasswordEditText = null;
    viewPasswordToggle.setOnClickListener(null);
    viewPasswordToggle = null;
    ((TextView) viewEmailEditText).removeTextChangedListener(emailTextWatcher);
    emailTextWatcher = null;
    viewEmailEditText = null;
    viewForgotPasswordLabel.setOnClickListener(null);
    viewForgotPasswordLabel = null;
    // The sign-up view is the last listener detached, and its reference is cleared before the
    // parent's unbind() runs.
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;

    // The parent clears its own bindings after this class has finished releasing everything it
    // added.
    super.unbind();
  }
}

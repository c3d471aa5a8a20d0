/*
 * Binds a login fragment's views, click handlers and resource values from a root view, and clears
 * them again in unbind. The constructor first lets LoadDataFragment_ViewBinding bind its own
 * fields. It then looks up each view by id and attaches debounced click listeners to the sign-up,
 * forgot-password and sign-in views. Last, it reads colours, a dimension, drawables and strings
 * from the view's context. unbind may run only once: it nulls the target, the view fields and the
 * three listener views, then hands over to the parent.
 */
package com.galvatro.feature.newLogin.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds NewLoginFragment's views, listeners and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class NewLoginFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Holds the fragment until unbind; a null here afterwards marks the binding as already cleared.
   */
  private NewLoginFragment target;

  /**
   * Kept only so unbind can detach the sign-up listener; the matching field on the fragment is
   * nulled separately.
   */
  private View viewSignUpBtn;

  private View viewForgotPassView;

  private View viewSignInBtn;

  @UiThread
  public NewLoginFragment_ViewBinding(NewLoginFragment target, View source) {
    // Parent bindings run first against the same source view, so base-class fields are set before
    // this class fills its own.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view found is not the requested
    // type, so a layout mismatch fails here at bind time rather than later as a null field.
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.pass_layout, "field 'mPasswordLayout'", RelativeLayout.class);
    target.mNotHaveAccoutView = Utils.findRequiredViewAsType(source, R.id.not_have_account, "field 'mNotHaveAccoutView'", AppCompatTextView.class);
    target.mPassView = Utils.findRequiredViewAsType(source, R.id.pass_view, "field 'mPassView'", AppCompatEditText.class);
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.email_view, "field 'mEmailView'", AppCompatEditText.class);
    target.mThirdPartyRv = Utils.findRequiredViewAsType(source, R.id.third_party_login_rv, "field 'mThirdPartyRv'", RecyclerView.class);
    // The description names both the field and the click method, so an error for a missing view
    // reports both uses; the plain View is kept for the listener and cast separately for the
    // field.
    view = Utils.findRequiredView(source, R.id.sign_up_btn, "field 'mSignUpButtonView' and method 'signUpButtonClicked'");
    target.mSignUpButtonView = Utils.castView(view, R.id.sign_up_btn, "field 'mSignUpButtonView'", AppCompatButton.class);
    viewSignUpBtn = view;
    // Once any debounced click fires, further debounced clicks are ignored until a re-enable
    // posted to the main thread runs, so a quick double tap calls signUpButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the fragment, which is why unbind removes it from the view.
        target.signUpButtonClicked();
      }
    });
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.signin_fragment_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.logo_img, "field 'mLogoImageView'", AppCompatImageView.class);
    target.mPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy_textview, "field 'mPrivacyPolicy'", AppCompatTextView.class);
    target.mLLUserAcceptanceParent = Utils.findRequiredViewAsType(source, R.id.ll_newLoginFragment_userAcceptanceParent, "field 'mLLUserAcceptanceParent'", LinearLayout.class);
    target.mTvUserAcceptanceMessage = Utils.findRequiredViewAsType(source, R.id.tv_newLoginFragment_userAcceptanceMsg, "field 'mTvUserAcceptanceMessage'", AppCompatTextView.class);
    target.mCbUserAcceptance = Utils.findRequiredViewAsType(source, R.id.cb_newLoginFragment_userAcceptanceMsg, "field 'mCbUserAcceptance'", AppCompatCheckBox.class);
    target.mOrLoginWithView = Utils.findRequiredViewAsType(source, R.id.or_login_with_view, "field 'mOrLoginWithView'", AppCompatTextView.class);
    target.mOrgLoginClosedMsg = Utils.findRequiredViewAsType(source, R.id.org_login_closed_msg, "field 'mOrgLoginClosedMsg'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.forgot_pass_view, "field 'mForgotPassView' and method 'forgotPasswordClicked'");
    target.mForgotPassView = Utils.castView(view, R.id.forgot_pass_view, "field 'mForgotPassView'", AppCompatTextView.class);
    viewForgotPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPasswordClicked();
      }
    });
    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'mEmailLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "field 'mSignInButtonView' and method 'signInByEmailPassword'");
    target.mSignInButtonView = Utils.castView(view, R.id.sign_in_btn, "field 'mSignInButtonView'", AppCompatButton.class);
    viewSignInBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInByEmailPassword();
      }
    });

    // Values are resolved through the root view's context, so they follow that context's
    // configuration and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBtnDisableStateColor = ContextCompat.getColor(context, R.color.secondary_btn_disable_state_text_color);
    target.mBtnActiveStateColor = ContextCompat.getColor(context, R.color.secondary_btn_active_state_text_color);
    // getDimensionPixelSize converts the dimension to whole pixels, e.g. 200dp at a density of 2.0
    // gives 400 px.
    target.mTab40Margin = res.getDimensionPixelSize(R.dimen.dimen_200dp);
    // Both logo drawables are loaded eagerly here, on every bind.
    target.mFutureSkillNasscomLogo = ContextCompat.getDrawable(context, R.drawable.ic_future_skills_nasscom);
    target.mLogoSkillSet = ContextCompat.getDrawable(context, R.drawable.ic_galvatro_org);
    // Strings are read once at bind time and, like the colours and drawables, are not nulled in
    // unbind.
    target.mEmailInvalidMsg = res.getString(R.string.signupwithemail_validation_message_email);
    target.mEmailHintMessage = res.getString(R.string.login_screen_prompt_email);
    target.mLinkdinLabel = res.getString(R.string.login_and_signup_message_socialauth_linkedin_button_text);
    target.mGoogleAuthMayNotWork = res.getString(R.string.login_and_signup_message_socialauth_google_may_not_work);
    target.mLauncherSignInMessage = res.getString(R.string.log_in_text);
    target.mNotHaveAccountMessage = res.getString(R.string.sign_in_not_have_account);
    target.mFacebookLabel = res.getString(R.string.login_and_signup_message_socialauth_facebook_button_text);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mGoogleLabel = res.getString(R.string.login_and_signup_message_socialauth_google_button_text);
    target.mSignUpMessage = res.getString(R.string.launcher_btnText_signup);
    target.mOrgClosedMsg = res.getString(R.string.org_closed_msg);
    target.mLoginWithEnterpriseSSOStr = res.getString(R.string.login_with_enterprise_sso);
    target.mLoginWithThirdPartyMessage = res.getString(R.string.login_with_third_party_msg);
    target.mPrivacyPolicyLabelString = res.getString(R.string.settings_privacy_policy);
    target.mForgotPasswordMessage = res.getString(R.string.forgot_password_text_small);
    target.mCurrentPasswordValidationLengthMsg = res.getString(R.string.login_password_empty_message);
    target.mPasswordHintMessage = res.getString(R.string.signup_edittext_signup_user_info_password_hint);
  }

  @Override
  public void unbind() {
    NewLoginFragment target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the colours, dimension, drawables and strings set in the
    // constructor stay on the fragment.
    target.mPasswordLayout = null;
    target.mNotHaveAccoutView = null;
    target.mPassView = null;
    target.mEmailView = null;
    target.mThirdPartyRv = null;
    target.mSignUpButtonView = null;
    target.mConstraintLayout = null;
    target.mLogoImageView = null;
    target.mPrivacyPolicy = null;
    target.mLLUserAcceptanceParent = null;
    target.mTvUserAcceptanceMessage = null;
    target.mCbUserAcceptance = null;
    target.mOrLoginWithView = null;
    target.mOrgLoginClosedMsg = null;
    target.mForgotPassView = null;
    target.mEmailLayout = null;
    target.mSignInButtonView = null;

    // Removing listeners breaks the reference from each view to the fragment held by its anonymous
    // listener, so a view that outlives the fragment cannot keep it reachable.
    viewSignUpBtn.setOnClickListener(null);
    viewSignUpBtn = null;
    viewForgotPassView.setOnClickListener(null);
    viewForgotPassView = null;
    viewSignInBtn.setOnClickListener(null);
    viewSignInBtn = null;
    // Parent clearing runs last, after this class has released its own fields and listeners.
    super.unbind();
  }
}

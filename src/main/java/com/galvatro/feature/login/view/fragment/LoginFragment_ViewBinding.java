/*
 * Connects LoginFragment to its layout after LoadDataFragment_ViewBinding has bound the inherited
 * views. It looks up six views, resolves one color and twelve strings, and stores them all on the
 * fragment. unbind() clears only the six view fields before handing off to the base binding,
 * leaving the color and strings in place.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomScrollBarRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds LoginFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class LoginFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Separate from any target held by the base binding; this one guards this class's own unbind().
   */
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    // The base binding runs first, so its views are assigned when this constructor starts, and its
    // lookups fail first if the layout lacks them.
    super(target, source);

    this.target = target;

    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.signin_fragment_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mOrgHomeUrl = Utils.findRequiredViewAsType(source, R.id.org_login_home_url, "field 'mOrgHomeUrl'", AppCompatTextView.class);
    target.mOrgLoginInstructionMessage = Utils.findRequiredViewAsType(source, R.id.org_login_instruction_message, "field 'mOrgLoginInstructionMessage'", AppCompatTextView.class);
    target.mOrgLogoImage = Utils.findRequiredViewAsType(source, R.id.login_org_logo, "field 'mOrgLogoImage'", AppCompatImageView.class);
    // The lookup fails unless the view under this ID is a CustomScrollBarRecyclerView.
    target.mOrgThirdPartyRv = Utils.findRequiredViewAsType(source, R.id.org_third_party_login_rv, "field 'mOrgThirdPartyRv'", CustomScrollBarRecyclerView.class);
    target.mPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy_textview, "field 'mPrivacyPolicy'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The color is stored as a resolved int, not as a resource ID.
    target.mBackgroundColor = ContextCompat.getColor(context, R.color.pre_login_screen_background);
    target.mGoogleAuthMayNotWork = res.getString(R.string.login_and_signup_message_socialauth_google_may_not_work);
    target.mLoginAndSignupMessageSocialauthEmailButtonText = res.getString(R.string.login_and_signup_message_socialauth_email_button_text);
    target.mLoginAndSignupMessageSocialauthFacebookButtonText = res.getString(R.string.login_and_signup_message_socialauth_facebook_button_text);
    target.mLoginAndSignupMessageSocialauthGoogleButtonText = res.getString(R.string.login_and_signup_message_socialauth_google_button_text);
    target.mLoginAndSignupMessageSocialauthLinkedinButtonText = res.getString(R.string.login_and_signup_message_socialauth_linkedin_button_text);
    target.mLoginLableStr = res.getString(R.string.login_message_socialauth_sso_button_text);
    target.mLoginMessageOrgLoginInstruction = res.getString(R.string.login_message_org_login_instruction);
    target.mLoginOffice365Failed = res.getString(R.string.login_office365_failed);
    target.mLoginSamlErrorMessage = res.getString(R.string.login_saml_error_message);
    target.mLoginWithEnterpriseSSOStr = res.getString(R.string.login_with_enterprise_sso);
    // The privacy-policy title reuses the settings screen's string, and the next field takes the
    // onboarding API failure message.
    target.mPrivacyPolicyTitle = res.getString(R.string.settings_privacy_policy);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // On a second call this throws before super.unbind() is reached, so the base binding is not
    // cleared twice through this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayout = null;
    target.mOrgHomeUrl = null;
    target.mOrgLoginInstructionMessage = null;
    target.mOrgLogoImage = null;
    target.mOrgThirdPartyRv = null;
    target.mPrivacyPolicy = null;
    // The base binding is released last, after this class's own view fields.
    super.unbind();
  }
}

/*
 * Binds SignUpFragment's views, its email sign-up click handler, a background colour and many
 * message strings onto the fragment's fields. It runs after LoadDataFragment_ViewBinding has bound
 * its own fields. unbind reverses the work: it clears the views, detaches the click listener, then
 * hands off to the parent binding. Every lookup is required, so the layout must contain each
 * listed id or construction throws.
 */
package com.galvatro.feature.signup.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomScrollBarRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * This class is responsible to bind the panel {@link SignUpFragment}
 */

public final class SignUpFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Kept so unbind can clear the fragment's fields, and nulled there to mark the binding as
   * released.
   */
  private SignUpFragment target;

  /**
   * Holds the email button so unbind can remove the click listener, which keeps the fragment from
   * staying referenced by the view.
   */
  private View emailSignUpButtonView;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    // The parent binding runs first, so its fields exist before this class adds its own.
    super(target, source);

    this.target = target;
    Context context = source.getContext();
    Resources res = context.getResources();

    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.signup_fragment_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mOrgLogoImage = Utils.findRequiredViewAsType(source, R.id.signup_org_logo, "field 'mOrgLogoImage'", AppCompatImageView.class);
    target.mOrgHomeUrl = Utils.findRequiredViewAsType(source, R.id.org_login_home_url, "field 'mOrgHomeUrl'", AppCompatTextView.class);
    target.mOrgSignupInstructionMessage = Utils.findRequiredViewAsType(source, R.id.org_signup_instruction_message, "field 'mOrgSignupInstructionMessage'", AppCompatTextView.class);
    // Looks the view up untyped first, so the same view can be cast for the field and also kept
    // for the listener.
    View view = Utils.findRequiredView(source, R.id.org_signup_email_button, "field 'mOrgEmailSignUpButton' and method 'signUpByMail'");
    target.mOrgEmailSignUpButton = Utils.castView(view, R.id.org_signup_email_button, "field 'mOrgEmailSignUpButton'", AppCompatButton.class);
    emailSignUpButtonView = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a quick double tap calls signUpByMail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.signUpByMail();
      }
    });
    target.mOrgLoginClosedMsg = Utils.findRequiredViewAsType(source, R.id.org_login_closed_msg, "field 'mOrgLoginClosedMsg'", AppCompatTextView.class);
    target.mOrgThirdPartyRv = Utils.findRequiredViewAsType(source, R.id.org_third_party_login_rv, "field 'mOrgThirdPartyRv'", CustomScrollBarRecyclerView.class);
    target.mPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy_textview, "field 'mPrivacyPolicy'", AppCompatTextView.class);
    // These colour and string values are read from resources once, when the binding is created. A
    // configuration change therefore needs a new binding to pick up new values.
    target.mBackgroundColor = ContextCompat.getColor(context, R.color.pre_login_screen_background);
    target.mAMAInvitationMsg = res.getString(R.string.schedule_ama_invitation_message2);
    target.mPrivacyPolicyTitle = res.getString(R.string.settings_privacy_policy);
    target.mGoogleAuthMayNotWork = res.getString(R.string.login_and_signup_message_socialauth_google_may_not_work);
    target.mSignupMessageSocialauthOrgSignupInstruction = res.getString(R.string.signup_message_socialauth_org_signup_instruction);
    target.mLoginAndSignupMessageSocialauthFacebookButtonText = res.getString(R.string.login_and_signup_message_socialauth_facebook_button_text);
    target.mLoginAndSignupMessageSocialauthGoogleButtonText = res.getString(R.string.login_and_signup_message_socialauth_google_button_text);
    target.mLoginAndSignupMessageSocialauthLinkedinButtonText = res.getString(R.string.login_and_signup_message_socialauth_linkedin_button_text);
    target.mLoginAndSignupMessageSocialauthEmailButtonText = res.getString(R.string.login_and_signup_message_socialauth_email_button_text);
    target.mOrgClosedMessageStr = res.getString(R.string.org_closed_msg);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    // Loads the same resource as mPrivacyPolicyTitle, so the two fields hold equal text.
    target.mPrivacyPolicyLabelString = res.getString(R.string.settings_privacy_policy);
    target.mLoginWithEnterpriseSSOStr = res.getString(R.string.login_with_enterprise_sso);
  }

  @Override
  public void unbind() {
    SignUpFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayout = null;
    target.mOrgLogoImage = null;
    target.mOrgHomeUrl = null;
    target.mOrgSignupInstructionMessage = null;
    target.mOrgEmailSignUpButton = null;
    target.mOrgLoginClosedMsg = null;
    target.mOrgThirdPartyRv = null;
    target.mPrivacyPolicy = null;

    // The listener is detached before the stored view is dropped. Without this step the view would
    // keep the anonymous listener and, through it, the fragment.
    emailSignUpButtonView.setOnClickListener(null);
    emailSignUpButtonView = null;

    // The parent bindings are released last, after this class's own fields.
    super.unbind();
  }
}

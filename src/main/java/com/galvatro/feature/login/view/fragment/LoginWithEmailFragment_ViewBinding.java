/*
 * Looks up the email-login screen's views in the inflated source view, casts each to its widget
 * type and stores it on the fragment. It then routes the sign-in button's clicks to
 * onNextButtonClick and copies seven string resources into fragment fields. unbind() undoes the
 * view and listener work and then hands off to the parent's unbind, so it may run only once per
 * binding.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds LoginWithEmailFragment's views, listeners and resource values on top of the bindings made
 * by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns
 * it directly.
 */
public class LoginWithEmailFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held only so unbind() can clear the fragment's fields. Setting it to null on the first unbind
   * also marks the binding as already cleared.
   */
  private LoginWithEmailFragment target;

  /**
   * Kept apart from target.mEmailSignInButton so unbind() can still detach the click listener
   * after the fragment's field has been nulled.
   */
  private View viewSigninEmailButton;

  @UiThread
  public LoginWithEmailFragment_ViewBinding(LoginWithEmailFragment target, View source) {
    // The parent binds its own members first, so a failure there stops before any field of this
    // class is touched.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mOrgLogoImage = Utils.findRequiredViewAsType(source, R.id.signup_org_logo, "field 'mOrgLogoImage'", AppCompatImageView.class);
    target.mOrganizationLabel = Utils.findRequiredViewAsType(source, R.id.org_name, "field 'mOrganizationLabel'", AppCompatTextView.class);
    target.mEmailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.email_text_input_layout, "field 'mEmailTextInputLayout'", TextInputLayout.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", AutoCompleteTextView.class);
    // Fetched once as a plain View because it serves both the field and the click listener. The
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.signin_email_button, "field 'mEmailSignInButton' and method 'onNextButtonClick'");
    target.mEmailSignInButton = Utils.castView(view, R.id.signin_email_button, "field 'mEmailSignInButton'", AppCompatButton.class);
    viewSigninEmailButton = view;
    // ButterKnife's debouncing listener ignores a further click until the first one has been
    // handled on the main thread, so a rapid double tap calls onNextButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });

    // Strings are read from the source view's context at bind time, so they follow that context's
    // locale then. They are not refreshed later, and unbind() leaves them set.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mLoginScreenPromptEmail = res.getString(R.string.login_screen_prompt_email);
    target.mLoginEmailValidMsg = res.getString(R.string.login_email_valid_message);
    target.mOkayMsg = res.getString(R.string.okay);
    target.mResetPasswordLinksMsg = res.getString(R.string.reset_password_links_msg);
    target.mLoginPasswordEmptyMsg = res.getString(R.string.login_password_empty_message);
    target.mEnterEmailTextMsg = res.getString(R.string.enter_email_text);
    target.mSignupEmailerrorNotFound = res.getString(R.string.signup_email_error_not_found);
  }

  @Override
  public void unbind() {
    LoginWithEmailFragment target = this.target;
    // A second unbind() fails here instead of reaching setOnClickListener on a field that was
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayout = null;
    target.mOrgLogoImage = null;
    target.mOrganizationLabel = null;
    target.mEmailTextInputLayout = null;
    target.mEmail = null;
    target.mEmailSignInButton = null;

    // The anonymous listener captures the fragment, so clearing it stops the button from keeping
    // the fragment reachable.
    viewSigninEmailButton.setOnClickListener(null);
    viewSigninEmailButton = null;
    // The parent is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}

/*
 * Connects LoginToOrgFragment to its layout on top of the base fragment binding. It assigns ten
 * views, sends button clicks to onClickLoginToOrg() and org-name text changes to
 * OnTextChangedEmailAutoCompleteTextView(), and copies two colors and nine strings onto the
 * fragment. The button view, the edit-text view and the text watcher are held here so that
 * unbind() can remove exactly the listeners it added before calling the base binding's unbind().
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds LoginToOrgFragment's views, listeners and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class LoginToOrgFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Cleared first in unbind(), so it also marks the binding as already unbound.
   */
  private LoginToOrgFragment target;

  private View viewButtonLoginToOrg;

  private View viewOrgName;

  /**
   * Removal needs this same watcher instance, so it is kept for unbind().
   */
  private TextWatcher viewOrgNameTextWatcher;

  @UiThread
  public LoginToOrgFragment_ViewBinding(LoginToOrgFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // Found once as a plain View and then cast for the field, so one reference serves both the
    // typed field and the listener registration.
    view = Utils.findRequiredView(source, R.id.button_login_to_org, "field 'mOrgLoginButton' and method 'onClickLoginToOrg'");
    target.mOrgLoginButton = Utils.castView(view, R.id.button_login_to_org, "field 'mOrgLoginButton'", AppCompatButton.class);
    viewButtonLoginToOrg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginToOrg();
      }
    });
    target.mLoginToOrgInstruction = Utils.findRequiredViewAsType(source, R.id.login_to_org_instruction, "field 'mLoginToOrgInstruction'", AppCompatTextView.class);
    target.mLoginToOrgErrorMessage1 = Utils.findRequiredViewAsType(source, R.id.login_to_org_error_message1, "field 'mLoginToOrgErrorMessage1'", AppCompatTextView.class);
    target.mLoginToOrgErrorMessage2 = Utils.findRequiredViewAsType(source, R.id.login_to_org_error_message2, "field 'mLoginToOrgErrorMessage2'", AppCompatTextView.class);
    // Binding fails unless the view is an AppCompatEditText; the watcher is added through a
    // TextView cast because addTextChangedListener is declared on TextView.
    view = Utils.findRequiredView(source, R.id.org_name, "field 'mOrgName' and method 'OnTextChangedEmailAutoCompleteTextView'");
    target.mOrgName = Utils.castView(view, R.id.org_name, "field 'mOrgName'", AppCompatEditText.class);
    viewOrgName = view;
    // Only onTextChanged forwards to the fragment, so the handler runs on every edit, including
    // deletions, and receives no text or positions; the other two callbacks do nothing.
    viewOrgNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.OnTextChangedEmailAutoCompleteTextView();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewOrgNameTextWatcher);
    target.mTeamUrlLabel = Utils.findRequiredViewAsType(source, R.id.tv_team_url_label, "field 'mTeamUrlLabel'", AppCompatTextView.class);
    target.mTeamUrlHintInfo = Utils.findRequiredViewAsType(source, R.id.team_url_hint_info, "field 'mTeamUrlHintInfo'", AppCompatTextView.class);
    target.mDomainName = Utils.findRequiredViewAsType(source, R.id.domain_name, "field 'mDomainName'", AppCompatEditText.class);
    target.mOrgDomainName = Utils.findRequiredViewAsType(source, R.id.org_domain_name, "field 'mOrgDomainName'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Both button text colors are stored as resolved ints.
    target.mBtnActiveStateColor = ContextCompat.getColor(context, R.color.secondary_btn_active_state_text_color);
    target.mBtnDisableStateColor = ContextCompat.getColor(context, R.color.secondary_btn_disable_state_text_color);
    target.mLoginMessageError1 = res.getString(R.string.login_message_error1);
    target.mLoginMessageError2 = res.getString(R.string.login_message_error2);
    target.mLoginMessageError3 = res.getString(R.string.login_message_error3);
    target.mLoginMessageSignInToYourTeamStr = res.getString(R.string.login_message_login_to_organization_instruction);
    // mOrgNameHint and the next field load the same string resource, so both hold equal text.
    target.mOrgNameHint = res.getString(R.string.signup_email_team_hint);
    target.mNewEnterOrgNameHint = res.getString(R.string.signup_email_team_hint);
    target.mTeamUrlLabelText = res.getString(R.string.new_org_team_url_label);
    target.mSignupMessageCreateYourAccountForOrganization = res.getString(R.string.signup_message_create_your_account_for_organization);
    target.mSignupEmailEditTextTeamHintUse = res.getString(R.string.signup_email_edit_text_team_hint_use);
  }

  @Override
  public void unbind() {
    LoginToOrgFragment target = this.target;
    // A second unbind() throws here, before any listener is removed or the base unbind() runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mOrgLoginButton = null;
    target.mLoginToOrgInstruction = null;
    target.mLoginToOrgErrorMessage1 = null;
    target.mLoginToOrgErrorMessage2 = null;
    target.mOrgName = null;
    target.mTeamUrlLabel = null;
    target.mTeamUrlHintInfo = null;
    target.mDomainName = null;
    target.mOrgDomainName = null;

    // Listeners are detached through the retained view references, since the fragment's view
    // fields are already null at this point.
    viewButtonLoginToOrg.setOnClickListener(null);
    viewButtonLoginToOrg = null;
    ((TextView) viewOrgName).removeTextChangedListener(viewOrgNameTextWatcher);
    // The watcher reference is dropped only after it has been removed from the view.
    viewOrgNameTextWatcher = null;
    viewOrgName = null;
    // The base binding is released last.
    super.unbind();
  }
}

/*
 * Connects LoginViaEnterpriseSSOFragment to its layout after the base fragment binding. It looks
 * up five views, resolves two button text colors and five strings onto the fragment, and attaches
 * no listeners, so unbind() only nulls the five view fields before calling the base unbind().
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds LoginViaEnterpriseSSOFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class LoginViaEnterpriseSSOFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private LoginViaEnterpriseSSOFragment target;

  @UiThread
  public LoginViaEnterpriseSSOFragment_ViewBinding(LoginViaEnterpriseSSOFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its ID is missing or the view is not of the stated class, naming the
    // field in the message.
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.org_logo, "field 'mLogoImageView'", AppCompatImageView.class);
    target.mLoginWithEnterpriseSSO = Utils.findRequiredViewAsType(source, R.id.login_with_enterprise_sso_tv, "field 'mLoginWithEnterpriseSSO'", AppCompatTextView.class);
    target.mCompanyNameTV = Utils.findRequiredViewAsType(source, R.id.company_name_text_view, "field 'mCompanyNameTV'", AppCompatTextView.class);
    target.mCompanyNameEditText = Utils.findRequiredViewAsType(source, R.id.company_name_edit_text, "field 'mCompanyNameEditText'", AppCompatEditText.class);
    // The next button is bound as a field only; no click handler is attached to it here.
    target.mNextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'mNextButton'", AppCompatButton.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBtnActiveStateColor = ContextCompat.getColor(context, R.color.secondary_btn_active_state_text_color);
    target.mBtnDisableStateColor = ContextCompat.getColor(context, R.color.secondary_btn_disable_state_text_color);
    // mLoginWithEnterpriseSso differs from the view field mLoginWithEnterpriseSSO only in letter
    // case, so these are two separate fields: this one holds the string, the other the text view.
    target.mLoginWithEnterpriseSso = res.getString(R.string.login_with_enterprise_sso);
    target.mCompanyNameMsgStr = res.getString(R.string.company_name_message);
    target.mNext = res.getString(R.string.next_button_text);
    // The generic failure text comes from the onboarding API message resource.
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mErrorMsgCompanyName = res.getString(R.string.error_message_company_name);
  }

  @Override
  public void unbind() {
    LoginViaEnterpriseSSOFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind() throws here, before the base unbind() is reached.
    this.target = null;

    target.mLogoImageView = null;
    target.mLoginWithEnterpriseSSO = null;
    target.mCompanyNameTV = null;
    target.mCompanyNameEditText = null;
    target.mNextButton = null;
    super.unbind();
  }
}

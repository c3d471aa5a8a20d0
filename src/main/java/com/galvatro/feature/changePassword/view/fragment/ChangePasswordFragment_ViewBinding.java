/*
 * Binds three password edit texts and a conditions text view of ChangePasswordFragment, and loads
 * fifteen message and label strings into its fields. It extends LoadDataFragment_ViewBinding: the
 * parent constructor binds first and the parent unbind runs last, so the two layers set up and
 * tear down in reverse order.
 */
package com.galvatro.feature.changePassword.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class ChangePasswordFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private ChangePasswordFragment target;

  @UiThread
  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    // Runs first so the parent's bindings exist before this class adds its own.
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing under source or the view is not of the given class;
    // the quoted field name identifies the field in that error.
    target.mEditCurrentPassword = Utils.findRequiredViewAsType(source, R.id.current_password_edit_text,
            "field 'mEditCurrentPassword'", AppCompatEditText.class);
    target.mEditNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password_edit_text,
            "field 'mEditNewPassword'", AppCompatEditText.class);
    target.mEditConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password_edit_text,
            "field 'mEditConfirmPassword'", AppCompatEditText.class);
    target.mTvPasswordConditions = Utils.findRequiredViewAsType(source, R.id.tv_password_conditions,
            "field 'mTvPasswordConditions'", AppCompatTextView.class);

    // Strings come from source's context at bind time, so they keep the values from that moment
    // until the fragment is bound again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPasswordConditionsStr = res.getString(R.string.password_condition_hint);
    target.mStrAtLeastEightCharacters = res.getString(R.string.at_least_8_characters);
    target.mStrOneUpperCaseLetter = res.getString(R.string.one_uper_case_letter);
    target.mStrOneSymbol = res.getString(R.string.one_symbol);
    target.mStrOneNumber = res.getString(R.string.one_number);
    target.mUserPasswordUpdateSuccessfullyMessage = res.getString(R.string.profile_user_password_update);
    target.mPasswordErrorMessage = res.getString(R.string.edit_new_password_error_msg);
    target.mPasswordValidationMessage = res.getString(R.string.onboarding_validation_message_password);
    target.mCurrentPasswordValidationMessage = res.getString(R.string.change_password_validation_msg);
    target.mPasswordMatchErrorMessage = res.getString(R.string.old_password_should_match_with_new_error_msg);
    target.mNewPasswordBlankErrorMessage = res.getString(R.string.new_password_blank_error_msg);
    target.mConfirmPasswordBlankErrorMessage = res.getString(R.string.confirm_password_blank_error_msg);
    target.mChangePasswordSessionExpireMessage =
            res.getString(R.string.change_password_session_expire_message);
    target.mYesLabel = res.getString(R.string.yes);
    target.mNoLabel = res.getString(R.string.no);
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // Guards against a second unbind, which would otherwise pass a null target to the clearing
    // steps below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four view fields are cleared; the strings remain on the fragment.
    target.mEditCurrentPassword = null;
    target.mEditNewPassword = null;
    target.mEditConfirmPassword = null;
    target.mTvPasswordConditions = null;

    // Called after this class's own clearing, mirroring the constructor where super ran first.
    super.unbind();
  }
}

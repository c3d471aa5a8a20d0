/*
 * Looks up four text views in SignUpConfirmMailFragment's inflated layout and loads four message
 * strings into the fragment. Each lookup is required, so it must run after the layout is inflated,
 * and any missing id fails at bind time rather than on first use. unbind nulls the four views and
 * leaves the strings, so the fragment can still read them afterwards.
 */
package com.galvatro.feature.signUpViaUserInfo.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds SignUpConfirmMailFragment's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class SignUpConfirmMailFragment_ViewBinding implements Unbinder {
  private SignUpConfirmMailFragment target;

  @UiThread
  public SignUpConfirmMailFragment_ViewBinding(SignUpConfirmMailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an AppCompatTextView, so a layout
    // lacking any one of the four ids stops the whole binding.
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.user_nm_view, "field 'mUserNameView'", AppCompatTextView.class);
    target.mThanksMessageView = Utils.findRequiredViewAsType(source, R.id.thanks_message_view, "field 'mThanksMessageView'", AppCompatTextView.class);
    target.mVerificationView = Utils.findRequiredViewAsType(source, R.id.verification_mail_view, "field 'mVerificationView'", AppCompatTextView.class);
    target.mInsideMailView = Utils.findRequiredViewAsType(source, R.id.inside_mail_view, "field 'mInsideMailView'", AppCompatTextView.class);

    // Strings are resolved through the source view's context, so they follow that context's
    // configuration, such as its locale, at the time of binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSignUpHiMessage = res.getString(R.string.sign_up_hi_message);
    target.mSignUpThanksMessage = res.getString(R.string.sign_up_thanks_message);
    target.mSignUpVerificationMessage = res.getString(R.string.sign_up_verification_message);
    target.mSignUpInsideMessage = res.getString(R.string.sign_up_inside_mail_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpConfirmMailFragment target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four view fields are cleared; the four message strings are left in place.
    target.mUserNameView = null;
    target.mThanksMessageView = null;
    target.mVerificationView = null;
    target.mInsideMailView = null;
  }
}

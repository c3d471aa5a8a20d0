/*
 * Connects LoginConfirmMagicLinkFragment to its layout. The constructor looks up three display
 * views and the privacy-policy label, attaches a click listener that calls
 * ClickingOnPrivacyPolicy() on the fragment, and copies five strings from resources. unbind()
 * later clears the view fields and detaches that listener through the view reference kept for it.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds LoginConfirmMagicLinkFragment's views, listeners and resource values from one inflated
 * view. Each instance binds one target and can be unbound only once.
 */
public class LoginConfirmMagicLinkFragment_ViewBinding implements Unbinder {
  private LoginConfirmMagicLinkFragment target;

  /**
   * Kept separately from the fragment's field so unbind() can still detach the listener after
   * clearing the fragment's reference.
   */
  private View viewPrivacyPolicyLabel;

  @UiThread
  public LoginConfirmMagicLinkFragment_ViewBinding(LoginConfirmMagicLinkFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing from the inflated view, using the quoted
    // text to name the field in the error.
    target.mMagicTitle = Utils.findRequiredViewAsType(source, R.id.magic_title, "field 'mMagicTitle'", AppCompatTextView.class);
    target.mMagicConfirmSubtitle = Utils.findRequiredViewAsType(source, R.id.magic_confirm_subtitle, "field 'mMagicConfirmSubtitle'", AppCompatTextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.privacy_policy_label, "field 'mPrivacyPolicyLabel' and method 'ClickingOnPrivacyPolicy'");
    target.mPrivacyPolicyLabel = Utils.castView(view, R.id.privacy_policy_label, "field 'mPrivacyPolicyLabel'", AppCompatTextView.class);
    viewPrivacyPolicyLabel = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a burst of
    // taps calls ClickingOnPrivacyPolicy() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickingOnPrivacyPolicy();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are read once at bind time and are not refreshed while the binding lives, even if
    // the configuration changes.
    target.mLogicMagicLinkConfirmSubTitle = res.getString(R.string.login_magic_link_confirm_sub_title);
    target.mLoginMagicLinkConfirmTitle = res.getString(R.string.login_magic_link_confirm_title);
    target.mSignupWithEmailAuthConfirmMsg = res.getString(R.string.signup_with_email_auth_confirm_msg);
    target.mResetPasswordLinksMsg = res.getString(R.string.reset_password_links_msg);
    target.mPrivacyPolicyLabelString = res.getString(R.string.settings_privacy_policy);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginConfirmMagicLinkFragment target = this.target;
    // A second unbind() fails here instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicTitle = null;
    target.mMagicConfirmSubtitle = null;
    target.mCoordinatorLayout = null;
    target.mPrivacyPolicyLabel = null;

    // The listener is removed through the retained view, because the fragment's label field has
    // just been set to null.
    viewPrivacyPolicyLabel.setOnClickListener(null);
    viewPrivacyPolicyLabel = null;
  }
}

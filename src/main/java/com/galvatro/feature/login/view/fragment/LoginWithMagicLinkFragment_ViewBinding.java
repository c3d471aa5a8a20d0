/*
 * Binds the magic-link login fragment's views, click handlers and strings with ButterKnife, on top
 * of the bindings the parent class makes. The constructor finds each required view in the source
 * hierarchy and stores it on the fragment. It wires the two sign-in buttons to fragment methods
 * and copies five strings from resources. unbind() must be called at most once: it clears the
 * fragment fields, detaches both click listeners and then lets the parent clear its own bindings.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class LoginWithMagicLinkFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until unbind(); unbind() uses a null value to detect a second call.
   */
  private LoginWithMagicLinkFragment target;

  /**
   * The listener is set on this view, and unbind() needs the reference to detach it.
   */
  private View viewSigninMagicButton;

  private View viewSigninPasswordButton;

  @UiThread
  public LoginWithMagicLinkFragment_ViewBinding(final LoginWithMagicLinkFragment target,
      View source) {
    // The parent binds its own views first, so the lookups below only cover this fragment's
    // members.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // id is missing or the view is not a CoordinatorLayout.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.signin_password_button, "field 'mPasswordSignInButton' and method 'onClickSigninPasswordButton'");
    target.mPasswordSignInButton = Utils.castView(view, R.id.signin_password_button, "field 'mPasswordSignInButton'", AppCompatButton.class);
    viewSigninPasswordButton = view;
    // The debouncing listener drops a repeat click that arrives before its posted re-enable runs,
    // so a double tap triggers sign-in once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSigninPasswordButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.signin_magic_button, "field 'mMagicLinkSignInButton' and method 'onClickSigninMagicButton'");
    target.mMagicLinkSignInButton = Utils.castView(view, R.id.signin_magic_button, "field 'mMagicLinkSignInButton'", AppCompatButton.class);
    viewSigninMagicButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSigninMagicButton();
      }
    });
    target.mMagicTitle = Utils.findRequiredViewAsType(source, R.id.magic_title, "field 'mMagicTitle'", AppCompatTextView.class);
    target.mMagicSubtitle = Utils.findRequiredViewAsType(source, R.id.magic_subtitle, "field 'mMagicSubtitle'", AppCompatTextView.class);

    // Strings are resolved once, from the hierarchy's context, and are not refreshed if the locale
    // changes while bound.
    Context context = source.getContext();
    Resources resources = context.getResources();
    target.mLoginMagicLinkTitle = resources.getString(R.string.login_magic_link_title);
    target.mLoginMagicLinkSubTitle = resources.getString(R.string.login_magic_link_sub_title);
    target.mPrivacyPolicyLabelString = resources.getString(R.string.settings_privacy_policy);
    target.mLoginPasswordText = resources.getString(R.string.login_password_text);
    target.mLoginSendMagicLinkText = resources.getString(R.string.login_send_magic_link_text);
  }

  @Override
  public void unbind() {
    LoginWithMagicLinkFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the other work, so a repeated call fails at the check above.
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mPasswordSignInButton = null;
    target.mMagicLinkSignInButton = null;
    target.mMagicTitle = null;
    target.mMagicSubtitle = null;

    // Removing the listener drops the anonymous class's hold on the fragment, so the view no
    // longer keeps it reachable.
    viewSigninPasswordButton.setOnClickListener(null);
    viewSigninPasswordButton = null;
    viewSigninMagicButton.setOnClickListener(null);
    viewSigninMagicButton = null;

    // The parent is cleared last, after this class has finished with its own fields.
    super.unbind();
  }
}

/*
 * Looks up the activity's five views by id and copies ten string resources into its fields, all
 * during construction. Views come from the given source view or, through the one-argument
 * constructor, from the window's decor view. unbind reverses only the view assignments and marks
 * the binding as spent.
 */
package com.galvatro.feature.deeplink.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds BaseDeepLinkActivity's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class BaseDeepLinkActivity_ViewBinding implements Unbinder {
  private BaseDeepLinkActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs or the lookups below fail.
   */
  @UiThread
  public BaseDeepLinkActivity_ViewBinding(BaseDeepLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDeepLinkActivity_ViewBinding(BaseDeepLinkActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing from source
    // or the view has another type. A layout without one of these ids therefore fails at bind
    // time.
    target.mErrorContainerLayout = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'mErrorContainerLayout'", RelativeLayout.class);
    target.mErrorMessageTextView = Utils.findRequiredViewAsType(source, R.id.error_message_text_view, "field 'mErrorMessageTextView'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);

    // Strings are read once from the source view's context, and nothing here refreshes them
    // afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.contentNotFromCurrentOrgMessage = res.getString(R.string.qr_from_other_organization);
    target.mLoginFailedAccountSuspenedDescription = res.getString(R.string.user_suspended_default_message);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mSecurityProviderDialogMessage = res.getString(R.string.security_provider_error_message);
    target.mOKString = res.getString(R.string.ok);
    target.createSmartCardLabel = res.getString(R.string.create_smartcard);
    target.permissionDeniedForSmartCardTab = res.getString(R.string.smartCard_creation_permission_error);
    target.mSomethingWentWrongMessage = res.getString(R.string.something_went_wrong_error_message);
    target.mUserAlreadyLoggedInWithSameOrganizationMessage = res.getString(R.string.login_login_to_org_error_same_org_login);
    target.okayLabel = res.getString(R.string.okay);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDeepLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind hits the check above. The string
    // fields stay set because they hold no view references.
    this.target = null;

    target.mErrorContainerLayout = null;
    target.mErrorMessageTextView = null;
    target.mToolbar = null;
    target.mProgressBar = null;
    target.mProgressBarLayout = null;
  }
}

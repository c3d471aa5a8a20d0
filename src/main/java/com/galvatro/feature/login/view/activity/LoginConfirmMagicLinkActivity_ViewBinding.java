/*
 * Binds LoginConfirmMagicLinkActivity's toolbar and resolves a toolbar color and the sign-in and
 * sign-up titles into its fields when the binding is constructed. The toolbar lookup needs the
 * activity's layout to be in place first. unbind() releases only the view reference.
 */
package com.galvatro.feature.login.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class LoginConfirmMagicLinkActivity_ViewBinding implements Unbinder {
  private LoginConfirmMagicLinkActivity target;

  @UiThread
  public LoginConfirmMagicLinkActivity_ViewBinding(LoginConfirmMagicLinkActivity target) {
    // Searches from the decor view, so the whole window content is in scope for the id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginConfirmMagicLinkActivity_ViewBinding(LoginConfirmMagicLinkActivity target,
      View source) {
    this.target = target;

    // A missing or wrongly typed toolbar makes this lookup throw, so the binding never completes
    // with mToolbar unset.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The color is resolved through the source view's context, so it reflects that context's
    // resources and theme.
    target.mToolbarColor = ContextCompat.getColor(context, R.color.pre_login_screen_primary);
    target.mSignInTitle = res.getString(R.string.launcher_btnText_signin);
    target.mSignUpTitle = res.getString(R.string.launcher_btnText_signup);
  }

  @Override
  public void unbind() {
    LoginConfirmMagicLinkActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the toolbar so any later call fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

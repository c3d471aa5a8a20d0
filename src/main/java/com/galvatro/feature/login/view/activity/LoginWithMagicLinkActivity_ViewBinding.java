/*
 * Binds LoginWithMagicLinkActivity's toolbar and reads the background color and the sign-in title
 * from resources into its fields. The toolbar must exist in the layout when the binding is built.
 * unbind() later releases the view and blocks any second call.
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

public final class LoginWithMagicLinkActivity_ViewBinding implements Unbinder {
  private LoginWithMagicLinkActivity target;

  @UiThread
  public LoginWithMagicLinkActivity_ViewBinding(LoginWithMagicLinkActivity target) {
    // Searches from the decor view, so the binding has to be created after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWithMagicLinkActivity_ViewBinding(LoginWithMagicLinkActivity target, View source) {
    this.target = target;

    // A required lookup: an absent id or a non-Toolbar view throws here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mToolbarColor = ContextCompat.getColor(context, R.color.pre_login_screen_background);
    target.mSignInTitle = res.getString(R.string.launcher_btnText_signin);
  }

  @Override
  public void unbind() {
    LoginWithMagicLinkActivity target = this.target;
    // target was cleared on the first unbind, so this check throws on any repeat; only mToolbar is
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

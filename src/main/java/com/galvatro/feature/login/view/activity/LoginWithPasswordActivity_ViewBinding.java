/*
 * Binds LoginWithPasswordActivity's toolbar and resolves the primary toolbar color and the sign-in
 * string into its fields. This happens once, at construction, and needs the layout in place.
 * unbind() nulls only the toolbar reference.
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

public final class LoginWithPasswordActivity_ViewBinding implements Unbinder {
  private LoginWithPasswordActivity target;

  @UiThread
  public LoginWithPasswordActivity_ViewBinding(LoginWithPasswordActivity target) {
    // Delegates with the decor view as the root covering the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWithPasswordActivity_ViewBinding(LoginWithPasswordActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks the toolbar id or the view there is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mToolbarColor = ContextCompat.getColor(context, R.color.pre_login_screen_primary);
    target.mSignInStr = res.getString(R.string.launcher_btnText_signin);
  }

  @Override
  public void unbind() {
    LoginWithPasswordActivity target = this.target;
    // A second unbind() fails here. The color and string fields are left as assigned.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

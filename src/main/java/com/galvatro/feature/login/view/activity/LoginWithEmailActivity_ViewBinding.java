/*
 * Binds LoginWithEmailActivity's toolbar and resolves a toolbar color and the sign-in title into
 * its fields. Unlike most of these activities, it takes the background color resource for the
 * toolbar, not the primary one. The layout must be set before binding, and unbind() clears only
 * the toolbar.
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

public final class LoginWithEmailActivity_ViewBinding implements Unbinder {
  private LoginWithEmailActivity target;

  @UiThread
  public LoginWithEmailActivity_ViewBinding(LoginWithEmailActivity target) {
    // The decor view root makes the activity's own content reachable for the id search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWithEmailActivity_ViewBinding(LoginWithEmailActivity target, View source) {
    this.target = target;

    // This fails with an exception if the toolbar is missing or mistyped, rather than binding
    // null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mToolbarColor = ContextCompat.getColor(context, R.color.pre_login_screen_background);
    target.mSignInTitle = res.getString(R.string.launcher_btnText_signin);
  }

  @Override
  public void unbind() {
    LoginWithEmailActivity target = this.target;
    // Prevents a double unbind. The color and title fields keep their values after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

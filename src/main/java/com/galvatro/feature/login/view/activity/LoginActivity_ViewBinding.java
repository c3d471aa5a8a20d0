/*
 * Binds LoginActivity's toolbar and pre-resolves a color and two strings into its fields with
 * Butter Knife's helpers. The binding must be made after the activity's layout is set, because the
 * toolbar is found by id under the root view. unbind() drops the view reference.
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

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view serves as the search root, since it contains the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // If no view with this id exists, or it is not a Toolbar, the helper fails with an exception
    // instead of leaving mToolbar null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSignUpBackGroundColor = ContextCompat.getColor(context, R.color.pre_login_screen_primary);
    target.mHeaderTitleStr = res.getString(R.string.launcher_btnText_signin);
    target.mSomethingWentWrong = res.getString(R.string.some_thing_wrong_message);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind() fails here, because the first one cleared target. Only mToolbar is nulled;
    // the color and strings stay set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

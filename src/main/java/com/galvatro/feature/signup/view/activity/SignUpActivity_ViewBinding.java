/*
 * Binds SignUpActivity's toolbar view, its toolbar colour and its sign-up title string onto the
 * activity's fields, and clears the view reference again in unbind. The activity's layout must be
 * inflated before this binding is created, because the required toolbar lookup throws if
 * R.id.toolbar is missing.
 */
package com.galvatro.feature.signup.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * This class is responsible to bind the panel {@link SignUpActivity}
 */

public final class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Searches from the window's decor view, so the toolbar can be anywhere in the activity's view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;
    Context context = source.getContext();
    Resources res = context.getResources();

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarColor = ContextCompat.getColor(context, R.color.pre_login_screen_primary);
    target.mSignUpTitle = res.getString(R.string.launcher_btnText_signup);
  }

  @Override public void unbind() {
    SignUpActivity target = this.target;
    // unbind may run only once: a second call finds target null and throws. Only the toolbar is
    // nulled, because the colour int and the title string hold no view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

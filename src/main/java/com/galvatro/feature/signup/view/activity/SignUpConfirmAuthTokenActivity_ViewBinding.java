/*
 * Binds SignUpConfirmAuthTokenActivity's toolbar and toolbar colour from its layout, and drops the
 * toolbar reference in unbind. The layout must already hold a view with R.id.toolbar, or
 * construction throws.
 */
package com.galvatro.feature.signup.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * This class is responsible to bind the panel {@link SignUpConfirmAuthTokenActivity}
 */


public final class SignUpConfirmAuthTokenActivity_ViewBinding implements Unbinder {
  private SignUpConfirmAuthTokenActivity target;

  @UiThread
  public SignUpConfirmAuthTokenActivity_ViewBinding(SignUpConfirmAuthTokenActivity target) {
    // Uses the decor view as the lookup root, which covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpConfirmAuthTokenActivity_ViewBinding(SignUpConfirmAuthTokenActivity target, View source) {
    this.target = target;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarColor = ContextCompat.getColor(source.getContext(), R.color.pre_login_screen_background);
  }

  @Override public void unbind() {
    SignUpConfirmAuthTokenActivity target = this.target;
    // A repeated unbind throws, because the first call set target to null. The colour field keeps
    // its int value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

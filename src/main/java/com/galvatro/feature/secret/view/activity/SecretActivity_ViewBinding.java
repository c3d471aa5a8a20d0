/*
 * Looks up the toolbar in the given view and stores it in SecretActivity.mToolbar; unbind clears
 * it again. The one-argument constructor uses the activity window's decor view as the source.
 */
package com.galvatro.feature.secret.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds SecretActivity's views from one inflated view. Each instance binds one target and can be
 * unbound only once.
 */
public class SecretActivity_ViewBinding implements Unbinder {
  private SecretActivity target;

  @UiThread
  public SecretActivity_ViewBinding(SecretActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecretActivity_ViewBinding(SecretActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if R.id.toolbar is missing or is not a
    // Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

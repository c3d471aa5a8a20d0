/*
 * Binds LoginViaEnterpriseSSOActivity's toolbar and resolves its toolbar color at construction.
 * This is the only binding here that loads no strings, so no Resources object is fetched. unbind()
 * nulls the toolbar and forbids reuse.
 */
package com.galvatro.feature.login.view.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class LoginViaEnterpriseSSOActivity_ViewBinding implements Unbinder {
  private LoginViaEnterpriseSSOActivity target;

  @UiThread
  public LoginViaEnterpriseSSOActivity_ViewBinding(LoginViaEnterpriseSSOActivity target) {
    // Uses the window's decor view as the root, which holds the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginViaEnterpriseSSOActivity_ViewBinding(LoginViaEnterpriseSSOActivity target,
      View source) {
    this.target = target;

    // This throws if the layout has no toolbar id or the view there is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    target.mToolbarColor = ContextCompat.getColor(context, R.color.pre_login_screen_primary);
  }

  @Override
  public void unbind() {
    LoginViaEnterpriseSSOActivity target = this.target;
    // target is nulled on the first unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

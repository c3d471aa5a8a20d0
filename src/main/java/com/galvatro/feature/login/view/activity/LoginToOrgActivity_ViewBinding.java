/*
 * Binds LoginToOrgActivity's toolbar and copies a toolbar color plus the sign-in and sign-up
 * titles from resources into the activity's fields. The lookup runs at construction and needs the
 * layout in place. unbind() clears only the toolbar field.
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

public final class LoginToOrgActivity_ViewBinding implements Unbinder {
  private LoginToOrgActivity target;

  @UiThread
  public LoginToOrgActivity_ViewBinding(LoginToOrgActivity target) {
    // The decor view is the root here, so the binding must be made once the content view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginToOrgActivity_ViewBinding(LoginToOrgActivity target, View source) {
    this.target = target;

    // The required-view helper throws if the toolbar id is absent or is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mToolbarColor = ContextCompat.getColor(context, R.color.pre_login_screen_primary);
    target.mHeaderTitleStr = res.getString(R.string.launcher_btnText_signin);
    target.mHeaderTitleStrSignUp = res.getString(R.string.launcher_btnText_signup);
  }

  @Override
  public void unbind() {
    LoginToOrgActivity target = this.target;
    // A repeated unbind() throws because target was already cleared. The resource values assigned
    // above are left on the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

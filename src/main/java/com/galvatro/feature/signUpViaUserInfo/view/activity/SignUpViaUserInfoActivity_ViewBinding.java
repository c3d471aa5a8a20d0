/*
 * Fills SignUpViaUserInfoActivity's toolbar field from a view hierarchy and copies a color and a
 * title string from resources into the activity. unbind later drops only the toolbar reference.
 * The color and string stay set because they hold no view.
 */
package com.galvatro.feature.signUpViaUserInfo.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds SignUpViaUserInfoActivity's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class SignUpViaUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; a null here is what makes a second
   * unbind throw.
   */
  private SignUpViaUserInfoActivity target;

  @UiThread
  public SignUpViaUserInfoActivity_ViewBinding(SignUpViaUserInfoActivity target) {
    // Searches the activity's whole window decor view, so the content view must already be set or
    // the required toolbar lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpViaUserInfoActivity_ViewBinding(SignUpViaUserInfoActivity target, View source) {
    this.target = target;

    // Throws if R.id.toolbar is absent or is not a Toolbar; the quoted string names the field in
    // that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color through the source view's context, so it works on
    // API levels before the themed getColor overload.
    target.mSignUpBackGroundColor = ContextCompat.getColor(context, R.color.pre_login_screen_primary);
    target.mSignUpTitle = res.getString(R.string.launcher_btnText_signup);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpViaUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view is cleared; mSignUpBackGroundColor and mSignUpTitle keep their values after
    // unbind.
    target.mToolbar = null;
  }
}

/*
 * Binds SignUpWithEmailV2Activity's toolbar view, primary toolbar colour and sign-up title string,
 * and clears the toolbar in unbind. It binds the same fields from the same resources as the plain
 * sign-up activity's binding. Construction throws if the inflated layout lacks R.id.toolbar.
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
 * This class is responsible to bind the panel {@link SignUpWithEmailV2Activity}
 */

public final class SignUpWithEmailV2Activity_ViewBinding implements Unbinder {
  private SignUpWithEmailV2Activity target;

  @UiThread
  public SignUpWithEmailV2Activity_ViewBinding(SignUpWithEmailV2Activity target) {
    // Uses the window's decor view as the search root, so the toolbar is found wherever it sits in
    // the hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpWithEmailV2Activity_ViewBinding(SignUpWithEmailV2Activity target, View source) {
    this.target = target;
    Context context = source.getContext();
    Resources res = context.getResources();

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarColor = ContextCompat.getColor(context, R.color.pre_login_screen_primary);
    target.mSignUpTitle = res.getString(R.string.launcher_btnText_signup);
  }

  @Override public void unbind() {
    SignUpWithEmailV2Activity target = this.target;
    // The binding allows one unbind: the next call sees a null target and throws. The colour and
    // title are plain values and stay set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

/*
 * Resolves LauncherActivity's toolbar color from resources at bind time. It binds no views or
 * listeners.
 */
package com.galvatro.feature.launcher.view.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

/**
 * Binds LauncherActivity's resource values from one inflated view. Each instance binds one target
 * and can be unbound only once.
 */
public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target) {
    // Uses the window's decor view as the source, so the activity's window must already exist when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    this.target = target;

    Context context = source.getContext();
    target.mToolbarColor = ContextCompat.getColor(context, R.color.pre_login_screen_primary);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the target reference is dropped. mToolbarColor is an int and stays set on the activity.
    this.target = null;
  }
}

/*
 * Fills ProgramRegistrationActivity's mChooseValidImageFile from string resources on construction;
 * unbind only releases the activity reference.
 */
package com.galvatro.feature.programRegistration.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

/**
 * Binds ProgramRegistrationActivity's resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class ProgramRegistrationActivity_ViewBinding implements Unbinder {
  private ProgramRegistrationActivity target;

  @UiThread
  public ProgramRegistrationActivity_ViewBinding(ProgramRegistrationActivity target) {
    // Uses the activity window's decor view, so the window must exist; only that view's context is
    // read.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramRegistrationActivity_ViewBinding(ProgramRegistrationActivity target, View source) {
    this.target = target;

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramRegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}

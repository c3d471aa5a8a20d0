/*
 * Reads one theme-resolved color from the decor view's context into the activity when it is bound.
 * No views or listeners are attached, so unbinding only drops the target reference.
 */
package com.galvatro.feature.nasscomonboarding.view.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

/**
 * Binds NasscomOnBoardingInterestActivity's resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class NasscomOnBoardingInterestActivity_ViewBinding implements Unbinder {
  private NasscomOnBoardingInterestActivity target;

  @UiThread
  public NasscomOnBoardingInterestActivity_ViewBinding(NasscomOnBoardingInterestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NasscomOnBoardingInterestActivity_ViewBinding(NasscomOnBoardingInterestActivity target, View source) {
    this.target = target;

    Context context = source.getContext();
    // The color is stored as a packed ARGB int and stays on the activity after unbind.
    target.mPrimaryColor = ContextCompat.getColor(context, R.color.wef_primary_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    NasscomOnBoardingInterestActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}

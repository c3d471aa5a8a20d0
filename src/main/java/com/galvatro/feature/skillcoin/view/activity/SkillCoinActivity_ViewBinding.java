/*
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any given root view. Either constructor sets mToolbar and mActivityTitle, while unbind() clears
 * only mToolbar.
 */
package com.galvatro.feature.skillcoin.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds SkillCoinActivity's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class SkillCoinActivity_ViewBinding implements Unbinder {
  private SkillCoinActivity target;

  @UiThread
  public SkillCoinActivity_ViewBinding(SkillCoinActivity target) {
    // The activity's layout must already be inflated into the window, since the toolbar is
    // searched from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillCoinActivity_ViewBinding(SkillCoinActivity target, View source) {
    this.target = target;

    // Throws if R.id.toolbar is missing or is not a Toolbar; the field description names mToolbar
    // in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The string holds no view reference, so unbind() leaves it in place.
    target.mActivityTitle = res.getString(R.string.skill_coin_activity_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillCoinActivity target = this.target;
    // A second unbind() fails here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

/*
 * Finds PeopleActivity's toolbar in a view tree and clears the reference on unbind. The
 * one-argument constructor searches the window's decor view, so it has to run after
 * setContentView. PeopleActivity's onCreate meets this by calling ButterKnife.bind only after
 * setting its layout.
 */
package com.galvatro.feature.user.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds PeopleActivity's views from one inflated view. Each instance binds one target and can be
 * unbound only once.
 */
public class PeopleActivity_ViewBinding implements Unbinder {
  private PeopleActivity target;

  @UiThread
  public PeopleActivity_ViewBinding(PeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleActivity_ViewBinding(PeopleActivity target, View source) {
    this.target = target;

    // The lookup throws IllegalStateException when toolbar_people is missing from the layout or is
    // not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_people, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of writing to the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

/*
 * Binds ELearningViewAllActivity's toolbar from its window or from a given view, and clears it
 * again on unbind.
 */
package com.galvatro.feature.learning.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds ELearningViewAllActivity's views from one inflated view. Each instance binds one target and
 * can be unbound only once.
 */
public class ELearningViewAllActivity_ViewBinding implements Unbinder {
  private ELearningViewAllActivity target;

  @UiThread
  public ELearningViewAllActivity_ViewBinding(ELearningViewAllActivity target) {
    // Searches the whole decor view, so it must run after setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ELearningViewAllActivity_ViewBinding(ELearningViewAllActivity target, View source) {
    this.target = target;

    // Throws with the quoted description if the toolbar is missing or has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ELearningViewAllActivity target = this.target;
    // Clearing the target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

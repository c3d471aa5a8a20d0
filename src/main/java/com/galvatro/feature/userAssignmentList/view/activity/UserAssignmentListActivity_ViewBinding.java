/*
 * Copies the toolbar view and a not-found message string from an inflated view into a
 * UserAssignmentListActivity, and unbind clears the toolbar reference again.
 */
package com.galvatro.feature.userAssignmentList.view.activity;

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
 * Binds UserAssignmentListActivity's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class UserAssignmentListActivity_ViewBinding implements Unbinder {
  private UserAssignmentListActivity target;

  @UiThread
  public UserAssignmentListActivity_ViewBinding(UserAssignmentListActivity target) {
    // The decor view is the root of the window, so every view set by setContentView is found under
    // it; the content view must already be set, or the toolbar lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAssignmentListActivity_ViewBinding(UserAssignmentListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mExceptionMessageNotFound = res.getString(R.string.exception_message_not_found);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAssignmentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view reference is cleared; the message string stays on the activity.
    target.mToolbar = null;
  }
}

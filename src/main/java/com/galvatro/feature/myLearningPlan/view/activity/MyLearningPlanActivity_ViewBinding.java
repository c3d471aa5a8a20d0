/*
 * Attaches the learning-plan activity's toolbar and reads two strings from resources into it;
 * unbind later drops the toolbar reference.
 */
package com.galvatro.feature.myLearningPlan.view.activity;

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
 * Binds MyLearningPlanActivity's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class MyLearningPlanActivity_ViewBinding implements Unbinder {
  private MyLearningPlanActivity target;

  @UiThread
  public MyLearningPlanActivity_ViewBinding(MyLearningPlanActivity target) {
    // The window's decor view is searched, so the toolbar lookup succeeds only once a content view
    // containing R.id.toolbar is attached; otherwise findRequiredViewAsType throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLearningPlanActivity_ViewBinding(MyLearningPlanActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are read once, at bind time, from the source view's context. They stay set on the
    // activity after unbind, which clears only the toolbar.
    target.mExceptionMessageNotFound = res.getString(R.string.exception_message_not_found);
    target.mMlpLabel = res.getString(R.string.mlp_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLearningPlanActivity target = this.target;
    // this.target is nulled right after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

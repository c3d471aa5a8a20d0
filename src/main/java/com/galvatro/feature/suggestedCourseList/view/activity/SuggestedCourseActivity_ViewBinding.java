/*
 * Finds the toolbar by R.id.toolbar inside the source view and reads the screen title string from
 * that view's resources. unbind() later clears only the toolbar reference, so the activity stops
 * holding that view.
 */
package com.galvatro.feature.suggestedCourseList.view.activity;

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
 * Binds SuggestedCourseActivity's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class SuggestedCourseActivity_ViewBinding implements Unbinder {
  private SuggestedCourseActivity target;

  @UiThread
  public SuggestedCourseActivity_ViewBinding(SuggestedCourseActivity target) {
    // Uses the window's decor view as the root, so the toolbar must already be in the activity's
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestedCourseActivity_ViewBinding(SuggestedCourseActivity target, View source) {
    this.target = target;

    // Butterknife throws IllegalStateException if the id is absent or the view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // A plain string copy that holds no view reference, so unbind() leaves it set.
    target.mPromotionCourseScreenTitle = res.getString(R.string.promotion_course_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestedCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

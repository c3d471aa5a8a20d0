/*
 * Gives CourseVerticalActivity its toolbar and a no-connection message, both read from the
 * activity's view tree and resources when the binding is constructed. Unbinding drops the toolbar
 * reference, while the message string stays set on the activity.
 */
package com.galvatro.feature.detailedCourse.view.activity;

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
 * Binds CourseVerticalActivity's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class CourseVerticalActivity_ViewBinding implements Unbinder {
  private CourseVerticalActivity target;

  @UiThread
  public CourseVerticalActivity_ViewBinding(CourseVerticalActivity target) {
    // Uses the window's decor view as the search root, so the toolbar is only found once the
    // activity's content view holding it has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseVerticalActivity_ViewBinding(CourseVerticalActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mNoInternetConnectionErrorLabel = res.getString(R.string.exception_message_no_connection_try_later);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVerticalActivity target = this.target;
    // After a first unbind the target is null, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

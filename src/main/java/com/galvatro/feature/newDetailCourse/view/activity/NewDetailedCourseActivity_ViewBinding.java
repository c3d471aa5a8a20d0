/*
 * Reads two message strings into the detailed course activity at bind time. No views are looked
 * up, so the source only supplies the context.
 */
package com.galvatro.feature.newDetailCourse.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

/**
 * Binds NewDetailedCourseActivity's resource values from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class NewDetailedCourseActivity_ViewBinding implements Unbinder {
  private NewDetailedCourseActivity target;

  @UiThread
  public NewDetailedCourseActivity_ViewBinding(NewDetailedCourseActivity target) {
    // Only the decor view's context is used, so the content layout need not be set before this
    // binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewDetailedCourseActivity_ViewBinding(NewDetailedCourseActivity target, View source) {
    this.target = target;

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCourseEnrollFailedMessage = res.getString(R.string.course_enroll_failed_message);
    target.mSomeThingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDetailedCourseActivity target = this.target;
    // Unbind only drops the reference; the two strings stay on the activity, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}

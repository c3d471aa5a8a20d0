/*
 * Binds the toolbar and the description text view of the course description activity, and clears
 * both on unbind.
 */
package com.galvatro.feature.newDetailCourse.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds NewCourseDescriptionActivity's views from one inflated view. Each instance binds one target
 * and can be unbound only once.
 */
public class NewCourseDescriptionActivity_ViewBinding implements Unbinder {
  private NewCourseDescriptionActivity target;

  @UiThread
  public NewCourseDescriptionActivity_ViewBinding(NewCourseDescriptionActivity target) {
    // The window's decor view is the search root, so setContentView must come first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCourseDescriptionActivity_ViewBinding(NewCourseDescriptionActivity target, View source) {
    this.target = target;

    // A missing or mistyped view throws with the quoted field name; if the toolbar lookup fails,
    // mDescriptionView is never assigned.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.course_description, "field 'mDescriptionView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCourseDescriptionActivity target = this.target;
    // A second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDescriptionView = null;
  }
}

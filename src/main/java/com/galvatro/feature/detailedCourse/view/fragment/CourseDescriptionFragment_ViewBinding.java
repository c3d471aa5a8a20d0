/*
 * Gives CourseDescriptionFragment its description heading and body text views from the fragment's
 * inflated view, and the description label text from resources. Unbind clears the two views and
 * leaves the label string untouched.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds CourseDescriptionFragment's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class CourseDescriptionFragment_ViewBinding implements Unbinder {
  private CourseDescriptionFragment target;

  @UiThread
  public CourseDescriptionFragment_ViewBinding(CourseDescriptionFragment target, View source) {
    this.target = target;

    // The heading sits under R.id.description_title and the body under R.id.description, and both
    // must be AppCompatTextView or binding throws.
    target.mDescriptionLableTextView = Utils.findRequiredViewAsType(source, R.id.description_title, "field 'mDescriptionLableTextView'", AppCompatTextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read through the source view's context, so the string matches that context's configuration.
    target.mDescriptionStr = res.getString(R.string.description_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDescriptionFragment target = this.target;
    // Guards against a second unbind, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionLableTextView = null;
    target.mDescriptionTextView = null;
  }
}

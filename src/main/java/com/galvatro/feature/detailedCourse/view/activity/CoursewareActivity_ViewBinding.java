/*
 * Hands CoursewareActivity its toolbar plus a color, three menu icon drawables and two strings,
 * all fetched once at construction from the source view's context. Only the toolbar is released by
 * unbind, and the resource values stay on the activity.
 */
package com.galvatro.feature.detailedCourse.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds CoursewareActivity's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class CoursewareActivity_ViewBinding implements Unbinder {
  private CoursewareActivity target;

  @UiThread
  public CoursewareActivity_ViewBinding(CoursewareActivity target) {
    // Binding against the decor view means the toolbar lookup depends on the activity's content
    // view already having been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursewareActivity_ViewBinding(CoursewareActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the color to an int against this context, so the field holds a color
    // value, not a resource id.
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mThreeDotMenuDrawable = ContextCompat.getDrawable(context, R.drawable.ic_three_dot_menu);
    target.mDownloadMenuIcon = ContextCompat.getDrawable(context, R.drawable.ic_download);
    target.mCheckMenuIcon = ContextCompat.getDrawable(context, R.drawable.check_mark_gray);
    target.mActionClearOfflineData = res.getString(R.string.action_clear_offline_data);
    target.mCoursewareScreenTitle = res.getString(R.string.courseware_screen_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursewareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind fails at the check above.
    this.target = null;

    target.mToolbar = null;
  }
}

/*
 * Attaches the activity's toolbar and a header string to its fields when the activity binds, and
 * releases the toolbar reference when it unbinds.
 */
package com.galvatro.feature.projectDetailV2.view.activity;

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
 * Binds ProjectViewSubmissionActivity's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class ProjectViewSubmissionActivity_ViewBinding implements Unbinder {
  private ProjectViewSubmissionActivity target;

  @UiThread
  public ProjectViewSubmissionActivity_ViewBinding(ProjectViewSubmissionActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the toolbar lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectViewSubmissionActivity_ViewBinding(ProjectViewSubmissionActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSubmissionHeader = res.getString(R.string.submission_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectViewSubmissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the toolbar is released; the header string stays on the activity because it holds no
    // view.
    target.mToolbar = null;
  }
}

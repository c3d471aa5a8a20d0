/*
 * Binds the forum post activity's toolbar and action-bar title, and later drops the toolbar
 * reference.
 */
package com.galvatro.feature.forumPost.view.activity;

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
 * Binds ForumPostActivity's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class ForumPostActivity_ViewBinding implements Unbinder {
  private ForumPostActivity target;

  @UiThread
  public ForumPostActivity_ViewBinding(ForumPostActivity target) {
    // Uses the window's decor view as the search root, so the content view containing R.id.toolbar
    // must already be set or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumPostActivity_ViewBinding(ForumPostActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once at bind time; unbind leaves it set because it holds a string, not a view.
    target.mActionBarTitle = res.getString(R.string.course_info_forum_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumPostActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

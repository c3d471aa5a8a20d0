/*
 * Connects ForumPostDetailActivity to its toolbar and cancel label by writing both straight into
 * the activity's fields. unbind() later clears only the toolbar reference and leaves the string in
 * place.
 */
package com.galvatro.feature.forumPostDetail.view.activity;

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
 * Binds ForumPostDetailActivity's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class ForumPostDetailActivity_ViewBinding implements Unbinder {
  private ForumPostDetailActivity target;

  @UiThread
  public ForumPostDetailActivity_ViewBinding(ForumPostDetailActivity target) {
    // With no explicit root, lookups start from the window's decor view. The activity's content
    // must already hold the toolbar id, or the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumPostDetailActivity_ViewBinding(ForumPostDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCancel = res.getString(R.string.cancel);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumPostDetailActivity target = this.target;
    // A second unbind() fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

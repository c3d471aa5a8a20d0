/*
 * Attaches CreateForumPostActivity's toolbar and a permission-granted string, read from the
 * activity's window or from a given view, and clears the toolbar on unbind.
 */
package com.galvatro.feature.createForumPost.view.activity;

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
 * Binds CreateForumPostActivity's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class CreateForumPostActivity_ViewBinding implements Unbinder {
  private CreateForumPostActivity target;

  /**
   * Uses the window's decor view as source, so the toolbar may sit anywhere in the activity's
   * layout. The window must already hold the content view, or the lookup fails.
   */
  @UiThread
  public CreateForumPostActivity_ViewBinding(CreateForumPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateForumPostActivity_ViewBinding(CreateForumPostActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateForumPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view is cleared; the string stays on the activity.
    target.mToolbar = null;
  }
}

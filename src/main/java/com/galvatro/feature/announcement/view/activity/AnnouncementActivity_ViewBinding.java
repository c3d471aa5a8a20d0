/*
 * Connects AnnouncementActivity to its layout: the constructor finds the toolbar and reads a label
 * string into the activity's fields, and unbind() clears the toolbar field. The bound fields must
 * be reachable from this package, since this class writes them directly.
 */
package com.galvatro.feature.announcement.view.activity;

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
 * Binds AnnouncementActivity's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class AnnouncementActivity_ViewBinding implements Unbinder {
  private AnnouncementActivity target;

  @UiThread
  public AnnouncementActivity_ViewBinding(AnnouncementActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required toolbar lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnouncementActivity_ViewBinding(AnnouncementActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAnnouncementLabel = res.getString(R.string.announcement_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementActivity target = this.target;
    // A second unbind() throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

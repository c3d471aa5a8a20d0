/*
 * Binds SingleSignOnLauncherActivity's toolbar and nothing else, so no context or resources are
 * read. unbind() clears the field and rejects a second call.
 */
package com.galvatro.feature.login.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class SingleSignOnLauncherActivity_ViewBinding implements Unbinder {
  private SingleSignOnLauncherActivity target;

  @UiThread
  public SingleSignOnLauncherActivity_ViewBinding(SingleSignOnLauncherActivity target) {
    // The decor view serves as the search root for the toolbar id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleSignOnLauncherActivity_ViewBinding(SingleSignOnLauncherActivity target, View source) {
    this.target = target;

    // Throws if the toolbar is missing or not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SingleSignOnLauncherActivity target = this.target;
    // Clearing target on the first unbind makes any repeat throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

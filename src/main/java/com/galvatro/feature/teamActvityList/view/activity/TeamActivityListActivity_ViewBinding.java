/*
 * Binds the activity's toolbar field to the R.id.toolbar view and clears it again on unbind.
 */
package com.galvatro.feature.teamActvityList.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class TeamActivityListActivity_ViewBinding implements Unbinder {
  private TeamActivityListActivity target;

  @UiThread
  public TeamActivityListActivity_ViewBinding(TeamActivityListActivity target) {
    // With no source view given, the lookup starts from the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamActivityListActivity_ViewBinding(TeamActivityListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamActivityListActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

/*
 * Connects LeaderBoardActivity to its layout. The one-argument constructor searches from the
 * window's decor view, and the two-argument one looks up the toolbar and reads the title string.
 */
package com.galvatro.feature.leaderboard.view.activity;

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
 * Binds LeaderBoardActivity's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class LeaderBoardActivity_ViewBinding implements Unbinder {
  private LeaderBoardActivity target;

  @UiThread
  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target) {
    // The toolbar lookup throws if the decor view does not yet contain R.id.toolbar, so the layout
    // must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mLeaderBoardTitle = res.getString(R.string.leaderboard_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view field is cleared; the title string read at bind time stays on the activity.
    target.mToolbar = null;
  }
}

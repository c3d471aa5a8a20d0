/*
 * Populates PodCastExplorerActivity's toolbar, its media bottom-sheet layout and its title string
 * from a view tree. unbind() clears the two view fields again.
 */
package com.galvatro.feature.podcast.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds PodCastExplorerActivity's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class PodCastExplorerActivity_ViewBinding implements Unbinder {
  private PodCastExplorerActivity target;

  @UiThread
  public PodCastExplorerActivity_ViewBinding(PodCastExplorerActivity target) {
    // With no explicit root, the lookup searches the activity's window decor view. The layout
    // holding both ids must already be set on the activity, or the required-view lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PodCastExplorerActivity_ViewBinding(PodCastExplorerActivity target, View source) {
    this.target = target;

    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_common_media_bottom_sheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The title is a resource value, not a view, so unbind() leaves it on the activity.
    target.mTitle = res.getString(R.string.podcast_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    PodCastExplorerActivity target = this.target;
    // A repeated unbind() throws here. Clearing the field right after the check is what makes
    // every later call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutMediaBottomSheet = null;
    target.mToolbar = null;
  }
}

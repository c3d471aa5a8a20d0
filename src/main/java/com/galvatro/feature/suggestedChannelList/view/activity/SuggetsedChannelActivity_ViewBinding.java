/*
 * Finds the activity's toolbar by id and reads the channels header string, assigning both directly
 * onto the activity's fields; unbind() later clears only the toolbar.
 */
package com.galvatro.feature.suggestedChannelList.view.activity;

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
 * Binds SuggetsedChannelActivity's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class SuggetsedChannelActivity_ViewBinding implements Unbinder {
  private SuggetsedChannelActivity target;

  @UiThread
  public SuggetsedChannelActivity_ViewBinding(SuggetsedChannelActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the toolbar lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggetsedChannelActivity_ViewBinding(SuggetsedChannelActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved once at bind time from the source view's context, and left on the activity after
    // unbind.
    target.mChannelsHeader = res.getString(R.string.channels_header);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggetsedChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

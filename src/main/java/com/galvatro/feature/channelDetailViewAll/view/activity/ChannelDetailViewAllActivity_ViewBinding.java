/*
 * Binds the channel view-all activity's bottom-sheet layout and toolbar from an inflated view,
 * then copies four resource strings into the activity. unbind later clears only the two view
 * fields. The one-argument constructor searches the window's decor view, so the activity's content
 * view must already be set when it runs.
 */
package com.galvatro.feature.channelDetailViewAll.view.activity;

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
 * Binds ChannelDetailViewAllActivity's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class ChannelDetailViewAllActivity_ViewBinding implements Unbinder {
  private ChannelDetailViewAllActivity target;

  @UiThread
  public ChannelDetailViewAllActivity_ViewBinding(ChannelDetailViewAllActivity target) {
    // Searching the decor view covers the whole window, which includes the toolbar as well as the
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelDetailViewAllActivity_ViewBinding(ChannelDetailViewAllActivity target, View source) {
    this.target = target;

    // Throws, naming the quoted field in the message, when source has no view with this id or the
    // view is of another type.
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_commonActivity_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    // The strings come from source's context, so they follow that context's configuration at bind
    // time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelDetailViewAllActivity target = this.target;
    // this.target is set to null just below, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are released; the resource strings stay set on the activity.
    target.mLayoutMediaBottomSheet = null;
    target.mToolbar = null;
  }
}

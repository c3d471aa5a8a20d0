/*
 * The constructor finds the toolbar and the bottom-sheet layout by id in the source view, casts
 * each to its field's class and stores it on the activity, then reads four strings from the source
 * view's resources. unbind nulls the two view fields but leaves the strings set, so only the views
 * are released.
 */
package com.galvatro.feature.channelDetailV2.view.activity;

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
 * Binds ChannelDetailActivityV2's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class ChannelDetailActivityV2_ViewBinding implements Unbinder {
  private ChannelDetailActivityV2 target;

  @UiThread
  public ChannelDetailActivityV2_ViewBinding(ChannelDetailActivityV2 target) {
    // Searches the window's decor view, so the activity's content must already be in place or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelDetailActivityV2_ViewBinding(ChannelDetailActivityV2 target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when the id is missing or the view has
    // another class.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_channelDetail_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelDetailActivityV2 target = this.target;
    // A second unbind throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mLayoutMediaBottomSheet = null;
  }
}

/*
 * Binds the activity's toolbar and media bottom-sheet layout from a view tree and loads a
 * back-arrow drawable and four strings into the activity's fields. Unbind later clears only the
 * two view fields and leaves the loaded resources in place.
 */
package com.galvatro.feature.channelDetail.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ChannelDetailActivity_ViewBinding implements Unbinder {
  private ChannelDetailActivity target;

  @UiThread
  public ChannelDetailActivity_ViewBinding(ChannelDetailActivity target) {
    // The one-argument form uses the window's decor view as the search root, so the activity's
    // layout must already be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelDetailActivity_ViewBinding(ChannelDetailActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_channelDetail_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBackPathDrawable = ContextCompat.getDrawable(context, R.drawable.ic_back_path);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
  }

  @Override
  public void unbind() {
    ChannelDetailActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mLayoutMediaBottomSheet = null;
  }
}

/*
 * Looks up the profile image, name and handle views of one analytics list row and assigns them to
 * the holder; unbind clears them again.
 */
package com.galvatro.feature.contentAnalytics.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds ContentAnalyticsViewHolder's views from one inflated view. Each instance binds one target
 * and can be unbound only once.
 */
public class ContentAnalyticsAdapter$ContentAnalyticsViewHolder_ViewBinding implements Unbinder {
  private ContentAnalyticsAdapter.ContentAnalyticsViewHolder target;

  @UiThread
  public ContentAnalyticsAdapter$ContentAnalyticsViewHolder_ViewBinding(ContentAnalyticsAdapter.ContentAnalyticsViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing from the row layout or
    // the view is not an AppCompatImageView; the two text lookups fail the same way.
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.content_analytics_profile_image, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mName'", AppCompatTextView.class);
    target.mHandle = Utils.findRequiredViewAsType(source, R.id.user_handle, "field 'mHandle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before nulling the fields makes a second unbind throw rather than
    // repeat the work.
    ContentAnalyticsAdapter.ContentAnalyticsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileIcon = null;
    target.mName = null;
    target.mHandle = null;
  }
}

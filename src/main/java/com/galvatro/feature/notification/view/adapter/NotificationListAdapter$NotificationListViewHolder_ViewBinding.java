/*
 * Fills a notification row holder's view fields and its unread background drawable from one row
 * view. The constructor looks up each id once, and unbind nulls the view fields so the holder
 * stops referencing the row's views.
 */
package com.galvatro.feature.notification.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

/**
 * Binds NotificationListViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class NotificationListAdapter$NotificationListViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private NotificationListAdapter.NotificationListViewHolder target;

  @UiThread
  public NotificationListAdapter$NotificationListViewHolder_ViewBinding(NotificationListAdapter.NotificationListViewHolder target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from source or the found view is not of the given
    // class. A row layout that lacks any of these views therefore fails at bind time.
    target.mNotificationListContainer = Utils.findRequiredViewAsType(source, R.id.notification_list_container, "field 'mNotificationListContainer'", RelativeLayout.class);
    target.mUnreadIcon = Utils.findRequiredViewAsType(source, R.id.unread_icon, "field 'mUnreadIcon'", AppCompatImageView.class);
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mNotificationMessage = Utils.findRequiredViewAsType(source, R.id.notification_message, "field 'mNotificationMessage'", ReadMoreTextView.class);
    target.mTimeStamp = Utils.findRequiredViewAsType(source, R.id.time_stamp, "field 'mTimeStamp'", AppCompatTextView.class);
    target.mSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.suspended_icon, "field 'mSuspendedIcon'", AppCompatImageView.class);
    // This field is bound to the tv_pathwaySubCardV2_thumbnail id, so the row layout must contain
    // a view with that id.
    target.mNotificationImage = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_thumbnail, "field 'mNotificationImage'", AppCompatImageView.class);

    // The drawable is resolved with the row view's context, so it follows that context's theme and
    // configuration at bind time.
    Context context = source.getContext();
    target.mCircularUnReadDrawable = ContextCompat.getDrawable(context, R.drawable.circular_unread_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationListAdapter.NotificationListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared. mCircularUnReadDrawable keeps its value after unbind.
    target.mNotificationListContainer = null;
    target.mUnreadIcon = null;
    target.mProfileIcon = null;
    target.mNotificationMessage = null;
    target.mTimeStamp = null;
    target.mSuspendedIcon = null;
    target.mNotificationImage = null;
  }
}

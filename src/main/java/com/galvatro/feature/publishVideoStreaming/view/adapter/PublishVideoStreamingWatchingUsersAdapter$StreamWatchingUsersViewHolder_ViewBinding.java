/*
 * Connects one StreamWatchingUsersViewHolder to its layout. The constructor looks up six views by
 * id and copies three strings from the view's resources onto the holder, and unbind() later nulls
 * the six view fields. Unlike the V2 holder binding, this one reads no colors and types the follow
 * control as a text view.
 */
package com.galvatro.feature.publishVideoStreaming.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds StreamWatchingUsersViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class PublishVideoStreamingWatchingUsersAdapter$StreamWatchingUsersViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null here means the bindings are gone.
   */
  private PublishVideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolder target;

  @UiThread
  public PublishVideoStreamingWatchingUsersAdapter$StreamWatchingUsersViewHolder_ViewBinding(PublishVideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another type, throws at bind time with
    // the field name in the message.
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImage'", AppCompatImageView.class);
    target.mUserHandle = Utils.findRequiredViewAsType(source, R.id.user_handle, "field 'mUserHandle'", AppCompatTextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_first_name, "field 'mUserName'", AppCompatTextView.class);
    // mUserFollowerLabelAndCount takes the user_follower_label view, while the count has its own
    // view on the next line.
    target.mUserFollowerLabelAndCount = Utils.findRequiredViewAsType(source, R.id.user_follower_label, "field 'mUserFollowerLabelAndCount'", AppCompatTextView.class);
    target.mUserFollowerCount = Utils.findRequiredViewAsType(source, R.id.user_follower_count, "field 'mUserFollowerCount'", AppCompatTextView.class);
    target.mUserFollowButton = Utils.findRequiredViewAsType(source, R.id.user_follow_button, "field 'mUserFollowButton'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The three strings are read once here and are not cleared by unbind().
    target.mFollowingButtonText = res.getString(R.string.following_button_text);
    target.mFollowButtonText = res.getString(R.string.follow_button_text);
    target.mPublishVideoStreamFollowers = res.getString(R.string.publishvideostream_viewers_info_followers_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishVideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six view fields set in the constructor are nulled, so the holder stops holding the
    // layout's views.
    target.mUserImage = null;
    target.mUserHandle = null;
    target.mUserName = null;
    target.mUserFollowerLabelAndCount = null;
    target.mUserFollowerCount = null;
    target.mUserFollowButton = null;
  }
}

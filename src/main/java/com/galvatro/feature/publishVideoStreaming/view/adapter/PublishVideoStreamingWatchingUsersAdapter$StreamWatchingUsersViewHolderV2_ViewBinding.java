/*
 * Connects one StreamWatchingUsersViewHolderV2 to its layout. The constructor fills four view
 * fields by id and five color and text fields from the view's resources, and unbind() later nulls
 * the view fields. The holder must be created with a view whose layout contains every listed id,
 * because each lookup is required.
 */
package com.galvatro.feature.publishVideoStreaming.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds StreamWatchingUsersViewHolderV2's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class PublishVideoStreamingWatchingUsersAdapter$StreamWatchingUsersViewHolderV2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to detect a repeat call.
   */
  private PublishVideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolderV2 target;

  @UiThread
  public PublishVideoStreamingWatchingUsersAdapter$StreamWatchingUsersViewHolderV2_ViewBinding(PublishVideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolderV2 target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type, so a layout change shows up at bind time.
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.joined_profile_icon, "field 'mUserImage'", AppCompatImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.joined_name, "field 'mUserName'", AppCompatTextView.class);
    target.mFollowUnfollowButton = Utils.findRequiredViewAsType(source, R.id.follow_unfollow_button, "field 'mFollowUnfollowButton'", AppCompatButton.class);
    target.mJoinedUsersLayout = Utils.findRequiredViewAsType(source, R.id.joined_users_layout, "field 'mJoinedUsersLayout'", ConstraintLayout.class);

    // Colors and strings are resolved once, from the inflated view's context, so they follow that
    // context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mFollowingButtonText = res.getString(R.string.following_button_text);
    target.mFollowButtonText = res.getString(R.string.follow_button_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishVideoStreamingWatchingUsersAdapter.StreamWatchingUsersViewHolderV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are cleared; the resolved colors and strings stay on the holder.
    target.mUserImage = null;
    target.mUserName = null;
    target.mFollowUnfollowButton = null;
    target.mJoinedUsersLayout = null;
  }
}

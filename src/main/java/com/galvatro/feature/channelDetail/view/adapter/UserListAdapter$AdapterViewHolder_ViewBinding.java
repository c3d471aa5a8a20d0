/*
 * Fills a user list row holder with its five views from the inflated row, plus colors and strings
 * resolved from that row's context. The constructor does every lookup at once. unbind later
 * detaches only the view references.
 */
package com.galvatro.feature.channelDetail.view.adapter;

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
 * Binds AdapterViewHolder's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class UserListAdapter$AdapterViewHolder_ViewBinding implements Unbinder {
  private UserListAdapter.AdapterViewHolder target;

  @UiThread
  public UserListAdapter$AdapterViewHolder_ViewBinding(UserListAdapter.AdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a different view type. Binding an
    // incompatible layout therefore stops here rather than leaving a null field.
    target.mClParentContainer = Utils.findRequiredViewAsType(source, R.id.cl_parent_container, "field 'mClParentContainer'", ConstraintLayout.class);
    target.mApbFollowUnfollow = Utils.findRequiredViewAsType(source, R.id.apb_follow_unfollow, "field 'mApbFollowUnfollow'", AppCompatButton.class);
    target.mIvProfileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'mIvProfileImage'", AppCompatImageView.class);
    target.mTvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'mTvProfileName'", AppCompatTextView.class);
    target.mTvProfileSubText = Utils.findRequiredViewAsType(source, R.id.tv_profile_sub_text, "field 'mTvProfileSubText'", AppCompatTextView.class);

    // Colors and strings come from the row view's own context. They reflect that context's
    // resources and theme at bind time and are not refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCircleDefaultColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mThemeSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mConfirmTitle = res.getString(R.string.assign_confirm_text);
    target.mOkayStr = res.getString(R.string.okay);
    target.mFollowingButtonText = res.getString(R.string.following_button_text);
    target.mFollowButtonText = res.getString(R.string.follow_button_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the holder reachable for clearing after the binding drops it. Calling
    // unbind twice throws, because target is already null.
    UserListAdapter.AdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five view fields are reset. The color ints and strings set in the constructor stay
    // on the holder.
    target.mClParentContainer = null;
    target.mApbFollowUnfollow = null;
    target.mIvProfileImage = null;
    target.mTvProfileName = null;
    target.mTvProfileSubText = null;
  }
}

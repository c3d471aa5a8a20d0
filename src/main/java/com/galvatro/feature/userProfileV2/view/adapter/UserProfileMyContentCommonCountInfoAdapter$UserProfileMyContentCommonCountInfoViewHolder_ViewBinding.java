/*
 * Wires a UserProfileMyContentCommonCountInfoAdapter.UserProfileMyContentCommonCountInfoViewHolder
 * to its item view by finding two text views and one image view, and clears those three references
 * in unbind(). No colors, drawables or strings are read.
 */
package com.galvatro.feature.userProfileV2.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds UserProfileMyContentCommonCountInfoViewHolder's views from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class UserProfileMyContentCommonCountInfoAdapter$UserProfileMyContentCommonCountInfoViewHolder_ViewBinding implements Unbinder {
  private UserProfileMyContentCommonCountInfoAdapter.UserProfileMyContentCommonCountInfoViewHolder target;

  @UiThread
  public UserProfileMyContentCommonCountInfoAdapter$UserProfileMyContentCommonCountInfoViewHolder_ViewBinding(UserProfileMyContentCommonCountInfoAdapter.UserProfileMyContentCommonCountInfoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent or the view
    // is not of the requested type.
    target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.tv_userSkillOverviewV2Item_title, "field 'mTitleLabel'", AppCompatTextView.class);
    target.mCountLabel = Utils.findRequiredViewAsType(source, R.id.tv_userSkillOverviewV2Item_countLabel, "field 'mCountLabel'", AppCompatTextView.class);
    target.mRatingAvatarTv = Utils.findRequiredViewAsType(source, R.id.iv_userSkillOverviewV2Item_ratingAvatar, "field 'mRatingAvatarTv'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileMyContentCommonCountInfoAdapter.UserProfileMyContentCommonCountInfoViewHolder target = this.target;
    // Null here means the binding was already cleared, so the second call throws rather than
    // returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's three view fields are null.
    target.mTitleLabel = null;
    target.mCountLabel = null;
    target.mRatingAvatarTv = null;
  }
}

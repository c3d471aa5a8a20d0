/*
 * Finds three views on the holder's item view in the constructor. It also resolves colors, pixel
 * sizes and drawables from that view's context into the holder's fields. unbind nulls the three
 * views and leaves the resolved values in place.
 */
package com.galvatro.feature.detailedCard.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds CollaboratorsListAdapterViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class CollaboratorsListAdapter$CollaboratorsListAdapterViewHolder_ViewBinding implements Unbinder {
  private CollaboratorsListAdapter.CollaboratorsListAdapterViewHolder target;

  @UiThread
  public CollaboratorsListAdapter$CollaboratorsListAdapterViewHolder_ViewBinding(CollaboratorsListAdapter.CollaboratorsListAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the named type.
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImage'", AppCompatImageView.class);
    target.mTvTotalMembersCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupMember_totalMemberCount, "field 'mTvTotalMembersCount'", AppCompatTextView.class);
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupMember_name, "field 'mTvMemberName'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors come back as int values resolved for this context, so the holder keeps plain color
    // ints rather than resource ids.
    target.mPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mNormalUserAvatarSize = res.getDimensionPixelSize(R.dimen.dimen_32dp);
    // getDimensionPixelSize rounds to whole pixels and keeps the sign of the resource value.
    target.mNegativePadding = res.getDimensionPixelSize(R.dimen.dimen_minus_10dp);
    target.m12Dp = res.getDimensionPixelSize(R.dimen.dimen_12dp);
    target.mDefaultPadding = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    // Each getDrawable call returns the drawable for this context at bind time. These fields
    // survive unbind.
    target.mIcEllipsisHorizontal = ContextCompat.getDrawable(context, R.drawable.ic_ellipsis_horizontal);
    target.mCircularBg = ContextCompat.getDrawable(context, R.drawable.circular_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollaboratorsListAdapter.CollaboratorsListAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.mUserImage = null;
    target.mTvTotalMembersCount = null;
    target.mTvMemberName = null;
  }
}

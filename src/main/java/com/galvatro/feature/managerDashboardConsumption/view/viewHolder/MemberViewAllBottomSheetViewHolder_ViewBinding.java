/*
 * Fills MemberViewAllBottomSheetViewHolder's five view fields from the row layout, then its pixel
 * dimension and two drawables from the row's context. unbind nulls the five view fields only.
 * Utils throws IllegalStateException naming the quoted field when a required ID is missing or its
 * view has the wrong class.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder;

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
 * Binds MemberViewAllBottomSheetViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class MemberViewAllBottomSheetViewHolder_ViewBinding implements Unbinder {
  private MemberViewAllBottomSheetViewHolder target;

  @UiThread
  public MemberViewAllBottomSheetViewHolder_ViewBinding(MemberViewAllBottomSheetViewHolder target, View source) {
    this.target = target;

    // containerView, selectedView and dividerView are typed as plain View, so they need no class
    // check and use the untyped lookup.
    target.containerView = Utils.findRequiredView(source, R.id.cl_parent_container, "field 'containerView'");
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.viewer_profile_image, "field 'avatarImageView'", AppCompatImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.viewer_profile_name, "field 'nameTextView'", AppCompatTextView.class);
    target.selectedView = Utils.findRequiredView(source, R.id.check_item, "field 'selectedView'");
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds to whole pixels, and a non-zero size below one pixel becomes 1.
    target.mDimen10Dp = res.getDimensionPixelSize(R.dimen.dimen_10dp);
    target.teamIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_assignor_all);
    target.teamIconBackground = ContextCompat.getDrawable(context, R.drawable.ic_assignor_all_option);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberViewAllBottomSheetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call fails at the null check above.
    this.target = null;

    // mDimen10Dp and both drawables are not reset and keep their values after unbind.
    target.containerView = null;
    target.avatarImageView = null;
    target.nameTextView = null;
    target.selectedView = null;
    target.dividerView = null;
  }
}

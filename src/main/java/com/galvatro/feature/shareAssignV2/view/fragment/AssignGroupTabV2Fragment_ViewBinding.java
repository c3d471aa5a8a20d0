/*
 * Binds an AssignGroupTabV2Fragment to its layout. It sets five required view fields from IDs in
 * the source view, then reads colors, including a secondary text color, and a channels drawable
 * from the view's Context. unbind later nulls the view fields and drops the fragment reference,
 * and a repeated unbind throws.
 */
package com.galvatro.feature.shareAssignV2.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.chip.ChipGroup;

public final class AssignGroupTabV2Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses the null value as its
   * already-cleared marker.
   */
  private AssignGroupTabV2Fragment target;

  @UiThread
  public AssignGroupTabV2Fragment_ViewBinding(AssignGroupTabV2Fragment target, View source) {
    this.target = target;

    // Each lookup throws immediately when the ID is absent or has the wrong view type, so every
    // field set here is non-null after the constructor returns.
    target.mCoordinateLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinateLayout'", CoordinatorLayout.class);
    target.mEtSearchUser = Utils.findRequiredViewAsType(source, R.id.et_search_user, "field 'mEtSearchUser'", SearchView.class);
    target.mCgSelectedItems = Utils.findRequiredViewAsType(source, R.id.cg_selected_items, "field 'mCgSelectedItems'", ChipGroup.class);
    target.mRvShareOptionList = Utils.findRequiredViewAsType(source, R.id.rv_share_option, "field 'mRvShareOptionList'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

    Context context = source.getContext();
    // Resource values are fixed at bind time; a later theme or configuration change does not
    // update them unless a new binding is made.
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    // mColorChipStroke and mBorderColor read the same color resource, so they always hold equal
    // values.
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mChannelsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_v2);
  }

  @Override
  public void unbind() {
    AssignGroupTabV2Fragment target = this.target;
    // Calling unbind twice throws IllegalStateException, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The non-view fields, the colors and drawable, are left in place.
    target.mCoordinateLayout = null;
    target.mEtSearchUser = null;
    target.mCgSelectedItems = null;
    target.mRvShareOptionList = null;
    target.mProgressBar = null;
  }
}

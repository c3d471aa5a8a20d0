/*
 * Connects an AssignDirectReportsTabV2Fragment to its inflated layout through ButterKnife. The
 * constructor looks up five required views by ID and writes them into the fragment's fields, then
 * resolves colors and one drawable from the view's Context. unbind clears the view fields and the
 * stored target, so it may succeed only once per binding.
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

public final class AssignDirectReportsTabV2Fragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; it is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private AssignDirectReportsTabV2Fragment target;

  @UiThread
  public AssignDirectReportsTabV2Fragment_ViewBinding(AssignDirectReportsTabV2Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type, and the
    // message names the field, so a layout mismatch fails at bind time instead of later.
    target.mCoordinateLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinateLayout'", CoordinatorLayout.class);
    target.mEtSearchUser = Utils.findRequiredViewAsType(source, R.id.et_search_user, "field 'mEtSearchUser'", SearchView.class);
    target.mCgSelectedItems = Utils.findRequiredViewAsType(source, R.id.cg_selected_items, "field 'mCgSelectedItems'", ChipGroup.class);
    target.mRvShareOptionList = Utils.findRequiredViewAsType(source, R.id.rv_share_option, "field 'mRvShareOptionList'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

    Context context = source.getContext();
    // Colors and the drawable are resolved once, at bind time, from the Context of the source
    // view.
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    // Same color resource as mBorderColor, stored under a second field.
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mChannelsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_v2);
  }

  @Override
  public void unbind() {
    AssignDirectReportsTabV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the resolved colors and drawable stay on the fragment after
    // unbind.
    target.mCoordinateLayout = null;
    target.mEtSearchUser = null;
    target.mCgSelectedItems = null;
    target.mRvShareOptionList = null;
    target.mProgressBar = null;
  }
}

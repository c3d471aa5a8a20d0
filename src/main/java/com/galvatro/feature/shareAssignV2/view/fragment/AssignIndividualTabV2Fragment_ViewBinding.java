/*
 * Binds an AssignIndividualTabV2Fragment to its layout on top of the superclass binding, which is
 * built first. The constructor then finds the filter container, filter icon, search field, chip
 * group, list and progress bar, and routes debounced clicks on the filter container to
 * clickOnFilter. It also resolves colors and a drawable from the view's Context. unbind reverses
 * this: it clears the fields, detaches the click listener and then hands off to the superclass
 * unbind.
 */
package com.galvatro.feature.shareAssignV2.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.chip.ChipGroup;

/**
 * Extends the shared load-data binding instead of implementing Unbinder directly, so its unbind
 * must chain to super.
 */
public final class AssignIndividualTabV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private AssignIndividualTabV2Fragment target;

  /**
   * The clickable filter view, kept so unbind can remove its listener after the fragment's own
   * field is nulled.
   */
  private View filterView;

  @UiThread
  public AssignIndividualTabV2Fragment_ViewBinding(final AssignIndividualTabV2Fragment target, View source) {
    // The superclass binding runs before anything here, so any fields it sets are in place before
    // this class's lookups.
    super(target, source);

    this.target = target;

    target.mCoordinateLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinateLayout'", CoordinatorLayout.class);
    // Looked up as a plain View first because the same view is needed as the typed field and as
    // the click source. The error message names both the field and the method, so a missing ID
    // points at both.
    View view = Utils.findRequiredView(source, R.id.cl_assignCard_filter, "field 'mCLFilter' and method 'clickOnFilter'");
    target.mCLFilter = Utils.castView(view, R.id.cl_assignCard_filter, "field 'mCLFilter'", ConstraintLayout.class);
    filterView = view;
    // The debounced listener ignores further clicks until it re-enables itself, so a fast double
    // tap calls clickOnFilter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnFilter();
      }
    });
    target.mAssignFilterIcon = Utils.findRequiredViewAsType(source, R.id.iv_assignCardFilter_icon, "field 'mAssignFilterIcon'", AppCompatImageView.class);
    target.mEtSearchUser = Utils.findRequiredViewAsType(source, R.id.et_search_user, "field 'mEtSearchUser'", SearchView.class);
    target.mCgSelectedItems = Utils.findRequiredViewAsType(source, R.id.cg_selected_items, "field 'mCgSelectedItems'", ChipGroup.class);
    target.mRvShareOptionList = Utils.findRequiredViewAsType(source, R.id.rv_share_option, "field 'mRvShareOptionList'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

    Context context = source.getContext();
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    // This is the only drawable resolved; all other lookups in this block are colors.
    target.mChannelsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_v2);
  }

  @Override
  public void unbind() {
    AssignIndividualTabV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinateLayout = null;
    target.mCLFilter = null;
    target.mAssignFilterIcon = null;
    target.mEtSearchUser = null;
    target.mCgSelectedItems = null;
    target.mRvShareOptionList = null;
    target.mProgressBar = null;

    // Detaching the listener removes the view's hold on the anonymous class, which in turn refers
    // to the fragment. This relies on the constructor having set filterView.
    filterView.setOnClickListener(null);
    filterView = null;

    // The superclass unbind runs last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}

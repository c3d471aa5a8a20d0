/*
 * Looks up the bottom sheet's list, empty-state text, search card and editor, header cancel, done
 * and title views, chip group and progress bar in the fragment's inflated view, wires the cancel
 * and done buttons to clickOnCancelBtn and clickOnDoneBtn, and copies five colours, a peek-height
 * size, two icons and two strings onto the fragment. There is no decor-view constructor: the
 * fragment passes the view it inflated. unbind() nulls the nine view fields and removes both click
 * listeners; resource values stay.
 */
package com.galvatro.feature.shareassign.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Binds RestrictToBottomSheetFragment's views, listeners and resource values from one inflated
 * view. Each instance binds one target and can be unbound only once.
 */
public class RestrictToBottomSheetFragment_ViewBinding implements Unbinder {
  private RestrictToBottomSheetFragment target;

  /**
   * Holds the cancel view separately so its listener can be removed after the fragment's field is
   * nulled.
   */
  private View viewTvBottomSheetButtonCancel;

  private View viewTvBottomSheetButtonDone;

  @UiThread
  public RestrictToBottomSheetFragment_ViewBinding(RestrictToBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // belongs to another widget type.
    target.mRestrictToRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_restrictTo_selectedItemList, "field 'mRestrictToRecyclerView'", RecyclerView.class);
    target.mEmptyMessageTV = Utils.findRequiredViewAsType(source, R.id.tv_restrictTo_emptyMsg, "field 'mEmptyMessageTV'", AppCompatTextView.class);
    target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.cardView_restrictTo_searchContainer, "field 'mSearchContainer'", CardView.class);
    target.mSearchEditor = Utils.findRequiredViewAsType(source, R.id.edt_restrictTo_search, "field 'mSearchEditor'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_button_cancel, "field 'mHeaderCancelTv' and method 'clickOnCancelBtn'");
    target.mHeaderCancelTv = Utils.castView(view, R.id.tv_bottom_sheet_button_cancel, "field 'mHeaderCancelTv'", AppCompatTextView.class);
    viewTvBottomSheetButtonCancel = view;
    // Debouncing ignores a click that arrives before the previous click's handling returns to the
    // main loop, so a double tap runs clickOnCancelBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnCancelBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_button_done, "field 'mHeaderDoneTV' and method 'clickOnDoneBtn'");
    target.mHeaderDoneTV = Utils.castView(view, R.id.tv_bottom_sheet_button_done, "field 'mHeaderDoneTV'", AppCompatTextView.class);
    viewTvBottomSheetButtonDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnDoneBtn();
      }
    });
    target.mHeaderTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sheet_top_bar_title, "field 'mHeaderTitleTV'", AppCompatTextView.class);
    // The id is looked up as a ChipGroup, so a layout that puts another widget under it fails
    // here.
    target.mSelectedItemChipGroup = Utils.findRequiredViewAsType(source, R.id.cl_restrictTo_selectedItemContainer, "field 'mSelectedItemChipGroup'", ChipGroup.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mTextSecondaryColor = ContextCompat.getColor(context, R.color.color_description);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    // Converted to whole pixels: if this resource is 250dp, a density of 3 gives 750 px, and 2.625
    // gives 656.25 + 0.5, truncated to 656 px.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_250dp);
    target.mUserIcon = ContextCompat.getDrawable(context, R.drawable.ic_usr);
    target.mGroupIcon = ContextCompat.getDrawable(context, R.drawable.ic_post_to_group);
    target.mRestrictToScreenEmptyMsg = res.getString(R.string.type_users_group_you_want_to_restrict);
    target.mRestrictToMsg = res.getString(R.string.card_restrict_to_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestrictToBottomSheetFragment target = this.target;
    // A second unbind() throws here, before the listener removal below could run on fields already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRestrictToRecyclerView = null;
    target.mEmptyMessageTV = null;
    target.mSearchContainer = null;
    target.mSearchEditor = null;
    target.mHeaderCancelTv = null;
    target.mHeaderDoneTV = null;
    target.mHeaderTitleTV = null;
    target.mSelectedItemChipGroup = null;
    target.mProgressBar = null;

    viewTvBottomSheetButtonCancel.setOnClickListener(null);
    viewTvBottomSheetButtonCancel = null;
    viewTvBottomSheetButtonDone.setOnClickListener(null);
    viewTvBottomSheetButtonDone = null;
  }
}

/*
 * Fills a filter option row holder with its seven views, looked up in the row's inflated view. It
 * also stores five colors, a padding size, four drawables and two strings, all read from resources
 * through that view's context. unbind clears only the seven view fields.
 */
package com.galvatro.feature.search.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * Binds FilterOptionListAdapterViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class FilterBottomSheetAdapter$FilterOptionListAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. A second unbind finds it null and throws.
   */
  private FilterBottomSheetAdapter.FilterOptionListAdapterViewHolder target;

  @UiThread
  public FilterBottomSheetAdapter$FilterOptionListAdapterViewHolder_ViewBinding(FilterBottomSheetAdapter.FilterOptionListAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or the view there is not of the
    // stated class, so the layout must contain all seven ids.
    target.mClParentContainer = Utils.findRequiredViewAsType(source, R.id.cl_parent_container, "field 'mClParentContainer'", ConstraintLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", SimpleRatingBar.class);
    target.mIvSelectItem = Utils.findRequiredViewAsType(source, R.id.iv_select_item, "field 'mIvSelectItem'", AppCompatImageView.class);
    target.mOverAllSelectedTextLabelTV = Utils.findRequiredViewAsType(source, R.id.selected_text_count_ab, "field 'mOverAllSelectedTextLabelTV'", AppCompatTextView.class);
    target.mIvProfileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'mIvProfileImage'", AppCompatImageView.class);
    target.mTvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'mTvProfileName'", AppCompatTextView.class);
    target.mClearFilter = Utils.findRequiredViewAsType(source, R.id.iv_clear_filter, "field 'mClearFilter'", AppCompatImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The five colors are resolved ARGB ints. mTransparentColor comes from black_shade_alpha_00
    // and mLightGrayColor from text_secondary_v2.
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mGoldColor = ContextCompat.getColor(context, R.color.gold);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mLightGrayColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    // Converts the dimension to whole pixels for the screen density. For example, a 10dp value at
    // density 3.0 gives 30 pixels.
    target.mPaddingNormal = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    // ContextCompat.getDrawable may return null. Drawables loaded from the same resource share
    // constant state, so a change such as a tint applied without mutate() can show up in other
    // rows using that resource.
    target.mAddDrawable = ContextCompat.getDrawable(context, R.drawable.ic_add_vector);
    target.mCheckDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_vector);
    target.mSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.channel_checkmark);
    target.mSelectedDisabledDrawable = ContextCompat.getDrawable(context, R.drawable.channel_check_mark_unchecked);
    // Strings are read once per binding, in the configuration current at that moment.
    target.mTotalSelectedStr = res.getString(R.string.total_selected_text);
    target.mSelectStr = res.getString(R.string.select_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterBottomSheetAdapter.FilterOptionListAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resource values set by the constructor are left in place; only the view references are
    // released.
    target.mClParentContainer = null;
    target.mRatingBar = null;
    target.mIvSelectItem = null;
    target.mOverAllSelectedTextLabelTV = null;
    target.mIvProfileImage = null;
    target.mTvProfileName = null;
    target.mClearFilter = null;
  }
}

/*
 * Fills a search filter row holder with its container and label views from the row's inflated
 * view, plus four colors, a background drawable and two label strings from resources. unbind
 * clears the two views and leaves the resource values.
 */
package com.galvatro.feature.searchSmartCard.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds SearchV3FilterViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class SearchSmartCardFilterAdapter$SearchV3FilterViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. Null afterwards makes a second unbind throw.
   */
  private SearchSmartCardFilterAdapter.SearchV3FilterViewHolder target;

  @UiThread
  public SearchSmartCardFilterAdapter$SearchV3FilterViewHolder_ViewBinding(SearchSmartCardFilterAdapter.SearchV3FilterViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent from the row or the view there is of another class.
    target.mSearchOptionItem = Utils.findRequiredViewAsType(source, R.id.search_option_item, "field 'mSearchOptionItem'", ConstraintLayout.class);
    target.mSearchFilterOption = Utils.findRequiredViewAsType(source, R.id.search_filter_option_ab, "field 'mSearchFilterOption'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // mBlackColor is read from text_primary_v2 and mColorActive from search_filter_color_enabled.
    // All four colors are resolved ARGB ints.
    target.mBlackColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mColorActive = ContextCompat.getColor(context, R.color.search_filter_color_enabled);
    target.mPrimaryHintColorActive = ContextCompat.getColor(context, R.color.search_v3_primary_hint_color);
    // This background comes from custom_tab_unselected_bg. It may be null and shares constant
    // state with other loads of that drawable.
    target.mSearchSelectedFilterBackground = ContextCompat.getDrawable(context, R.drawable.custom_tab_unselected_bg);
    target.mContentLibraryLabel = res.getString(R.string.content_library_label);
    target.mInternalContentLabel = res.getString(R.string.internal_content_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSmartCardFilterAdapter.SearchV3FilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchOptionItem = null;
    target.mSearchFilterOption = null;
  }
}

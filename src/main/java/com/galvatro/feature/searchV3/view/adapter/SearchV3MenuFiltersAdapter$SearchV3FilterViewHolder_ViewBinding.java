/*
 * Binds three required views of a filter menu row: the row container, the option text and its
 * arrow. It then reads five colours, the expand drawable, two integers and the count format string
 * through the source view's context. The sub-menu adapter's holder binding reads exactly the same
 * ids and resources, so a change to that shared row layout affects both. unbind nulls only the
 * three views.
 */
package com.galvatro.feature.searchV3.view.adapter;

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

/**
 * Binds SearchV3FilterViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class SearchV3MenuFiltersAdapter$SearchV3FilterViewHolder_ViewBinding implements Unbinder {
  private SearchV3MenuFiltersAdapter.SearchV3FilterViewHolder target;

  @UiThread
  public SearchV3MenuFiltersAdapter$SearchV3FilterViewHolder_ViewBinding(SearchV3MenuFiltersAdapter.SearchV3FilterViewHolder target, View source) {
    this.target = target;

    // Each quoted field name appears in the lookup's error when the id is missing or the view
    // cannot be cast to the listed class.
    target.mSearchOptionItem = Utils.findRequiredViewAsType(source, R.id.search_option_item, "field 'mSearchOptionItem'", ConstraintLayout.class);
    target.mSearchFilterOption = Utils.findRequiredViewAsType(source, R.id.search_filter_option_ab, "field 'mSearchFilterOption'", AppCompatTextView.class);
    target.mSearchIvFilterArrow = Utils.findRequiredViewAsType(source, R.id.search_iv_filter_arrow, "field 'mSearchIvFilterArrow'", AppCompatImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // The field named mBlackColor is filled from text_primary_v2, so its value follows that
    // resource rather than the name.
    target.mBlackColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mDefaultCheapBgColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mColorActive = ContextCompat.getColor(context, R.color.search_filter_color_enabled);
    target.mPrimaryHintColorActive = ContextCompat.getColor(context, R.color.search_v3_primary_hint_color);
    target.mIcExpand = ContextCompat.getDrawable(context, R.drawable.ic_expand);
    // Read with getInteger, so both values come from integer resources and can differ per
    // configuration.
    target.mInt1 = res.getInteger(R.integer.integer_1);
    target.mInt14 = res.getInteger(R.integer.integer_14);
    target.mSearchFilterTextWithCount = res.getString(R.string.search_filter_text_with_count);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchV3MenuFiltersAdapter.SearchV3FilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchOptionItem = null;
    target.mSearchFilterOption = null;
    target.mSearchIvFilterArrow = null;
  }
}

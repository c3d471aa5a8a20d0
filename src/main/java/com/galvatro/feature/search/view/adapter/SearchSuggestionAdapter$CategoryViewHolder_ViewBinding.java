/*
 * Fills a search suggestion row holder with its image, title and arrow views from the row's
 * inflated view, plus a black color and a search icon drawable. unbind clears the three views.
 */
package com.galvatro.feature.search.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds CategoryViewHolder's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class SearchSuggestionAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it so that a repeated unbind throws IllegalStateException.
   */
  private SearchSuggestionAdapter.CategoryViewHolder target;

  @UiThread
  public SearchSuggestionAdapter$CategoryViewHolder_ViewBinding(SearchSuggestionAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    // Throws if any of the three ids is missing from the row or holds a view of another class.
    target.mSearchItemImageView = Utils.findRequiredViewAsType(source, R.id.category_item_image, "field 'mSearchItemImageView'", AppCompatImageView.class);
    target.mSearchTitleView = Utils.findRequiredViewAsType(source, R.id.row_title_view, "field 'mSearchTitleView'", TextView.class);
    target.mSuggestionArrow = Utils.findRequiredViewAsType(source, R.id.arrow_set_search, "field 'mSuggestionArrow'", AppCompatImageView.class);

    Context context = source.getContext();
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    // May be null per ContextCompat. It shares constant state with other loads of the same icon,
    // and unbind leaves it set.
    target.mDrawableSearchIcon = ContextCompat.getDrawable(context, R.drawable.ic_search);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSuggestionAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchItemImageView = null;
    target.mSearchTitleView = null;
    target.mSuggestionArrow = null;
  }
}

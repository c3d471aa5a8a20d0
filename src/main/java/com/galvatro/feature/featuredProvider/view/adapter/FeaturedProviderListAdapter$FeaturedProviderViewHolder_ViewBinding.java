/*
 * Fills a FeaturedProviderViewHolder from its item view. The header text, the see-more container
 * and label, and the nested RecyclerView are located under the given view, and three label strings
 * are read from that view's resources. unbind nulls the four view fields and leaves the strings in
 * place.
 */
package com.galvatro.feature.featuredProvider.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds FeaturedProviderViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class FeaturedProviderListAdapter$FeaturedProviderViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is what lets a second unbind call be detected.
   */
  private FeaturedProviderListAdapter.FeaturedProviderViewHolder target;

  @UiThread
  public FeaturedProviderListAdapter$FeaturedProviderViewHolder_ViewBinding(FeaturedProviderListAdapter.FeaturedProviderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent under source or names another view class, so an item
    // layout lacking one of these ids fails when the holder is bound.
    target.mDiscoverListHeader = Utils.findRequiredViewAsType(source, R.id.discover_list_header, "field 'mDiscoverListHeader'", AppCompatTextView.class);
    target.mDiscoverListSeeMoreContainer = Utils.findRequiredViewAsType(source, R.id.discover_list_see_more_container, "field 'mDiscoverListSeeMoreContainer'", FrameLayout.class);
    target.mDiscoverListRecyclerView = Utils.findRequiredViewAsType(source, R.id.discover_list_recycler_view, "field 'mDiscoverListRecyclerView'", RecyclerView.class);
    target.mDiscoverListSeeMore = Utils.findRequiredViewAsType(source, R.id.discover_list_see_more, "field 'mDiscoverListSeeMore'", AppCompatTextView.class);

    Context context = source.getContext();
    // Resources come from the item view's context, so the strings follow that context's
    // configuration at bind time and are not refreshed later.
    Resources res = context.getResources();
    target.mViewAll = res.getString(R.string.view_all_label);
    target.mFeaturedProviderSearchListTitle = res.getString(R.string.featured_provider_search_list_title);
    target.mBrowsAllCardsTitle = res.getString(R.string.featured_provider_empty_text_title2);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedProviderListAdapter.FeaturedProviderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscoverListHeader = null;
    target.mDiscoverListSeeMoreContainer = null;
    target.mDiscoverListRecyclerView = null;
    target.mDiscoverListSeeMore = null;
  }
}

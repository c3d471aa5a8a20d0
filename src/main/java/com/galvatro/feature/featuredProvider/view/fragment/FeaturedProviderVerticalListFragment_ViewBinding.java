/*
 * Binds the views and strings of FeaturedProviderVerticalListFragment with Butter Knife. The
 * constructor lets the superclass bind first, then looks up a swipe-refresh layout and a recycler
 * view under the given root and copies three string resources into the fragment. unbind clears the
 * two view fields and then lets the superclass clear its own.
 */
package com.galvatro.feature.featuredProvider.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds FeaturedProviderVerticalListFragment's views and resource values on top of the bindings
 * made by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class
 * assigns it directly.
 */
public class FeaturedProviderVerticalListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private FeaturedProviderVerticalListFragment target;

  @UiThread
  public FeaturedProviderVerticalListFragment_ViewBinding(FeaturedProviderVerticalListFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view found is not of
    // the given class; the quoted field name only labels that error.
    target.mSwipeRefreshFeatureProvider = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh_feature_provider, "field 'mSwipeRefreshFeatureProvider'", SwipeRefreshLayout.class);
    target.mFeaturedProviderRecyclerView = Utils.findRequiredViewAsType(source, R.id.featured_provider_recycler_view, "field 'mFeaturedProviderRecyclerView'", RecyclerView.class);

    // Strings are read once here from the root view's context, so they follow the configuration in
    // force at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mVirtualLabText = res.getString(R.string.virtual_lab);
  }

  @Override
  public void unbind() {
    FeaturedProviderVerticalListFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two views are released; the three strings stay on the fragment after unbind.
    target.mSwipeRefreshFeatureProvider = null;
    target.mFeaturedProviderRecyclerView = null;
    super.unbind();
  }
}

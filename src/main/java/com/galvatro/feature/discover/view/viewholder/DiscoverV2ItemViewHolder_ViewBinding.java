/*
 * Fills a DiscoverV2ItemViewHolder from its item view with six required view lookups, then reads
 * fourteen strings through the view's context. unbind nulls only the views and refuses a second
 * call. Because no colour or size is read, Resources alone is enough and no themed lookup happens
 * here.
 */
package com.galvatro.feature.discover.view.viewholder;

import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds one DiscoverV2ItemViewHolder: six views and the carousel titles.
 */
public final class DiscoverV2ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated call is detected.
   */
  private DiscoverV2ItemViewHolder target;

  @UiThread
  public DiscoverV2ItemViewHolder_ViewBinding(DiscoverV2ItemViewHolder target, View source) {
    this.target = target;

    // A missing or mistyped view throws IllegalStateException here, before any string is read, so
    // a layout lacking one of these six ids fails the whole holder.
    target.carouselContainer = Utils.findRequiredViewAsType(source, R.id.cl_discoverV2Item_container, "field 'carouselContainer'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_discoverV2Item_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvViewAll = Utils.findRequiredViewAsType(source, R.id.tv_discoverV2Item_viewAll, "field 'tvViewAll'", AppCompatTextView.class);
    target.carouselRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_discoverV2Item_carousel, "field 'carouselRecyclerView'", RecyclerView.class);
    target.layProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'layProgressBar'", RelativeLayout.class);
    target.itemProgressbar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'itemProgressbar'", ProgressBar.class);

    // getResources is taken once and reused for every string below.
    Resources res = source.getContext().getResources();
    target.pathwaysLabel = res.getString(R.string.pathways);
    target.journeysLabel = res.getString(R.string.journeys);
    target.smartCardsLabel = res.getString(R.string.smartcards);
    target.streamLabel = res.getString(R.string.streams);
    target.trendingLabel = res.getString(R.string.discover_trending_content);
    target.virtualLabLabel = res.getString(R.string.virtual_lab);
    target.featuredProvidersLabel = res.getString(R.string.featured_provider_search_list_title);
    target.usersLabel = res.getString(R.string.influencers_and_experts);
    target.customCarouselLabel = res.getString(R.string.screen_label_featured);
    // From here the calls repeat resources read above, so the group and search fields get text
    // equal to pathwaysLabel, streamLabel, trendingLabel and usersLabel.
    target.groupPathwaysLabel = res.getString(R.string.pathways);
    target.groupStreamLabel = res.getString(R.string.streams);
    target.groupTrendingLabel = res.getString(R.string.discover_trending_content);
    target.groupUsersLabel = res.getString(R.string.influencers_and_experts);
    target.searchUsersLabel = res.getString(R.string.influencers_and_experts);
  }

  @Override
  public void unbind() {
    DiscoverV2ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Strings survive unbind; only the six view references are released.
    target.carouselContainer = null;
    target.tvTitle = null;
    target.tvViewAll = null;
    target.carouselRecyclerView = null;
    target.layProgressBar = null;
    target.itemProgressbar = null;
  }
}

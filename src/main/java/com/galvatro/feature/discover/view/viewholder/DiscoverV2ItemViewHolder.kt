/*
 * Holds the views and title strings for one carousel row, filled during construction when init
 * calls ButterKnife.bind and reaches DiscoverV2ItemViewHolder_ViewBinding. Several labels hold
 * identical text, because they read the same string resource under different field names.
 */
package com.galvatro.feature.discover.view.viewholder

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

/**
 * One carousel of the discover tab: a title, a "view all" link, the horizontal list of its cards,
 * users or courses, and a loading row, with the titles the carousel binders pick from by type.
 */
class DiscoverV2ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.cl_discoverV2Item_container)
    lateinit var carouselContainer: ConstraintLayout

    @BindView(R.id.tv_discoverV2Item_title)
    lateinit var tvTitle: AppCompatTextView

    @BindView(R.id.tv_discoverV2Item_viewAll)
    lateinit var tvViewAll: AppCompatTextView

    @BindView(R.id.rv_discoverV2Item_carousel)
    lateinit var carouselRecyclerView: RecyclerView

    /**
     * These are the same ids DiscoverListViewHolder binds; each is resolved only within this
     * holder's own item view.
     */
    @BindView(R.id.progress_bar_layout)
    lateinit var layProgressBar: RelativeLayout

    @BindView(R.id.progress_bar)
    lateinit var itemProgressbar: ProgressBar

    @BindString(R.string.pathways)
    lateinit var pathwaysLabel: String

    @BindString(R.string.journeys)
    lateinit var journeysLabel: String

    @BindString(R.string.smartcards)
    lateinit var smartCardsLabel: String

    @BindString(R.string.streams)
    lateinit var streamLabel: String

    @BindString(R.string.discover_trending_content)
    lateinit var trendingLabel: String

    @BindString(R.string.virtual_lab)
    lateinit var virtualLabLabel: String

    @BindString(R.string.featured_provider_search_list_title)
    lateinit var featuredProvidersLabel: String

    @BindString(R.string.influencers_and_experts)
    lateinit var usersLabel: String

    @BindString(R.string.screen_label_featured)
    lateinit var customCarouselLabel: String

    /**
     * Same text as pathwaysLabel; both read R.string.pathways.
     */
    @BindString(R.string.pathways)
    lateinit var groupPathwaysLabel: String

    /**
     * Same text as streamLabel; both read R.string.streams.
     */
    @BindString(R.string.streams)
    lateinit var groupStreamLabel: String

    /**
     * Same text as trendingLabel; both read R.string.discover_trending_content.
     */
    @BindString(R.string.discover_trending_content)
    lateinit var groupTrendingLabel: String

    /**
     * groupUsersLabel and searchUsersLabel both repeat usersLabel's
     * R.string.influencers_and_experts.
     */
    @BindString(R.string.influencers_and_experts)
    lateinit var groupUsersLabel: String

    @BindString(R.string.influencers_and_experts)
    lateinit var searchUsersLabel: String

    /**
     * bind runs inside construction, so no lateinit field can be read unset once the holder
     * exists. The returned Unbinder is discarded, so the views are never cleared for this holder.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}

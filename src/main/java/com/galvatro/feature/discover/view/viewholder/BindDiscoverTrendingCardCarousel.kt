/*
 * Binds a trending mini-card carousel into a DiscoverV2ItemViewHolder for one Discover entry,
 * running entirely from the init block. Construction copies fields from the ConfigureDiscoverItem
 * and calls bindCarousel only for a DiscoverV2ItemViewHolder. bindCarousel writes the title
 * through bindLabel, then shows the cards, shows a progress bar while loading, or hides the
 * container. The View all link is hidden in every case. The MiniCardAdapter is registered in the
 * builder's miniCardAdapterInstanceList keyed by subType, and card taps go to the builder's
 * miniCardListener.
 */
package com.galvatro.feature.discover.view.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Discover
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.discover.view.ConfigureDiscoverItem
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class BindDiscoverTrendingCardCarousel(discoverItemBuilder: ConfigureDiscoverItem?) {

    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var screenType: String? = null
    private var discover: Discover? = null
    private var holder: DiscoverV2ItemViewHolder? = null

    /**
     * This must stay above the init block, because property initializers and init blocks run in
     * source order and setupCardAdapter reads it during construction.
     */
    var discoverItemBuilder: ConfigureDiscoverItem? = discoverItemBuilder
        set(value) {
            field = value
        }

    init {
        discoverItemBuilder?.let { item ->
            context = item.context
            user = item.user
            organization = item.organization
            screenType = item.screenType
            discover = item.discover
            val vh = item.holder
            // Other holder types leave holder null, so nothing is bound.
            if (vh is DiscoverV2ItemViewHolder) {
                holder = vh
                bindCarousel()
            }
        }
    }

    private fun bindCarousel() {
        val currentDiscover = discover ?: return
        val currentHolder = holder ?: return
        bindLabel(currentHolder, currentDiscover)
        val list = currentDiscover.cardList
        // Only a non-null, non-empty list builds an adapter; the title is set before this check,
        // so it shows even while loading or when the carousel is hidden.
        if (list != null && list.isNotEmpty()) {
            currentHolder.carouselContainer.visibility = View.VISIBLE
            currentHolder.layProgressBar.visibility = View.GONE
            setupCardAdapter(list, currentHolder, currentDiscover)
        } else {
            if (currentDiscover.isLoading) {
                currentHolder.carouselContainer.visibility = View.VISIBLE
                currentHolder.layProgressBar.visibility = View.VISIBLE
            } else {
                currentHolder.carouselContainer.visibility = View.GONE
            }
        }
        // This runs after either branch, so this carousel never offers View all, whatever the card
        // count.
        currentHolder.tvViewAll.visibility = View.GONE
    }

    private fun bindLabel(itemViewHolder: DiscoverV2ItemViewHolder, discover: Discover): String? {
        val customLabel: String?
        if ("group_details_screen_type".equals(screenType, ignoreCase = true)) {
            customLabel = itemViewHolder.groupTrendingLabel
            itemViewHolder.tvTitle.text = customLabel
        } else if (discover.subType.isNotNullOrEmpty()) {
            customLabel = CustomTabConfigUtil.getLanguageLabel(context, discover.languages, discover.subType)
            itemViewHolder.tvTitle.text = customLabel
        } else if (organization.isNotNull()) {
            // The organization's "trending" discover label is passed through getLanguageLabel, and
            // a null result falls back to trendingLabel.
            customLabel = CustomTabConfigUtil.getLanguageLabel(context, discover.languages,
                CustomTabConfigUtil.getDiscoverLabel(context, organization, "trending")) ?: itemViewHolder.trendingLabel
            itemViewHolder.tvTitle.text = customLabel
        } else {
            customLabel = itemViewHolder.trendingLabel
            itemViewHolder.tvTitle.text = customLabel
        }
        return customLabel
    }

    private fun setupCardAdapter(streamCards: MutableList<Card>?, holder: DiscoverV2ItemViewHolder, discover: Discover): MiniCardAdapter? {
        val adapter = streamCards?.let {
            MiniCardAdapter(
                context,
                it,
                screenType,
                discoverItemBuilder?.orgPrimaryColor ?: 0,
                true,
                user,
                organization,
                holder.carouselRecyclerView,
                false
            )
        }
        adapter?.listener = discoverItemBuilder?.miniCardListener
        holder.carouselRecyclerView.apply {
            layoutManager = WrapContentLinearLayoutManager(this@BindDiscoverTrendingCardCarousel.context, LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            setAdapter(adapter)
        }
        // Registers the adapter under discover.subType; the value returned comes from that put
        // call.
        return adapter?.let { discoverItemBuilder?.miniCardAdapterInstanceList?.put(discover.subType, it) }
    }
}

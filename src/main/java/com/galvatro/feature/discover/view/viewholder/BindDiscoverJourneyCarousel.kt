/*
 * Binds a journey carousel row on the discover screen. The title comes from a language lookup
 * keyed by the discover sub type, and the row then gets a horizontal mini-card list. The
 * constructor binds only when the config's holder is a DiscoverV2ItemViewHolder. Each adapter it
 * creates is recorded in the config's adapter map under the sub type.
 */
package com.galvatro.feature.discover.view.viewholder

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Discover
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.discover.view.ConfigureDiscoverItem
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

/**
 * Binding runs entirely from init; a null config or a non-matching holder leaves the row as it
 * was.
 */
class BindDiscoverJourneyCarousel(discoverItemBuilder: ConfigureDiscoverItem?) {

    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var screenType: String? = null

    private var discover: Discover? = null
    private var viewHolder: DiscoverV2ItemViewHolder? = null
    private var itemConfig: ConfigureDiscoverItem? = discoverItemBuilder

    init {
        discoverItemBuilder?.let {
            context = it.context
            user = it.user
            organization = it.organization
            screenType = it.screenType

            discover = it.discover
            if (it.holder is DiscoverV2ItemViewHolder) {
                viewHolder = it.holder as DiscoverV2ItemViewHolder
                bindJourney()
            }
        }
    }

    private fun bindJourney() {
        discover?.run {
            viewHolder?.run {
                // The label is looked up in the discover item's languages by sub type. If the
                // check on the result fails, the raw discover type string is shown instead.
                var languageLabel = CustomTabConfigUtil.getLanguageLabel(context, languages, subType)
                if (!languageLabel.isNotNullOrEmpty()) {
                    languageLabel = type
                }
                tvTitle.text = languageLabel
                val cardList = cardList
                // The view-all link is hidden only in this branch. In the empty branch it keeps
                // whatever visibility the holder already had.
                if (cardList.isNotNullOrEmpty()) {
                    bindJourneyCards(this, cardList, discover!!)
                    hideCountView(this)
                } else {
                    // While loading, both the container and the item spinner show; once loading
                    // has ended with no cards, the container is hidden.
                    if (isLoading){
                        layProgressBar.visibility=View.VISIBLE
                        itemProgressbar.visibility=View.VISIBLE
                    }else{
                        layProgressBar.visibility=View.GONE
                    }
                }
            }
        }
    }

    /**
     * The returned value is whatever the map held before for this sub type, not the new adapter.
     * bindJourney ignores it.
     */
    private fun bindJourneyCards(holder: DiscoverV2ItemViewHolder, cardList: MutableList<Card>?, discover: Discover): MiniCardAdapter? {
        val miniCardAdapter: MiniCardAdapter?

        holder.layProgressBar.visibility = View.VISIBLE
        holder.itemProgressbar.visibility = View.GONE

        // The caller passes only non-empty lists, so this null branch is reached only through the
        // nullable signature. In that case the recycler still gets a layout manager and its
        // adapter is cleared.
        miniCardAdapter = if (cardList == null) {
            null
        } else {
            MiniCardAdapter(
                context,
                cardList,
                screenType,
                itemConfig?.orgPrimaryColor?:0,
                true,
                user,
                organization,
                holder.carouselRecyclerView,
                false
            )
        }
        miniCardAdapter?.setListener(itemConfig?.miniCardListener)
        // The list scrolls horizontally and is not reversed. Nested scrolling is turned off on the
        // inner list.
        holder.carouselRecyclerView.layoutManager = WrapContentLinearLayoutManager(context, LinearLayout.HORIZONTAL, false)
        holder.carouselRecyclerView.isNestedScrollingEnabled = false
        holder.carouselRecyclerView.adapter = miniCardAdapter
        // Returns the adapter previously registered for this sub type, if any
        return miniCardAdapter?.let { itemConfig?.miniCardAdapterInstanceList?.put(discover.subType, it) }
    }

    private fun hideCountView(holder: DiscoverV2ItemViewHolder) {
        holder.tvViewAll.visibility = View.GONE
    }
}

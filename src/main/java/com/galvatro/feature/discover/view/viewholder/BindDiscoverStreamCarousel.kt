/*
 * Fills a DiscoverV2ItemViewHolder with a horizontal carousel of mini cards for one Discover
 * entry, and does all of it during construction. The init block copies the context, user,
 * organization, screen type and discover from the ConfigureDiscoverItem. It then runs
 * bindCarousel, but only when the builder's holder is a DiscoverV2ItemViewHolder. bindCarousel
 * sets the title, then either shows the cards with a View all link, or falls back to a progress
 * bar or a hidden container. The adapter it creates is stored in the builder's
 * miniCardAdapterInstanceList under the discover subType, and builder listeners receive card taps
 * and View all taps.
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
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty

class BindDiscoverStreamCarousel(discoverItemBuilder: ConfigureDiscoverItem?) {

    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var screenType: String? = null
    private var discover: Discover? = null
    private var holder: DiscoverV2ItemViewHolder? = null

    /**
     * This property is declared above the init block, because property initializers and init
     * blocks run in source order, so it is already assigned when bindCarousel runs. The View all
     * click reads it at tap time, so reassigning it later changes who receives openScreen without
     * rebinding anything.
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
            // Any other holder type leaves holder null, so nothing is bound.
            if (vh is DiscoverV2ItemViewHolder) {
                holder = vh
                bindCarousel()
            }
        }
    }

    private fun bindCarousel() {
        val currentDiscover = discover ?: return
        val currentHolder = holder ?: return
        val customLabel = bindLabel(currentHolder, currentDiscover)
        val list = currentDiscover.cardList
        if (list != null && list.isNotEmpty()) {
            currentHolder.carouselContainer.visibility = View.VISIBLE
            currentHolder.layProgressBar.visibility = View.GONE
            setupCardAdapter(list, currentHolder, currentDiscover)
            bindViewAll(currentHolder, currentDiscover, customLabel)
        } else {
            // With no cards, the container stays visible with the spinner while isLoading is true;
            // otherwise the whole carousel is hidden.
            if (currentDiscover.isLoading) {
                currentHolder.carouselContainer.visibility = View.VISIBLE
                currentHolder.layProgressBar.visibility = View.VISIBLE
            } else {
                currentHolder.carouselContainer.visibility = View.GONE
            }
        }
    }

    private fun bindLabel(itemViewHolder: DiscoverV2ItemViewHolder, discover: Discover): String {
        val customLabel: String
        // This is an exact, case-sensitive match, unlike the ignoreCase checks in the sibling
        // binders, and the group screen label takes precedence over any subType.
        if ("group_details_screen_type" == screenType) {
            customLabel = itemViewHolder.groupStreamLabel
        } else if (discover.subType.isNotEmpty()) {
            customLabel = CustomTabConfigUtil.getLanguageLabel(context, discover.languages, discover.subType)
        } else {
            customLabel = itemViewHolder.streamLabel
        }
        itemViewHolder.tvTitle.text = customLabel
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
            layoutManager = WrapContentLinearLayoutManager(this@BindDiscoverStreamCarousel.context, LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            setAdapter(adapter)
        }
        // Registers the adapter under discover.subType; the value returned comes from that put
        // call.
        return adapter?.let { discoverItemBuilder?.miniCardAdapterInstanceList?.put(discover.subType, it) }
    }

    private fun bindViewAll(holder: DiscoverV2ItemViewHolder, discover: Discover, label: String) {
        // Ten is the threshold: 9 cards hide View all, while 10 or more show it.
        holder.tvViewAll.visibility = if (discover.cardList!!.size >= 10) View.VISIBLE else View.GONE
        holder.tvViewAll.setTextColor(PresentationUtility.getOrgPrimaryColorForTV(context, this@BindDiscoverStreamCarousel.user?.organizationId ?: 0))
        holder.tvViewAll.setOnClickListener {
            discoverItemBuilder?.discoverV2FragmentListener?.openScreen(label)
        }
    }
}

/*
 * Binds a carousel of PremiumContent items from discover.virtualLabContents into a
 * DiscoverV2ItemViewHolder, using DiscoverPremiumContentAdapter instead of mini cards. The init
 * block copies fields from the ConfigureDiscoverItem and calls bindCarousel only for a
 * DiscoverV2ItemViewHolder. bindCarousel sets the title, then shows the items with a View all
 * link, shows a spinner while loading, or hides the container. Item taps and View all taps go
 * through private companion functions, which receive this binder and read its context and builder
 * at the moment of the tap.
 */
package com.galvatro.feature.discover.view.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvatro.domain.model.Discover
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.User
import com.galvatro.feature.discover.view.ConfigureDiscoverItem
import com.galvatro.feature.discover.view.adapter.DiscoverPremiumContentAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.navigator.DiscoverNavigator
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class BindDiscoverVirtualLabCarousel(discoverItemBuilder: ConfigureDiscoverItem?) {

    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var screenType: String? = null
    private var discover: Discover? = null
    private var holder: DiscoverV2ItemViewHolder? = null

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
        bindLabel(currentHolder, currentDiscover)
        val contents = currentDiscover.virtualLabContents
        if (contents != null && contents.isNotEmpty()) {
            currentHolder.carouselContainer.visibility = View.VISIBLE
            currentHolder.layProgressBar.visibility = View.GONE
            setupContentAdapter(contents, currentHolder)
            bindViewAll(currentHolder)
        } else {
            if (currentDiscover.isLoading) {
                currentHolder.carouselContainer.visibility = View.VISIBLE
                currentHolder.layProgressBar.visibility = View.VISIBLE
            } else {
                currentHolder.carouselContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Label precedence: a non-empty subType through getLanguageLabel, then the organization's
     * "featuredproviders" discover label, then virtualLabLabel. Nothing is returned; the title is
     * written in each branch.
     */
    private fun bindLabel(itemViewHolder: DiscoverV2ItemViewHolder, discover: Discover) {
        val customLabel: String
        if (discover.subType.isNotNullOrEmpty()) {
            customLabel = CustomTabConfigUtil.getLanguageLabel(context, discover.languages, discover.subType)
            itemViewHolder.tvTitle.text = customLabel
        } else if (organization.isNotNull()) {
            // A null configured label falls back to the holder's virtualLabLabel.
            itemViewHolder.tvTitle.text = CustomTabConfigUtil.getDiscoverLabel(
                context,
                organization,
                "featuredproviders"
            ) ?: itemViewHolder.virtualLabLabel
        } else {
            customLabel = itemViewHolder.virtualLabLabel
            itemViewHolder.tvTitle.text = customLabel
        }
    }

    private fun setupContentAdapter(virtualContentsCard: List<PremiumContent>, holder: DiscoverV2ItemViewHolder) {
        // The adapter is created with an empty list and filled through setItems after the click
        // listener is attached.
        val adapter = DiscoverPremiumContentAdapter(context, ArrayList(), user)
        // The listener forwards through the companion, which reads discoverItemBuilder at tap
        // time, so a builder assigned later is the one that receives openPremiumContent.
        adapter.setOnItemClickListener { content -> onContentClicked(this@BindDiscoverVirtualLabCarousel, content) }
        adapter.setItems(virtualContentsCard)
        holder.carouselRecyclerView.apply {
            layoutManager = WrapContentLinearLayoutManager(this@BindDiscoverVirtualLabCarousel.context, LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            setAdapter(adapter)
        }
    }

    /**
     * Colours the link with the primary colour for the user's organizationId, using 0 when user is
     * null, and attaches the click handler.
     */
    private fun bindViewAll(holder: DiscoverV2ItemViewHolder) {
        holder.tvViewAll.setTextColor(PresentationUtility.getOrgPrimaryColorForTV(context, this@BindDiscoverVirtualLabCarousel.user?.organizationId ?: 0))
        holder.tvViewAll.setOnClickListener {
            onViewAllClicked(this@BindDiscoverVirtualLabCarousel, holder, it)
        }
    }

    /**
     * These private helpers take the binder as a parameter, so they can reach its private context
     * and discoverItemBuilder from the companion.
     */
    companion object {
        private fun onViewAllClicked(carousel: BindDiscoverVirtualLabCarousel, holder: DiscoverV2ItemViewHolder, view: View) {
            // Opens the pathway list titled with virtualLabLabel, even when tvTitle shows a
            // subType or organization label.
            DiscoverNavigator().openPathwayList(carousel.context, holder.virtualLabLabel, 0, null, null)
        }

        private fun onContentClicked(carousel: BindDiscoverVirtualLabCarousel, content: PremiumContent) {
            carousel.discoverItemBuilder?.discoverV2FragmentListener?.openPremiumContent(content)
        }
    }
}

/*
 * Binds a featured-providers carousel of premium content on the discover screen. Binding runs from
 * the constructor, and only when the config's holder is a DiscoverV2ItemViewHolder. The title is
 * resolved first, because the view-all link later opens the suggested courses with that same
 * title. Item clicks are forwarded to the config's fragment listener. Unlike the mini-card
 * binders, no adapter is registered in the config's adapter map.
 */
package com.galvatro.feature.discover.view.viewholder

import android.content.Context
import android.view.View
import android.widget.LinearLayout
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
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class BindDiscoverPremiumCarousel(
    discoverItemBuilder: ConfigureDiscoverItem?
) {
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var screenType: String? = null

    private var discover: Discover? = null
    private var viewHolder: DiscoverV2ItemViewHolder? = null
    /**
     * Kept so that item clicks can reach its fragment listener at the time of the click.
     */
    var itemConfig: ConfigureDiscoverItem? = discoverItemBuilder

    init {
        discoverItemBuilder?.let {
            context = it.context
            user = it.user
            organization = it.organization
            screenType = it.screenType

            discover = it.discover
            if (it.holder is DiscoverV2ItemViewHolder) {
                viewHolder = it.holder as DiscoverV2ItemViewHolder
                bindPremium()
            }
        }
    }

    private fun bindPremium() {
        discover?.run {
            viewHolder?.run {
                // The label is kept for the view-all click handler.
                val label = bindTitle(this, discover!!)
                val premiumContentsCard = premiumContents
                if (premiumContentsCard.isNotNullOrEmpty()) {
                    bindPremiumCards(this, premiumContentsCard)
                    bindViewAllButton(this, discover!!, label)
                } else {
                    // Without premium content, both spinners show while loading; otherwise the
                    // container is hidden.
                    if (isLoading){
                        layProgressBar.visibility=View.VISIBLE
                        itemProgressbar.visibility=View.VISIBLE
                    }else {
                        layProgressBar.visibility=View.GONE
                    }
                }
            }
        }
    }

    /**
     * With a non-empty sub type, the title is the language lookup for that sub type, kept even if
     * null. With an organization instead, the org's "featuredproviders" label is used as the key
     * into the languages lookup, and the holder default is used if that yields null. With neither,
     * the holder default stays.
     */
    private fun bindTitle(holder: DiscoverV2ItemViewHolder, discover: Discover): String? {
        var label: String? = holder.featuredProvidersLabel
        if (discover.subType.isNotNullOrEmpty()) {
            label = CustomTabConfigUtil.getLanguageLabel(context, discover.languages, discover.subType)
        } else if (organization.isNotNull()) {
            label = CustomTabConfigUtil.getLanguageLabel(context, discover.languages,
                CustomTabConfigUtil.getDiscoverLabel(context, organization, "featuredproviders"))
            if (label == null) {
                label = holder.featuredProvidersLabel
            }
        }
        holder.tvTitle.text = label
        return label
    }

    private fun bindPremiumCards(holder: DiscoverV2ItemViewHolder, premiumContentsCard: List<PremiumContent>?) {
        holder.layProgressBar.visibility = View.VISIBLE
        holder.itemProgressbar.visibility = View.GONE

        // The adapter is created with an empty list and then filled through setItems. Each click
        // passes the clicked content to openPremiumContent.
        val discoverAdapter = DiscoverPremiumContentAdapter(context, ArrayList(), user).apply {
            setOnItemClickListener { content -> itemConfig?.discoverV2FragmentListener?.openPremiumContent(content) }
            setItems(premiumContentsCard)
        }

        holder.carouselRecyclerView.apply {
            // The outer context must be named explicitly, because inside apply a plain context
            // would resolve to the RecyclerView's own context.
            layoutManager = WrapContentLinearLayoutManager(this@BindDiscoverPremiumCarousel.context, LinearLayout.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            adapter = discoverAdapter
        }
    }

    private fun bindViewAllButton(holder: DiscoverV2ItemViewHolder, discover: Discover, label: String?) {
        holder.tvViewAll.apply {
            val cards = discover.premiumContents
            // The link shows only at 10 or more premium items; for example, 12 items show it and 9
            // hide it.
            visibility = if (cards?.size!! >= 10) View.VISIBLE else View.GONE
            setTextColor(PresentationUtility.getOrgPrimaryColorForTV(this@BindDiscoverPremiumCarousel.context, user?.organizationId?:0))
            setOnClickListener {
                // Opens the suggested courses with the title label, not with a carousel id as the
                // custom-card binder does.
                DiscoverNavigator().openSuggestedCourses(this@BindDiscoverPremiumCarousel.context, label)
            }
        }
    }

}

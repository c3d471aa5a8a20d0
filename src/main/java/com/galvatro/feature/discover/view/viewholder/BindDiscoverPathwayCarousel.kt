/*
 * Binds a pathway carousel row on the discover screen. The title is chosen from the screen type
 * and the discover item's fields. After the title, the row gets either a horizontal mini-card list
 * or a loading state. The view-all link is hidden in every case. Binding runs from the
 * constructor, and only when the config's holder is a DiscoverV2ItemViewHolder. Each created
 * adapter is stored in the config's adapter map under the discover sub type.
 */
package com.galvatro.feature.discover.view.viewholder

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Discover
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.discover.view.ConfigureDiscoverItem
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class BindDiscoverPathwayCarousel(discoverItemBuilder: ConfigureDiscoverItem?) {

    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var screenType: String? = null

    private var discover: Discover? = null
    private var viewHolder: DiscoverV2ItemViewHolder? = null
    /**
     * Read at bind time for the card listener, the primary color and the adapter map.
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
                bindPathway()
            }
        }
    }

    private fun bindPathway() {
        discover?.run {
            viewHolder?.run {
                // The title is set before the card-list check, so it also shows while the row is
                // still loading or empty.
                bindTitle(this, discover!!)
                val cardList = cardList
                if (cardList.isNotNullOrEmpty()) {
                    bindPathwayCards(this, cardList, discover!!)
                } else {
                    if (isLoading){
                        layProgressBar.visibility=View.VISIBLE
                        itemProgressbar.visibility=View.VISIBLE
                    }else {
                        layProgressBar.visibility=View.GONE
                    }
                }
                // This applies unconditionally, including in the loading and empty branches, so a
                // recycled holder never keeps a visible link.
                tvViewAll.visibility = View.GONE
            }
        }
    }

    /**
     * On the search screen, the title is a label with a count, chosen by a case-insensitive match
     * on the type "card", "pathway" or "journey". For example, type "Pathway" with a null pathways
     * count gives formatLabelWithCount(pathwaysLabel, 0), and any other type keeps the holder's
     * pathways label. On the group details screen, the group pathways label is used. Otherwise a
     * non-null sub type drives a language lookup whose result is kept even if null. With neither a
     * sub type nor an organization, the holder default stays.
     */
    private fun bindTitle(holder: DiscoverV2ItemViewHolder, discover: Discover): String? {
        var languageLabel: String? = holder.pathwaysLabel
        if ("search_screen_type".equals(screenType, ignoreCase = true)) {
            if ("card".equals(discover.type, ignoreCase = true)) {
                languageLabel = AdapterItemCommonMethod.formatLabelWithCount(holder.smartCardsLabel, discover.discoverItemsCount?.smarCardCount?:0)
            } else if ("pathway".equals(discover.type, ignoreCase = true)) {
                languageLabel = AdapterItemCommonMethod.formatLabelWithCount(holder.pathwaysLabel, discover.discoverItemsCount?.pathwaysCount?:0)
            } else if ("journey".equals(discover.type, ignoreCase = true)) {
                languageLabel = AdapterItemCommonMethod.formatLabelWithCount(holder.journeysLabel, discover.discoverItemsCount?.journeyCount?:0)
            }
        } else if ("group_details_screen_type".equals(screenType, true)) {
            languageLabel = holder.groupPathwaysLabel
        } else if (discover.subType.isNotNull()) {
            languageLabel = CustomTabConfigUtil.getLanguageLabel(context, discover.languages, discover.subType)
        } else if (organization.isNotNull()) {
            // The organization's "pathways" label is used, falling back to the holder default when
            // the org has none.
            languageLabel = CustomTabConfigUtil.getDiscoverLabel(context, organization, "pathways")
            if (languageLabel == null) {
                languageLabel = holder.pathwaysLabel
            }
        }
        holder.tvTitle.text = languageLabel
        return languageLabel
    }

    /**
     * Same flow as the journey binder. The return value is the adapter previously mapped to this
     * sub type, and bindPathway ignores it.
     */
    private fun bindPathwayCards(holder: DiscoverV2ItemViewHolder, cardList: MutableList<Card>?, discover: Discover): MiniCardAdapter? {
        val miniCardAdapter: MiniCardAdapter?

        holder.layProgressBar.visibility = View.VISIBLE
        holder.itemProgressbar.visibility = View.GONE

        // Unreachable from bindPathway, which passes only non-empty lists. If it were reached, the
        // recycler's adapter would be set to null.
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
        // The list scrolls horizontally and is not reversed; nested scrolling is disabled on the
        // inner list.
        holder.carouselRecyclerView.layoutManager = WrapContentLinearLayoutManager(context, LinearLayout.HORIZONTAL, false)
        holder.carouselRecyclerView.isNestedScrollingEnabled = false
        holder.carouselRecyclerView.adapter = miniCardAdapter

        // Returns the adapter previously registered for this sub type, if any
        return miniCardAdapter?.let { itemConfig?.miniCardAdapterInstanceList?.put(discover.subType, it) }
    }
}

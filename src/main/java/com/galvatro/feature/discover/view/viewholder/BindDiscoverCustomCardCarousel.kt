/*
 * Binds a custom-card carousel row on the discover screen. The constructor copies the context,
 * user, organization, screen type and discover item from the supplied config. It binds at once,
 * but only when the config's holder is a DiscoverV2ItemViewHolder. bindView sets the title first,
 * then fills the horizontal mini-card list, then wires the view-all link. The link's click handler
 * reuses the title, which is why the title comes first. Without carousel data, only the progress
 * views are toggled by the loading flag.
 */
package com.galvatro.feature.discover.view.viewholder

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.galvatro.domain.model.CarouselsItem
import com.galvatro.domain.model.Discover
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.discover.view.ConfigureDiscoverItem
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

/**
 * All binding happens inside init. A null config, or a holder of another type, leaves the row
 * untouched and the instance does nothing further.
 */
class BindDiscoverCustomCardCarousel(discoverItemBuilder: ConfigureDiscoverItem?) {

    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var screenType: String? = null

    private var discover: Discover? = null
    private var viewHolder: DiscoverV2ItemViewHolder? = null
    /**
     * Kept after construction because the card listener, primary color, adapter map and fragment
     * listener are all read from it at bind time.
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
                bindView()
            }
        }
    }

    private fun bindView() {
        discover?.run {
            viewHolder?.run {
                val carouselsCardsItem = carouselsCardsItem
                if (carouselsCardsItem.isNotNull()) {
                    // The label is computed before the link is wired so that the view-all click
                    // can pass the same title that is shown.
                    val labelName = bindLabel(this, carouselsCardsItem!!)
                    bindCards(carouselsCardsItem,this,discover!!)
                    bindViewAllButton(this, carouselsCardsItem!!,labelName)
                } else {
                    // No carousel data yet: while loading, both the container and the item spinner
                    // are shown; otherwise the whole container is hidden.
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
     * Label precedence with an organization is the org's "carouselcard" label, then the carousel's
     * own label, then the holder default. Without an organization, the holder default is kept and
     * the carousel label is used only if that default is null.
     */
    private fun bindLabel(holder: DiscoverV2ItemViewHolder, carouselsItem: CarouselsItem): String? {
        var labelName: String? = holder.customCarouselLabel
        if (organization.isNotNull()) {
            labelName = CustomTabConfigUtil.getDiscoverLabel(context, organization, "carouselcard")
        }
        if (labelName == null) {
            labelName = carouselsItem.label
        }
        if (labelName == null) {
            labelName = holder.customCarouselLabel
        }
        holder.tvTitle.text = labelName
        return labelName
    }

    private fun bindCards(carouselsItem: CarouselsItem, holder: DiscoverV2ItemViewHolder, discover: Discover) {
        val cardsList = carouselsItem.carouselsCardsList
        // With cards present, the container stays visible and the item spinner is hidden, because
        // the list takes its place.
        if (cardsList.isNotNullOrEmpty() && cardsList!!.size > 0) {
            holder.layProgressBar.visibility = View.VISIBLE
            holder.itemProgressbar.visibility = View.GONE

            // The card list handed to the adapter is first passed through setCardsDesign together
            // with the discover item's design.
            val cardList = PresentationUtility.setCardsDesign(cardsList, discover.design)
            val miniCardAdapter = MiniCardAdapter(context, cardList, screenType, itemConfig?.orgPrimaryColor?:0, true, user, organization, holder.carouselRecyclerView, false)
            miniCardAdapter.setListener(itemConfig?.miniCardListener)
            holder.carouselRecyclerView.layoutManager = WrapContentLinearLayoutManager(context, LinearLayout.HORIZONTAL, false)
            holder.carouselRecyclerView.isNestedScrollingEnabled = false
            holder.carouselRecyclerView.adapter = miniCardAdapter

            // The map key is the sub type, so a later carousel with the same sub type replaces the
            // adapter stored here.
            itemConfig?.miniCardAdapterInstanceList?.put(discover.subType, miniCardAdapter)
        }else {
            holder.layProgressBar.visibility = View.GONE
        }
    }

    private fun bindViewAllButton(holder: DiscoverV2ItemViewHolder, carouselsItem: CarouselsItem, labelName: String?) {
        val textView = holder.tvViewAll
        val cards = carouselsItem.carouselsCardsList
        // The link shows only at 10 or more cards; for example, 9 cards or a null list hides it.
        textView.visibility = if ((cards?.size ?: 0) >= 10) View.VISIBLE else View.GONE

        // The color is looked up by the user's organization id, using 0 when the user or the id is
        // missing.
        holder.tvViewAll.setTextColor(PresentationUtility.getOrgPrimaryColorForTV(context, user?.organizationId?:0))
        holder.tvViewAll.setOnClickListener {
            // The design is read from the discover field when the click happens, not when the row
            // is bound.
            itemConfig?.discoverV2FragmentListener?.openCarousel(carouselsItem.id,labelName,discover?.design)
        }
    }

}

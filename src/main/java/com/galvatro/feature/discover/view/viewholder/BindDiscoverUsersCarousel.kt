/*
 * Binds a carousel of users into a DiscoverV2ItemViewHolder by turning the discover's influencers
 * into cards for the shared MiniCardAdapter. Everything runs from the init block, which copies
 * fields from the ConfigureDiscoverItem and binds only when the holder is a
 * DiscoverV2ItemViewHolder. bindCarousel resolves the title, then either builds the adapter and
 * View all link, or shows a spinner while loading and otherwise hides the container. The adapter
 * is stored in the builder's miniCardAdapterInstanceList under carouselId when that is present,
 * and under the discover type otherwise.
 */
package com.galvatro.feature.discover.view.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper
import com.galvatro.domain.model.Discover
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.discover.view.ConfigureDiscoverItem
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull

class BindDiscoverUsersCarousel(discoverItemBuilder: ConfigureDiscoverItem?) {

    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var screenType: String? = null
    private var discover: Discover? = null
    private var holder: DiscoverV2ItemViewHolder? = null

    /**
     * This is declared before init, so it is already set when setupUserAdapter reads
     * orgPrimaryColor, miniCardListener and the adapter map during construction.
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
            if (vh is DiscoverV2ItemViewHolder) {
                holder = vh
                bindCarousel()
            }
        }
    }

    private fun bindCarousel() {
        val currentDiscover = discover ?: return
        val currentHolder = holder ?: return
        // resolveLabel only computes the text; unlike in the other carousel binders, the title is
        // assigned by the caller here.
        val customLabel = resolveLabel(currentHolder, currentDiscover)
        currentHolder.tvTitle.text = customLabel
        val userList = currentDiscover.influencers
        if (userList != null && userList.isNotEmpty()) {
            setupUserAdapter(userList, currentHolder, currentDiscover)
            bindViewAll(currentHolder, currentDiscover)
        } else {
            // View all is hidden on every empty path, whether or not the data is still loading.
            currentHolder.tvViewAll.visibility = View.GONE
            if (currentDiscover.isLoading) {
                currentHolder.carouselContainer.visibility = View.VISIBLE
                currentHolder.layProgressBar.visibility = View.VISIBLE
            } else {
                currentHolder.carouselContainer.visibility = View.GONE
            }
        }
    }

    private fun resolveLabel(itemViewHolder: DiscoverV2ItemViewHolder, discover: Discover): String? {
        val customLabel: String?
        if ("search_screen_type".equals(screenType, ignoreCase = true)) {
            customLabel = AdapterItemCommonMethod.formatLabelWithCount(itemViewHolder.searchUsersLabel, discover.discoverItemsCount?.totalUsersCount ?: 0)
        } else if ("group_details_screen_type".equals(screenType, ignoreCase = true)) {
            customLabel = itemViewHolder.groupUsersLabel
        } else if (discover.subType.isNotNull()) {
            customLabel = CustomTabConfigUtil.getLanguageLabel(context, discover.languages, discover.subType)
        } else {
            customLabel = itemViewHolder.usersLabel
        }
        return customLabel
    }

    private fun setupUserAdapter(userList: List<User>, holder: DiscoverV2ItemViewHolder, discover: Discover): MiniCardAdapter? {
        // Users are converted to Card objects so that the same MiniCardAdapter used for card
        // carousels can render them.
        val mappedCards = CardEntityDataMapper.mapUsersToCards(userList)
        // Visibility is switched here rather than in bindCarousel, so the container is shown and
        // the spinner hidden only once an adapter is being built.
        holder.carouselContainer.visibility = View.VISIBLE
        holder.layProgressBar.visibility = View.GONE
        val adapter = MiniCardAdapter(
            context,
            mappedCards,
            screenType,
            discoverItemBuilder?.orgPrimaryColor ?: 0,
            true,
            user,
            organization,
            holder.carouselRecyclerView,
            false
        )
        adapter.listener = discoverItemBuilder?.miniCardListener
        holder.carouselRecyclerView.apply {
            layoutManager = WrapContentLinearLayoutManager(this@BindDiscoverUsersCarousel.context, LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            setAdapter(adapter)
        }
        // The key is carouselId when it is non-null, so two user carousels of the same type stay
        // separate if they carry ids; otherwise the key is type.
        return if (discover.carouselId == null) {
            discoverItemBuilder?.miniCardAdapterInstanceList?.put(discover.type, adapter)
        } else {
            discoverItemBuilder?.miniCardAdapterInstanceList?.put(discover.carouselId, adapter)
        }
    }

    private fun bindViewAll(holder: DiscoverV2ItemViewHolder, discover: Discover) {
        // View all appears only for 10 or more influencers: 9 hides it, 10 shows it.
        holder.tvViewAll.visibility = if (discover.influencers.size < 10) View.GONE else View.VISIBLE
        holder.tvViewAll.setTextColor(PresentationUtility.getOrgPrimaryColorForTV(context, this@BindDiscoverUsersCarousel.user?.organizationId ?: 0))
        holder.tvViewAll.setOnClickListener {
            // The tap calls navigateToLoginWithMagicLink on a new BaseNavigator, passing only the
            // context and no label or list.
            BaseNavigator().navigateToLoginWithMagicLink(context, null, null, null)
        }
    }
}

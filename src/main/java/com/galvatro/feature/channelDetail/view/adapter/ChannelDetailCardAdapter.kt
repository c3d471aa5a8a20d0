/*
 * Renders a channel's content as a vertical list of sections, each a ChannelCard entry in the
 * shared discoverCollection list, where a section shows a header, an optional see-more link and a
 * horizontal row of mini cards. getItemViewType maps each entry's type to one of three row kinds
 * sharing the discover_list layout, or to an empty placeholder. onBindViewHolder sends channel and
 * all-content rows to bindCardsHolder and custom carousels to bindCustomCarousel; both build a
 * fresh MiniCardAdapter on each bind and remember it in a map. The add, update and remove methods
 * change discoverCollection in place and then notify RecyclerView, while updateCard and
 * updateCardMessage reach single cards through the remembered row adapters.
 */
package com.galvatro.feature.channelDetail.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.channelCard.view.ChannelFeaturedCardCommonListener
import com.galvatro.feature.discover.view.viewholder.DiscoverListViewHolder
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.viewholder.NoViewHolder

import timber.log.Timber

/**
 * discoverCollection is held by reference, so every change made here is seen by whoever passed it
 * in and through channelCards. A null collection makes the adapter empty and leaves every add,
 * update and remove without effect on data. channel is public and is read at bind time for the
 * channel id and the smartbites fallback count.
 */
class ChannelDetailCardAdapter(
    private val context: Context,
    private val discoverCollection: ArrayList<ChannelCard?>?,
    private val currentUser: User?,
    @JvmField var channel: Channel?,
    private val screenType: String,
    private val organization: Organization
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType; entries of any other type get -5 and an empty
     * placeholder row.
     */
    companion object {
        private const val TYPE_CHANNEL = 0
        private const val TYPE_ALL_CONTENT_POSTS = 1
        private const val TYPE_CUSTOM_CAROUSEL = 2
    }

    /**
     * Row adapters of channel and all-content sections keyed by the section's type, so a later
     * section of the same type replaces the earlier entry. The map is filled only at bind time:
     * for a section not yet bound there is no entry, and updates to its cards change only the
     * data.
     */
    private val cardTypeAdapters = mutableMapOf<String?, MiniCardAdapter?>()
    /**
     * Custom carousel row adapters keyed by carousel id; values are stored as MiniCardAdapter and
     * are checked or cast back when read.
     */
    private val customCarouselAdapters = mutableMapOf<Int?, Any?>()
    /**
     * Copied into each row adapter when it is created, so it has to be set before the rows bind.
     */
    private var miniCardListener: MiniCardListener? = null
    private var featuredCardListener: ChannelFeaturedCardCommonListener? = null
    /**
     * Holder of the last bound Channel row, used by updateChannelHeader to rewrite its header
     * without a rebind.
     */
    private var featuredViewHolder: DiscoverListViewHolder? = null
    /**
     * Computed once at construction, with org id 0 when there is no user. Each bind parses it with
     * Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
     */
    private val orgPrimaryColorHex: String =
        PresentationUtility.getOrgPrimaryColorString(context, currentUser?.organizationId ?: 0)

    /**
     * Example: an entry of type "custom_carousel" gives 2, while a null entry or one of type
     * "smartbite" gives -5. Types compare case-sensitively here, unlike the case-insensitive
     * checks in addCard and removeCardsByType.
     */
    override fun getItemViewType(position: Int): Int {
        // -5 marks card types that have no view
        return discoverCollection?.get(position)?.let { card ->
            when (card.type) {
                "Channel" -> TYPE_CHANNEL
                Channel.CARD_TYPE_ALL_CONTENT_POSTS -> TYPE_ALL_CONTENT_POSTS
                "custom_carousel" -> TYPE_CUSTOM_CAROUSEL
                else -> -5
            }
        } ?: -5
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // The three section kinds share one layout and the same header styling; only binding tells
        // them apart.
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            -5 -> {
                // Placeholder for types with no view; binding it does nothing beyond optional
                // logging.
                val legacyCourseViewHolder = NoViewHolder(
                    inflater.inflate(R.layout.common_list_item_no_view, viewGroup, false)
                )
                if (EdDataConstant.enableFlag) {
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented")
                }
                legacyCourseViewHolder
            }

            TYPE_CHANNEL, TYPE_ALL_CONTENT_POSTS, TYPE_CUSTOM_CAROUSEL -> {
                val view = inflater.inflate(
                    R.layout.discover_list,
                    viewGroup,
                    false
                )
                // Header font, size, color and padding are set once per created holder, so
                // recycled holders keep them across binds.
                DiscoverListViewHolder(view).apply {
                    mDiscoverListHeader.typeface = Typeface.create(
                        "sans-serif-medium",
                        Typeface.NORMAL
                    )
                    mDiscoverListHeader.setTextSize(mLabelSize16.toFloat())
                    mDiscoverListHeader.setTextColor(mPrimaryTextColor)
                    mDiscoverListHeader.setPadding(
                        mDimen6Dp, mDimen10Dp,
                        0, mDimen2Dp
                    )

                    // Pads only the start and end of the card row, leaving top and bottom at 0.
                    mDiscoverListRecyclerView.setPadding(
                        mDimen8dp, 0,
                        mDimen16Dp, 0
                    )
                }
            }

            else -> null
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Dispatch uses the holder's own view type, which is the one getItemViewType gave for this
        // position when the holder was created.
        when (viewHolder.itemViewType) {
            TYPE_CHANNEL -> {
                // Remembered so updateChannelHeader and updateCardMessage can refresh the header
                // later; with more than one Channel row, only the last bound one is kept.
                featuredViewHolder = viewHolder as DiscoverListViewHolder
                bindCardsHolder(
                    featuredViewHolder,
                    position,
                    "Channel"
                )
            }

            TYPE_ALL_CONTENT_POSTS -> {
                bindCardsHolder(
                    viewHolder as DiscoverListViewHolder,
                    position,
                    Channel.CARD_TYPE_ALL_CONTENT_POSTS
                )
            }

            TYPE_CUSTOM_CAROUSEL -> {
                bindCustomCarousel(viewHolder as DiscoverListViewHolder, position)
            }

            -5 -> {
                if (EdDataConstant.enableFlag) {
                    Timber.d("onBindViewHolder() ==>> View Not Implemented")
                }
            }
        }
    }

    private fun bindCustomCarousel(
        viewHolder: DiscoverListViewHolder?,
        position: Int
    ) {
        // The entry is read at adapterPosition rather than at the position argument. A null holder
        // leaves channelCard null, so the method returns at the next check without touching any
        // view.
        val channelCard = viewHolder?.let { discoverCollection?.get(it.adapterPosition) }

        // Apply org color to progress bar (for loading state)
        applyProgressBarColor(viewHolder)

        if (!channelCard.isNotNull()) {
            // Hide the container when card doesn't exist
            viewHolder?.mDiscoverListContainer?.visibility = View.GONE
            return
        }

        // Three states: cards present, loading with no cards, or empty and idle, which hides the
        // section.
        if (channelCard?.cardList.isNotNull() && channelCard?.cardList.isNotEmpty()) {
            // Show recycler view with cards
            viewHolder?.mDiscoverListContainer?.visibility = View.VISIBLE
            viewHolder?.mDiscoverListRecyclerView?.visibility = View.VISIBLE
            viewHolder?.mProgressBarLayout?.visibility = View.GONE

            // Change animations are turned off so item change notifications in the card row redraw
            // without the default cross-fade.
            if (viewHolder?.mDiscoverListRecyclerView?.itemAnimator.isNotNull()) {
                (viewHolder?.mDiscoverListRecyclerView?.itemAnimator as SimpleItemAnimator?)?.setSupportsChangeAnimations(
                    false
                )
            }

            val carouselCount = channelCard?.count
            // Example: label "Picks" with count 12 gives "Picks (12)", and because 12 is 10 or
            // more the see-more link shows; a count of 4 hides it. A null count prints as "(null)"
            // and is treated as 0 for the threshold.
            val customCarouselLabel = "${channelCard?.label} ($carouselCount)"
            viewHolder?.mDiscoverListHeader?.text = customCarouselLabel
            if ((carouselCount ?: 0) < 10) {
                viewHolder?.mDiscoverListSeeMoreContainer?.visibility = View.GONE
            } else {
                val seeMore = viewHolder?.mViewAll
                viewHolder?.mDiscoverListSeeMore?.text = seeMore
                viewHolder?.mDiscoverListSeeMore?.setTextColor(
                    PresentationUtility.getOrgPrimaryColorForTV(
                        context,
                        currentUser?.organizationId ?: 0
                    )
                )
                viewHolder?.mDiscoverListSeeMoreContainer?.visibility = View.VISIBLE
            }
            setupRecyclerView(viewHolder)

            // A new row adapter is built on every bind, using the screenType passed to this
            // adapter, and is stored by carousel id for updateCard and updateCardMessage.
            val recyclerViewAdapter: MiniCardAdapter? = channelCard?.cardList?.let {
                createMiniCardAdapter(
                    viewHolder,
                    it,
                    context,
                    screenType,
                    miniCardListener,
                    Color.parseColor(orgPrimaryColorHex)
                )
            }

            customCarouselAdapters[channelCard?.id] = recyclerViewAdapter
            if (viewHolder != null) {
                // The listener looks up the entry at click time, so it sees a carousel replaced
                // later by updateChannelCard; getOrNull turns a NO_POSITION of -1 into no action.
                // featuredCardListener is also read at click time, so it may be set after binding.
                viewHolder.mDiscoverListSeeMoreContainer?.setOnClickListener {
                    val updatedCarouselCard = discoverCollection?.getOrNull(viewHolder.adapterPosition)
                    updatedCarouselCard?.let { updatedCard ->
                        featuredCardListener?.openCardList(
                            updatedCard.id, null,
                            "custom_carousel_entity_type", updatedCard.label
                        )
                    }
                }
            }
        } else if (channelCard != null && channelCard.isLoading) {
            // Show loading state
            viewHolder?.mDiscoverListContainer?.visibility = View.VISIBLE
            viewHolder?.mProgressBarLayout?.visibility = View.VISIBLE
            viewHolder?.mDiscoverListRecyclerView?.visibility = View.GONE
            viewHolder?.mDiscoverListSeeMoreContainer?.visibility = View.GONE
        } else {
            // Hide container when no cards and not loading
            viewHolder?.mDiscoverListContainer?.visibility = View.GONE
            viewHolder?.mDiscoverListSeeMoreContainer?.visibility = View.GONE
        }
    }

    private fun bindCardsHolder(
        viewHolder: DiscoverListViewHolder?,
        position: Int,
        cardType: String
    ) {
        // As in bindCustomCarousel, the entry comes from adapterPosition; here, though, the
        // spinner is tinted only after the null check.
        val card = viewHolder?.let { discoverCollection?.get(it.adapterPosition) }

        if (!card.isNotNull()) {
            viewHolder?.mDiscoverListContainer?.visibility = View.GONE
            return
        }

        applyProgressBarColor(viewHolder)

        val cardList = card?.cardList
        // The header count works like this. For all-content posts it is the entry's count when
        // isCardsCount is set, else the channel's smartbitesCount, or 0. For Channel it is the
        // entry's count when isCardsCount is set, else the number of loaded cards. Example: a
        // Channel entry with 3 loaded cards and isCardsCount false shows 3.
        val carouselLabel: String?
        val count: Int = if (cardType == Channel.CARD_TYPE_ALL_CONTENT_POSTS) {
             if (card != null && card.isCardsCount) {
                card.count
            } else {
                channel?.smartbitesCount ?: 0
            }
        } else if (cardType == "Channel") {
             if (card != null && card.isCardsCount) {
                card.count
            } else {
                 cardList?.size ?: 0
            }
        } else 0

        // Example: all-content with count 25 gives the static text followed by " (25)", while a
        // count of 0 leaves the static text bare.
        carouselLabel = if (cardType == Channel.CARD_TYPE_ALL_CONTENT_POSTS) {
            if (count > 0) {
                "${viewHolder?.mAllContentPostsStaticText} ($count)"
            } else {
                viewHolder?.mAllContentPostsStaticText
            }
        } else if (cardType == "Channel") {
            if (count > 0) {
                "${viewHolder?.mFeaturedTopRecommenedStaticText} ($count)"
            } else {
                viewHolder?.mFeaturedTopRecommenedStaticText
            }
        } else null
        viewHolder?.mDiscoverListHeader?.text = carouselLabel
        if (cardList.isNotNull() && cardList.isNotEmpty()) {
            viewHolder?.mDiscoverListContainer?.visibility = View.VISIBLE
            viewHolder?.mDiscoverListRecyclerView?.visibility = View.VISIBLE
            viewHolder?.mProgressBarLayout?.visibility = View.GONE
            setupRecyclerView(viewHolder)
            if (viewHolder?.mDiscoverListRecyclerView?.itemAnimator.isNotNull()) {
                (viewHolder?.mDiscoverListRecyclerView?.itemAnimator as SimpleItemAnimator?)?.setSupportsChangeAnimations(
                    false
                )
            }
            // Row adapters here always use the "videos" screen type, not the one passed to this
            // adapter, and are stored under the entry's type in cardTypeAdapters.
            val recyclerViewAdapter: MiniCardAdapter? = cardList?.let {
                createMiniCardAdapter(
                    viewHolder,
                    it,
                    context,
                    "videos",
                    miniCardListener,
                    Color.parseColor(orgPrimaryColorHex)
                )
            }

            cardTypeAdapters[card?.type] = recyclerViewAdapter
            val seeMore = viewHolder?.mViewAll
            viewHolder?.mDiscoverListSeeMore?.text = seeMore
            viewHolder?.mDiscoverListSeeMore?.setTextColor(
                PresentationUtility.getOrgPrimaryColorForTV(
                    context,
                    currentUser?.organizationId ?: 0
                )
            )
            // The link shows only for all-content posts with a count of 10 or more; Channel and
            // every other type hide it. Example: count 25 shows it, count 9 hides it.
            viewHolder?.mDiscoverListSeeMoreContainer?.visibility = if ("Channel".equals(cardType, ignoreCase = true) || !Channel.CARD_TYPE_ALL_CONTENT_POSTS.equals(
                    cardType,
                    ignoreCase = true
                ) || count < 10
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // Opens the full all-content list for the channel, using id 0 when channel is null.
            // The click listener is attached even when the link is hidden.
            viewHolder?.mDiscoverListSeeMoreContainer?.setOnClickListener {
                featuredCardListener?.openCardList(
                    channel?.id ?: 0,
                    null,
                    Channel.CARD_TYPE_ALL_CONTENT_POSTS, Channel.CARD_TYPE_ALL_CONTENT_POSTS
                )
            }
        } else if (card != null && card.isLoading) {
            viewHolder?.mDiscoverListContainer?.visibility = View.VISIBLE
            viewHolder?.mProgressBarLayout?.visibility = View.VISIBLE
            viewHolder?.mDiscoverListRecyclerView?.visibility = View.GONE
            viewHolder?.mDiscoverListSeeMoreContainer?.visibility = View.GONE
        } else {
            viewHolder?.mDiscoverListContainer?.visibility = View.GONE
            viewHolder?.mDiscoverListSeeMoreContainer?.visibility = View.GONE
        }
    }

    /**
     * A new horizontal layout manager is created on every bind, replacing whatever a recycled
     * holder had.
     */
    private fun setupRecyclerView(viewHolder: DiscoverListViewHolder?) {
        val layoutManager = WrapContentLinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )

        viewHolder?.mDiscoverListRecyclerView?.layoutManager = layoutManager
        // Tells RecyclerView that adapter changes do not resize the row itself.
        viewHolder?.mDiscoverListRecyclerView?.setHasFixedSize(true)
    }

    /**
     * Returns null, and attaches nothing, when the holder or its recycler view is missing. The
     * listener is copied onto the new adapter here, so changing miniCardListener later does not
     * reach rows already bound.
     */
    private fun createMiniCardAdapter(
        viewHolder: DiscoverListViewHolder?,
        cards: MutableList<Card>,
        context: Context,
        screenType: String?,
        miniCardListener: MiniCardListener?,
        orgPrimaryColor: Int
    ): MiniCardAdapter? {
        val recyclerViewAdapter = viewHolder?.mDiscoverListRecyclerView?.let {
            MiniCardAdapter(
                context, cards,
                screenType, orgPrimaryColor,
                true, currentUser, organization, it, false
            )
        }

        recyclerViewAdapter?.listener = miniCardListener
        viewHolder?.mDiscoverListRecyclerView?.adapter = recyclerViewAdapter
        viewHolder?.mDiscoverListRecyclerView?.isNestedScrollingEnabled = false
        return recyclerViewAdapter
    }

    /**
     * Apply organization color to progress bar
     */
    private fun applyProgressBarColor(viewHolder: DiscoverListViewHolder?) {
        // SRC_IN keeps the spinner's shape and replaces its color with the org color.
        if (viewHolder?.mProgressBar.isNotNull()) {
            viewHolder?.mProgressBar?.indeterminateDrawable?.setColorFilter(
                Color.parseColor(orgPrimaryColorHex),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * In each group, the first card whose id equals card.id (ignoring case) is replaced in the
     * group's own list. The result of resolveCardUrls is then pushed into that group's row adapter
     * at the same index, if an adapter was remembered. A card present in several groups is
     * replaced in each, and groups with null or empty lists are skipped. Example: card "a1" at
     * index 2 of the all-content group replaces entry 2 there and calls updateCardAt with index 2.
     */
    fun updateCard(card: Card) {
        discoverCollection?.forEachIndexed { groupIndex, currentCard ->
            var recyclerViewAdapter: MiniCardAdapter? = null
            val currentCardList =
                if (currentCard?.cardList.isNotNull() && currentCard?.cardList.isNotEmpty() && currentCard != null) {
                    currentCard.cardList
                } else {
                    null
                }
            if (currentCardList.isNotNull() && currentCardList != null) {
                for ((cardIndex, currentCardItem) in currentCardList.withIndex()) {
                    if (card.id.equals(currentCardItem.id, ignoreCase = true)) {
                        currentCardList[cardIndex] = card
                        currentCard?.cardList = currentCardList
                        // The row adapter is chosen by group type, while custom carousels are
                        // looked up by group id instead. For types with no remembered adapter,
                        // only the data changes.
                        when (currentCard?.type) {
                            "Channel" -> recyclerViewAdapter =
                                cardTypeAdapters["Channel"]

                            Channel.CARD_TYPE_ALL_CONTENT_POSTS -> recyclerViewAdapter =
                                cardTypeAdapters[Channel.CARD_TYPE_ALL_CONTENT_POSTS]

                            "smartbite" -> recyclerViewAdapter =
                                cardTypeAdapters["smartbite"]

                            "journey" -> recyclerViewAdapter =
                                cardTypeAdapters["journey"]

                            "videos" -> recyclerViewAdapter =
                                cardTypeAdapters["videos"]

                            "custom_carousel" -> {
                                val customCarouselAdapter = customCarouselAdapters[currentCard.id]
                                if (customCarouselAdapter is MiniCardAdapter) {
                                    recyclerViewAdapter = customCarouselAdapter
                                }
                            }

                            "courses" -> recyclerViewAdapter =
                                cardTypeAdapters["courses"]

                            "pathways" -> recyclerViewAdapter =
                                cardTypeAdapters["pathways"]
                        }
                        recyclerViewAdapter?.let {
                            val updatedCard = PresentationUtility.resolveCardUrls(
                                context,
                                card, currentUser
                            )
                            val cardIndexToUpdate = cardIndex
                            it.updateCardAt(updatedCard, cardIndexToUpdate)
                        }

                        // Writes the group back at its own index. The list is not resized, so
                        // setting an element inside forEachIndexed does not disturb the iteration.
                        discoverCollection[groupIndex] = currentCard
                        break  // Only the first match within this group is updated
                    }
                }
            }
        }
    }

    /**
     * Replaces the matching section with channelCard: custom carousels match by id, and every
     * other entry matches by type, ignoring case. When the incoming card has cards, they go
     * through resolveCardList and the old label is kept. Only the first match is replaced, and the
     * old entry is passed as the change payload. With no match, the card is added through addCard.
     */
    fun updateChannelCard(channelCard: ChannelCard) {
        var isCardFound = false
        if (discoverCollection.isNotNull() && discoverCollection != null) {
            for ((index, cardItem) in discoverCollection.withIndex()) {
                // A null entry falls into the type branch, where Kotlin's nullable equals counts
                // it as a match only if channelCard.type is also null.
                if (cardItem != null && cardItem.isCustomCarousel) {
                    if (cardItem.id != channelCard.id) {
                        continue
                    }
                    if (channelCard.cardList.isNotNull() && channelCard.cardList?.size ?: 0 > 0) {
                        channelCard.cardList = PresentationUtility.resolveCardList(
                            context, channelCard.cardList, currentUser
                        )
                        channelCard.label = cardItem.label
                    }
                    discoverCollection[index] = channelCard
                    notifyItemChanged(index, cardItem)
                } else {
                    if (!cardItem?.type.equals(channelCard.type, ignoreCase = true)) {
                        continue
                    }
                    if (channelCard.cardList.isNotNull() && channelCard.cardList?.size ?: 0 > 0) {
                        channelCard.cardList = PresentationUtility.resolveCardList(
                            context, channelCard.cardList, currentUser
                        )
                        channelCard.label = cardItem?.label
                    }
                    discoverCollection[index] = channelCard
                    notifyItemChanged(index, cardItem)
                }
                isCardFound = true
                break
            }
        }
        if (!isCardFound) {
            addCard(channelCard)
        }
    }

    /**
     * Fills a carousel's cards and count from a page result, matching the first entry with the
     * given id, of any type; an unknown id changes nothing. The entry is changed in place, so the
     * set call writes the same object back before the row rebinds.
     */
    fun updateCarouselCards(cardInnerModel: CardInnerModel, carouselId: Int) {
        val channelCard = discoverCollection?.find { it != null && it.id == carouselId }
        channelCard?.cardList = cardInnerModel.cards
        channelCard?.count = cardInnerModel.total
        val index = if (channelCard != null) discoverCollection?.indexOf(channelCard) ?: -1 else -1
        if (index != -1) {
            discoverCollection?.set(index, channelCard)
            notifyItemChanged(index)
        }
    }

    /**
     * Example: a featured label "X" with 3 cards in the Channel row adapter gives "X (3)". Nothing
     * visible happens when no Channel row has been bound.
     */
    fun updateChannelHeader() {
        val featuredLabel =
            featuredViewHolder?.mFeaturedLabelString + " (" + channelItemCount + ")"
        featuredViewHolder?.mDiscoverListHeader?.text = featuredLabel
    }

    /**
     * The number of cards held by the Channel row adapter, or 0 when that row was never bound or
     * holds no cards.
     */
    val channelItemCount: Int
        get() {
            val recyclerViewAdapter = cardTypeAdapters["Channel"]
            return if (recyclerViewAdapter.isNotNull() && recyclerViewAdapter?.getCards().isNotEmpty() && recyclerViewAdapter is Any) recyclerViewAdapter.getCards()?.size
                ?: 0 else 0
        }

    override fun getItemCount(): Int {
        return discoverCollection?.size ?: 0
    }

    /**
     * Adds a card to the front of the Channel section when the first entry is one; otherwise
     * inserts a new Channel section holding only that card at index 0. The type check ignores case
     * and looks only at index 0. An empty or null collection makes this a no-op, including for the
     * very first card.
     */
    fun prependCard(card: Card?) {
        if (discoverCollection.isNotNull() && discoverCollection.isNotEmpty() && discoverCollection is Any) {
            val cardType = discoverCollection[0]?.type
            val channelIndex =
                if ("Channel".equals(cardType, ignoreCase = true)) 0 else -1
            if (channelIndex != -1) {
                val channelCard = discoverCollection.get(channelIndex)
                var cards: MutableList<Card?>? = channelCard?.cardList
                if (cards == null) {
                    cards = ArrayList()
                }

                cards.add(0, card)
                channelCard?.cardList = cards

                discoverCollection.set(channelIndex, channelCard)
                // Rebinding item 0 makes bindCardsHolder build a fresh row adapter for the grown
                // list.
                notifyItemChanged(0)
            } else {
                val channelCard = ChannelCard()
                channelCard.type = "Channel"
                val cardsList = ArrayList<Card?>()
                cardsList.add(card)
                channelCard.cardList = cardsList
                discoverCollection.add(0, channelCard)
                notifyItemInserted(0)
            }
        }
    }

    /**
     * For each group holding a card whose id is cardID (ignoring case), that group's row adapter
     * is asked to remove it with msg, and the group's own list is left unchanged. With
     * isForFeatureCardOnly, only the first group is examined; then the Channel header count is
     * refreshed and the method returns, whether or not the card was found.
     */
    fun updateCardMessage(cardID: String?, msg: String?, isForFeatureCardOnly: Boolean) {
        discoverCollection?.forEach { currentCard ->
            val currentCardList =
                if (currentCard?.cardList.isNotNull() && currentCard?.cardList.isNotEmpty() && currentCard != null) {
                    currentCard.cardList
                } else {
                    null
                }
            if (currentCardList.isNotNull() && currentCardList != null) {
                var recyclerViewAdapter: MiniCardAdapter? = null
                val containsCard = currentCardList.any { currentCardItem ->
                    currentCardItem.id.equals(cardID, ignoreCase = true)
                }
                if (containsCard) {
                    // Seven types are checked, compared case-sensitively.
                    val typeSmartbiteOrJourney =
                        with(currentCard?.type) {
                            this == Channel.CARD_TYPE_ALL_CONTENT_POSTS ||
                                    this == "Channel" ||
                                    this == "smartbite" ||
                                    this == "courses" ||
                                    this == "videos" ||
                                    this == "pathways" ||
                                    this == "journey"
                        }
                    if (typeSmartbiteOrJourney) {
                        // Adapters of the fixed card types are kept by type
                        recyclerViewAdapter = cardTypeAdapters[currentCard?.type]
                    } else if (currentCard?.type == "custom_carousel") {
                        val currentCardAdapter = customCarouselAdapters[currentCard?.id] as MiniCardAdapter?
                        recyclerViewAdapter = currentCardAdapter
                    }

                    recyclerViewAdapter?.let {
                        it.removeCard(cardID, msg, null)
                    }
                }
            }
            // Only the first (featured) group is handled in this case
            if (isForFeatureCardOnly) {
                updateChannelHeader()
                return
            }
        }
    }

    /**
     * Removes the first entry whose type matches, ignoring case; a null type or an empty
     * collection changes nothing.
     */
    fun removeCardsByType(cardType: String?) {
        if (cardType.isNotNull() && discoverCollection.isNotNull() && discoverCollection.isNotEmpty() && discoverCollection is Any) {
            var channelIndex = -1
            // channelIndex is advanced before the check, so it equals the current element's index.
            // The method returns right after removeAt, so forEach never continues over the
            // shortened list, and notifyItemRangeChanged rebinds the rows that shifted up.
            discoverCollection.forEach { card ->
                channelIndex++
                if (card?.type.equals(cardType, ignoreCase = true)) {
                    discoverCollection.removeAt(channelIndex)
                    notifyItemRemoved(channelIndex)
                    notifyItemRangeChanged(channelIndex, discoverCollection.size)
                    return
                }
            }
        }
    }

    /**
     * Empties the shared list in place, so the caller's list is cleared too.
     */
    fun clearCards() {
        if (discoverCollection.isNotNull()) {
            discoverCollection?.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Removes only the first entry with this id, of any type. Unlike removeCardsByType, no range
     * change is sent for the rows that follow.
     */
    fun removeCustomCarousel(carouselId: Int) {
        val index = discoverCollection?.indexOfFirst { it != null && it.id == carouselId } ?: -1
        if (index != -1) {
            discoverCollection?.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * The same list object the adapter renders, not a copy; changes made through it need a
     * matching notify call before they show.
     */
    val channelCards: MutableList<ChannelCard?>?
        get() = discoverCollection

    /**
     * A null channel is ignored. Otherwise all rows rebind, refreshing the channel id used by
     * see-more and the smartbitesCount fallback.
     */
    fun setChannel(channel: Channel?) {
        if (channel.isNotNull()) {
            this.channel = channel
            notifyDataSetChanged()
        }
    }

    /**
     * Channel sections (type compared ignoring case) go to the front, and anything else is
     * appended. A null card is ignored, and the whole list rebinds rather than a single inserted
     * row.
     */
    fun addCard(channelCard: ChannelCard?) {
        if (channelCard.isNotNull()) {
            if (channelCard?.type.isNotNull() && "Channel".equals(
                    channelCard?.type,
                    ignoreCase = true
                )
            ) {
                discoverCollection?.add(0, channelCard)
            } else {
                discoverCollection?.add(channelCard)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Appends every entry in order, nulls included; a null or empty list is ignored.
     */
    fun addAllCards(channelCards: List<ChannelCard?>?) {
        if (channelCards.isNotNull() && channelCards.isNotEmpty() && channelCards is Any) {
            discoverCollection?.addAll(channelCards)
            notifyDataSetChanged()
        }
    }


    /**
     * Must be set before rows bind, since createMiniCardAdapter copies it into each row adapter it
     * builds.
     */
    fun setMiniCardListener(miniCardListener: MiniCardListener?) {
        this.miniCardListener = miniCardListener
    }

    /**
     * Read at click time by the see-more listeners, so it can be set before or after binding.
     */
    fun setFeaturedCardListener(featuredCardListener: ChannelFeaturedCardCommonListener?) {
        this.featuredCardListener = featuredCardListener
    }

}

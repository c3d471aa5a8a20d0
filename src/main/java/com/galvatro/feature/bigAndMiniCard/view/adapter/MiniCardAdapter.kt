/*
 * Feeds a RecyclerView of mini cards. onCreateViewHolder maps each card's view type, taken from
 * CardTypeUtil, to a layout and view holder. onBindViewHolder then gives a ConfigureBuilder
 * holding the card, position and screen settings to the matching Bind class. The backing list
 * cards is public and mutable: the add, set, replace, update and remove methods change it and then
 * notify the adapter of the affected rows. A scroll listener, registered at construction, records
 * the cards at the visible edges when a drag starts, and once the list goes idle a Handler sends
 * the gathered card ids to the listener as tile views every 10000 ms, but only after
 * onCreateViewHolder has made a holder that turns scrollable on.
 */
package com.galvatro.feature.bigAndMiniCard.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindDiscoverChannelV2BigView
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCard2VideoUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2ArticleUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2ChannelUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2CourseUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2FileUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2GroupUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2ImageUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2LiveStreamUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2MultiQuizUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2PathwayJourneyUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2PeopleUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2PodcastUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2PollUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2ProjectUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2QuizUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2TextUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard.BindMiniCardV2ViltUI
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.DiscoverChannelV2BigView
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ArticleViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ChannelViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2CourseViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2FileViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2GroupViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ImageViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2LiveSteamViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2MultiQuizViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PathwayJourneyViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PeopleViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PodcastViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PollViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ProjectViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2QuizViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2TextViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2VideoViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ViltViewHolder
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureProgressView
import com.galvatro.feature.bigAndMiniCard.interfaces.CardDeleteCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardEmptyViewHolder
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardProgressViewHolder
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import timber.log.Timber

/**
 * context, currentUser, organization, screenType and colorOrgPrimary go unchanged into every
 * ConfigureBuilder. recyclerView should already have its layout manager when this is built,
 * because only a LinearLayoutManager present at that moment is kept for position queries.
 */
class MiniCardAdapter(
    private val context: Context?,
    @JvmField var cards: MutableList<Card>?,
    private val screenType: String?,
    private val colorOrgPrimary: Int,
    private val showHeader: Boolean,
    private val currentUser: User?,
    private val organization: Organization?,
    private val recyclerView: RecyclerView,
    private val channelBigViewEnabled: Boolean,
    ) : Adapter<ViewHolder>() {

    /**
     * Turned on by onCreateViewHolder for most holder types and never turned off; while it is
     * false the scroll listener ignores every state change.
     */
    private var scrollable = false
    /**
     * Card ids seen at the visible edges since the last flush. Keying by id means a card seen on
     * several drags is sent once per flush.
     */
    private val tileViewCollection = HashMap<String, Card?>()
    /**
     * Handler() posts to the looper of the thread that built the adapter. Every flush is posted
     * here, so removeCallbacksAndMessages(null) cancels all pending ones.
     */
    private val handler = Handler()
    /**
     * Stays -1 until setSelectedJourneySectionIndex is called, and is copied into each
     * ConfigureBuilder at bind time.
     */
    private var selectedJourneySectionIndex = -1
    /**
     * Stays null if the RecyclerView held another layout manager type at construction; scrolling
     * then never refreshes the stored visible positions.
     */
    private var layoutManager: LinearLayoutManager? = null

    @JvmField var listener: MiniCardListener? = null

    init {
        if (recyclerView.layoutManager is LinearLayoutManager){
            layoutManager=recyclerView.layoutManager as LinearLayoutManager
        }
        initScrollListener()
    }

    private fun initScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            @SuppressLint("TimberExceptionLogging")
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                try {
                    if (scrollable) {
                        layoutManager?.let {
                            // findFirstVisibleItemPosition and the related calls return
                            // RecyclerView.NO_POSITION (-1) when nothing qualifies, and
                            // addItemInTileViewCollection skips negative positions.
                            firstVisiblePosition = it.findFirstVisibleItemPosition()
                            firstCompletelyVisiblePosition = it.findFirstCompletelyVisibleItemPosition()
                            lastCompletelyVisiblePosition = it.findLastCompletelyVisibleItemPosition()
                        }

                        when (newState) {
                            RecyclerView.SCROLL_STATE_IDLE -> startFeedAnalyticsService()
                            RecyclerView.SCROLL_STATE_DRAGGING -> {
                                stopFeedAnalyticsService()
                                // Example: positions 3, 3 and 5 store the ids of cards 3 and 5,
                                // which is two keys, because the map collapses the repeat.
                                addItemInTileViewCollection(firstVisiblePosition)
                                addItemInTileViewCollection(firstCompletelyVisiblePosition)
                                addItemInTileViewCollection(lastCompletelyVisiblePosition)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Errors are swallowed so that a bad position never stops scrolling. They are
                    // logged only when EdDataConstant.enableFlag is true, and the same applies to
                    // the other catch blocks here.
                    if (EdDataConstant.enableFlag) Timber.e("exception caught in onScrollStateChanged ==>> %s", e.message)
                }
            }
        })
    }

    @SuppressLint("TimberExceptionLogging")
    private fun startFeedAnalyticsService() {
        try {
            // The first flush runs 10000 ms after going idle. It then reposts itself every 10000
            // ms until a drag removes all callbacks or the list is no longer attached to a window.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    try {
                        if (tileViewCollection.isNotEmpty()) {
                            // Only the keys are sent; the stored Card values are never read here.
                            val cardIds = ArrayList<String>()
                            for ((key) in tileViewCollection) {
                                cardIds.add(key)
                            }
                            // When listener is null nothing is sent, yet the next line still
                            // clears the collection, so those ids are dropped.
                            listener?.shareCardWithUsers(context, EdDataConstant.AnalyticsViewType.tile_view.toString(),cardIds)
                            tileViewCollection.clear()
                        }
                        if (recyclerView.isAttachedToWindow) handler.postDelayed(this, 10000)
                    } catch (e: Exception) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("exception caught in mFeedScrollHandler startFeedAnalyticsService ==>> %s", e.message)
                    }
                }
            }, 10000)
        } catch (e: Exception) {
            if(EdDataConstant.enableFlag)
            Timber.e("exception caught in startFeedAnalyticsService ==>> %s", e.message)
        }
    }

    /**
     * Removes every callback and message on handler, and the flush runnable is the only thing this
     * class posts to it.
     */
    private fun stopFeedAnalyticsService() = handler.removeCallbacksAndMessages(null)

    private fun addItemInTileViewCollection(position: Int) {
        try {
            // A position past the end of cards makes get throw. The catch below absorbs that, so a
            // position left over from before a data change only loses that one entry.
            if (position >= 0) cards?.get(position)?.id?.let { tileViewCollection[it] = cards?.get(position) }
        } catch (ex: Throwable) {
            if(EdDataConstant.enableFlag){
                Timber.e("exception caught in addItemInTileViewCollection ==>> %s", ex.message)
            }
        }
    }

    /**
     * Gathers everything a Bind class needs into one object. A fresh builder is made for each
     * bind, so listener and selectedJourneySectionIndex are read at that moment.
     */
    private fun buildConfigureBuilder(position: Int, card: Card?, holder: ViewHolder?): ConfigureBuilder {
        return ConfigureBuilder.Builder()
            .setContext(context)
            .setAdapter(this)
            .setViewHolder(holder)
            .setCard(card)
            .setPosition(position)
            .setMiniCardListener(listener)
            .setScreenType(screenType)
            .setCurrentUser(currentUser)
            .setColorOrgPrimary(colorOrgPrimary)
            .setJourneySectionIndex(selectedJourneySectionIndex)
            .setOrganization(organization)
            .build()
    }

    /**
     * Method set/reset Scrollable flag for current viewHolder display item cards
     */
    private fun setScrollable(status: Boolean) {
        scrollable = status
    }

    private fun createEmptyViewHolder(viewGroup: ViewGroup, inflater: LayoutInflater): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = inflater.inflate(R.layout.layout_empty_feed, viewGroup, false)
        return BigCardEmptyViewHolder(view)
    }

    fun addCards(collection: MutableList<Card>?) {
        // A null or empty collection leaves both the list and the adapter untouched.
        if (collection.isNotNull() && collection.isNotEmpty()) {
            cards?.addAll(collection!!)
            // The list returned by DataUtils.removeDuplicates becomes the backing list. A full
            // refresh follows because positions may have shifted.
            cards = DataUtils.removeDuplicates(cards)
            notifyDataSetChanged()
        }
    }

    fun setSelectedJourneySectionIndex(journeySectionIndex: Int) {
        selectedJourneySectionIndex = journeySectionIndex
    }

    /**
     * These three are written by the scroll listener and by the public setters, and read back by
     * the getters. The listener overwrites them on every state change while scrollable is true.
     */
    private var firstCompletelyVisiblePosition = 0
    private var firstVisiblePosition = 0
    private var lastCompletelyVisiblePosition = 0

    fun setFirstCompletelyVisiblePosition(position: Int) {
        firstCompletelyVisiblePosition = position
    }

    fun setFirstVisiblePosition(position: Int) {
        firstVisiblePosition = position
    }

    fun setLastCompletelyVisiblePosition(position: Int) {
        lastCompletelyVisiblePosition = position
    }

    /**
     * Copies only the vote, comment, attempt, option, follow and author fields from card into the
     * card already at position, and keeps that card's other fields. A position at or past the size
     * is ignored; a negative position is not checked and makes get throw.
     */
    @SuppressLint("TimberExceptionLogging")
    fun updateCardAt(card: Card, position: Int) {
        val size = cards?.let { it.size } ?: 0
        if (size > position) {
            val currentCard = cards?.get(position)
            currentCard?.let {
                it.votesCount = card.votesCount
                it.commentsCount = card.commentsCount
                it.upVoted = card.upVoted
                it.attemptCount = card.attemptCount
                it.hasAttempted = card.hasAttempted
                it.options = card.options
                it.following = card.following
                it.followers = card.followers
                it.author = card.author
                it.followersCount = card.followersCount
            }
            currentCard?.let { cards?.set(position, it) }
            // Rebinds only this row.
            notifyItemChanged(position)
        }
    }

    /**
     * Method update card if cardToUpdate is present in the current collection
     */
    @SuppressLint("TimberExceptionLogging")
    fun updateCard(cardToUpdate: Card?) {
        // Unlike updateCardAt, this replaces the whole card object at the first index where
        // PresentationUtility.isSameCard matches. A null input or no match changes nothing.
        cardToUpdate?.let {
            var index = -1
            try {
                cards?.let {
                    for (card in it) {
                        // index is incremented before the test, so it equals the position of the
                        // card being checked, starting at 0.
                        index++
                        if (PresentationUtility.isSameCard(card, cardToUpdate)) {
                            cards?.set(index, cardToUpdate)
                            notifyItemChanged(index)
                            return
                        }
                    }
                }
            } catch (exp: Exception) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in updateCard ==>> %s ", exp.message)
            }
        }
    }

    fun replaceCards(collection: List<Card>) {
        // Null or empty input is ignored. Otherwise the old list is emptied and the adapter keeps
        // the given list object itself, so later changes the caller makes to that list show up
        // here.
        if (collection.isNotNull() && collection.isNotEmpty()) {
            cards?.clear()
            cards = collection as MutableList<Card>?
            notifyDataSetChanged()
        }
    }

    /**
     * Matches ids ignoring case and handles only the first match. On failure the card is left as
     * it is, but the row is still rebound and redrawn from the unchanged card.
     */
    fun updateGroupCardById(id: String?, isJoinRequest: Boolean, isApiRequestSuccessful: Boolean) {
        id?.let {
            var index = -1
            try {
                cards?.let {
                    for (card in it) {
                        index++
                        if (card.id.equals(id, ignoreCase = true)) {
                            val currentCard = cards?.get(index)
                            if (currentCard.isNotNull()) {
                                if (isApiRequestSuccessful) {
                                    currentCard?.let { it.isMember = !it.isMember }
                                    // Example: with 10 followers, a successful join gives 11 and a
                                    // successful leave gives 9; isMember flips in both cases.
                                    currentCard?.let { it.followersCount = if (isJoinRequest) it.followersCount + 1 else it.followersCount - 1 }
                                    currentCard?.let { cards?.set(index, it) }
                                }
                                notifyItemChanged(index)
                                break
                            }
                        }
                    }
                }
            } catch (exp: Exception) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in updateGroupCardById ==>> %s ", exp.message)
            }
        }
    }

    fun setCards(cardCollection: List<Card>?) {
        // Unlike replaceCards, this copies the items into the existing list, so the backing
        // reference stays the same. If cards is null nothing is stored, but the adapter is still
        // refreshed.
        if (cardCollection.isNotNull() && cardCollection.isNotEmpty()) {
            cards?.clear()
            cards?.addAll(cardCollection!!)
            notifyDataSetChanged()
        }
    }

    /**
     * Zero when cards is null.
     */
    override fun getItemCount(): Int = cards?.let { it.size } ?: 0

    /**
     * CardTypeUtil decides the type for each position, so onCreateViewHolder and onBindViewHolder
     * must both handle every value it can return.
     */
    override fun getItemViewType(position: Int): Int = CardTypeUtil.getCardViewType(position, cards)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // Types 0, 8, 13 and 14 leave scrollable as it is, and every other case turns scroll
        // tracking on. A type that matches no case leaves viewHolder null, and the final !! then
        // throws a NullPointerException.
        var viewHolder: ViewHolder? = null
        when (viewType) {
            9 -> {
                // The same flag chooses the binder for type 9 in onBindViewHolder, which keeps the
                // holder and binder paired.
                if (channelBigViewEnabled) {
                    val view = inflater.inflate(R.layout.layout_discover_channel_v2_item, viewGroup, false)
                    viewHolder = DiscoverChannelV2BigView(view, context)
                } else {
                    val view = inflater.inflate(R.layout.layout_mini_card_v2_channel, viewGroup, false)
                    viewHolder = MiniCardV2ChannelViewHolder(view)
                }
                setScrollable(true)
            }
            0 -> {
                val view = inflater.inflate(R.layout.progress_bar_load_more_item, viewGroup, false)
                viewHolder = BigCardProgressViewHolder(view)
            }
            15 -> {
                val view = inflater.inflate(R.layout.layout_mini_card_v2_group, viewGroup, false)
                viewHolder = MiniCardV2GroupViewHolder(view)
                setScrollable(true)
            }
            10 -> {
                val view = inflater.inflate(R.layout.layout_mini_card_v2_course, viewGroup, false)
                viewHolder = MiniCardV2CourseViewHolder(view)
                setScrollable(true)
            }
            16 -> {
                val view = inflater.inflate(R.layout.layout_mini_card_v2_vilt, viewGroup, false)
                viewHolder = MiniCardV2ViltViewHolder(view)
                setScrollable(true)
            }
            17 -> {
                val view = inflater.inflate(R.layout.layout_mini_card_v2_image, viewGroup, false)
                viewHolder = MiniCardV2ImageViewHolder(view)
                setScrollable(true)
            }
            8 -> {
                val view = inflater.inflate(R.layout.layout_mini_card_v2_people, viewGroup, false)
                viewHolder = MiniCardV2PeopleViewHolder(view)
            }
            18 -> {
                val view = inflater.inflate(R.layout.layout_mini_card_v2_quiz, viewGroup, false)
                viewHolder = MiniCardV2QuizViewHolder(view)
                setScrollable(true)
            }
            19 -> {
                val view = inflater.inflate(R.layout.layout_mini_card_v2_multi_quiz, viewGroup, false)
                viewHolder = MiniCardV2MultiQuizViewHolder(view)
                setScrollable(true)
            }
            11 -> {
                val view = inflater.inflate(R.layout.layout_mini_card_v2_podcast, viewGroup, false)
                viewHolder = MiniCardV2PodcastViewHolder(view)
                setScrollable(true)
            }
            20 -> {
                val view = inflater.inflate(R.layout.layout_mini_card_v2_project, viewGroup, false)
                viewHolder = MiniCardV2ProjectViewHolder(view)
                setScrollable(true)
            }
            // Types 1 and 12 share one layout, holder and binder.
            1, 12 -> {
                val view = inflater.inflate(R.layout.layout_mini_card_v2_pathway_journey, viewGroup, false)
                viewHolder = MiniCardV2PathwayJourneyViewHolder(view)
                setScrollable(true)
            }
            4 -> {
                val view = inflater.inflate(R.layout.layout_mini_card_v2_video, viewGroup, false)
                viewHolder = MiniCardV2VideoViewHolder(view)
                setScrollable(true)
            }
            3 -> {
                val view = inflater.inflate(R.layout.layout_mini_card_v2_livestream, viewGroup, false)
                viewHolder = MiniCardV2LiveSteamViewHolder(view)
                setScrollable(true)
            }
            6 -> {
                val view = inflater.inflate(R.layout.layout_mini_card_v2_poll, viewGroup, false)
                viewHolder = MiniCardV2PollViewHolder(view)
                setScrollable(true)
            }
            5 -> {
                val view = inflater.inflate(R.layout.layout_mini_card_v2_text, viewGroup, false)
                viewHolder = MiniCardV2TextViewHolder(view)
                setScrollable(true)
            }
            7 -> {
                val view = inflater.inflate(R.layout.layout_mini_card_v2_file, viewGroup, false)
                viewHolder = MiniCardV2FileViewHolder(view)
                setScrollable(true)
            }
            2 -> {
                val view = inflater.inflate(R.layout.layout_mini_card_v2_article, viewGroup, false)
                viewHolder = MiniCardV2ArticleViewHolder(view)
                setScrollable(true)
            }
            // Both types share the empty-feed holder, and onBindViewHolder has no branch for it,
            // so it shows its layout as inflated.
            13, 14 -> viewHolder = createEmptyViewHolder(viewGroup, inflater)
        }
        return viewHolder!!
    }

    @SuppressLint("TimberExceptionLogging")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null card skips binding, so a recycled holder keeps showing what it held before.
        val card = cards?.get(position)
        if (card != null) {
            when (holder.itemViewType) {
                0 -> {
                    // The cast relies on type 0 always getting the progress holder made in
                    // onCreateViewHolder.
                    val progressHolder = holder as BigCardProgressViewHolder
                    ConfigureProgressView(context)
                        .bindProgress(progressHolder, colorOrgPrimary)
                }
                15 -> BindMiniCardV2GroupUI(buildConfigureBuilder(position, card, holder))
                9 -> if (channelBigViewEnabled) {
                    BindDiscoverChannelV2BigView(buildConfigureBuilder(position, card, holder))
                } else {
                    BindMiniCardV2ChannelUI(buildConfigureBuilder(position, card, holder))
                }
                10 -> BindMiniCardV2CourseUI(buildConfigureBuilder(position, card, holder))
                16 -> BindMiniCardV2ViltUI(buildConfigureBuilder(position, card, holder))
                17 -> BindMiniCardV2ImageUI(buildConfigureBuilder(position, card, holder))
                8 -> BindMiniCardV2PeopleUI(buildConfigureBuilder(position, card, holder))
                18 -> BindMiniCardV2QuizUI(buildConfigureBuilder(position, card, holder))
                19 -> BindMiniCardV2MultiQuizUI(buildConfigureBuilder(position, card, holder))
                11 -> BindMiniCardV2PodcastUI(buildConfigureBuilder(position, card, holder))
                20 -> BindMiniCardV2ProjectUI(buildConfigureBuilder(position, card, holder))
                1, 12 ->
                    BindMiniCardV2PathwayJourneyUI(buildConfigureBuilder(position, card, holder))
                4 -> BindMiniCard2VideoUI(buildConfigureBuilder(position, card, holder))
                6 -> BindMiniCardV2PollUI(buildConfigureBuilder(position, card, holder))
                3 -> BindMiniCardV2LiveStreamUI(buildConfigureBuilder(position, card, holder))
                5 -> BindMiniCardV2TextUI(buildConfigureBuilder(position, card, holder))
                7 -> BindMiniCardV2FileUI(buildConfigureBuilder(position, card, holder))
                2 -> BindMiniCardV2ArticleUI(buildConfigureBuilder(position, card, holder))
            }
        }
    }

    /**
     * Matches ids ignoring case. A null id, a null list or no match gives false.
     */
    fun hasCardWithId(id: String?): Boolean {
        try {
            if (id.isNotNull()) {
                cards?.let {
                    for (card in it) {
                        if (card.id.equals(id, ignoreCase = true)) return true
                    }
                }
            }
        } catch (exp: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in checkCardIdInCollection ==>> %s ", exp.message)
        }
        return false
    }

    fun removeCard(cardId: String?, msg: String?, cardDeleteCallback: CardDeleteCallback?) {
        var index = -1
        var found = false
        // Unlike hasCardWithId, ids are compared exactly, including case. A null or empty cardId
        // removes nothing.
        if ((cardId?.length ?: 0) > 0) {
            cards?.let {
                for (card in it) {
                    index++
                    if (card.id == cardId) {
                        found = true
                        break
                    }
                }
            }
        }

        if (found) {
            cards?.removeAt(index)
            // Later rows shift down by one, but the stored visible positions are not adjusted.
            notifyItemRemoved(index)
            if (PresentationUtility.hasText(msg)) listener?.showMessage(msg)
            // The callback runs only if cards is still non-empty after the removal. For example,
            // removing the only card shows the message but does not call onCardDeleted.
            if (cardDeleteCallback.isNotNull() && cards.isNotEmpty()) {
                cardDeleteCallback?.onCardDeleted()
            }
        }
    }

    /**
     * Returns the backing list itself, so callers see and share its later changes.
     */
    fun getCards(): List<Card>? {
        return cards
    }

    fun getFirstCompletelyVisiblePosition(): Int = firstCompletelyVisiblePosition

    fun getFirstVisiblePosition(): Int = firstVisiblePosition

    fun getLastCompletelyVisiblePosition(): Int = lastCompletelyVisiblePosition

    /**
     * Writes the same field as the public listener. Set it before rows are bound, because each
     * ConfigureBuilder takes the listener value when it is built.
     */
    fun setListener(miniCardListener: MiniCardListener?) {
        listener = miniCardListener
    }

    fun clearCards() {
        // Empties the list in place and keeps the same object; a null list triggers no refresh.
        if (cards.isNotNull()) {
            cards?.clear()
            notifyDataSetChanged()
        }
    }

}

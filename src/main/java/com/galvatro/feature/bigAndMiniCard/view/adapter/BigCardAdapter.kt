/*
 * Drives a vertical feed of large content cards in a RecyclerView and reports which cards were
 * seen. Each card's view type picks a view holder and a binder: one card type is bound directly,
 * the load indicator has its own binder, and the other content types get a ConfigureBuilder
 * carrying the adapter's shared context, user, listeners and theme color. A scroll listener asks
 * the BigCardListener for more cards near the end of the list. It also times how long each
 * position stays on screen while the list is idle. Two Handler loops, started when the list goes
 * idle and stopped on drag or detach, send the collected card ids to the listener every 10 s. The
 * card list can be edited in place by id, by matching card or by position, and each edit sends the
 * matching change notice.
 */
package com.galvatro.feature.bigAndMiniCard.view.adapter

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindArticleCardViewUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindAudioCardViewUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindBigCardJourneyUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindBigCardProjectUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindFileCardViewUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindImageVideoCardViewUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindMultiQuizCardViewUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindPathwayCardViewUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindPollCardViewUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindQuizCardViewUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindTextCardViewUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindVILTCardViewUI
import com.galvatro.feature.bigAndMinCardV5.bindViewHolder.BindVideoStreamCardViewUI
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.ArticleCardViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.AudioCardViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.FileCardViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.ImageVideoCardViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.JourneyCardViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.MultiQuizCardViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.PathwayCardViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.PollCardViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.ProjectCardViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.QuizCardViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.TextCardViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.VILTCardViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.VideoStreamCardViewHolder
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureBigChannelCard
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureProgressView
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardChannelViewHolder
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardEmptyViewHolder
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardProgressViewHolder
import com.galvatro.feature.curate.interfaces.CurateContentCardActionListener
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull

import timber.log.Timber

/**
 * The constructor arguments are copied into fields in the init block below. The screen type, user
 * and organization go into lateinit fields only when they are non-null, and binding reads all
 * three.
 */
class BigCardAdapter(
    mContext: Context?,
    recyclerView: RecyclerView,
    cardCollection: MutableList<Card>,
    screenType: String?,
    orgColorCode: String?,
    user: User?,
    organization: Organization?,
    isContentCurationEnable: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Passed to every ConfigureBuilder so the binders know whether the feed shows the user's own
     * posted content.
     */
    private var userPostedContent = false
    lateinit var cardCollection: MutableList<Card>
    /**
     * Wall-clock time in milliseconds when the list last became idle. A drag subtracts it from
     * scrollStartTimestamp to get how long the visible positions stayed on screen.
     */
    private var idleTimestamp: Long = 0
    private var scrollStartTimestamp: Long = 0
    /**
     * Set by the first onCreateViewHolder call so the first screen, positions 0 and 1, is timed
     * from the moment the feed first builds views.
     */
    private var feedInitialized = false
    lateinit var currentUser: User
    private var listener: BigCardListener? = null
    private var curateListener: CurateContentCardActionListener? = null
    lateinit var screenType: String
    /**
     * Turned on once any content card holder is created; progress and empty holders leave it off.
     * Until then the scroll listener and the attach listener do no tracking, so a feed with only a
     * spinner or an empty view reports nothing.
     */
    private var trackingEnabled = false
    /**
     * Latch that allows one load-more request per approach to the end of the list. It stays set
     * until the owner calls resetLoadMoreRequested.
     */
    private var loadMoreRequested = false
    private var totalItemCount = 0
    private var lastVisiblePositionOnScroll = 0
    fun getScrollOffset() = scrollOffset
    /**
     * Running sum of every vertical dy passed to onScrolled, in pixels. Scrolling down adds to it
     * and scrolling up takes away from it; clearing or replacing cards does not reset it.
     */
    @JvmField var scrollOffset = 0
    private val context: Context?
    private val curationEnabled: Boolean
    /**
     * Positions that were on screen during the current idle period. The list can hold the same
     * position more than once, and it is cleared on each drag.
     */
    private val viewedPositions = ArrayList<Int>()
    /**
     * Maps an adapter position to how many whole seconds it stayed visible. A later drag
     * overwrites the entry for the same position, and the feed-view loop empties the map after
     * each report.
     */
    private val scrollHelperDataMap = HashMap<Int, ScrollHelperData>()
    var firstVisibleItemPosition = 0
    var lastVisibleItemPosition = 0
    /**
     * Number of positions left before the end at which a load-more is requested; see onScrolled.
     */
    private val loadMoreThreshold = 2
    var themeColor = 0
    lateinit var organization: Organization
    /**
     * Keyed by card id, so a card seen in several scroll states is reported once per feed-scroll
     * batch. A card whose id is null is never added.
     */
    private val feedScrollCards = HashMap<String?, Card>()
    /**
     * Handler loop for the feed-view report, which only counts cards visible for at least 3 s.
     */
    private val feedViewHandler = Handler()
    /**
     * Handler loop for the feed-scroll report, which counts every card that appeared on screen.
     */
    private val feedScrollHandler = Handler()

    /**
     * One timing record. duration is in whole seconds after integer division, and viewId holds the
     * position as text, not the card id.
     */
    class ScrollHelperData {
        var duration: Long = 0
        var viewId: String? = null
    }

    /**
     * Returns the card collection
     */
    fun getCardsCollection(): MutableList<Card> {
        return cardCollection
    }

    fun setUserPostedContent(isUserPostedContent: Boolean) {
        userPostedContent = isUserPostedContent
    }

    fun setBigCardListener(bigCardListener: BigCardListener?) {
        listener = bigCardListener
    }

    fun setCurateContentCardActionListener(curateContentCardActionListener: CurateContentCardActionListener?) {
        curateListener = curateContentCardActionListener
    }

    /**
     * Add items in feed scroll cards collection.
     *
     * @param pos
     */
    private fun addItemToFeedScrollCollection(pos: Int) {
        // The whole lookup sits in a try block, so a position past the end of the list is logged
        // instead of thrown. This can happen if cards are removed between layout and a scroll
        // callback.
        try {
            if (pos >= 0 && cardCollection != null && cardCollection[pos] != null && cardCollection[pos].id != null) {
                feedScrollCards.put(
                    cardCollection[pos].id,
                    cardCollection!![pos]
                )
            }
        } catch (throwable: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("exception caught in addItemInFeedScrollCollection ==>> %s", throwable.message)
        }
    }

    /**
     * Range is inclusive at both ends; for example, (3, 5) adds 3, 4 and 5.
     */
    private fun trackVisibleItems(startPosition: Int, endPosition: Int) {
        for (i in startPosition..endPosition) {
            viewedPositions.add(i)
        }
    }

    /**
     * Bundles the adapter-wide state with the per-item card, holder and position into one object.
     * Every Bind*UI class receives the same set of settings, so a new setting only needs to be
     * added here.
     */
    private fun createConfigureBuilder(position: Int, card: Card, holder: RecyclerView.ViewHolder): ConfigureBuilder {
        return ConfigureBuilder.Builder().setContext(context).setAdapter(this).setViewHolder(holder).setCard(card)
            .setPosition(position).setBigCardListener(listener)
            .setCurrentUser(currentUser).setScreenType(screenType).setThemeColor(themeColor)
            .setContentCurationEnabled(curationEnabled).setCurateContentCardActionListener(curateListener)
            .setOrganization(organization).setUserPostedContent(userPostedContent).build()
    }

    /**
     * Prefixes the id; for example, 42 becomes ECL-42.
     */
    private fun buildEclId(id: String): String {
        return "ECL-$id"
    }

    /**
     * The numeric view types must match what CardTypeUtil.getCardViewType returns. A type with no
     * branch leaves viewHolder null, and the !! at the end then throws NullPointerException.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        var viewHolder: RecyclerView.ViewHolder? = null

        // Runs only once per adapter. The first holder creation marks positions 0 and 1 as viewed
        // and starts their idle timer, because no IDLE scroll state arrives before the user first
        // touches the list.
        if (!feedInitialized) {
            feedInitialized = true
            idleTimestamp = System.currentTimeMillis()
            trackVisibleItems(0, 1)
        }

        when (viewType) {
            9 -> {
                viewHolder = BigCardChannelViewHolder(inflater.inflate(R.layout.layout_big_card_channel_item, viewGroup, false))
                trackingEnabled = true
            }
            // Types 2 and 10 share one layout and holder, and onBindViewHolder uses the same
            // article binder for both. Types 4 and 17 below pair the same way.
            2, 10 -> {
                viewHolder = ArticleCardViewHolder(inflater.inflate(R.layout.layout_bigviewv2_article_course_card, viewGroup, false))
                trackingEnabled = true
            }
            5 -> {
                viewHolder = TextCardViewHolder(inflater.inflate(R.layout.layout_bigviewv2_textcard, viewGroup, false))
                trackingEnabled = true
            }
            4, 17 -> {
                viewHolder = ImageVideoCardViewHolder(inflater.inflate(R.layout.layout_bigviewv2_image_video_card, viewGroup, false))
                trackingEnabled = true
            }
            3 -> {
                viewHolder = VideoStreamCardViewHolder(inflater.inflate(R.layout.layout_bigcard2_video_stream_card, viewGroup, false))
                trackingEnabled = true
            }
            11 -> {
                viewHolder = AudioCardViewHolder(inflater.inflate(R.layout.layout_bigviewv2_audio_card, viewGroup, false))
                trackingEnabled = true
            }
            1 -> {
                viewHolder = PathwayCardViewHolder(inflater.inflate(R.layout.layout_bigviewv2_pathway_card, viewGroup, false))
                trackingEnabled = true
            }
            12 -> {
                viewHolder = JourneyCardViewHolder(inflater.inflate(R.layout.layout_bigviewv2_journey_card, viewGroup, false))
                trackingEnabled = true
            }
            6 -> {
                viewHolder = PollCardViewHolder(inflater.inflate(R.layout.layout_bigview2_poll_card, viewGroup, false))
                trackingEnabled = true
            }
            // The load-more spinner row; it does not turn on trackingEnabled.
            0 -> {
                val loadHolder = inflater.inflate(R.layout.progress_bar_load_more_item, viewGroup, false)
                viewHolder = BigCardProgressViewHolder(loadHolder)
            }
            14 -> {
                viewHolder = createEmptyViewHolder(viewGroup, inflater)
            }
            7 -> {
                viewHolder = FileCardViewHolder(inflater.inflate(R.layout.layout_bigviewv2_file_card, viewGroup, false))
                trackingEnabled = true
            }
            18 -> {
                viewHolder = QuizCardViewHolder(inflater.inflate(R.layout.layout_bigviewv2_quiz_card, viewGroup, false))
                trackingEnabled = true
            }
            19 -> {
                viewHolder = MultiQuizCardViewHolder(inflater.inflate(R.layout.layout_bigviewv2_multi_quiz_card, viewGroup, false))
                trackingEnabled = true
            }
            16 -> {
                viewHolder = VILTCardViewHolder(inflater.inflate(R.layout.layout_big_card_vilt_v2_content, viewGroup, false))
                trackingEnabled = true
            }
            20 -> {
                viewHolder = ProjectCardViewHolder(inflater.inflate(R.layout.layout_bigviewv2_project_card, viewGroup, false))
                trackingEnabled = true
            }
        }
        return viewHolder!!
    }

    private fun createEmptyViewHolder(viewGroup: ViewGroup, inflater: LayoutInflater): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.layout_empty_feed, viewGroup, false)
        return BigCardEmptyViewHolder(view)
    }

    private fun createScrollHelperData(viewId: String, viewDuration: Long): ScrollHelperData {
        val scrollHelperData = ScrollHelperData()
        scrollHelperData.viewId = viewId
        scrollHelperData.duration = viewDuration
        return scrollHelperData
    }

    /**
     * The type is read from the whole collection and the position, not from one card alone. A
     * "progress" card added by addProgressItem must map to 0 and the empty feed to 14.
     */
    override fun getItemViewType(position: Int): Int {
        return CardTypeUtil.getCardViewType(position, cardCollection)
    }

    private fun addScrollListener() {
        // Attached once from init. The listener holds this adapter, and the RecyclerView given to
        // the constructor keeps it for the life of that view.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                try {
                    if (trackingEnabled) {
                        // The visible range is only refreshed when the list uses a
                        // LinearLayoutManager. Otherwise the last stored values, which start at 0
                        // and 0, are used.
                        if (layoutManager != null) {
                            firstVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
                            lastVisibleItemPosition = layoutManager!!.findLastVisibleItemPosition()
                        }
                        // Each scroll state change adds every visible card to the feed-scroll set,
                        // whatever the new state is.
                        if (firstVisibleItemPosition <= lastVisibleItemPosition) {
                            var tempFirstVisiblePosition = firstVisibleItemPosition
                            while (tempFirstVisiblePosition <= lastVisibleItemPosition) {
                                addItemToFeedScrollCollection(tempFirstVisiblePosition)
                                tempFirstVisiblePosition++
                            }
                        }
                        // On idle, both reporting loops start and a new idle period begins, and
                        // the current screen's positions are queued for timing.
                        // findFirst/LastVisibleItemPosition return -1 when nothing is visible,
                        // which the >= 0 check filters out.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            startFeedViewTracking()
                            startFeedScrollTracking()
                            idleTimestamp = System.currentTimeMillis()
                            if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0) trackVisibleItems(
                                firstVisibleItemPosition,
                                lastVisibleItemPosition
                            )
                        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            stopFeedViewTracking()
                            stopFeedScrollTracking()
                            scrollStartTimestamp = System.currentTimeMillis()
                            if (viewedPositions.size > 0) {
                                for (i in viewedPositions.indices) {
                                    scrollHelperDataMap[viewedPositions[i]] = createScrollHelperData(
                                        viewedPositions[i].toString(), (scrollStartTimestamp - idleTimestamp) / 1000
                                    )
                                }
                            }
                            viewedPositions.clear()
                        }
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("exception caught in onScrollStateChanged ==>> %s", e.message)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    // dy is positive when the content moves up, which happens when the user
                    // scrolls toward the end.
                    scrollOffset += dy
                    layoutManager?.let {
                        totalItemCount = it.itemCount
                        lastVisiblePositionOnScroll = it.findLastVisibleItemPosition()
                        // For example, with 20 items and the last visible position at 18, 20 <= 18
                        // + 2 is true, so the request fires. After that the latch blocks repeats
                        // until resetLoadMoreRequested is called.
                        if (!loadMoreRequested &&
                            totalItemCount <= lastVisiblePositionOnScroll + loadMoreThreshold
                        ) {
                            // The BigCardListener's clearCards callback is what this adapter calls
                            // when it needs more cards.
                            listener?.clearCards()
                            loadMoreRequested = true
                        }
                    }
                } catch (e1: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("exception caught in onScrolled ==>> %s", e1.message)
                    }
                }
            }

        })
    }

    private var layoutManager: LinearLayoutManager? = null
    private var recyclerView: RecyclerView? = null

    init {
        // A layout manager of another type leaves layoutManager null. Visible-range tracking and
        // load-more then do nothing.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView.layoutManager as LinearLayoutManager
        }
        this.cardCollection = cardCollection
        if (screenType != null) this.screenType = screenType
        if (user != null) this.currentUser = user
        if (organization != null) this.organization = organization
        this.recyclerView = recyclerView
        context = mContext
        curationEnabled = isContentCurationEnable
        addScrollListener()
        // When the list is re-attached, both loops are stopped before they restart, so only one
        // runnable of each kind is pending. Detaching stops them so no report is sent while the
        // list is off screen.
        recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (trackingEnabled) {
                    stopFeedViewTracking()
                    stopFeedScrollTracking()
                    startFeedViewTracking()
                    startFeedScrollTracking()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                stopFeedViewTracking()
                stopFeedScrollTracking()
            }
        })
        // Parsed once at construction. Color.parseColor throws IllegalArgumentException if the
        // returned code is not a color string it understands.
        themeColor = Color.parseColor(PresentationUtility.getOrgColorCode(orgColorCode))
    }

    /**
     * To add progress bar item in card stack
     */
    fun addProgressItem() {
        // A spinner is only added under existing cards, never to an empty feed. The added item is
        // a Card whose only set field is its type.
        if (isNotEmpty(cardCollection)) {
            val card = Card()
            card.type = "progress"
            cardCollection.add(card)
            // The insert notice is posted to the RecyclerView's queue, so it runs after any layout
            // or scroll pass in progress, where RecyclerView rejects adapter changes.
            recyclerView?.post { notifyItemInserted(cardCollection.size - 1) }
        }
    }

    /**
     * To remove progress bar item from card stack
     */
    fun removeProgressItem() {
        if (isNotEmpty(cardCollection)) {
            // Removes the row only when the last item is the "progress" placeholder, matched
            // ignoring case.
            if ("progress".equals(cardCollection[cardCollection.size - 1].type, ignoreCase = true)) {
                cardCollection.removeAt(cardCollection.size - 1)
                // After removeAt, size equals the removed index; for example, 11 items with the
                // spinner at 10 leave size 10, so position 10 is reported.
                notifyItemRemoved(cardCollection.size)
            }
        }
    }

    /**
     * Looks the card up by exact id and returns its position. The loop breaks right after
     * removeAt, so the list iterator is not advanced after the list has changed.
     */
    fun removeCardById(cardId: String?, msg: String?): Int {
        var idx = -1
        if (cardId != null && cardId.length > 0 && cardCollection != null) {
            for (card in cardCollection) {
                idx++
                if (null != card && cardId == card.id) {
                    if (cardCollection != null) cardCollection.removeAt(idx)
                    notifyItemRemoved(idx)
                    // The listener is told to refresh after the row is removed, and the optional
                    // message is only shown when it has text.
                    listener?.refreshCards()
                    if (PresentationUtility.hasText(msg)) listener?.showMessage(msg)
                    break
                }
            }
        }
        return idx
    }

    /**
     * The first report comes 10 s after the call; see the comment inside on how the loop repeats.
     */
    private fun startFeedScrollTracking() {
        try {
            feedScrollHandler.postDelayed(object : Runnable {
                override fun run() {
                    try {
                        if (isNotEmpty(feedScrollCards)) {
                            val cardIds = ArrayList<String>()
                            // Only the keys, which are the card ids, are sent. The map is emptied
                            // after each batch, so a card reappears in a later batch only if it
                            // scrolls into view again.
                            for ((key) in feedScrollCards.entries) {
                                key?.let { cardIds.add(it) }
                            }
                            if (listener != null) listener!!.shareCardWithUsers(
                                context, EdDataConstant.AnalyticsViewType.feed_scroll.toString(), cardIds
                            )
                            feedScrollCards.clear()
                        }
                        // The runnable re-posts itself every 10 s until a drag or detaching the
                        // list from its window removes it. The
                        // first run comes 10 s after the list goes idle.
                        feedScrollHandler.postDelayed(this, 10000)
                    } catch (e1: Exception) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("exception caught in mFeedScrollHandler startAnalyticsService ==>> %s", e1.message)
                        }
                    }
                }
            }, 10000)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("exception caught in startFeedAnalyticsService ==>> %s", e.message)
            }
        }
    }

    /**
     * Every 10 s this sends the ids of cards whose position stayed on screen for at least 3 s in
     * an earlier idle period, then posts itself again.
     */
    private fun startFeedViewTracking() {
        try {
            feedViewHandler.postDelayed(object : Runnable {
                override fun run() {
                    try {
                        if (isNotEmpty(scrollHelperDataMap)) {
                            val cardIds = ArrayList<String>()
                            for ((key, value) in scrollHelperDataMap.entries) {
                                val id = key
                                // For example, an entry of 4 s is reported and one of 2 s is
                                // dropped. Both are cleared from the map after the report.
                                if (value.duration >= 3) {
                                    if (cardCollection == null) continue
                                    // The key is a position stored when the drag happened, so the
                                    // card read here is whichever card sits at that position now.
                                    val card = cardCollection!![id]
                                    card?.id?.let { cardIds.add(it) }
                                }
                            }
                            // A report is sent whenever the map had entries, even if no entry
                            // reached 3 s and the id list is empty.
                            if (listener != null) listener!!.shareCardWithUsers(
                                context, EdDataConstant.AnalyticsViewType.feed_view.toString(), cardIds
                            )
                            scrollHelperDataMap.clear()
                        }
                        feedViewHandler.postDelayed(this, 10000)
                    } catch (e1: Exception) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("exception caught in mFeedViewHandler startAnalyticsService ==>> %s", e1.message)
                        }
                    }
                }
            }, 10000)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("exception caught in startAnalyticsService ==>> %s", e.message)
            }
        }
    }

    private fun stopFeedViewTracking() {
        // Passing null removes every pending runnable and message on this handler, including the
        // self-posting report loop.
        feedViewHandler.removeCallbacksAndMessages(null)
    }

    private fun stopFeedScrollTracking() {
        feedScrollHandler.removeCallbacksAndMessages(null)
    }

    /**
     * For all Big cardStack
     *
     * @param holder
     * @param position
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Holders are chosen by holder.itemViewType, the type they were created with, and each
        // type gets its matching holder class. Types with no branch, such as 14 for the empty
        // feed, are not bound here.
        val card = cardCollection!![position]
        if (card != null) {
            when (holder.itemViewType) {
                // The channel card is the one content type bound with explicit arguments instead
                // of a ConfigureBuilder.
                9 -> ConfigureBigChannelCard(
                    context, position, card, holder as BigCardChannelViewHolder, listener,
                    currentUser, screenType, organization, themeColor
                ).bind()
                2, 10 -> BindArticleCardViewUI(
                    createConfigureBuilder(position, card, holder)
                )
                5 -> BindTextCardViewUI(
                    createConfigureBuilder(position, card, holder)
                )
                4, 17 -> BindImageVideoCardViewUI(
                    createConfigureBuilder(position, card, holder)
                )
                3 -> BindVideoStreamCardViewUI(
                    createConfigureBuilder(position, card, holder)
                )
                11 -> BindAudioCardViewUI(
                    createConfigureBuilder(position, card, holder)
                )
                1 -> BindPathwayCardViewUI(
                    createConfigureBuilder(position, card, holder)
                )
                12 -> BindBigCardJourneyUI(
                    createConfigureBuilder(position, card, holder)
                )
                6 -> BindPollCardViewUI(
                    createConfigureBuilder(position, card, holder)
                )
                // The spinner is only tinted with the organization theme color; it does not use
                // the card.
                0 -> {
                    val viewHolder = holder as BigCardProgressViewHolder
                    val configureProgress = ConfigureProgressView(context)
                    configureProgress.bindProgress(viewHolder, themeColor)
                }
                7 -> BindFileCardViewUI(
                    createConfigureBuilder(position, card, holder)
                )
                16 -> BindVILTCardViewUI(
                    createConfigureBuilder(position, card, holder)
                )
                18 -> BindQuizCardViewUI(
                    createConfigureBuilder(position, card, holder)
                )
                19 -> BindMultiQuizCardViewUI(
                    createConfigureBuilder(position, card, holder)
                )
                20 -> BindBigCardProjectUI(
                    createConfigureBuilder(position, card, holder)
                )
            }
        }
    }

    /**
     * To get Card Collection size
     *
     * @return size of collection
     */
    override fun getItemCount(): Int {
        return cardCollection!!.size
    }

    /**
     * Append cards to the card stack and drop duplicates
     *
     * @param cardCollection collection
     */
    fun addCards(cardCollection: List<Card>) {
        // The list is filled first and then cleaned of duplicates. The field is then set to
        // whatever list removeDuplicateCards returns, and a callers' earlier reference from
        // getCardsCollection may not be that list.
        if (isNotNull(cardCollection) && isNotEmpty(cardCollection)) {
            this.cardCollection.addAll(cardCollection)
            this.cardCollection = DataUtils.removeDuplicateCards(this.cardCollection)
            // A full refresh is used because duplicate removal can shift positions anywhere in the
            // list.
            notifyDataSetChanged()
        }
    }

    /**
     * The owner should call this once a load-more request has finished; otherwise onScrolled never
     * asks for more cards again.
     */
    fun resetLoadMoreRequested() {
        loadMoreRequested = false
    }

    fun clearCards() {
        // Nothing is notified when the list is already empty.
        if (isNotEmpty(cardCollection)) {
            cardCollection.clear()
            notifyDataSetChanged()
        }
    }

    fun scrollToTop() {
        if (isNotNull(recyclerView) && isNotNull(recyclerView!!.layoutManager)) {
            recyclerView!!.layoutManager!!.smoothScrollToPosition(
                recyclerView!!, null, 0
            )
        }
    }

    /**
     * update votes, comments, bookmark, attempt and option data of the card at position
     *
     * @param item     card
     * @param position in list
     */
    fun updateCardVotes(item: Card?, position: Int) {
        // Only counters, vote, bookmark, attempt and option fields are copied into the existing
        // card object; all other fields keep their old values. Positions at or past the end of the
        // list are ignored.
        if (cardCollection.size > position && item != null) {
            val i = item
            val toUpdateCard = cardCollection[position]
            if (toUpdateCard != null) {
                toUpdateCard.votesCount = i.votesCount
                toUpdateCard.commentsCount = i.commentsCount
                toUpdateCard.upVoted = i.upVoted
                toUpdateCard.isBookmarked = i.isBookmarked
                toUpdateCard.attemptCount = i.attemptCount
                toUpdateCard.hasAttempted = i.hasAttempted
                toUpdateCard.options = i.options
            }
            if (cardCollection != null) cardCollection.set(position, toUpdateCard)
            notifyItemChanged(position)
        }
    }

    /**
     * Replace card data.
     *
     * @param card card
     */
    fun replaceCard(card: Card?) {
        // A top-level match found by isSameCard is swapped for the new card. If the card is
        // instead inside a "pack" card's packData, matched by id ignoring case, the pack itself is
        // left unchanged but its row is redrawn.
        if (card != null && cardCollection != null) {
            var isReplaced = false
            var idx = -1
            for (c in cardCollection!!) {
                idx++
                if (PresentationUtility.isSameCard(c, card)) {
                    cardCollection.set(idx, card)
                    isReplaced = true
                    break
                } else if ("pack".equals(c.cardType, ignoreCase = true) &&
                    c != null && c.packData != null
                ) {
                    // For example, updating card "abc" that sits inside a pack at position 4
                    // leaves the list untouched and calls notifyItemChanged(4).
                    for (packCard in c.packData!!) {
                        if (isNotNull(card.id) && card.id.equals(packCard.id, ignoreCase = true)) {
                            isReplaced = true
                            break
                        }
                    }
                    if (isReplaced) break
                }
            }
            // idx is only used when a match stopped the loop, so it points at the replaced card or
            // the pack that contains it.
            if (isReplaced) notifyItemChanged(idx)
        }
    }

    /**
     * Update data and notify to ui
     *
     * @param cardCollection data
     */
    fun replaceAllCards(cardCollection: List<Card>) {
        if (isNotNull(cardCollection) && isNotEmpty(cardCollection)) {
            // Everything is cleared and reported first, then addCards appends the new cards and
            // removes duplicates. An empty new list skips the whole step and keeps the old cards.
            if (this.cardCollection != null) this.cardCollection.clear()
            notifyDataSetChanged()
            addCards(cardCollection)
        }
    }

    /**
     * Replace the matching card in the list with the given card
     *
     * @param cardToUpdate card data
     */
    fun updateCardInList(cardToUpdate: Card?) {
        var i = 0
        try {
            if (isNotNull(cardCollection) && isNotEmpty(cardCollection) && isNotNull(cardToUpdate)) {
                val size = cardCollection!!.size
                if (size > 0) {
                    // Linear search that replaces only the first card isSameCard matches. Any
                    // later duplicates keep their old data.
                    do {
                        if (PresentationUtility.isSameCard(cardCollection!![i], cardToUpdate)) {
                            if (cardToUpdate != null) {
                                cardCollection.set(i, cardToUpdate)
                            }
                            notifyItemChanged(i)
                            break
                        }
                        i++
                    } while (i < size)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in updateCardInList ==>> %s ", e.message
            )
        }
    }

    /**
     * Replace the matching cards in the list with the given cards
     *
     * @param cardListToUpdate cards data
     */
    fun updateCardsInList(cardListToUpdate: List<Card>) {
        try {
            // Each card to update runs its own full search from position 0. For example, 5 updates
            // on a 100-card feed make up to 500 comparisons.
            for (cardToUpdate in cardListToUpdate) {
                var i = 0
                if (isNotNull(cardCollection) && isNotEmpty(cardCollection) && isNotNull(cardToUpdate)) {
                    val size = cardCollection!!.size
                    if (size > 0) {
                        do {
                            if (PresentationUtility.isSameCard(cardCollection[i], cardToUpdate)) {
                                if (cardToUpdate != null) {
                                    cardCollection.set(i, cardToUpdate)
                                }
                                notifyItemChanged(i)
                                break
                            }
                            i++
                        } while (i < size)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in updateCardInList ==>> %s ", e.message
            )
        }
    }
}

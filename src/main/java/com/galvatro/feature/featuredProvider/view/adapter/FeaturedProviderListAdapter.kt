/*
 * Shows a vertical list with one row per topic. Each row has a header label, a "view all" link
 * tinted with the organization's primary color, and a horizontal nested list of that topic's cards
 * drawn by MiniCardAdapter. The `topics` list passed to the constructor is the adapter's data;
 * addTopic, clearTopics, updateCard and updateCards change it in place and then notify
 * RecyclerView. Card events from every nested adapter go through one shared miniCardListener to
 * the host's FeaturedProviderListListener. That host is attached with setListener, and until then
 * all forwarded events are dropped.
 */
package com.galvatro.feature.featuredProvider.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull

import rx.Single

/**
 * `topics` may be null. In that case the list shows zero rows and every mutator does nothing.
 */
class FeaturedProviderListAdapter(
        private val context: Context,
        val topics: MutableList<Topic?>?,
        private val user: User?,
        private val organization: Organization) :
        RecyclerView.Adapter<FeaturedProviderListAdapter.FeaturedProviderViewHolder>() {

    /**
     * This stays null until setListener is called. Each forwarding call uses `?.`, so with no
     * listener the events are silently ignored.
     */
    private var listener: FeaturedProviderListListener? = null
    /**
     * This fixed flag is passed to every MiniCardAdapter the rows create.
     */
    private val isLikeEnabled = true

    /**
     * One instance is set on every nested MiniCardAdapter. Several callbacks are empty or return
     * null. The others forward to listener methods under different names: removeCard goes to
     * onCardSelected, trackCardEvent to onCardViewRequested, shareCardWithUsers to onCardsOpened,
     * and hideCardMenu to onRefresh.
     */
    private val miniCardListener = object : MiniCardListener {
        override fun updateCardProgress(card: Card?, progress: Int) {}

        override fun setCardSelected(smartBite: Card?, bookmarked: Boolean) {
            // Bookmark changes are only reported to CleverTap analytics here; nothing is forwarded
            // to the host listener.
            CleverTapUtil.trackCardLikeUnlikeStatus(smartBite, bookmarked)
        }

        override fun fetchCardStatus(cardId: String?, index: Int, callback: ApiCallback<Int>?) {}

        override fun showUserPopup(view: View?, context: Context?, user: User?, channelId: String?) {}

        // With no user this returns null. Otherwise it returns the offline file path for this card
        // under the user's uid.
        override fun getCardType(card: Card?): String? = if (user == null) null else
            PresentationUtility.getOfflineFilePath(context, user.uid, card)

        // The `?: Unit` keeps the expression's type when no listener is set.
        override fun showMessage(message: String?) = listener?.showMessage(message) ?: Unit

        override fun onCardSelected(card: Card?) {
        }

        override fun getCurrentCard(): Card? = null

        override fun followUser(user: User?, addIfFollowing: Boolean, callback: ApiRequestCallback?) {}

        override fun followChannel(channel: Channel?, follow: Boolean, callback: ApiRequestCallback?) {}

        override fun followTeam(teamListItem: TeamListItem?, follow: Boolean, callback: ApiRequestCallback?) {}

        override fun requestFollowCard(card: Card?, follow: Boolean): Single<ResponseResult>? = null

        override fun joinTeam(teamListItem: TeamListItem?, join: Boolean) {}

        // With no user there is no offline-access check, and null is returned instead of a Single.
        override fun requestCardCount(card: Card?): Single<Int>? =
                if (user != null) PresentationUtility.checkOfflineAccess(context, user.uid, card?.id) else null

        override fun removeCard(card: Card?) {
            listener?.onCardSelected(card)
        }

        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            listener?.onCardViewRequested(card, screenType, cardViewType)
        }

        override fun shareCardWithUsers(context: Context?, screen: String?, totalNumberOfUsers: ArrayList<String>?) {
            listener?.onCardsOpened(context, screen, totalNumberOfUsers)
        }

        override fun hideCardMenu() {
            listener?.onRefresh()
        }

        // A null card drops the request entirely, so the callback is never invoked.
        override fun likeCard(card: Card?, like: Boolean, callback: ApiRequestCallback?) {
            if (card != null) {
                listener?.onCardLikeRequested(card, like, callback)
            }
        }
    }

    /**
     * Callbacks from this adapter to its host.
     */
    interface FeaturedProviderListListener {
        fun onTopicLabelClick(topicLabel: String?)
        val sessionManager: SessionManagerService?
        val currentUser: User?
        fun onCardSelected(card: Card?)
        fun onCardIdSelected(cardId: String?)
        fun onCardViewRequested(card: Card?, screen: String?, type: String?)
        fun onRefresh()
        fun onCardLikeRequested(card: Card?, like: Boolean, callback: ApiRequestCallback?)
        fun onVideoStreamSelected(videoStreamCard: Card?)
        fun showMessage(message: String?)
        fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean)
        fun onCardsOpened(context: Context?, screen: String?, cardIds: ArrayList<String>?)
        fun onCardUpdated(card: Card?)
    }

    override fun getItemCount(): Int = topics?.size ?: 0

    /**
     * Every row inflates the same discover_list layout, regardless of viewType.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FeaturedProviderViewHolder {
        return FeaturedProviderViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.discover_list, viewGroup, false))
    }

    override fun onBindViewHolder(viewHolder: FeaturedProviderViewHolder, position: Int) = bindTopic(viewHolder, position)

    /**
     * Cards are resolved for the user only when the topic has at least one result. A null topic is
     * still appended as a row. After the append the last index is notified. For example, a list of
     * 3 becomes 4 and notifyItemInserted(3) is called. If `topics` is null, nothing is added or
     * notified.
     */
    fun addTopic(topic: Topic?) {
        if (topic.isNotNull() && topic?.results.isNotNull() && (topic?.results?.size ?: 0) > 0) topic?.let {
            it.results = PresentationUtility.resolveCardList(context, it.results, user)
        }
        topics?.add(topic)
        topics?.let {
            notifyItemInserted(it.size - 1)
        }
    }

    /**
     * A full data-set change is signalled because every row is removed at once.
     */
    fun clearTopics() {
        if (topics.isNotNull()) {
            topics?.clear()
            notifyDataSetChanged()
        }
    }

    fun setListener(discoverListListener: FeaturedProviderListListener?) {
        this.listener = discoverListListener
    }

    /**
     * The header has three cases. A non-empty label gives "<search title> <label>". An empty label
     * gives the browse-all title. A null label leaves the header text as it was on this holder. A
     * fresh layout manager and a fresh MiniCardAdapter are created on every bind.
     */
    private fun bindTopic(viewHolder: FeaturedProviderViewHolder, position: Int) {
        val topic = topics?.get(position)
        topic?.let {
            if (it.topicLabel.isNotNull()) {
                val validTopicLabel = !it.topicLabel.isNullOrEmpty()
                if (validTopicLabel)
                    viewHolder.mDiscoverListHeader.text = "${viewHolder.mFeaturedProviderSearchListTitle} ${it.topicLabel}"
                else
                    viewHolder.mDiscoverListHeader.text = viewHolder.mBrowsAllCardsTitle
            }
        }

        viewHolder.apply {
            mDiscoverListSeeMoreContainer.visibility = View.VISIBLE
            mDiscoverListSeeMore.text = mViewAll
            // With no user, organization id 0 is used. Color.parseColor throws
            // IllegalArgumentException if the returned string is not a parsable color.
            mDiscoverListSeeMore.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)))
            // Both click listeners capture this position's topic at bind time, so they report the
            // topic that was bound here.
            mDiscoverListSeeMoreContainer.setOnClickListener { view -> onHeaderClick(topic, this, this@FeaturedProviderListAdapter, view) }
            mDiscoverListSeeMore.setOnClickListener { view -> onSeeMoreClick(topic, this, this@FeaturedProviderListAdapter, view) }
            mDiscoverListRecyclerView.layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // If the topic or its results are null, the adapter is null, and assigning it clears
            // any adapter left from a previously bound row.
            val adapter = topic?.results?.let {
                MiniCardAdapter(context,
                        it, "featuredproviders", Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)),
                        isLikeEnabled, user, organization, mDiscoverListRecyclerView, false)
            }

            adapter?.setListener(miniCardListener)
            mDiscoverListRecyclerView.adapter = adapter
        }
    }

    /**
     * The label sent to the host matches the header's choice, except that a null label also falls
     * back to the browse-all title. The plain `.let` still runs when topicLabel is null, which is
     * how that null case is reached.
     */
    private fun onHeaderClick(topic: Topic?, viewHolder: FeaturedProviderViewHolder, adapter: FeaturedProviderListAdapter, view: View) {
        val labelClick = topic?.topicLabel.let {
            if (it.isNotNull()) {
                val validTopicLabel = !it.isNullOrEmpty()
                if (validTopicLabel)
                    it
                else
                    viewHolder.mBrowsAllCardsTitle
            } else {
                viewHolder.mBrowsAllCardsTitle
            }
        }
        adapter.listener?.onTopicLabelClick(labelClick)
    }

    /**
     * This produces exactly the same label as onHeaderClick, so tapping the container or the "view
     * all" text reports the same topic to onTopicLabelClick.
     */
    private fun onSeeMoreClick(topic: Topic?, viewHolder: FeaturedProviderViewHolder, adapter: FeaturedProviderListAdapter, view: View) {
        val labelClick = topic?.topicLabel.let {
            if (it.isNotNull()) {
                val validTopicLabel = !it.isNullOrEmpty()
                if (validTopicLabel)
                    it
                else
                    viewHolder.mBrowsAllCardsTitle
            } else {
                viewHolder.mBrowsAllCardsTitle
            }
        }
        adapter.listener?.onTopicLabelClick(labelClick)
    }

    /**
     * All fields are lateinit and filled by ButterKnife.bind in init. Reading one before binding
     * succeeds throws UninitializedPropertyAccessException.
     */
    inner class FeaturedProviderViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        @BindView(R.id.discover_list_header)
        internal lateinit var mDiscoverListHeader: AppCompatTextView

        @BindView(R.id.discover_list_see_more_container)
        internal lateinit var mDiscoverListSeeMoreContainer: FrameLayout


        @BindView(R.id.discover_list_recycler_view)
        internal lateinit var mDiscoverListRecyclerView: RecyclerView

        @BindView(R.id.discover_list_see_more)
        internal lateinit var mDiscoverListSeeMore: AppCompatTextView

        @BindString(R.string.view_all_label)
        internal lateinit var mViewAll: String

        /**
         * Used as the prefix placed before the topic label in the header.
         */
        @BindString(R.string.featured_provider_search_list_title)
        lateinit var mFeaturedProviderSearchListTitle: String

        /**
         * Shown when a label is empty and used as the click fallback for null or empty labels.
         */
        @BindString(R.string.featured_provider_empty_text_title2)
        lateinit var mBrowsAllCardsTitle: String

        init {
            ButterKnife.bind(this, v)
        }

    }

    /**
     * Prepends "ECL-" to the id. For example, "42" becomes "ECL-42", and a null id yields
     * "ECL-null" through string templating.
     */
    private fun toEclId(srcEclId: String?): String {
        return "ECL-$srcEclId"
    }

    // Replaces the first card of a topic whose id or ECL id matches the given card.
    fun updateCard(card: Card?) {
        // Every topic is scanned. Inside a topic only the first matching card is replaced, then
        // `break` moves on to the next topic. So the same card may be swapped into several topics,
        // and each of those rows gets notifyItemChanged. The five checks run in order. For
        // example, a stored eclId "42" matches an incoming id "ecl-42" in the first check because
        // case is ignored. A stored id "ECL-7" matches an incoming eclId "7" in the fourth check.
        topics?.let { topicList ->
            var topicPos = -1
            for (topic in topicList) {
                topicPos++
                if (topic?.results.isNotNull() && topic != null) {
                    val list = topic.results
                    list?.let { cardList ->
                        var cardPos = -1
                        for (srcCard in cardList) {
                            cardPos++
                            if ((srcCard?.eclId.isNotNull()) &&
                                    toEclId(srcCard?.eclId).equals(card?.id, ignoreCase = true)) {
                                topic?.results?.set(cardPos, card)
                                this@FeaturedProviderListAdapter.notifyItemChanged(topicPos)
                                break
                            } else if ((srcCard?.id.isNotNull()) &&
                                    toEclId(srcCard?.id).equals(card?.id, ignoreCase = true)) {
                                topic?.results?.set(cardPos, card)
                                this@FeaturedProviderListAdapter.notifyItemChanged(topicPos)
                                break
                            } else if ((srcCard?.id.isNotNull()) && (srcCard?.id).equals(card?.id, ignoreCase = true)) {
                                topic?.results?.set(cardPos, card)
                                this@FeaturedProviderListAdapter.notifyItemChanged(topicPos)
                                break
                            } else if ((srcCard?.id.isNotNull()) && (srcCard?.id).equals(toEclId(card?.eclId), ignoreCase = true)) {
                                topic?.results?.set(cardPos, card)
                                this@FeaturedProviderListAdapter.notifyItemChanged(topicPos)
                                break
                            } else if ((srcCard?.eclId.isNotNull()) && (srcCard?.eclId).equals(toEclId(card?.eclId), ignoreCase = true)) {
                                topic?.results?.set(cardPos, card)
                                this@FeaturedProviderListAdapter.notifyItemChanged(topicPos)
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null list does nothing. Each incoming card is matched with the same five ordered checks as
     * updateCard, in list order. A later card that matches a slot already replaced overwrites it.
     * A row is notified once per match, so one topic can receive several notifyItemChanged calls.
     */
    fun updateCards(cardList: List<Card>?) {
        if (cardList != null) {
            cardList?.forEach { card ->
                topics?.let { topicList ->
                    var topicPos = -1
                    for (topic in topicList) {
                        topicPos++
                        if (topic != null) {
                            val list = topic.results
                            list?.let { cardList ->
                                var cardPos = -1
                                for (srcCard in cardList) {
                                    cardPos++
                                    if ((srcCard?.eclId.isNotNull()) &&
                                            toEclId(srcCard?.eclId).equals(card?.id, ignoreCase = true)) {
                                        topic?.results?.set(cardPos, card)
                                        this@FeaturedProviderListAdapter.notifyItemChanged(topicPos)
                                        break
                                    } else if ((srcCard?.id.isNotNull()) &&
                                            toEclId(srcCard?.id).equals(card?.id, ignoreCase = true)) {
                                        topic?.results?.set(cardPos, card)
                                        this@FeaturedProviderListAdapter.notifyItemChanged(topicPos)
                                        break
                                    } else if ((srcCard?.id.isNotNull()) && (srcCard?.id).equals(card?.id, ignoreCase = true)) {
                                        topic?.results?.set(cardPos, card)
                                        this@FeaturedProviderListAdapter.notifyItemChanged(topicPos)
                                        break
                                    } else if ((srcCard?.id.isNotNull()) && (srcCard?.id).equals(toEclId(card?.eclId), ignoreCase = true)) {
                                        topic?.results?.set(cardPos, card)
                                        this@FeaturedProviderListAdapter.notifyItemChanged(topicPos)
                                        break
                                    } else if ((srcCard?.eclId.isNotNull()) && (srcCard?.eclId).equals(toEclId(card?.eclId), ignoreCase = true)) {
                                        topic?.results?.set(cardPos, card)
                                        this@FeaturedProviderListAdapter.notifyItemChanged(topicPos)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of pathway, journey or group cards inside a host activity
 * that supplies the user, organization, screen type and session manager through PathwayListener.
 * Loading goes through PathwayListPresenter: loadPathways picks a presenter call from screenType
 * and cardType, and results come back through the PathwayListView callbacks. The main one is
 * showPathwayCards, which trims the loading row, appends the page and recomputes the paging state.
 * That paging state (loadedCount, canLoadMore, pendingRefresh) is shared by the load-more
 * listener, the swipe refresh, the sync event and those callbacks, while bigCardListener routes
 * adapter actions and EventBus events keep media state and updated cards in sync. Lifecycle order
 * matters: onCreate reads the host, onCreateView binds views and builds the adapter, and
 * onActivityCreated injects dependencies before the first load.
 */
package com.galvatro.feature.pathwayList.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.pathways.event.SyncDiscoverPathwaysEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent
import com.galvatro.feature.groupDetailsCardV2.view.activity.GroupDetailedV2Activity
import com.galvatro.feature.groupDetailsCardV3.view.activity.GroupDetailedV3Activity
import com.galvatro.feature.pathwayList.di.components.PathwayListComponent
import com.galvatro.feature.pathwayList.presenter.PathwayListPresenter
import com.galvatro.feature.pathwayList.view.OnLoadMoreListener
import com.galvatro.feature.pathwayList.view.PathwayListView
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.media.controller.Media
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions
import timber.log.Timber

/**
 * Implements PathwayListView so the presenter can push pages, errors and card updates back; the
 * host activity must implement PathwayListener for the user, screen type and session manager to be
 * set.
 */
class PathwayListFragment : LoadDataFragment(), PathwayListView {

    /**
     * Empty subscription that addEmptySubscription can place in subscriptions, which onDestroyView
     * clears.
     */
    private val emptySubscription = Subscriptions.empty()
    /**
     * Tab or card kind set by newInstance; it is compared case-insensitively with Assigned, Shared
     * and journey to choose both the load call and the empty message.
     */
    private var cardType: String? = null
    /**
     * Taken from the host listener in setupInjection, so it stays null until onActivityCreated and
     * is handled as nullable wherever it is used.
     */
    var sessionManager: SessionManagerService? = null
    private var listener: PathwayListener? = null
    private var context: Context? = null
    private var screenType: String? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Group whose cards are fetched when screenType is the group details type; it stays 0 when
     * newInstance was not used.
     */
    private var groupId: Int = 0
    /**
     * Number of cards received so far, used as the offset for the next page; showPathwayCards adds
     * each page's size, and resetAndReload and the sync event set it back to 0.
     */
    private var loadedCount: Int = 0
    /**
     * Page size requested from the presenter; a page shorter than this ends paging.
     */
    private val pageSize: Int = 10
    /**
     * Cleared by showPathwayCards when a page returns fewer than pageSize cards; it gates both
     * loadMoreListener and bigCardListener.clearCards.
     */
    private var canLoadMore: Boolean = true
    /**
     * When true, the next showPathwayCards call clears the adapter and the recycler view's list
     * before adding the page; every showPathwayCards call resets it to false.
     */
    private var pendingRefresh: Boolean = false
    /**
     * Organization feature flag read in onCreate and passed to the group, journey and screen-type
     * loads.
     */
    private var multilingual: Boolean = false
    private var adapter: BigCardAdapter? = null
    private var unbinder: Unbinder? = null
    /**
     * Cleared in onDestroyView.
     */
    private val subscriptions = CompositeSubscription()

    @Inject
    lateinit var mPathwayListPresenter: PathwayListPresenter

    @Inject
    lateinit var mEventBus: EventBus

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout

    @BindView(R.id.discover_see_more_recycler_view)
    lateinit var mPathwayListRV: CustomBigCardRecyclerView

    @BindView(R.id.discover_see_more_list_fragment)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyViewMessage: AppCompatTextView

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyIcon: AppCompatImageView

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyViewContainer: RelativeLayout

    @BindDrawable(R.drawable.ic_file_alt)
    lateinit var mEmptyPrivateIcon: Drawable

    @BindString(R.string.assign_no_content_description_label)
    lateinit var mAssignNoContentDescriptionLabel: String

    @BindString(R.string.assign_no_shared_description_label)
    lateinit var mSharedNoContentDescriptionLabel: String

    @BindString(R.string.no_content_on_group_assignment_tab)
    lateinit var mNoAssignedContentLabel: String

    @BindString(R.string.no_content_on_shared_tab)
    lateinit var mNoSharedContentLabel: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    @BindString(R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String

    @BindString(R.string.card_unbookmark_successfully_label)
    lateinit var mCardUnbookmarkLabel: String

    @BindString(R.string.filestack_filetype_not_supported_message)
    lateinit var mFileStackFileTypeNotSupportedMessage: String

    @BindString(R.string.journey_delete_successfully_message)
    lateinit var mJourneyDeleteSuccessfullMessage: String

    @BindString(R.string.pathway_delete_successfully_message)
    lateinit var mPathwayDeleteSuccessfullMessage: String

    @BindString(R.string.delete_smart_card_insight_successful_message)
    lateinit var mSmartCardDeleteSuccessfullMessage: String

    @BindString(R.string.delete_stream_successful_message)
    lateinit var mStreamDeleteSuccessfullMessage: String

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Appends a progress card as the last adapter item so a loading row is drawn, then requests
     * the next page; showPathwayCards or resetLoadMore remove that row again.
     */
    private val loadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore() {
            // Does nothing once a short page has set canLoadMore to false, so the end of the list
            // gets no further progress rows.
            if (canLoadMore) {
                val cards = adapter?.cardCollection
                // A "progress" card shows the loading row at the end of the list
                val s = Card().apply { type = PROGRESS_TYPE }
                cards?.add(s)
                // The insert notification is posted to the view's message queue, so it runs after
                // the current scroll or layout callback instead of inside it.
                mPathwayListRV.post {
                    adapter?.apply {
                        notifyItemInserted((cards?.size ?: -1))
                    }
                }
                // loadPathways reads loadedCount, which still holds the offset reached after the
                // last received page.
                loadPathways()
            }
        }
    }

    /**
     * Receives the adapter's card actions and routes each one to the presenter, CardNavigator,
     * PresentationUtility or the host listener.
     */
    private val bigCardListener = object : BigCardListener {
        // Channel likes are not handled here; the adapter gets null.
        override fun requestChannelLike(channelId: String?, isLikeRequest: Boolean): Single<ResponseResult>? {
            return null
        }

        override fun openCardDetail(cardId: String?, screenType: String?) {
            CardNavigator.navigateToPathway(context, cardId, 0, screenType)
        }

        override fun onCardSelected(card: Card?) {
            card?.apply {
                updateCardInCache(this)
            }
        }

        // Returns the card with its URLs resolved for the current user through
        // PresentationUtility.
        override fun copyCard(card: Card?): Card? {
            return PresentationUtility.resolveCardUrls(context, card, user)
        }

        // Video stream cards, matched case-insensitively, go through handleVideoStreamStatus;
        // every other card is handed to the host's onCardClicked.
        override fun updateCardPosition(card: Card?, position: Int) {
            if ("video_stream".equals(card?.cardType, true)) {
                handleVideoStreamStatus(card)
            } else listener?.onCardClicked(card)
        }

        // Returns PresentationUtility's offline file path for the card under the user's uid, or
        // null when no user is known.
        override fun getCardType(card: Card?): String? {
            return this@PathwayListFragment.user?.run {
                PresentationUtility.getOfflineFilePath(context, uid, card)
            }
        }

        override fun removeCard(card: Card?) {
            listener?.onCardOpened(card)
        }

        override fun shareCardWithUsers(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            mGalvaTroAnalyticsService.logCardImpressions(context,screenType,cardIds)
        }

        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            listener?.onCardViewOpened(card, cardViewType)
        }

        // Without a user there is no uid for the offline-access check, so null is returned.
        override fun requestCardCount(card: Card?): Single<Int>? {
            val user = user ?: return null
            return PresentationUtility.checkOfflineAccess(context, user.uid, card?.id)
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLikeUnlikeStatus(smartBite,isLikeRequest)
        }

        // Builds a UserOnClickListener for the tapped user and fires its click at once on the
        // given view.
        override fun showUserPopup(view: View?, context: Context?, user: User?, cardId: String?) {
            createUserClickListener(context, sessionManager, user, cardId).onClick(view)
        }

        override fun bookmarkCard(card: Card?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            card?.run {
                mPathwayListPresenter.executeBookmark(id.toString(), "Card", isBookmarkRequest, apiRequestCallback)
            }
        }

        // Triggers the same load-more path as scrolling, but only while more pages are expected.
        override fun clearCards() {
            if (canLoadMore) loadMoreListener.onLoadMore()
        }

        // Delegates to refreshRecycler, which clears the recycler view's card list.
        override fun refreshCards() {
            refreshRecycler()
        }

        // Shows the no-internet snackbar.
        override fun hideCardMenu() {
            showSnackBar()
        }

        override fun openCardShare(cardId: String?, screenType: String?) {
            CardNavigator.navigateToPathwayDetail(context, cardId, 0, screenType)
        }

        override fun likeCard(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            card?.run {
                mPathwayListPresenter.executeLike(id.toString(), "Card", isLikeRequest, apiRequestCallback)
            }
        }

        override fun openChannel(channel: Channel?, screenType: String?) {
            // A null channel, or one that does not allow follow, shows the coming-soon toast
            // instead of navigating.
            if (channel.isNotNull() && channel != null && channel.allowFollow) {
                CardNavigator.navigateToChannel(context, channel, screenType,user)
            } else {
                showMessageToast(mComingSoonLabel)
            }
        }

        override fun openPathwayCardInfo(pathwayId: String?, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) {
            // A missing user sends uid 0.
            mPathwayListPresenter.loadPathwayCardInfo(pathwayId, user?.uid ?: 0, pathwayCardInfoViewCallback)
        }

        override fun hideCard(card: Card?) {
            updateCardInCache(card)
        }

        // Navigation to the pathway detail at cardPosition waits for fetchCardProgress to succeed;
        // on error the list stays open and the error is only logged when EdDataConstant.enableFlag
        // is set. Nothing happens when the card or sessionManager is null.
        override fun onCardPositionClicked(card: Card?, cardPosition: Int, screenType: String?) {
            card?.run {
                sessionManager?.also { sManager ->
                    sManager.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                        override fun onSuccess(isAdded: Boolean?) {
                            CardNavigator.navigateToPathwayDetail(context, id, cardPosition, screenType)
                        }

                        override fun onError(error: Throwable) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Exception caught in onPathwaySubItemClicked : %s", error.message)
                            }
                        }
                    }, card, this@PathwayListFragment.user?.uid ?: 0)
                }
            }
        }

        override fun updateCardProgress(pathwayCard: Card?, position: Int) {
            updateCardInCache(pathwayCard)
        }

        // Same progress-then-navigate flow as onCardPositionClicked, opening the journey screen
        // with the expand flag and the current user.
        override fun setJourneySectionExpanded(card: Card?, isJourneySectionExpandable: Boolean) {
            card?.run {
                sessionManager?.also { sManager ->
                    sManager.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                        override fun onSuccess(isAdded: Boolean?) {
                            CardNavigator.navigateToJourney(context, id, "pathway_list_screen_type", isJourneySectionExpandable,
                                    this@PathwayListFragment.user, null, null)
                        }

                        override fun onError(error: Throwable) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Error inside PathwayListFragment -> in onJourneySubItem() Clicked : %s", error.message)
                            }
                        }
                    }, card, this@PathwayListFragment.user?.uid ?: 0)
                }
            }
        }

        override fun getSessionManager(): SessionManagerService?
            = this@PathwayListFragment.sessionManager

        override fun showMessage(message: String?) {
            showMessageToast(message)
        }
    }

    /**
     * Values here are shared by every instance of the fragment.
     */
    companion object {
        const val PATHWAY_HEADER: String = "pathway_header"
        const val PROGRESS_TYPE: String = "progress"
        private val pendingCardId: String? = null
        /**
         * Set by newInstance and read by the add-to-pathway load; because it lives at class level,
         * the latest newInstance call decides it for all instances.
         */
        private var pathwayCardId: String? = null
        /**
         * Adapter position used by fetchCardIfNeeded; -1 means no position is pending.
         */
        var cachedPosition: Int = -1

        /**
         * Stores groupId and cardType on the new instance; they are read by the first loadPathways
         * call in onActivityCreated, so this must run before the fragment is attached.
         */
        fun newInstance(cardId: String?, groupId: Int, cardType: String?): PathwayListFragment {
            val fragment = PathwayListFragment()
            pathwayCardId = cardId
            fragment.groupId = groupId
            fragment.cardType = cardType
            return fragment
        }
    }

    /**
     * Passes a page to the custom recycler view; showPathwayCards calls it after adding the same
     * cards to the adapter.
     */
    private fun setCards(cardList: List<Card>) {
        mPathwayListRV.setCardList(cardList)
    }

    /**
     * Posts an UpdateCardEvent carrying the card and state on the default EventBus; a null card
     * posts nothing.
     */
    private fun postCardUpdate(card: Card?,cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        card?.apply {
            val event = UpdateCardEvent()
            event.card = this@apply
            event.cardUpdateState = cardUpdateState
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Must run after ButterKnife binding, since it sets the layout manager on the bound recycler
     * view and then builds the adapter.
     */
    private fun setupLayoutManager() {
        val linearLayoutManager = WrapContentLinearLayoutManager(context)
        mPathwayListRV.layoutManager = linearLayoutManager
        setupAdapter()
    }

    /**
     * Pauses and stops any playing media in the list; called from onPause.
     */
    private fun detachRecycler() {
        mPathwayListRV.pauseMedia()
        mPathwayListRV.stopPlayback()
    }

    /**
     * Asks the session manager to fetch progress for the card under the user's uid (0 when there
     * is no user); the result is only logged, and a null card or session manager skips the call.
     */
    private fun updateCardInCache(pathwayCard: Card?) {
        pathwayCard?.also { card ->
            sessionManager?.also { sManager ->
                sManager.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(isCardGetsUpdated: Boolean) {
                        if (isCardGetsUpdated && EdDataConstant.enableFlag) {
                            Timber.d("Got True from the updateCard ")
                        }
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("executed onError of the updateCard %s", error.message)
                        }
                    }
                }, card, user?.uid ?: 0)
            }
        }
    }

    /**
     * The listener gets both the tapped user and the fragment's own user.
     */
    private fun createUserClickListener(context: Context?, sessionManagerService: SessionManagerService?, user: User?, cardId: String?): UserOnClickListener {
        return UserOnClickListener(context, sessionManagerService, user, this@PathwayListFragment.user, null)
    }

    /**
     * Shows the empty view when the adapter has no cards. The message text is set only for the
     * Assigned and Shared tabs of group details; otherwise it is blank while the icon still shows.
     */
    private fun updateEmptyState() {
        var emptyMessage = ""
        var description = ""
        if ("group_details_screen_type".equals(screenType, true)) {
            when {
                "Assigned".equals(cardType, true) -> {
                    emptyMessage = mNoAssignedContentLabel
                    description = mAssignNoContentDescriptionLabel
                }
                "Shared".equals(cardType, true) -> {
                    emptyMessage = mNoSharedContentLabel
                    description = mSharedNoContentDescriptionLabel
                }
            }
        }

        // A null adapter counts as having no cards.
        val hasCards = if (adapter.isNotNull()) isNotEmpty(adapter?.cardCollection) else false

        if (!hasCards) {
            mEmptyViewMessage.text = (emptyMessage)
            mEmptyIcon.setImageDrawable(mEmptyPrivateIcon)

            mEmptyViewMessage.visibility = (View.VISIBLE)
            mEmptyIcon.visibility = (View.VISIBLE)

            mEmptyViewContainer.visibility = (View.VISIBLE)
        } else {
            mEmptyViewContainer.visibility = (View.GONE)
            mEmptyViewMessage.visibility = (View.GONE)
            mEmptyIcon.visibility = (View.GONE)
        }
    }

    /**
     * Does nothing while offline. Upcoming streams toast a scheduled notice, live ones play
     * through the host, and past ones play only when the recording has an HLS location. A missing
     * recording, a missing location or a null host listener shows the recording error toast, and
     * any other status shows the generic stream error.
     */
    private fun handleVideoStreamStatus(card: Card?) {
        if (SystemUtil.hasInternetConnection(context)) {
            val videoStreamStatus = card?.videoStream?.status
            when {
                "upcoming".equals(videoStreamStatus, true) -> showMessageToast(mNotificationVideoStreamScheduledStream)
                "past".equals(card?.videoStream?.status, true) -> card?.videoStream?.recording?.apply {
                    (if (hlsLocation != null) listener?.playVideoStream(card) else null)
                            ?: showMessageToast(mVideoStreamResourceRecordingErrorMessage)
                } ?: showMessageToast(mVideoStreamResourceRecordingErrorMessage)
                "live".equals(card?.videoStream?.status, true) -> listener?.playVideoStream(card)
                else -> showMessageToast(mVideoStreamErrorMessage)
            }
        }
    }

    /**
     * Group detail hosts (V2 or V3) inject through GroupDetailsComponent and all other hosts
     * through PathwayListComponent; the presenter and event bus cannot be used before this runs.
     */
    private fun setupInjection() {
        if (activity is GroupDetailedV3Activity || activity is GroupDetailedV2Activity) {
            getComponent(GroupDetailsComponent::class.java).injectPathwayListFragment(this)
        } else {
            getComponent(PathwayListComponent::class.java).inject(this)
        }
        // Registers this fragment as the presenter's view so results reach showPathwayCards and
        // the other callbacks.
        mPathwayListPresenter.setListView(this)
        // listener was set in onCreate, so it is available here.
        sessionManager = listener?.getSessionManager()
    }

    /**
     * Builds the BigCardAdapter from an empty list, the organization's primary color, the user and
     * the organization, then wires bigCardListener to it.
     */
    private fun setupAdapter() {
        mPathwayListRV.addItemDecoration(VerticalSpaceItemDecoration(CommonAdapterMethods.getDefaultPadding(context)))
        adapter = BigCardAdapter(activity, mPathwayListRV, ArrayList(), screenType, PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId
                ?: 0), user, organization, false)
        adapter?.setBigCardListener(bigCardListener)
        // Change animations are switched off right after attaching, so notifyItemChanged redraws a
        // card in place instead of cross-fading it.
        mPathwayListRV.adapter = adapter
        (mPathwayListRV.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Supplies the user and organization to the recycler view, and allows playback only while
        // userVisibleHint is true.
        mPathwayListRV.setListener(object : CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener {
            override fun getUser(): User?
                = this@PathwayListFragment.user

            override fun getOrganization(): Organization?
                = this@PathwayListFragment.organization

            override fun isReadyToPlay(): Boolean
                = this@PathwayListFragment.userVisibleHint
        })
    }

    /**
     * Branches are tried in order and the first match wins, so a group details screen never
     * reaches the journey branch even when cardType is journey. When no branch matches, no request
     * is made.
     */
    private fun loadPathways() {
        when {
            "group_details_screen_type".equals(screenType, true) -> {
                mPathwayListPresenter.loadGroupCards(groupId, cardType, pageSize, loadedCount, multilingual, pendingRefresh)
            }
            "add_to_pathway_screen_type".equals(screenType, true) -> {
                // Loads addable pathways for pathwayCardId, sorted by title in ascending order.
                mPathwayListPresenter.loadAddablePathways(pathwayCardId, pageSize, loadedCount, Card.SORT_TYPE_TITLE, Card.ORDER_TYPE_ASC, true)
            }
            "journey".equals(cardType, true) && this.user != null && this.user.isNotNull() -> with(this.user?:return) {
                mPathwayListPresenter.loadJourneys(id,pageSize,loadedCount,multilingual,pendingRefresh,uid)
            }
            // screenType is read again inside the call; if it has become null the fetch is
            // skipped, and a missing host listener also skips it.
            user.isNotNull() && user != null && screenType != null -> {
                listener?.also { listener ->
                    mPathwayListPresenter.fetchByScreenType(user?.id ?: 0, pageSize, loadedCount, pendingRefresh, user?.uid
                            ?: 0, screenType ?: return@also, listener.getChannelId(), listener.getCardIds(), multilingual)
                }
            }
        }
    }

    /**
     * Clears the cards held by the custom recycler view, not the adapter.
     */
    private fun refreshRecycler() {
        mPathwayListRV.clearCards()
    }

    /**
     * Restarts playback of the visible video; called from onResume.
     */
    private fun resetRecycler() {
        mPathwayListRV.playVisibleVideo()
    }

    private fun addEmptySubscription() {
        emptySubscription?.let { subscriptions.add(it) }
    }

    /**
     * Returns the presenter's publishPathway Single without subscribing to it.
     */
    fun fetchCard(cardId: String?): Single<*>? {
        return mPathwayListPresenter.publishPathway(cardId)
    }

    /**
     * The card id is sent as a string with the type "Card".
     */
    fun setBookmark(card: Card, isBookmark: Boolean): Single<*>? {
        return mPathwayListPresenter.toggleBookmark(card.id.toString(), "Card", isBookmark)
    }

    /**
     * Forwards to the presenter's markAsInComplete with true and no callbacks.
     */
    fun bookmarkCard(card: Card?) {
        mPathwayListPresenter.markAsInComplete(card, true, null, null)
    }

    /**
     * The delete first goes through an analytics lookup, and confirmCardDelete decides from its
     * counts whether to offer deletion.
     */
    fun deleteCard(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
        // A null card does nothing.
        card?.run {
            mPathwayListPresenter.loadJourneyAnalytics(this, deletedSuccessfulMessage, 10, 0, false)
        }
    }

    /**
     * Deletes without the analytics check and passes user.id, while the confirm dialog in
     * confirmCardDelete passes user.uid. With no user or no card, no request is made.
     */
    fun deletePathwayCard(card: Card?) {
        val user = user ?: return
        card?.apply {
            mPathwayListPresenter.deleteCard(this, user.id, false)
        }
    }

    /**
     * Forwards to the presenter's promoteCard; removeCard below forwards to unPromoteCard in the
     * same way.
     */
    fun unfollowCard(card: Card?) {
        card?.also { cardObject ->
            mPathwayListPresenter.promoteCard(cardObject)
        }
    }

    fun removeCard(card: Card?) {
        card?.also { cardObject ->
            mPathwayListPresenter.unPromoteCard(cardObject)
        }
    }

    /**
     * Organization id 0 is used when no user is known.
     */
    fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    /**
     * Refreshes the votes of the card at cachedPosition from a handle fetch, but only when a
     * position and a non-empty pendingCardId are both set. Any exception is caught and only logged
     * under EdDataConstant.enableFlag.
     */
    fun fetchCardIfNeeded() {
        try {
            if (cachedPosition > -1) {
                val cardId = pendingCardId
                if (cardId.isNotNull() && (cardId?.length ?: 0) > 0) {
                    sessionManager?.also { sManager ->
                        sManager.fetchByHandle(object : SingleSubscriber<Card?>() {
                            override fun onSuccess(card: Card?) {
                                if (card != null) {
                                    adapter?.updateCardVotes(card, cachedPosition)
                                }
                            }

                            override fun onError(error: Throwable) {
                                if (EdDataConstant.enableFlag) {
                                    Timber.e("getCard onError ==>> %s", error.message)
                                }
                            }
                        }, cardId)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while updating Discover Pathway Item ==>> %s", e.message)
            }
        }
    }

    /**
     * Only clears the spinner when it is running.
     */
    fun stopRefreshing() {
        if (mSwipeNotificationList.isRefreshing) {
            mSwipeNotificationList.isRefreshing = false
        }
    }

    /**
     * Starts over from offset 0; pendingRefresh makes showPathwayCards clear the adapter before
     * adding the new first page, and canLoadMore is restored for later pages.
     */
    fun resetAndReload() {
        loadedCount = 0
        pendingRefresh = true
        canLoadMore = true
        loadPathways()
    }

    /**
     * An empty result only shows the no-internet snackbar here.
     */
    override fun showEmptyState() {
        showSnackBar()
    }

    /**
     * Example with pageSize 10: a first page of 10 cards leaves loadedCount at 10 and canLoadMore
     * true. Scrolling appends a progress row, and a next page of 4 removes that row, adds the 4
     * cards, sets loadedCount to 14 and sets canLoadMore to false. A null or empty page changes no
     * counters but still resets pendingRefresh and updates the empty view.
     */
    override fun showPathwayCards(pathwayCards: List<Card>?) {
        // A trailing progress row can only exist after the first page, so the check runs only when
        // loadedCount is above 0.
        if (loadedCount > 0) {
            val cards = adapter?.cardCollection
            if (isNotEmpty(cards)) {
                val card = cards?.get((cards.size - 1))
                if (card?.type.isNotNull() && card?.type == PROGRESS_TYPE) {
                    cards!!.removeAt(cards.size - 1)
                    adapter?.notifyItemRemoved(cards.size)
                }
            }
        }

        // On refresh, both the adapter and the recycler view's own list are cleared before the new
        // page is added; if the page is empty, the list stays empty.
        if (pendingRefresh) {
            adapter?.clearCards()
            refreshRecycler()
        }

        if (pathwayCards?.isNotEmpty() == true) {
            val resolvedCards = PresentationUtility.resolveCardList(context, pathwayCards, user)
            adapter?.addCards(resolvedCards)
            pendingRefresh = false
            adapter?.resetLoadMoreRequested()
            setCards(resolvedCards)
            stopRefreshing()
            loadedCount += pathwayCards.size
            // A page shorter than pageSize stops further load-more requests.
            canLoadMore = pathwayCards.size >= pageSize
            adapter?.resetLoadMoreRequested()
        }

        // Reset even for an empty page, so a refresh that returns nothing leaves the list cleared
        // and the next page is not cleared again.
        pendingRefresh = false
        updateEmptyState()
    }

    /**
     * When the analytics show no pathway and no journey counts, a confirm dialog appears whose
     * positive button deletes with user.uid; otherwise an alert is shown that can only be
     * dismissed. A null analytics result shows nothing.
     */
    override fun confirmCardDelete(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?, deletedSuccessfulMessage: String?) {
        contentAnalytics?.run {
            if (pathwayCount == 0 && journeyCount == 0) {
                val listener = DialogInterface.OnClickListener { _, _ ->
                    user?.also { user ->
                        card?.apply {
                            mPathwayListPresenter.deleteCard(this, user.uid, false)
                        }
                    }
                }
                val negativeListener = DialogInterface.OnClickListener { dialog, _ ->
                    dialog?.dismiss()
                }
                DialogBuilderUtil.showConfirmCardDeleteDialog(context, listener, negativeListener, false, user?.organizationId
                        ?: 0, card)
            } else {
                val listener = DialogInterface.OnClickListener { dialog, _ ->
                    dialog?.dismiss()
                }
                DialogBuilderUtil.showDeleteCardAlert(context, listener, false, user?.organizationId ?: 0, card)
            }
        }
    }

    override fun showOfflineMessage() {
        updateEmptyState()
    }

    override fun updateCardCompletion(card: Card?, isMarkAsCompleteRequest: Boolean) {
        card?.apply {
            CleverTapUtil.trackCardCompletionStatus(this, isMarkAsCompleteRequest)
        }
    }

    /**
     * Stores the flag on the card, broadcasts a promote or unpromote update and shows the matching
     * toast.
     */
    override fun updateCardOfficial(card: Card?, isOfficial: Boolean) {
        card?.isOfficial = isOfficial
        postCardUpdate(card,if(isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        showMessageToast(if (isOfficial) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }

    /**
     * On success the card is removed from the adapter by id, with a message picked from its type:
     * media, poll and course share the smart card message, and unknown types pass null. A failure
     * changes nothing here.
     */
    override fun deleteCardRequestCallback(isSuccess: Boolean, card: Card?){
        if(adapter.isNotNull() && card.isNotNull() && isSuccess) {
            val message = when {
                "media".equals(card?.cardType,true) ||
                        "poll".equals(card?.cardType,true)||
                        "course".equals(card?.cardType,true) ->
                    mSmartCardDeleteSuccessfullMessage
                "pack".equals(card?.cardType,true) -> mPathwayDeleteSuccessfullMessage
                "video_stream".equals(card?.cardType,true) -> mStreamDeleteSuccessfullMessage
                "journey".equals(card?.cardType,true) -> mJourneyDeleteSuccessfullMessage
                else -> null
            }
            adapter?.removeCardById(card?.id, message)
        }
    }

    /**
     * Stops the swipe spinner and removes the trailing progress row, if there is one, so load-more
     * can be requested again.
     */
    override fun resetLoadMore() {
        stopRefreshing()
        val lastCard = adapter?.cardCollection
        if (isNotEmpty(lastCard)) {
            val card = lastCard?.get((lastCard.size - 1))
            if (card?.type.isNotNull() && card?.type == PROGRESS_TYPE) {
                lastCard!!.removeAt(lastCard.size - 1)
                adapter?.notifyItemRemoved(lastCard.size)
            }
            adapter?.resetLoadMoreRequested()
        }
    }

    override fun showError(errorMessage: String) {
        showMessage(errorMessage)
    }

    override fun hideErrorState() {
    }

    /**
     * Runs injection before the first load because the presenter is injected. When online,
     * pendingRefresh is set after loadPathways has already read it, so the flag affects the
     * response in showPathwayCards rather than the request arguments.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupInjection()
        loadPathways()

        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar()
        } else {
            pendingRefresh = true
        }
    }

    /**
     * Reads the host's screen type, user and organization once. If the activity does not implement
     * PathwayListener, these stay null and loadPathways finds no matching branch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (activity is PathwayListener) {
            listener = activity as PathwayListener
        }
        listener?.let {
            screenType = it.getScreenType()
            user = it.getUser()
            organization = it.getOrganization()
        }
        // The feature lookup uses organization id 0 when there is no user.
        multilingual = PresentationUtility.isFeatureEnabled(context, "multilingualContent", user?.organizationId
                ?: 0)
        showSkillLimit(user?.organizationId ?: 0)
    }

    /**
     * Binding comes before setupLayoutManager because the adapter setup uses the bound recycler
     * view. A pull while offline shows the snackbar and stops the spinner at once instead of
     * reloading.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.discover_see_more_list_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        setupLayoutManager()
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId
                ?: 0)))
        mSwipeNotificationList.setOnRefreshListener {
            if (!SystemUtil.hasInternetConnection(context)) {
                showSnackBar()
                stopRefreshing()
            } else {
                resetAndReload()
            }
        }
        return view
    }

    /**
     * Unregisters from the event bus that onStart registered with and dismisses any custom
     * snackbar.
     */
    override fun onDestroy() {
        super.onDestroy()
        mEventBus.unregister(this)
        CustomSnackBarUtil.dismiss()
    }

    /**
     * Stops the presenter's subscriptions, clears local subscriptions and releases the ButterKnife
     * bindings; bound views must not be touched after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPathwayListPresenter.unsubscribe()
        subscriptions.clear()
        unbinder?.also { bindedObj ->
            bindedObj.unbind()
        }
    }

    /**
     * Restarts paging from offset 0 without setting pendingRefresh, so the adapter is cleared only
     * if a refresh was already pending when the page arrives.
     */
    fun onEventMainThread(event: SyncDiscoverPathwaysEvent) {
        try {
            val pathwaysCount = event.pathwaysCount
            loadedCount = 0
            canLoadMore = true
            loadPathways()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while updating discover pathways count in UI ==>> %s", e.message)
            }
        }
    }

    /**
     * Stops the presenter and media while the fragment is not in the foreground; onResume undoes
     * both.
     */
    override fun onPause() {
        super.onPause()
        mPathwayListPresenter.onStop()
        detachRecycler()
    }

    /**
     * Refreshes a pending card before restarting the presenter and the visible video.
     */
    override fun onResume() {
        super.onResume()
        fetchCardIfNeeded()
        mPathwayListPresenter.onStart()
        resetRecycler()
    }

    /**
     * Registers with priority 10. The isRegistered check matters because unregistering happens in
     * onDestroy, not onStop, so the fragment stays registered across stop and start.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Replaces the matching card in the adapter with a URL-resolved copy; events without a card,
     * or arriving before the adapter exists, are ignored.
     */
    fun onEventMainThread(event: UpdateCardEvent?){
        event?.run {
            val updatedCard = card
            adapter?.run {
                if(!updatedCard.isNotNull()) return
                replaceCard(PresentationUtility.resolveCardUrls(this@PathwayListFragment.context, updatedCard, this@PathwayListFragment.user))
            }
        }
    }

    /**
     * Walks all adapter cards once. The card matching currentCardId takes the event's media state
     * and is kept as finalPrevioudCard, and the card matching previousCardId is marked ENDED and
     * kept as finalCard; both are then refreshed in the adapter. A card matching both ids is
     * treated as current, and exceptions are only logged under EdDataConstant.enableFlag.
     */
    fun onEventMainThread(event: MediaCardEvent?) {
        event?.apply {
            try {
                var finalCard: Card? = null
                var finalPrevioudCard: Card? = null
                for (card in adapter?.cardCollection ?: return@apply) {
                    if (currentCardId.isNotNull() && currentCardId.equals(card.id, true)) {
                        card.mediaState = mediaState
                        finalPrevioudCard = card
                    } else if (previousCardId.isNotNull() && previousCardId.equals(card.id, true)) {
                        card.mediaState = Media.MediaState.ENDED
                        finalCard = card
                    }
                }
                adapter?.run {
                    if(finalCard.isNotNull()) updateCardInList(finalCard)
                    if(finalPrevioudCard.isNotNull()) updateCardInList(finalPrevioudCard)
                }
            } catch (e: java.lang.Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.d("Exception inside channel Card Fragment in MediaCardEvent : %s ", e.message)
                }
            }
        }
    }

    /**
     * Contract for the host activity; onCreate reads it only when the activity is an instance of
     * this interface.
     */
    interface PathwayListener {
        fun getUser(): User?
        fun getScreenType(): String?
        fun getCardIds(): ArrayList<String>?
        fun getChannelId(): Int
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun onCardClicked(card: Card?)
        /**
         * Called for live streams and for past streams whose recording has an HLS location.
         */
        fun playVideoStream(videoStreamCard: Card?)
        /**
         * Called when the adapter asks bigCardListener to remove a card.
         */
        fun onCardOpened(card: Card?)
        fun shareCard(pathwayCard: Card?)
        /**
         * Receives the adapter's trackCardEvent calls together with the card view type.
         */
        fun onCardViewOpened(card: Card?, cardViewType: String?)
        fun openDocument(url: String?, title: String?, isPDF: Boolean,cardId: String?)
        fun getPathwayIndex(): Int
    }
}

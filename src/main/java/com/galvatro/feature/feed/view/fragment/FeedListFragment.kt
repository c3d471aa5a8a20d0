/*
 * Shows the signed-in user's card feed as a paged list in a CustomBigCardRecyclerView backed by a
 * BigCardAdapter, with FeedPresenter doing the loading and this fragment acting as its
 * FeedListView. onCreate reads the user, organization and listener from the host activity.
 * onCreateView binds the views and builds the recycler and adapter. onActivityCreated injects
 * dependencies, attaches the presenter and requests the first page. Paging state (feedOffset,
 * hasMoreFeeds, isOnline) is shared by fetchFeeds, fetchFeedsForUser, showCards and reloadFeeds,
 * and decides whether a result replaces the list or is appended to it. EventBus events and a media
 * broadcast receiver patch single cards or stop playback while the fragment is started, and every
 * Rx subscription kept here goes into compositeSubscription, which is cleared in onDestroyView.
 */
package com.galvatro.feature.feed.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.card.event.InsightDismissEvent
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.course.event.UpdateCourseEvent
import com.galvatro.domain.feature.feed.event.SyncFeedsEvent
import com.galvatro.domain.feature.homeCustomTab.TabUnSelectedEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SmartSearchParameter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.homeV2.view.fragment.UpdateCardInCacheSubscriber
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.feed.presenter.FeedPresenter
import com.galvatro.feature.feed.view.FeedListView
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.event.ScrollTopViewEvent
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.videoplayer.event.VideoStreamUpdateEvent
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.MediaPlayerManager
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.amplitude.AmplitudeConstants
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.media.controller.Media
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions
import timber.log.Timber

/**
 * Implements FeedListView so the attached FeedPresenter can call back into showCards,
 * updateCardAt, removeCard and the other view methods below.
 */
class FeedListFragment : LoadDataFragment(), FeedListView {


    /*
     *
     * Inner Interface
     *
     * */

    interface FeedListListener {

        /**
         * Contract the host activity must implement; onCreate takes the host as this listener only
         * when the host is a FeedListListener, and otherwise every forward below is skipped.
         */
        fun onCardLiked(card: Card?)

        fun onCardCopied(card: Card?)

        /**
         * Reached from bigCardListener.trackCardEvent with the adapter's screen and view type
         * strings passed through unchanged.
         */
        fun onCardEvent(card: Card?, screenType: String?, cardViewType: String?)

        fun onChannelClicked(channelModel: Channel?, screenType: String?)

        /**
         * Called with "home_feed_screen_type" from bigCardListener.removeCard, with
         * EdDataConstant.unknownState from showCardDetails and with EdDataConstant.feedCardType
         * from the view's removeCard.
         */
        fun onCardAction(card: Card?, screenType: String?)

        /**
         * Used for every card except "video_stream" cards, which handleVideoStreamClick handles
         * instead.
         */
        fun onCardPositionChanged(card: Card?, position: Int)

        /**
         * Read once in onCreate; the fragment keeps that User for its whole life and does not ask
         * again.
         */
        fun getUser(): User?

        fun getOrganization(): Organization?

        fun getSessionManagerService(): SessionManagerService?

        fun openVideoStream(videoStreamCard: Card?)

        fun onSearchQuery(query: String?)

        fun openCardLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?)

    }


    /*
     *
     * Companion Object
     *
     * */

    companion object {
        /*----------------------------------------------
         *
         * Fields
         *
         ----------------------------------------------*/
        private var lastCardId: String? = null

        /** The signed-in user the fragment holds (null before its host gave one). */
        fun getUserOf(fragment: FeedListFragment): User? = fragment.currentUser

        /**
         * Each call creates a new fragment; the design flag is set on that fragment before it is
         * returned.
         */
        fun newInstance(isHomeV5DesignEnable: Boolean): FeedListFragment? {
            // The fragment is built with no arguments Bundle, so the flag lives only on this
            // instance.
            val fragment = FeedListFragment()
            fragment.isHomeV5DesignEnabled = isHomeV5DesignEnable
            return fragment
        }
    }

    /*----------------------------------------------
    *
    * Fields
    *
    ----------------------------------------------*/
    private var isHomeV5DesignEnabled = false
    // App Context
    private var activityContext: Context? = null
    //是否连接到网络
    private var isOnline: Boolean = false

    // Session Manager Service
    private var sessionManagerService: SessionManagerService? = null
    // Current session logged-in user data
    private var currentUser: User? = null
    // Current session Organization
    private var currentOrganization: Organization? = null

    // Feed BigCard View Adapter
    private var feedAdapter: BigCardAdapter? = null
    /**
     * Stays null when the host does not implement FeedListListener; the user, organization and
     * session manager then also stay null, and fetchFeeds sends no request.
     */
    private var feedListListener: FeedListListener? = null
    /**
     * Set when onCreateView binds the views and released at the end of onDestroyView.
     */
    private var unbinder: Unbinder? = null

    /**
     * Number of cards loaded so far, sent as the offset of the next request. When it is 0, the
     * next result replaces the adapter's contents instead of being appended. Example: two pages of
     * 10 give 20, and the third request asks from offset 20. reloadFeeds puts it back to 0.
     */
    private var feedOffset: Int = 0
    /**
     * Taken from currentUser in onCreate, or 0 when there is no user; used for the refresh colour,
     * the org colour in the adapter, the snackbar and dialogs.
     */
    private var organizationId: Int = 0
    //当前Fragment 是否可见
    private var isUserVisible: Boolean = false
    //多语言开关
    private var isMultilingualEnabled: Boolean = false
    private var themeColor: String? = null
    // 每页分页的数量
    private val pageSize: Int = 10
    // 上一页是否还有数据
    private var hasMoreFeeds: Boolean = true
    /**
     * Holds the latest subscription from fetchFeedsForUser, deleteCard or the sync handler; each
     * is added to compositeSubscription right after it is assigned, so replacing it here does not
     * stop it from being cleared.
     */
    private var feedSubscription: Subscription? = Subscriptions.empty()
    /**
     * clear() in onDestroyView unsubscribes and removes what it holds but leaves the composite
     * usable, so a re-created view can add new subscriptions to it.
     */
    private val compositeSubscription: CompositeSubscription? = CompositeSubscription()

    /*----------------------------------------------
     *
     * Fields - Butter Knife
     *
     ----------------------------------------------*/
    @BindView(R.id.swipe_refresh_feed_layout)
    lateinit var mSwipeRefreshFeedLayout: SwipeRefreshLayout
    /**
     * lateinit: reading it before onCreateView has bound the views throws, which is why
     * stopVideoPlayback and setUserVisibleHint check isInitialized first.
     */
    @BindView(R.id.rv_card_list)
    lateinit var mFeedRecyclerView: CustomBigCardRecyclerView
    @BindView(R.id.feed_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    /**
     * Empty-state views; updateEmptyState switches between them and the recycler.
     */
    @BindView(R.id.empty_view_container_v5)
    internal lateinit var mEmptyViewContainer: ConstraintLayout
    /**
     * Filled in onActivityCreated and overwritten by updateEmptyState when the list turns out
     * empty.
     */
    @BindView(R.id.empty_view_title_v5)
    internal lateinit var mEmptyViewMessage: AppCompatTextView
    @BindView(R.id.empty_view_message_v5)
    internal lateinit var mEmptyViewMessage1: AppCompatTextView

    /*----------------------------------------------
     *
     * Fields - Bind String
     *
     ----------------------------------------------*/
    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String
    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String
    @BindString(R.string.no_smartbites_for_feed_message)
    lateinit var mNoSmartbitesForFeedMessage: String
    @BindString(R.string.follow_user_channel_to_see_smartcards)
    lateinit var mStringFollowUserChannelToSeSmartCards: String
    @BindString(R.string.no_smartbites_message)
    lateinit var mStringNoSmartCards: String
    @BindString(R.string.no_team_learning_content_title)
    lateinit var mNoTeamLearningContentTitle: String
    @BindString(R.string.no_team_learning_content_message)
    lateinit var mNoTeamLearningContentMessage: String
    @BindString(R.string.following_button_text)
    lateinit var mFeedConstantsFollowingbutton: String
    @BindString(R.string.follow_button_text)
    lateinit var mFeedConstantsFollowbutton: String
    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String
    @BindString(R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String
    @BindString(R.string.card_unbookmark_successfully_label)
    lateinit var mCardUnbookmarkLabel: String
    @BindString(R.string.dismiss_card)
    lateinit var mDissmissCardString: String
    @BindString(R.string.dismiss_videostream)
    lateinit var mDissmissVideoStreamString: String
    @BindString(R.string.dismiss_successfully)
    lateinit var mDismissSuccessfullMessage: String
    @BindString(R.string.delete_insight_successful_message)
    lateinit var mCardDeleteSuccessfullMessage: String
    @BindString(R.string.delete_stream_successful_message)
    lateinit var mStreamDeleteSuccessfullMessage: String
    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String
    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamRecordingResourceErrorMessage: String
    @BindString(R.string.schedule_upcoming_stream)
    lateinit var mScheduledUpcomingStreamText: String
    @BindString(R.string.schedule_upcoming_stream_at)
    lateinit var mScheduledUpcomingStreamAtText: String
    @BindString(R.string.user_schedule_upcoming_stream_at)
    lateinit var mUserScheduledUpcomingStreamAtText: String
    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String
    @BindString(R.string.streamer_is_running_late_message)
    lateinit var mStreamerIsRunningLateMessage: String
    @BindString(R.string.filestack_filetype_not_supported_message)
    lateinit var mFileStackFileTypeNotSupportedMessage: String
    @BindString(R.string.ok)
    lateinit var mOk: String
    @BindString(R.string.yes)
    lateinit var mCalendarEventAccessDialogueYes: String
    @BindString(R.string.no)
    lateinit var mCalendarEventAccessDialogueNo: String
    @BindString(R.string.calender_event_access_title)
    lateinit var mCalendarEventAccessDialogueTitle: String
    @BindString(R.string.calender_event_access_msg)
    lateinit var mCalendarEventAccessDialogueMsg: String

    /*----------------------------------------------
   *
   * Fields - Dependency Injection
   *
   ----------------------------------------------*/
    @Inject
    lateinit var mFeedListPresenter: FeedPresenter
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService
    @Inject
    lateinit var mEventBus: EventBus
    @Inject
    lateinit var mMarkAsCompletePresenter: MarkAsCompletePresenter

    // BigCard Listener to receive card callback events
    private val bigCardListener = object : BigCardListener {

        // The feed list has no card menu of its own open to hide.
        override fun hideCardMenu() {}

        // Returns null when there is no current user, without calling PresentationUtility.
        override fun getCardType(card: Card?): String? = currentUser?.let {
            PresentationUtility.getCardType(
                activityContext,
                it.uid,
                card
            )
        }

        override fun bookmarkCard(
            card: Card?,
            isBookmarkRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            // Nothing is sent for a null card; the card id is sent as a string with the fixed
            // content type "Card", and the result goes to the caller's ApiRequestCallback.
            if (card.isNotNull()) {
                mFeedListPresenter.executeBookmark(
                    card?.id.toString(),
                    "Card",
                    isBookmarkRequest,
                    apiRequestCallback
                )
            }


        }


        override fun showMessage(message: String?) {
            this@FeedListFragment.showMessage(message)
        }

        // Card progress is fetched first, and JourneySubItemClickCallback, which holds this
        // fragment, handles the result. Nothing happens when the card or the session manager is
        // null; a missing user is sent as uid 0.
        override fun setJourneySectionExpanded(card: Card?, isJourneySectionExpandable: Boolean) {
            card?.let { c ->
                sessionManagerService?.let {
                    it.fetchCardProgress(
                        JourneySubItemClickCallback(
                            feedListFragment = this@FeedListFragment,
                            card = c,
                            isJourneySectionExpandable = isJourneySectionExpandable
                        ), c, currentUser?.uid ?: 0
                    )
                }
            }
        }

        // Same progress-first path as setJourneySectionExpanded, but with
        // PathwaySubItemClickCallback, which also receives the clicked position and screen type.
        override fun onCardPositionClicked(card: Card?, cardPosition: Int, screenType: String?) {
            card?.let { c ->
                sessionManagerService?.let {
                    it.fetchCardProgress(
                        PathwaySubItemClickCallback(
                            feedListFragment = this@FeedListFragment,
                            card = c,
                            cardPosition = cardPosition,
                            screenType = screenType
                        ), c, currentUser?.uid ?: 0
                    )

                }
            }
        }


        // Hiding and selecting a card do the same thing here: they re-fetch the card's progress so
        // its cached copy is updated.
        override fun hideCard(card: Card?) {
            updateCardInCache(card)
        }

        override fun onCardSelected(card: Card?) {
            updateCardInCache(card)
        }

        // Updates the row on screen first, then the cached copy, so both show the new progress.
        override fun updateCardProgress(card: Card?, position: Int) {
            feedAdapter?.replaceCard(card)
            updateCardInCache(card)
        }

        override fun updateCardPosition(card: Card?, position: Int) {
            // Compared ignoring case; stream cards open according to their stream status, and
            // every other type is reported to the host with its position.
            if ("video_stream".equals(card?.cardType, true)) {
                handleVideoStreamClick(card)
            } else {
                feedListListener?.onCardPositionChanged(card, position)
            }
        }

        // The adapter gets a copy whose URLs have been resolved for the current user.
        override fun copyCard(card: Card?): Card? =
            PresentationUtility.resolveCardUrls(activityContext, card, currentUser)


        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLikeUnlikeStatus(smartBite, isLikeRequest)
        }

        // The adapter calls this to ask for more cards; it starts the next page only while
        // hasMoreFeeds is true and a user exists, and fetchFeedsForUser checks the flag again.
        override fun clearCards() {
            if (hasMoreFeeds) {
                currentUser?.let { user ->
                    fetchFeedsForUser(user)
                }
            }
        }

        // Logs a card-viewed event for the dashboard home tab before passing the card to the host.
        override fun removeCard(card: Card?) {

            AmplitudeUtil.trackCardViewedEvent(
                card,
                currentUser,
                AmplitudeConstants.AmplitudeScreenType.DashboardHomeTab.destinationName
            )

            feedListListener?.onCardAction(
                card, "home_feed_screen_type"
            )
        }

        // The refresh request only shows the no-internet snackbar; it does not reload the feed.
        override fun refreshCards() {
            showNoInternetSnackbar()
        }


        override fun shareCardWithUsers(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            // Forwards the visible card ids to the analytics service as impressions.
            mGalvaTroAnalyticsService.logCardImpressions(
                context,
                screenType,
                cardIds
            )
        }

        // Null when there is no user; otherwise a Single with the card's download status for this
        // user.
        override fun requestCardCount(card: Card?): Single<Int>? {
            return currentUser?.let {
                PresentationUtility.getCardDownloadStatus(
                    activityContext, it.uid, card?.id
                )
            }
        }

        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            feedListListener?.onCardEvent(card, screenType, cardViewType)
        }

        override fun openPathwayCardInfo(
            pathwayId: String?,
            pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?
        ) {
            // A missing user is sent as uid 0; the result goes to the supplied callback, not to
            // this fragment.
            mFeedListPresenter.loadPathwayCardInfo(pathwayId, currentUser?.uid ?: 0, pathwayCardInfoViewCallback)
        }

        // Channel likes are not handled in this feed; callers receive null instead of a Single.
        override fun requestChannelLike(
            channelId: String?,
            isLikeRequest: Boolean
        ): Single<ResponseResult>? = null

        override fun openCardDetail(cardId: String?, screenType: String?) {
            // Opens the detail screen with 0 and null for the two middle arguments.
            CardNavigator.openCardDetail(
                activityContext,
                cardId,
                0,
                null,
                screenType
            )
        }

        override fun openChannel(channel: Channel?, screenType: String?) {
            // Only channels with allowFollow set to true open; null channels and channels that do
            // not allow following show the "coming soon" label instead.
            if (channel.isNotNull() && channel?.allowFollow == true) {
                CardNavigator.openChannelDetail(
                    activityContext,
                    channel,
                    screenType,
                    currentUser
                )
            } else {
                this@FeedListFragment.showMessage(mComingSoonLabel)
            }
        }

        override fun openCardShare(cardId: String?, screenType: String?) {
            CardNavigator.openCardShare(activityContext, cardId, 0, screenType)
        }

        override fun likeCard(
            card: Card?,
            isLikeRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {

            // Unlike bookmarkCard, this reads id from the non-null card inside let; the content
            // type is again "Card".
            card?.let {
                mFeedListPresenter.executeLike(
                    it.id.toString(),
                    "Card",
                    isLikeRequest,
                    apiRequestCallback
                )
            }

        }


        // Builds a UserOnClickListener and runs its onClick right away on the given view, instead
        // of registering it.
        override fun showUserPopup(view: View?, context: Context?, user: User?, cardId: String?) =
            createUserClickListener(
                context,
                sessionManagerService,
                user,
                cardId
            ).onClick(view)


        // Exposes the host's session manager, which is null until initDependencies has run.
        override fun getSessionManager(): SessionManagerService? {
            return sessionManagerService
        }
    }

    /*
   *
   * Private Methods
   *
   * */

    private fun updateEmptyState() {
        // Any exception is caught and, when EdDataConstant.enableFlag is on, logged, so a failed
        // toggle leaves the views as they were.
        try {
            // Elvis binds tighter than <, so this reads (itemCount ?: 0) < 1: the empty view shows
            // only when an adapter exists and holds no items. A null adapter falls to the else
            // branch and shows the recycler.
            if (feedAdapter.isNotNull() && feedAdapter?.itemCount ?: 0 < 1) {
                mEmptyViewContainer.visibility = View.VISIBLE
                mFeedRecyclerView.visibility = View.GONE
                // HomeV2Activity hosts get the "no smartcards / follow users and channels" texts;
                // any other host gets the team-learning texts.
                mEmptyViewMessage.text =
                    if (activity is HomeV2Activity) mStringNoSmartCards else mNoTeamLearningContentTitle
                mEmptyViewMessage1.visibility = View.VISIBLE
                mEmptyViewMessage1.text =
                    if (activity is HomeV2Activity) mStringFollowUserChannelToSeSmartCards else mNoTeamLearningContentMessage
            } else {
                mEmptyViewContainer.visibility = View.GONE
                mFeedRecyclerView.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
        if (EdDataConstant.enableFlag) {
            Timber.e("Exception caught in show empty message ==>> %s", ex.message)
        }
        }
    }

    /**
     * Re-checks the empty state after removal, so taking away the last card switches to the empty
     * view.
     */
    private fun removeCardAndRefresh(cardId: String?, label: String?) {
        feedAdapter?.removeCardById(cardId, label)
        updateEmptyState()
    }

    /**
     * First-page and reload path: hands the current paging state and the "home"/"teamlearning"
     * keys to the presenter and keeps no subscription here. With no current user, no request is
     * made.
     */
    private fun fetchFeeds() {
        currentUser?.let { user ->
            // current user viewModel object found
            mFeedListPresenter.loadFeed(
                user.id,
                isOnline,
                user.uid,
                pageSize,
                feedOffset,
                "home",
                "teamlearning",
                isMultilingualEnabled
            )
        }
    }

    /**
     * Next-page path, driven by the adapter through bigCardListener.clearCards. A progress row is
     * added, the request runs on the IO scheduler, and results are delivered on the main thread.
     */
    private fun fetchFeedsForUser(user: User) {
        try {
            if (hasMoreFeeds) {
                feedAdapter?.addProgressItem()
                feedSubscription = mFeedListPresenter.feedCardsSingle(
                    user.id,
                    user.uid,
                    pageSize,
                    feedOffset,
                    isOnline,
                    "home",
                    "teamlearning",
                    isMultilingualEnabled
                )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
                    SingleSubscriber<List<Card>>() {
                    override fun onSuccess(newFeedsCollection: List<Card>?) {
                        // A zero offset means this is the first page, so the whole list, progress
                        // row included, is replaced; otherwise only the progress row is removed
                        // before appending.
                        if (feedOffset == 0) {
                            feedAdapter?.clearCards()
                        } else {
                            feedAdapter?.removeProgressItem()
                        }
                        feedAdapter?.resetLoadMoreRequested()
                        // Any non-empty page keeps paging on, even if it is shorter than pageSize.
                        // Example: offset 10 with 4 new cards gives offset 14; the next request
                        // returns nothing and sets hasMoreFeeds to false.
                        if (newFeedsCollection.isNotNull() && newFeedsCollection.isNotEmpty()) {
                            newFeedsCollection?.size?.let {
                                feedOffset += it
                            }
                            hasMoreFeeds = true
                        } else {
                            hasMoreFeeds = false
                        }
                        feedAdapter?.let { adapter ->
                            adapter.addCards(
                                PresentationUtility.resolveCardList(
                                    activityContext,
                                    newFeedsCollection,
                                    currentUser
                                )
                            )
                        }

                        mFeedRecyclerView.setCardList(newFeedsCollection)
                    }

                    // The progress row is removed and load-more is reset so the adapter can ask
                    // again, and the error is passed to the presenter for display.
                    override fun onError(e: Throwable) {
                        if (EdDataConstant.enableFlag) {
                        Timber.e("onError =====>>> $e")
                        }
                        feedAdapter?.removeProgressItem()
                        feedAdapter?.resetLoadMoreRequested()
                        mFeedListPresenter.showError(DefaultErrorBundle(e as Exception))
                    }
                })
                // Registers the request so onDestroyView cancels it; when feedCardsSingle returns
                // null, nothing is added.
                addSubscriptionToComposite()
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while requesting more feeds ==>> %s", ex.message)
            }
        }
    }

    /**
     * Builds search parameters for the organization (id 0 when there is none): pageSize results
     * from the given offset, aggregations on, hidden cards left out, type "search" and the content
     * card types. If any step throws, the object is returned with whatever fields were already
     * set.
     */
    private fun getSearchParameter(query: String?, offset: Int): SmartSearchParameter {
        val parameter = SmartSearchParameter()
        try {
            parameter.candidates = PresentationUtility.getSecuredStringForIndex(activityContext, currentOrganization?.id ?: 0)
            parameter.limit = pageSize
            parameter.offset = offset
            parameter.aggsEnabled = true
            parameter.searchTerm = query
            parameter.isAdmin = UserPermissionUtil.isAdmin(currentUser)
            parameter.loadHidden = false
            parameter.type = "search"
            parameter.contentType = CardTypeUtil.getContentCardTypes()
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSearchParameter ==>> %s", ex.message)
            }
        }
        return parameter
    }

    override fun showCardDetails(card: Card?) {
        feedListListener?.onCardAction(card, EdDataConstant.unknownState)
    }

    override fun removeCard(card: Card?) {
        feedListListener?.onCardAction(card, EdDataConstant.feedCardType)
    }

    /**
     * For this screen, the empty-state callback shows the no-internet snackbar; the empty view
     * itself is handled by updateEmptyState.
     */
    override fun showEmptyState() {
        showNoInternetSnackbar()
    }

    override fun updateCardAt(card: Card?, position: Int) {
        feedListListener?.onCardPositionChanged(card, position)
    }

    /**
     * Replaces the matching card in the adapter; a null card is ignored.
     */
    override fun onCardClicked(card: Card?) {
        card?.let {
            feedAdapter?.replaceCard(it)
        }
    }

    /**
     * Presenter callback with a page of cards. Net effect: a non-empty page sets hasMoreFeeds to
     * true and advances feedOffset, while a null or empty page sets it to false. Example: after
     * reloadFeeds (offset 0), a page of 10 clears the old list, stops playback and leaves offset
     * at 10.
     */
    override fun showCards(feedModelCollection: List<Card>?) {
        try {
            // Ends the pull-to-refresh spinner if reloadFeeds was started by a swipe.
            stopRefreshing()
            hasMoreFeeds =
                !feedModelCollection.isNotNull() || (feedModelCollection?.size ?: 0) >= pageSize

            if (feedModelCollection.isNotNull() && (feedModelCollection?.size ?: 0) > 0) {
                // The old cards are cleared only for the first page, and playback is reset so no
                // video from a removed row keeps running.
                if (feedAdapter.isNotNull() && feedOffset == 0) {
                    feedAdapter?.clearCards()
                    if (mFeedRecyclerView.isNotNull()) {
                        mFeedRecyclerView.resetPlayback()
                    }
                }

                feedModelCollection?.size?.let {
                    feedOffset += it
                }
                hasMoreFeeds = true
            } else {
                hasMoreFeeds = false
            }
            // Refreshes the connectivity flag sent with the next request, replacing the true that
            // reloadFeeds assumed.
            isOnline = SystemUtil.hasInternetConnection(activityContext)
            if (feedAdapter.isNotNull()) {
                feedAdapter?.let { adapter ->
                    adapter.resetLoadMoreRequested()
                    adapter.removeProgressItem()
                    // Card URLs are resolved for the current user before the cards reach the
                    // adapter and the recycler's playback list.
                    val fileStackUrlUpdatedList = PresentationUtility.resolveCardList(
                        activityContext,
                        feedModelCollection,
                        currentUser
                    )
                    adapter.addCards(fileStackUrlUpdatedList)
                    if (feedModelCollection.isNotNull() && feedModelCollection.isNotEmpty()) {
                        mFeedRecyclerView.setCardList(fileStackUrlUpdatedList)
                    }
                }
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in renderFeedList ==>> %s", ex.message)
            }
        }

        // Runs outside the try block, so the empty view is re-checked even when adding the cards
        // threw.
        updateEmptyState()

    }


    private fun scrollFeedToTop() {
        feedAdapter?.scrollToTop()
    }


    /**
     * Returns 0 when the adapter has not been created yet.
     */
    fun getScrollOffset(): Int = feedAdapter?.getScrollOffset() ?: 0



    /**
     * Used by pull-to-refresh and UpdateCourseEvent. Paging goes back to the start and isOnline is
     * assumed true so the presenter makes the request; showCards then replaces the list and reads
     * real connectivity.
     */
    fun reloadFeeds() {
        feedOffset = 0
        isOnline = true
        hasMoreFeeds = true
        fetchFeeds()
    }

    /**
     * Sends a delete for the card as the current user with the flag false; with no user, nothing
     * is sent and the subscription is null. Errors are only logged.
     */
    fun deleteCard(cardId: String?, message: String?) {
        feedSubscription = currentUser
            ?.let { mFeedListPresenter.deleteCard(cardId, it.uid, false) }
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleSubscriber<ResponseResult>() {
                override fun onSuccess(responseResult: ResponseResult?) {

                    if (responseResult.isNotNull()) {
                        if (EdDataConstant.enableFlag) {
                        Timber.d("deleteCard onNext =====>>>>> %s", responseResult?.status)
                        }
                        // A "Record not found" status (any case) is shown as returned; any other
                        // non-null result shows the caller's message. The card is not taken out of
                        // the adapter here.
                        if ("Record not found".equals(
                                responseResult?.status,
                                true
                            )
                        ) {
                            showMessage(responseResult?.status)
                        } else {
                            showMessage(message)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag) {
                    Timber.e(" deleteCard onError =====>>>>> %s", e.message)
                    }
                }
            })
        addSubscriptionToComposite()
    }

    /**
     * Snackbar is anchored to the coordinator layout and uses the organization id.
     */
    private fun showNoInternetSnackbar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, activityContext, organizationId)
    }

    private fun stopRefreshing() {
        if (mSwipeRefreshFeedLayout.isRefreshing()) {
            mSwipeRefreshFeedLayout.isRefreshing = false
        }
    }

    /**
     * Same steps as stopRefreshing; used when a swipe refresh is refused because there is no
     * connection.
     */
    private fun stopRefreshingOnError() {
        if (mSwipeRefreshFeedLayout.isRefreshing()) {
            mSwipeRefreshFeedLayout.isRefreshing = false
        }
    }

    /**
     * Skips null subscriptions, for example when no user was available to build the request.
     */
    private fun addSubscriptionToComposite() {
        if (compositeSubscription.isNotNull() && feedSubscription.isNotNull()) {
            compositeSubscription?.add(feedSubscription)
        }
    }


    /**
     * 设置适配器,并且为RecyclerView设置间隔, 设置BigCard的监听器
     */
    private fun setupAdapter() {
        // Must run after setupRecyclerView has set the layout manager. Spacing comes from the
        // common default padding, and the adapter starts with an empty list and the home feed
        // screen type.
        mFeedRecyclerView.addItemDecoration(
            VerticalSpaceItemDecoration(
                CommonAdapterMethods.getDefaultPadding(
                    activityContext
                )
            )
        )
        feedAdapter = BigCardAdapter(
            activityContext,
            mFeedRecyclerView,
            ArrayList(),
            "home_feed_screen_type",
            PresentationUtility.getOrgPrimaryColorString(activityContext, organizationId),
            currentUser,
            currentOrganization,
            false

        ).apply {

            // The listener is set before the adapter is attached, so callbacks from the first bind
            // reach bigCardListener.
            setBigCardListener(bigCardListener)

        }
        // Change animations are then turned off, so replaceCard and updateCardInList rebind a row
        // in place without the default cross-fade.
        mFeedRecyclerView.setAdapter(feedAdapter)
        (mFeedRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

    }


    /**
     *  对RecyclerView的基本设置
     */
    private fun setupRecyclerView() {
        mFeedRecyclerView.setLayoutManager(
            WrapContentLinearLayoutManager(
                activityContext
            )
        )
        // Gives the recycler the user and organization, and allows playback only while
        // userVisibleHint says this page is visible.
        mFeedRecyclerView.setListener(object : CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener {
            override fun getUser(): User? = currentUser
            override fun getOrganization(): Organization? = currentOrganization
            override fun isReadyToPlay(): Boolean {
                return userVisibleHint
            }

        })

        // Called last because setupAdapter needs the layout manager set above.
        setupAdapter()
    }


    private fun stopVideoPlayback() {
        // setUserVisibleHint and TabUnSelectedEvent can call this before onCreateView has bound
        // the recycler, hence the check.
        if (this::mFeedRecyclerView.isInitialized) {
            mFeedRecyclerView.pauseMedia()
            mFeedRecyclerView.stopPlayback()
        }
    }

    private fun initDependencies() {
        // Must come first in onActivityCreated: the presenter, analytics, EventBus and
        // mark-as-complete fields are only usable after injection, and fetchFeeds relies on the
        // attached presenter.
        getComponent(HomeComponent::class.java).injectFeedListFragment(this)
        mFeedListPresenter.attachView(this)
        // Null when the host is not a FeedListListener; progress fetches and the sync handler are
        // then skipped.
        sessionManagerService = feedListListener?.getSessionManagerService()
    }


    private fun handleVideoStreamClick(card: Card?) {
        // Does nothing at all when offline. Status is compared ignoring case: "upcoming" shows the
        // schedule dialog, "past" opens the recording only when it has an HLS location, "live"
        // opens the stream, and any other value shows the generic stream error.
        if (SystemUtil.hasInternetConnection(activityContext)) {
            when {
                "upcoming".equals(card?.videoStream?.status, true) -> onClickGoLiveButton(card)
                "past".equals(card?.videoStream?.status, true) ->
                    if (card?.videoStream?.recording.isNotNull() && card?.videoStream?.recording?.hlsLocation.isNotNull()
                    ) {
                        feedListListener?.openVideoStream(card)
                    } else {
                        showMessage(mVideoStreamResourceRecordingErrorMessage)
                    }
                "live".equals(card?.videoStream?.status, true) -> feedListListener?.openVideoStream(
                    card
                )
                else -> showMessage(mVideoStreamErrorMessage)
            }
        }
    }

    /**
     * Progress is re-fetched with UpdateCardInCacheSubscriber handling the result; a null card or
     * session manager skips it, and a missing user is sent as uid 0.
     */
    private fun updateCardInCache(card: Card?) {
        card?.let { c ->
            sessionManagerService?.fetchCardProgress(UpdateCardInCacheSubscriber(), c, currentUser?.uid ?: 0)
        }
    }

    private fun createUserClickListener(
        context: Context?,
        sessionManagerService: SessionManagerService?,
        user: User?,
        cardId: String?
    ): UserOnClickListener = UserOnClickListener(
        context,
        sessionManagerService,
        user,
        currentUser,
        null
    )

    /**
     * Builds the schedule dialog text. A future start shows "scheduled at" plus the UTC date when
     * the viewer is the author, or the author-named variant otherwise. A past start shows the
     * "running late" text plus the elapsed time. The dialog opens only when the stream has a start
     * time.
     */
    private fun onClickGoLiveButton(card: Card?) {
        if (card.isNotNull()) {
            var message: String? = null
            if (card?.videoStream.isNotNull() && card?.videoStream?.startTime.isNotNull()) {
                // All start times use the ISO UTC pattern with milliseconds; that same pattern is
                // passed to each DateTimeUtil call here.
                if (!DateTimeUtil.isPastDateTime(card?.videoStream?.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")) {
                    if (currentUser.isNotNull() && card?.author.isNotNull() && currentUser?.id == card?.author?.id) {
                        message = mScheduledUpcomingStreamAtText + " " + DateTimeUtil.formatDisplayDateCommaUtc(
                            card?.videoStream?.startTime,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                        )
                    } else if (card?.author.isNotNull()) {
                        // Name falls back in order: first name, last name, full name, then an
                        // empty string.
                        val authorName = when {
                            card?.author?.firstName.isNotNull() -> card?.author?.firstName
                            card?.author?.lastName.isNotNull() -> card?.author?.lastName
                            card?.author?.name.isNotNull() -> card?.author?.name
                            else -> ""
                        }
                        val userScheduledAtText = String.format(
                            mUserScheduledUpcomingStreamAtText,
                            authorName
                        )
                        message = userScheduledAtText + " " + DateTimeUtil.formatDisplayDateCommaUtc(
                            card?.videoStream?.startTime,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                        )
                    }
                } else if (card?.author.isNotNull()) {
                    // The elapsed time is formatted by DateTimeUtil; when that text lacks "ago",
                    // "s ago" is appended to it.
                    var timeAgo: String = DateTimeUtil.getTimeAgo(
                        activityContext,
                        card?.videoStream?.startTime,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    )
                    if (!timeAgo.contains("ago")) {
                        timeAgo += "s ago"
                    }
                    val authorName = when {
                        card?.author?.firstName.isNotNull() -> card?.author?.firstName
                        card?.author?.lastName.isNotNull() -> card?.author?.lastName
                        card?.author?.name.isNotNull() -> card?.author?.name
                        else -> ""
                    }
                    message = String.format(mStreamerIsRunningLateMessage, authorName) + " " + timeAgo
                }
                // When the author is null, message stays null and the dialog opens without body
                // text. The only button is OK, which dismisses it.
                DialogBuilderUtil.showAlertDialog(
                    activityContext,
                    mScheduledUpcomingStreamText,
                    message,
                    null,
                    mOk,
                    null,
                    DialogInterface.OnClickListener { dialog, _ ->
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Negative button clicked !")
                        }
                        dialog.dismiss()
                    },
                    true,
                    organizationId
                )
            }
        }
    }

    /*
     *
     * Event Bus Subscriber
     *
     */

    fun onEventMainThread(event: ScrollTopViewEvent?) {
        try {
            // Only the "teamlearning" tab name (any case) scrolls this feed; other tabs are
            // ignored.
            if (event.isNotNull() && event?.tabName.isNotNull() && event?.tabName.equals(
                    "teamlearning",
                    true
                )
            ) {
                scrollFeedToTop()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while updating courses count in UI ==>> %s", e.message)
            }
        }

    }

    fun onEventMainThread(event: UpdateCourseEvent?) {
        try {
            // Any course update reloads the whole feed from offset 0.
            reloadFeeds()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while updating courses count in UI ==>> %s", e.message)
            }
        }
    }

    /**
     * Re-fetches the first count cards from offset 0 and merges them into the existing rows,
     * without touching feedOffset or hasMoreFeeds. A count of 0 or less, or a missing session
     * manager, skips it; errors are dropped silently.
     */
    fun onEventMainThread(event: SyncFeedsEvent) {
        try {
            val feedLimit = event.count
            if (feedLimit > 0 && sessionManagerService.isNotNull()) {
                feedSubscription = currentUser?.let {
                    mFeedListPresenter.feedCardsWithoutRefresh(
                        it.id,
                        it.uid,
                        feedLimit,
                        0,
                        "home",
                        "teamlearning",
                        isMultilingualEnabled
                    )
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : SingleSubscriber<List<Card>>() {
                            override fun onSuccess(cards: List<Card>?) {
                                feedAdapter?.updateCardsInList(cards as MutableList<Card>)
                            }

                            override fun onError(e: Throwable) {
                            }
                        })
                }
                addSubscriptionToComposite()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while updating feeds in UI ==>> %s", e.message)
            }
        }

    }

    /**
     * Only updates coming from the stream detail, player or user-profile streams screens are
     * applied; a missing screen type counts as an empty string and is ignored.
     */
    fun onEventMainThread(event: VideoStreamUpdateEvent) {
        val eventUpdateCardScreenType =
            if (event.screenType.isNotNull()) event.screenType else ""
        val eventVideoStreamCard = event.card

        if (eventVideoStreamCard.isNotNull() && ("videostream_detail_screen" == eventUpdateCardScreenType
                    || "videostream_player_screen" == eventUpdateCardScreenType
                    || "user_profile_streams_screen" == eventUpdateCardScreenType)
        ) {
            // The row is updated with resolved URLs, then the cached copy is refreshed from
            // progress.
            feedAdapter?.updateCardInList(PresentationUtility.resolveCardUrls(activityContext, eventVideoStreamCard, currentUser))
            updateCardInCache(eventVideoStreamCard)
        }
    }

    fun onEventMainThread(event: InsightDismissEvent?) {
        try {
            if (event.isNotNull()) {
                // Only dismissals made from this home feed screen remove the card here, and they
                // are treated as successful.
                if (event?.screenType.equals("home_feed_screen_type", true) && event?.cardId.isNotNull()) {
                    handleDismissResult(true, event?.cardId)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while InsightDismissEvent ==>> %s", e.message)
            }
        }

    }

    fun onEventMainThread(event: TabUnSelectedEvent?) {
        // Stops playback only when the "home" tab is left while this fragment is the visible page.
        if (event.isNotNull() && "home".equals(event?.tabName, true) && isUserVisible) {
            stopVideoPlayback()
        }
    }


    /**
     * Shows the result message of a finished card action.
     *
     * @param cardActionDataEvent the card action result
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        if (cardActionDataEvent != null) {
            // Status 1 shows the toast with false as the last flag, status 2 with true; any other
            // status shows nothing.
            when (cardActionDataEvent.status) {
                1 -> AdapterItemCommonMethod.showCardActionToast(
                    activityContext,
                    cardActionDataEvent.action,
                    cardActionDataEvent.toastMsg,
                    false
                )
                2 -> AdapterItemCommonMethod.showCardActionToast(
                    activityContext,
                    cardActionDataEvent.action,
                    cardActionDataEvent.toastMsg,
                    true
                )
            }
        }
    }


    fun onEventMainThread(event: UpdateCardEvent?) {
        if (event.isNotNull()) {
            // Events whose screenType is "home_feed_screen_type" are ignored, so only updates made
            // on other screens are applied to this list.
            if (event?.card.isNotNull()
                && feedAdapter.isNotNull()
                && !"home_feed_screen_type".equals(event?.screenType, true)
            ) {
                feedAdapter?.updateCardInList(PresentationUtility.resolveCardUrls(activityContext, event?.card, currentUser))
            }
        }
    }

    /**
     * Changes the media state on the adapter's own card objects in place, then re-binds them. The
     * card matching currentCardId takes the event's state; the one matching previousCardId is set
     * to ENDED. Ids are compared ignoring case.
     */
    fun onEventMainThread(event: MediaCardEvent?) {
        try {
            if (event.isNotNull() && feedAdapter.isNotNull()) {
                feedAdapter?.let { feedAd ->
                    val cardsList: List<Card>? = feedAd.getCardsCollection()
                    if (cardsList.isNotNull() && cardsList.isNotEmpty()) {
                        var mediaEndedCard: Card? = null
                        var mediaPlayCard: Card? = null
                        cardsList?.forEach { card ->
                            if (event?.currentCardId.isNotNull()
                                && event?.currentCardId.equals(card.id, true)
                            ) {
                                card.mediaState = event?.mediaState
                                mediaPlayCard = card
                            } else if (event?.previousCardId.isNotNull()
                                && event?.previousCardId.equals(card.id, true)
                            ) {
                                card.mediaState = Media.MediaState.ENDED
                                mediaEndedCard = card
                            }
                        }
                        if (mediaEndedCard.isNotNull()) {
                            feedAd.updateCardInList(PresentationUtility.resolveCardUrls(activityContext, mediaEndedCard, currentUser))
                        }
                        if (mediaPlayCard.isNotNull()) {
                            feedAd.updateCardInList(PresentationUtility.resolveCardUrls(activityContext, mediaPlayCard, currentUser))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside FeedListFragment in MediaCardEvent :%s ", e.message)
            }
        }
    }

    /**
     * 接收删除卡片的事件
     *
     * @param event
     */
    fun onEventMainThread(event: SmartBiteDeleteEvent) {
        try {
            // Only insight-type deletions (any case) with an id remove a row; no success message
            // is shown.
            if (EdDataConstant.insightType.equals(event.cardType, true) && event.cardId.isNotNull()) {
                removeCardAndRefresh(event.cardId, null)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while SmartBiteDeleteEvent ==>> %s", e.message)
            }
        }
    }


    /*
  *
  * Activity Results
  *
  * */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result Intent replaces the id saved by handleDismissResult even when the extra is
        // missing, which gives null and removes nothing.
        var cardId = lastCardId
        if (data.isNotNull()) {
            cardId = data?.getStringExtra("cardId")
        }
        // Request and result codes must both be 103, or both 104, and the id must be non-empty;
        // both cases remove the card the same way.
        if (requestCode == 103 && resultCode == 103 && cardId?.length ?: 0 > 0) {
            removeCardAndRefresh(cardId, null)
        } else if (requestCode == 104 && resultCode == 104 && cardId?.length ?: 0 > 0) {
            removeCardAndRefresh(cardId, null)
        }
    }

    /**
     * The id is stored in the companion object, shared by all instances, so onActivityResult can
     * use it when no Intent comes back. A false isSuccess only stores the id.
     */
    fun handleDismissResult(isSuccess: Boolean, cardId: String?) {
        lastCardId = cardId
        if (cardId?.length ?: 0 > 0) {
            if (isSuccess) {
                removeCardAndRefresh(cardId, mDismissSuccessfullMessage)
            }
        }
    }


    /*
     *
     * Activity LifeCycle
     *
     * */

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection and presenter attachment must come before fetchFeeds; the snackbar is extra
        // and does not stop the request.
        initDependencies()
        showLoading()
        mEmptyViewMessage.text = mNoSmartbitesForFeedMessage
        fetchFeeds()
        if (!SystemUtil.hasInternetConnection(activityContext)) {
            showNoInternetSnackbar()
        }

    }

    /**
     * Runs before onCreateView, so the user, organization and organizationId set here are ready
     * when the adapter and refresh colours are built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hostActivity = activity
        // activityContext holds the host activity itself, not the application context.
        activityContext = hostActivity
        if (hostActivity is FeedListListener) {
            feedListListener = hostActivity
        }
        feedListListener?.let {
            currentUser = it.getUser()
            currentOrganization = it.getOrganization()
            themeColor = PresentationUtility.getOrgPrimaryColorString(
                activityContext,
                currentUser?.organizationId ?: 0
            )
        }

        // 0 when there is no user; every later use of the organization id in this fragment reads
        // this field.
        organizationId = currentUser?.organizationId ?: 0

        showSkillLimit(organizationId)
        // The multilingual flag is read once here and sent with every feed request.
        isMultilingualEnabled = PresentationUtility.isFeatureEnabled(
            activityContext,
            "multilingualContent",
            currentUser?.organizationId ?: 0
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val fragmentView = inflater.inflate(R.layout.feed_fragment_user_list, container, false)

        unbinder = ButterKnife.bind(this, fragmentView)
        // Connectivity is read here so the first request already carries a value.
        isOnline = SystemUtil.hasInternetConnection(activityContext)
        showLoading()
        setupRecyclerView()
        // The spinner colour is the organization's primary colour string parsed as an Android
        // colour.
        mSwipeRefreshFeedLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(activityContext, organizationId)))
        // A swipe while offline shows the snackbar and stops the spinner; otherwise the feed
        // reloads and showCards stops the spinner.
        mSwipeRefreshFeedLayout.setOnRefreshListener {
            when {
                !SystemUtil.hasInternetConnection(activityContext) -> {
                    showNoInternetSnackbar()
                    stopRefreshingOnError()
                }
                else -> {
                    reloadFeeds()
                }
            }
        }
        return fragmentView
    }

    /**
     * Listens for media-controller broadcasts; when the media has type 1 and its state is
     * INTERRUPTED, playback in the feed is stopped. Other actions are ignored.
     */
    private val mediaReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getStringExtra("media_broadcast_receiver_action")) {
                "action_media_state_changed" -> {
                    val mediaState =
                        intent.getSerializableExtra("state_changed_bundle_key") as Media.MediaState?
                    val media =
                        intent.getSerializableExtra("media") as Media?
                    if (media.isNotNull() && media?.type == 1 && mediaState == Media.MediaState.INTERRUPTED) {
                        mFeedRecyclerView.stopPlayback()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice across stop/start cycles, because unregistering
        // happens only in onDestroyView. The subscriber priority is 10.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
        // Paired with unregisterReceiver in onStop, so the receiver is only active between onStart
        // and onStop.
        requireContext().registerReceiver(
            mediaReceiver,
            IntentFilter("media_controller_broadcast_receiver")
        )
        if (isUserVisible) {
            // Resumes videos only when this page is the one the user sees.
            mFeedRecyclerView.resumePlayback()
        }


    }


    /**
     * The flag is stored for onStart, onPause and the tab handler, and playback follows visibility
     * right away; before the view exists, only stopping is attempted, and it is guarded.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        if (isVisibleToUser) {
            if (this::mFeedRecyclerView.isInitialized) {
                mFeedRecyclerView.resumePlayback()
            }
        } else {
            stopVideoPlayback()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the shared media player and the feed's videos only if this page was visible.
        if (isUserVisible) {
            MediaPlayerManager.getInstance().pause()
            stopVideoPlayback()
        }
    }

    override fun onStop() {
        super.onStop()
        requireContext().unregisterReceiver(mediaReceiver)


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Presenter work and queued Rx requests are cancelled before the view goes away, so no
        // result arrives for views that are about to be unbound.
        mFeedListPresenter.clearSubscriptions()
        mMarkAsCompletePresenter.unsubscribe()
        compositeSubscription?.clear()
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        // Runs before unbind, while the recycler still belongs to the bound view.
        mFeedRecyclerView.pauseMedia()

        unbinder?.unbind()

    }



}
